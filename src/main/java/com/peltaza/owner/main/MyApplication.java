package com.peltaza.owner.main;

import android.app.Application;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.paser.AreasPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.vo.Areas;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * App-wide state: the login flags, the xUtils database config of ContactsDao, and, at start, the
 * reference data (areas, truck categories, truck lengths) that the pickers read from the "user"
 * preferences.
 */
public class MyApplication extends Application {
    /**
     * True until a login; restored at start from the "user" preference app_isfirst ("1" = logged in).
     */
    public static boolean isfirst = true;
    public static boolean islogin = false;
    /**
     * True once a login has shown a real name; restored at start from the stored login's realname.
     */
    public static boolean can_deliver = false;
    public static int requestCode = 0;
    public static DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        daoConfig = new DbManager.DaoConfig().setDbName("contacts.db").setDbVersion(1);
        isfirst = !"1".equals(SharedPreferenceUtil.getSharedPreferences(this, "user", "app_isfirst"));
        islogin = !isfirst;
        can_deliver = islogin && !StringUtil.isEmpty(SharedPreferenceUtil.getSharedPreferences(this, "user", "realname"));
        // Each reply is kept whole, so the readers find "areas", "cats" or "lengths" in it.
        loadCommon("getAreas", "area");
        loadCommon("getCats", "car_type");
        loadCommon("getLengths", "car_length");
    }

    /**
     * Fetches /index.php/api/common/{action} and, on code 100, stores the reply in preference
     * {key}; the areas also fill the citys table. On failure the stored copy stays.
     */
    private void loadCommon(String action, final String key) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = Constant.HTTP_DOMAIN + "/index.php/api/common/" + action;
        client.post(this, url, new RequestParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") != 100) {
                        return;
                    }
                    SharedPreferenceUtil.setSharedPreferences(MyApplication.this, "user", key, responseString);
                    if ("area".equals(key)) {
                        @SuppressWarnings("unchecked")
                        ArrayList<Areas> areas = (ArrayList<Areas>) new AreasPaser().parse(object.getString("areas"));
                        new DatabaseUtil(MyApplication.this).saveAreas(areas);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public static void setRequestCode(int code) {
        requestCode = code;
    }

    public static int getRequestCode() {
        return requestCode;
    }
}
