package com.zalveno.jhyy_hospital.notice.model;

/**
 * Fields parsed by Gson from a push notification's custom content. Field names must match the JSON
 * keys.
 */
public class CustomMsg {
	public String msg_type;
	
	/*床号*/
	public String bed;
	
	/*患者姓名*/
	public String p_name;
	
	/*患者ID*/
	public String p_id;
	
	/*项目*/
	public String item;
	
	/*结果描述*/
	public String value;
	
	/*病区*/
	public String lesion;
	
	/*发送方医护唯一标识*/
	public String sender;
	
	public String nid;
}
