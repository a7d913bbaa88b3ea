/*
 * Robolectric tests for MainActivity, the home screen, which home() builds fresh in each test.
 * They cover the banner filled from the server reply, the same screen when that reply fails,
 * storing a location fix through the shadowed geocoder, and reference data saved when the app
 * starts. They also cover login gating of the home tiles and the double-press Back warning. Toast
 * counts and MyApplication flags carry state that the tests assert on. The Back test sleeps at its
 * end so its exit flag cannot leak into later tests in the same JVM.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.AddFamiliarCarActivity;
import com.peltaza.owner.main.activity.AdsWebViewActivity;
import com.peltaza.owner.main.activity.DeliverActivity;
import com.peltaza.owner.main.activity.FindCarActivity;
import com.peltaza.owner.main.activity.LoginActivity;
import com.peltaza.owner.main.activity.MainActivity;
import com.peltaza.owner.main.activity.NotifyListActivity;
import com.peltaza.owner.main.activity.PersonalCenterActivity;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.vo.Home_ads;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeTest extends AppTestBase {
    /**
     * Order matters: index i is paired with types[i] and targets[i] in
     * gatedTilesAskForLoginUntilLoggedIn, so reordering this array means reordering both of those
     * arrays too.
     */
    private static final int[] GATED_TILES = {R.id.tv_deliversoon, R.id.rl_order, R.id.rl_familar_car, R.id.tv_personal, R.id.rl_notify_message};

    /** A geocoder that knows one address, for whatever point it is asked about. */
    @Implements(Geocoder.class)
    public static class NingboGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("宁波市");
            address.setSubLocality("鄞州区");
            address.setAddressLine(0, "浙江省宁波市鄞州区天童南路588号");
            return Collections.singletonList(address);
        }
    }

    private static MainActivity home() {
        // setup() drives the activity through create, start and resume, so views exist and
        // start-up requests have been sent; each call gives a new instance.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order; with none queued the chained call throws a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerShowsTheAdsAndOpensTheTappedOne() {
        MainActivity home = home();
        View banner = home.findViewById(R.id.cycleView);
        // The banner view's first child is taken to be its ViewPager.
        final ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // The adapter and pages only appear after the ad reply arrives, so the test waits for both
        // before counting three ads.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        ArrayList<View> captions = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches on contained text; exactly one view must carry this ad
        // title.
        banner.findViewsWithText(captions, "新用户发货立减50元", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, captions.size());
        final ImageView firstPage = (ImageView) pager.getChildAt(0);
        // The image loads asynchronously, so the test waits until a BitmapDrawable replaces any
        // placeholder; its 500-pixel width comes from the served image.
        await(() -> firstPage.getDrawable() instanceof BitmapDrawable);
        assertEquals(500, ((BitmapDrawable) firstPage.getDrawable()).getBitmap().getWidth());

        // Tapping a page starts AdsWebViewActivity with the ad as the Parcelable "item" extra;
        // building that activity from the same intent checks that its WebView loads the ad's URL.
        firstPage.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Home_ads ad = intent.getParcelableExtra("item");
        assertEquals("新用户发货立减50元", ad.getTitle());
        AdsWebViewActivity page = Robolectric.buildActivity(AdsWebViewActivity.class, intent).setup().get();
        assertEquals(ad.getUrl(), shadowOf((WebView) page.findViewById(R.id.wv_ads)).getLastLoadedUrl());
        assertTrue(ad.getUrl().endsWith("/ads/1.html"));
        assertEquals("广告页", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void failedBannerReplyLeavesHomeUsable() {
        // The stale token is stored before the screen is built, so the banner request is rejected
        // and the server's message is logged under tag "1".
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "stale-token");
        MainActivity home = home();
        await(() -> !ShadowLog.getLogsForTag("1").isEmpty());
        assertEquals("验证失败，请重新登陆", ShadowLog.getLogsForTag("1").get(0).msg);
        // With no reply to show, the adapter stays null, yet the find-car tile must still
        // navigate.
        assertNull(((ViewPager) ((ViewGroup) home.findViewById(R.id.cycleView)).getChildAt(0)).getAdapter());
        home.findViewById(R.id.rll_find_car).performClick();
        assertEquals(FindCarActivity.class.getName(), next(home));
    }

    @Test
    @Config(shadows = NingboGeocoder.class)
    public void locationFixIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and a last known GPS fix are set before the screen is built, because the
        // screen reads them during start-up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.8683);
        fix.setLongitude(121.544);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        home();
        // Idling the main looper runs the posted work that geocodes the fix and writes the
        // preferences. The doubles come back as their string forms, for example 29.8683 becomes
        // "29.8683".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("浙江省", pref("province"));
        assertEquals("宁波市", pref("city_poi"));
        assertEquals("鄞州区", pref("district"));
        assertEquals("浙江省宁波市鄞州区天童南路588号", pref("addr"));
        assertEquals("29.8683", pref("lat"));
        assertEquals("121.544", pref("lon"));
    }

    @Test
    public void referenceDataIsStoredAtStart() throws Exception {
        // No activity is built here: the area, car type and car length data are saved when the app
        // starts, so the test only waits until all three preferences are non-empty.
        await(() -> !pref("area").isEmpty() && !pref("car_type").isEmpty() && !pref("car_length").isEmpty());
        assertTrue(MyApplication.isfirst);
        assertEquals("浙江省", new JSONObject(pref("area")).getJSONArray("areas").getJSONObject(0).getString("province_name"));
        assertTrue(new JSONObject(pref("car_type")).getJSONArray("cats").length() > 0);
        assertTrue(new JSONObject(pref("car_length")).getJSONArray("lengths").length() > 0);
        DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
        // The saved area data also fills the local city table, which is checked both by name and
        // by numeric id.
        assertEquals("330200", db.querycityByname("宁波市").getAddr_id());
        assertEquals("上海市", db.querycityById(310100).getAddr());
    }

    @Test
    public void gatedTilesAskForLoginUntilLoggedIn() {
        MainActivity home = home();
        // Login screen "type" extras expected for each gated tile, in GATED_TILES order.
        int[] types = {1, 2, 4, 5, 6};
        for (int i = 0; i < GATED_TILES.length; i++) {
            home.findViewById(GATED_TILES[i]).performClick();
            // Each gated click shows one toast, so after click i the count is i+1, ending at 5
            // before sign-in.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("type", 0));
        }
        // The find-car tile is not gated and shows no toast, before or after sign-in.
        home.findViewById(R.id.rll_find_car).performClick();
        assertEquals(FindCarActivity.class.getName(), next(home));

        signIn("13800000001");
        Class<?>[] targets = {DeliverActivity.class, MainFragmentActivity.class, AddFamiliarCarActivity.class,
                PersonalCenterActivity.class, NotifyListActivity.class};
        for (int i = 0; i < GATED_TILES.length; i++) {
            home.findViewById(GATED_TILES[i]).performClick();
            assertEquals(targets[i].getName(), next(home));
        }
        home.findViewById(R.id.rll_find_car).performClick();
        assertEquals(FindCarActivity.class.getName(), next(home));
        // Still 5: once signed in, no tile shows the login toast.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void backOnceWarnsAndTheWarningLapsesAfterTwoSeconds() throws Exception {
        MainActivity home = home();
        // A single Back press must only warn; isFinishing stays false.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2200 ms is longer than the two-second window, so the exit flag has been cleared before
        // the next press.
        Thread.sleep(2200);
        // the flag has been reset, so this press warns again instead of exiting
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        Thread.sleep(2200); // lets this press's flag lapse too, so no later Back in this JVM exits it
    }
}
