package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.FreightServer;

/** Shared by the job tests: the in-process server replacement, waiting for replies, a signed-in shipper, and reading the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PASSWORD = "secret1";

    @BeforeClass
    public static void startServer() {
        FreightServer.start();
    }

    @Before
    public void resetServer() {
        FreightServer.reset();
    }

    /** Lets replies still under way land in the test that asked for them, before Robolectric resets the looper. */
    @After
    public void drainReplies() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds: replies arrive from loopj's threads. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Posts a form to the server replacement as another client would (the driver app, or the shipper's setup). */
    protected static JsonObject post(String path, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(FreightServer.DOMAIN + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a shipper on the server and returns its access token. */
    protected static String register(String mobile) {
        String code = post("/index.php/api/shipper/sendRegVerificationCode", "mobile", mobile).get("value").getAsString();
        JsonObject reply = post("/index.php/api/shipper/reg", "mobile", mobile, "code", code,
                "password", StringUtil.encodeMD5("szbj" + PASSWORD));
        assertEquals(100, reply.get("code").getAsInt());
        return reply.getAsJsonObject("shipper").get("access_token").getAsString();
    }

    /** A registered shipper, logged in as the login screens leave it (token in the preferences, the gate open). */
    protected static String signIn(String mobile) {
        String token = register(mobile);
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", token);
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "mobile", mobile);
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "app_isfirst", "1");
        MyApplication.isfirst = false;
        MyApplication.islogin = true;
        return token;
    }

    /** A "user" preference, as the app reads it. */
    protected static String pref(String key) {
        return SharedPreferenceUtil.getSharedPreferences(RuntimeEnvironment.getApplication(), "user", key);
    }

    /** The text of the view id, looked up in an activity or in a view. */
    protected static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list inside a PullToRefreshListView. */
    protected static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Data rows shown (header and footer rows left out); -1 before the first adapter. */
    protected static int count(ListView rows) {
        return rows.getAdapter() == null ? -1 : rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Data row index (header rows left out), as the adapter builds it. */
    protected static View row(ListView rows, int index) {
        return rows.getAdapter().getView(index + rows.getHeaderViewsCount(), null, rows);
    }

    /** Calls the pull list's refresh listener as the list does when a finger pulled it up or down and let go. */
    protected static void pull(Activity activity, int id, boolean up) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }

    /** Runs the steps with the server replacement stopped, and starts it again after them. */
    protected static void withoutServer(Runnable steps) {
        FreightServer.stop();
        try {
            steps.run();
        } finally {
            FreightServer.start();
        }
    }

    /**
     * A paged order list with page 1 shown and all rows on two pages: pull-ups to the empty page that ends
     * paging, a pull-down that turns pull-up on again, a pull-up with no network that ends its refresh with the
     * failure toast, and a pull-up that then brings page 2.
     */
    protected static void pageToTheEndAndThroughAFailure(Activity activity, int id, int firstPage, int all) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(id);
        ListView rows = view.getRefreshableView();
        pull(activity, id, true);
        await(() -> count(rows) == all);
        pull(activity, id, true);
        awaitToast(activity.getString(R.string.order_list_nomore));
        pull(activity, id, false);
        await(() -> count(rows) == firstPage);
        assertEquals(PullToRefreshBase.Mode.BOTH, view.getMode());
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        view.setRefreshing(false); // as the list stands once a finger pulled it and let go
        pull(activity, id, true);
        awaitToast(activity.getString(R.string.data_load_fail));
        assertFalse(view.isRefreshing());
        shadowOf(network).setActiveNetworkInfo(connected);
        pull(activity, id, true);
        await(() -> count(rows) == all); // page 2, not the empty page 3
    }
}
