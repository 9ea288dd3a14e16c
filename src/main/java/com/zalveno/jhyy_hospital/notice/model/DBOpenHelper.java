/*
 * Creates and versions the SQLite database that stores received push notifications in one table,
 * notification, with one row per notification and an autoincrement id.
 */
package com.zalveno.jhyy_hospital.notice.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBOpenHelper extends SQLiteOpenHelper {
 
	private static final String DATABASE_NAME = "XGExample.db";
	/**
	 * msg_id : 消息ID title : 标题 activity:动作
	 * notificationActionType:
	 * 
	 * content : 内容 filepath 发送方 isaffair 事务提醒 update_time 消息推送创建时间
	 * result ：结果值     
	 * lesion : 病区      
	 * bednum：床号      
	 * patientId : 病人ID      
	 * patientName : 病人姓名     
	 * detail : 检查项目   
	 */
	public DBOpenHelper(Context context) {
		// Version 11; raising this number makes existing installs run onUpgrade, which discards
		// every stored notification.
		super(context, DATABASE_NAME, null, 11);
	}

	/**
	 * update_time is varchar(16), exactly the length of the yyyy-MM-dd HH:mm text MessageReceiver
	 * writes; SQLite does not enforce varchar lengths in any case.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建存储通知信息的表
		db.execSQL("CREATE TABLE notification (id integer primary key autoincrement,"
				+ "msg_id varchar(64),nid varchar(64),title varchar(128),activity varchar(256),"
				+ "notificationActionType varchar(512),content text,update_time varchar(16)," 
				+ "filepath varchar(512),isaffair varchar(512)," 
				+ "lesion varchar(64), bednum varchar(64), patientId varchar(64), patientName varchar(512), " 
				+ "detail varchar(512), result varchar(64), dealwith varchar(64)," 
				+ "receiver varchar(64))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("sqlite upgrade++++++++", "upgrade");
		// Upgrading drops the table and recreates it rather than migrating, so all rows are lost;
		// the CREATE text here must stay identical to onCreate's, or fresh and upgraded installs
		// end up with different schemas.
		db.execSQL("DROP TABLE notification");
		db.execSQL("CREATE TABLE notification (id integer primary key autoincrement,"
				+ "msg_id varchar(64),nid varchar(64),title varchar(128),activity varchar(256),"
				+ "notificationActionType varchar(512),content text,update_time varchar(16)," 
				+ "filepath varchar(512),isaffair varchar(512)," 
				+ "lesion varchar(64), bednum varchar(64), patientId varchar(64), patientName varchar(512), " 
				+ "detail varchar(512), result varchar(64), dealwith varchar(64)," 
				+ "receiver varchar(64))");
	}
}
