package com.zalveno.jhyy_hospital.suffer.model;

/**
 * Holds one entry of examination or medical-order detail. Every field is a string exactly as
 * delivered, with no parsing or validation.
 */
public class MaterialModel {

	private String time;
	/**
	 * 医嘱状态
	 */
	private String condition;
	/**
	 * 检验时间
	 */
	private String exam_time;
	/**
	 * 检验条码
	 */
	private String sample_no;
	/**
	 * 医嘱状态
	 */
	private String exama_status;
	/**
	 * 检验名称
	 */
	private String exam_name;
	/**
	 * 医嘱详情
	 */
	private String exam_descript;
	/**
	 * 开嘱医生
	 */
	private String doctor_name;
	/**
	 * 标本类型
	 */
	private String type_name;
	/**
	 * 检验类型
	 */
	private String check_classname;
	/**
	 * 执行时间
	 */
	private String charge_time;
	/**
	 * 检验报告
	 */
	private String check_reporttext;

	/**
	 * 检查
	 */
	private String advice_detail;
    /**
     * 标记
     */
    private String tag;
    /**
     * 停嘱时间
     */
    private String tzsj;
    /**
     * 性质
     */
    private String xz;
    /**
     * Stored and returned as given by getYzzh and setYzzh.
     */
    private String yzzh;
	/**
	 * 执行时间
	 */
	private String advice_time;
	/**
	 * 构造方法
	 * @param time
	 */
	public MaterialModel(String time) {
		// Only time is set on construction. Every other field stays null until its setter is
		// called.
		super();
		this.time = time;
	}

	

	/**
	 * @return the exam_time
	 */
	public String getExam_time() {
		return exam_time;
	}

	/**
	 * @param exam_time the exam_time to set
	 */
	public void setExam_time(String exam_time) {
		this.exam_time = exam_time;
	}


	/**
	 * @return the sample_no
	 */
	public String getSample_no() {
		return sample_no;
	}


	/**
	 * @param sample_no the sample_no to set
	 */
	public void setSample_no(String sample_no) {
		this.sample_no = sample_no;
	}


	/**
	 * @return the exama_status
	 */
	public String getExama_status() {
		return exama_status;
	}


	/**
	 * @param exama_status the exama_status to set
	 */
	public void setExama_status(String exama_status) {
		this.exama_status = exama_status;
	}


	/**
	 * @return the exam_name
	 */
	public String getExam_name() {
		return exam_name;
	}


	/**
	 * @param exam_name the exam_name to set
	 */
	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}


	/**
	 * @return the exam_descript
	 */
	public String getExam_descript() {
		return exam_descript;
	}


	/**
	 * @param exam_descript the exam_descript to set
	 */
	public void setExam_descript(String exam_descript) {
		this.exam_descript = exam_descript;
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
	 * @return the type_name
	 */
	public String getType_name() {
		return type_name;
	}


	/**
	 * @param type_name the type_name to set
	 */
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}


	/**
	 * @return the check_classname
	 */
	public String getCheck_classname() {
		return check_classname;
	}


	/**
	 * @param check_classname the check_classname to set
	 */
	public void setCheck_classname(String check_classname) {
		this.check_classname = check_classname;
	}


	/**
	 * @return the charge_time
	 */
	public String getCharge_time() {
		return charge_time;
	}


	/**
	 * @param charge_time the charge_time to set
	 */
	public void setCharge_time(String charge_time) {
		this.charge_time = charge_time;
	}


	/**
	 * @return the check_reporttext
	 */
	public String getCheck_reporttext() {
		return check_reporttext;
	}


	/**
	 * @param check_reporttext the check_reporttext to set
	 */
	public void setCheck_reporttext(String check_reporttext) {
		this.check_reporttext = check_reporttext;
	}


	/**
	 * @return the advice_detail
	 */
	public String getAdvice_detail() {
		return advice_detail;
	}


	/**
	 * condition and exama_status both carry the note "医嘱状态", but they are separate fields with
	 * separate values.
	 */
	public String getCondition() {
		return condition;
	}


	public void setCondition(String condition) {
		this.condition = condition;
	}


	public String getYzzh() {
		return yzzh;
	}


	public void setYzzh(String yzzh) {
		this.yzzh = yzzh;
	}


	public String getAdvice_time() {
		return advice_time;
	}


	public void setAdvice_time(String advice_time) {
		this.advice_time = advice_time;
	}

	/**
	 * @param advice_detail the advice_detail to set
	 */
	public void setAdvice_detail(String advice_detail) {
		this.advice_detail = advice_detail;
	}


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTzsj() {
        return tzsj;
    }

    public void setTzsj(String tzsj) {
        this.tzsj = tzsj;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getTime() {
		return time;
	}


	public void setTime(String time) {
		this.time = time;
	}
	
	
	

}
