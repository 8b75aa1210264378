package com.zenlevik.pluginlib.base;

import android.os.Bundle;

import com.zenlevik.pluginlib.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts the fragments of a plugin; subclasses only supply the first one.
 */
public abstract class PluginBaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold fl_container before the root fragment is loaded into it.
        setContentView(R.layout.activity_plugin_base);
        // On recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, rootFragment());
        }
    }

    /**
     * Called only on a fresh start, never when savedInstanceState is non-null.
     */
    public abstract BaseFragment rootFragment();
}
