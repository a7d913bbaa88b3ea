/*
 * Drives the account screens under Robolectric against the FreightServer stub. Each test fills
 * fields, taps buttons and waits for replies, then checks toasts, spinner dialogs, the next
 * started activity, saved preferences and the MyApplication login flags. Some checks go straight
 * to the server with post and read its JSON reply to confirm what a screen changed there. The int
 * type extra given to the login and register screens picks where they go after success: in these
 * tests 0 leads to MainActivity, 5 to PersonalCenterActivity and 6 to NotifyListActivity.
 */
package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.LoginActivity;
import com.peltaza.owner.main.activity.LoginCountActivity;
import com.peltaza.owner.main.activity.LoginFrogetPassActivity;
import com.peltaza.owner.main.activity.LoginRegisterActivity;
import com.peltaza.owner.main.activity.MainActivity;
import com.peltaza.owner.main.activity.NotifyListActivity;
import com.peltaza.owner.main.activity.PersonalCenterActivity;
import com.peltaza.owner.main.activity.PersonalSettingActivity;
import com.peltaza.owner.main.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FreightServer;

public class AccountsTest extends AppTestBase {
    private static final String MOBILE = "13900000001";

    /**
     * Runs the screen through create, start and resume with type in its intent, so it is ready for
     * clicks.
     */
    private static <T extends Activity> T open(Class<T> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)).setup().get();
    }

    /** Asks for a code on the screen and waits until the reply has filled the code field. */
    private static void getCode(final Activity screen, int phone, int button, final int code) {
        type(screen, phone, MOBILE);
        screen.findViewById(button).performClick();
        // Six digits is the test's sign that a whole code, not an empty or partial value, has
        // arrived.
        await(() -> text(screen, code).matches("\\d{6}"));
    }

    /** Waits until the screen has started the next one and returns that one's class name. */
    private static String awaitNext(final Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // peek leaves the intent in place for the await, and getNext then takes it, so a second
        // call sees the screen's following start.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Login counts as complete only if all four agree: a saved token, isfirst cleared, islogin set
     * and app_isfirst stored as "1".
     */
    private static void assertLoggedIn() {
        assertFalse(pref("token").isEmpty());
        assertFalse(MyApplication.isfirst);
        assertTrue(MyApplication.islogin);
        assertEquals("1", pref("app_isfirst"));
    }

    private static void passwordLogin(LoginCountActivity screen, String password) {
        type(screen, R.id.et_login_acount_phone, MOBILE);
        type(screen, R.id.et_login_acount_check, password);
        screen.findViewById(R.id.btn_login_acount_start).performClick();
    }

    /**
     * The password is sent as the MD5 of "szbj" followed by it; a reply code of 100 is what these
     * tests treat as a successful login.
     */
    private static int serverLogin(String password) {
        return post("/index.php/api/shipper/loginWithPassword", "mobile", MOBILE,
                "password", StringUtil.encodeMD5("szbj" + password)).get("code").getAsInt();
    }

    @Test
    public void registerLogsInAndOpensHome() {
        LoginRegisterActivity screen = open(LoginRegisterActivity.class, 0);
        // Seven digits is too short for a mobile number, so the code request is refused at once
        // with a toast.
        type(screen, R.id.et_login_register_phone, "1390000");
        screen.findViewById(R.id.btn_login_register_yanzheng).performClick();
        assertEquals(screen.getString(R.string.login_msg_wrong_phone), ShadowToast.getTextOfLatestToast());
        getCode(screen, R.id.et_login_register_phone, R.id.btn_login_register_yanzheng, R.id.et_login_register_check);
        Button countdown = (Button) screen.findViewById(R.id.btn_login_register_yanzheng);
        // TimeButton rounds the seconds left up, so a countdown started moments ago still shows
        // its full count, which on this screen is 5.
        assertEquals("5秒后获取", countdown.getText().toString());
        assertFalse(countdown.isEnabled());

        type(screen, R.id.et_login_register_pass, "abc123");
        // The confirm field differs by one character, so the mismatch is caught with a toast;
        // retyping it to match lets registration go through.
        type(screen, R.id.et_login_register_sure_pass, "abc124");
        screen.findViewById(R.id.btn_login_register_start).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_login_register_sure_pass, "abc123");
        screen.findViewById(R.id.btn_login_register_start).performClick();
        assertEquals(MainActivity.class.getName(), awaitNext(screen));
        assertLoggedIn();
        // Logging in on the server with the new password proves that registration stored it there.
        assertEquals(100, serverLogin("abc123"));
    }

    @Test
    public void codeLoginAfterSwitchingBackOpensTheAskedScreen() {
        register(MOBILE);
        // The type 6 extra is carried over when this screen switches to code login, because the
        // code login then opens NotifyListActivity.
        LoginCountActivity count = open(LoginCountActivity.class, 6);
        count.findViewById(R.id.tv_login_acount_yanzhenglogin).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(count).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.btn_login_start).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        getCode(login, R.id.et_login_phone, R.id.btn_login_yanzheng, R.id.et_login_check);
        login.findViewById(R.id.btn_login_start).performClick();
        assertEquals(NotifyListActivity.class.getName(), awaitNext(login));
        assertTrue(login.isFinishing());
        assertLoggedIn();
        assertEquals(MOBILE, pref("mobile"));
        // A new account has no real name, company or verification, and the screen saves these as
        // empty strings and "0".
        assertEquals("", pref("realname"));
        assertEquals("", pref("companyname"));
        assertEquals("0", pref("personal_auth"));
        assertEquals("0", pref("company_auth"));
    }

    @Test
    public void wrongOrExpiredCodeIsShownAndLeavesTheUserOut() {
        register(MOBILE);
        final LoginActivity login = open(LoginActivity.class, 2);
        getCode(login, R.id.et_login_phone, R.id.btn_login_yanzheng, R.id.et_login_check);
        String code = text(login, R.id.et_login_check);
        // Picks a six-digit code sure to differ from the real one: "000000" if the real code is
        // anything else, "111111" if the real code happens to be "000000".
        type(login, R.id.et_login_check, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.btn_login_start).performClick();
        awaitToast("验证码错误");
        // A failed reply must also close the spinner dialog that the login opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(login, R.id.et_login_check, code);
        // Expiring the codes on the stub makes the correct code fail with the expired message.
        FreightServer.expireCodes();
        login.findViewById(R.id.btn_login_start).performClick();
        awaitToast("验证码已经过期");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MyApplication.isfirst);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginOpensTheAskedScreen() {
        register(MOBILE);
        LoginCountActivity count = open(LoginCountActivity.class, 5);
        count.findViewById(R.id.btn_login_acount_start).performClick();
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        passwordLogin(count, PASSWORD);
        assertEquals(PersonalCenterActivity.class.getName(), awaitNext(count));
        assertLoggedIn();
    }

    @Test
    public void loginWithNoServerClosesItsSpinnerAndSaysSo() {
        LoginActivity login = open(LoginActivity.class, 2);
        type(login, R.id.et_login_phone, MOBILE);
        type(login, R.id.et_login_check, "123456");
        // Both screens are built before the server goes away, so only the login requests fail.
        LoginCountActivity count = open(LoginCountActivity.class, 5);
        withoutServer(() -> {
            login.findViewById(R.id.btn_login_start).performClick();
            awaitToast(login.getString(R.string.data_load_fail));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Clearing the toasts makes the next await wait for the second screen's own failure
            // toast, not the first one's.
            ShadowToast.reset();
            passwordLogin(count, PASSWORD);
            awaitToast(count.getString(R.string.data_load_fail));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void wrongPasswordIsShownAndLeavesTheUserOut() {
        register(MOBILE);
        LoginCountActivity count = open(LoginCountActivity.class, 5);
        passwordLogin(count, "wrong-password");
        awaitToast("手机号或密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(count).getNextStartedActivity());
        assertTrue(MyApplication.isfirst);
        // The token preference stays empty, so a failed login saved nothing.
        assertEquals("", pref("token"));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        register(MOBILE);
        LoginFrogetPassActivity screen = open(LoginFrogetPassActivity.class, 0);
        getCode(screen, R.id.et_login_forgetpass_phone, R.id.btn_login_forgetpass_yanzheng, R.id.et_login_forgetpass_check);
        String code = text(screen, R.id.et_login_forgetpass_check);
        type(screen, R.id.et_login_forgetpass_check, "000000".equals(code) ? "111111" : "000000");
        type(screen, R.id.et_login_forgetpass_pass, "newpass1");
        type(screen, R.id.et_login_forgetpass_sure_pass, "newpass1");
        screen.findViewById(R.id.btn_login_forgetpass_start).performClick();
        awaitToast("验证码错误");
        // A wrong code keeps the reset screen open so the user can try again.
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_login_forgetpass_check, code);
        screen.findViewById(R.id.btn_login_forgetpass_start).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginCountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        LoginCountActivity count = Robolectric.buildActivity(LoginCountActivity.class, next).setup().get();
        passwordLogin(count, "newpass1");
        assertEquals(MainActivity.class.getName(), awaitNext(count));
        // The old password must no longer log in on the server.
        assertNotEquals(100, serverLogin(PASSWORD));
    }

    @Test
    public void quitOpensLoginAndClosesTheGateAtOnce() {
        signIn(MOBILE);
        MainActivity home = open(MainActivity.class, 0);
        PersonalSettingActivity settings = open(PersonalSettingActivity.class, 0);
        settings.findViewById(R.id.btn_setting_quit).performClick();
        // getNextStartedActivity returns starts in order, so quit opens LoginActivity first and
        // then brings MainActivity to the top with CLEAR_TOP.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Intent top = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), top.getComponent().getClassName());
        assertTrue((top.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Once the login screen has run, app_isfirst reads "0", and the home screen's personal tab
        // then sends the user to log in.
        assertEquals("0", pref("app_isfirst"));
        home.findViewById(R.id.tv_personal).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), awaitNext(home));
        assertFalse(MyApplication.islogin);
    }

    @Test
    public void boundPushChannelIsReportedAtLogin() {
        register(MOBILE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the work MainActivity posted during setup; after that, the
        // push channel id is saved in preferences and also held in LoginActivity.channel_id.
        shadowOf(Looper.getMainLooper()).idle();
        final String channel = pref("channel_id");
        assertFalse(channel.isEmpty());
        assertEquals(channel, LoginActivity.channel_id);

        LoginCountActivity count = open(LoginCountActivity.class, 0);
        passwordLogin(count, PASSWORD);
        awaitNext(count);
        // The channel is sent after login without any screen change to wait on, so the server's
        // shipper record is polled until it holds the same id.
        await(() -> channel.equals(post("/index.php/api/shipper/updateInfo", "access_token", pref("token"))
                .getAsJsonObject("shipper").get("channel_id").getAsString()));
    }
}
