/*
 * Renews the saved login token. refreshToken turns the saved token and hospital id into JSON,
 * encrypts it into a single json parameter, and posts it to Constant.REFRESHTOKEN. On errcode 0
 * the new token replaces the saved one. Any other code shows the server message, removes the saved
 * username, password and two list entries, and opens LoginActivity.
 */
package com.zalveno.jhyy_hospital.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.SPUtils;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.login.activity.LoginActivity;

import java.util.HashMap;

public class MyTools {

    public static void refreshToken(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> encryMap = new HashMap<>();
        // When no token is saved, an empty string is sent.
        map.put("token", SPUtils.get(context, "token", ""));
        map.put("hospital", Constant.hospital_id);
        encryMap.put("json", Encrpt.encryptStr(GsonTool.toJson(map)));

        new NetWorkImpl(context) {
            @Override
            public void onSucess(URLComplete urlComplete) {
                // Any exception while parsing, storing or starting the login screen is caught and
                // discarded.
                try {
                    ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()), ReMessage.class);
                    // Success only overwrites the token; the other saved entries stay.
                    if (msg.errcode == 0) {
                        SPUtils.put(context, "token",msg.getToken());
                    } else {
                        ToastTool.show(context, msg.errmsg);
                        SPUtils.remove(context, "myusername");
                        SPUtils.remove(context, "password");
                        SPUtils.remove(context, "sufferlist");
                        SPUtils.remove(context,"othersufferlist");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        }.LoadUrl(Constant.REFRESHTOKEN, encryMap);
    }



}
