/*
 * Dialog with a title, two text fields, an optional parent-name row and two buttons, all inflated
 * in the constructor from the manage_dialog layout. Because the views exist as soon as the dialog
 * is constructed, callers can fill text, hints and button listeners before showing it. The public
 * setContentView overloads do nothing, so the content set through the superclass in
 * setCustomDialog cannot be replaced afterwards.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

public class ManageDialog extends Dialog {
    private String str;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView title;
    private EditText editText1;
    private EditText editText2;
    private TextView tvshow;
    private LinearLayout llshow;


    public interface OnSuccessDialogListener {
        void successTips(boolean sure);
    }

    private OnSuccessDialogListener successDialogListener;

    public ManageDialog(Context context, String s) {
        super(context, R.style.DialogTheme);
        str = s;
        // The content is built here rather than in onCreate, which is why the setters below work
        // on a dialog that has never been shown.
        setCustomDialog();

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.manage_dialog, null);
        title = (TextView) mView.findViewById(R.id.title);
        title.setText(str);
        editText1 = (EditText) mView.findViewById(R.id.classname);
        editText2 = (EditText) mView.findViewById(R.id.number);
        tvshow = mView.findViewById(R.id.tv_father);
        llshow=mView.findViewById(R.id.ll_second);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        // Calls the superclass directly, because this class's own setContentView overrides ignore
        // every call.
        super.setContentView(mView);
    }

    /**
     * The name field is returned typed as View, so reading its text needs a cast to EditText.
     */
    public View getEditText1() {
        return editText1;
    }

    public View getEditText2() {
        return editText2;
    }


    public void setTextContent(String name, String order) {
        editText1.setText(name);
        editText2.setText(order);

    }
    public void setHintContent(String name) {
        editText1.setHint(name);


    }

    /**
     * Makes the row holding the parent name visible; without this call the row keeps the
     * visibility set in the layout.
     */
    public void showTitle(String fatherName) {
        llshow.setVisibility(View.VISIBLE);
        tvshow.setText(fatherName);
    }

    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**
     * The given listener replaces any earlier one and no dismiss is added, so the listener must
     * close the dialog itself if that is wanted.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

}
