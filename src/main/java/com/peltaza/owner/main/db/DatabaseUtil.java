package com.peltaza.owner.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.peltaza.owner.main.vo.Addr;
import com.peltaza.owner.main.vo.Areas;

import java.util.List;

/**
 * Province and city look-ups in the local database (MyHelper). Constructing it opens nothing: each
 * method opens the database, does its work and closes it again.
 */
public class DatabaseUtil {
    private Context context;

    public DatabaseUtil(Context context) {
        this.context = context;
    }

    /**
     * The city with this server id; an Addr with empty fields when it is not stored.
     */
    public Addr querycityById(int id) {
        return querycity("SELECT city, city_id FROM " + MyHelper.TABLE_NAME3 + " WHERE city_id = ?", String.valueOf(id));
    }

    /**
     * The city with this name (e.g. "宁波市"); an Addr with empty fields when it is not stored.
     */
    public Addr querycityByname(String name) {
        return querycity("SELECT city, city_id FROM " + MyHelper.TABLE_NAME3 + " WHERE city = ?", name);
    }

    private Addr querycity(String sql, String value) {
        MyHelper helper = new MyHelper(context);
        Cursor cursor = helper.query(sql, new String[]{value});
        try {
            if (cursor.moveToFirst()) {
                return new Addr(cursor.getString(0), cursor.getString(1));
            }
            return new Addr("", "");
        } finally {
            cursor.close();
            helper.closeDB();
        }
    }

    /**
     * Replaces the citys table with the cities of these areas, in one transaction. Ids are stored
     * as text, as the queries above compare them.
     */
    public void saveAreas(List<Areas> areas) {
        MyHelper helper = new MyHelper(context);
        helper.beginTx();
        try {
            helper.delete(MyHelper.TABLE_NAME3, null, null);
            for (Areas area : areas) {
                if (area.getCitys() == null) {
                    continue;
                }
                for (Areas.CitysEntity city : area.getCitys()) {
                    ContentValues values = new ContentValues();
                    values.put("city", city.getCity_name());
                    values.put("city_id", city.getCity_id());
                    helper.insert(MyHelper.TABLE_NAME3, values);
                }
            }
            helper.submitTx();
        } finally {
            helper.endTx();
            helper.closeDB();
        }
    }
}
