/*
 * Pairs a name with an image string; the constructor leaves image null.
 */
package com.zalveno.jhyy_hospital.communicate.domain;

public class Communicate{

	public String pname;
	public String image;
	
	public Communicate(String pname) {
		this.pname = pname;
	}
	
}
