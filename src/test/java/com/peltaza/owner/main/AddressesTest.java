/*
 * Checks the consignee address screens under Robolectric for one signed-in shipper. Addresses are
 * added or read directly on the test server with post, while the list, the form, the city popup
 * and the place search are driven through their views. Results are compared both as row text and
 * as the server's stored JSON. A row's shown text is name, phone and address info joined by
 * spaces, and in these tests the address info starts with the city name.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.PersonalAddrActivity;
import com.peltaza.owner.main.activity.PersonalAddrAddActivity;
import com.peltaza.owner.main.activity.PersonalCenterActivity;
import com.peltaza.owner.main.activity.PoiSearchActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.vo.Shipper_consignee_addresses;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AddressesTest extends AppTestBase {
    private String token;

    @Before
    public void shipperWithAreas() {
        // Waits until the area preference is filled, then signs in; the token is kept for the
        // direct server calls below.
        await(() -> !pref("area").isEmpty());
        token = signIn("13800000031");
    }

    /** Adds an address as the shipper's other device would: 宁波市 (浙江省). */
    private void address(String consignee, String phone, String detail) {
        // Every address added here uses province 330000, city 330200 and a fixed point in 海曙区, so
        // rows show 宁波市 and only the name, phone and detail vary.
        post("/index.php/api/shipperConsigneeAddress/add", "access_token", token, "consignee", consignee,
                "consignee_phone", phone, "consignee_province_id", "330000", "consignee_city_id", "330200",
                "consignee_latitude", "29.8717", "consignee_longitude", "121.5535", "consignee_detail_address", detail,
                "consignee_district", "海曙区");
    }

    /**
     * Reads the shipper's list from the server and returns the entry at index as JSON, so a test
     * can check what a save stored rather than what the screen shows.
     */
    private JsonObject stored(int index) {
        return post("/index.php/api/shipper/getShipperConsigneeAddress", "access_token", token)
                .getAsJsonArray("shipper_consignee_addresses").get(index).getAsJsonObject();
    }

    private static ListView rows(PersonalAddrActivity list, int count) {
        ListView rows = (ListView) list.findViewById(R.id.lv_personal_addr);
        // Polls until the adapter exists and holds exactly count rows, which is how the tests wait
        // for a list reply.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    private static String shown(ListView rows, int position) {
        View row = row(rows, position);
        return text(row, R.id.tv_personal_addr_name) + " " + text(row, R.id.tv_personal_addr_phone) + " "
                + text(row, R.id.tv_personal_addr_addrinfo);
    }

    /**
     * Asserts that from started an activity of type, then builds and runs that activity from the
     * same intent so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the city popup, then taps a province row and a city row by their positions in the
     * shown lists.
     */
    private static void pickCity(Activity form, int province, int city) {
        form.findViewById(R.id.tv_personal_addr_addr_city).performClick();
        View popup = popup().getContentView();
        ((ListView) popup.findViewById(R.id.lv_deliver_sheng)).performItemClick(null, province, 0);
        ((ListView) popup.findViewById(R.id.lv_deliver_shi)).performItemClick(null, city, 0);
    }

    /** In PoiSearchActivity, types keyword and taps the first place, or with null taps 当前位置. */
    private static void pickPlace(Activity form, String keyword) {
        form.findViewById(R.id.tv_personal_addr_addr_info).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class, request.intent).setup().get();
        if (keyword == null) {
            search.findViewById(R.id.tv_deliver_pop_addr_location).performClick();
        } else {
            ((EditText) search.findViewById(R.id.searchkey)).setText(keyword);
            ListView places = (ListView) search.findViewById(R.id.lv_poi_info);
            // The place list fills only after the search reply, so the test waits for at least one
            // row before tapping the first.
            await(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
            places.performItemClick(null, 0, 0);
        }
        // Hands the search screen's result code and intent back to the form, as the platform would
        // when the search closes.
        shadowOf(form).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void listShowsAddressesAndRefreshesOnReturn() {
        address("张三", "13900001111", "天一广场");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_personal_addr).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        ActivityController<PersonalAddrActivity> controller = Robolectric.buildActivity(PersonalAddrActivity.class, intent).setup();
        assertEquals("张三 13900001111 宁波市 天一广场", shown(rows(controller.get(), 1), 0));
        address("李四", "13900002222", "宁波站");
        // Pausing and resuming makes the list fetch again, so the address added on the server
        // meanwhile appears as a second row.
        controller.pause().resume();
        assertEquals("李四 13900002222 宁波市 宁波站", shown(rows(controller.get(), 2), 1));
    }

    @Test
    public void searchFiltersByNameOrPinyinAndOpensTheFilteredRow() {
        address("张三", "13900001111", "天一广场");
        address("李四", "13900002222", "宁波站");
        PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
        ListView rows = rows(list, 2);
        EditText filter = (EditText) list.findViewById(R.id.filter_edit);
        filter.setText("四");
        // The filter matches the Chinese name directly: "四" keeps only 李四.
        assertEquals(1, rows.getAdapter().getCount());
        // Pinyin matches too: "zhang" appears in zhangsan, the spelling of 张三.
        filter.setText("zhang");
        assertEquals("张三 13900001111 宁波市 天一广场", shown(rows, 0));
        filter.setText("li");
        // With "li" only 李四 is left, so position 0 of the filtered list must open 李四 rather than
        // the first stored address.
        rows.performItemClick(null, 0, 0);
        assertEquals("李四", ((Shipper_consignee_addresses) shadowOf(list).getNextStartedActivity().getParcelableExtra("item")).getConsignee());
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at the right edge lands on the clear icon, which empties the filter and
        // brings both rows back.
        filter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, filter.getWidth() - 1, 1, 0));
        assertEquals("", filter.getText().toString());
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void addSavesASearchedPlaceInThePickedCity() {
        PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
        list.findViewById(R.id.personal_addr_add).performClick();
        PersonalAddrAddActivity form = next(list, PersonalAddrAddActivity.class);
        ((EditText) form.findViewById(R.id.et_personal_addr_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_personal_addr_phone)).setText("13900003333");
        // Position 0 in both lists gives 杭州市, whose id 330100 is checked in the saved data below.
        pickCity(form, 0, 0);
        pickPlace(form, "西湖");
        form.findViewById(R.id.btn_personal_addr_add).performClick();
        awaitToast("地址新增成功");
        JsonObject saved = stored(0);
        // The district and latitude come from the searched place, not from the city, so both prove
        // that the search result was saved.
        assertEquals("330100 西湖区 30.246", saved.get("consignee_city_id").getAsString() + " "
                + saved.get("consignee_district").getAsString() + " " + saved.get("consignee_latitude").getAsString());
        // After saving, the form opens the list again, which shows the new address.
        assertEquals("王五 13900003333 杭州市 西湖", shown(rows(next(form, PersonalAddrActivity.class), 1), 0));
    }

    @Test
    public void missingFieldsAndPlaceBeforeCityToast() {
        PersonalAddrAddActivity form = Robolectric.buildActivity(PersonalAddrAddActivity.class).setup().get();
        form.findViewById(R.id.tv_personal_addr_addr_info).performClick();
        // Choosing a place needs a city first, so the tap is refused with a toast instead of
        // opening the search.
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_personal_addr_name)).setText("王五");
        form.findViewById(R.id.btn_personal_addr_add).performClick();
        // A name alone is not enough to save.
        assertEquals("请输入完整的信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChangesPhoneAndPlaceToTheCurrentLocation() {
        address("张三", "13900001111", "天一广场");
        // Seeds the current location in the "user" preferences; tapping 当前位置 in the place search
        // then takes the address, district and coordinates from there.
        for (String[] location : new String[][]{{"addr", "宁波站"}, {"district", "海曙区"}, {"lat", "29.8627"}, {"lon", "121.5431"}}) {
            SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", location[0], location[1]);
        }
        PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
        rows(list, 1).performItemClick(null, 0, 0);
        PersonalAddrAddActivity form = next(list, PersonalAddrAddActivity.class);
        // Editing opens the form filled from the tapped row: name, city and the saved detail
        // address.
        assertEquals("张三 宁波市 天一广场", ((EditText) form.findViewById(R.id.et_personal_addr_name)).getText() + " "
                + ((TextView) form.findViewById(R.id.tv_personal_addr_addr_city)).getText() + " "
                + ((TextView) form.findViewById(R.id.tv_personal_addr_addr_info)).getText());
        ((EditText) form.findViewById(R.id.et_personal_addr_phone)).setText("13900009999");
        pickPlace(form, null);
        form.findViewById(R.id.btn_personal_addr_add).performClick();
        awaitToast("地址更改成功");
        assertEquals("29.8627", stored(0).get("consignee_latitude").getAsString());
        assertEquals("张三 13900009999 宁波市 宁波站", shown(rows(next(form, PersonalAddrActivity.class), 1), 0));
    }

    @Test
    public void editSavedUnchangedSucceeds() {
        address("张三", "13900001111", "天一广场");
        PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
        rows(list, 1).performItemClick(null, 0, 0);
        next(list, PersonalAddrAddActivity.class).findViewById(R.id.btn_personal_addr_add).performClick();
        awaitToast("地址更改成功");
        // Saving with nothing changed keeps the original detail and coordinates on the server.
        assertEquals("天一广场 29.8717", stored(0).get("consignee_detail_address").getAsString() + " "
                + stored(0).get("consignee_latitude").getAsString());
    }

    @Test
    public void deleteInEditModeReplacesTheList() throws InterruptedException {
        address("张三", "13900001111", "天一广场");
        address("李四", "13900002222", "宁波站");
        PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
        ListView rows = rows(list, 2);
        Thread.sleep(500); // onCreate and onResume both fetch the list: let the second reply land first
        shadowOf(Looper.getMainLooper()).idle();
        // tv_sure switches the list into edit mode, where each row offers a delete control.
        list.findViewById(R.id.tv_sure).performClick();
        // The row is built from the adapter directly, so its delete control can be tapped without
        // laying out the list.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.tv_personal_addr_delete).performClick();
        awaitToast("删除成功");
        // The reply replaces the whole list, leaving only 李四 in it.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("李四 13900002222 宁波市 宁波站", shown(rows, 0));
    }

    @Test
    public void pickerReturnsTheTappedFilteredRow() {
        address("张三", "13900001111", "天一广场");
        address("李四", "13900002222", "宁波站");
        // The deliver_back extra turns the list into a picker: tapping a row sets RESULT_OK with
        // that row's item instead of opening the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalAddrActivity.class).putExtra("deliver_back", "1");
        ActivityController<PersonalAddrActivity> controller = Robolectric.buildActivity(PersonalAddrActivity.class, intent).setup();
        PersonalAddrActivity picker = controller.get();
        ListView rows = rows(picker, 2);
        ((EditText) picker.findViewById(R.id.filter_edit)).setText("李");
        rows.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Shipper_consignee_addresses item = shadowOf(picker).getResultIntent().getParcelableExtra("item");
        assertEquals("李四 宁波站", item.getConsignee() + " " + item.getConsignee_detail_address());
        controller.pause().resume(); // the refetch shows the whole list again
        // After the refetch the rows are in stored order, so 李四 is at position 1.
        rows(picker, 2).performItemClick(null, 1, 0);
        assertEquals("李四", ((Shipper_consignee_addresses) shadowOf(picker).getResultIntent().getParcelableExtra("item")).getConsignee());
    }

    @Test
    public void searchAndEditBeforeTheListArrivesAreQuiet() {
        // A null static list is the state before any reply arrives. Typing in the filter and
        // toggling edit mode must then not throw, which is all this test checks.
        PersonalAddrActivity.list = null; // as on the app's first start
        withoutServer(() -> {
            PersonalAddrActivity list = Robolectric.buildActivity(PersonalAddrActivity.class).setup().get();
            ((EditText) list.findViewById(R.id.filter_edit)).setText("李");
            list.findViewById(R.id.tv_sure).performClick();
        });
    }
}
