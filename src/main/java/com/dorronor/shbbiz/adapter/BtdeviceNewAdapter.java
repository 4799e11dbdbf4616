/*
 * Shows Bluetooth devices in a RecyclerView with a toggle per row that reflects whether the device
 * is the connected one. The screen passes in the device list and the connected address and
 * registers a listener. After acting on a tap, the screen calls setConnectedAddress and refreshes;
 * the adapter never changes the address or the list itself. getIsOpen gives the screen the same
 * connected test the rows use.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;

import java.util.List;

/**
 * Bluetooth printers of PrintNewSetActivity, each with a switch that is on for the connected
 * address. Tapping a switch only reports it; the screen connects or disconnects and then sets the
 * new address.
 */
public class BtdeviceNewAdapter extends RecyclerView.Adapter<BtdeviceNewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BluetoothDevice> devices;
    /**
     * "no" (or null) when no printer is connected.
     */
    private String connectedAddress;
    private OnBlueCheckedChangeListener onBlueCheckedChangeListener;

    public BtdeviceNewAdapter(Activity context, List<BluetoothDevice> devices, String connectedAddress) {
        this.devices = devices;
        this.connectedAddress = connectedAddress;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnBlueCheckedChangeListener {
        void OnBlueChecked(View v, int position);
    }

    public void setOnBlueCheckedChangeListener(OnBlueCheckedChangeListener listener) {
        this.onBlueCheckedChangeListener = listener;
    }

    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    /**
     * Whether the device at this position is the connected printer.
     */
    public boolean getIsOpen(int position) {
        // The comparison starts from the device address, so a null or "no" connected address gives
        // false for every row rather than throwing.
        return devices.get(position).getAddress().equals(connectedAddress);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.adapter_bt_device_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvAddress.setText(device.getAddress());
        // Set on every bind because holders are reused; a row recycled from the connected device
        // would otherwise keep its switch on.
        holder.tbSwitch.setChecked(getIsOpen(position));
        // A ToggleButton flips its own checked state before this click listener runs, so the
        // switch shows the flipped state until the screen rebinds the row.
        holder.tbSwitch.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind. A row that has moved
            // reports its current index, and a row being removed reports nothing.
            if (onBlueCheckedChangeListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onBlueCheckedChangeListener.OnBlueChecked(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        ToggleButton tbSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tbSwitch = itemView.findViewById(R.id.tb_switch);
        }
    }
}
