/*
 * Home screen with a list of feature modules, each opening its activity, and a left drawer menu.
 * initContentView builds both lists, starts UpdateSoftTool's version comparison and calls
 * MyTools.refreshToken. Each onResume sends an encrypted request for the first warning page and
 * writes the unconfirmed count into both adapters. The logout menu item posts a LogoutEvent;
 * onEvent handles it by clearing stored keys and returning to LoginActivity.
 */
package com.zalveno.jhyy_hospital.main.activity;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy.notice.activity.NoticeActivity;
import com.zalveno.jhyy.notice.activity.WarningActivity;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.activity.NewsActivity;
import com.zalveno.jhyy_hospital.appointment.activity.AppointmentActivityExpand;
import com.zalveno.jhyy_hospital.column.activity.MyColumnActivity;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.event.LogoutEvent;
import com.zalveno.jhyy_hospital.common.model.AdapterModel;
import com.zalveno.jhyy_hospital.common.model.NormalMessage;
import com.zalveno.jhyy_hospital.common.utils.MyTools;
import com.zalveno.jhyy_hospital.common.utils.UpdateSoftTool;
import com.zalveno.jhyy_hospital.linkman.activity.LinkmanActivty;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;
import com.zalveno.jhyy_hospital.main.adapter.HomeListAdapter;
import com.zalveno.jhyy_hospital.main.adapter.MainLeftAdapter;
import com.zalveno.jhyy_hospital.main.model.MainLeftModel;
import com.zalveno.jhyy_hospital.query.activity.MyWagesActivity;
import com.zalveno.jhyy_hospital.query.activity.ReserveNumActivity;
import com.zalveno.jhyy_hospital.suffer.activity.SufferActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页：模块列表 + 左侧菜单
 */
public class FirstActivity extends CusTomTitleActionBar {

    // 模块：名称、图标、页面
    private static final String[] MODULES = {"患者清单", "危急值提醒", "事务提醒", "通讯录", "电子公告",
            "自定义专栏", "排班查询", "预约详情", "移动薪资"};
    /**
     * The three module arrays are parallel: list row i shows MODULES[i] with MODULE_ICONS[i] and
     * opens MODULE_PAGES[i]. A new module must go into all three at the same position. A shorter
     * icon array would throw in the loop that builds the list.
     */
    private static final int[] MODULE_ICONS = {android.R.drawable.ic_menu_myplaces,
            android.R.drawable.ic_dialog_alert, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_call, android.R.drawable.ic_menu_info_details,
            android.R.drawable.ic_menu_edit, android.R.drawable.ic_menu_my_calendar,
            android.R.drawable.ic_menu_today, android.R.drawable.ic_menu_manage};
    private static final Class<?>[] MODULE_PAGES = {SufferActivity.class, WarningActivity.class,
            NoticeActivity.class, LinkmanActivty.class, NewsActivity.class, MyColumnActivity.class,
            ReserveNumActivity.class, AppointmentActivityExpand.class, MyWagesActivity.class};
    /**
     * Index 1 pairs with WarningActivity in MODULE_PAGES; if the module order changes, this must
     * change too, or the count lands on another row.
     */
    private static final int WARNING_MODULE = 1; // 危急值提醒在模块列表中的位置
    /**
     * Matches the first item added to the drawer menu and case 0 of its click switch.
     */
    private static final int WARNING_MENU = 0; // 危急值提醒在左侧菜单中的位置

