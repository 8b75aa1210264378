/*
 * Each call to rootFragment supplies a new MainFragment as this activity's root fragment.
 */
package com.zenlevik.speaker;

import com.zenlevik.pluginlib.base.BaseFragment;
import com.zenlevik.pluginlib.base.PluginBaseActivity;
import com.zenlevik.speaker.view.MainFragment;

public class HomeActivity extends PluginBaseActivity {

    @Override
    public BaseFragment rootFragment() {
        return MainFragment.newInstance();
    }
}
