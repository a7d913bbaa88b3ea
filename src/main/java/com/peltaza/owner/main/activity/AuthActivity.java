package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (认证: identity / company verification); not built yet.
 */
public class AuthActivity extends Activity {
}
