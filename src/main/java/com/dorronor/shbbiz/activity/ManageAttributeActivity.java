/*
 * Lets the user edit a list of attributes, each a name plus a set of option tags, and returns the
 * edited list to the caller. buildIntent packs incoming attributes into the "attributes" extra;
 * initView turns each into a row in llContainer, or adds one blank row when none came in. Rows
 * exist only as views: the name sits in an EditText and the options in an AttributeTagAdapter held
 * both as the TagFlowLayout's adapter and its tag, and saving reads them back from there. Saving
 * validates every row, then sends the rebuilt list back under the same extra with RESULT_OK; back
 * instead asks whether to discard edits.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.AttributeTagAdapter;
import com.dorronor.shbbiz.model.AttributeInfoBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 管理属性
 */

public class ManageAttributeActivity extends AppCompatActivity {

    /**
     * One key serves both the incoming list and the saved result, so a caller reads the result
     * under the name it sent.
     */
    public static final String INTENT_PARAM_ATTRIBUTES = "attributes";
    private static final String INTENT_PARAM_VIEW_MODE = "viewMode";

    /**
     * The list travels as a Serializable extra, which is how initView casts it back.
     */
    public static Intent buildIntent(Context context, ArrayList<AttributeInfoBean> specificaitons) {
        Intent intent = new Intent(context, ManageAttributeActivity.class);
        intent.putExtra(INTENT_PARAM_ATTRIBUTES, specificaitons);
        return intent;
    }
    /**
     * Assigned by the ViewBinder during ButterKnife.bind in onCreate; null before that.
     */
    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;
    Button btnCreate;
    LinearLayout llContainer;

