/*
 * Lists Bluetooth devices in a ListView, one row per device with its name, address and connection
 * state. The screen supplies both the device list and the connected address. setConnectedAddress
 * does not notify, so the screen calls notifyDataSetChanged afterwards for the rows to redraw.
 * Rows reuse their views through a ViewHolder kept in the view's tag.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorronor.shbbiz.R;

import java.util.List;

/**
 * Bluetooth printers found or paired, for PrintSetActivity; the one at the connected address is
 * marked "已连接". The list is the screen's own, so devices it adds show on the next notify.
 */
public class BtdeviceAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Stored as given, not copied, and read directly by getCount, so it must not be null.
     */
    private List<BluetoothDevice> devices;
    /**
     * "no" (or null) when no printer is connected.
     */
    private String connectedAddress;

    public BtdeviceAdapter(Activity context, List<BluetoothDevice> devices, String connectedAddress) {
        this.context = context;
        this.devices = devices;
        this.connectedAddress = connectedAddress;
        mInflater = LayoutInflater.from(context);
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag. A recycled row hands its
        // holder back, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_bt_device, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = devices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvAddress.setText(device.getAddress());
        // The comparison starts from the device address, so a null or "no" connected address
        // matches no device and every row shows "未连接".
        if (device.getAddress().equals(connectedAddress)) {
            holder.tvState.setText("已连接");
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.txt_green));
        } else {
            holder.tvState.setText("未连接");
            holder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvState;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            tvState = view.findViewById(R.id.tv_state);
        }
    }
}
