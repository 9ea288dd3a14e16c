package com.zalveno.jhyy_hospital.common.model;

import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

/**
 * 类说明：病人详情返回
 */
public class Patient {

    private int errcode;
    private String errmsg;
    private SufferModel data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public SufferModel getData() {
        return data;
    }

    public void setData(SufferModel data) {
        this.data = data;
    }
}
