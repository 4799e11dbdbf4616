/*
 * Counts down on a Button, showing the seconds left while keeping it disabled, then re-enables it
 * with retry text when time runs out.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

public class TimeCount extends CountDownTimer {
	Button getValidate;
	Context context;
	public TimeCount(long millisInFuture, long countDownInterval,Button getValidate,Context context) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		this.getValidate = getValidate;
		this.context = context ;
	}
	@Override
	public void onFinish() {// 计时完毕时触发
		getValidate.setText("重新获取");
		getValidate.setTextColor(Color.parseColor("#FFC200"));
		getValidate.setPadding(10, 20, 10, 20);
		getValidate.setEnabled(true);
	}
	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		// Integer division floors, so 59,999 ms left shows 59秒.
		getValidate.setText(millisUntilFinished / 1000 + "秒");
		getValidate.setTextColor(Color.parseColor("#FFC200"));
		getValidate.setPadding(10, 20, 10, 20);
		getValidate.setEnabled(false);
	}
}
