/*
 * Backs the appointment expandable list: each Appointment in group_list is one group with exactly
 * one child row. The group row shows the patient name, the date with a morning or afternoon label
 * taken from app_time, and an up/down indicator only when both phone and address are non-empty.
 * The child row shows phone and address, and tapping the phone area opens a confirmation dialog
 * whose dial button starts ACTION_CALL with a tel: URI. Group and child ids are the positions
 * themselves.
 */
package com.zalveno.jhyy_hospital.appointment.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.appointment.model.Appointment;

import java.util.List;

public class AppointExListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it appear the next time views
     * are requested.
     */
    private List<Appointment> group_list;

    public AppointExListAdapter(Context context, List<Appointment> data) {
        this.context = context;
        // data must be non-null, because getGroupCount calls size() on it.
        group_list = data;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every appointment has one detail child, whether or not its phone and address are filled
        // in.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child returns the same Appointment as its group, because the detail row reads fields
        // of that object.
        return group_list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder = null;
        // A new row is inflated and its views are cached in the tag, while a recycled row reuses
        // the cached holder, so every field below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_refreshlist, null);
            gHolder = new GroupHolder();
            gHolder.name = (TextView) convertView.findViewById(R.id.name);
            gHolder.datetime = (TextView) convertView.findViewById(R.id.time);
            gHolder.indicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }
        String phone = group_list.get(groupPosition).phone;
        String address = group_list.get(groupPosition).address;
        // If either phone or address is null or empty, the indicator is hidden; INVISIBLE rather
        // than GONE keeps its space in the row layout.
        if (phone == null || phone.equals("") || address == null || address.equals("")) {
            gHolder.indicator.setVisibility(View.INVISIBLE);
        } else {
            gHolder.indicator.setVisibility(View.VISIBLE);
            // Up arrow for an expanded group, down arrow for a collapsed one.
            if (isExpanded) {
                gHolder.indicator.setImageResource(R.mipmap.up);
            } else {
                gHolder.indicator.setImageResource(R.mipmap.down);
            }
        }
        String name = group_list.get(groupPosition).patient_name;
        gHolder.name.setText(name);
        String period = null;
        // Only "1" gives the morning label; any other value, including null, gives the afternoon
        // label.
        if ("1".equals(group_list.get(groupPosition).app_time)) {
            period = "上午";
        } else {
            period = "下午";
        }
        // Date and period are joined with no separator, and a null app_date shows as the text
        // "null" before the label.
        String datetime = group_list.get(groupPosition).app_date + period;
        gHolder.datetime.setText(datetime);
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder iHolder = null;
        if (convertView == null) {
            iHolder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_appointment_child, null);
            iHolder.phone = (TextView) convertView.findViewById(R.id.appoint_phone);
            iHolder.address = (TextView) convertView.findViewById(R.id.appoint_address);
            iHolder.ll_phone = (LinearLayout) convertView.findViewById(R.id.ll_phone);
            iHolder.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);

            convertView.setTag(iHolder);
        } else {
            iHolder = (ItemHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the number.
        final String phone = group_list.get(groupPosition).phone;
        iHolder.phone.setText(phone);
        final String address = group_list.get(groupPosition).address;
        iHolder.address.setText(address);
        // The listener is set again on every bind, so a recycled row dials the number of the
        // appointment it currently shows.
        iHolder.ll_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null phone does nothing, but an empty string still opens the dialog.
                if (phone != null) {
                    showDialog("确定拨打:" + phone + "?", phone);
                }

            }
        });
        return convertView;
    }

    /**
     * Cached views of a child row, kept in that row's tag.
     */
    class ItemHolder {
        public TextView phone;
        public TextView address;
        public LinearLayout ll_phone;
        public LinearLayout ll_address;

    }

    /**
     * Cached views of a group row, kept in that row's tag.
     */
    class GroupHolder {
        public TextView name;
        public TextView datetime;
        public ImageView indicator;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; the phone tap is handled by ll_phone's own listener
        // instead.
        return false;
    }

    /**
     * Builds and shows the call confirmation: message is the prompt text, and phone is appended to
     * "tel:" and dialed as given.
     */
    public void showDialog(String message, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("拨打电话")
                .setMessage(message)
                .setNegativeButton("拨打", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials directly instead of opening the dialer, which on
                        // Android needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                })

                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

}
