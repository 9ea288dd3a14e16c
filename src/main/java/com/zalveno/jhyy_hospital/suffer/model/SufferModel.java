package com.zalveno.jhyy_hospital.suffer.model;

/**
 * Holds one patient row as loaded from JSON. It is written back unchanged to the local cache, so
 * renaming a field breaks reading lists that were cached earlier.
 */
public class SufferModel {
	/**
	 * 床位
	 */
	private String bed_number;
	/**
	 * 患者姓名
	 */
	private String patient_name;
	/**
	 * 病区名
	 */
	private String dept_name;
	/**
	 * 患者id
	 */
	private String patient_id;
	/**
	 * 挂号id
	 */
	private String clinic_number;
	/**
	 * 住院号
	 */
	private String in_hospital_number;
	/**
	 * 医生名称
	 */
	private String doctor_name;
	/**
	 * 时间
	 */
	private String clinic_time;
	
	/**
	 * The item_ and result fields are not read by either patient list fragment.
	 */
	private String item_unit;
	
	private String item_name;
	
	private String item_result;
	
	private String item_ref;
	
	private String result_description;
	
	/**
	 * tele_phone, patient_id, clinic_number and in_hospital_number are passed on to
	 * PatientActivity when a row is clicked.
	 */
	private String tele_phone;
	
	private String avatar;
	
	private String title1;
	
	private String total;
	
	private String desc;

	public String getTele_phone() {
		return tele_phone;
	}

	public void setTele_phone(String tele_phone) {
		this.tele_phone = tele_phone;
	}

	/**
	 * @return the patient_name
	 */
	public String getPatient_name() {
		return patient_name;
	}

	/**
	 * @param patient_name the patient_name to set
	 */
	public void setPatient_name(String patient_name) {
		this.patient_name = patient_name;
	}

	/**
	 * @return the dept_name
	 */
	public String getDept_name() {
		return dept_name;
	}

	/**
	 * @param dept_name the dept_name to set
	 */
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	/**
	 * @return the patient_id
	 */
	public String getPatient_id() {
		return patient_id;
	}

	/**
	 * @param patient_id the patient_id to set
	 */
	public void setPatient_id(String patient_id) {
		this.patient_id = patient_id;
	}

	/**
	 * @return the clinic_number
	 */
	public String getClinic_number() {
		return clinic_number;
	}

	/**
	 * @param clinic_number the clinic_number to set
	 */
	public void setClinic_number(String clinic_number) {
		this.clinic_number = clinic_number;
	}

	/**
	 * @return the doctor_name
	 */
	public String getDoctor_name() {
		return doctor_name;
	}

	/**
	 * @param doctor_name the doctor_name to set
	 */
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	/**
	 * @return the clinic_time
	 */
	public String getClinic_time() {
		return clinic_time;
	}
	

	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * @return the title1
	 */
	public String getTitle1() {
		return title1;
	}

	/**
	 * @param title1 the title1 to set
	 */
	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	/**
	 * @return the total
	 */
	public String getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param clinic_time the clinic_time to set
	 */
	public void setClinic_time(String clinic_time) {
		this.clinic_time = clinic_time;
	}

	public String getItem_unit() {
		return item_unit;
	}

	public void setItem_unit(String item_unit) {
		this.item_unit = item_unit;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_result() {
		return item_result;
	}

	public void setItem_result(String item_result) {
		this.item_result = item_result;
	}

	public String getItem_ref() {
		return item_ref;
	}

	public void setItem_ref(String item_ref) {
		this.item_ref = item_ref;
	}

	public String getResult_description() {
		return result_description;
	}

	public void setResult_description(String result_description) {
		this.result_description = result_description;
	}

	public String getBed_number() {
		return bed_number;
	}

	public void setBed_number(String bed_number) {
		this.bed_number = bed_number;
	}

	/**
	 * The getters named here must stay as they are, because both fragments read these values into
	 * the intent for PatientActivity.
	 */
	public String getIn_hospital_number() {
		return in_hospital_number;
	}

	public void setIn_hospital_number(String in_hospital_number) {
		this.in_hospital_number = in_hospital_number;
	}
}
