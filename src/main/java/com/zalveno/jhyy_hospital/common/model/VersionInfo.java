/*
 * Gson model of version-check data; field names must match the JSON keys for Gson to fill them.
 */
package com.zalveno.jhyy_hospital.common.model;

/**
 * 类说明：版本信息
 */
public class VersionInfo {

    private int version_code; // 版本号
    private String version; // 版本名
    private String desc; // 更新内容
    private String url; // 下载地址

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

}
