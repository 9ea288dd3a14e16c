/*
 * Base activity that builds each page's content view. In onCreate it creates a NetWorkImpl bound
 * to the page and makes sure the launch extras bundle is never null. It then either stacks the
 * title layout above the content layout or uses the content layout alone. Subclasses supply the
 * layout ids and the init hooks, which run after setContentView so findViewById works inside them.
 */
package com.zalveno.frame.activity.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalveno.frame.net.impl.NetWorkImpl;

import java.util.HashMap;

/**
 * 所有页面的基类: 标题布局在上, 内容布局在下
 */
public abstract class MainActivity extends AppCompatActivity {
    protected NetWorkImpl netWork; // 本页面的网络请求
    protected Bundle bundle; // 启动本页面的intent附带的数据
    protected HashMap<String, Object> param = new HashMap<String, Object>(); // 传给下一个页面的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netWork = new NetWorkImpl(this);
        bundle = getIntent().getExtras();
        // Activities started without extras get an empty Bundle, so subclasses can read values
        // from bundle without a null check.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (hasTitle()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(getTitleLayout(), root, true);
            View content = getLayoutInflater().inflate(getLayoutId(), root, false);
            // Height 0 with weight 1 makes the content fill whatever vertical space the title
            // layout leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            // Runs only when a title exists, and always before initContentView.
            initTitleView();
        } else {
            setContentView(getLayoutId());
        }
        initContentView();
    }

    /**
     * 是否显示标题栏
     */
    public boolean hasTitle() {
        return true;
    }

    /**
     * 内容布局id
     */
    public abstract int getLayoutId();

    /**
     * 标题布局id
     */
    public abstract int getTitleLayout();

    /**
     * 初始化标题栏的视图, 在initContentView之前调用
     */
    public abstract void initTitleView();

    /**
     * 初始化内容视图
     */
    public abstract void initContentView();
}
