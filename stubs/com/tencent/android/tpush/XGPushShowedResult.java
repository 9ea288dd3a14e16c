// Stand-in for the Tencent XG push SDK's com.tencent.android.tpush.XGPushShowedResult: only the members this app calls.
package com.tencent.android.tpush;

/**
 * A notification that the push service has shown.
 */
public class XGPushShowedResult {

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final String activity;
    private final int notificationActionType;

    public XGPushShowedResult(long msgId, String title, String content, String customContent,
                              String activity, int notificationActionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.activity = activity;
        this.notificationActionType = notificationActionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The sender's custom key-values as a JSON object text.
     */
    public String getCustomContent() {
        return customContent;
    }

    /**
     * The activity the notification opens.
     */
    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }
}
