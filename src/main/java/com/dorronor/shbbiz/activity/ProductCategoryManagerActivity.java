/*
 * Screen for listing and managing product categories. onCreate binds the views, and initData sets
 * up the adapter, the select-all row and the right-hand toggle, then fetches all categories into
 * the list. The right-hand text toggles a batch mode, and its current text decides whether the
 * bottom bar with delete and select-all is shown or the add button instead. Deleting sends the
 * selected ids joined by commas, then leaves batch mode and reloads. An OK result from the add or
 * edit screen also reloads.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.ProductCategoryManagerAdapter;
import com.dorronor.shbbiz.dialog.ManageDialog;
import com.dorronor.shbbiz.dialog.TipDialog;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoryManagerActivity extends BaseActivity {

    public static final String TAG = "ProductCategoryManagerActivity";
    /**
     * Public and not final. onActivityResult reloads for this code only when the result carries a
     * true "repair" extra.
     */
    public static int REQUEST_SUB_CATE_CODE = 180;
    private List<Item> items = new ArrayList<>();
    private boolean isEditorShow = true;

    /**
     * One request code covers both adding and editing a category, so onActivityResult cannot tell
     * them apart and simply reloads.
     */
    private final static int REQUEST_CODE_ADD_OR_MODITY_CLASSIFY = 291;
    private ProductCategoryManagerAdapter adapter;
    /**
     * View fields are filled by the ViewBinder during ButterKnife.bind. They are null before that,
     * and unbind sets them back to null.
     */
    ImageView titleBack;
    TextView titleName;
    ImageView ivSelectBg;
    LinearLayout llAllSelect;
    LinearLayout llBottom;
    ListView lvMessage;
    TextView rightTv;
    FrameLayout fmAdd;
    boolean isAllselected = false;
    private ManageDialog addProudctDialog;
    private TipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_manager);
        // Must run after setContentView so the views exist, and before initData, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initData();

    }


    private void initData() {
        titleName.setText(R.string.商品分类管理);

        adapter = new ProductCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        // Row edit requests go to editClassify. The adapter reports select-all changes back so the
        // checkbox image follows manual ticking of rows.
        adapter.setChangeListener(this::editClassify);
        adapter.setOnSelectAllChangedListener(this::changeSelectAllBtnState);
        llAllSelect.setOnClickListener(v -> {
            // Reads the adapter's current state and flips it. For example, when every row is
            // already selected, a tap deselects all rows and shows the off checkbox.
            boolean selecedAll = adapter.isSelecedAll();
            adapter.allSelecteOrNot(!selecedAll);
            changeSelectAllBtnState(!selecedAll);

        });
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        rightTv.setTextColor(Color.parseColor("#14C0CC"));
        // The text set here doubles as the batch-mode state that changViewsSteteOnRightClick reads
        // back.
        changeRightTextVeiwState(getString(R.string.批量管理));

        // Initial load, with the progress dialog shown.
        requestData(true);
    }


    /**
     * 修改/取消批量管理的图标和文字
     *
     * @param msg 批量管理/取消  文字
     */
    private void changeRightTextVeiwState(String msg) {
        Drawable img = null;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        Rect bounds = new Rect(0, 0, size, size);
        // The icon is chosen by comparing msg to the batch-manage string: that text gets
        // btn_piliang and any other text gets the close icon.
        if (getString(R.string.批量管理).equals(msg)) {
            img = getResources().getDrawable(R.mipmap.btn_piliang);
        } else {
            img = getResources().getDrawable(R.mipmap.btn_close_blue);
        }
        // The 14dp square bounds must be set by hand because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing without bounds.
        img.setBounds(bounds);

        rightTv.setText(msg);
        rightTv.setCompoundDrawables(img, null, null, null);
    }

    private void changeSelectAllBtnState(boolean isAllselected) {
        if (isAllselected) {
            ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
        } else {
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
    }


    /**
     * action and position are not used. Only a non-null classify opens the modify screen, and its
     * OK result reloads the list.
     */
    private void editClassify(String action, int position, ClassifyModel classify) {
        if (classify == null) {
            return;
        }
        startActivityForResult(AddOrModifyClassify.getModifyIntent(this, classify),
                REQUEST_CODE_ADD_OR_MODITY_CLASSIFY);
    }


    /**
     * 请求接口
     */
    public void requestData(boolean isShowDialog) {
        // The all-categories request sends an empty JSON object as its body.
        String requestUrl = "biz/waimai/product/cate/all";
        JSONObject jsonObject = new JSONObject();
        String jsonBody = jsonObject.toString();
        if (isShowDialog) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequestWithGenericity(requestUrl, jsonBody,
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
                    @Override
                    public void onSuccess(final BaseResponse<BaseDataModel<ClassifyModel>> response) {
                        // Dismissed whether or not isShowDialog showed a dialog.
                        ProgressDialogUtil.dismiss();
                        super.onSuccess(response);
                        List<ClassifyModel> list = response.getData().getItems();
                        // A null or empty list leaves the adapter's current rows untouched. A
                        // non-empty list replaces them.
                        if (list != null && list.size() != 0) {
                            adapter.setDatas(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.e(TAG, "onFailure: " + msg);
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    /**
     * Click target for the four views wired by the ViewBinder. Views are matched by id, and any
     * other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case com.kuaidian.waimaibiz.R.id.right_tv:
                changViewsSteteOnRightClick();
                break;
            case R.id.fm_add:
                //跳转添加分类页面
                Intent data = AddOrModifyClassify.getAddNewIntent(this);
                startActivityForResult(data, REQUEST_CODE_ADD_OR_MODITY_CLASSIFY);

                break;
            case R.id.tv_delete:
                //点击,删除选中项
                deleteSelectedItems();
                break;
        }
    }

    /**
     * 批量删除
     */
    private void deleteSelectedItems() {
        // The selection comes from the adapter's checkbox state. With nothing selected, a toast is
        // shown and no request is sent.
        List<ClassifyModel> selectedItem = adapter.getSelectedItem();
        if (selectedItem.size() == 0) {
            Toast.makeText(this, R.string.你还没有选中, Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a comma-separated id list with no trailing comma; for example, ids 3, 7 and 9
        // become "3,7,9".
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < selectedItem.size(); i++) {
            stringBuilder.append(selectedItem.get(i).getCate_id());
            if (i != selectedItem.size() - 1) {
                stringBuilder.append(",");
            }
        }
        requestdelete(stringBuilder.toString(), selectedItem);

    }


    /**
     * Toggles batch mode from the current right-hand text. The batch-manage text means batch mode
     * is off, so this shows the bottom bar, hides the add button, switches the label to cancel and
     * shows the row checkboxes. Any other text reverses all four steps.
     */
    private void changViewsSteteOnRightClick() {
        String rightTvTxt = rightTv.getText().toString();
        // Once initData has set the label the text is not empty. If it were, a toast is shown and
        // nothing changes.
        if (TextUtils.isEmpty(rightTvTxt)) {
            Toast.makeText(this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getString(R.string.批量管理).equals(rightTvTxt)) {
            //设置为"批量管理", 说明这个不可见的
            llBottom.setVisibility(View.VISIBLE);
            fmAdd.setVisibility(View.GONE);
            changeRightTextVeiwState(getString(R.string.取消));
            adapter.setCheckboxStatus(true);
        } else {
            llBottom.setVisibility(View.GONE);
            fmAdd.setVisibility(View.VISIBLE);
            changeRightTextVeiwState(getString(R.string.批量管理));
            adapter.setCheckboxStatus(false);
        }
    }

    public void requestdelete(String cate_id, final List<ClassifyModel> deleteItems) {
        String requestUrl = "biz/waimai/product/cate/delete";
        JSONObject jsonObject = new JSONObject();
        try {
            // cate_id is sent as one comma-separated string, not as a JSON array.
            jsonObject.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity(requestUrl, jsonBody, new HttpRequestCallbackWithGenericity<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // While delete is possible the label reads cancel, so the toggle call turns batch
                // mode off. The deleted rows are then dropped locally before the list is reloaded
                // from the server.
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ProductCategoryManagerActivity.this, getString(R.string.删除成功));
                lvMessage.clearChoices();//清理其他所有的勾线
                changViewsSteteOnRightClick();
                adapter.deleteSelectedItem(deleteItems);
                requestData(true);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure only the dialog is closed. The screen stays in batch mode with the
                // same selection.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the sub-category screen returned OK with a true "repair" extra. A
        // missing intent or extra means no reload.
        if (requestCode == REQUEST_SUB_CATE_CODE && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("repair", false)) {
            requestData(true);
        }
        // Any OK result from the add or modify screen reloads, whatever the returned intent holds.
        if (requestCode == REQUEST_CODE_ADD_OR_MODITY_CLASSIFY && resultCode ==
                RESULT_OK) {
            requestData(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
