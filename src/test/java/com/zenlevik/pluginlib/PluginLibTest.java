/*
 * Robolectric tests of plugin library helpers, each using a freshly set up HomeActivity as the
 * context. They check three things: the progress dialog shows a rotating image, centred and
 * undimmed, and closes on dismiss or back; the delete dialog's single item reports index 0 to its
 * listener, or to none, and then closes; and the preference interface writes each value under its
 * own key in a named shared preferences file.
 */
package com.zenlevik.pluginlib;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.animation.RotateAnimation;
import android.widget.ListView;

import com.zenlevik.pluginlib.config.PluginPreference;
import com.zenlevik.pluginlib.util.DialogUtils;
import com.zenlevik.pluginlib.view.CommonProgressDialog;
import com.zenlevik.speaker.HomeActivity;

import net.orange_box.storebox.StoreBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginLibTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        // setupActivity drives the activity through create, start and resume, so dialogs have a
        // window to attach to.
        activity = Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void progressDialogSpinsUntilDismissedAndBackClosesIt() {
        CommonProgressDialog.create(activity).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_progress_dialog).getAnimation() instanceof RotateAnimation);
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        // A dim amount of 0 means the screen behind the dialog is not darkened.
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0f);
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // dismiss is static and takes no argument, yet it has to close the dialog that the last
        // create call returned.
        CommonProgressDialog.dismiss();
        assertFalse(dialog.isShowing());

        CommonProgressDialog.create(activity).show();
        Dialog second = ShadowDialog.getLatestDialog();
        // Back must still close the dialog, even though outside touches do not.
        second.onBackPressed();
        assertFalse(second.isShowing());
    }

    private AlertDialog clickOnlyItem(DialogUtils.DialogClickListener listener) {
        AlertDialog dialog = DialogUtils.createDeleteDialog(activity, "Delete", listener);
        dialog.show();
        // Idling the main looper lets the shown dialog finish setting up its list before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dialog.getListView();
        assertEquals("Delete", list.getAdapter().getItem(0));
        // One click must both call the listener and close the dialog.
        shadowOf(list).performItemClick(0);
        return dialog;
    }

    @Test
    public void deleteDialogItemCallsListenerWithZeroAndCloses() {
        // Starts at -1, so if the listener never runs, the check against 0 fails.
        int[] clicked = {-1};
        assertFalse(clickOnlyItem(which -> clicked[0] = which).isShowing());
        assertEquals(0, clicked[0]);

        // With a null listener, the click must still close the dialog without throwing.
        assertFalse(clickOnlyItem(null).isShowing());
    }

    @Test
    public void preferencesStoreEachValueUnderItsKey() {
        PluginPreference preference = StoreBox.create(activity, PluginPreference.class);
        preference.setAccessToken("token");
        preference.setDeviceId("device");
        preference.setMediaVolume(7);
        preference.showVolumeGuide(true);

        // Reads the store directly, so these asserts pin down the file name and keys the interface
        // uses, rather than only a round trip through it.
        SharedPreferences stored = activity.getSharedPreferences("PluginPreference", Context.MODE_PRIVATE);
        assertEquals("token", stored.getString("key_access_token", null));
        assertEquals("device", stored.getString("key_device_id", null));
        assertEquals(7, stored.getInt("key_media_volume", 0));
        assertTrue(stored.getBoolean("show_volume_guide", false));
    }
}
