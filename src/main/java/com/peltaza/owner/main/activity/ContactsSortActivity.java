/*
 * Shows the device's phone-number contacts in a searchable list split into sections, and returns
 * the number of the tapped row to the caller. Contacts load only once READ_CONTACTS is granted,
 * either at once in onCreate or when the permission request is answered. Loading fills list, sorts
 * it and refreshes the adapter. filterDateList is the one list both the adapter and the click
 * handler read, so a tapped position always matches the row on screen. It is either list itself or
 * a filtered copy rebuilt on each text change.
 */
package com.peltaza.owner.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.db.ContactsDao;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Contacts;
import com.peltaza.owner.main.widget.sortlist.CharacterParser;
import com.peltaza.owner.main.widget.sortlist.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contact picker: the phone's contacts sorted by the first letter of their pinyin, filtered by
 * name or pinyin; the tapped contact's number goes back as "item". The contacts read are kept
 * with ContactsDao.
 */
public class ContactsSortActivity extends Activity {
    private static final int REQUEST_CONTACTS = 1;
    private Context context;
    private CharacterParser characterParser = CharacterParser.getInstance();
    private ContactsDao contactsDao = new ContactsDao();
    private List<Contacts> list = new ArrayList<Contacts>();
    /**
     * The rows shown: all contacts, or those the filter keeps.
     */
    private List<Contacts> filterDateList = list;
    private ContactsAdapter adapter = new ContactsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_sort);
        context = this;
        initview();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // If permission is already granted, the request is skipped. Otherwise loading waits
            // for onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    private void initview() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView lv = (ListView) findViewById(R.id.lv_contacts_sort);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes filterDateList, the same list the adapter draws, so the tapped
                // row's number is returned even while a filter is active.
                intent.putExtra("item", filterDateList.get(position).getNumber());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ClearEditText mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change and scans the full list each time.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty grantResults when the request is interrupted, leaves the list
        // empty with tv_empty shown.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    /**
     * Reads every phone number of the phone's contacts, sorts them by sort letter ("#" last) and
     * then pinyin, and keeps each with ContactsDao: saved the first time, updated afterwards.
     */
    private void loadContacts() {
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        // query may return null; then nothing is loaded and the empty view stays.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            Contacts contacts = new Contacts();
            contacts.setId(cursor.getInt(0));
            contacts.setName(cursor.getString(1));
            // Spaces and hyphens are stripped, so "12 34-56" becomes "123456".
            contacts.setNumber(cursor.getString(2).replaceAll("[\\s-]", ""));
            String letter = characterParser.getSelling(contacts.getName()).toUpperCase();
            // Only a pinyin that starts with A to Z gives a section letter, its first character. A
            // name whose pinyin starts with a digit or a symbol goes to "#".
            contacts.setSortLetters(letter.matches("[A-Z].*") ? letter.substring(0, 1) : "#");
            list.add(contacts);
            try {
                // A failing save is taken to mean the contact is already stored and is retried as
                // update. A failing update is only logged, and the contact stays in the list
                // either way.
                contactsDao.save(contacts);
            } catch (Exception e) {
                try {
                    contactsDao.update(contacts);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        cursor.close();
        Collections.sort(list, new Comparator<Contacts>() {
            @Override
            public int compare(Contacts a, Contacts b) {
                String x = a.getSortLetters(), y = b.getSortLetters();
                if (x.equals(y)) {
                    return characterParser.getSelling(a.getName()).compareTo(characterParser.getSelling(b.getName()));
                }
                // "#" sorts after every letter section, and letters compare as strings, so "A"
                // comes before "B". For example, a in "#" and b in "B" gives 1, which puts a after
                // b. Within one section, names are ordered by their full pinyin.
                return x.equals("#") ? 1 : y.equals("#") ? -1 : x.compareTo(y);
            }
        });
        // The adapter draws from filterDateList, which is list itself until a filter is typed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps a contact whose name contains the text or whose pinyin starts with it.
     */
    private void filterData(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter points back to list itself, not to a copy, so the full sorted list
            // shows again.
            filterDateList = list;
        } else {
            filterDateList = new ArrayList<Contacts>();
            for (Contacts contacts : list) {
                String name = contacts.getName();
                // The name test is case-sensitive and matches anywhere in the raw name. The pinyin
                // test lower-cases the filter first and matches only at the start.
                if (name.contains(filterStr) || characterParser.getSelling(name).startsWith(filterStr.toLowerCase())) {
                    filterDateList.add(contacts);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows of name and number; the first row of each sort letter shows the letter above it.
     */
    private class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterDateList.size();
        }

        @Override
        public Object getItem(int position) {
            return filterDateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so rows have no stable id across filtering.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, so every field, including the header's visibility, is set on
            // each call. A reused view then shows nothing of its previous row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_listview_contacts, null);
            }
            Contacts contacts = filterDateList.get(position);
            TextView tvCatalog = (TextView) convertView.findViewById(R.id.tv_contacts_catalog);
            // A row starts a section when it is the first row or its letter differs from the row
            // above. With letters A, A, B, rows 0 and 2 show a header. Filtering copies rows in
            // order, so this still holds on a filtered list.
            boolean first = position == 0 || !filterDateList.get(position - 1).getSortLetters().equals(contacts.getSortLetters());
            tvCatalog.setVisibility(first ? View.VISIBLE : View.GONE);
            tvCatalog.setText(contacts.getSortLetters());
            ((TextView) convertView.findViewById(R.id.tv_contacts_name)).setText(contacts.getName());
            ((TextView) convertView.findViewById(R.id.tv_contacts_number)).setText(contacts.getNumber());
            return convertView;
        }
    }

    private void setTranslucentStatus() {
        // The translucent status flag exists only from KitKat (API 19) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The translucent status and tint are applied again on every resume.
        setTranslucentStatus();
    }
}
