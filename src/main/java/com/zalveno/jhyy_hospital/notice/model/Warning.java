/*
 * Holds one lab-result warning for a patient and carries it between Android components as a
 * Parcelable. Fields are read and written through plain getters and setters. writeToParcel writes
 * all seventeen fields in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR exposes that constructor to the framework. NewWarningAdapter reads
 * is_confirmed, confirm_name and the patient and item fields to draw a row.
 */
package com.zalveno.jhyy_hospital.notice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Warning implements Parcelable {
    /**
     * doctor_name :
     * inbed_number : 2
     * is_confirmed : 1
     * patient_name :
     * item_value : 3.9(L)
     * hospital_number :
     * item_description : 参考值：3.9-6.1
     * dept_name : 心内科
     * dept_id : 101
     * item_code : 3384
     * item_name : 葡萄糖
     * create_time : 2016-05-19 08:34:44
     * sample_no : 3384
     * patient_id : 00000001
     * nid : 1
     * confirm_name :
     */

    private String doctor_name;
    private String inbed_number;
    /**
     * 1 means confirmed; NewWarningAdapter treats any other value, including the default 0, as
     * unhandled.
     */
    private int is_confirmed;
    private String patient_name;
    /**
     * Result text that NewWarningAdapter appends after item_name and the full-width colon.
     */
    private String item_value;
    private String hospital_number;
    /**
     * Reference text that NewWarningAdapter wraps in full-width parentheses under the result.
     */
    private String item_description;
    private String dept_name;
    private String dept_id;
    private String item_code;
    private String item_name;
    private String create_time;
    private String sample_no;
    private String patient_id;
    /**
     * Stored as an int, unlike the String nid that MessageReceiver passes to CustomMsg and
     * XGNotification.
     */
    private int nid;
    /**
     * Name of the confirming doctor; shown only when is_confirmed is 1, and an empty value clears
     * the label.
     */
    private String confirm_name;
    /**
     * Declared after confirm_name and therefore written and read last in the parcel.
     */
    private String confirm_time;

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getInbed_number() {
        return inbed_number;
    }

    public void setInbed_number(String inbed_number) {
        this.inbed_number = inbed_number;
    }

    public int getIs_confirmed() {
        return is_confirmed;
    }

    public void setIs_confirmed(int is_confirmed) {
        this.is_confirmed = is_confirmed;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public String getHospital_number() {
        return hospital_number;
    }

    public void setHospital_number(String hospital_number) {
        this.hospital_number = hospital_number;
    }

    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSample_no() {
        return sample_no;
    }

    public void setSample_no(String sample_no) {
        this.sample_no = sample_no;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getConfirm_name() {
        return confirm_name;
    }

    public void setConfirm_name(String confirm_name) {
        this.confirm_name = confirm_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.doctor_name);
        dest.writeString(this.inbed_number);
        // is_confirmed and nid are the only ints, written with writeInt so readInt at the same
        // position reads them back.
        dest.writeInt(this.is_confirmed);
        dest.writeString(this.patient_name);
        dest.writeString(this.item_value);
        dest.writeString(this.hospital_number);
        dest.writeString(this.item_description);
        dest.writeString(this.dept_name);
        dest.writeString(this.dept_id);
        dest.writeString(this.item_code);
        dest.writeString(this.item_name);
        dest.writeString(this.create_time);
        dest.writeString(this.sample_no);
        dest.writeString(this.patient_id);
        dest.writeInt(this.nid);
        dest.writeString(this.confirm_name);
        dest.writeString(this.confirm_time);
    }

    /**
     * Empty constructor for code that builds a Warning and fills it through setters.
     */
    public Warning() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: strings with readString, which gives back
     * null where null was written, and the two ints with readInt.
     */
    protected Warning(Parcel in) {
        this.doctor_name = in.readString();
        this.inbed_number = in.readString();
        this.is_confirmed = in.readInt();
        this.patient_name = in.readString();
        this.item_value = in.readString();
        this.hospital_number = in.readString();
        this.item_description = in.readString();
        this.dept_name = in.readString();
        this.dept_id = in.readString();
        this.item_code = in.readString();
        this.item_name = in.readString();
        this.create_time = in.readString();
        this.sample_no = in.readString();
        this.patient_id = in.readString();
        this.nid = in.readInt();
        this.confirm_name = in.readString();
        this.confirm_time = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Warning objects and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<Warning> CREATOR = new Parcelable.Creator<Warning>() {
        @Override
        public Warning createFromParcel(Parcel source) {
            return new Warning(source);
        }

        @Override
        public Warning[] newArray(int size) {
            // newArray only allocates; its slots stay null until createFromParcel fills them.
            return new Warning[size];
        }
    };
}
