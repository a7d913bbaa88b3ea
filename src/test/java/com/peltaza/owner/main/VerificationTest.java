/*
 * Exercises the shipper's personal and company verification screen against the server. Each test
 * signs in a fresh mobile number, opens AuthActivity and waits for the status fetched from the
 * server. Text fields are filled through EditAuthActivity children, and pictures through a gallery
 * pick followed by a crop. After committing, the tests check both the screen and the auth info the
 * server returns to a new login. Results are passed back by hand through the activity shadows, so
 * the click must come before reading the next started activity, and that before receiveResult.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.AuthActivity;
import com.peltaza.owner.main.activity.EditAuthActivity;
import com.peltaza.owner.main.activity.LoginCountActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/** AuthActivity with EditAuthActivity, personal and company verification. */
public class VerificationTest extends AppTestBase {
    private static AuthActivity openAuth(String mobile) {
        signIn(mobile);
        final AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The status text starts empty and arrives asynchronously, so a non-empty value means the
        // server's answer has been shown.
        await(() -> !text(auth, R.id.tv_auth_people_status).isEmpty());
        return auth;
    }

    /** Taps a row, types into the EditAuthActivity it starts and commits; a result goes back to AuthActivity. */
    private static EditAuthActivity edit(AuthActivity auth, int row, String value) {
        auth.findViewById(row).performClick();
        Intent request = shadowOf(auth).getNextStartedActivity();
        EditAuthActivity edit = Robolectric.buildActivity(EditAuthActivity.class, request).setup().get();
        ((EditText) edit.findViewById(R.id.et_personal_auth_name)).setText(value);
        edit.findViewById(R.id.btn_personal_auth_commit).performClick();
        // Only a finished editor returns a result. When a commit is refused, as with an empty or
        // 17-character ID, the editor stays open and AuthActivity keeps its old value.
        if (edit.isFinishing()) {
            shadowOf(auth).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        return edit;
    }

    /** Taps a picture, chooses the gallery, and answers the chooser and then the crop. */
    private static void pickPicture(Activity activity, int picture) {
        activity.findViewById(picture).performClick();
        // Chooses the gallery option in the picture dialog. The gallery request is answered with a
        // content uri.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.camera_phone).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The app must follow the chosen image with a crop request. That request is answered with
        // a 300×200 bitmap under "data".
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
    }

    private static JsonObject authInfo(String mobile, String key) {
        // Logs in again with the password hashed by MD5 after a fixed prefix, getting a fresh
        // token. The key selects the personal or company object of the auth info.
        String token = post("/index.php/api/shipper/loginWithPassword", "mobile", mobile,
                "password", StringUtil.encodeMD5("szbj" + PASSWORD)).getAsJsonObject("shipper").get("access_token").getAsString();
        return post("/index.php/api/shipper/getAuthInfo", "access_token", token).getAsJsonObject(key);
    }

    private static boolean served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // A served picture must start with the JPEG start-of-image bytes 0xFF 0xD8. The second
            // byte is read only if the first matches.
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    @Test
    public void authScreenShowsBothVerificationsAsTheServerHasThem() {
        AuthActivity auth = openAuth("13800000101");
        // A fresh account shows both verifications as not done and no name.
        assertEquals("未认证", text(auth, R.id.tv_auth_people_status));
        assertEquals("未认证", text(auth, R.id.tv_auth_company_status));
        assertEquals("", text(auth, R.id.tv_auth_people_name));
    }

    @Test
    public void personalVerificationIsApprovedAtOnceAndFollowsTheNextLogin() throws Exception {
        // can_deliver is static and survives between tests in the same JVM, so it is reset here.
        MyApplication.can_deliver = false;
        AuthActivity auth = openAuth("13800000102");
        edit(auth, R.id.rl_auth_people_name, "张三");
        edit(auth, R.id.rl_auth_people_id, "33020319900101123X");
        pickPicture(auth, R.id.iv_auth_people_positive);
        // With the obverse picture still missing, the commit is refused with 信息不完整 and nothing is
        // sent.
        auth.findViewById(R.id.btn_auth_people_commit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        pickPicture(auth, R.id.iv_auth_people_obverse);
        auth.findViewById(R.id.btn_auth_people_commit).performClick();
        // Approval is immediate: the status turns 已认证 and can_deliver becomes true without a new
        // login.
        await(() -> text(auth, R.id.tv_auth_people_status).equals("已认证"));
        assertEquals("个人认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.can_deliver);
        JsonObject info = authInfo("13800000102", "shipper_personal_auth_info");
        assertEquals("张三", info.get("real_name").getAsString());
        assertEquals("33020319900101123X", info.get("id_number").getAsString());
        assertTrue(served(info.get("id_card_positive_pic_path").getAsString()));
        assertTrue(served(info.get("id_card_obverse_pic_path").getAsString()));
        // Clears the flag and logs in through the login screen. The login must set the flag again
        // and store the real name from the server.
        MyApplication.can_deliver = false;
        LoginCountActivity login = Robolectric.buildActivity(LoginCountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_acount_phone)).setText("13800000102");
        ((EditText) login.findViewById(R.id.et_login_acount_check)).setText(PASSWORD);
        login.findViewById(R.id.btn_login_acount_start).performClick();
        await(() -> MyApplication.can_deliver);
        assertEquals("张三", SharedPreferenceUtil.getSharedPreferences(login, "user", "realname"));
    }

    @Test
    public void idNumberMustHave18CharactersForPersonalVerification() {
        AuthActivity auth = openAuth("13800000103");
        // An empty value is refused with 信息不能为空, and the editor stays open.
        EditAuthActivity edit = edit(auth, R.id.rl_auth_people_id, "");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_personal_auth_name, "3302");
        // Text typed but not committed is dropped when back closes the editor.
        edit.findViewById(R.id.iv_back).performClick(); // typed, not committed: back closes
        assertTrue(edit.isFinishing());
        // A 17-character ID is refused as badly formatted, and the ID row on AuthActivity stays
        // empty.
        edit = edit(auth, R.id.rl_auth_people_id, "33020319900101123");
        assertEquals("身份证格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("", text(auth, R.id.tv_auth_people_id));
    }

    @Test
    public void companyVerificationUploadsNameLicenceAndItsPicture() {
        AuthActivity auth = openAuth("13800000104");
        edit(auth, R.id.rl_auth_company_name, "宁波顺达物流有限公司");
        edit(auth, R.id.rl_auth_company_license, "330200000012");
        // Name and licence alone are not enough; the licence picture is also required.
        auth.findViewById(R.id.btn_auth_company_commit).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        pickPicture(auth, R.id.iv_auth_company_license);
        auth.findViewById(R.id.btn_auth_company_commit).performClick();
        await(() -> text(auth, R.id.tv_auth_company_status).equals("已认证"));
        assertEquals("企业认证成功", ShadowToast.getTextOfLatestToast());
        JsonObject info = authInfo("13800000104", "shipper_company_auth_info");
        assertEquals("宁波顺达物流有限公司", info.get("company_name").getAsString());
        assertEquals("330200000012", info.get("business_license").getAsString());
        // A new AuthActivity fetches the status again, so the company verification must now come
        // from the server.
        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        await(() -> text(again, R.id.tv_auth_company_status).equals("已认证"));
        assertEquals("宁波顺达物流有限公司", text(again, R.id.tv_auth_company_name));
    }
}
