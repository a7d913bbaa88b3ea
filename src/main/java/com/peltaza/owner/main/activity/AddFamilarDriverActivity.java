package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (invite an unregistered driver); not built yet.
 */
public class AddFamilarDriverActivity extends Activity {
}
