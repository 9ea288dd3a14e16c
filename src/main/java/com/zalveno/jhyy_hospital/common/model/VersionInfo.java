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

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
