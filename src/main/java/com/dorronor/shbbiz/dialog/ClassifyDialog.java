/*
 * Bottom-anchored dialog that shows a list of ClassifyModel items in a four-column grid, with
 * cancel and confirm buttons. Callers pass the list with setClassifyDatas and may register an
 * OnConfirmClickListener, both before showing. onCreate sizes the window, binds the views and
 * builds the adapter from that list. Confirm calls the listener, if any, and then dismisses;
 * cancel only dismisses.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.ClassifyDialogListAdapter;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;

public class ClassifyDialog extends Dialog {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ArrayList<ClassifyModel> mData;

    public interface OnConfirmClickListener{
        void onConfirmClick(View v);
    }

    private OnConfirmClickListener listener;

    /**
     * Returns the list reference the dialog holds, not a copy.
     */
    public ArrayList<ClassifyModel> getmData() {
        return mData;
    }

    /**
     * Takes effect only if called before the first show, because onCreate reads mData once to
     * build the adapter; a null list is handed to the adapter as is.
     */
    public void setClassifyDatas(ArrayList<ClassifyModel> mData) {
        this.mData = mData;
    }

    public ClassifyDialog(Context context) {
        super(context,R.style.DialogTheme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        // Full width and half the screen height, e.g. a screen height of 1920 gives 960. The
        // following setAttributes call applies the bottom gravity and slide animation.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getScreenH(getContext())/2);
        getWindow().setAttributes(layoutParams);
        // Binding must follow setContentView, since the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
       ClassifyDialogListAdapter adapter= new ClassifyDialogListAdapter(getContext(), mData);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new GridLayoutManager(getContext(),4));

    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener runs before dismiss, so it still sees the dialog showing.
                if(listener!=null){
                    listener.onConfirmClick(view);
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        this.listener=listener;
    }
}
