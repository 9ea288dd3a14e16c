package com.zalveno.jhyy_hospital.suffer.model;

/**
 * Holds two string values, zxsj and hjnr, kept exactly as given.
 */
public class Record {
 private String zxsj;
 private String hjnr;
 
 
/**
 * @return the zxsj
 */
public String getZxsj() {
	return zxsj;
}
/**
 * @param zxsj the zxsj to set
 */
public void setZxsj(String zxsj) {
	this.zxsj = zxsj;
}
/**
 * @return the hjnr
 */
public String getHjnr() {
	return hjnr;
}
/**
 * @param hjnr the hjnr to set
 */
public void setHjnr(String hjnr) {
	this.hjnr = hjnr;
}
 
 
}
