package com.zenlevik.speaker;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsTitleAndDisconnectedState() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);

        assertTrue(RuntimeEnvironment.getApplication() instanceof SpeakerApplication);
        TextView title = (TextView) activity.findViewById(R.id.tv_title_center);
        assertEquals(activity.getString(R.string.title), title.getText().toString());
        TextView state = (TextView) activity.findViewById(R.id.tv_connect_state);
        assertEquals(activity.getString(R.string.disconnected), state.getText().toString());
    }
}
