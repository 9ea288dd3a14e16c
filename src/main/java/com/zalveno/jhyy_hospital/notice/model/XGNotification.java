/*
 * Carries one push notification between the notification table and the rest of the app. All fields
 * are public and nullable; NotificationService.save writes every field except id, and getAlldata
 * fills all of them, including id.
 */
package com.zalveno.jhyy_hospital.notice.model;

/**
 * 推送通知，对应数据库 notification 表的一行（列见 DBOpenHelper）
 */
public class XGNotification {

	/**
	 * Set only when a row is read back from the table. It has no setter and save never writes it,
	 * so a new object keeps null until it is loaded.
	 */
	public Integer id;
	public Long msg_id; // 消息ID
	public String nid;
	public String title; // 标题
	public String activity; // 动作
	/**
	 * Stored as text and parsed with Integer.valueOf on read, so null stays null.
	 */
	public Integer notificationActionType;
	public String content; // 内容
	public String update_time; // 消息推送创建时间
	public String filepath; // 发送方
	public String isaffair; // 事务提醒
	public String lesion; // 病区
	public String bednum; // 床号
	public String patientId; // 病人ID
	public String patientName; // 病人姓名
	public String detail; // 检查项目
	public String result; // 结果值
	public String dealwith; // 是否处理
	public String receiver;

	/**
	 * msg_id is the only field with a getter; the others are read directly.
	 */
	public Long getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(Long msg_id) {
		this.msg_id = msg_id;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setNotificationActionType(Integer notificationActionType) {
		this.notificationActionType = notificationActionType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setIsaffair(String isaffair) {
		this.isaffair = isaffair;
	}

	public void setLesion(String lesion) {
		this.lesion = lesion;
	}

	public void setBednum(String bednum) {
		this.bednum = bednum;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setDealwith(String dealwith) {
		this.dealwith = dealwith;
	}
}
