/*
 * Checks for and installs a newer build of the app. compareVersion asks the server for the current
 * release, and if its version code is higher than the running one it shows a dialog. Confirming
 * stores the info in versionInfo and calls writeExternalStorageTask. That method downloads at once
 * if write permission is held, or else requests it. download saves the file with a progress
 * dialog. installApk opens the installer only when hasSameSignature confirms the same package name
 * and matching signatures; otherwise the file is deleted.
 */
package com.zalveno.jhyy_hospital.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.AppUtils;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.PhoneService;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.model.ReMessage;
import com.zalveno.jhyy_hospital.common.model.VersionInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类说明：升级软件
 */

public class UpdateSoftTool {

    /**
     * Handle of the running download, kept so the progress dialog's cancel button can stop it.
     */
    private Callback.Cancelable callback;
    private Activity activity;
    private VersionInfo versionInfo; // 待下载的版本, 授权后下载

    /**
     * This activity is used for permission checks, the progress dialog, toasts and starting the
     * installer.
     */
    public UpdateSoftTool(Activity activity) {
        this.activity = activity;
    }

    /*
        对比
    */
    public void compareVersion(final Context activity) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> encryMap = new HashMap<String, Object>();
        map.put("hospital", Constant.hospital_id);
        map.put("app_type", "hospital");
        // The hospital id and app type are sent only as encrypted JSON under the single json key.
        encryMap.put("json", Encrpt.encryptStr(GsonTool.toJson(map)));

        new NetWorkImpl(activity) {

            @Override
            public void onSucess(URLComplete urlComplete) {
                try {
                    ReMessage msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete
                            .getMessage()), ReMessage.class);
                    final VersionInfo info = msg.getApp();
                    // Example: running code 5 and server code 6 shows the dialog; equal codes or a
                    // missing app object show nothing.
                    if (info != null && AppUtils.getVersionCode(activity) < info
                            .getVersion_code()) {

                        View view = PhoneService.getLayoutInflaterService(activity).inflate(
                                R.layout.update_dialog_view, null, false);
                        TextView version = (TextView) view.findViewById(R.id.version);
                        version.setText("最新版本 " + info.getVersion());
                        TextView descr_content = (TextView) view
                                .findViewById(R.id.descr_content);
                        descr_content.setText("更新内容：\n" + info.getDesc());
                        // The title shows the running version name; the body shows the new version
                        // and its description.
                        new AlertDialog.Builder(activity).setTitle(
                                "当前版本" + AppUtils.getVersionName(activity)).setView(view).
                                setPositiveButton(R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Stored before the permission step so the pending version is
                                // still there if writeExternalStorageTask runs again after a
                                // grant.
                                versionInfo = info;
                                writeExternalStorageTask();
                            }
                        }).create().show();
                    }
                } catch (Exception e) {

                }
            }

        }.LoadUrl(Constant.UPDATE, encryMap);
    }

    /**
     * EasyPermissions calls this method again after the grant, but only when this object is among
     * the receivers passed to its permission-result handler.
     */
    @AfterPermissionGranted(Constant.RC_WRITE_EXTERNAL_STORAGE_PERM)
    public void writeExternalStorageTask() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            download(versionInfo.getUrl());
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(activity, "没有存储空间权限，是否立即打开？",
                    Constant.RC_WRITE_EXTERNAL_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 下载
     *
     * @param url
     */
    public void download(String url) {
        // A null URL does nothing and shows no dialog.
        if (url != null) {
            final ProgressDialog pd = new ProgressDialog(activity);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The maximum of 100 matches the percentage that onLoading computes.
            pd.setMax(100);
            pd.setTitle("更新中...");
            // The back key cannot close the dialog; only its cancel button stops the download.
            pd.setCancelable(false);
            pd.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.cancel();
                            }
                        }
                    });
            pd.show();
            RequestParams params = new RequestParams(url);
            // The file goes to the external storage root as <current millis>.apk, which gives each
            // attempt a distinct name.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + System.currentTimeMillis() + ".apk";
            params.setAutoRename(true);
            params.setSaveFilePath(path);
            callback = x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    ToastTool.show(activity, "下载成功");
                    // Installation starts from the path of the file actually written.
                    installApk(result.getPath());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastTool.show(activity, "下载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the dialog closes
                    // in every case.
                    pd.dismiss();
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Multiplying before dividing keeps precision in long arithmetic. For example,
                    // 512000 of 1024000 bytes gives 50.
                    pd.setProgress((int) (current * 100 / total));
                }
            });

        }
    }

    /**
     * 安装APK
     *
     * @param path
     */
    private void installApk(String path) {
        File apkfile = new File(path);
        // If the file is missing, nothing is shown or installed.
        if (apkfile.exists()) {
            // A package that fails the check is deleted and reported as a failed download, so it
            // is never installed.
            if (!hasSameSignature(apkfile)) {
                apkfile.delete();
                ToastTool.show(activity, "下载失败");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile
                        (activity, "com.zalveno.jhyy_hospital.fileprovider", apkfile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                // setFlags replaces the flag set, so this branch carries only NEW_TASK and no URI
                // grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     *
     * @param apkfile
     * @return
     */
    private boolean hasSameSignature(File apkfile) {
        PackageManager pm = activity.getPackageManager();
        // getPackageArchiveInfo returns null for a file that does not parse as a package, which
        // the next check treats as a mismatch.
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the arrays element by element and in order, so the check
            // passes only when both packages list the same signatures in the same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
