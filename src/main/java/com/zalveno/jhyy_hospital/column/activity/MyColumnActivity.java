/*
 * Shows a fixed menu of columns built from the R.array.column strings, each paired by index with
 * one of the drawables in images. Tapping row i passes that column's name under key_1 and the
 * index i under key_2 to ColumnListActivity. ColumnListActivity maps index 0 to category 4, 1 to
 * category 5 and any other index to category 3.
 */
package com.zalveno.jhyy_hospital.column.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zalveno.frame.listview.utils.SimpleAdapterTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CommListActivity;
import com.zalveno.jhyy_hospital.common.model.AdapterModel;

import java.util.ArrayList;

public class MyColumnActivity extends CommListActivity<AdapterModel> {

    private String[] columns;

    /**
     * Matched by index to R.array.column, and the loop reads images[i] for every string, so the
     * string array must have no more than three entries.
     */
    private int[] images = new int[]{R.drawable.column_yiwu, R.drawable.column_huli, R.drawable.column_kejiao};

    @Override
    public ListAdapter getListAdapter() {
        return SimpleAdapterTool.getAdapter(this, data, R.layout.homepage_item, new String[]{
                "key", "image"}, new int[]{R.id.des, R.id.header}, null);
    }

    @Override
    protected void loadData() {
        columns = getResources().getStringArray(R.array.column);
        // Rebuilt from resources on each load, so the menu never depends on a network reply.
        data = new ArrayList<AdapterModel>();
        for (int i = 0; i < columns.length; i++) {
            data.add(new AdapterModel(columns[i], images[i]));
        }
        setAdapter();
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("自定义专栏");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        param.put(Constant.key_1, columns[position]);
        // The index is stored as an int, and ColumnListActivity reads it with toString, so
        // position 2 becomes "2" and selects category 3.
        param.put(Constant.key_2, position);

        startActivity(IntentTool.getIntent(this, ColumnListActivity.class, param));
    }
}
