/*
 * Common shape of a decrypted server reply, parsed with GsonTool.fromJson in the network callbacks
 * of this document. Gson maps JSON keys to field names, including private fields, so each endpoint
 * fills only the fields it sends and the rest stay null or zero. MyTools reads errcode, errmsg and
 * token. UpdateSoftTool reads app. Renaming a field breaks the mapping to its JSON key.
 */
package com.zalveno.jhyy_hospital.common.model;

import com.zalveno.jhyy_hospital.appointment.model.Appointment;
import com.zalveno.jhyy_hospital.column.model.NewsList;
import com.zalveno.jhyy_hospital.linkman.model.Linkman;
import com.zalveno.jhyy_hospital.login.model.LoginToken;
import com.zalveno.jhyy_hospital.login.model.User;
import com.zalveno.jhyy_hospital.notice.model.Warning;
import com.zalveno.jhyy_hospital.query.model.Arrange;
import com.zalveno.jhyy_hospital.query.model.Dept;
import com.zalveno.jhyy_hospital.query.model.Expert;
import com.zalveno.jhyy_hospital.query.model.WagesAll;
import com.zalveno.jhyy_hospital.query.model.Years;
import com.zalveno.jhyy_hospital.suffer.model.MaterialModel;
import com.zalveno.jhyy_hospital.suffer.model.Record;
import com.zalveno.jhyy_hospital.suffer.model.SufferModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：返回
 */

public class ReMessage {

    /**
     * 0 means success to the callers shown; MyTools reads this field directly rather than through
     * getErrcode.
     */
    public int errcode;
    /**
     * Text shown to the user in a toast when errcode is not 0.
     */
    public String errmsg;
    public User user;
    /**
     * The JSON must be an object whose values are arrays, each parsed as a list of Linkman.
     */
    public HashMap<String, List<Linkman>> contacts;
    public ArrayList<MaterialModel> advise;
    public ArrayList<MaterialModel> checks;
    public ArrayList<Dept> depts;
    public WagesAll salary;
    public ArrayList<SufferModel> details;
    public ArrayList<Expert> experts;
    /**
     * Two-level map of string keys taken as-is from the JSON, with Arrange objects as leaves.
     */
    public HashMap<String, HashMap<String, Arrange>> schedule;
    public ArrayList<Appointment> register;
    public ArrayList<SufferModel> patients;
    public LoginToken auth;
    public ArrayList<NewsList> news;
    private String img;
    /**
     * The renewed token that MyTools.refreshToken stores after errcode 0.
     */
    private String token;
    /**
     * Version record UpdateSoftTool compares with the running app's version code.
     */
    private VersionInfo app;

    /**
     * Filled from the JSON key data as a list of Warning.
     */
    private ArrayList<Warning> data;
    private ArrayList<Record> cases;
    private ArrayList<Years> years;

    public ArrayList<Warning> getData() {
        return data;
    }

    public void setData(ArrayList<Warning> data) {
        this.data = data;
    }

    public ArrayList<Record> getCases() {
        return cases;
    }

    public void setCases(ArrayList<Record> cases) {
        this.cases = cases;
    }

    public ArrayList<Years> getYears() {
        return years;
    }

    public void setYears(ArrayList<Years> years) {
        this.years = years;
    }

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

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ArrayList<NewsList> getNews() {
        return news;
    }

    public void setNews(ArrayList<NewsList> news) {
        this.news = news;
    }

    public ArrayList<SufferModel> getPatients() {
        return patients;
    }

    public void setPatients(ArrayList<SufferModel> patients) {
        this.patients = patients;
    }

    public ArrayList<MaterialModel> getChecks() {
        return checks;
    }

    public void setChecks(ArrayList<MaterialModel> checks) {
        this.checks = checks;
    }

    public LoginToken getAuth() {
        return auth;
    }

    public void setAuth(LoginToken auth) {
        this.auth = auth;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public VersionInfo getApp() {
        return app;
    }

    public void setApp(VersionInfo app) {
        this.app = app;
    }
}
