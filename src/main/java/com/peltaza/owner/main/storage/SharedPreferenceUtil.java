/*
 * Reads, writes and clears single string values in private SharedPreferences files, where table
 * names the file and title names the key.
 */
package com.peltaza.owner.main.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地SharedPreference文件处理
 * 包括获取数据、设置数据、清空数据
 *
 */
public class SharedPreferenceUtil {

    /**
     * 获取保存的内容
     */
    public static String getSharedPreferences(Context context, String table, String title) {
        SharedPreferences pre = context.getSharedPreferences(table, Context.MODE_PRIVATE);

        // A missing key returns the empty string, not null.
        return pre.getString(title, "");

    }

    /**
     * 保存内容
     *
     * @param title
     * @param content
     */
    public static void setSharedPreferences(Context context, String table, String title, Object content) {
        SharedPreferences pre = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Every value is stored as text through String.valueOf, so a null content is saved as the
        // string "null" and numbers must be parsed back by the caller.
        editor.putString(title, String.valueOf(content));

        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * 清除表中的所有内容
     */
    public static void clearSharedPreferences(Context context, String table) {
        SharedPreferences pre = context.getSharedPreferences(table,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 判断是否为空
     */
    public static boolean judgeEmptySharedPreferences(Context context, String table, String title) {
        SharedPreferences pre = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        // True when the key is absent or is stored as an empty string.
        return pre.getString(title, "") == null || pre.getString(title, "").equals("");
    }

}
