/*
 * Opens the SQLite database as soon as it is built and keeps that one writable handle for all
 * later calls, which wrap delete, update, insert, raw queries and transactions. onCreate makes the
 * four tables, and onUpgrade drops them and calls onCreate again, so an upgrade starts with empty
 * tables. closeDB ends use of the object.
 */
package com.peltaza.owner.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
 * 用于创建数据库
 */
public class MyHelper extends SQLiteOpenHelper {
	private SQLiteDatabase sqlite;

	public MyHelper(Context context) {
		// Opens the database file "peltaza" at version DB_VERSION (100); raising the version
		// triggers onUpgrade.
		super(context, "peltaza", null, DB_VERSION);
		// Calling getWritableDatabase here makes onCreate or onUpgrade run inside the constructor
		// rather than on the first query.
		sqlite = getWritableDatabase();
	}

	private static final int DB_VERSION = 100;
	public static String TABLE_NAME = "contacts";// 表名
	public static String TABLE_NAME2 = "province";// 表名
	public static String TABLE_NAME3 = "citys";// 表名
	public static String TABLE_NAME4 = "address_history";// 表名

	public void delete(String tblName, String whereClause, String[] whereArgs) {
		sqlite.delete(tblName, whereClause, whereArgs);
	}

	public void update(String tblName, ContentValues values,
			String whereClause, String[] whereArgs) {
		sqlite.update(tblName, values, whereClause, whereArgs);
	}

	/**
	 * 添加一条纪录
	 * 
	 * @param tblName
	 *            表名
	 * @param values
	 *            参数
	 */
	public void insert(String tblName, ContentValues values) {
		sqlite.insert(tblName, null, values);
	}

	/**
	 * 查询纪录
	 * 
	 * @param sql
	 *            sql语句
	 * @param values
	 *            参数
	 */
	public Cursor query(String sql, String[] values) {
		return sqlite.rawQuery(sql, values);
	}

	public void beginTx() {// 开启事务模式
		sqlite.beginTransaction();
	}

	public void submitTx() {// 提交事务
		// Only marks the transaction successful; nothing is committed until endTx, and an endTx
		// without this call rolls the transaction back.
		sqlite.setTransactionSuccessful();
	}

	public void endTx() {// 结束事务
		sqlite.endTransaction();
	}

	/**
	 * 关闭创建的SQLiteDatabase对象
	 */
	public void closeDB() {
		if (sqlite != null) {
			sqlite.close();
			// Setting the field to null lets a second closeDB do nothing; every other method here
			// needs sqlite, so none may run after this.
			sqlite = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE " + TABLE_NAME + "(_id INTEGER PRIMARY KEY,"
				+ "name TEXT,sex);";
		db.execSQL(sql);
		String sql2 = "CREATE TABLE " + TABLE_NAME2 + "("
				+ "_id INTEGER PRIMARY KEY,addr TEXT,addr_id);";
		db.execSQL(sql2);
		String sql3 = "CREATE TABLE " + TABLE_NAME3 + "("
				+ "_id INTEGER PRIMARY KEY,city TEXT,city_id);";
		db.execSQL(sql3);

		String sql4 = "CREATE TABLE " + TABLE_NAME4 + "("
				+ "_id INTEGER PRIMARY KEY,addr_info TEXT,lat TEXT,lon);";
		db.execSQL(sql4);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("update", "update");
		// Table names are written out here rather than taken from the TABLE_NAME fields, so the
		// two must be kept in step.
		db.execSQL("drop table if exists contacts");
		db.execSQL("drop table if exists province");
		db.execSQL("drop table if exists citys");
		db.execSQL("drop table if exists address_history");

		onCreate(db);
	}

}
