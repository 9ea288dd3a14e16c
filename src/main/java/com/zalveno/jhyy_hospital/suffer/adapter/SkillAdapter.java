/*
 * Lists MaterialModel exam items in view_inventory rows, each with a time, a name and a one-way
 * action label. The issued set is the state that binding and clicks share. A click adds the item
 * and greys out its label, and every later bind reads the set to show that item's state, so the
 * look follows the item rather than the reused row.
 */
package com.zalveno.jhyy_hospital.suffer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.listview.abs.BaseAdapterTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.CViewHolder;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SkillAdapter extends BaseAdapterTool<CViewHolder, MaterialModel> {
    // 已下达的条目; 复用的行按条目显示状态
    private Set<MaterialModel> issued = new HashSet<MaterialModel>();

    public SkillAdapter(Context context, List<MaterialModel> list) {
        super(context, list);
    }

    @Override
    public CViewHolder getViewHolder() {
        return new CViewHolder();
    }

    @Override
    public void initViewHolder(CViewHolder viewHolder, View view) {
        viewHolder.textView_1 = (TextView) view.findViewById(R.id.inventory);
        viewHolder.textView_2 = (TextView) view.findViewById(R.id.item);
        viewHolder.textView_3 = (TextView) view.findViewById(R.id.aaa);

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_inventory;
    }

    @Override
    public void showView(CViewHolder viewHolder, MaterialModel model) {
        viewHolder.textView_1.setText(model.getExam_time());
        viewHolder.textView_2.setText(model.getExam_name());
        // Read once per bind and used for the text, the colour and clickability together.
        boolean done = issued.contains(model);
        viewHolder.textView_3.setText(done ? "已下达" : "下达");
        viewHolder.textView_3.setTextColor(done ? Color.LTGRAY : 0xFF1E88E5);
//一个按钮的点击事件。点一次，颜色变化 并不可点
        viewHolder.textView_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                issued.add(model);
                viewHolder.textView_3.setText("已下达");
                viewHolder.textView_3.setTextColor(Color.LTGRAY);
                // setClickable(false) stops further clicks from reaching the listener, so the
                // change runs only once per item.
                viewHolder.textView_3.setClickable(false);//这一行很关键
            }
        });
        // setOnClickListener turns clicks back on, so an issued item's row turns them off here.
        viewHolder.textView_3.setClickable(!done);


    }


}
