/*
 * Checks the orders screen and its pending-order tab, the pending order detail with cancel, driver
 * notification, carrier choice and a refused token. Each test signs in with its own mobile. It
 * publishes orders through publish, which returns the server's new order id, and builds the
 * screens with Robolectric. Row taps and button taps are followed through the intent the shadow
 * recorded as started. detail opens the pending detail for an id and returns only once its
 * grab-count line is shown, so its callers act on a loaded order.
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
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.MainActivity;
import com.peltaza.owner.main.activity.OrderUndoInfoActivity;
import com.peltaza.owner.main.activity.OrderUndoPickDriverActivity;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The orders screen, pending orders, their detail and cancel, notifying drivers, choosing the carrier. */
public class PendingOrdersTest extends AppTestBase {
    /**
     * Fixed once at class load and shared by publish and the assertions, so the date sent and the
     * date expected on screen are the same string.
     */
    private static final String DELIVERY_DATE = LocalDate.now().plusDays(3).toString();

    /** Publishes an order as the shipper (a box truck of 6.8 m from Ningbo to Hangzhou) and returns its id. */
    private static String publish(String token, String goods) {
        // The order asks for a 6.8 m box truck and has its category, weight and remark set. The id
        // is read from order.id in the reply.
        return post("/index.php/api/goodsOrder/add", "access_token", token, "delivery_date", DELIVERY_DATE, "goods_name", goods,
                "origin_province_name", "浙江省", "origin_city_name", "宁波市", "origin_detailed_address", "北仑港",
                "destination_province_name", "浙江省", "destination_city_name", "杭州市", "destination_detailed_address", "西湖区",
                "consignee", "李四", "consignee_phone", "13800000009", "truck_category_name", "厢式货车", "length", "6.8",
                "goods_category_name", "日用品", "goods_weight", "2", "goods_remark", "轻放")
                .getAsJsonObject("order").get("id").getAsString();
    }

    private static OrderUndoInfoActivity detail(String orderId) {
        // The intent's component is set on the application context, and "order_num" carries the id
        // as the list would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderUndoInfoActivity.class).putExtra("order_num", orderId);
        OrderUndoInfoActivity detail = Robolectric.buildActivity(OrderUndoInfoActivity.class, intent).setup().get();
        // The grab-count line starts with "已有" only after the order reply is shown.
        await(() -> text(detail, R.id.tv_order_undo_indo_pickdriver).startsWith("已有"));
        return detail;
    }

