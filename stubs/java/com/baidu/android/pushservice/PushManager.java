// Stand-in for the Baidu push SDK's PushManager, which binds the app to Baidu's push server; that
// server is not here. It keeps a channel id made once for this install (a random UUID in the
// app's preferences) and, on startWork, hands it to the app's own push receiver: a broadcast with
// the action PushMessageReceiver.ACTION_RECEIVE to the app's package, which the receiver's base
// class turns into onBind. Stopping and resuming need no work here, as no connection is held.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCES = "baidu_push_stand_in";

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String channelId = preferences.getString("channel_id", null);
        String userId = preferences.getString("user_id", null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "");
            userId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, userId);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
    }

    public static void resumeWork(Context context) {
    }
}
