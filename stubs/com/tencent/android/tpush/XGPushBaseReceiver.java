// Stand-in for the Tencent XG push SDK's com.tencent.android.tpush.XGPushBaseReceiver: only the members this app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the push service's broadcasts into callbacks. A broadcast has the action ACTION_PUSH_MESSAGE
 * or ACTION_FEEDBACK; its extra EXTRA_TYPE names the callback, and the other extras fill the result:
 * <ul>
 * <li>TYPE_SHOWED: EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT, EXTRA_ACTIVITY,
 * EXTRA_NOTIFICATION_ACTION_TYPE -> onNotifactionShowedResult</li>
 * <li>TYPE_TEXT: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT -> onTextMessage</li>
 * <li>TYPE_CLICKED: EXTRA_MSG_ID, EXTRA_ACTION_TYPE (0 opened, 2 cleared) -> onNotifactionClickedResult</li>
 * <li>TYPE_REGISTER: EXTRA_ERROR_CODE, EXTRA_TOKEN -> onRegisterResult</li>
 * <li>TYPE_UNREGISTER: EXTRA_ERROR_CODE -> onUnregisterResult</li>
 * <li>TYPE_SET_TAG / TYPE_DELETE_TAG: EXTRA_ERROR_CODE, EXTRA_TAG_NAME -> onSetTagResult / onDeleteTagResult</li>
 * </ul>
 * Number extras may be of any number type; missing ones read as 0, missing texts as null.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_SET_TAG = "set_tag";
    public static final String TYPE_DELETE_TAG = "delete_tag";

    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notification_action_type";
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG_NAME = "tag_name";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_PUSH_MESSAGE.equals(action) && !ACTION_FEEDBACK.equals(action)) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        int errorCode = (int) number(intent, EXTRA_ERROR_CODE);
        if (TYPE_SHOWED.equals(type)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(number(intent, EXTRA_MSG_ID),
                    intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                    intent.getStringExtra(EXTRA_CUSTOM_CONTENT), intent.getStringExtra(EXTRA_ACTIVITY),
                    (int) number(intent, EXTRA_NOTIFICATION_ACTION_TYPE)));
        } else if (TYPE_TEXT.equals(type)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(number(intent, EXTRA_MSG_ID),
                    number(intent, EXTRA_ACTION_TYPE)));
        } else if (TYPE_REGISTER.equals(type)) {
            onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
        } else if (TYPE_UNREGISTER.equals(type)) {
            onUnregisterResult(context, errorCode);
        } else if (TYPE_SET_TAG.equals(type)) {
            onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        } else if (TYPE_DELETE_TAG.equals(type)) {
            onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
        }
    }

    private static long number(Intent intent, String key) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
