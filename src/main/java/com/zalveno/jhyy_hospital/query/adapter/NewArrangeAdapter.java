/*
 * Renders one row per day of the schedule list, labeled with the week string at the same position.
 * Each list entry is a map keyed "am" and "pm". A half-day cell shows 门诊 only when its Arrange
 * exists and has a non-null rigiter_count; otherwise the cell is blanked. Rows are recycled
 * through ViewHolder tags.
 */
package com.zalveno.jhyy_hospital.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.query.model.Arrange;

import java.util.ArrayList;
import java.util.HashMap;

public class NewArrangeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Entries may be null, meaning nothing is scheduled that day.
     */
    public ArrayList<HashMap<String, Arrange>> list;
    public Context context;
    /**
     * Needs at least as many labels as list has entries, or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] week;

    class ViewHolder {
        public TextView textView_1;
        public TextView tv_morning;
        public TextView tv_afternoon;

    }

    public NewArrangeAdapter(Context context, ArrayList<HashMap<String, Arrange>> list, String[] week) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.week = week;
    }

    /**
     * The row count comes from list, not from week, so extra labels are simply unused.
     */
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {

        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use inflates the row and caches its views in the tag; recycled rows only fetch
        // the holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.view_arrange, null);
            viewHolder.textView_1 = (TextView) convertView.findViewById(R.id.day);
            viewHolder.tv_morning = (TextView) convertView.findViewById(R.id.tv_morning);
            viewHolder.tv_afternoon = (TextView) convertView.findViewById(R.id.tv_afternoon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets both cells, even to empty text, because a recycled row still shows
        // whatever the previous day left in it.
        if (list.get(position) != null) {
            if (list.get(position).get("am") != null) {
                // Only the presence of rigiter_count is checked, not its value, so any non-null
                // count shows 门诊.
                if (list.get(position).get("am").rigiter_count != null) {
                    viewHolder.tv_morning.setText("门诊");
                } else {
                    viewHolder.tv_morning.setText("");
                }
            } else {
                viewHolder.tv_morning.setText("");
            }
            if (list.get(position).get("pm") != null) {
                if (list.get(position).get("pm").rigiter_count != null) {
                    viewHolder.tv_afternoon.setText("门诊");
                } else {
                    viewHolder.tv_afternoon.setText("");
                }
            } else {
                viewHolder.tv_afternoon.setText("");
            }
        } else {
            viewHolder.tv_morning.setText("");
            viewHolder.tv_afternoon.setText("");
        }

        viewHolder.textView_1.setText(week[position]);
        return convertView;

    }
}
