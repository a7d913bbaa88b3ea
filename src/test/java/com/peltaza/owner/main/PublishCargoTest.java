/*
 * Drives the shipper's cargo-publishing form under Robolectric against the server reached through
 * post, then checks which driver's order list receives the result. Each test starts signed in,
 * with a stored real name and a restarted application. It opens the deliver form from home or from
 * a familiar driver's page and fills it through popups, a date picker and child activities run for
 * a result. It then submits and reads the orders back from the server. The helpers share only the
 * token. forResult must follow the click that started the child activity, because it takes the
 * next activity started for a result.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.AddFamiliarCarInfoActivity;
import com.peltaza.owner.main.activity.AuthActivity;
import com.peltaza.owner.main.activity.DeliverActivity;
import com.peltaza.owner.main.activity.MainActivity;
import com.peltaza.owner.main.activity.PersonalAddrActivity;
import com.peltaza.owner.main.activity.PoiSearchActivity;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Consumer;

public class PublishCargoTest extends AppTestBase {
    /**
     * Three days ahead, so the picked date lies in the future whenever the test runs. It is later
     * compared with the server's delivery_date through LocalDate's ISO yyyy-MM-dd text.
     */
    private static final LocalDate DATE = LocalDate.now().plusDays(3);
    private String token;

    /** A signed-in shipper whose stored login has the given real name, after the app has started again. */
    private static void restartWithRealName(String realName) {
        // The name is written before onCreate so that the restarted application reads it. With an
        // empty name, as in the last test, the deliver button sends the shipper to verification.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "realname", realName);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Before
    public void verifiedShipperWithReferenceData() {
        // Waits until the area, car_type and car_length preferences are non-empty before signing
        // in, so the list positions the tests pick have loaded data behind them.
        await(() -> !pref("area").isEmpty() && !pref("car_type").isEmpty() && !pref("car_length").isEmpty());
        // Kept only for the first test, which adds a consignee address on the server with it.
        token = signIn("13800000011");
        restartWithRealName("张三");
    }

    private static DeliverActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_deliversoon).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The form is built from the intent home actually started, so it receives whatever extras
        // home put there.
        assertEquals(DeliverActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DeliverActivity.class, intent).setup().get();
    }

    private static void popup(Activity form, int field, int list, int position) {
        // The click opens the popup. The item is then clicked by position inside that popup's
        // content view.
        form.findViewById(field).performClick();
        ((AdapterView<?>) popup().getContentView().findViewById(list)).performItemClick(null, position, 0);
    }

    /**
     * The province click is expected to fill the city list in the same popup, which is clicked
     * next. For example, (0, 1) gives 浙江省宁波市 in fillOriginTruckAndGoods.
     */
    private static void pickCity(Activity form, int field, int province, int city) {
        popup(form, field, R.id.lv_deliver_sheng, province);
        ((ListView) popup().getContentView().findViewById(R.id.lv_deliver_shi)).performItemClick(null, city, 0);
    }

    /** Runs the activity that form started for a result, lets act choose in it, and hands its result back. */
    private static <T extends Activity> void forResult(Activity form, Class<T> type, Consumer<T> act) {
        // Takes the next activity the form started for a result. Another start in between would
        // make this read the wrong request.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, request.intent).setup().get();
        act.accept(activity);
        // Hands the child's result code and intent back, so the form handles them as if the child
        // had finished.
        shadowOf(form).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static void searchPlace(Activity form, int field, String keyword) {
        form.findViewById(field).performClick();
        forResult(form, PoiSearchActivity.class, search -> {
            ((EditText) search.findViewById(R.id.searchkey)).setText(keyword);
            ListView places = (ListView) search.findViewById(R.id.lv_poi_info);
            // Search results arrive asynchronously. The test waits for at least one result and
            // takes the first, which for 天一 is the 海曙区天一广场 with latitude 29.8717 checked later.
            await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
            places.performItemClick(null, 0, 0);
        });
    }

    /** Origin 浙江省宁波市 at 天一广场, a 厢式货车 of 6.8 m, the date and goods; destination and consignee are left to the test. */
    private static void fillOriginTruckAndGoods(DeliverActivity deliver) {
        pickCity(deliver, R.id.tv_deliver_start, 0, 1);
        searchPlace(deliver, R.id.tv_deliver_start_addr, "天一");
        popup(deliver, R.id.tv_deliver_car_type, R.id.gv_deliver_cats, 0);
        popup(deliver, R.id.tv_deliver_car_length, R.id.gv_deliver_cats, 1);
        deliver.findViewById(R.id.tv_deliver_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so a LocalDate month of 5 is passed as 4.
        date.updateDate(DATE.getYear(), DATE.getMonthValue() - 1, DATE.getDayOfMonth());
        // Only the positive button writes the chosen date into the form.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) deliver.findViewById(R.id.et_deliver_goods_name)).setText("钢材");
        ((EditText) deliver.findViewById(R.id.et_deliver_goods_cat)).setText("建材");
        ((EditText) deliver.findViewById(R.id.et_deliver_goods_weight)).setText("10");
    }

    private static void submit(DeliverActivity deliver) {
        deliver.findViewById(R.id.btn_deliver).performClick();
        // Waits for the success toast rather than a fixed delay, because the publish call
        // completes asynchronously.
        awaitToast("货源发布成功");
        assertTrue(deliver.isFinishing());
    }

    private static JsonArray driverOrders(String driverId) {
        // Orders go to one driver: driver 1 for a form opened from home and driver 2 for the
        // familiar driver, as the tests check.
        return post("/index.php/driverApi/goodsOrder/getOrders", "driver_id", driverId).getAsJsonArray("orders");
    }

    @Test
    public void publishFromHomeIsListedUnderNotPerformed() {
        // Adds exactly one consignee address, so the address book shows a single row to wait for
        // and pick.
        post("/index.php/api/shipperConsigneeAddress/add", "access_token", token, "consignee", "李四", "consignee_phone",
                "13900002222", "consignee_province_id", "310000", "consignee_city_id", "310100", "consignee_latitude", "31.24",
                "consignee_longitude", "121.4905", "consignee_detail_address", "外滩", "consignee_district", "黄浦区");
        DeliverActivity deliver = fromHome();
        fillOriginTruckAndGoods(deliver);
        deliver.findViewById(R.id.tv_deliver_consignee_pick).performClick();
        forResult(deliver, PersonalAddrActivity.class, book -> {
            ListView rows = (ListView) book.findViewById(R.id.lv_personal_addr);
            await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
            rows.performItemClick(null, 0, 0);
        });
        // Province 310000 and city 310100 both show as 上海市, followed by district plus detail and
        // the phone.
        assertEquals("上海市上海市 黄浦区外滩 13900002222", text(deliver, R.id.tv_deliver_end) + " "
                + text(deliver, R.id.tv_deliver_end_addr) + " " + text(deliver, R.id.et_deliver_consignee_phone));
        submit(deliver);
        // The first order listed for driver 1 is the one just published.
        JsonObject order = driverOrders("1").get(0).getAsJsonObject();
        assertEquals("海曙区天一广场 29.8717 李四 厢式货车 6.8 " + DATE, order.get("origin_detailed_address").getAsString() + " "
                + order.get("origin_latitude").getAsString() + " " + order.get("consignee").getAsString() + " "
                + order.get("truck_category_name").getAsString() + " " + order.get("length").getAsString() + " "
                + order.get("delivery_date").getAsString());

        // Reopens home and follows its order entry. The not-performed list must show the new order
        // with goods category and name joined as 建材 钢材.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.rl_order).performClick();
        MainFragmentActivity orders = Robolectric.buildActivity(MainFragmentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = list(orders, R.id.lv_order_one);
        await(() -> count(list) == 1);
        assertEquals("货物  建材 钢材", text(row(list, 0), R.id.tv_order_cat_name));
    }

    @Test
    public void publishFromAFamiliarDriverGoesToThatDriverOnly() {
        // The id "2" extra opens driver 2's page. Its push button gets a listener only after
        // loading, hence the wait.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFamiliarCarInfoActivity.class).putExtra("id", "2");
        AddFamiliarCarInfoActivity driver = Robolectric.buildActivity(AddFamiliarCarInfoActivity.class, intent).setup().get();
        View push = driver.findViewById(R.id.iv_addfamilar_car_info_car_push);
        await(() -> shadowOf(push).getOnClickListener() != null);
        push.performClick();
        Intent started = shadowOf(driver).getNextStartedActivity();
        // The driver id travels to the form as the "item" extra.
        assertEquals("2", started.getStringExtra("item"));
        DeliverActivity deliver = Robolectric.buildActivity(DeliverActivity.class, started).setup().get();
        fillOriginTruckAndGoods(deliver);
        // Province position 1, city position 0 and the 虹桥 search give the destination 闵行区上海虹桥站.
        pickCity(deliver, R.id.tv_deliver_end, 1, 0);
        searchPlace(deliver, R.id.tv_deliver_end_addr, "虹桥");
        ((EditText) deliver.findViewById(R.id.et_deliver_consignee)).setText("王五");
        ((EditText) deliver.findViewById(R.id.et_deliver_consignee_phone)).setText("13900003333");
        submit(deliver);
        assertEquals("闵行区上海虹桥站", driverOrders("2").get(0).getAsJsonObject().get("destination_detailed_address").getAsString());
        // Driver 1 receives nothing, so the order went to driver 2 only.
        assertEquals(0, driverOrders("1").size());
    }

    @Test
    public void incompleteFormToasts() {
        DeliverActivity deliver = fromHome();
        // Only the origin city and goods name are filled in. Submitting is refused with a toast,
        // and no order reaches the server.
        pickCity(deliver, R.id.tv_deliver_start, 0, 1);
        ((EditText) deliver.findViewById(R.id.et_deliver_goods_name)).setText("钢材");
        deliver.findViewById(R.id.btn_deliver).performClick();
        assertEquals("请输入完整的信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, driverOrders("1").size());
    }

    @Test
    public void unverifiedShipperIsStillSentToVerificationAfterARestart() {
        // Clears the name and restarts, so the verified state set in the setup does not carry over
        // into this test.
        restartWithRealName("");
        DeliverActivity deliver = fromHome();
        deliver.findViewById(R.id.btn_deliver).performClick();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthActivity.class.getName(), shadowOf(deliver).getNextStartedActivity().getComponent().getClassName());
    }
}
