package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (contact picker); not built yet.
 */
public class ContactsSortActivity extends Activity {
}
