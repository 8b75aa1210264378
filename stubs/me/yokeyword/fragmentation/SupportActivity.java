/*
 * Stand-in for the fragmentation library's SupportActivity, which no registry here serves: only
 * the members that this project calls, on top of the support library's fragment manager.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Shows the first fragment in the container; it is not put on the back stack.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, toFragment).commit();
    }

    /**
     * Pops the fragment back stack, or finishes the activity when only the root fragment is left.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
