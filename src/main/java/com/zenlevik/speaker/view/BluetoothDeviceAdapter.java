/*
 * Fills one row of the given layout for each BluetoothDevice in the list, showing its name and
 * hardware address.
 */
package com.zenlevik.speaker.view;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlevik.speaker.R;

public class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    public BluetoothDeviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        // The layout passed to the constructor must contain tv_ble_name and tv_ble_mac, which are
        // filled for every row bound.
        helper.setText(R.id.tv_ble_name, item.getName());
        helper.setText(R.id.tv_ble_mac, item.getAddress());
    }
}
