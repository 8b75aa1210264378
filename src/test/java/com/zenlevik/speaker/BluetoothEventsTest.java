/*
 * Robolectric tests that feed Bluetooth broadcasts to a running HomeActivity and check whether it
 * then shows the connected or disconnected screen. Each event goes through send, which installs a
 * new A2DP proxy on the shadow adapter, broadcasts the intent and idles the main looper, so the
 * receiver has run before the asserts. The tests cover adapter, bond and connection state changes,
 * including other devices and connections still in progress. The last test checks that the
 * receiver is gone once the activity is destroyed.
 */
package com.zenlevik.speaker;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;

import static com.zenlevik.speaker.HomeActivityTest.assertConnected;
import static com.zenlevik.speaker.HomeActivityTest.speaker;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothEventsTest {

    private Application application;
    private BluetoothAdapter adapter;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // setup runs create, start and resume. The controller is kept so a test can later take the
        // activity down through the rest of its lifecycle.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    private void send(Intent intent) {
        // The helper closes each A2DP proxy after use, so a fresh one is offered for every event.
        BluetoothA2dp a2dp = ReflectionHelpers.callConstructor(BluetoothA2dp.class,
                ClassParameter.from(Context.class, application),
                ClassParameter.from(BluetoothAdapter.class, adapter));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        // The broadcast is handled on the main looper; without the idle below, the screen would
        // not yet reflect the event.
        application.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void sendBondChanged(BluetoothDevice device, int bondState) {
        // The intent carries only the device, so the bond state is set on the device object itself
        // before sending.
        shadowOf(device).setBondState(bondState);
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    private void sendAdapterState(int state) {
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    @Test
    public void adapterOnRestartsDiscoveryAndOffShowsDisconnected() {
        // Turning the adapter on must leave it discovering.
        sendAdapterState(BluetoothAdapter.STATE_ON);
        assertTrue(adapter.isDiscovering());

        // The speaker has to be among the adapter's bonded devices, not just named in the
        // broadcast, for the screen to show connected.
        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        sendBondChanged(speaker(), BluetoothDevice.BOND_BONDED);
        assertConnected(activity, true);
        // Switching the adapter off drops the screen back to disconnected.
        sendAdapterState(BluetoothAdapter.STATE_OFF);
        assertConnected(activity, false);
    }

    @Test
    public void bondedSpeakerConnectsThroughA2dpAndBondNoneShowsDisconnected() {
        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        sendBondChanged(speaker(), BluetoothDevice.BOND_BONDED);
        assertConnected(activity, true);

        // A bond removed from another address leaves the speaker's connected state unchanged.
        sendBondChanged(ShadowBluetoothDevice.newInstance("00:11:22:33:44:77"), BluetoothDevice.BOND_NONE);
        assertConnected(activity, true);

        // Bonded by name in the broadcast, but not among the adapter's bonded devices.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        sendBondChanged(speaker(), BluetoothDevice.BOND_BONDED);
        assertConnected(activity, false);

        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        sendBondChanged(speaker(), BluetoothDevice.BOND_BONDED);
        // Losing the speaker's bond after connecting switches the screen back to disconnected.
        sendBondChanged(speaker(), BluetoothDevice.BOND_NONE);
        assertConnected(activity, false);
    }

    private void sendConnectionChanged(BluetoothDevice device, int a2dpState, int connectionState) {
        // Sets the adapter's A2DP profile state together with the intent's connection state extra,
        // so each call describes one link state.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, a2dpState);
        send(new Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, connectionState));
    }

    @Test
    public void connectionChangedConnectsWhenLinkedElseShowsDisconnected() {
        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        // Connected on both counts shows connected.
        sendConnectionChanged(speaker(), BluetoothProfile.STATE_CONNECTED, BluetoothAdapter.STATE_CONNECTED);
        assertConnected(activity, true);

        // Disconnected on both counts shows disconnected.
        sendConnectionChanged(speaker(), BluetoothProfile.STATE_DISCONNECTED, BluetoothAdapter.STATE_DISCONNECTED);
        assertConnected(activity, false);
    }

    @Test
    public void connectionChangeOfAnotherDeviceOrStillConnectingIsNoFailure() {
        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        sendBondChanged(speaker(), BluetoothDevice.BOND_BONDED);
        assertConnected(activity, true);

        // A connecting state counts neither as connected nor as a failure, so the screen keeps
        // showing connected.
        sendConnectionChanged(speaker(), BluetoothProfile.STATE_CONNECTING, BluetoothAdapter.STATE_CONNECTING);
        assertConnected(activity, true);

        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(other).setName("OTHER");
        // A disconnect from a device with a different name and address does not change the
        // speaker's state.
        sendConnectionChanged(other, BluetoothProfile.STATE_DISCONNECTED, BluetoothAdapter.STATE_DISCONNECTED);
        assertConnected(activity, true);
    }

    @Test
    public void leavingUnregistersReceiver() {
        // Runs the full teardown so the activity reaches its unregister step.
        controller.pause().stop().destroy();
        // No receiver still registered may listen for bond changes.
        for (ShadowApplication.Wrapper wrapper : shadowOf(application).getRegisteredReceivers()) {
            assertFalse(wrapper.getIntentFilter().hasAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        }
        // A broadcast after destroy must not reach the activity; the test passes only if this does
        // not throw.
        sendAdapterState(BluetoothAdapter.STATE_OFF);
    }
}
