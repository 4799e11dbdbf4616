/*
 * Lists printer devices, each row showing a name, a copy count with minus and plus buttons, and a
 * connect toggle. With no data the adapter reports one item and shows a single tip row whose text
 * depends on setDeviceType. The plus and minus buttons update the item's count, notify
 * OnCountChangeListener and rebind the row. Tapping the connect icon changes the item's connected
 * flag and passes the previous and the tapped device to OnClickConnectListener. The previous
 * device is whichever item is found first by getPreConnectedDevice, so the order of that call
 * relative to setConnect decides the result.
 */
package com.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.bleutils.ValueStoreUtil;
import com.common.utils.NumberParse;
import com.dorronor.shbbiz.R;
import com.orhanobut.hawk.Hawk;

public class PrintAdapter extends BaseRvAdapter<PrintAdapter.PrintInfo> {
    /**
     * These values are only compared with each other and passed to getLayoutResourceId.
     */
    private static final int VIEW_TYPE_NORMAL = 18;
    private static final int VIEW_TYPE_EMPTY = 19;
    private boolean isBleDevice;
    private OnCountChangeListener onCountChangeListener;
    private OnClickConnectListener onClickConnectListener;

    public PrintAdapter(Context context) {
        super(context);
    }

    public interface PrintInfo {
        /**
         * 设备名称
         **/
        String getName();

        /**
         * 设备打印的副数
         **/
        String getCount();

        void setCount(String count);

        /**
         * 是否已连接
         **/
        boolean isConnect();

        void setConnect(boolean connect);
    }

    /**
     * Appends without notifying the view.
     */
    public void addItem(PrintInfo printInfo) {
        data.add(printInfo);
    }

    public void setOnClickConnectListener(OnClickConnectListener onClickConnectListener) {
        this.onClickConnectListener = onClickConnectListener;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.onCountChangeListener = listener;
    }

    public void setDeviceType(boolean isBleDevice) {
        this.isBleDevice = isBleDevice;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not the position: with no data getItemCount returns
        // 1, so position 0 becomes the empty row.
        return data.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // The tip text is set only at creation, so calling setDeviceType later does not change an
        // empty holder that already exists.
        if (viewType == VIEW_TYPE_EMPTY) {
            holder.setText(isBleDevice ? R.string.no_ble_device : R.string.no_cloud_device, R.id.tv_tip);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The empty row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) return;

        PrintInfo info = data.get(position);
        holder.setText(info.getName(), com.kuaidian.waimaibiz.R.id.tv_name);
        Log.v("print1", String.valueOf(info.getName()));
        holder.setText(info.getCount(), R.id.tv_count);
        ((ImageView) holder.getView(R.id.iv_subtract)).setEnabled(info.isConnect());//增加、减小按钮的可用状态
        ((ImageView) holder.getView(R.id.iv_add)).setEnabled(info.isConnect());
        // Decrements the parsed count and clamps it, e.g. "3" becomes 2 and "1" gives 0, which is
        // raised back to 1.
        holder.setOnClickListener(R.id.iv_subtract, view -> {
            int count = NumberParse.parseInt(info.getCount()) - 1;
            if (count < 1) count = 1;//副数小于一直持续为一
            info.setCount(String.valueOf(count));
            onCountChange(info, count);
            // Rebinding the row makes tv_count show the new count.
            notifyItemChanged(position);
        });
        // Plus has no upper bound, e.g. "2" becomes 3.
        holder.setOnClickListener(R.id.iv_add, view -> {
            int count = NumberParse.parseInt(info.getCount()) + 1;
            info.setCount(String.valueOf(count));
            onCountChange(info, count);
            notifyItemChanged(position);
        });
        ((ImageView) holder.getView(R.id.iv_connect)).setSelected(info.isConnect());
        //实现初始化设备副数与其他设备统一
        if (((ImageView) holder.getView(R.id.iv_connect)).isSelected()) {
            // A connected row displays the stored print count instead of its own count field, and
            // 1 when nothing is stored. The item's count value itself is not changed here.
            String printCount = ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_PRINT_COUNT);
            //取得本地存储的值保存
            if(printCount == null){
                printCount = "1";
            }
            holder.setText(printCount, R.id.tv_count);
        }
        ((ImageView) holder.getView(R.id.iv_connect)).setOnClickListener(view -> {
            // When the stored "yundayin" value is the string "true", a tap only ever sets the item
            // connected and never disconnects it.
            if ("true".equals(Hawk.get("yundayin"))) {
                boolean connect = info.isConnect();
                PrintInfo preDevice = getPreConnectedDevice();
                info.setConnect(true);
                // Tapping an item that is already connected resets its count to 1 but leaves it
                // connected.
                if (connect) {
                    info.setCount("" + 1);
                }
                if (onClickConnectListener != null) {
                    // getPreConnectedDevice runs before setConnect(true), so it reports the
                    // device that was connected before this tap.
                    onClickConnectListener.onClickConnec(preDevice, info);
                }
            } else {
                boolean connect = info.isConnect();
                // A tap toggles the state; on connect the listener gets the first item connected
                // before the tap, on disconnect the first one still connected after it.
                PrintInfo preDevice = getPreConnectedDevice();
                info.setConnect(!connect);
                // 断开时副数重置为一
                if (connect) {
                    info.setCount("" + 1);
                }
                if (onClickConnectListener != null) {
                    // On disconnect, getPreConnectedDevice runs again after setConnect(false), so
                    // it returns null when no other item is still connected.
                    onClickConnectListener.onClickConnec(connect ? getPreConnectedDevice() : preDevice, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {// 没有设备时显示一个空布局
        // Returns 1 for an empty list so that the placeholder row is shown.
        return super.getItemCount() != 0 ? super.getItemCount() : 1;
    }

    private void onCountChange(PrintInfo info, int count) {
        if (onCountChangeListener != null) {
            onCountChangeListener.onCountChange(info, count);
        }
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return viewType == VIEW_TYPE_EMPTY ? R.layout.list_item_print_empty_layout : R.layout.list_item_print_layout;
    }

    public interface OnCountChangeListener {
        void onCountChange(PrintInfo printInfo, int count);
    }

    public interface OnClickConnectListener {
        void onClickConnec(PrintInfo oldDevice, PrintInfo newDevice);
    }

    /**
     * Returns the first item whose connected flag is set, or null when none is.
     */
    private PrintInfo getPreConnectedDevice() {
        for (PrintInfo item : data) {
            if (item.isConnect()) {
                return item;
            }
        }
        return null;
    }
}
