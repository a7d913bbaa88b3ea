/*
 * Checks the shipper's in-progress and history order screens, and the server state behind them,
 * from first page load through shipment, receipt, rating and the route map. Each test signs in
 * through signedIn and resets FragmentTwo's paging fields. It then builds orders with server
 * calls: publish adds one, carried hands it to driver 1 and runs further steps, and status reads
 * its order_status. Screens are built with Robolectric, reached by a tab tap, a row tap whose
 * started intent is followed, or directly from an "order_num" extra. Because replies arrive
 * asynchronously, each check waits with await or awaitRows before asserting on rows, toasts or
 * labels.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.OrderDoInfoActivity;
import com.peltaza.owner.main.activity.OrderHistoryInfoActivity;
import com.peltaza.owner.main.activity.OrderMapInfoActivity;
import com.peltaza.owner.main.activity.OrderUndoInfoActivity;
import com.peltaza.owner.main.fragment.FragmentTwo;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Orders in progress, confirming shipment and receipt, history, rating the driver, the route map. */
public class OrdersInProgressTest extends AppTestBase {
    /**
     * List view ids of the in-progress and history tabs, passed to list, row, awaitRows and pull
     * to pick the list a check reads.
     */
    private static final int DO = R.id.lv_order_two, HISTORY = R.id.lv_order_three;
    private String token;

    /**
     * Runs before every test, so each test starts signed in as the same shipper mobile and on the
     * first page of the first list type.
     */
    @Before
    public void signedIn() {
        token = signIn("13700000009");
        // Left unreset, the last test's list type and page number would steer this test's first
        // load, so a fresh screen could ask for page 2 or the wrong tab.
        FragmentTwo.data_type = 0; // the fragment's state is static
        FragmentTwo.page = 1;
    }

    /**
     * The delivery date is always two days after today, so the order is never in the past. The
     * latitudes and longitudes become the map's start and end markers. The id is read from
     * order.id, and a reply without "order" throws instead of returning null.
     */
    private String publish() {
        return post("/index.php/api/goodsOrder/add", "access_token", token, "delivery_date", LocalDate.now().plusDays(2).toString(),
                "goods_name", "钢材", "origin_province_name", "浙江省", "origin_city_name", "宁波市", "origin_detailed_address", "北仑港",
                "destination_province_name", "上海市", "destination_city_name", "上海市", "destination_detailed_address", "浦东仓库",
                "consignee", "李四", "consignee_phone", "13800000002", "truck_category_name", "厢式货车", "length", "6.8",
                "origin_latitude", "29.94", "origin_longitude", "121.87", "destination_latitude", "31.22", "destination_longitude", "121.54")
                .getAsJsonObject("order").get("id").getAsString();
    }

    /** An order given to driver 1 (status 10), then the given calls as shipper or driver ("doShipped", a driverApi path). */
    private String carried(String... calls) {
        // Every carried order starts as a fresh publish, so its id is new and only the given calls
        // change its status.
        String id = publish();
        // The grab call runs first as an argument: driver 1 grabs the order, and the
        // driver_receive_order id in that reply is the receive_id the shipper confirms, leaving
        // the order with driver 1 as carrier.
        post("/index.php/api/shipper/confirmDriverReceiveOrder", "access_token", token, "receive_id", post("/index.php/driverApi/goodsOrder/grab",
                "driver_id", "1", "goods_order_id", id).getAsJsonObject("driver_receive_order").get("id").getAsString());
        // A call starting with "/" is posted as it stands, and any other is appended to the
        // shipper goodsOrder path, so "doShipped" becomes "/index.php/api/goodsOrder/doShipped".
        // Every call carries the token, driver 1 and the order id, in the order given.
        for (String call : calls) {
            post(call.startsWith("/") ? call : "/index.php/api/goodsOrder/" + call, "access_token", token, "driver_id", "1", "goods_order_id", id);
        }
        return id;
    }

    /**
     * Reads the server's status as a string. The tests see it go from "10" after carried() to "20"
     * after shipment and to "30" after receipt.
     */
    private String status(String id) {
        return post("/index.php/api/goodsOrder/getStartedOrderInfo", "access_token", token, "goods_order_id", id)
                .getAsJsonObject("order").get("order_status").getAsString();
    }

