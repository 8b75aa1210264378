/*
 * Finds the speaker whose Bluetooth name equals DEVICE_NAME, connects it over the A2DP audio
 * profile and reports outcomes to a single Listener. The constructor registers a broadcast
 * receiver, so setListener must be called before any broadcast arrives, and destroy unregisters
 * it. getBluetoothConnectState sorts the state into CONNECTED, BOUNDED (paired but not connected)
 * or NEW. Broadcasts drive the rest: the adapter turning on starts discovery, and bonding or a
 * settled connection change of the speaker calls connectBondDevice. That method asks the A2DP
 * proxy to connect by reflection and reports through onComplete.
 */
package com.zenlevik.speaker;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenlevik.pluginlib.StockholmLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import javax.inject.Inject;

public class BluetoothHelper {

    private BluetoothAdapter adapter;
    private Context context;
    /**
     * Only three of the five registered actions are handled; ACTION_FOUND and
     * ACTION_DISCOVERY_FINISHED are logged and otherwise ignored.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            StockholmLogger.d(TAG, "action:" + action);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                StockholmLogger.d(TAG, "state change:" + state);
                // Turning the adapter on restarts discovery and turning it off reports
                // onBluetoothOff; intermediate states such as STATE_TURNING_ON fall through
                // without effect.
                if (state == BluetoothAdapter.STATE_ON) {
                    discovery();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothOff();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices without a name are skipped. The speaker becoming bonded leads straight
                // to a connection attempt, and its bond dropping to none is reported as a user
                // cancel; BOND_BONDING does nothing.
                if (device.getName() != null) {
                    StockholmLogger.d(TAG, "bond state changed. device:" + device.getName() + " state:" + device.getBondState());
                    if (device.getName().equals(DEVICE_NAME) && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        connectBondDevice();
                    } else if (device.getName().equals(DEVICE_NAME) && device.getBondState() == BluetoothDevice.BOND_NONE) {
                        listener.onUserCancel();
                    }
                }
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                StockholmLogger.d(TAG, "connect state changed");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                // Other devices and the speaker's connecting or disconnecting steps are passed by.
                if (!DEVICE_NAME.equals(device.getName()) || connectState == BluetoothAdapter.STATE_CONNECTING
                        || connectState == BluetoothAdapter.STATE_DISCONNECTING) {
                    return;
                }
                // Re-reads the A2DP state rather than using the broadcast extras, so any settled
                // connection change of the speaker triggers this check.
                if (getBluetoothConnectState() == State.CONNECTED) {
                    connectBondDevice();
                } else {
                    listener.onComplete(false);
                }
            }

        }
    };

    private static final String TAG = "BluetoothHelper";

    /**
     * Matching is by exact name only, in both the broadcasts and the paired-device lookup.
     */
    private static final String DEVICE_NAME = "JUMMO";
    private Listener listener;

    @Inject
    public BluetoothHelper(Context context) {
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        // Registration happens on construction, so each instance receives these broadcasts until
        // destroy is called.
        context.registerReceiver(discoveryReceiver, filter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the adapter-wide A2DP state, so any connected A2DP device yields CONNECTED. Otherwise
     * the paired list decides: a paired but disconnected speaker gives BOUNDED, and an unpaired
     * one gives NEW.
     */
    public State getBluetoothConnectState() {
        int state = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
        StockholmLogger.d(TAG, "state:" + state);
        if (state == BluetoothProfile.STATE_CONNECTED) {
            return State.CONNECTED;
        } else {
            BluetoothDevice device = getBondDeviceBy(DEVICE_NAME);
            if (device != null){
                return State.BOUNDED;
            }else {
                return State.NEW;
            }
        }
    }

    /**
     * A running scan is cancelled first so that startDiscovery begins a fresh one.
     */
    private void discovery(){
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    /**
     * Returns the first paired device whose name equals device_name, or null when the set is null,
     * empty or has no match.
     */
    private BluetoothDevice getBondDeviceBy(String device_name){
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices != null && devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                if (device.getName() != null && device_name.equals(device.getName())){
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * The connection is asynchronous: getProfileProxy returns at once, and the work happens in
     * onServiceConnected once the A2DP proxy is bound.
     */
    private void connectBondDevice() {
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override public void onServiceConnected(int profile, BluetoothProfile proxy) {
                StockholmLogger.d(TAG, "onServiceConnected:" + profile + "\t" + proxy.toString());
                BluetoothA2dp a2dp = (BluetoothA2dp) proxy;
                // The speaker is looked up again among paired devices rather than taken from a
                // broadcast, so a missing pairing ends in onComplete(false).
                Method connect = getConnectMethod();
                BluetoothDevice device = getBondDeviceBy(DEVICE_NAME);

                if (connect != null && device != null){
                    try {
                        connect.setAccessible(true);
                        connect.invoke(a2dp, device);
                        // onComplete(true) is sent as soon as invoke returns without an exception.
                        listener.onComplete(true);
                    } catch (InvocationTargetException ex) {
                        StockholmLogger.e(TAG, "Unable to invoke connect(BluetoothDevice) method on proxy. " + ex.toString());
                        listener.onComplete(false);
                    } catch (IllegalAccessException ex) {
                        StockholmLogger.e(TAG, "Illegal Access! " + ex.toString());
                        listener.onComplete(false);
                    }
                }else {
                    StockholmLogger.w(TAG, "connect is null or device is null.");
                    listener.onComplete(false);
                }
                // The proxy is released after each attempt, so every connectBondDevice call binds
                // a new one.
                adapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
            }

            @Override public void onServiceDisconnected(int profile) {
                StockholmLogger.d(TAG, "onServiceDisconnected.");
            }
        }, BluetoothProfile.A2DP);
    }

    /**
     * getDeclaredMethod also finds non-public methods, which is why the caller sets the method
     * accessible before invoking it. Returns null when the method is absent.
     */
    private Method getConnectMethod() {
        Method connect = null;
        try {
            connect = BluetoothA2dp.class.getDeclaredMethod("connect",
                    BluetoothDevice.class);
        } catch (NoSuchMethodException ex) {
            StockholmLogger.e(TAG, "Unable to find connect(BluetoothDevice) method in BluetoothA2dp proxy.");
        }
        return connect;
    }

    /**
     * A second call, or a call after the receiver is already gone, throws
     * IllegalArgumentException; it is logged and swallowed, so repeated calls are harmless.
     */
    public  void destroy(){
        try {
            context.unregisterReceiver(discoveryReceiver);
        } catch (IllegalArgumentException e) {
            StockholmLogger.e(TAG, e);
        }
    }

    /**
     * onComplete carries a connection outcome, onUserCancel a bond dropped to none, and
     * onBluetoothOff the adapter turning off.
     */
    public interface Listener{
        void onComplete(boolean ok);
        void onUserCancel();
        void onBluetoothOff();
    }

    public enum State{
        CONNECTED,
        BOUNDED,
        NEW
    }
}
