package com.peltaza.owner.main.activity;

import android.app.Activity;

/**
 * Screen (消息中心: message centre); not built yet.
 */
public class NotifyListActivity extends Activity {
}
