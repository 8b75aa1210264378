/*
 * Callbacks the presenter uses: a yes-or-no connection result, or the full three-way
 * BluetoothHelper.State.
 */
package com.zenlevik.speaker.view;

import com.zenlevik.pluginlib.base.MvpView;
import com.zenlevik.speaker.BluetoothHelper;

public interface MainView extends MvpView {

    void onDeviceConnected(boolean connected);

    void onDeviceState(BluetoothHelper.State state);

}
