/*
 * Lists critical-value alerts from the server and lets a doctor confirm them. The inherited list
 * loader calls getUrl, getRequestParam and getData to fetch and parse the Warning list, and
 * getAdapter to bind it. init attaches one touch listener. A plain tap sends the Warning as JSON
 * to NewMaterialDetActivity, and a tap on a child view asks for confirmation and then calls
 * toDealWarning. That method posts an encrypted request to CONFIRM and, on errcode 0, updates the
 * same Warning object in place and redraws the adapter.
 */
package com.zalveno.jhyy.notice.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easemob.easeui.R;
import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.activity.BaseLoadListActivity;
import com.zalveno.jhyy_hospital.common.model.NormalMessage;
import com.zalveno.jhyy_hospital.notice.adapter.NewWarningAdapter;
import com.zalveno.jhyy_hospital.notice.model.Warning;
import com.zalveno.jhyy_hospital.suffer.activity.NewMaterialDetActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WarningActivity extends BaseLoadListActivity<Warning> {
    @Override
    public void initTitleView() {
        super.initTitleView();
        title.setText("危急值提醒");
    }

    @Override
    protected void init() {
        // One listener handles both cases: onSimpleItemClick for the row itself, and
        // onItemChildClick only for child views the adapter registers for clicks.
        baseRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Warning warning = (Warning) adapter.getItem(position);
                // The whole Warning goes as a JSON string under "warning", so the detail screen
                // has to parse it back.
                param.put("warning", GsonTool.toJson(warning));
                startActivity(IntentTool.getIntent(WarningActivity.this, NewMaterialDetActivity.class, param));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Made final so the dialog callback can pass this exact object, which the adapter
                // also holds, on to toDealWarning.
                final Warning warning = (Warning) adapter.getItem(position);
                new AlertDialog.Builder(WarningActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("是否确认该危急值？")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                toDealWarning(warning);
                            }
                        }).show();
            }
        });
    }

    private void toDealWarning(Warning warning) {
        // map holds the plain fields. Its JSON is encrypted and sent as the single "json" entry of
        // encryMap, which is the only map that goes to the server.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        map.put(Constant.HOSPITALS_ID, Constant.hospital_id);
        map.put(Constant.HOSPITALS_TYPE, Constant.hospital_type);
        map.put("act", "new");
        // If nothing is stored, an empty string is sent as the token or employee id.
        map.put("token", SPUtils.get(this, "token", ""));
        map.put("employee_id", SPUtils.get(this, "myusername", ""));
        map.put("sample_no", warning.getSample_no());
        map.put("item_code", warning.getItem_code());
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encryMap.put("json", json);
        NetWorkImpl net = new NetWorkImpl(this) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // The reply is decrypted before parsing. An errcode of 0 means the alert was
                // confirmed, and any other code shows the server's errmsg.
                NormalMessage normalMessage = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), NormalMessage.class);
                if (normalMessage.getErrcode() == 0) {
                    Toast.makeText(WarningActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                    // The item is edited in place, and it is the same object the adapter holds, so
                    // notifyDataSetChanged shows it as confirmed without a reload. The time comes
                    // from the device clock, formatted as e.g. 2:05 pm on 3 March becoming
                    // "yyyy-MM-dd 14:05".
                    warning.setIs_confirmed(1);
                    warning.setConfirm_name((String) SPUtils.get(WarningActivity.this, "doctorName", ""));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String dateNowStr = sdf.format(new Date());
                    warning.setConfirm_time(dateNowStr);

                    baseAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(WarningActivity.this, normalMessage.getErrmsg(), Toast.LENGTH_SHORT).show();
                }

            }
        };
        // The request runs asynchronously, and onSucess fires only when the reply arrives.
        net.LoadUrl(Constant.CONFIRM, encryMap);
    }

    @Override
    protected BaseQuickAdapter<Warning, BaseViewHolder> getAdapter(ArrayList<Warning> data) {
        return new NewWarningAdapter(data);
    }

    @Override
    protected List<Warning> getData(String result) {
        // The alerts are read from the reply's data.list.
        NormalMessage msg = GsonTool.fromJson(result, NormalMessage.class);
        return msg.getData().getList();
    }


    @Override
    protected String getUrl() {
        return Constant.WARNING;
    }

    @Override
    protected void getRequestParam(HashMap<String, Object> map) {
        // The list request adds only token and act "new" to the map the base loader supplies.
        map.put("token", SPUtils.get(this, "token", ""));
        map.put("act", "new");
    }
}
