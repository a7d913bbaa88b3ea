/*
 * Exercises the truck search: FindCarActivity picks a route, a truck type and a length and passes
 * them as string extras to FindCarListActivity, which pages its results with pull-to-refresh and
 * reloads when the header cities, the swap button or the filter popup change. Rows open
 * FindCarListInfoActivity, and calling a driver needs the CALL_PHONE permission. Pickers are
 * driven by list position through pickCity and pick, so each expected text and id follows from the
 * order of the reference lists. Before each test the three reference lists must already be in the
 * preferences and a position is stored.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.DeliverActivity;
import com.peltaza.owner.main.activity.FindCarActivity;
import com.peltaza.owner.main.activity.FindCarListActivity;
import com.peltaza.owner.main.activity.FindCarListInfoActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FindTrucksTest extends AppTestBase {
    /**
     * The tests choose provinces, cities, types and lengths by position in popups, so they wait
     * until the area, car_type and car_length preferences hold data before any screen opens.
     */
    @Before
    public void referenceDataAndPosition() {
        await(() -> !StringUtil.isEmpty(pref("area")) && !StringUtil.isEmpty(pref("car_type")) && !StringUtil.isEmpty(pref("car_length")));
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "lat", "29.868336");
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "lon", "121.543990");
    }

    /**
     * Traced picks: province 0 city 1 shows 浙江省宁波市 and sends the city name with id 330200;
     * province 1 city 0 sends 上海市 with 310100; type position 1 shows 平板车 and sends id 2; length
     * position 3 shows 9.6 and sends id 4. The extras carry names and ids, not positions.
     */
    @Test
    public void pickedRouteTypeAndLengthOpenTheList() {
        FindCarActivity find = Robolectric.buildActivity(FindCarActivity.class).setup().get();
        pickCity(find, R.id.tv_find_start, 0, 1);
        assertEquals("浙江省宁波市", text(find, R.id.tv_find_start));
        pickCity(find, R.id.tv_find_end, 1, 0);
        assertEquals("上海市上海市", text(find, R.id.tv_find_end));
        find.findViewById(R.id.tv_find_car_type).performClick();
        pick(popup().getContentView(), R.id.gv_deliver_cats, 1);
        assertEquals("平板车", text(find, R.id.tv_find_car_type));
        find.findViewById(R.id.tv_find_car_length).performClick();
        assertFalse(find.isFinishing());
        pick(popup().getContentView(), R.id.gv_deliver_cats, 3);
        assertEquals("9.6", text(find, R.id.tv_find_car_length));
        find.findViewById(R.id.btn_findcar).performClick();
        Intent search = shadowOf(find).getNextStartedActivity();
        assertEquals(FindCarListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("宁波市 上海市 330200 310100 2 4", search.getStringExtra("start") + " " + search.getStringExtra("end") + " "
                + search.getStringExtra("origin_city_id") + " " + search.getStringExtra("destination_city_id") + " "
                + search.getStringExtra("truck_cat_id") + " " + search.getStringExtra("truck_length_id"));
    }

    /**
     * With "0" in every extra the list is expected to hold eleven trucks: ten on page 1 and one on
     * page 2. A pull-down goes back to page 1's ten, and the next pull-up must give eleven again
     * rather than twenty-one. A third pull-up finds an empty page, toasts no-more and leaves the
     * count at eleven; a pull-down after that must turn pull-up back on (Mode.BOTH).
     */
    @Test
    public void listPagesUpToTheEndAndReloads() {
        FindCarListActivity list = open("0", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 10);
        View first = row(rows, 0);
        assertEquals("张伟", text(first, R.id.tv_find_list_driver));
        assertEquals("厢式货车", text(first, R.id.tv_find_list_cartype));
        assertEquals("1.1  km", text(first, R.id.tv_find_list_distance));
        // The first truck's fourth star is full and its fifth empty, and its car-auth badge is
        // shown; drawable() reports the resource each image was made from.
        assertEquals(R.drawable.ic_star_evaluate_full, drawable(first, R.id.ll_star4));
        assertEquals(R.drawable.ic_star_evaluate_empty, drawable(first, R.id.ll_star5));
        assertEquals(R.drawable.ic_findcar_car_auth, drawable(first, R.id.iv_find_auth_car));
        pull(list, R.id.lv_find_list, true);
        await(() -> count(rows) == 11);
        pull(list, R.id.lv_find_list, false);
        await(() -> count(rows) == 10);
        pull(list, R.id.lv_find_list, true);
        await(() -> count(rows) == 11); // page 2's truck once, not on top of the earlier pages
        rows.performItemClick(row(rows, 10), 11, 11);
        // The eleventh data row, tapped, must start the detail with the "id" extra "10".
        assertEquals("10", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
        pull(list, R.id.lv_find_list, true);
        await(() -> list.getString(R.string.order_list_nomore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, count(rows));
        pull(list, R.id.lv_find_list, false);
        await(() -> count(rows) == 10);
        assertEquals(Mode.BOTH, ((PullToRefreshListView) list.findViewById(R.id.lv_find_list)).getMode());
    }

    /**
     * A header pick after paging must reload from page 1 with only the matching trucks: the start
     * city cuts eleven rows to three, the end city to two. A pull-up then ends paging at once, and
     * choosing country-wide for the end widens to three again with pull-up turned back on.
     */
    @Test
    public void aNewPickAfterPagingShowsOnlyItsOwnTrucksAndPagesAgain() {
        FindCarListActivity list = open("0", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 10);
        pull(list, R.id.lv_find_list, true);
        await(() -> count(rows) == 11);
        pickCity(list, R.id.tv_find_list_start, 0, 1);
        await(() -> count(rows) == 3); // 宁波市: trucks 1, 2 and 5
        pickCity(list, R.id.tv_find_list_end, 3, 1);
        assertEquals("宁波市 苏州市", text(list, R.id.tv_find_list_start) + " " + text(list, R.id.tv_find_list_end));
        await(() -> count(rows) == 2);
        pull(list, R.id.lv_find_list, true);
        await(() -> list.getString(R.string.order_list_nomore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(rows));
        list.findViewById(R.id.tv_find_list_end).performClick();
        popup().getContentView().findViewById(R.id.tv_pop_find_car_country).performClick();
        await(() -> count(rows) == 3);
        assertEquals(Mode.BOTH, ((PullToRefreshListView) list.findViewById(R.id.lv_find_list)).getMode());
    }

    /**
     * Origin 110100 matches no truck: the adapter is set, it holds zero data rows and the empty
     * view is shown.
     */
    @Test
    public void nothingMatchingShowsTheEmptyView() {
        FindCarListActivity list = open("110100", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> rows.getAdapter() != null);
        assertEquals(0, count(rows));
        assertTrue(list.findViewById(R.id.tv_empty).isShown());
    }

    /**
     * Header changes narrow step by step: start 330200 gives three rows, country-wide start ten,
     * end 杭州市 eight, and the swap button exchanges the two texts and gives two. The filter popup
     * opens with the header's start city; picking 宁波市 and 平板车 and confirming closes it and leaves
     * one row. Adding length position 1 leaves none, and cancel closes the popup.
     */
    @Test
    public void headerAndFilterRefineTheList() {
        FindCarListActivity list = open("330200", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 3);
        list.findViewById(R.id.tv_find_list_start).performClick();
        popup().getContentView().findViewById(R.id.tv_pop_find_car_country).performClick();
        assertEquals("全国", text(list, R.id.tv_find_list_start));
        await(() -> count(rows) == 10);
        pickCity(list, R.id.tv_find_list_end, 0, 0);
        assertEquals("杭州市", text(list, R.id.tv_find_list_end));
        await(() -> count(rows) == 8);
        list.findViewById(R.id.iv_find_list_change).performClick();
        assertEquals("杭州市 全国", text(list, R.id.tv_find_list_start) + " " + text(list, R.id.tv_find_list_end));
        await(() -> count(rows) == 2);

        // The filter popup is held in a local because opening its type or length picker makes that
        // picker the latest popup, so popup() no longer returns the filter.
        PopupWindow filter = openFilter(list);
        assertEquals("杭州市", text(filter.getContentView(), R.id.tv_pop_find_car_filter_start));
        pickCity(filter.getContentView(), R.id.tv_pop_find_car_filter_start, 0, 1);
        assertEquals("浙江省宁波市", text(filter.getContentView(), R.id.tv_pop_find_car_filter_start));
        filter.getContentView().findViewById(R.id.tv_pop_find_car_filter_car_type).performClick();
        pick(popup().getContentView(), R.id.gv_deliver_cats, 1);
        assertEquals("平板车", text(filter.getContentView(), R.id.tv_pop_find_car_filter_car_type));
        filter.getContentView().findViewById(R.id.tv_pop_find_car_filter_sure).performClick();
        assertFalse(filter.isShowing());
        await(() -> count(rows) == 1);
        assertEquals("李强", text(row(rows, 0), R.id.tv_find_list_driver));

        filter = openFilter(list);
        filter.getContentView().findViewById(R.id.tv_pop_find_car_filter_car_length).performClick();
        pick(popup().getContentView(), R.id.gv_deliver_cats, 1);
        filter.getContentView().findViewById(R.id.tv_pop_find_car_filter_sure).performClick();
        await(() -> count(rows) == 0);
        filter = openFilter(list);
        filter.getContentView().findViewById(R.id.tv_pop_find_car_filter_cancle).performClick();
        assertFalse(filter.isShowing());
    }

    /**
     * The detail of the first truck is checked as one joined string, plus its people-auth badge
     * and fourth star.
     */
    @Test
    public void rowOpensTheDriverDetail() {
        FindCarListInfoActivity info = openDetail();
        assertEquals("浙B12345 浙江省 宁波市 1.1km 厢式货车 6.8米 10吨", text(info, R.id.tv_find_list_info_licence) + " "
                + text(info, R.id.tv_find_list_info_where) + " " + text(info, R.id.tv_find_list_info_dintance) + " "
                + text(info, R.id.tv_find_list_info_cartype) + " " + text(info, R.id.tv_find_list_info_car_length) + " "
                + text(info, R.id.tv_find_list_info_weight));
        // The content root is used because drawable() looks images up from a View, not an
        // activity.
        View root = info.findViewById(android.R.id.content);
        assertEquals(R.drawable.ic_findcar_people_auth, drawable(root, R.id.iv_find_car_info_people_auth));
        assertEquals(R.drawable.ic_star_evaluate_full, drawable(root, R.id.ll_star4));
    }

    /**
     * Two screens are checked: the list's second row and the detail of the first truck, each
     * opened separately. Before the grant, each tap only requests CALL_PHONE; after
     * grantPermissions the same taps start ACTION_CALL with each driver's number, and the publish
     * button opens DeliverActivity.
     */
    @Test
    public void callButtonsAskForTheRightThenDialTheDriverAndPublishOpensDeliver() {
        FindCarListActivity list = open("0", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 10);
        FindCarListInfoActivity info = openDetail();
        row(rows, 1).findViewById(R.id.tv_find_list_call).performClick();
        info.findViewById(R.id.btn_find_list_info_calldriver).performClick();
        for (Activity screen : new Activity[] {list, info}) {
            // Robolectric records a permission request as a started activity with the platform's
            // request-permissions action, and the permission itself as the last one requested.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(rows, 1).findViewById(R.id.tv_find_list_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000005", call.getAction() + " " + call.getData());

        info.findViewById(R.id.btn_find_list_info_calldriver).performClick();
        call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000001", call.getAction() + " " + call.getData());
        info.findViewById(R.id.btn_find_list_info_pushcats).performClick();
        assertEquals(DeliverActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The detail is only created, never started, so its reply can still be pending when it is
     * destroyed; draining the looper afterwards delivers it, and the test passes only if handling
     * it on the destroyed screen does not throw.
     */
    @Test
    public void leavingTheDetailBeforeItsReplyIsQuiet() throws InterruptedException {
        FindCarListActivity list = open("0", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 10);
        rows.performItemClick(row(rows, 0), 1, 1);
        ActivityController<FindCarListInfoActivity> detail = Robolectric.buildActivity(FindCarListInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).create();
        detail.get().onBackPressed();
        detail.destroy();
        drainReplies(); // a reply landing on the destroyed screen would throw here
    }

    /**
     * Opens its own list, taps the first row and checks that the intent carries id "1" and an
     * "item" extra of "1.1", the same figure the first row shows as its distance, then waits until
     * the detail has filled in the driver.
     */
    private FindCarListInfoActivity openDetail() {
        FindCarListActivity list = open("0", "0", "0", "0");
        ListView rows = list(list, R.id.lv_find_list);
        await(() -> count(rows) == 10);
        rows.performItemClick(row(rows, 0), 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("1 1.1", intent.getStringExtra("id") + " " + intent.getStringExtra("item"));
        FindCarListInfoActivity info = Robolectric.buildActivity(FindCarListInfoActivity.class, intent).setup().get();
        await(() -> "张伟".equals(text(info, R.id.tv_find_list_info_driver)));
        return info;
    }

    /**
     * Builds the list screen with the four filter extras as strings, the form FindCarActivity
     * sends them in; setup() takes it through create, start, resume and visible.
     */
    private static FindCarListActivity open(String origin, String destination, String category, String length) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindCarListActivity.class)
                .putExtra("origin_city_id", origin).putExtra("destination_city_id", destination)
                .putExtra("truck_cat_id", category).putExtra("truck_length_id", length);
        return Robolectric.buildActivity(FindCarListActivity.class, intent).setup().get();
    }

    private static PopupWindow openFilter(Activity list) {
        // The filter bar's tap shows the popup, which is returned while it is still the latest
        // one.
        list.findViewById(R.id.rll_find_car_filter).performClick();
        return popup();
    }

    /** Taps the field, then the province and the city in the popup it opens. */
    private static void pickCity(Object parent, int field, int province, int city) {
        // The parent is either an activity or a popup's content view; resolving the activity to
        // its content root lets one findViewById call serve both.
        View root = parent instanceof Activity ? ((Activity) parent).findViewById(android.R.id.content) : (View) parent;
        root.findViewById(field).performClick();
        View popup = popup().getContentView();
        // The city pick reads the city list's adapter after the province tap has run, so its
        // positions are those of the province just picked.
        pick(popup, R.id.lv_deliver_sheng, province);
        pick(popup, R.id.lv_deliver_shi, city);
    }

    private static void pick(View parent, int listId, int position) {
        AdapterView<?> view = (AdapterView<?>) parent.findViewById(listId);
        // The item view is built from the adapter and the position is passed as both position and
        // id, which calls the list's item-click listener directly without any touch events.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static int drawable(View parent, int id) {
        // Returns the resource id the image's drawable was created from, via Robolectric's shadow,
        // so it can be compared with R.drawable constants.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
