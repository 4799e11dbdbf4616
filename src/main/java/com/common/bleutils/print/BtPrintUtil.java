/*
 * Encodes receipt content as bytes appended to a caller-owned List<Byte>: text is converted to
 * GBK, and alignment and font changes are written as short escape sequences ahead of the text they
 * affect. Layout helpers count padding in bytes, not characters, treating a line as 32 bytes at
 * normal width and 16 at double width, where a GBK Chinese character counts as 2 bytes. Several
 * text helpers share one static StringBuffer and clear it before each use. A helper that changes
 * font or alignment either writes a reset at its end or leaves that mode for the next setFonts or
 * setAlign to change.
 */
package com.common.bleutils.print;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {
    /**
     * Line width in bytes used only by both addSplitLine overloads; other helpers write 32
     * directly.
     */
    private static final int LINE_BYTE_SIZE = 32;
    private static final String SEPARATOR = "$";

    /**
     * 添加纯文本
     *
     * @param data
     * @param contents
     */
    public static void addText(List<Byte> data, String contents) {
        // Each character becomes its GBK bytes, two for Chinese and one for ASCII; if GBK is
        // unsupported the exception is printed and nothing is appended.
        try {
            byte[] bytes = contents.getBytes("GBK");
            for (byte aByte : bytes) {
                data.add(aByte);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts leftText at the left edge and rightText at the right, filling the gap with spaces
     * counted in bytes. Example at normal size: "合计" (4 bytes) and "12.50" (5 bytes) leave 32 − 9
     * = 23 spaces. With highFont the width halves to 16 because characters are double width, and
     * the font goes back to plain after the newline. If both texts together reach the width, no
     * spaces are inserted between them.
     */
    public static void addAlignBorderText(List<Byte> data, String leftText, String rightText, boolean highFont) {
        setAlign(data, 0);
        int lineSize = 32;
        if (highFont) {
            lineSize = 16;
            setFonts(data, true, true, true, false);
        }
        try {
            byte[] leftBytes = leftText.getBytes("GBK");
            byte[] rightBytes = rightText.getBytes("GBK");
            int spaceSize;
            ArrayList<Byte> spaceData = null;
            if ((spaceSize = lineSize - (leftBytes.length + rightBytes.length)) > 0) {
                spaceData = new ArrayList<>();
                for (int i = 0; i < spaceSize; i++) {
                    addText(spaceData, " ");
                }
            }
            for (byte leftByte : leftBytes) {
                data.add(leftByte);
            }
            if (null != spaceData) {
                data.addAll(spaceData);
            }
            for (byte rightByte : rightBytes) {
                data.add(rightByte);
            }
            addText(data, "\n");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (highFont) {
            setFonts(data, false, false, false, false);
        }
    }

    /**
     * Same padding as addAlignBorderText at a fixed 32 bytes, but the mode is double height only,
     * so character width is unchanged; the font is not reset, so later text stays double height
     * until another setFonts.
     */
    public static void myAddAlignBorderText(List<Byte> data, String leftText, String rightText) {
        int lineSize = 32;
        setAlign(data, 0);
        setFonts(data, false, true, false, false);
        try {
            byte[] leftBytes = leftText.getBytes("GBK");
            byte[] rightBytes = rightText.getBytes("GBK");
            int spaceSize;
            ArrayList<Byte> spaceData = null;
            if ((spaceSize = lineSize - (leftBytes.length + rightBytes.length)) > 0) {
                spaceData = new ArrayList<>();
                for (int i = 0; i < spaceSize; i++) {
                    addText(spaceData, " ");
                }
            }
            for (byte leftByte : leftBytes) {
                data.add(leftByte);
            }
            if (null != spaceData) {
                data.addAll(spaceData);
            }
            for (byte rightByte : rightBytes) {
                data.add(rightByte);
            }
            addText(data, "\n");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scratch buffer for the text helpers; each clears it before appending, so nothing from an
     * earlier call reaches the next.
     */
    private static StringBuffer sb = new StringBuffer();

    /**
     * 添加标题
     *
     * @param data
     * @param title
     * @param isBiger
     */
    public static void addTitle(List<Byte> data, String title, boolean isBiger) {
        // Centres the title, optionally bold at double height and width, then resets the font and
        // returns to left alignment for the lines that follow.
        setAlign(data, 1);
        if (isBiger) {
            setFonts(data, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(title + "\n");
        addText(data, sb.toString());
        if (isBiger) {
            setFonts(data, false, false, false, false);
        }
        setAlign(data, 0);
    }

    /**
     * 模板名称
     *
     * @param data
     * @param name
     */
    public void addName(List<Byte> data, String name) {
        // Centred at plain font, then back to left; an instance method that still writes through
        // the static buffer.
        setAlign(data, 1);
        setFonts(data, false, false, false, false);
        sb.delete(0, sb.length());
        sb.append(name + "\n");
        addText(data, sb.toString());
        setAlign(data, 0);
    }

    /**
     * 添加单行文字，字体加粗
     *
     * @param data
     * @param contents
     * @param isBiger
     */
    public static void addBoldContent(List<Byte> data, String contents, boolean isBiger) {
        // When isBiger is false no font command is written, so the line prints in whatever mode is
        // current.
        setAlign(data, 0);
        if (isBiger) {
            setFonts(data, true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(contents + "\n");
        addText(data, sb.toString());
        if (isBiger) {
            setFonts(data, false, false, false, false);
        }
    }

    /**
     * 添加单行文字，字体加粗
     *
     * @param data
     * @param contents
     */
    public static void myAddBoldContent(List<Byte> data, String contents) {
        // The mode written has the double-height bit set and the bold bit clear, and it is not
        // reset afterwards.
        setFonts(data, false, true, false, false);
        setAlign(data, 0);
        sb.delete(0, sb.length());
        sb.append(contents + "\n");
        addText(data, sb.toString());
    }

    /**
     * 添加两边带横线的居中文字
     *
     * @param data
     * @param contents
     * @param isBiger
     */
    public static void addDividerLineText(List<Byte> data, String contents, boolean isBiger, boolean isDouble) {
        // Wraps the text in one space per side, then centres it with dashes counted in bytes.
        // Example: "线上支付" becomes " 线上支付 ", 10 bytes; 32 − 10 = 22 gives 11 dashes before and 11
        // after, and an odd remainder puts the extra dash after. isBiger sets double width and a
        // 16-byte line; isDouble sets only double height. Text at or over the width gets no
        // dashes. The font is reset before the newline.
        try {
            setFonts(data, false, isDouble, isBiger, false);
            int lineSize = 32;
            contents = String.format(" %s ", contents);
            if (isBiger) {
                lineSize = 16;
            }
            byte[] bytes = contents.getBytes("GBK");
            int before = 0, after = 0;
            if (lineSize > bytes.length) {
                int spaceSize = lineSize - bytes.length;
                before = spaceSize / 2;
                after = spaceSize - before;
            }
            for (int i = 0; i < before; i++) {
                addText(data, "-");
            }
            for (byte aByte : bytes) {
                data.add(aByte);
            }
            for (int i = 0; i < after; i++) {
                addText(data, "-");
            }
            setFonts(data, false, false, false, false);
            addText(data, "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加两边带指定字符的居中文字
     *
     * @param data
     * @param contents
     * @param isBiger
     */
    public static void addDividerLineTextType(List<Byte> data, String contents, String typeString,
                                              boolean isBiger, boolean isDouble) {
        // Centres like addDividerLineText but repeats typeString; each repeat adds typeString's
        // GBK length, so only a one-byte fill keeps the line at lineSize bytes. Example with
        // isBiger: " #12 " is 5 bytes, 16 − 5 = 11, so 5 fills go before and 6 after.
        try {
            setFonts(data, false, isDouble, isBiger, false);
            int lineSize = 32;
            contents = String.format(" %s ", contents);
            if (isBiger) {
                lineSize = 16;
            }
            byte[] bytes = contents.getBytes("GBK");
            int before = 0, after = 0;
            if (lineSize > bytes.length) {
                int spaceSize = lineSize - bytes.length;
                before = spaceSize / 2;
                after = spaceSize - before;
            }
            for (int i = 0; i < before; i++) {
                addText(data, typeString);
            }
            for (byte aByte : bytes) {
                data.add(aByte);
            }
            for (int i = 0; i < after; i++) {
                addText(data, typeString);
            }
            setFonts(data, false, false, false, false);
            addText(data, "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加三列文本，左列左对齐，中列和右列右对齐
     *
     * @param data
     * @param columnData
     * @param isBiger
     */
    public static void addThreeColumnsData(List<Byte> data, MutipleColumn columnData, boolean isBiger) {
        // Only double height is set, so byte widths match normal text; the font is reset at the
        // end.
        setAlign(data, 0);
        setFonts(data, false, isBiger, false, false);
        int leftWeight = columnData.leftColumn.weight;
        int centerWeight = columnData.middleColumn.weight;
        int rightWeight = columnData.rightColumn.weight;
        // Each column wraps at its weight × 10 bytes; a left weight of 2 wraps every 20 bytes.
        ArrayList<ArrayList<Byte>> leftData = getAutoNewLineData(columnData.leftColumn.weight * 10, columnData.leftColumn.text);
        ArrayList<ArrayList<Byte>> centreData = getAutoNewLineData(columnData.middleColumn.weight * 10, columnData.middleColumn.text);
        ArrayList<ArrayList<Byte>> rightData = getAutoNewLineData(columnData.rightColumn.weight * 10, columnData.rightColumn.text);
        // Empty column text makes getAutoNewLineData return one empty line.
        addColumData(data, columnData.leftColumn.weight * 10, leftData.get(0), true, false);
        // Middle and right are right-aligned in a fixed 4 bytes and only their first segment is
        // written; with left weight 2 the row is 20 + 4 + 4 = 28 bytes, and the right column ends
        // it with a newline.
        addColumData(data, 4, centreData.get(0), false, false);
        addColumData(data, 4, rightData.get(0), false, true);
        // Each remaining left segment goes on its own line, padded to the left width.
        if (leftData.size() > 1) {
            for (int i = 1; i < leftData.size(); i++) {
                addColumData(data, columnData.leftColumn.weight * 10, leftData.get(i), true, true);
            }
        }
        setFonts(data, false, false, false, false);
    }

    /**
     * 添加一列文本信息
     *
     * @param data
     * @param columnSize
     * @param columnData
     * @param left       true-左对齐，false-右对齐
     * @param isStartNew true-换行 false-不换行
     */
    private static void addColumData(List<Byte> data, int columnSize, List<Byte> columnData, boolean left, boolean isStartNew) {
        // Pads with spaces up to columnSize, after the data when left is true and before it
        // otherwise; data at or over columnSize is written whole with no padding. Example: 3 bytes
        // in a 4-byte right column give one space, then the 3 bytes.
        int spaceSize;
        ArrayList<Byte> spaceData;
        if ((spaceSize = (columnSize - columnData.size())) > 0) {
            spaceData = new ArrayList<>();
            for (int i = 0; i < spaceSize; i++) {
                addText(spaceData, " ");
            }
        } else {
            spaceData = new ArrayList<>();
        }
        if (!left) {
            if (!spaceData.isEmpty()) {
                data.addAll(spaceData);
            }
        }
        data.addAll(columnData);
        if (left) {
            if (!spaceData.isEmpty()) {
                data.addAll(spaceData);
            }
        }
        if (isStartNew) {
            addText(data, "\n");
        }
    }

    /**
     * 获取自动换行的数据,每行的数据存储在一个ArrayList<Byte>内，几行就有多少个ArrayList,中文编码GBK下2个字节。
     *
     * @param lineSize
     * @param content
     * @return
     */
    private static ArrayList<ArrayList<Byte>> getAutoNewLineData(int lineSize, String content) {
        // Encodes one char at a time and starts a new line when the next char would pass lineSize,
        // so a two-byte GBK character is never split. Example with lineSize 20: eleven Chinese
        // characters put ten (20 bytes) on the first line and the eleventh on a second.
        ArrayList<ArrayList<Byte>> data = new ArrayList<>();
        char[] chars = content.toCharArray();
        ArrayList<Byte> lineData = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            byte[] nbytes = getContentBytes(String.valueOf(chars[i]));
            if (lineData.size() + nbytes.length <= lineSize) {
                addBytes(lineData, nbytes);
            } else {
                data.add(lineData);
                lineData = new ArrayList<>();
                addBytes(lineData, nbytes);
            }
        }
        // Keeps the last partial line; for empty content a single empty line is added so index 0
        // always exists.
        if (!lineData.isEmpty() || data.isEmpty()) {
            data.add(lineData);
        }
        return data;
    }

    /**
     * 向List<Byte>内添加byte[]
     *
     * @param data
     * @param bytes
     */
    private static void addBytes(List<Byte> data, byte[] bytes) {
        for (byte aByte : bytes) {
            data.add(aByte);
        }
    }

    /**
     * 获取字符串对应字节数组
     *
     * @param content
     * @return
     */
    private static byte[] getContentBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // An encoding failure yields an empty array, so that character adds no bytes and no width.
        return new byte[0];
    }

    /**
     * 获取字节数组大小，GBK编码下所有的中文2个字节，英文1个字节
     *
     * @param content
     * @return
     */
    private static int getContentByteLength(String content) {
        // GBK byte count of content, or 0 if the encoding is unavailable.
        try {
            return content.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 添加单行文字
     *
     * @param data
     * @param contents
     */
    public static void addLineText(List<Byte> data, String contents) {
        // No alignment or font command is written, so the line inherits the last mode set.
        sb.delete(0, sb.length());
        sb.append(contents + "\n");
        addText(data, sb.toString());
    }


    /**
     * 添加默认分割线
     *
     * @param data
     */
    public static void addSplitLine(List<Byte> data) {
        sb.delete(0, sb.length());
        // 32 repetitions of "- " make 64 bytes before the newline.
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * 添加自定义分割线
     *
     * @param data
     * @param LINE_SIZE 分割线段数
     */
    public static void addCustomSplitLine(List<Byte> data, int LINE_SIZE) {
        sb.delete(0, sb.length());
        // Each segment is two bytes, so 16 segments fill a 32-byte line, the width the ticket
        // builder uses.
        for (int i = 0; i < LINE_SIZE; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * 添加自定义分割线
     *
     * @param data
     * @param span
     */
    public static void addSplitLine(List<Byte> data, String span) {
        sb.delete(0, sb.length());
        // span is repeated 32 times, so the line's byte width is 32 times span's GBK length.
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append(span);
        }
        sb.append("\n");
        addText(data, sb.toString());
    }

    /**
     * 空行
     *
     * @param data
     * @param num
     */
    public static void addSeparate(List<Byte> data, int num) {
        sb.delete(0, sb.length());
        // A zero or negative num appends nothing.
        for (int i = 0; i < num; i++) {
            sb.append("\n");
        }
        addText(data, sb.toString());
    }

    /**
     * 切割线
     *
     * @param data
     */
    public static void cutter(List<Byte> data) {
        // Fixed three-byte sequence; the ticket builder writes it after all other content.
        byte[] b = new byte[]{(byte) 0x1b, (byte) 0x64, (byte) 0x0a};
        addBytes(data, b);
    }

    /**
     * 初始化
     *
     * @param data
     */
    public static void init(List<Byte> data) {
        // Two-byte command that the ticket builder writes before any other byte.
        data.add((byte) 27);
        data.add((byte) 64);
    }

    /**
     * 设置显示方向
     *
     * @param data
     * @param oritation 0:居左，1：居中，2：居右
     */
    public static void setAlign(List<Byte> data, int oritation) {
        // Two-byte prefix, then the orientation value from the Javadoc range, cast to a byte.
        data.add((byte) 27);
        data.add((byte) 97);
        data.add((byte) oritation);
    }

    /**
     * @param data
     * @param isBold        是否加粗
     * @param isHightAndBig 高倍
     * @param isWithAndBig  宽倍
     * @param isUnderLine   下划线是否显示    一个下划线占用的点阵宽度为1byte
     */
    public static void setFonts(List<Byte> data, boolean isBold, boolean isHightAndBig, boolean isWithAndBig, boolean isUnderLine) {
        data.add((byte) 27);//标志码 代表个个字符
        data.add((byte) 33);//进入模式
        //按位确定字体模式
        byte value = 0;
        // Each flag ORs one bit into the mode byte, so flags combine: bold with double height and
        // width gives 0x08 | 0x10 | 0x20 = 0x38, and all false gives 0, the plain mode every reset
        // writes.
        if (isBold) {
            value = (byte) (value | 0x08);
        }
        if (isHightAndBig) {
            value = (byte) (value | 0x10);
        }
        if (isWithAndBig) {
            value = (byte) (value | 0x20);
        }
        if (isUnderLine) {
            value = (byte) (value | 0x80);
        }
        data.add((byte) value);
    }

    private int getMaxLength(Object[] msgs) {
        // Largest GBK byte length among the toString forms; an empty array gives 0.
        int length = 0;
        for (Object msg : msgs) {
            int i = getBytesLength(msg.toString());
            if (i > length) {
                length = i;
            }
        }
        return length;
    }

    private int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GBK")).length;
    }
}
