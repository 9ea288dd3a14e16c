// Stand-in for the Tencent XG push SDK's com.tencent.android.tpush.XGPushClickedResult: only the members this app calls.
package com.tencent.android.tpush;

/**
 * A shown notification that the user opened (action type 0) or cleared (2).
 */
public class XGPushClickedResult {

    private final long msgId;
    private final long actionType;

    public XGPushClickedResult(long msgId, long actionType) {
        this.msgId = msgId;
        this.actionType = actionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", actionType=" + actionType + "]";
    }
}