    /**
     * For tests that never need to pause and resume the screen, so only the activity is kept.
     */
    private static MainFragmentActivity tab(int tabId) {
        return tabs(tabId).get();
    }

    /** The orders screen on the tab tabId; pause and resume it to come back to it. */
    private static ActivityController<MainFragmentActivity> tabs(int tabId) {
        // setup() takes the activity through create, start and resume. The tab click then switches
        // lists before the caller waits for rows.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        controller.get().findViewById(tabId).performClick();
        return controller;
    }

    /**
     * Waits until the list holds exactly rows entries, so it serves both when a list grows by
     * paging and when it shrinks after a reload or receipt.
     */
    private static void awaitRows(Activity host, int id, int rows) {
        await(() -> count(list(host, id)) == rows);
    }

    private static View row(Activity host, int id, int position) {
        // position counts data rows from 0, unlike open below, whose n counts the pull header as
        // position 0.
        return row(list(host, id), position);
    }

    /** Taps list row n (0 is the pull header) and builds the screen it starts. */
    private static <T extends Activity> T open(Activity host, int id, int n, Class<T> screen) {
        // The click passes n as both position and id. The list's item handler then starts a detail
        // activity, which the shadow records and getNextStartedActivity hands back.
        list(host, id).performItemClick(null, n, n);
        // The detail is built from that recorded intent, so it receives exactly the extras the
        // list put in. An example is the "order_num" checked in the first test.
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T screen(Class<T> screen, String id) {
        // Opens a detail without going through a list; "order_num" is the extra every detail
        // screen here is given.
        return Robolectric.buildActivity(screen, new Intent().putExtra("order_num", id)).setup().get();
    }

    private static OrderDoInfoActivity loaded(String id) {
        OrderDoInfoActivity info = screen(OrderDoInfoActivity.class, id);
        // The driver label is empty until the order reply is shown, so waiting for text means
        // later clicks act on a loaded order.
        await(() -> !text(info, R.id.tv_order_do_list_driver).isEmpty());
        return info;
    }

    @Test
    public void inProgressPagesAndOpensTheTappedOrder() {
        // Eleven orders are one more than the ten the first page shows, so a pull-up must add
        // exactly one row.
        for (int i = 0; i < 11; i++) {
            carried();
        }
        ActivityController<MainFragmentActivity> controller = tabs(R.id.tv_order_tab_do);
        MainFragmentActivity host = controller.get();
        awaitRows(host, DO, 10);
        // Rows are newest first, so the eleventh order carried is row 0, and its driver is driver
        // 1, who grabbed it.
        assertEquals("订单号11 张伟", text(row(host, DO, 0), R.id.tv_order_do_num) + " " + text(row(host, DO, 0), R.id.tv_order_do_driver));
        // The first adapter is kept because a pull-down reload leaves the count at 10. Only a new
        // adapter instance shows that the reload has happened.
        ListAdapter firstLoad = list(host, DO).getAdapter();
        pull(host, DO, false);
        await(() -> list(host, DO).getAdapter() != firstLoad);
        assertEquals(10, count(list(host, DO))); // page 1 again, not appended
        // A pull with true loads the next page, growing the list from 10 to 11 rows.
        pull(host, DO, true);
        awaitRows(host, DO, 11);
        // With the header at position 0, n = 11 is the eleventh data row, the oldest order, whose
        // id is "1".
        OrderDoInfoActivity info = open(host, DO, 11, OrderDoInfoActivity.class);
        assertEquals("1", info.getIntent().getStringExtra("order_num"));
        await(() -> text(info, R.id.tv_order_do_state_info).equals("司机未取货"));
        assertEquals("车牌:浙B12345 车型:厢式货车", text(info, R.id.tv_order_do_list_distance) + " " + text(info, R.id.tv_order_do_list_car_type));
        // Without the CALL_PHONE permission the first tap only requests it. The tap after granting
        // it starts the dial, which is why the same view is clicked twice.
        info.findViewById(R.id.iv_order_do_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.iv_order_do_call).performClick();
        assertEquals("tel:13900000001", shadowOf(info).getNextStartedActivity().getDataString()); // the carrier, driver 1
        // The time mark for order placement is shown for an order still waiting for pickup.
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_order_info_place_order_time).getVisibility());
        controller.pause().resume(); // back from the order: page 1 again, each order once
        // The resume reloads the first page, so the count falls back from 11 to 10 rather than
        // staying at 11 or doubling.
        awaitRows(host, DO, 10);
        // Shared check: first page of 10, 11 orders in all, including a failed load part way.
        pageToTheEndAndThroughAFailure(host, DO, 10, 11);
    }

    @Test
    public void detailConfirmsShippedThenReceived() {
        String id = carried();
        // In the detail, one button carries the shipment and receipt action, and its label follows
        // the order's status.
        TextView button = (TextView) loaded(id).findViewById(R.id.btn_order_do_map_line);
        assertEquals("确认发货", button.getText().toString());
        button.performClick();
        // Both the new label and the success toast must appear, as the label alone could change
        // before the reply's toast.
        await(() -> "确认收货".equals(button.getText().toString()) && "确认发货成功".equals(ShadowToast.getTextOfLatestToast()));
        button.performClick();
        await(() -> "已经收获".equals(button.getText().toString()));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // After receipt the button stays on its final label and no longer accepts taps.
        assertFalse(button.isClickable());
        assertEquals("30", status(id));
    }

    @Test
    public void rowConfirmsShippedThenReceivedAndTheOrderMovesToHistory() {
        // Two orders, so after the receipt one row must remain. The second, newer order is row 0.
        carried();
        String id = carried();
        MainFragmentActivity host = tab(R.id.tv_order_tab_do);
        awaitRows(host, DO, 2);
        // With only 2 orders the first page already holds everything, so a pull-up can only answer
        // with the no-more toast.
        pull(host, DO, true);
        awaitToast(host.getString(R.string.order_list_nomore));
        // No permission is granted in this test, so the row's call button only requests
        // CALL_PHONE.
        row(host, DO, 0).findViewById(R.id.iv_order_do_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        row(host, DO, 0).findViewById(R.id.btn_order_do_sure).performClick();
        awaitToast("确认发货成功");
        // The row's shipment tap moved the server status to "20" before the row's label is read.
        assertEquals("20", status(id));
        assertEquals("确认收货", text(row(host, DO, 0), R.id.btn_order_do_sure));
        row(host, DO, 0).findViewById(R.id.btn_order_do_sure).performClick();
        // Receipt removes the received order from the list, leaving the other order as the single
        // row.
        awaitRows(host, DO, 1); // the other order, once
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        host.findViewById(R.id.tv_order_tab_history).performClick();
        // The received order now shows on the history tab as its only row.
        awaitRows(host, HISTORY, 1);
    }

    @Test
    public void arrivedOrderIsReceivedFromTheDetailAndFromTheRow() {
        // Shipped and then reported as arrived by driver 1, so the order already waits for receipt
        // when the detail opens.
        String id = carried("doShipped", "/index.php/driverApi/goodsOrder/arrive");
        OrderDoInfoActivity info = loaded(id);
        assertEquals("确认收货", text(info, R.id.btn_order_do_map_line));
        // The arrival time mark is shown once the driver has reported arrival.
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_order_info_sure_arrive_time).getVisibility());
        info.findViewById(R.id.btn_order_do_map_line).performClick();
        await(() -> "已经收获".equals(text(info, R.id.btn_order_do_map_line)));
        assertEquals("30", status(id));
        // The first order is already received, so only this second one shows in the in-progress
        // list.
        String second = carried("doShipped", "/index.php/driverApi/goodsOrder/arrive");
        MainFragmentActivity host = tab(R.id.tv_order_tab_do);
        awaitRows(host, DO, 1);
        assertEquals("确认收货", text(row(host, DO, 0), R.id.btn_order_do_sure));
        row(host, DO, 0).findViewById(R.id.btn_order_do_sure).performClick();
        awaitRows(host, DO, 0);
        assertEquals("30", status(second));
        host.findViewById(R.id.tv_order_tab_history).performClick();
        // Both received orders are now history.
        awaitRows(host, HISTORY, 2);
    }

    @Test
    public void refusedShipmentKeepsTheStatus() {
        String id = carried();
        OrderDoInfoActivity info = loaded(id);
        // The stored token is replaced after the detail has loaded, so only the shipment tap uses
        // the expired one.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "expired");
        info.findViewById(R.id.btn_order_do_map_line).performClick();
        // Any toast is enough to show that the reply arrived. The checks after it show that
        // neither the label nor the server status moved.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("确认发货", text(info, R.id.btn_order_do_map_line));
        assertEquals("10", status(id));
    }

    @Test
    public void historyListsFinishedAndCancelledOrders() {
        // Nine cancelled orders, one finished and one more cancelled make 11 history orders, so
        // the first page holds 10 and the newest, cancelled order is row 0.
        for (int i = 0; i < 9; i++) {
            post("/index.php/api/goodsOrder/cancelGoodsOrder", "access_token", token, "goods_order_id", publish());
        }
        carried("doShipped", "doFinish");
        post("/index.php/api/goodsOrder/cancelGoodsOrder", "access_token", token, "goods_order_id", publish());
        ActivityController<MainFragmentActivity> controller = tabs(R.id.tv_order_tab_history);
        MainFragmentActivity host = controller.get();
        awaitRows(host, HISTORY, 10);
        assertEquals("已取消的订单", text(row(host, HISTORY, 0), R.id.tv_order_do_num));
        // Rebinding a row into a view already used by another row checks that every field is
        // overwritten, not left from the earlier binding.
        View reused = list(host, HISTORY).getAdapter().getView(1, row(host, HISTORY, 1), null); // row 0 in row 1's view
        // The number text plus " " plus the category comes out as "已取消的订单 ", so the category field
        // of a cancelled order is empty.
        assertEquals("已取消的订单 ", text(reused, R.id.tv_order_do_num) + " " + text(reused, R.id.tv_order_do_catname));
        // Position 1 is the first data row, the last cancelled order. Position 2 below is the
        // order carried through doFinish.
        OrderHistoryInfoActivity closed = open(host, HISTORY, 1, OrderHistoryInfoActivity.class);
        await(() -> text(closed, R.id.tv_order_history_state).equals("订单已经取消"));
        // A cancelled order shows neither the driver block nor the map link.
        assertEquals(View.GONE, closed.findViewById(R.id.rl_order_history_driver_info).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.rl_order_history_show_map_info).getVisibility());
        OrderHistoryInfoActivity done = open(host, HISTORY, 2, OrderHistoryInfoActivity.class);
        await(() -> text(done, R.id.tv_order_history_state).equals("订单已经完成"));
        done.findViewById(R.id.rl_order_history_show_map_info).performClick();
        // The finished order's map row starts the route map screen.
        assertEquals(OrderMapInfoActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        pull(host, HISTORY, true);
        awaitRows(host, HISTORY, 11);
        // The pull-up had reached 11 rows, so getting back to 10 shows the resume reloaded page 1.
        controller.pause().resume(); // back from an order: page 1 again, each order once
        awaitRows(host, HISTORY, 10);
        pageToTheEndAndThroughAFailure(host, HISTORY, 10, 11);
    }

    @Test
    public void ratingTheDriverUpdatesHisRank() {
        // The order is carried through shipment and finish, so it is complete and can be rated.
        String id = carried("doShipped", "doFinish");
        OrderHistoryInfoActivity info = screen(OrderHistoryInfoActivity.class, id);
        await(() -> text(info, R.id.tv_order_history_state).equals("订单已经完成"));
        // The history detail labels the plate differently from the in-progress detail, which reads
        // "车牌:".
        assertEquals("车牌  浙B12345", text(info, R.id.tv_order_do_list_car_type));
        info.findViewById(R.id.iv_order_do_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.iv_order_do_call).performClick();
        assertEquals("tel:13900000001", shadowOf(info).getNextStartedActivity().getDataString());
        info.findViewById(R.id.btn_order_history_pingjia).performClick();
        // The rating button opens a popup, not a new activity, so it is read through the popup
        // helper.
        PopupWindow popup = popup();
        assertEquals("张伟 车牌 浙B12345", text(popup.getContentView(), R.id.tv_order_history_evaluate_driver_name) + " "
                + text(popup.getContentView(), R.id.tv_order_history_evaluate_car_license));
        // Tapping the first star gives a rating of 1, the value used in the rank below.
        popup.getContentView().findViewById(R.id.iv_order_history_evaluate_star1).performClick();
        popup.getContentView().findViewById(R.id.btn_order_history_evaluate_commit).performClick();
        // The popup closes only once the rating reply has been handled, so the toast after it is
        // the rating's own.
        await(() -> !popup.isShowing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Driver 1 had 8 points from 2 ratings: (8 + 1) / 3.
        assertEquals("3", post("/index.php/api/goodsOrder/getHistoryOrderInfo", "access_token", token, "goods_order_id", id)
                .getAsJsonObject("order").get("driver_rank").getAsString());
    }

    @Test
    public void detailsRefusedByTheServerCloseTheirSpinnerAndSaySo() {
        String id = publish();
        // With the token expired before any screen opens, every detail's first load is refused.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "expired");
        Activity info = null;
        for (Class<? extends Activity> detail : Arrays.asList(OrderUndoInfoActivity.class, OrderDoInfoActivity.class,
                OrderHistoryInfoActivity.class)) {
            // Clearing toasts before each screen means awaitToast can only match the failure of
            // the screen just built.
            ShadowToast.reset();
            info = screen(detail, id);
            // The latest dialog is the loading spinner this screen just showed. It must be gone
            // once the failure is reported.
            Dialog wait = ShadowDialog.getLatestDialog();
            awaitToast(info.getString(R.string.data_load_fail));
            assertFalse(wait.isShowing());
        }
        // After the loop, info is the history detail. Its order never loaded, so the rating tap
        // must open nothing.
        info.findViewById(R.id.btn_order_history_pingjia).performClick();
        assertNull(popup()); // no rating before the order has loaded
    }

    @Test
    public void leavingTheDetailBeforeItsReplyIsSafe() throws InterruptedException {
        // Only create() runs, so the detail has sent its request but never resumed before it is
        // closed.
        ActivityController<OrderDoInfoActivity> controller = Robolectric.buildActivity(OrderDoInfoActivity.class,
                new Intent().putExtra("order_num", carried())).create();
        controller.get().findViewById(R.id.iv_back).performClick();
        controller.destroy();
        // The test passes if delivering the reply after destroy() throws nothing.
        drainReplies(); // the reply lands on the closed screen
    }

    @Test
    public void mapShowsStartEndAndTheDriversTrack() {
        String id = carried();
        // Two reported positions at latitudes 30.1 and 30.6, both at longitude 121.5. They come
        // back as the track's two points in that order.
        for (String latitude : new String[]{"30.1", "30.6"}) {
            post("/index.php/driverApi/goodsOrder/reportPosition", "driver_id", "1", "goods_order_id", id, "latitude", latitude, "longitude", "121.5");
        }
        OrderDoInfoActivity info = loaded(id);
        info.findViewById(R.id.rl_order_do_show_map_info).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The map screen gets the order id in an "id" extra, not in "order_num" like the detail
        // screens.
        assertEquals(id, intent.getStringExtra("id"));
        OrderMapInfoActivity map = Robolectric.buildActivity(OrderMapInfoActivity.class, intent).setup().get();
        // The label counts the reported positions, so "2个位置" shows both reports reached the
        // screen.
        await(() -> text(map, R.id.tv_order_map_track).startsWith("司机轨迹：2个位置"));
        // What the map holds (the map stand-in keeps it as given).
        AMap aMap = ((MapView) map.findViewById(R.id.map_order_info)).getMap();
        // The map object's markers, camera and polylines fields are read by reflection. Marker 0
        // is the start and marker 1 the end, as the titles check.
        List<MarkerOptions> markers = ReflectionHelpers.getField(aMap, "markers");
        assertEquals("起点 终点", markers.get(0).getTitle() + " " + markers.get(1).getTitle());
        LatLngBounds camera = ReflectionHelpers.getField(ReflectionHelpers.getField(aMap, "camera"), "bounds");
        // The camera bounds must take in both the start and the end marker, so the whole route
        // fits the view.
        assertTrue(camera.contains(markers.get(0).getPosition()) && camera.contains(markers.get(1).getPosition()));
        List<PolylineOptions> track = ReflectionHelpers.getField(aMap, "polylines");
        // Only the first polyline is compared, and it must hold the reported positions exactly as
        // sent.
        assertEquals(Arrays.asList(new LatLng(30.1, 121.5), new LatLng(30.6, 121.5)), track.get(0).getPoints());
    }
}
