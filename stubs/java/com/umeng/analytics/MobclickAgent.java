// Stand-in for the Umeng analytics SDK's MobclickAgent, which reports sessions and crashes to
// Umeng's servers; those servers are not here. It holds the static members the app calls and
// does nothing: no statistics are collected and uncaught exceptions keep their usual handler.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
