/*
 * Composes a notice and sends it to chosen colleagues. On start it fetches the hospital contact
 * book, a map from department name to people, and keeps the department names in keys. A dialog
 * uses those names: a wheel picks a department and a list shows its people. Confirming the dialog
 * turns the shared selection list into the uid list that the send button posts, together with
 * title, content and sender name. Both requests send an encrypted JSON map under the key "json".
 */
package com.zalveno.jhyy_hospital.notice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;
import com.zalveno.jhyy_hospital.notice.adapter.ChoiceAdapter;
import com.zalveno.jhyy_hospital.notice.adapter.PeopleListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class AddNoticeActivity extends CusTomTitleActionBar {


    // 科室
    private WheelView keshi;
    // 人员
    private ListView lvReceiver;
    // 已经选择的人
    private ListView lvSelectedReceiver;
    // 当前人员
    private EditText people;
    // 通知标题
    private EditText notice_title;
    // 通知内容
    private EditText notice_content;

    // 选择的联系人的信息序列表
    private ArrayList<String> doctorIdList = new ArrayList<>();
    // 选择的联系人
    private ArrayList<Linkman> choise_people = new ArrayList<>();
    // 科室列表
    private ArrayList<String> keys = new ArrayList<>();
    // 通讯录
    private HashMap<String, List<Linkman>> item = new HashMap<>();
    // 按拼音排序
    private List<Linkman> temp = new ArrayList<>();
    /**
     * Flat list of every contact across departments. It is refilled and sorted by pinyin on each
     * contacts reply, then appended to temp.
     */
    private List<Linkman> temp1 = new ArrayList<>();

    private String linkinfo;

    @Override
    public void initContentView() {
        people = (EditText) findViewById(R.id.people);
        notice_title = (EditText) findViewById(R.id.notice_title);
        notice_content = (EditText) findViewById(R.id.notice_content);
        Button resever = (Button) findViewById(R.id.resever);
        lvSelectedReceiver = (ListView) findViewById(R.id.tzlist);

        //设置发送人名称
        String name = (String) SPUtils.get(this, "doctorName", "");
        // The fetch is asynchronous, and keys stays empty until the reply arrives, which is why
        // the receiver button checks for it.
        loadData();
        // The sender field is prefilled with the saved doctor name but stays editable, and
        // whatever it holds at send time is used.
        people.setText(name);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取输入内容
                String name = people.getText().toString();
                String n_title = notice_title.getText().toString();
                String n_content = notice_content.getText().toString();
                // 判空、发送网络请求
                if ("".equals(n_title) || "".equals(n_content)) {
                    ToastTool.show(AddNoticeActivity.this, "请输入主题和内容");
                } else if (doctorIdList.size() <= 0) {
                    ToastTool.show(AddNoticeActivity.this, R.string.noticechoiselist);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    HashMap<String, Object> encryMap = new HashMap<>();

                    map.put("hospital", Constant.hospital_id);
                    map.put("app_type", "hospital");
                    map.put("title", n_title);
                    map.put("content", n_content);
                    map.put("sender", name);
                    map.put("msg_type", "0");
                    // The uid list is serialized on its own and stored as a string inside the map,
                    // so the body carries JSON within JSON, e.g. contacts = "[\"12\",\"40\"]".
                    map.put("contacts", GsonTool.toJson(doctorIdList));
                    map.put("activity", "NoticeActivity");
                    String json = Encrpt.encryptStr(GsonTool.toJson(map));
                    encryMap.put("json", json);
                    // The reply body is not inspected; any success callback counts as sent and
                    // closes the screen.
                    new NetWorkImpl(AddNoticeActivity.this) {
                        @Override
                        public void onSucess(URLComplete urlComplete) {
                            ToastTool.show(AddNoticeActivity.this, R.string.toast_send_success);
                            AddNoticeActivity.this.finish();
                        }
                    }.LoadUrl(Constant.notice, encryMap);
                }
            }
        });

        resever.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 没有联系人数据时重新从网络加载
                if (keys == null || keys.size() == 0) {
                    loadData();
                    return;
                }

                // 选择对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(AddNoticeActivity.this);
                builder.setTitle("请选择");

                // 提示界面内容
                LayoutInflater inflater = LayoutInflater.from(AddNoticeActivity.this);
                View view = inflater.inflate(R.layout.view_choice, null);
                // The wheel and people list are looked up anew each time the dialog opens, so the
                // fields point at the current dialog's views, which updataPeople relies on.
                keshi = (WheelView) view.findViewById(R.id.keshi);
                lvReceiver = (ListView) view.findViewById(R.id.people);
                keshi.setWheelBackground(R.drawable.wheel_bg_holo);
                keshi.setWheelForeground(R.drawable.wheel_val_holo);
                keshi.setShadowColor(0xffffffff, 0x00ffffff, 0x00ffffff);

                //设置界面
                builder.setView(view);

                // 显示科室数据
                ChoiceAdapter adapter1 = new ChoiceAdapter(AddNoticeActivity.this, keys);
                keshi.setViewAdapter(adapter1);
                // The change listener is added only after this, so the first department's people
                // are loaded by a direct call instead.
                keshi.setCurrentItem(0);
                // 根据已经选择的联系人数据，显示人员数据
                updataPeople(keys.get(0));

                // 科室切换监听
                keshi.addChangingListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        // 更新选择类别，显示人员更新
                        String choice = keys.get(newValue);
                        updataPeople(choice);
                    }
                });

                // 确定按钮
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The uid list is rebuilt from scratch on each confirm. Cancelling does
                        // not rebuild it, so the previous uid list stays in force.
                        doctorIdList.clear();
                        for (int i = 0; i < choise_people.size(); i++) {
                            if (choise_people.get(i).equals("")) {
                                choise_people.remove(i);
                            } else {
                                doctorIdList.add("" + choise_people.get(i).uid);
                            }
                        }
                        // ArrayAdapter fills the row's TextView with each Linkman's toString(), so
                        // view_selected must be a layout whose root is a TextView.
                        ArrayAdapter<Linkman> mAdapter = new ArrayAdapter<Linkman>(AddNoticeActivity.this,
                                R.layout.view_selected, choise_people);
                        lvSelectedReceiver.setAdapter(mAdapter);
                    }
                });

                // 取消按钮
                builder.setPositiveButton("取消", null);
                builder.create().show();
            }
        });
    }

    /**
     * @Description 将联系人信息加载到内存中
     */
    private void loadData() {
        // Only the hospital id and app type are sent to the contacts endpoint.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encrymap = new HashMap<>();
        map.put("app_type", "hospital");
        map.put("hospital", Constant.hospital_id);

        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encrymap.put("json", json);

        new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // 解密
                ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                // item maps each department name to its people. keys receives the names in the
                // map's iteration order, which decides the wheel order.
                item = msg.contacts;
                // 两次加载(如点选接收人时首次加载未返回)不重复追加
                keys.clear();
                temp1.clear();
                for (Map.Entry<String, List<Linkman>> mm : item.entrySet()) {
                    temp1.addAll(mm.getValue());
                    keys.add(mm.getKey());
                }
                // The still-encrypted reply is cached under "linkman", in the same form
                // loadLocaldata decrypts.
                SPUtils.put(AddNoticeActivity.this, "linkman", urlComplete.getMessage());
                // Orders the flat list by name_pinyin ascending.
                Collections.sort(temp1, new Comparator<Linkman>() {
                    @Override
                    public int compare(Linkman o1, Linkman o2) {
                        return o1.name_pinyin.compareTo(o2.name_pinyin);
                    }
                });
                temp.addAll(temp1);
            }
        }.LoadUrl(Constant.people, encrymap);
    }

    /**
     * Shows the people of one department; choice must be a key of item, as every entry of keys is.
     * The same choise_people list goes to every new adapter, so any selection kept in it survives
     * switching departments and is what the confirm action reads.
     */
    public void updataPeople(String choice) {
        temp = item.get(choice);
        PeopleListAdapter adapter1 = new PeopleListAdapter(AddNoticeActivity.this, temp, choise_people);
        lvReceiver.setAdapter(adapter1);
    }

    private void loadLocaldata() {
        // 解密
        ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(linkinfo), ReMessage.class);
        item = msg.contacts;
        for (Map.Entry<String, List<Linkman>> mm : item.entrySet()) {
            keys.add(mm.getKey());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_notice;
    }

    @Override
    public void initTitleView() {
        // The base setup runs first. Then the screen title is set and the send button, used here
        // as the submit action, is made visible.
        super.initTitleView();
        title.setText("新建通知");
        send.setVisibility(View.VISIBLE);
    }
}
