/*
 * Stand-in for the fragmentation library's SupportFragment, which no registry here serves: a
 * support library fragment that SupportActivity can load.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
