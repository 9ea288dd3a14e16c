/*
 * Sends form-encoded POST requests on a new background thread and reports the result on the main
 * thread. LoadUrl may show a progress dialog, then runs post. It then posts a runnable to the
 * main-looper handler that dismisses the dialog and calls onSucess or onFail. Subclasses can
 * override those two; otherwise they forward to the callback from setCallBack. Set the dialog
 * flag, the decryption and the callback before calling LoadUrl.
 */
package com.zalveno.frame.net.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalveno.frame.net.inter.DecryptionListener;
import com.zalveno.frame.net.inter.URLCallBack;
import com.zalveno.frame.net.model.URLComplete;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求: 表单POST, 在后台线程执行, 结果回到主线程
 */
public class NetWorkImpl {
    private Context context;
    /**
     * Bound to the main looper so result callbacks can touch views whichever thread started the
     * request.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean SHOWDIALOG = true; // 加载时是否显示进度框
    private boolean encrpt; // 是否解密返回的报文
    private DecryptionListener decryptionListener;
    private URLCallBack callBack;
    private ProgressDialog dialog;

    public NetWorkImpl(Context context) {
        this.context = context;
    }

    public void setSHOWDIALOG(boolean SHOWDIALOG) {
        this.SHOWDIALOG = SHOWDIALOG;
    }

    /**
     * 设置加解密: 开启后返回的报文先经listener解密再回调
     */
    public void setEncrpt(boolean encrpt, DecryptionListener listener) {
        // When encrpt is true, the success path calls listener.decrypt without a null check, so
        // pass a listener whenever enabling it.
        this.encrpt = encrpt;
        this.decryptionListener = listener;
    }

    public void setCallBack(URLCallBack callBack) {
        this.callBack = callBack;
    }

    public void LoadUrl(String url) {
        LoadUrl(url, new HashMap<String, Object>());
    }

    public void LoadUrl(final String url, final Map<String, Object> map) {
        // The dialog needs an Activity that is not finishing; any other Context skips it.
        if (SHOWDIALOG && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                boolean success;
                try {
                    message = post(url, map);
                    success = true;
                } catch (IOException e) {
                    // The failure text is the exception's toString, e.g. "java.io.IOException:
                    // HTTP 500" for a non-2xx status raised by post.
                    message = e.toString();
                    success = false;
                }
                final String result = message;
                final boolean ok = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (ok) {
                            // Only successful bodies are decrypted; failure messages pass through
                            // unchanged.
                            onSucess(new URLComplete(encrpt ? decryptionListener.decrypt(result) : result));
                        } else {
                            onFail(new URLComplete(result));
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, Map<String, Object> map) throws IOException {
        // Builds key=value pairs joined by '&', with both sides URL-encoded as UTF-8, in the map's
        // iteration order; e.g. {page=1, q="a b"} gives "page=1&q=a+b".
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Non-2xx codes become IOExceptions, so the caller routes them to onFail with the
            // status code in the message.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The whole body is collected in memory and decoded as UTF-8, whatever charset the
            // response declares.
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection either way.
            conn.disconnect();
        }
    }

    /**
     * 请求成功, 在主线程调用; 默认交给setCallBack设置的回调
     */
    public void onSucess(URLComplete urlComplete) {
        if (callBack != null) {
            callBack.onSucess(urlComplete);
        }
    }

    /**
     * 请求失败(非2xx或IO异常), 在主线程调用; 默认交给setCallBack设置的回调
     */
    public void onFail(URLComplete urlComplete) {
        if (callBack != null) {
            callBack.onFail(urlComplete);
        }
    }
}
