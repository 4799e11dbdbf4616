/*
 * Drives a validation-code text view from a CountDownTimer. Each tick writes the remaining whole
 * seconds and keeps the view disabled, and onFinish shows a retry label and enables it again.
 * Nothing happens until start() is called.
 */
package com.dorronor.shbbiz.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the login page's "get code" text, disabling it while running and enabling it at
 * the end.
 */
public class TimeCount_New extends CountDownTimer {
	TextView getValidate;
	Activity activity;
	public TimeCount_New(long millisInFuture, long countDownInterval, TextView getValidate, Activity activity) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.getValidate = getValidate;
		this.activity = activity;
	}
	@Override
	public void onFinish() {// 计时完毕时触发
		getValidate.setText("重新获取");
		getValidate.setEnabled(true);
	}
	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		// Integer division drops the fraction, e.g. 59500 ms left shows 59 before the seconds
		// label.
		getValidate.setText(millisUntilFinished / 1000 + "秒");
		getValidate.setEnabled(false);
	}
}
