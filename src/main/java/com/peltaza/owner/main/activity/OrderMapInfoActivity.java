package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (an order's route on a map); not built yet.
 */
public class OrderMapInfoActivity extends Activity {
}