    private ArrayList<AttributeInfoBean> attributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A subclass may supply another layout, but it must still contain every id the binder
        // requires, or bind fails.
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initView must come after bind, since addAttribute adds rows to llContainer and the
        // titles are set on bound views.
        ButterKnife.bind(this);
        initView();
    }

    protected int layoutRes() {
        return R.layout.activity_manage_attribute;
    }

    protected void initView() {

        attributes = (ArrayList<AttributeInfoBean>) getIntent().getSerializableExtra(INTENT_PARAM_ATTRIBUTES);
        // Null or empty input still gets one blank row so there is something to fill in.
        if (attributes != null && !attributes.isEmpty()) {
            for (AttributeInfoBean attr : attributes) {
                addAttribute(attr);
            }
        } else {
            addAttribute(null);
        }

        tvTitle.setText(R.string.属性管理);
        tvRightText.setText(R.string.保存);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                showConfirmExitDialog();
                break;
            case R.id.tv_right_text:
                doSave();
                break;
            case R.id.btn_create:
                addAttribute(null);
                break;
        }
    }

    private void doSave() {
        // A failed check has already shown a toast; the activity stays open with the edits intact.
        if (!checkDataIntegrity()) return;
        ArrayList<AttributeInfoBean> buildAttrs = buildAttrs();
        Intent intent = new Intent();
        intent.putExtra(INTENT_PARAM_ATTRIBUTES, buildAttrs);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void addAttribute(AttributeInfoBean attr) {
        // Inflating against llContainer without attaching gives the row the container's layout
        // params; it is attached last, after its listeners are in place.
        View root = LayoutInflater.from(this).inflate(R.layout.item_attribute_layout, llContainer, false);
        final EditText etSpecifictionName = root.findViewById(R.id.et_attribute_name);
        root.findViewById(R.id.tv_delete).setOnClickListener(v->{
            // Takes the delete link's direct parent as the row, so tv_delete must sit directly
            // under the row root for the whole row to be removed.
            View itemRoot = (View)v.getParent();
            llContainer.removeView(itemRoot);
        });
        List<String> data = new ArrayList<>();
        if (attr != null) {
            // The adapter receives a fresh list filled from the bean, not the bean's own list.
            data.addAll(attr.getVal());
            etSpecifictionName.setText(attr.getKey());
        }
        AttributeTagAdapter adapter = new AttributeTagAdapter(data, this);
        TagFlowLayout flowLayout = root.findViewById(R.id.tfl_attribute);
        // Limits selection to one tag, so a tap marks only the tag whose delete popup opens; the
        // popup clears the selection on dismiss.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(adapter);
        // Stored as the tag too so getAttrFromView can fetch the adapter from the row's views
        // alone.
        flowLayout.setTag(adapter);
        root.setOnClickListener(v->{
            adapter.clearFocus();
        });
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // Every tag tap opens the delete popup for that position; returning true reports the
            // click as handled.
            showDeletePopup(adapter, view, position);
            return true;
        });
        llContainer.addView(root);
    }

    private void showDeletePopup(AttributeTagAdapter adapter, View view, int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_delete_layout, null);
        // 53 by 34 dp converted to pixels for the display density, e.g. 106 by 68 px at density
        // 2.0.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        inflate.setOnClickListener(v->{
            // Uses the position captured when the popup opened, then notifies so the flow layout
            // redraws without that tag.
            adapter.removeTag(position);
            adapter.notifyDataChanged();
            popupWindow.dismiss();
        });
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Puts the popup's top-left one popup height above the tag's top edge, so it sits just
        // over the tag: a tag at (200, 500) with height 68 px gives (200, 432).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - height);
        popupWindow.setOnDismissListener(()->{
            // Clears the tap's selection however the popup closes, whether by delete or by
            // touching elsewhere.
            adapter.setSelectedList(new HashSet<Integer>());
            adapter.notifyDataChanged();
        });
    }

    /**
     * Stops at the first bad row so only one toast shows. A row passes only with a non-empty name
     * and at least two tags; a single tag fails the size <= 1 test.
     */
    private boolean checkDataIntegrity() {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View itemRoot = llContainer.getChildAt(i);
            EditText etName = itemRoot.findViewById(R.id.et_attribute_name);
            TagFlowLayout flowLayout = itemRoot.findViewById(R.id.tfl_attribute);
            // Same object as the tag read in getAttrFromView, since addAttribute sets it as both
            // adapter and tag.
            AttributeTagAdapter adapter = (AttributeTagAdapter) flowLayout.getAdapter();
            adapter.clearFocus();
            if (TextUtils.isEmpty(etName.getText().toString())) {
                Toast.makeText(this, R.string.请填写完整再保存, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (adapter.getData().size() <= 1) {
                Toast.makeText(this, R.string.属性选项里至少有两种不同属性, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private ArrayList<AttributeInfoBean> buildAttrs() {
        ArrayList<AttributeInfoBean> buildInfos = new ArrayList<>();
        // Rows are read in on-screen order, so the result keeps the user's order. On the save path
        // checkDataIntegrity has already passed, so every row has a name and two or more tags and
        // none is dropped as null.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View rootView = llContainer.getChildAt(i);
            AttributeInfoBean infoBean = getAttrFromView(rootView);
            if (infoBean != null) {
                buildInfos.add(infoBean);
            }
        }
        return buildInfos;
    }

    private AttributeInfoBean getAttrFromView(View rootView) {
        EditText etName = rootView.findViewById(R.id.et_attribute_name);
        TagFlowLayout flowLayout = rootView.findViewById(R.id.tfl_attribute);
        String name = etName.getText().toString();
        AttributeTagAdapter adapter = (AttributeTagAdapter) flowLayout.getTag();
        List<String> data = adapter.getData();
        if (!TextUtils.isEmpty(name) && data.size() != 0) {
            AttributeInfoBean infoBean = new AttributeInfoBean();
            infoBean.setKey(name);
            // Copies the tags into a new list so the returned bean does not share the adapter's
            // list.
            ArrayList<String> list = new ArrayList<>(data);
            infoBean.setVal(list);
            return infoBean;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; it shows the same discard prompt as the back button.
        showConfirmExitDialog();
    }

    private void showConfirmExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.退出后将不保留任何编辑内容)
                .setNegativeButton(R.string.cancle, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.退出编辑, (dialog1, which) -> {
                    dialog1.dismiss();
                    // Finishing without setResult leaves the result canceled, so the caller gets
                    // no edited list.
                    finish();
                })
                .create();
        // Colors are set in the show listener because getButton returns the dialog's buttons only
        // once it has been shown.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        dialog.show();
    }

    //点击输入框以外的区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the keyboard is hidden when the touch falls outside the focused EditText,
        // and the event then goes through normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and fall back to onTouchEvent only when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns false unless the focused view is an EditText. Bounds are strict, so a touch exactly
     * on the edge counts as outside; for a field at (10, 100) sized 300 by 50, a touch at (150,
     * 120) is inside and gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

}
