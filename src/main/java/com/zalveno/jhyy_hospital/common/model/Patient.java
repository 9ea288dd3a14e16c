/*
 * Gson model of the patient-detail response: errcode and errmsg, with the patient in data as a
 * SufferModel, filled from same-named JSON keys.
 */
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

    public String getErrmsg() {
        return errmsg;
    }

    public SufferModel getData() {
        return data;
    }

}
