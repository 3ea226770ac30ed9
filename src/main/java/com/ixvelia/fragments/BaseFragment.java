package com.ixvelia.fragments;

import android.app.Fragment;

/**
 * Base of the four tab fragments. Main adds them through the platform FragmentManager, so this is
 * an android.app.Fragment. It keeps Fragment's toString, which Main reads for the class name.
 */
public class BaseFragment extends Fragment {
}
