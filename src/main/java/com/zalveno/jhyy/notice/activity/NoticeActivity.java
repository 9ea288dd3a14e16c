/*
 * Shows the notifications kept on the device in a list and reloads it whenever they change.
 * initTitleView sets the title and shows the header button that opens AddNoticeActivity. It also
 * registers MyReceiver for the "com.zalveno.jhyy.New_Notific" action, and onDestroy unregisters
 * it, so those two calls stay paired. A tap copies the item's fields into the shared param map and
 * opens NoticeDeActivity, while a long press asks before deleting the item by its message id.
 * Loading, deleting and the broadcast all reload the same way: data is replaced with a fresh
 * getAlldata() result and setAdapter is called.
 */
package com.zalveno.jhyy.notice.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CommListActivity;
import com.zalveno.jhyy_hospital.notice.activity.AddNoticeActivity;
import com.zalveno.jhyy_hospital.notice.activity.NoticeDeActivity;
import com.zalveno.jhyy_hospital.notice.adapter.NoticeAdapter;
import com.zalveno.jhyy_hospital.notice.model.NotificationService;
import com.zalveno.jhyy_hospital.notice.model.XGNotification;

public class NoticeActivity extends CommListActivity<XGNotification> {


    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("事务提醒");
        unset.setVisibility(View.VISIBLE);
        unset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntentTool.getIntent(NoticeActivity.this, AddNoticeActivity.class, param));
            }
        });
        // Any broadcast with this action makes MyReceiver reload the whole list from
        // NotificationService.
        updateListViewReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalveno.jhyy.New_Notific");
        registerReceiver(updateListViewReceiver, filter);
    }

    @Override
    public ListAdapter getListAdapter() {
        return new NoticeAdapter(this, data);
    }


    @Override
    protected void loadData() {
        // The list is read straight from NotificationService with no network request, so the
        // adapter is set right away.
        data = NotificationService.getInstance(this).getAlldata();
        setAdapter();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {
        // The id is read now, while arg2 still indexes the list as shown. The confirm click runs
        // later, and data may have been replaced by then.
        final String id = data.get(arg2).getMsg_id().toString();
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("删除此通知？")
                .setNegativeButton(com.easemob.easeui.R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        NotificationService.getInstance(NoticeActivity.this).deleteitem(id);
                        // After a delete the list is reloaded from the store rather than edited in
                        // place, so the screen matches what the store holds.
                        data = NotificationService.getInstance(NoticeActivity.this).getAlldata();
                        setAdapter();
                    }
                }).create().show();

        // Returning true consumes the long press, so onItemClick does not also open the detail
        // screen.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // param is a shared map, so these keys are overwritten on each tap. The "sender" key
        // carries the item's filepath field.
        param.put("title", data.get(arg2).title);
        param.put("update_time", data.get(arg2).update_time);
        param.put("content", data.get(arg2).content);
        param.put("sender", data.get(arg2).filepath);
        startActivity(IntentTool.getIntent(this, NoticeDeActivity.class, param));
    }

    MyReceiver updateListViewReceiver;

    @Override
    protected void onDestroy() {
        // This undoes the registerReceiver call in initTitleView.
        unregisterReceiver(updateListViewReceiver);
        super.onDestroy();

    }

    /**
     * An inner, non-static class, so it can replace the activity's data and call setAdapter. A
     * dynamically registered receiver like this runs on the main thread.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            data = NotificationService.getInstance(NoticeActivity.this).getAlldata();
            setAdapter();
        }

    }
}
