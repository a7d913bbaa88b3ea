package com.peltaza.owner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.activity.ContactsSortActivity;
import com.peltaza.owner.main.activity.PersonalCenterActivity;
import com.peltaza.owner.main.activity.PersonalInvateActivity;
import com.peltaza.owner.main.vo.Contacts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class InviteTest extends AppTestBase {
    /** Stands for the phone's contacts: answers a query for phone rows with these (id, name, number). */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Columns are in the order id, name, number. The numbers carry spaces and dashes, and the
         * tests expect them stored and returned without them, for example "137-0013-7000" becomes
         * 13700137000.
         */
        private static final String[][] ROWS = {{"7", "张三", "138 0013 8000"}, {"8", "王五", "137-0013-7000"}, {"9", "李四", "13900139000"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the URI, selection and sort order and returns every row. Each value is
            // picked by the projection column's position in the three known columns, so a
            // projection may name only those three; any other gives index -1 and the lookup
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(row[Arrays.asList(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER).indexOf(column)]);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void phoneWithContacts() {
        // Runs before every test: registers the fake provider under the contacts authority and
        // grants READ_CONTACTS so the contact screens can query it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The invitations the server replacement recorded (its instance may come from another class loader). */
    private static List<?> invitations() throws Exception {
        // The stub server is shared through a system property. Its accounts field and that
        // object's invitations list are read by reflection, and the result is cast only to List<?>
        // because its element class may belong to another class loader.
        Object server = System.getProperties().get("stubserver.FreightServer");
        Field accounts = server.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        Field invitations = accounts.get(server).getClass().getDeclaredField("invitations");
        invitations.setAccessible(true);
        return (List<?>) invitations.get(accounts.get(server));
    }

    /**
     * Reaches the invite screen through the personal centre tile, asserting that the tile targets
     * PersonalInvateActivity, then builds that activity from the same intent.
     */
    private static PersonalInvateActivity openInvite() {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        centre.findViewById(R.id.rl_personal_invite_friend).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(PersonalInvateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalInvateActivity.class, intent).setup().get();
    }

    @Test
    public void invitesADriverByPhone() throws Exception {
        signIn("13800138000");
        PersonalInvateActivity invite = openInvite();
        // Chooses the driver invitation type before entering the number; the recorded invitation's
        // string form must then show both the mobile number and type=driver.
        invite.findViewById(R.id.tv_personal_invate_driver).performClick();
        ((EditText) invite.findViewById(R.id.et_personal_intate_phone)).setText("13700137000");
        invite.findViewById(R.id.btn_invite_commit).performClick();
        awaitToast("邀请成功");
        assertEquals(1, invitations().size());
        String invitation = invitations().get(0).toString();
        assertTrue(invitation, invitation.contains("mobile=13700137000") && invitation.contains("type=driver"));
    }

    @Test
    public void badNumberIsNotSent() throws Exception {
        signIn("13800138000");
        PersonalInvateActivity invite = Robolectric.buildActivity(PersonalInvateActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.et_personal_intate_phone)).setText("1380013");
        invite.findViewById(R.id.btn_invite_commit).performClick();
        assertEquals(invite.getString(R.string.login_msg_wrong_phone), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertEquals(0, invitations().size());
    }

    @Test
    public void picksAContactSortedAndFilteredByPinyin() {
        PersonalInvateActivity invite = Robolectric.buildActivity(PersonalInvateActivity.class).setup().get();
        invite.findViewById(R.id.rl_personal_intate_contast).performClick();
        // The pick is started for a result, and that same intent is handed back with receiveResult
        // so the request matches when the number is filled in.
        Intent pick = shadowOf(invite).getNextStartedActivityForResult().intent;
        assertEquals(ContactsSortActivity.class.getName(), pick.getComponent().getClassName());
        ContactsSortActivity contacts = Robolectric.buildActivity(ContactsSortActivity.class, pick).setup().get();
        ListView list = (ListView) contacts.findViewById(R.id.lv_contacts_sort);
        // Rows come out ordered by pinyin initial (L, W, Z), not in provider order 7, 8, 9.
        assertEquals("李四 王五 张三", names(list));
        ((EditText) contacts.findViewById(R.id.filter_edit)).setText("wang");
        assertEquals("王五", names(list));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        Intent result = shadowOf(contacts).getResultIntent();
        // The returned number has its dashes removed: "137-0013-7000" becomes 13700137000.
        assertEquals("13700137000", result.getStringExtra("item"));
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("13700137000", ((EditText) invite.findViewById(R.id.et_personal_intate_phone)).getText().toString());
    }

    @Test
    public void keepsTheContactsItReadOnce() throws Exception {
        // xUtils may keep one database for the whole JVM: start this test from an empty table.
        x.getDb(MyApplication.daoConfig).delete(Contacts.class);
        // Opening the screen twice must not duplicate rows: six would mean each read inserted
        // again, while three rows keyed by contact id are expected.
        Robolectric.buildActivity(ContactsSortActivity.class).setup();
        Robolectric.buildActivity(ContactsSortActivity.class).setup();
        List<Contacts> kept = x.getDb(MyApplication.daoConfig).findAll(Contacts.class);
        assertEquals(3, kept.size());
        Contacts zhang = x.getDb(MyApplication.daoConfig).findById(Contacts.class, 7);
        // The kept row has the number with spaces removed and the sort letter Z derived from the
        // name.
        assertEquals("张三 13800138000 Z", zhang.getName() + " " + zhang.getNumber() + " " + zhang.getSortLetters());
    }

    private static String names(ListView list) {
        // Joins the names shown in the adapter's rows, in order, with single spaces.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_contacts_name);
            names.append(i == 0 ? "" : " ").append(name.getText());
        }
        return names.toString();
    }
}
