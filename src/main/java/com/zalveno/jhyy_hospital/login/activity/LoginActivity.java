/*
 * Staff login screen: it sends the staff number and an MD5 hash of the password, encrypted, to the
 * hospital server, and on success saves the returned user and token data through SPUtils, opens
 * FirstActivity and finishes. Alongside, it logs the same staff number, prefixed with
 * Constant.HX_HEAD, into the Easemob chat server, and if that login fails it creates the chat
 * account on a new thread and then logs in again. On start, a saved username and password skip the
 * form entirely.
 */
package com.zalveno.jhyy_hospital.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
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
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.communicate.DemoHelper;
import com.zalveno.jhyy_hospital.main.activity.FirstActivity;

import java.util.HashMap;

public class LoginActivity extends CusTomTitleActionBar {
    private EditText userName;
    private EditText password;
    private ImageButton login;
    private Intent intent;


    @Override
    public void initContentView() {
        userName = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        login = (ImageButton) findViewById(R.id.log_login);
        // Both keys are written only after a successful server login; the empty-string default
        // means nothing was saved.
        String name = (String) SPUtils.get(LoginActivity.this, "myusername", "");
        String passw = (String) SPUtils.get(LoginActivity.this, "password", "");
        // With both values saved the form is skipped and FirstActivity opens; with only a
        // username, the field is prefilled and focus moves to the password field.
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(passw)) {
            	password.setText(passw);
                intent = new Intent(LoginActivity.this, FirstActivity.class);
                startActivity(intent);
                // Finishing removes the login screen from the back stack, so Back from
                // FirstActivity does not return here.
                finish();
            } else {
            	userName.setText(name);
                password.requestFocus();
            }
        }
        initListener();
    }
    
    /**
     * 初始化监听
     */
    private void initListener(){
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input of only spaces counts as empty and shows the prompt toast
                // below.
                final String gonghao = userName.getText().toString().trim();
                final String passWord = password.getText().toString().trim();
                if (!TextUtils.isEmpty(gonghao) && !TextUtils.isEmpty(passWord)) {
                    // The server receives the hash, and this same hash is what gets saved as the
                    // password later.
                    final String MD5password = Tools.encryptMD5(passWord);
                    HashMap<String, Object> map = new HashMap<>();
                    HashMap<String, Object> encryMap = new HashMap<>();
                    map.put("user_name", gonghao);
                    map.put("password", MD5password);
                    map.put("hospital", Constant.hospital_id);
                    map.put("app_type", "hospital");
                    // The four fields are serialized to JSON, encrypted as one string, and sent as
                    // the single request parameter named json.
                    String json = Encrpt.encryptStr(GsonTool.toJson(map));
                    encryMap.put("json", json);
                    new NetWorkImpl(LoginActivity.this) {
                        @Override
                        public void onSucess(URLComplete urlComplete) {
                            // The response body is decrypted with Encrpt before Gson parses it
                            // into ReMessage.
                            String result = Encrpt.decryptStr(urlComplete.getMessage());
                            ReMessage msg = GsonTool.fromJson(result, ReMessage.class);
                            // Errcode 0 is the only success; any other code, such as 1, shows the
                            // wrong-credentials toast and stores nothing.
                            if (msg.getErrcode() == 0) {
                                // The chat login only starts here; its result comes back through
                                // callbacks, and the saving and navigation below do not wait for
                                // it.
                                loginHx(Constant.HX_HEAD + gonghao);
                                String doctorName = msg.getUser().name;
                                String doctorInfo = msg.getUser().specialty;
                                String dept_id = msg.getUser().dept_id;
                                String deptName = msg.getUser().dept_name;
                                String avatar = msg.getUser().avatar;
                                String token = msg.getAuth().token;
                                String expires_in = msg.getAuth().expires_in;
                                String uid = msg.getUser().uid;
                                SPUtils.put(LoginActivity.this, "uid", uid);
                                SPUtils.put(LoginActivity.this, "doctorName", doctorName);
                                SPUtils.put(LoginActivity.this, "doctorInfo", doctorInfo);
                                SPUtils.put(LoginActivity.this, "deptName", deptName);
                                SPUtils.put(LoginActivity.this, "avatar", avatar);
                                SPUtils.put(LoginActivity.this, "token", token);
                                SPUtils.put(LoginActivity.this, "expires_in", expires_in);
                                SPUtils.put(LoginActivity.this, "myusername", gonghao);
                                // The stored value is the MD5 hash, not the typed password; the
                                // start-up check only tests that it is non-empty.
                                SPUtils.put(LoginActivity.this, "password", MD5password);
                                intent = new Intent(LoginActivity.this, FirstActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastTool.show(LoginActivity.this, "账号或者密码错误");
                            }
                        }
                    }.LoadUrl(Constant.login, encryMap);
                } else {
                    ToastTool.show(LoginActivity.this, "请输入工号和密码");
                }
            }
        });
    }

    /**
     * 登录
     * 登陆到环信服务器
     */
    private void loginHx(final String currentUsername) {
        EMChatManager.getInstance().login(currentUsername, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                // The current user is recorded with DemoHelper before conversations are loaded and
                // the profile is set.
                DemoHelper.getInstance().setCurrentUserName(currentUsername);
                EMChatManager.getInstance().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().setCurrentUserInfo();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // Any login error, not only a missing account, leads to a registration attempt,
                // which calls loginHx again on success.
                registerHx(currentUsername);
            }
        });
    }


    private void registerHx(final String currentUsername) {
        // Account creation returns or throws directly rather than through a callback, so it runs
        // on a new thread and only the follow-up login is posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMChatManager.getInstance().createAccountOnServer(currentUsername, "CHAT_PASSWORD_PLACEHOLDER");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //注册成功直接登录
                            loginHx(currentUsername);
                        }
                    });
                } catch (final EaseMobException e) {
                }

            }
        }).start();

    }


    @Override
    public boolean hasTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
