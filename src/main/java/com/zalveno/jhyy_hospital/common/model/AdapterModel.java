/*
 * Serializable row model holding a key plus an optional description, image resource int and count.
 * Each constructor sets a different subset and leaves the rest null or zero.
 */
package com.zalveno.jhyy_hospital.common.model;

import java.io.Serializable;

public class AdapterModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int image;
	public String key;
	public String desc;
	public int count;

	public AdapterModel(String key, String desc) {
		super();
		this.key = key;
		this.desc = desc;
	}

	public AdapterModel(String key, int image) {
		super();
		this.image = image;
		this.key = key;
	}

	public AdapterModel(String key, int image, int count) {
		super();
		this.image = image;
		this.key = key;
		this.count = count;
	}

	/**
	 * Unlike the two-String constructor above, this one takes desc first and key second.
	 */
	public AdapterModel(String desc, String key, int image) {
		super();
		this.image = image;
		this.desc = desc;
		this.key = key;
	}

}
