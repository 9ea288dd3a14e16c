/*
 * Gson model of the common response envelope: errcode and errmsg, plus data holding the page
 * count, the count of unconfirmed warnings and one page of Warning items. Field names must match
 * the JSON keys, since Gson maps them by name. Absent keys leave zero or null.
 */
package com.zalveno.jhyy_hospital.common.model;

import com.zalveno.jhyy_hospital.notice.model.Warning;

import java.util.ArrayList;

/**
 * 类说明：通用返回（errcode、errmsg，data 中带分页和危急值列表）
 */
public class NormalMessage {

    private int errcode;
    private String errmsg;
    private Data data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int max_page;
        // 未确认的危急值数量
        private int no_confirmed;
        private ArrayList<Warning> list;

        public int getMax_page() {
            return max_page;
        }

        public int getNo_confirmed() {
            return no_confirmed;
        }

        public ArrayList<Warning> getList() {
            return list;
        }

    }
}
