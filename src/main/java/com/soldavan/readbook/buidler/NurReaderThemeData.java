/*
 * Holds reader-page theme values in one mutable object whose setters each return the same
 * instance, so settings chain, e.g. new NurReaderThemeData().setTextSize(18f).setBgColor(color).
 */
package com.soldavan.readbook.buidler;

import android.graphics.Typeface;

/**
 * 阅读页主题：字号、文字颜色、字体、背景色、菜单栏颜色（0 / null 表示不修改）
 */
public class NurReaderThemeData {
    private float textSize;
    private int textColor;
    private Typeface typeface;
    private int bgColor;
    private int controllerColor;

    public float getTextSize() {
        return textSize;
    }

    /**
     * Setters change this instance in place, so any holder of a shared object sees every later
     * change.
     */
    public NurReaderThemeData setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public NurReaderThemeData setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public NurReaderThemeData setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public int getBgColor() {
        return bgColor;
    }

    public NurReaderThemeData setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public int getControllerColor() {
        return controllerColor;
    }

    public NurReaderThemeData setControllerColor(int controllerColor) {
        this.controllerColor = controllerColor;
        return this;
    }
}
