/*
 * Serializable record of one contact with all-public fields, filled partly by whichever
 * constructor is used and partly by direct assignment; being Serializable lets ContentAdapter pass
 * it to LinkDetailActivity as an Intent extra.
 */
package com.zalveno.jhyy_hospital.linkman.model;

import java.io.Serializable;

public class Linkman implements Serializable{

	private static final long serialVersionUID = 1L;
 
    public String key;
	
	
    public int  image;
    public Linkman(int image,String key){
    	this.image=image;
    	this.key=key;
    }
    
    
    public Linkman(String key){
    	this.key=key;
    }
    
    
    
    
	/**
	 * 联系人姓名
	 */
    public String username;
    /**
     * 用户id
     */
    public int uid;
    /**
     * 拼音全称
     */
    public String name_pinyin;
    /**
     * 首字母
     */
    public String name_pinyin_headchar;
    
    /**
     * 是否选中
     */
    public boolean isSelect;
    
    
    /**
     * 职务
     */
    public String position;
    /**
     * 部门
     */
    public String dept;
    
    /**
     * 个人属性
     */
    public String personnel_property;
    
   
    /**
     * 办公电话
     */
    public String office_phone;
    /**
     * 手机
     */
    public String mobile_phone;
    public String mobile_dx;
    public String short_dx;
    public String short_yd;
    
    
    /**
     * 家庭电话
     */
    public String home_phone;
    /**
     * 成员序列号
     */
    public String ID;
    public String xm;
    public String hm;

	public String yx;
	public String sx;
	public String py;
	public String ks;

	/**
	 * None of the three constructors sets username, so this returns null until a caller assigns
	 * it.
	 */
	@Override
	public String toString() {
		return username;
	}
	/**
	 * Fills only the six short-named fields, leaving key, image, username and the other contact
	 * fields at their defaults.
	 */
	public Linkman(String xmName, String hmName, String yxName,String sx1,String pys,String ks1){
		this.xm=xmName;
		this.hm=hmName;
		this.yx=yxName;
		this.sx=sx1;
		this.py=pys;
		this.ks=ks1;
	}
}
