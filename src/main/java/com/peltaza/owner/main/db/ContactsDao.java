/*
 * Saves, deletes or updates one Contacts object through the xUtils DbManager that x.getDb returns
 * for the application's shared MyApplication.daoConfig, letting exceptions pass to the caller.
 */
package com.peltaza.owner.main.db;

import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.vo.Contacts;

import org.xutils.DbManager;
import org.xutils.x;

public class ContactsDao {
	/**
	 * 向数据库添加一条数据
	 * 
	 * @param contacts
	 * @throws Exception
	 */
	public void save(Contacts contacts) throws Exception {
		DbManager db = x.getDb(MyApplication.daoConfig);
		db.save(contacts);
	}

	public void delete(Contacts contacts) throws Exception {
		DbManager db = x.getDb(MyApplication.daoConfig);
		db.delete(contacts);
	}

	public void update(Contacts contacts) throws Exception {
		DbManager db = x.getDb(MyApplication.daoConfig);
		db.update(contacts);
	}
}
