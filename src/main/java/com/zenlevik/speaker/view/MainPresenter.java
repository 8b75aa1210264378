/*
 * Joins MainView to BluetoothHelper. The presenter registers itself as the helper's listener on
 * construction and reports the current state when asked. It turns every listener event into
 * onDeviceConnected; a user cancel and Bluetooth turning off both show as disconnected. A view
 * must be attached before any of these calls reaches getMvpView.
 */
package com.zenlevik.speaker.view;

import com.zenlevik.pluginlib.base.BasePresenter;
import com.zenlevik.speaker.BluetoothHelper;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainView> implements BluetoothHelper.Listener{

    private BluetoothHelper bluetoothHelper;

    @Inject public  MainPresenter(BluetoothHelper bluetoothHelper){
        this.bluetoothHelper = bluetoothHelper;
        bluetoothHelper.setListener(this);
    }

    void checkConnectState(){
        BluetoothHelper.State state = bluetoothHelper.getBluetoothConnectState();
        getMvpView().onDeviceState(state);
    }

    void destroy(){
        bluetoothHelper.destroy();
    }

    @Override public void onComplete(boolean ok) {
        getMvpView().onDeviceConnected(ok);
    }

    @Override public void onUserCancel() {
        getMvpView().onDeviceConnected(false);
    }

    @Override public void onBluetoothOff() {
        getMvpView().onDeviceConnected(false);
    }
}
