/*
 * Plain holder with public mutable fields; textRes and backgroundRes hold resource ids and
 * textColor a colour value, all as ints, so mixing them up still compiles but looks wrong.
 */
package com.dorronor.shbbiz.utils;

/**
 * One order action button: the show_btn key it stands for (also the built button's tag), its
 * text and its look.
 */
public class ButtonConfig {
    public String key;
    public int textRes;
    public int textColor;
    public int backgroundRes;

    public ButtonConfig(String key, int textRes, int textColor, int backgroundRes) {
        this.key = key;
        this.textRes = textRes;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
    }
}
