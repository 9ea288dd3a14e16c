/*
 * Holds one left-menu row. The title and the int image value are fixed by the constructor, and the
 * unread count starts at 0 and is the only field that can change later.
 */
package com.zalveno.jhyy_hospital.main.model;

/**
 * 左侧菜单项
 */
public class MainLeftModel {

    private String title;
    private int image;
    private int unReadNumber;

    public MainLeftModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
}
