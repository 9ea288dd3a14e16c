/*
 * Lets a signed-in user change their password. A single watcher on three fields enables the
 * confirm button only when all of them hold text, and a tap runs local checks before sending the
 * request. The old password is checked against the value saved in SharedPreferences. The request
 * body is a JSON map of MD5 hashes encrypted by Encrpt, and the reply is decrypted the same way.
 * On a zero error code the saved password is replaced with the new hash and the screen closes.
 */
package com.zalveno.jhyy_hospital.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.frame.utils.Tools;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;
import com.zalveno.jhyy_hospital.common.model.NormalMessage;

import java.util.HashMap;

public class ModifyPwdActivity extends CusTomTitleActionBar implements TextWatcher, View.OnClickListener {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    private Button btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initContentView() {
        title.setText("修改密码");
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etConfirmPwd = (EditText) findViewById(R.id.et_confirm_pwd);
        // One watcher serves all three fields, so any edit re-evaluates whether the button may be
        // enabled.
        etOldPwd.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);
        etConfirmPwd.addTextChangedListener(this);

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
    }

    private void toModifyPwd() {
        // Reads the saved password, which is the MD5 written back after a successful change; it is
        // empty when nothing was saved.
        String oldPassword = (String) SPUtils.get(this, "password", "");
        String oldPwd = etOldPwd.getText().toString().trim();
        final String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one message shows. Inputs are
        // trimmed, so a field of only spaces counts as empty.
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this, "请确认新密码", Toast.LENGTH_SHORT).show();
        } else if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!Tools.encryptMD5(oldPwd).equals(oldPassword) && !oldPwd.equals(oldPassword)) {
            // The password is kept as its MD5; one saved in plain text before that still counts.
            Toast.makeText(this, "原密码错误", Toast.LENGTH_SHORT).show();
        } else {
            String userName = (String) SPUtils.get(this, "myusername", "");
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> encryMap = new HashMap<>();
            // Both passwords go out as MD5 hashes, never as typed. The whole map is then turned
            // into JSON and encrypted, and sent under the single "json" key.
            map.put("password", Tools.encryptMD5(newPwd));
            map.put("old_password", Tools.encryptMD5(oldPwd));
            map.put("user_name", userName);
            map.put("hospital", Constant.hospital_id);
            map.put("app_type", "hospital");
            encryMap.put("json", Encrpt.encryptStr(GsonTool.toJson(map)));


            // Only the success callback is overridden here, so nothing in this class reacts to a
            // failed request.
            new NetWorkImpl(this) {
                @Override
                public void onSucess(URLComplete urlComplete) {
                    NormalMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()),
                            NormalMessage.class);
                    // Any nonzero errcode is reported as a plain failure with no detail. On zero
                    // the saved hash is updated first, so a later change is checked against the
                    // new password.
                    if (msg.getErrcode() == 0) {
                        SPUtils.put(ModifyPwdActivity.this, "password", Tools.encryptMD5(newPwd));
                        ToastTool.show(ModifyPwdActivity.this, "修改成功");
                        ModifyPwdActivity.this.finish();
                    } else {
                        ToastTool.show(ModifyPwdActivity.this, "修改失败");
                    }
                }
            }.LoadUrl(Constant.change, encryMap);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed lengths are used, so spaces alone keep the button disabled. For example, old
        // "123", new "  " and confirm "x" give false.
        if (getText(etOldPwd).length() > 0
                && getText(etNewPwd).length() > 0
                && getText(etConfirmPwd).length() > 0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        toModifyPwd();
    }

    /**
     * Returns the trimmed text of a field, matching the trimming used when the form is submitted.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
