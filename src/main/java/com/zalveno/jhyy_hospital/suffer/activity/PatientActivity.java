/*
 * Shows one patient's profile with links to four related screens. When a "patientId" extra is
 * present, initContentView requests the patient from the server with an encrypted payload;
 * otherwise it fills a SufferModel from the intent extras. Both paths end in initPatientData,
 * which writes the model into the views. The model is kept in dataBean, and onClick reads it to
 * build the extras for the inventory, material, doctor-advice and record screens, so taps do
 * nothing until it is set.
 */
package com.zalveno.jhyy_hospital.suffer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.ImageLoaderTool;
import com.zalveno.frame.utils.IntentTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.Patient;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class PatientActivity extends CusTomTitleActionBar implements View.OnClickListener {

    /**
     * Rows for the four linked screens; every click on them goes to onClick, which picks the
     * target by view id.
     */
    private RelativeLayout relativeb;
    private RelativeLayout relativec;
    private RelativeLayout relatived;
    private RelativeLayout relativee;
    private TextView patient_name;// 患者姓名

    private TextView contact_number;// 联系方式

    private TextView depart_classic;// 病区

    private TextView level_number;// 床位

    private TextView doctor_name;// 责任医生

    private ImageView avatar;// 头像

    /**
     * Patient shown on screen; set at once from extras or later from the server reply, and null
     * until then.
     */
    private SufferModel dataBean;
    private Intent intent;

    public void initContentView() {
        title.setText("病患详情");
        relativeb = (RelativeLayout) findViewById(R.id.layout_2);
        relativec = (RelativeLayout) findViewById(R.id.layout_3);
        relatived = (RelativeLayout) findViewById(R.id.layout_4);
        relativee = (RelativeLayout) findViewById(R.id.layout_5);
        relativeb.setOnClickListener(this);
        relativec.setOnClickListener(this);
        relatived.setOnClickListener(this);
        relativee.setOnClickListener(this);
        patient_name = (TextView) findViewById(R.id.patient_name);
        contact_number = (TextView) findViewById(R.id.contact_number);
        depart_classic = (TextView) findViewById(R.id.depart_classic);
        level_number = (TextView) findViewById(R.id.level_number);
        doctor_name = (TextView) findViewById(R.id.doctor_name);
        avatar = (ImageView) findViewById(R.id.patient_aventar);

        // NewMaterialDetActivity passes this key when it is opened from a warning.
        String patientId = (String) bundle.get("patientId");
        //	没传id时用传入的数据初始化，传了id则从服务器加载
        if (TextUtils.isEmpty(patientId)) {
            dataBean = new SufferModel();
            dataBean.setPatient_name((String) bundle.get("patientName"));
            dataBean.setDept_name((String) bundle.get("deptName"));
            dataBean.setDoctor_name((String) bundle.get("doctorName"));
                dataBean.setTele_phone((String) bundle.get("tele_phone"));
            dataBean.setClinic_number((String) bundle.get("clinic_number"));
            dataBean.setIn_hospital_number((String) bundle.get("in_hospital_number"));
            dataBean.setPatient_name((String) bundle.get("patientName"));
            dataBean.setPatient_id((String) bundle.get("patientId"));

            initPatientData(dataBean);
        } else {
            loadData(patientId);
        }
    }

    /**
     * The null check covers a server reply without data.
     */
    private void initPatientData(SufferModel dataBean) {
        if (dataBean != null) {
            patient_name.setText(dataBean.getPatient_name());
            depart_classic.setText(dataBean.getDept_name());
            doctor_name.setText(dataBean.getDoctor_name());

            // A null phone leaves the view's existing text instead of clearing it.
            if (dataBean.getTele_phone() != null) {
                contact_number.setText(dataBean.getTele_phone());
            }

            // Without an avatar URL the bundled default image is shown; otherwise ImageLoader
            // loads the URL into the view asynchronously.
            if (dataBean.getAvatar() == null) {
                avatar.setImageResource(R.drawable.patient_default);
            } else {
                ImageLoader.getInstance().displayImage(dataBean.getAvatar(), avatar, ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
            }
        }
    }

    /**
     * Serializes patient_id, hospital and app_type to one JSON string, encrypts it with Encrpt and
     * sends it under the single key "json"; the reply message is decrypted the same way before
     * parsing.
     */
    private void loadData(String patientId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encrymap = new HashMap<String, Object>();
        map.put("patient_id", patientId);
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        String json = Encrpt.encryptStr(GsonTool.toJson(map));
        encrymap.put("json", json);
        new NetWorkImpl(this) {
            public void onSucess(URLComplete urlComplete) {
                Patient msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), Patient.class);
                // An errcode of 0 means success; any other code shows the server's errmsg as a
                // toast and leaves dataBean unchanged.
                if (msg.getErrcode() == 0) {
                    dataBean = msg.getData();
                    initPatientData(dataBean);
                } else
                    Toast.makeText(PatientActivity.this, msg.getErrmsg(), Toast.LENGTH_SHORT).show();
            }

            // Failure handling is left to NetWorkImpl, and dataBean stays null, so the rows do
            // nothing.
            @Override
            public void onFail(URLComplete urlComplete) {
                super.onFail(urlComplete);
            }
        }.LoadUrl(Constant.PATIENT_DETAIL, encrymap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient;
    }

    @Override
    public void onClick(View arg0) {
        // Taps are ignored until dataBean exists. This method never clears param, so keys put by
        // an earlier tap are still there when the next screen opens.
        if (dataBean != null) {
            switch (arg0.getId()) {
                // The inventory screen gets both the clinic number and the in-hospital number.
                case R.id.layout_2:
                    param.put("clinic_number", dataBean.getClinic_number());
                    param.put("in_hospital_number", dataBean.getIn_hospital_number());
                    startActivity(IntentTool.getIntent(this, InventoryActivity.class, param));
                    break;
                // The material screen gets only the clinic number.
                case R.id.layout_3:
                    param.put("clinic_number", dataBean.getClinic_number());
                    startActivity(IntentTool.getIntent(this, MaterialActivity.class, param));
                    break;
                // The doctor-advice screen gets the patient's name and id.
                case R.id.layout_4:
                    param.put("patientName", dataBean.getPatient_name());
                    param.put("patientId", dataBean.getPatient_id());
                    startActivity(IntentTool.getIntent(this, DocAdviceActivity.class, param));
                    break;
                case R.id.layout_5:
                    // 页面跳转
                    param.put("patient_id", dataBean.getPatient_id());
                    // RecordActivity reads this underscored "patient_id" key, not "patientId", for
                    // its record query.
                    startActivity(IntentTool.getIntent(this, RecordActivity.class, param));
                    break;

                default:
                    break;
            }
        }
    }

}
