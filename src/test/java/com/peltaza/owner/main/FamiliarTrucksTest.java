/*
 * Drives the familiar-truck screens through Robolectric against the in-process server: the fleet
 * list and its search box, adding a truck by plate, swipe-to-delete, the driver detail with its
 * call button, and inviting a driver who has no account. Each test starts with one signed-in
 * shipper and a stored position, then seeds trucks through post() with that shipper's token before
 * opening a screen. The assertions expect the first seeded truck to carry id "1" and the second id
 * "2", so the seeding order matters. Every server reply is waited for with await, which runs the
 * main looper until the screen reflects it.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.AddFamilarDriverActivity;
import com.peltaza.owner.main.activity.AddFamiliarCarActivity;
import com.peltaza.owner.main.activity.AddFamiliarCarInfoActivity;
import com.peltaza.owner.main.activity.AddFamiliarCarLicenceActivity;
import com.peltaza.owner.main.activity.ContactsSortActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FamiliarTrucksTest extends AppTestBase {
    /**
     * Access token of the shipper signed in before each test; the seeding and deleting posts pass
     * it so they act on the same shipper the screens read from the preferences.
     */
    private String token;

    @Before
    public void signedInAt() {
        token = signIn("13700000001");
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "lat", "29.868336");
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "lon", "121.543990");
    }

    /**
     * Three trucks are seeded; the first row's driver, type and distance are joined with spaces
     * into one string. The search is checked without any await between setText and the counts, so
     * the filter must run on the main thread as the text changes: a name leaves one row, a plate
     * prefix picks the truck whose plate starts with it, and empty text brings all three back.
     */
    @Test
    public void listShowsFamiliarTrucksAndSearchFiltersThem() {
        AddFamiliarCarActivity fleet = openFleet("浙B12345", "浙B23456", "浙A34567");
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        // row() builds a fresh view from the adapter for data index 0, so it shows the adapter's
        // current data rather than a view already on screen.
        View first = row(rows, 0);
        assertEquals("张伟 厢式货车  6.8 距离1.1km", text(first, R.id.tv_add_list_driver) + " "
                + text(first, R.id.tv_add_list_cartype) + " " + text(first, R.id.tv_add_list_distance));
        TextView search = (TextView) fleet.findViewById(R.id.actv_familar);
        search.setText("李强");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("李强", text(row(rows, 0), R.id.tv_add_list_driver));
        search.setText("浙A");
        assertEquals("王磊", text(row(rows, 0), R.id.tv_add_list_driver));
        search.setText("");
        assertEquals(3, rows.getAdapter().getCount());
    }

    /**
     * The text is typed after create() but before start() and resume(), so it is in the box before
     * the list reply arrives. The test expects both seeded rows to load regardless, and tapping
     * the second to start the detail with id "2".
     */
    @Test
    public void textTypedBeforeTheListLoadsLeavesItsRowsOpenable() {
        post("/index.php/api/shipper/addKnowWellTruck", "access_token", token, "license_plate", "浙B12345");
        post("/index.php/api/shipper/addKnowWellTruck", "access_token", token, "license_plate", "浙B23456");
        ActivityController<AddFamiliarCarActivity> controller = Robolectric.buildActivity(AddFamiliarCarActivity.class).create();
        ((TextView) controller.get().findViewById(R.id.actv_familar)).setText("李强");
        AddFamiliarCarActivity fleet = controller.start().resume().visible().get();
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        // The wait is for two rows, not one: text typed before loading must not have shrunk the
        // list that rows are opened from.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(row(rows, 1), 1, 1);
        assertEquals("2", shadowOf(fleet).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * Tapping the find button with an empty plate only toasts. The first plate is then added and
     * its dialog's negative button keeps the user here; the second plate's positive button returns
     * to the fleet list, which must then load both trucks.
     */
    @Test
    public void addByPlate() {
        AddFamiliarCarActivity fleet = openFleet();
        fleet.findViewById(R.id.btn_add_car_list_add).performClick();
        AddFamiliarCarLicenceActivity add = Robolectric.buildActivity(AddFamiliarCarLicenceActivity.class,
                shadowOf(fleet).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_add_car_find_license).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        AlertDialog added = submitPlate(add, "浙B12345", "添加成功");
        // Both clicks go through click(), which idles the looper so the dismissal and any started
        // activity are visible to the next assertions.
        click(added, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(added.isShowing());
        assertNull(shadowOf(add).getNextStartedActivity());
        click(submitPlate(add, "浙B23456", "添加成功"), DialogInterface.BUTTON_POSITIVE);
        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(AddFamiliarCarActivity.class.getName(), back.getComponent().getClassName());
        // The intent the add screen started is used to build the fleet screen again, so its extras
        // are exactly those the add screen set.
        AddFamiliarCarActivity again = Robolectric.buildActivity(AddFamiliarCarActivity.class, back).setup().get();
        ListView rows = (ListView) again.findViewById(R.id.lv_add_car_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    /**
     * The progress dialog must already be showing right after the tap, before any reply; only
     * after the reply does the count drop to one, with the success toast and the spinner closed,
     * and the remaining row is the second truck.
     */
    @Test
    public void swipeDeleteRemovesTheRow() {
        AddFamiliarCarActivity fleet = openFleet("浙B12345", "浙B23456");
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        swipeDelete(rows);
        // Read before the await so the dialog captured is the one the delete tap itself opened.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(wait.isShowing());
        assertEquals("李强", text(row(rows, 0), R.id.tv_add_list_driver));
    }

    /**
     * The first truck is removed on the server before the swipe, so the screen's own delete of
     * that plate gets a failing reply; the row must stay and the count remain two.
     */
    @Test
    public void failedDeleteKeepsTheRow() {
        AddFamiliarCarActivity fleet = openFleet("浙B12345", "浙B23456");
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        // swipeDelete acts on the first row, which is this plate, so this post is what makes the
        // screen's delete fail.
        post("/index.php/api/shipper/deleteKnowWellTruck", "access_token", token, "license_plate", "浙B12345");
        swipeDelete(rows);
        awaitToast("删除失败！");
        assertEquals(2, rows.getAdapter().getCount());
    }

    /**
     * With the server stopped the request cannot connect; the failure path must still close the
     * spinner and show the same failure toast. withoutServer restarts the server in a finally
     * block even if an assertion here fails.
     */
    @Test
    public void deleteWithNoServerClosesItsSpinnerAndSaysSo() {
        AddFamiliarCarActivity fleet = openFleet("浙B12345");
        withoutServer(() -> {
            swipeDelete((ListView) fleet.findViewById(R.id.lv_add_car_list));
            Dialog wait = ShadowDialog.getLatestDialog();
            awaitToast("删除失败！");
            assertFalse(wait.isShowing());
        });
    }

    /**
     * The row's call icon, without the CALL_PHONE permission, only requests it. The detail opened
     * from the row loads the truck's fields, and its call button starts ACTION_DIAL, which the
     * platform allows without that permission.
     */
    @Test
    public void rowOpensDriverDetailThatDials() {
        AddFamiliarCarActivity fleet = openFleet("浙B12345");
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        row(rows, 0).findViewById(R.id.iv_add_list_call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(fleet).getLastRequestedPermission().requestedPermissions[0]);
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent intent = shadowOf(fleet).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        AddFamiliarCarInfoActivity info = Robolectric.buildActivity(AddFamiliarCarInfoActivity.class, intent).setup().get();
        await(() -> "张伟".equals(text(info, R.id.iv_addfamilar_car_info_driver_name)));
        assertEquals("浙B12345 1.1km 厢式货车 6.8 10", text(info, R.id.iv_addfamilar_car_info_driver_licence) + " "
                + text(info, R.id.iv_addfamilar_car_info_driver_dintance) + " " + text(info, R.id.iv_addfamilar_car_info_car_type)
                + " " + text(info, R.id.iv_addfamilar_car_info_car_length) + " " + text(info, R.id.iv_addfamilar_car_info_car_weight));
        info.findViewById(R.id.iv_addfamilar_car_info_call).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000001", dial.getAction() + " " + dial.getData());
    }

    /**
     * Back is pressed right after submitting a plate. The await polls the server's list until the
     * plate appears, proving the add went through and its reply was sent; drainReplies then lets
     * that reply reach the main thread, and no alert dialog may have been created in this test at
     * all.
     */
    @Test
    public void backBeforeThePlateReplyShowsNoDialog() throws InterruptedException {
        AddFamiliarCarLicenceActivity add = Robolectric.buildActivity(AddFamiliarCarLicenceActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_add_car_license)).setText("浙B12345");
        add.findViewById(R.id.btn_add_car_find_license).performClick();
        add.onBackPressed();
        await(() -> post("/index.php/api/shipper/getStarKnowWellTruckList", "access_token", token).toString().contains("浙B12345"));
        drainReplies();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * A plate the server does not know gives the not-registered dialog; its negative button opens
     * the invitation screen. The contacts result fills the phone field, a seven-digit number is
     * rejected with the wrong-phone toast, and the full number sends the invitation, after which
     * the screen finishes with a toast.
     */
    @Test
    public void unregisteredPlateLeadsToDriverInvitation() {
        AddFamiliarCarLicenceActivity add = Robolectric.buildActivity(AddFamiliarCarLicenceActivity.class).setup().get();
        click(submitPlate(add, "浙Z99999", "司机未注册"), DialogInterface.BUTTON_NEGATIVE);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddFamilarDriverActivity.class.getName(), next.getComponent().getClassName());
        AddFamilarDriverActivity invite = Robolectric.buildActivity(AddFamilarDriverActivity.class, next).setup().get();
        invite.findViewById(R.id.rl_add_familar_driver_contacts).performClick();
        Intent contacts = shadowOf(invite).getNextStartedActivity();
        assertEquals(ContactsSortActivity.class.getName(), contacts.getComponent().getClassName());
        // receiveResult delivers the result to the invitation screen as if the contacts screen had
        // returned it, with the number under the "item" extra.
        shadowOf(invite).receiveResult(contacts, Activity.RESULT_OK, new Intent().putExtra("item", "13800000009"));
        TextView phone = (TextView) invite.findViewById(R.id.et_add_familar_driver_phone);
        assertEquals("13800000009", phone.getText().toString());
        phone.setText("1380000");
        invite.findViewById(R.id.btn_add_familar_driver_invite).performClick();
        assertEquals(invite.getString(R.string.login_msg_wrong_phone), ShadowToast.getTextOfLatestToast());
        phone.setText("13800000009");
        invite.findViewById(R.id.btn_add_familar_driver_invite).performClick();
        await(invite::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
    }

    /** The shipper's familiar trucks added on the server, then the fleet screen once it has listed them. */
    private AddFamiliarCarActivity openFleet(String... plates) {
        // Each seeding post must reply with code 100, so a failed add stops the test here rather
        // than showing up later as a wrong row count.
        for (String plate : plates) {
            assertEquals(100, post("/index.php/api/shipper/addKnowWellTruck", "access_token", token, "license_plate", plate).get("code").getAsInt());
        }
        AddFamiliarCarActivity fleet = Robolectric.buildActivity(AddFamiliarCarActivity.class).setup().get();
        ListView rows = (ListView) fleet.findViewById(R.id.lv_add_car_list);
        // With no plates this waits for an adapter holding zero rows, so even an empty fleet
        // screen has finished loading before it is returned.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == plates.length);
        return fleet;
    }

    private static AlertDialog submitPlate(Activity add, String plate, String message) {
        // The previous dialog is kept so the await can tell a new dialog from one left by an
        // earlier submit in the same test; addByPlate submits twice.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) add.findViewById(R.id.et_add_car_license)).setText(plate);
        add.findViewById(R.id.btn_add_car_find_license).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling after the click runs the handlers the button posts, such as dismissing the dialog
        // and starting the next screen.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the first row left, as a finger would, and taps the 删除 item it uncovers. */
    private static void swipeDelete(ListView rows) {
        // Idling first lets the list lay out its children, so getChildAt(0) is the first row as it
        // sits on screen, unlike the detached view row() builds.
        shadowOf(Looper.getMainLooper()).idle();
        View first = rows.getChildAt(0);
        TextView delete = findText((ViewGroup) first, "删除");
        assertFalse(delete.isShown());
        // The drag starts at 80% of the list width in the middle of the first row and moves 150
        // pixels left; all three events share one timestamp.
        float x = rows.getWidth() * 0.8f, y = first.getTop() + first.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x - 150, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x - 150, y, 0));
        assertTrue(delete.isShown());
        delete.performClick();
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string, or
     * null when none does; contentEquals compares the characters, so a styled CharSequence still
     * matches.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            TextView found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
