/*
 * Receives the result of binding to the push service and keeps the channel id for later use.
 */
package com.peltaza.owner.main.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.peltaza.owner.main.activity.LoginActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

/**
 * 百度推送绑定结果：保存channel_id，登录后由LoginActivity / LoginCountActivity上报 (updateBaiduPushInfo)。
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // errorCode 0 means the bind succeeded; on any other code nothing is stored, so a
        // channel_id saved earlier stays.
        if (errorCode == 0) {
            // Kept in the static field for the running process and in the "user" preferences so
            // that it survives a restart.
            LoginActivity.channel_id = channelId;
            SharedPreferenceUtil.setSharedPreferences(context, "user", "channel_id", channelId);
        }
    }
}
