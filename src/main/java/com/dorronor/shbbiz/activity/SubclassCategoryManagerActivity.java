/*
 * Lists, adds, edits and deletes the child categories of one parent category, whose id arrives in
 * the launching intent under "cate_id". onCreate binds the views and calls initData, which sets up
 * the adapter and the selection listeners and then fetches the list. Every successful create,
 * update or delete ends by calling requestData again, which replaces items and datas and leaves
 * edit mode. Edit mode shows row checkboxes and a bottom bar whose delete button collects the
 * checked rows' ids and asks for confirmation before sending them. On leaving by back or by the
 * title back view, the result intent carries "repair", which is true once a create or delete has
 * succeeded.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.SubclassCategoryManagerAdapter;
import com.dorronor.shbbiz.dialog.ManageDialog;
import com.dorronor.shbbiz.dialog.TipDialog;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubclassCategoryManagerActivity extends BaseActivity {
    TextView titleName;
    //编辑
    TextView tvEditor;
    //父级分类
    TextView tvParentCategory;
    //全选
    ImageView ivSelectBg;
    //全选
    LinearLayout llAllSelect;
    //删除
    LinearLayout llBottom;
    //下拉列表
    ListView lvMessage;
    //刷新
    SwipeRefreshLayout refreshLayout;
    private SubclassCategoryManagerAdapter adapter;
    /**
     * Holds the rows from the last load. requestData gives the adapter this same list, so a
     * checked ListView position maps straight to an item here. It is empty until the first load
     * succeeds.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Holds the last response data; its father text titles the dialogs and the parent label. It
     * stays null until the first load succeeds.
     */
    private Data datas;
    /**
     * True while the list is not in edit mode, meaning the next tv_editor tap will enter edit
     * mode; it does not mean the editor is showing.
     */
    private boolean isEditorShow = true;
    /**
     * Tracks whether every row is checked. The select-all row flips it, and each row tap
     * recomputes it.
     */
    boolean isAllselected = false;
    private ManageDialog addProudctDialog;

    /**
     * Holds the parent id from the intent, sent as parent_id on loads and creates. requestPair and
     * requestdelete have parameters of the same name, so when they reload they reach this field as
     * SubclassCategoryManagerActivity.this.cate_id.
     */
    String cate_id;
    private TipDialog tipDialog;

    /**
     * Becomes true after a successful create or delete and is returned to the caller as "repair".
     * An update alone leaves it false.
     */
    private boolean isRepair=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The adapter is attached before requestData, whose success callback fills it.
     */
    private void initData() {
        titleName.setText(R.string.子级分类管理);
        // The swipe layout is disabled, so the list refreshes only through the reloads that follow
        // each request.
        refreshLayout.setEnabled(false);
        Intent intent=getIntent();
        // If the extra is absent this is null, and org.json's put with a null value leaves
        // parent_id out of the request.
        cate_id= (String) intent.getSerializableExtra("cate_id");
        adapter = new SubclassCategoryManagerAdapter(this);
        lvMessage.setAdapter(adapter);
        adapter.setChangeListener(new SubclassCategoryManagerAdapter.OnChangeListener() {
            @Override
            public void change(String method, int pos) {
                // The adapter reports a row action by a method name and a position. Only "repair"
                // is handled; it opens the edit dialog filled with that row's title, order and id.
                Item item=(Item) adapter.getDatas().get(pos);
                if ("repair".equals(method)){
                    showaddDialog(getString(R.string.编辑子分类),item.title,item.orderby,item.cate_id);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks or unchecks every row through the ListView itself, which is where the
                // delete paths read the checked positions from.
                List<Item> datas = adapter.getDatas();
                //修改全选运行状态
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    //全选逻辑
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    //全不选逻辑
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }

            }
        });

        //注⚠️：想要使用多选功能，在代码中是不用写onItemCheck事件的！
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Item> datas = adapter.getDatas();

                // A position that was checked and then unchecked can stay in this array with a
                // false value, so only true entries are counted. For example, with 3 rows all
                // tapped on, the count is 3, which equals the size, and the select-all icon turns
                // on. Tapping one row off gives 2 and turns the icon off.
                SparseBooleanArray checkedItem = lvMessage.getCheckedItemPositions();
                int count = 0;
                for (int i = 0; i < checkedItem.size(); i++) {
                    if (checkedItem.valueAt(i)) {
                        count++;
                    }
                }
                if (count == datas.size()) {//全选
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);

                }
            }
        });
        requestData("biz/waimai/product/cate/items",cate_id);
    }

    /**
     * This is the single handler for all four bound click listeners, chosen by view id.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                // Gives the same result as onBackPressed, so the caller learns of changes either
                // way.
                intent.putExtra("repair", isRepair);
                // 将intent传入
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_add:
                showaddDialog(getString(R.string.添加子分类));
                break;
            case R.id.tv_editor:
                // isEditorShow being true means the list is not yet in edit mode, so this branch
                // enters it.
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.tv_delete:
                // Builds the id list here only to check that something is selected. The
                // confirmation dialog's positive handler builds it again from the checks as they
                // stand when it is pressed.
                SparseBooleanArray checkedItemPositions = lvMessage.getCheckedItemPositions();
                String category_id_str = "";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    boolean b = checkedItemPositions.valueAt(i);
                    if (b) {
                        // keyAt gives the list position, and items holds the same list the adapter
                        // shows.
                        Item o = items.get(checkedItemPositions.keyAt(i));
                        category_id_str = o.cate_id + "," + category_id_str;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", category_id_str);
                if (TextUtils.isEmpty(category_id_str)) {
                    ToastUtil.show(this, getString(R.string.未选择需要删除的分类));
                    return;
                }
                showTipDialog(getString(R.string.商品一并删除));
                break;
        }
    }

    /**
     * Leaves edit mode by hiding the bottom bar and the row checkboxes. It does not clear the
     * ListView's check states; showEditor clears them when edit mode is entered again.
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Enters edit mode with nothing selected. It unchecks every row and resets the select-all icon
     * first, so checks left from an earlier session cannot reach a delete.
     */
    public void showEditor() {
        isEditorShow = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    //添加子类的dialog
    public void showaddDialog(String title) {
        // A new dialog is made on each call and held in a field so the listeners below can read
        // its inputs and dismiss it.
        addProudctDialog = new ManageDialog(this, title);
        // datas stays null until the first load succeeds, so the parent title is shown only once
        // it is known.
        if (datas != null) {
            addProudctDialog.showTitle(datas.father);
        }
        addProudctDialog.setHintContent("请输入二级分类");
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String toString = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                // Both inputs must be non-empty. The dialog closes only after the create request
                // is sent; otherwise it stays open and shows a toast.
                if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(toString)) {
                    requestCreate("biz/waimai/product/cate/create", trim, toString);
                    addProudctDialog.dismiss();
                } else {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // The dialog is not cancelable, so only its two buttons close it.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    public void showTipDialog(String msg) {
        tipDialog = new TipDialog(this);
        tipDialog.setTitle("温馨提示");
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SparseBooleanArray checkedItemPositions = lvMessage.getCheckedItemPositions();
                String category_id_str = "";
                // Prepends each checked row's cate_id with a comma. For example, if rows 0 and 2
                // are checked with ids 7 and 9, the string is "7," after row 0 and "9,7," after
                // row 2. The substring below then turns it into "9,7".
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    boolean b = checkedItemPositions.valueAt(i);
                    if (b) {
                        Item o = items.get(checkedItemPositions.keyAt(i));
                        category_id_str = o.cate_id + "," + category_id_str;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", category_id_str);
                if (TextUtils.isEmpty(category_id_str)) {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.未选择需要删除的分类));
                    return;
                }
                //删除category_id_str
                //去掉最后一个“，”
                String substring = category_id_str.substring(0, category_id_str.length() - 1);

                requestdelete("biz/v4/waimai/product/cate/delete", substring);
                tipDialog.dismiss();

            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();

            }
        });
        tipDialog.show();
    }

    //修改
    public void requestPair(String port, String tital, String sort, String cate_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", tital);
            jsonObject.put("orderby", sort);
            jsonObject.put("cate_id", cate_id);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The progress dialog is closed in both the success and failure callbacks.
        ProgressDialogUtil.showProgressDialog(SubclassCategoryManagerActivity.this);
        HttpRequestUtil.httpRequest(port, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.修改成功));
                // The parameter cate_id is the row being edited, so the reload uses the activity's
                // parent id field.
                requestData("biz/waimai/product/cate/items",SubclassCategoryManagerActivity.this.cate_id);//重新请求以刷新页面
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure the code only closes the spinner, so the list keeps its old content
                // and no message appears.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    //网络请求
    public void requestData(String port, String cate_id) {
        //子级分类管理
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parent_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(port, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Because it leaves edit mode here, every reload, including the one after a
                // delete, returns the list to plain view.
                showNoEditor();
                lvMessage.setAdapter(adapter);
                datas = response.data;
                adapter.setFather(datas.father);
                tvParentCategory.setText(datas.father);
                // items and the adapter get the same list, so delete lookups by position match the
                // rows shown.
                items = datas.items;
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String errMsg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    //creat请求
    public void requestCreate(String port, String trim, String string) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", trim);
            jsonObject.put("orderby", string);
            jsonObject.put("parent_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(port, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Marks a change for the caller before the list reloads.
                isRepair=true;
                requestData("biz/waimai/product/cate/items",cate_id);

            }

            @Override
            public void onFailure(int code, String errMsg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //delete网络请求
    public void requestdelete(String port, String cate_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cate_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(port, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                isRepair=true;
                ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.删除成功));
                // The field must be named this way because the parameter cate_id holds the deleted
                // ids, not the parent id.
                requestData("biz/waimai/product/cate/items",SubclassCategoryManagerActivity.this.cate_id);


            }

            @Override
            public void onFailure(int code, String errMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    //修改的addDialog
    public void showaddDialog(final String title, String name, String order, final String cate_id) {
        addProudctDialog = new ManageDialog(this, title);
        addProudctDialog.setTextContent(name, order);
        addProudctDialog.showTitle(datas.father);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String toString = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(toString)) {
                    requestPair("biz/v4/waimai/product/cate/update", trim, toString, cate_id);
                    addProudctDialog.dismiss();
                } else {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("repair", isRepair);
        // 将intent传入
        setResult(RESULT_OK, intent);
        finish();
    }
}