    private DrawerLayout drawerLayout;
    private RecyclerView leftMenu;
    private ArrayList<AdapterModel> modules = new ArrayList<>();
    private HomeListAdapter homeListAdapter;
    private MainLeftAdapter mainLeftAdapter;
    private UpdateSoftTool updateSoftTool;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("首页");
        backTextView.setText("菜单");
        // The base onCreate runs this before initContentView, so drawerLayout is still null here;
        // the listener reads it only on click, by which time it has been assigned.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void initContentView() {
        // Registered here and unregistered in onDestroy; this registration lets onEvent receive
        // the LogoutEvent posted from the menu.
        EventBus.getDefault().register(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // 模块列表
        ListView homeList = (ListView) findViewById(R.id.lv_home);
        for (int i = 0; i < MODULES.length; i++) {
            modules.add(new AdapterModel(MODULES[i], MODULE_ICONS[i]));
        }
        homeListAdapter = new HomeListAdapter(this, modules);
        homeList.setAdapter(homeListAdapter);
        homeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes MODULE_PAGES directly, relying on the rows
                // following MODULES order.
                startActivity(new Intent(FirstActivity.this, MODULE_PAGES[position]));
            }
        });

        // 左侧菜单
        ArrayList<MainLeftModel> menus = new ArrayList<>();
        menus.add(new MainLeftModel("危急值提醒", android.R.drawable.ic_dialog_alert));
        menus.add(new MainLeftModel("修改密码", android.R.drawable.ic_lock_lock));
        menus.add(new MainLeftModel("技术支持", android.R.drawable.ic_menu_help));
        menus.add(new MainLeftModel("退出登录", android.R.drawable.ic_lock_power_off));
        mainLeftAdapter = new MainLeftAdapter(menus);
        leftMenu = (RecyclerView) findViewById(R.id.rv_left_menu);
        leftMenu.setLayoutManager(new LinearLayoutManager(this));
        leftMenu.setAdapter(mainLeftAdapter);
        leftMenu.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                drawerLayout.closeDrawer(GravityCompat.START);
                // The cases follow the order in which the menu items were added above, so
                // reordering the menu means reordering these cases.
                switch (position) {
                    case 0:
                        startActivity(new Intent(FirstActivity.this, WarningActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(FirstActivity.this, ModifyPwdActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(FirstActivity.this, SupportActivity.class));
                        break;
                    case 3:
                        // Logout goes through EventBus to onEvent on the main thread, which does
                        // the cleanup and closes this page.
                        EventBus.getDefault().post(new LogoutEvent());
                        break;
                    default:
                        break;
                }
            }
        });

        // Kept in a field because onRequestPermissionsResult hands it to EasyPermissions when the
        // user answers a permission prompt.
        updateSoftTool = new UpdateSoftTool(this);
        updateSoftTool.compareVersion(this);
        MyTools.refreshToken(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the count reflects confirmations made on other pages once
        // the user returns here.
        loadWarningCount();
    }

    /**
     * 查询危急值第一页，取未确认数量显示在菜单和模块上
     */
    private void loadWarningCount() {
        // The request is built as a plain map, serialized to JSON, encrypted and sent as the
        // single form field "json". URLEncoder then percent-encodes the Base64 '+', '/' and '='
        // characters.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        map.put("page_num", 1);
        // The "" default makes SPUtils read a String, so a missing token is sent as an empty
        // string.
        map.put("token", SPUtils.get(this, "token", ""));
        map.put("act", "new");
        encryMap.put("json", Encrpt.encryptStr(GsonTool.toJson(map)));
        // An anonymous subclass overrides onSucess instead of setting a callback. onFail is
        // neither overridden nor given a callback, so a failed request leaves the counts as they
        // were.
        NetWorkImpl net = new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // The response is decrypted here with Encrpt, not through setEncrpt. A body that
                // cannot be decrypted gives null, GsonTool returns null for it, and the check
                // below skips the update.
                NormalMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), NormalMessage.class);
                // errcode 0 marks success; data must also be present before its count is read.
                if (msg != null && msg.getErrcode() == 0 && msg.getData() != null) {
                    int noConfirmed = msg.getData().getNo_confirmed();
                    mainLeftAdapter.setUnReadNum(noConfirmed, WARNING_MENU);
                    // This runs on the main thread, since NetWorkImpl posts results to the main
                    // looper, so changing the row model and notifying the adapter here is allowed.
                    modules.get(WARNING_MODULE).count = noConfirmed;
                    homeListAdapter.notifyDataSetChanged();
                }
            }
        };
        // No progress dialog for this background refresh, which repeats on every resume.
        net.setSHOWDIALOG(false);
        net.LoadUrl(Constant.WARNING, encryMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 授权后由EasyPermissions执行UpdateSoftTool中@AfterPermissionGranted的下载
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, updateSoftTool);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent e) {
        // Removes the stored keys listed here before opening LoginActivity; finish takes this page
        // off the back stack so Back cannot return to it.
        SPUtils.remove(this, "myusername");
        SPUtils.remove(this, "password");
        SPUtils.remove(this, "sufferlist");
        SPUtils.remove(this, "othersufferlist");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering when the page is destroyed stops EventBus from holding a reference to it
        // and from delivering events to a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
