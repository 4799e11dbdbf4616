/*
 * Wraps a Bluetooth printer service together with a byte list that serves as the receipt buffer.
 * Each add method appends formatted bytes through the library helper of the same name, so calls
 * must be made in the order the lines should print. print() copies the list into a byte array and
 * writes it in one call. It then clears and re-initialises the buffer, so the same object can
 * build the next receipt.
 */
package com.dorronor.shbbiz.utils;

import com.common.bleutils.print.MutipleColumn;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one receipt in an internal buffer with the ESC/POS helpers of
 * com.common.bleutils.print.BtPrintUtil and sends it to the printer on print(). The service is only
 * used by print(), so it may be built on a null service as long as nothing is printed.
 */
public class BtPrintUtil {

    private final BluetoothService service;
    /**
     * Boxed bytes appended by the helpers; init runs on it in the constructor and after every
     * print, so each receipt starts from what init writes.
     */
    private final List<Byte> data = new ArrayList<>();

    public BtPrintUtil(BluetoothService service) {
        this.service = service;
        com.common.bleutils.print.BtPrintUtil.init(data);
    }

    public void addTitle(String title, boolean isBiger) {
        com.common.bleutils.print.BtPrintUtil.addTitle(data, title, isBiger);
    }

    public void addBoldContent(String contents, boolean isBiger) {
        com.common.bleutils.print.BtPrintUtil.addBoldContent(data, contents, isBiger);
    }

    public void addLineText(String contents) {
        com.common.bleutils.print.BtPrintUtil.addLineText(data, contents);
    }

    /**
     * 空行
     */
    public void addSeparate(int num) {
        com.common.bleutils.print.BtPrintUtil.addSeparate(data, num);
    }

    public void addCustomSplitLine(int lineSize) {
        com.common.bleutils.print.BtPrintUtil.addCustomSplitLine(data, lineSize);
    }

    public void addDividerLineText(String contents, boolean isBiger, boolean isDouble) {
        com.common.bleutils.print.BtPrintUtil.addDividerLineText(data, contents, isBiger, isDouble);
    }

    public void addAlignBorderText(String leftText, String rightText, boolean highFont) {
        com.common.bleutils.print.BtPrintUtil.addAlignBorderText(data, leftText, rightText, highFont);
    }

    /**
     * 三列文本：名称、数量、金额
     */
    public void addThreeColumnsData(MutipleColumn columnData, boolean isBiger) {
        com.common.bleutils.print.BtPrintUtil.addThreeColumnsData(data, columnData, isBiger);
    }

    /**
     * Writes the buffered receipt to the printer and starts a new one.
     */
    public void print() {
        byte[] bytes = new byte[data.size()];
        // A List<Byte> cannot be handed over as byte[], so each element is unboxed into the array
        // one by one.
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        service.write(bytes);
        // Clearing before init matters: without it, the next receipt would repeat this one's bytes
        // ahead of its own.
        data.clear();
        com.common.bleutils.print.BtPrintUtil.init(data);
    }
}
