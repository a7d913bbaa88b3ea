package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (发货: publish a goods order); not built yet.
 */
public class DeliverActivity extends Activity {
}