    @Test
    public void homeOpensOrdersWithThreeTabs() {
        signIn("13700000001");
        // Home's order entry starts the orders screen, and that intent is built into the screen
        // itself.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rl_order).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), started.getComponent().getClassName());
        MainFragmentActivity orders = Robolectric.buildActivity(MainFragmentActivity.class, started).setup().get();
        // The pending list is the visible one when the screen opens.
        assertTrue(orders.findViewById(R.id.lv_order_one).isShown());
        orders.findViewById(R.id.tv_order_tab_do).performClick();
        // A tab tap shows its own list and hides the others.
        assertTrue(orders.findViewById(R.id.lv_order_two).isShown());
        assertFalse(orders.findViewById(R.id.lv_order_one).isShown());
        orders.findViewById(R.id.tv_order_tab_history).performClick();
        assertTrue(orders.findViewById(R.id.lv_order_three).isShown());
        // The back arrow finishes the orders screen.
        orders.findViewById(R.id.iv_back).performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void pendingOrdersPageOnPullUpAndReload() {
        String token = signIn("13700000002");
        // Orders "货物1" to "货物11" are one more than the first page of 10 shows.
        for (int i = 1; i <= 11; i++) {
            publish(token, "货物" + i);
        }
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity orders = controller.get();
        ListView listView = list(orders, R.id.lv_order_one);
        await(() -> count(listView) == 10);
        View first = row(listView, 0);
        assertEquals(DELIVERY_DATE, text(first, R.id.tv_order_move_time));
        // The delivery date is three days ahead, so the row shows three days left.
        assertEquals("剩余  3天", text(first, R.id.tv_order_left_time));
        // The newest order, "货物11", is row 0.
        assertEquals("货物  日用品 货物11", text(first, R.id.tv_order_cat_name));
        assertEquals("起点  宁波市", text(first, R.id.tv_order_start_addr));
        assertEquals("终点  杭州市", text(first, R.id.tv_order_end_addr));
        // Published after the list loaded, so "货物12" only shows once the resume reloads the list.
        publish(token, "货物12");
        controller.pause().resume();
        await(() -> text(row(listView, 0), R.id.tv_order_cat_name).endsWith("货物12"));
        // 12 orders with 10 shown, so the pull-up adds the last 2.
        pull(orders, R.id.lv_order_one, true);
        await(() -> count(listView) == 12);
        // The header count is added to the data index, so index 11 is the last, oldest order,
        // whose id is "1".
        listView.performItemClick(null, listView.getHeaderViewsCount() + 11, 0);
        assertEquals("1", shadowOf(orders).getNextStartedActivity().getStringExtra("order_num"));
        controller.pause().resume(); // back from the order: page 1 again, each order once
        // The resume after leaving the detail reloads page 1, so 12 rows fall back to 10.
        await(() -> count(listView) == 10);
        pull(orders, R.id.lv_order_one, true);
        await(() -> count(listView) == 12);
        // A pull-down reloads page 1 instead of appending, bringing 12 rows back to 10.
        pull(orders, R.id.lv_order_one, false);
        await(() -> count(listView) == 10);
        // Shared check: first page of 10, 12 orders in all, including a failed load.
        pageToTheEndAndThroughAFailure(orders, R.id.lv_order_one, 10, 12);
    }

    @Test
    public void detailShowsTheOrderAndCancelsIt() {
        String token = signIn("13700000003");
        // "钢材" is published first, so with newest first it is the second data row, clicked below
        // at header count + 1.
        String first = publish(token, "钢材");
        publish(token, "木材");
        MainFragmentActivity orders = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView listView = list(orders, R.id.lv_order_one);
        await(() -> count(listView) == 2);
        listView.performItemClick(null, listView.getHeaderViewsCount() + 1, 0);
        // The list starts the detail for a result, which is handed back at the receiveResult call.
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(first, started.intent.getStringExtra("order_num"));
        OrderUndoInfoActivity detail = Robolectric.buildActivity(OrderUndoInfoActivity.class, started.intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // No driver has grabbed this order yet, so the count is 0.
        await(() -> text(screen, R.id.tv_order_undo_indo_pickdriver).equals("已有 0 人接单，请选择承运人"));
        assertEquals("载货时间   " + DELIVERY_DATE, text(screen, R.id.tv_order_notperform_time));
        assertEquals("货物   钢材", text(screen, R.id.tv_order_notperform_name));
        assertEquals("起点   浙江省宁波市", text(screen, R.id.tv_order_notperform_startaddr));
        assertEquals("终点   浙江省杭州市", text(screen, R.id.tv_order_notperform_endaddr));
        assertEquals("所需车长   6.8", text(screen, R.id.tv_order_notperform_need_car_length));
        // The confirm button cancels the order on the server and finishes the detail with
        // RESULT_OK.
        detail.findViewById(R.id.tv_sure).performClick();
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("订单已取消 ", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return results on its own, so the detail's result is handed to the
        // orders screen. Its handler reloads the list without the cancelled order.
        shadowOf(orders).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        await(() -> count(listView) == 1 && text(row(listView, 0), R.id.tv_order_cat_name).endsWith("木材"));
        orders.findViewById(R.id.tv_order_tab_history).performClick();
        ListView history = list(orders, R.id.lv_order_three);
        await(() -> count(history) == 1);
        // The cancelled order moves to history and is labelled there as cancelled.
        assertEquals("已取消的订单", text(row(history, 0), R.id.tv_order_do_num));
    }

    @Test
    public void cancelRefusedOnceACarrierIsChosenKeepsTheOrder() {
        String token = signIn("13700000004");
        String order = publish(token, "钢材");
        // Driver 1 grabs the order, and the driver_receive_order id is what the shipper confirms
        // below.
        String grab = post("/index.php/driverApi/goodsOrder/grab", "driver_id", "1", "goods_order_id", order)
                .getAsJsonObject("driver_receive_order").get("id").getAsString();
        // The detail opens while no carrier is chosen, and the carrier is then confirmed on the
        // server behind it.
        OrderUndoInfoActivity detail = detail(order);
        post("/index.php/api/shipper/confirmDriverReceiveOrder", "access_token", token, "receive_id", grab);
        detail.findViewById(R.id.tv_sure).performClick();
        // The server refuses, and its message, shown with its trailing space, is the toast. The
        // detail does not finish.
        awaitToast("订单已有承运司机，不能取消 ");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void notifyDriversFromTheRowAndTheDetail() {
        String order = publish(signIn("13700000005"), "钢材");
        MainFragmentActivity orders = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView listView = list(orders, R.id.lv_order_one);
        await(() -> count(listView) == 1);
        // The row's notify button reports the number of drivers notified.
        row(listView, 0).findViewById(R.id.tv_order_notify_driver).performClick();
        awaitToast("已通知司机 1");
        // Cleared so the detail's notify must produce its own toast, not match the row's.
        ShadowToast.reset();
        OrderUndoInfoActivity detail = detail(order);
        View push = detail.findViewById(R.id.iv_order_notperform_push_cat);
        push.performClick();
        awaitToast("已通知司机 1");
        // After notifying, the detail's push button stops taking taps.
        assertFalse(push.isClickable());
    }

    @Test
    public void chooseTheCarrierAmongTheDriversWhoGrabbed() {
        String order = publish(signIn("13700000006"), "钢材");
        // Two drivers grab, so the detail counts 2 and the pick list shows 2 rows.
        post("/index.php/driverApi/goodsOrder/grab", "driver_id", "1", "goods_order_id", order);
        post("/index.php/driverApi/goodsOrder/grab", "driver_id", "2", "goods_order_id", order);
        OrderUndoInfoActivity detail = detail(order);
        assertEquals("已有 2 人接单，请选择承运人", text(detail, R.id.tv_order_undo_indo_pickdriver));
        detail.findViewById(R.id.rl_order_undo_pick_driver).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderUndoPickDriverActivity.class.getName(), started.getComponent().getClassName());
        OrderUndoPickDriverActivity pick = Robolectric.buildActivity(OrderUndoPickDriverActivity.class, started).setup().get();
        // Rows follow driver order, so row 0 is driver 1, the driver with plate 浙B12345 and the
        // dialled number.
        ListView drivers = list(pick, R.id.lv_pick_driver);
        await(() -> count(drivers) == 2);
        View first = row(drivers, 0);
        assertEquals("车牌:浙B12345", text(first, R.id.tv_order_pick_driver_car_license));
        first.findViewById(R.id.tv_order_pick_driver_car_call).performClick();
        // Without the permission the call only requests CALL_PHONE. After granting it, the second
        // tap dials.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(pick).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        first.findViewById(R.id.tv_order_pick_driver_car_call).performClick();
        assertEquals("tel:13900000001", shadowOf(pick).getNextStartedActivity().getData().toString());
        View sure = first.findViewById(R.id.tv_order_pick_driver_car_sure);
        sure.performClick();
        awaitToast("选择司机成功");
        // Once a driver is chosen, that row's choose button stops taking taps.
        assertFalse(sure.isClickable());
        // A new orders screen shows the chosen order has left the pending list and moved to the
        // in-progress one.
        MainFragmentActivity orders = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        ListView pending = list(orders, R.id.lv_order_one);
        await(() -> count(pending) == 0);
        orders.findViewById(R.id.tv_order_tab_do).performClick();
        ListView inProgress = list(orders, R.id.lv_order_two);
        await(() -> count(inProgress) == 1);
        PullToRefreshListView pullView = (PullToRefreshListView) pick.findViewById(R.id.lv_pick_driver);
        // Inside withoutServer the next load fails, so the pick list's refresh must report the
        // failure and stop.
        withoutServer(() -> {
            pullView.setRefreshing(false); // as a finger's pull-down leaves it
            // The pull-down reload then fails, showing the load-failure toast and leaving the list
            // not refreshing.
            pull(pick, R.id.lv_pick_driver, false);
            awaitToast(pick.getString(R.string.data_load_fail));
            assertFalse(pullView.isRefreshing());
        });
    }

    @Test
    public void expiredTokenOnTheListAsksToSignInAgain() {
        signIn("13700000007");
        // The stored token is replaced after signIn, so the orders screen's first load is refused.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "expired");
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        awaitToast("验证失败，重新登录");
        // The refusal also clears the application's signed-in flag.
        assertFalse(MyApplication.islogin);
    }
}
