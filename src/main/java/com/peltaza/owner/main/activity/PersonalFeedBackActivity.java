package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (feedback form); not built yet.
 */
public class PersonalFeedBackActivity extends Activity {
}
