/*
 * Checks the personal centre and the screens it leads to: profile with avatar and QQ,
 * customer-service call, push setting, password change and feedback. open taps a view, checks
 * which activity it started and builds that activity from the same intent. profile reads the
 * shipper's fields from the server, and signInNingbo stores the avatar path and city a login would
 * and waits for the city table. pickAvatar answers the gallery and crop requests with fixed
 * results, and commitProfile submits the profile and deletes the saved image.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.AuthActivity;
import com.peltaza.owner.main.activity.EditNameActivity;
import com.peltaza.owner.main.activity.LoginActivity;
import com.peltaza.owner.main.activity.MainActivity;
import com.peltaza.owner.main.activity.PersonalAddrActivity;
import com.peltaza.owner.main.activity.PersonalCenterActivity;
import com.peltaza.owner.main.activity.PersonalChangePassActivity;
import com.peltaza.owner.main.activity.PersonalFeedBackActivity;
import com.peltaza.owner.main.activity.PersonalInvateActivity;
import com.peltaza.owner.main.activity.PersonalSettingActivity;
import com.peltaza.owner.main.activity.PersonalUserInfoActivity;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Personal centre, profile, QQ, customer service, settings, password change and feedback. */
public class PersonalCentreTest extends AppTestBase {
    /** Taps a row and builds the activity it started. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        // The tap must have started exactly the named activity, or the assertion fails before
        // anything is built.
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static JsonObject profile(String token) {
        // Posted with only the token, so the call is used to read the shipper object without
        // changing it.
        return post("/index.php/api/shipper/updateInfo", "access_token", token).getAsJsonObject("shipper");
    }

    /** Signed in with the avatar a login stores, in 宁波市, once app start has filled the city table. */
    private static String signInNingbo(String mobile) {
        String token = signIn(mobile);
        // The "ico" preference is set to the server's avatar path, the same value the avatar test
        // later compares after upload.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "ico",
                profile(token).get("head_portrait_pic_path").getAsString());
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "city_poi", "宁波市");
        // City rows are written after app start, so the test waits until 宁波市 has a non-empty
        // addr_id. That id is then sent as city_id.
        await(() -> !new DatabaseUtil(RuntimeEnvironment.getApplication()).querycityByname("宁波市").getAddr_id().isEmpty());
        return token;
    }

    /** The avatar dialog's gallery, answered with a picture, then the crop, answered with a bitmap. */
    private static void pickAvatar(PersonalUserInfoActivity info) {
        info.findViewById(R.id.rl_personal_user_info_ico).performClick();
        // Picking this option in the avatar dialog starts the gallery request, which is answered
        // next.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.camera_phone).performClick();
        // The first answer is a content uri, which makes the screen start the crop. The second
        // answer is a 100 x 100 bitmap in "data", as the crop returns it.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    /** Commits the profile and waits for the reply; the JPEG the app saved is removed again. */
    private static void commitProfile(PersonalUserInfoActivity info) {
        info.findViewById(R.id.btn_personal_user_info_commit).performClick();
        awaitToast("信息提交成功");
        // delete() returns true only if the file existed, so this also checks the screen wrote the
        // image to fileName.
        assertTrue(new File((String) ReflectionHelpers.getField(info, "fileName")).delete());
    }

    @Test
    public void centreShowsTheProfileAndOpensItsRows() {
        String token = signInNingbo("13800000201");
        // The QQ number is set on the server before the centre opens, so the centre can only show
        // it by loading it.
        post("/index.php/api/shipper/updateInfo", "access_token", token, "qq", "10086");
        PersonalCenterActivity centre = open(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.tv_personal, PersonalCenterActivity.class);
        // The centre shows the QQ number in this label once its reply is shown.
        await(() -> text(centre, R.id.tv_personal_name2).equals("10086"));
        open(centre, R.id.rl_personal_invite_friend, PersonalInvateActivity.class);
        open(centre, R.id.rl_personal_renzheng, AuthActivity.class);
        open(centre, R.id.rl_personal_setting, PersonalSettingActivity.class);
        open(centre, R.id.rl_personal_order, MainFragmentActivity.class);
        open(centre, R.id.rl_personal_addr, PersonalAddrActivity.class);
        open(centre, R.id.rl_personal_user_info, PersonalUserInfoActivity.class);
        // Opening the user info row finishes the centre.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void unknownTokenSendsTheCentreToLogin() {
        // With a token the server does not know, the centre's first load is refused.
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "token", "unknown");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        awaitToast("验证失败，重新登录");
        // The refusal toasts and sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarIsCroppedSavedAndUploadedWithTheCity() {
        String token = signInNingbo("13800000202");
        PersonalUserInfoActivity info = Robolectric.buildActivity(PersonalUserInfoActivity.class).setup().get();
        assertEquals("宁波市", text(info, R.id.tv_personal_user_info_city));
        assertEquals("13800000202", text(info, R.id.tv_personal_user_info_phone));
        // Commit with no avatar picked is stopped on the screen before any request is made.
        info.findViewById(R.id.btn_personal_user_info_commit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        pickAvatar(info);
        // Deleting the saved image makes the next commit fail as if no avatar had been picked.
        assertTrue(new File((String) ReflectionHelpers.getField(info, "fileName")).delete());
        ShadowToast.reset();
        info.findViewById(R.id.btn_personal_user_info_commit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast()); // the saved avatar is gone: nothing is sent
        pickAvatar(info);
        commitProfile(info);
        JsonObject shipper = profile(token);
        // The server stores the upload under its own avatar path, and the app copies that path
        // into "ico".
        assertTrue(shipper.get("head_portrait_pic_path").getAsString().contains("/uploads/avatar-"));
        assertEquals(shipper.get("head_portrait_pic_path").getAsString(), pref("ico"));
        // city_id matches the addr_id the local city table holds for 宁波市.
        assertEquals(new DatabaseUtil(info).querycityByname("宁波市").getAddr_id(), shipper.get("city_id").getAsString());
    }

    @Test
    public void qqIsEditedAndStoredWhereTheCentreReadsIt() {
        String token = signInNingbo("13800000203");
        PersonalUserInfoActivity info = Robolectric.buildActivity(PersonalUserInfoActivity.class).setup().get();
        EditNameActivity edit = open(info, R.id.rl_personal_user_info_name, EditNameActivity.class);
        // Commit with an empty QQ field is stopped on the edit screen.
        edit.findViewById(R.id.btn_personal_user_info_edit_commit).performClick();
        assertEquals("请输入QQ号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_personal_user_info_edit_qq, "123456789");
        edit.findViewById(R.id.btn_personal_user_info_edit_commit).performClick();
        // The edit screen's result is handed back by hand so the user info screen shows the new
        // QQ.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("123456789", text(info, R.id.tv_personal_user_info_name));
        pickAvatar(info);
        commitProfile(info);
        // A committed profile stores the QQ in the "qq" preference, the same one the centre reads
        // at the end.
        assertEquals("123456789", pref("qq"));
        assertEquals("123456789", profile(token).get("qq_number").getAsString());
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("123456789", text(centre, R.id.tv_personal_name2));
    }

    @Test
    public void customerServiceDialogAsksTheRightThenDialsOrCloses() {
        signIn("13800000204");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_personal_kefu).performClick();
        // Without the permission, confirming the dialog only asks for CALL_PHONE. Idling the main
        // looper runs that request so it can be checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(centre).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(centre).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        centre.findViewById(R.id.rl_personal_kefu).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the permission the dialog shows the service number with a dash, and the dialled uri
        // drops it.
        assertEquals("400-8888888", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008888888", call.getDataString());
        centre.findViewById(R.id.rl_personal_kefu).performClick();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog, so no activity is started.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> !second.isShowing());
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void pushCheckBoxStoresEachToggleAndHomeStartsPushOnlyWhenOn() {
        SharedPreferenceUtil.setSharedPreferences(RuntimeEnvironment.getApplication(), "user", "is_push", "1");
        PersonalSettingActivity setting = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        // Each tap stores the new value at once. Starting from "1", two taps give "0" and then
        // "1".
        setting.findViewById(R.id.cb_personal_setting_is_push).performClick();
        assertEquals("0", pref("is_push"));
        setting.findViewById(R.id.cb_personal_setting_is_push).performClick();
        assertEquals("1", pref("is_push"));
        // The push stand-in's startWork hands a channel id to the app's receiver, which stores it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the looper delivers the channel id if push was started. Here it stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", pref("channel_id"));
        // After this third tap the stored value is "0". Starting home now fills channel_id.
        setting.findViewById(R.id.cb_personal_setting_is_push).performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref("channel_id").isEmpty());
    }

    @Test
    public void passwordChangeNeedsBothNewOnesAlikeAndThenOnlyTheNewOneLogsIn() {
        signIn("13800000205");
        PersonalSettingActivity setting = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        PersonalChangePassActivity change = open(setting, R.id.rl_setting_changepass, PersonalChangePassActivity.class);
        // With the repeat field still empty, the commit is stopped on the screen.
        type(change, R.id.et_change_pass_old, PASSWORD);
        type(change, R.id.et_change_pass_new, "newpass1");
        change.findViewById(R.id.btn_change_pass_commit).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        // The two new passwords differ, which is stopped before any request.
        type(change, R.id.et_change_pass_again, "newpass2");
        change.findViewById(R.id.btn_change_pass_commit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_change_pass_again, "newpass1");
        change.findViewById(R.id.btn_change_pass_commit).performClick();
        awaitToast("密码修改成功");
        assertTrue(change.isFinishing());
        // After the change, the old password no longer gets code 100, and only the new one logs
        // in.
        assertNotEquals(100, login("13800000205", PASSWORD));
        assertEquals(100, login("13800000205", "newpass1"));
    }

    private static int login(String mobile, String password) {
        // The password is hashed with StringUtil.encodeMD5 after adding a fixed prefix. The
        // reply's code comes back, and 100 is a successful login.
        return post("/index.php/api/shipper/loginWithPassword", "mobile", mobile,
                "password", StringUtil.encodeMD5("szbj" + password)).get("code").getAsInt();
    }

    @Test
    public void wrongOldPasswordIsRefusedWithTheServersMessage() {
        signIn("13800000206");
        PersonalChangePassActivity change = Robolectric.buildActivity(PersonalChangePassActivity.class).setup().get();
        // Both new fields match, so the request reaches the server, which rejects the old
        // password.
        type(change, R.id.et_change_pass_old, "not-my-password");
        type(change, R.id.et_change_pass_new, "newpass1");
        type(change, R.id.et_change_pass_again, "newpass1");
        change.findViewById(R.id.btn_change_pass_commit).performClick();
        // The toast is the server's message, and the screen stays open.
        awaitToast("原密码错误");
        assertFalse(change.isFinishing());
        // The password is unchanged, so the original still logs in.
        assertEquals(100, login("13800000206", PASSWORD));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        signIn("13800000207");
        PersonalSettingActivity setting = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        PersonalFeedBackActivity feedback = open(setting, R.id.rl_setting_feedback, PersonalFeedBackActivity.class);
        // An empty feedback is stopped on the screen with a prompt.
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback_content, "希望增加夜间配送");
        feedback.findViewById(R.id.btn_feedback_commit).performClick();
        // The thank-you toast comes from a successful reply, after which the screen finishes.
        awaitToast("感谢您的反馈，我们会尽快处理");
        assertTrue(feedback.isFinishing());
    }
}
