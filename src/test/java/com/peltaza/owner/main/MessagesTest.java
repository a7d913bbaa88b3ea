/*
 * Tests NotifyListActivity against the stub server, which the tests drive directly with post().
 * publishAndGrab publishes an order as the signed-in shipper and has driver 1 grab it, which gives
 * two messages; confirming the driver adds a third. The tests check the newest-first order and
 * unread marks, that a tap marks a message read and opens the order, and the empty view. They also
 * check that an expired token shows a toast and clears MyApplication.islogin.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.NotifyListActivity;
import com.peltaza.owner.main.activity.OrderDoInfoActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class MessagesTest extends AppTestBase {
    /** Publishes an order as the shipper, has driver 1 grab it, and returns the order. */
    private static JsonObject publishAndGrab(String token) {
        // The delivery date is two days after today; the reply's "order" object supplies both the
        // id and the order number the tests compare against.
        JsonObject order = post("/index.php/api/goodsOrder/add", "access_token", token, "delivery_date", LocalDate.now().plusDays(2).toString(),
                "goods_name", "钢材", "origin_province_name", "浙江省", "origin_city_name", "宁波市", "origin_detailed_address", "北仑港",
                "destination_province_name", "上海市", "destination_city_name", "上海市", "destination_detailed_address", "浦东新区",
                "consignee", "王先生", "consignee_phone", "13900139000", "truck_category_name", "厢式货车", "length", "6.8")
                .getAsJsonObject("order");
        // Driver 1 grabbing the order adds the second message for the shipper.
        post("/index.php/driverApi/goodsOrder/grab", "driver_id", "1", "goods_order_id", order.get("id").getAsString());
        return order;
    }

    private static ListView rows(NotifyListActivity notify) {
        return list(notify, R.id.lv_notify_list);
    }

    private static ListAdapter messages(NotifyListActivity notify) {
        // The list holds header or footer views, so its adapter is a HeaderViewListAdapter; the
        // wrapped adapter holds only the messages, with index 0 the newest.
        return ((HeaderViewListAdapter) rows(notify).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void listsMessagesNewestFirst() {
        String sn = publishAndGrab(signIn("13800138000")).get("goods_order_sn").getAsString();
        NotifyListActivity notify = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        // Two messages: the publish and the grab.
        await(() -> messages(notify).getCount() == 2);
        View newest = messages(notify).getView(0, null, rows(notify));
        // The three fields are joined with "|" so that one assertion covers title, order number
        // and destination together.
        assertEquals("司机接单|订单号：" + sn + "|目的地：上海市", text(newest, R.id.tv_notify_title) + "|"
                + text(newest, R.id.tv_notify_order) + "|" + text(newest, R.id.tv_notify_destination));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tv_notify_unread).getVisibility());
        assertEquals("货源已发布", text(messages(notify).getView(1, null, rows(notify)), R.id.tv_notify_title));
        assertEquals(View.GONE, notify.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void tapMarksReadAndOpensTheOrder() {
        String token = signIn("13800138000");
        String id = publishAndGrab(token).get("id").getAsString();
        // Takes the first grab record's id from getGrabDrivers and confirms it, producing the
        // third message.
        String receiveId = post("/index.php/api/goodsOrder/getGrabDrivers", "access_token", token, "goods_order_id", id)
                .getAsJsonArray("driver_receive_order").get(0).getAsJsonObject().get("id").getAsString();
        post("/index.php/api/shipper/confirmDriverReceiveOrder", "access_token", token, "receive_id", receiveId);
        NotifyListActivity notify = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        await(() -> messages(notify).getCount() == 3);
        // Position 1 counts the header in the outer adapter; the later checks on wrapped item 0
        // and the server's first message show it is the newest message.
        rows(notify).performItemClick(rows(notify).getAdapter().getView(1, null, rows(notify)), 1, 1);
        Intent detail = shadowOf(notify).getNextStartedActivity();
        assertEquals(OrderDoInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order id under "order_num", not the order number shown in
        // the list.
        assertEquals(id, detail.getStringExtra("order_num"));
        await(() -> messages(notify).getView(0, null, rows(notify)).findViewById(R.id.tv_notify_unread).getVisibility() == View.GONE);
        assertEquals("1", post("/index.php/api/shipper/getMessages", "access_token", token).getAsJsonArray("shipper_messages")
                .get(0).getAsJsonObject().get("is_read").getAsString());
    }

    @Test
    public void noMessagesShowsTheEmptyViewAndAnExpiredTokenToasts() {
        signIn("13800138000");
        NotifyListActivity notify = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        // Waits for the latest dialog to close once the empty message list has loaded.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, notify.findViewById(R.id.tv_empty).getVisibility());
        // The replaced token makes the next screen's request fail; besides the toast, the app must
        // mark itself logged out.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "expired");
        Robolectric.buildActivity(NotifyListActivity.class).setup();
        awaitToast("验证失败，重新登录");
        assertFalse(MyApplication.islogin);
    }
}
