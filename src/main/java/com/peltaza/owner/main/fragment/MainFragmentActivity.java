package com.peltaza.owner.main.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * My orders, hosting FragmentOne, FragmentTwo and FragmentThree; not built yet.
 */
public class MainFragmentActivity extends FragmentActivity {
}
