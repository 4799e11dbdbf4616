/*
 * Two-button confirmation dialog configured through chained setters before it is shown. The
 * setters only store text, listeners and the bYes/bNo flags, and onCreate reads them once to fill
 * the title, message and buttons. The title or message block is hidden when its text is null or
 * empty. A button whose setter was never called is hidden together with the separating line. Each
 * visible button runs its listener, if one was given, and then dismisses.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

public class ConfirmDialog extends Dialog {

	private Context context;

	private LinearLayout titleLayout;
	private LinearLayout msgLayout;
	private TextView title;
	private TextView message;
	private View line;
	private TextView negative;
	private TextView positive;

	private boolean bYes, bNo;
	private CharSequence titleStr, msgStr, negativeStr, positiveStr;
	private View.OnClickListener negativeListener;
	private View.OnClickListener positiveListener;

	public ConfirmDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);

		Window window = this.getWindow();
		// Width is the screen width minus 60 pixels, e.g. 1080 becomes 1020; height wraps the
		// content.
		window.setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);

		titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
		msgLayout = (LinearLayout) findViewById(R.id.msgLayout);
		title = (TextView) findViewById(R.id.title);
		if (titleStr == null || Utils.isEmpty(titleStr.toString())) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			title.setText(titleStr);
		}
		message = (TextView) findViewById(R.id.message);
		if (msgStr == null || Utils.isEmpty(msgStr.toString())) {
			// Only the GONE case is set here; when a message exists, the block keeps whatever
			// visibility the layout gives it.
			msgLayout.setVisibility(View.GONE);
		} else {
			message.setText(msgStr);
		}
		line = (View) findViewById(R.id.line);
		negative = (TextView) findViewById(R.id.negative);
		// A null label becomes an empty string, so setText never receives null.
		negative.setText(negativeStr == null ? "" : negativeStr);
		negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConfirmDialog.this.negativeListener != null)
					ConfirmDialog.this.negativeListener.onClick(v);
				dismiss();
			}
		});
		positive = (TextView) findViewById(R.id.positive);
		positive.setText(positiveStr != null ? positiveStr : "");
		positive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ConfirmDialog.this.positiveListener != null)
					ConfirmDialog.this.positiveListener.onClick(v);
				dismiss();
			}
		});

		// The line is hidden when either button is missing, so it shows only when both button
		// setters were called.
		if(!bYes){
			positive.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		if(!bNo) {
			negative.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	/**
	 * Like every setter here, it must be called before the first show, because onCreate is what
	 * copies the stored values into the views.
	 */
	public ConfirmDialog setCaption(CharSequence str) {
		this.titleStr = str;
		return this;
	}

	public ConfirmDialog setMessage(CharSequence str) {
		this.msgStr = str;
		return this;
	}

	/**
	 * Calling this is what keeps the positive button visible. The listener may be null, in which
	 * case the button only dismisses.
	 */
	public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
		this.bYes = true;
		this.positiveStr = text;
		this.positiveListener = listener;
		return this;
	}

	public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
		this.bNo = true;
		this.negativeStr = text;
		this.negativeListener = listener;
		return this;
	}

}
