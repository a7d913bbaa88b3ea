package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (change password); not built yet.
 */
public class PersonalChangePassActivity extends Activity {
}
