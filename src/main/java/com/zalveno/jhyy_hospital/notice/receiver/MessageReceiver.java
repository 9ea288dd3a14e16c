/*
 * Handles callbacks from the XG push SDK. When a notification is shown, its JSON custom content is
 * parsed into a CustomMsg and merged with the notification's own id, title and content into an
 * XGNotification stamped with the device time. The notification is passed to
 * NotificationService.save, then announced with a broadcast. A click on a notification sends its
 * message id, encrypted, through NetWorkImpl; the register, unregister, tag and text-message
 * callbacks only log their outcome.
 */
package com.zalveno.jhyy_hospital.notice.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.jhyy_hospital.notice.model.CustomMsg;
import com.zalveno.jhyy_hospital.notice.model.NotificationService;
import com.zalveno.jhyy_hospital.notice.model.XGNotification;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "TPushReceiver";
	/**
	 * Created once per receiver instance and sent unchanged after every saved notification; its
	 * action string is what listeners must register for.
	 */
	private Intent intent = new Intent("com.zalveno.jhyy.New_Notific");
	private void show(Context context, String text) {

	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) 
			return;
		String lesion = null; // 病区
		String bednum = null; // 床号
		String patientName = null;// 病人名字
		String patientId = null;// 病人ID
		String detail = null;// 检查项目名字及检验值
		String result = null; // 参考值
		String filepath = null; 	// 发送方
		String nid = null; 			// 消息ID
		String isaffair = null; 	// 是否是重要消息
		// Every new row starts unhandled; nothing in this class sets dealwith to any other value.
		String dealwith = "0";		// 是否处理，默认为0（未被处理）
		// 获取自定义key-value
		String customContext = notifiShowedRlt.getCustomContent(); 
		// Without custom content every custom field, isaffair included, stays null, and the
		// notification is still saved with only its standard fields.
		if (customContext != null && customContext.length() != 0) {
			CustomMsg msg = GsonTool.fromJson(customContext, CustomMsg.class);
			// A missing or empty msg_type becomes "0"; any other text, such as "2", is stored
			// unchanged.
			if(msg.msg_type != null && !"".equals(msg.msg_type)){
				isaffair = msg.msg_type;
			}else{
				isaffair = "0";
			}
			bednum = msg.bed;			// 床号
			patientName = msg.p_name;	// 病人姓名
			patientId = msg.p_id;		// 病人ID
			detail = msg.item;			// 检查项目
			result = msg.value;			// 检查结果
			lesion = msg.lesion;		// 科室
			filepath = msg.sender;		// 文件路径即发送方
			nid = msg.nid;			// 消息的ID
		}
		// 常规信息
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
		notific.setActivity(notifiShowedRlt.getActivity());
		// Device time when the notification is shown, not when the server sent it; the pattern
		// gives 16 characters, the width of the update_time column.
		notific.setUpdate_time(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
			.format(Calendar.getInstance().getTime())); // 设置更新时间为系统当前时间

		// 自定义信息存储在数据库
		notific.setFilepath(filepath);
		notific.setIsaffair(isaffair);
		notific.setLesion(lesion);
		notific.setBednum(bednum);
		notific.setPatientId(patientId);
		notific.setPatientName(patientName);
		notific.setDetail(detail);
		notific.setResult(result);
		notific.setDealwith(dealwith);
		notific.setNid(nid);
		// Keep save ahead of sendBroadcast, so listeners that reload on the broadcast only hear of
		// the row after it has been handed to NotificationService.
		NotificationService.getInstance(context).save(notific);
		context.sendBroadcast(intent);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// errorCode 0 means success; any other code is appended to the failure text that is
		// logged.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action types other than 0 and 2 leave text empty, so an empty line is logged.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			HashMap<String,Object> map=new HashMap<String,Object>();
			HashMap<String,Object> encrypmap=new HashMap<String,Object>();
			map.put("name","mdc" );		//广播的标识
			map.put("msgId",message.getMsgId() );  // 消息的id
			// The request body is built from name and msgId, serialized to JSON, encrypted with
			// Encrpt.encryptStr and placed under the single key json, so the server receives one
			// encrypted string rather than separate parameters.
			String jsonstr=Encrpt.encryptStr(GsonTool.toJson(map));
			encrypmap.put("json",jsonstr);
			NetWorkImpl impl=new NetWorkImpl(context) {

				@Override
				public void onSucess(URLComplete urlComplete) {

				}
			};
			//请求返回
			impl.LoadUrl("", encrypmap);

			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		Log.d(LogTag, text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) return;
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		System.out.println("========text========"+text);
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Custom content must be a JSON object; anything else throws JSONException, which is
		// printed and otherwise ignored, so the message is still logged below.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(LogTag, text);
		show(context, text);
	}
	
	
}
