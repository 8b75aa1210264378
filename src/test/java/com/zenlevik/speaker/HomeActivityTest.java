/*
 * Robolectric tests of HomeActivity's start screen, its initial connection state, its settings
 * button and its title back button. Static helpers build a speaker device whose name is read from
 * a private BluetoothHelper field, and check the four visible traits of the connected or
 * disconnected screen. BluetoothEventsTest imports these helpers.
 */
package com.zenlevik.speaker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Package-private, so BluetoothEventsTest can import it statically.
     */
    static BluetoothDevice speaker() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // Reading the name through reflection keeps the test matching whatever name the helper
        // compares against, without copying it.
        shadowOf(device).setName(ReflectionHelpers.getStaticField(BluetoothHelper.class, "DEVICE_NAME"));
        // Marked bonded, so it can be placed among the adapter's bonded devices as it is.
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return device;
    }

    static void assertScreen(HomeActivity activity, int state, int hint, int background, int color) {
        TextView tvState = (TextView) activity.findViewById(R.id.tv_connect_state);
        TextView tvNotice = (TextView) activity.findViewById(R.id.tv_connect_state_notice);
        assertEquals(activity.getString(state), tvState.getText().toString());
        assertEquals(activity.getString(hint), tvNotice.getText().toString());
        // Compares the resource id the background was created from, since drawables have no useful
        // equality.
        assertEquals(background, shadowOf(tvState.getBackground()).getCreatedFromResId());
        // The colour resource is resolved to an int before being compared with the text view's
        // current colour.
        assertEquals(ContextCompat.getColor(activity, color), tvState.getCurrentTextColor());
    }

    static void assertConnected(HomeActivity activity, boolean connected) {
        if (connected) {
            assertScreen(activity, R.string.connected, R.string.connected_hint, R.drawable.bg_connected, R.color.colorOrange);
        } else {
            assertScreen(activity, R.string.disconnected, R.string.connect_hint, R.drawable.bg_ununited, R.color.colorBlackLight);
        }
    }

    @Test
    public void startShowsTitleAndDisconnectedState() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        // Confirms Robolectric started SpeakerApplication, so its component is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SpeakerApplication);
        TextView title = (TextView) activity.findViewById(R.id.tv_title_center);
        assertEquals(activity.getString(R.string.title), title.getText().toString());
        // Only checks that the divider exists in the layout, not how it looks.
        assertNotNull(activity.findViewById(R.id.title_divider));
        assertConnected(activity, false);
    }

    @Test
    public void stateOnOpenFollowsA2dpAndBondedSpeaker() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(other).setName("OTHER");
        // Only a non-speaker device is bonded, so the screen opens disconnected.
        shadowOf(adapter).setBondedDevices(Collections.singleton(other));
        assertConnected(Robolectric.setupActivity(HomeActivity.class), false);

        // The speaker is bonded, but with no A2DP connection the screen still opens disconnected.
        shadowOf(adapter).setBondedDevices(Collections.singleton(speaker()));
        assertConnected(Robolectric.setupActivity(HomeActivity.class), false);

        // Only a bonded speaker together with a connected A2DP profile gives the connected screen.
        // Each check opens a new activity because the state is read when the screen opens.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        assertConnected(Robolectric.setupActivity(HomeActivity.class), true);
    }

    @Test
    public void settingsButtonOpensBluetoothSettingsOrStaysWhenNoneTakesIt() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        activity.findViewById(R.id.btn_go_setting).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started.getAction());
        // Masks out the other flags, so only the new-task bit is checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        HomeActivity second = Robolectric.setupActivity(HomeActivity.class);
        // With activity checking on, startActivity fails when no activity resolves the intent, so
        // this click covers the case where nothing handles the Bluetooth settings screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        second.findViewById(R.id.btn_go_setting).performClick();
        // That failure must not escape the click or close the activity, and the screen must stay
        // as it was.
        assertFalse(second.isFinishing());
        assertConnected(second, false);
    }

    @Test
    public void titleBackFinishesActivityWithOnlyRootFragment() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // With only the root fragment and an empty back stack, the title's left button finishes
        // the activity.
        activity.findViewById(R.id.tv_title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
