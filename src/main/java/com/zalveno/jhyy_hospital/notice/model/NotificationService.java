/*
 * Stores push notifications as rows of the notification table and reads them back as
 * XGNotification objects. One shared instance, made on the first getInstance call, holds the
 * database helper; save inserts a row, deleteitem removes rows by message ID, and getAlldata
 * returns every row. The Long msg_id and Integer notificationActionType are written as their
 * decimal text and parsed back on read, so a null in either comes back as null.
 */
package com.zalveno.jhyy_hospital.notice.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送通知的存取（notification 表）
 */
public class NotificationService {

	/**
	 * Created lazily under the class lock in getInstance; once it exists, later calls ignore their
	 * context argument.
	 */
	private static NotificationService instance;
	private DBOpenHelper dbOpenHelper;

	private NotificationService(Context context) {
		// The application context is used so that the shared instance does not keep the caller's
		// Activity alive.
		dbOpenHelper = new DBOpenHelper(context.getApplicationContext());
	}

	public static synchronized NotificationService getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationService(context);
		}
		return instance;
	}

	/**
	 * 保存一条通知
	 */
	public void save(XGNotification notification) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// A msg_id of 42 is stored as the text "42", and deleteitem must be given that same text
		// to match the row.
		values.put("msg_id", notification.msg_id == null ? null : String.valueOf(notification.msg_id));
		values.put("nid", notification.nid);
		values.put("title", notification.title);
		values.put("activity", notification.activity);
		values.put("notificationActionType", notification.notificationActionType == null ? null
				: String.valueOf(notification.notificationActionType));
		values.put("content", notification.content);
		values.put("update_time", notification.update_time);
		values.put("filepath", notification.filepath);
		values.put("isaffair", notification.isaffair);
		values.put("lesion", notification.lesion);
		values.put("bednum", notification.bednum);
		values.put("patientId", notification.patientId);
		values.put("patientName", notification.patientName);
		values.put("detail", notification.detail);
		values.put("result", notification.result);
		values.put("dealwith", notification.dealwith);
		values.put("receiver", notification.receiver);
		db.insert("notification", null, values);
	}

	/**
	 * 删除消息ID为 msgId 的通知
	 */
	public void deleteitem(String msgId) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Every row whose msg_id text equals msgId is removed; if nothing matches, nothing is
		// removed.
		db.delete("notification", "msg_id = ?", new String[]{msgId});
	}

	/**
	 * 全部通知，最新的在前
	 */
	public List<XGNotification> getAlldata() {
		List<XGNotification> list = new ArrayList<XGNotification>();
		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		// Rows come back with the highest id first, and an empty table gives an empty list.
		Cursor cursor = db.query("notification", null, null, null, null, null, "id desc");
		while (cursor.moveToNext()) {
			XGNotification n = new XGNotification();
			n.id = cursor.getInt(cursor.getColumnIndex("id"));
			String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
			// Text such as "42" becomes 42L; text that is not a whole number makes Long.valueOf
			// throw NumberFormatException.
			n.msg_id = msgId == null ? null : Long.valueOf(msgId);
			n.nid = cursor.getString(cursor.getColumnIndex("nid"));
			n.title = cursor.getString(cursor.getColumnIndex("title"));
			n.activity = cursor.getString(cursor.getColumnIndex("activity"));
			String actionType = cursor.getString(cursor.getColumnIndex("notificationActionType"));
			n.notificationActionType = actionType == null ? null : Integer.valueOf(actionType);
			n.content = cursor.getString(cursor.getColumnIndex("content"));
			n.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
			n.filepath = cursor.getString(cursor.getColumnIndex("filepath"));
			n.isaffair = cursor.getString(cursor.getColumnIndex("isaffair"));
			n.lesion = cursor.getString(cursor.getColumnIndex("lesion"));
			n.bednum = cursor.getString(cursor.getColumnIndex("bednum"));
			n.patientId = cursor.getString(cursor.getColumnIndex("patientId"));
			n.patientName = cursor.getString(cursor.getColumnIndex("patientName"));
			n.detail = cursor.getString(cursor.getColumnIndex("detail"));
			n.result = cursor.getString(cursor.getColumnIndex("result"));
			n.dealwith = cursor.getString(cursor.getColumnIndex("dealwith"));
			n.receiver = cursor.getString(cursor.getColumnIndex("receiver"));
			list.add(n);
		}
		// Closed after the loop so that the cursor's resources are released before the list is
		// returned.
		cursor.close();
		return list;
	}
}
