/*
 * Creates or edits a delivery product. The Intent's "types" extra picks add mode, which starts
 * blank and loads the store's categories, or repair mode, which fills each input from the
 * serialized "item" extra. Taps arrive through onClick and open pickers fed by requestCate, the
 * multi-select category dialog over cate_list, or the photo sheet. Submitting validates the inputs
 * in getCreateOrModifyParams and posts the JSON with the first photo path to the create or update
 * endpoint. It then returns RESULT_OK and finishes. The stock type has no field of its own and is
 * read from which stock TextView is disabled.
 */
package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.dialog.ClassifyDialog;
import com.dorronor.shbbiz.utils.ImageCaptureManager;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOutDeliverProductActivity extends BaseActivity {
    public static final String TAG = "AddOutDeliverProductActivity";
    /**
     * Holds the whole response of the last category-items request; only its items list is used
     * afterwards.
     */
    private Data data;
    /**
     * Stock quantity input. It is visible only while custom stock is selected, required then, and
     * left out of the request otherwise.
     */
    EditText etKuCun;
    TextView tvCustomerStore;
    TextView tvInfinityStore;
    Button btConfirm;
    LinearLayout llKu;
    ImageView ivAddPhoto;
    /**
     * Built in initData. It creates the camera Intent and later reports the path the photo was
     * written to.
     */
    private ImageCaptureManager captureManager;
    EditText etProductName;
    RelativeLayout rlProductSelect;
    EditText etLineNum;
    EditText etSalePrice;
    EditText etGroupPrice;
    TextView titleName;
    TextView tvSaleType;
    EditText etGoodsDesc;
    TextView tvSelectedClassify;
    ToggleButton tbOnsaleSelect;
    ToggleButton tbMustSelect;
    ToggleButton tbHotSelect;
    ToggleButton tbRecommend;
    /**
     * getStoreType returns these same values: 0 for infinite stock and 1 for custom stock.
     */
    private static final int INFINITY_STORE = 0;//无限库存
    private static final int CUSTOM_STORE = 1;//自定义库存
    /**
     * 分类列表
     */
    private ArrayList<ClassifyModel> cate_list;
    /**
     * 商品编号
     */
    public String productId;
    private String sale_sku;
    private String package_price;
    private String cate_id;
    private String title;
    private String price;
    private String unit;
    private String is_onsale;
    private String orderby;
    LinearLayout llPrice;
    LinearLayout llPackagePrice;
    TextView titleRight;
    /**
     * 设置添加和更改商品
     */
    private String types;
    /*销售方式弹出*/
    private OptionsPickerView pvOptionTwo;
    // 单位
    private ArrayList<String> options1ItemTwo = new ArrayList<>();
    //选择分类
    private OptionsPickerView pvOptions;
    /**
     * First column (group titles) and second column (child titles per group) of the category
     * picker, built in the cate/items branch of requestCate. options2Items.get(i) belongs to
     * options1Items.get(i).
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * cates backs the category picker's selection listener, which indexes it with the picked
     * positions.
     */
    private List<Item> cates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    TextView tvSystemName;


    //系统商品库分类左右
    private OptionsPickerView pvSystemOption;
    private List<Item> sysCates = new ArrayList<>();
    private List<Childrens> sysChildrenses = new ArrayList<>();

    LinearLayout llSaleType;
    //系统分类
    private ArrayList<String> sysOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> sysOptions3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the ids exist. cate_list must exist
        // before initData, because repair mode adds to it there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        ButterKnife.bind(this);
        cate_list = new ArrayList<>();
        initData();
    }

    private void initData() {
        // Keeps the keyboard closed when the screen opens; showSoftInput opens it later on demand.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        captureManager = new ImageCaptureManager(this);
        // Runs before the pickers are created. This order works because neither mode calls
        // requestCate here, and the pickers are filled only from requestCate's callbacks.
        bindDataWithIntent();
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        pvOptionTwo = new OptionsPickerView(this);
        pvOptionTwo.setCancelable(true);
        pvSystemOption = new OptionsPickerView(this);
        pvSystemOption.setCancelable(true);
    }

    private void bindDataWithIntent() {
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        // Any types value other than "add" or "repair" leaves the title and inputs as the layout
        // defines them.
        if ("add".equals(types)) {
            titleName.setText(R.string.添加新商品);
            //获取分类数据
            requestClassifyData();
        } else if ("repair".equals(types)) {
            titleName.setText(R.string.修改外送商品);
            btConfirm.setText(R.string.确认修改);
            // If the item extra is missing in repair mode, the form stays empty, but the title and
            // button still read as modify.
            Item item = (Item) intent.getSerializableExtra("item");
            if (item != null) {
                Utils.setImg(this, ivAddPhoto, item.photo + "");
                etProductName.setText(item.title);
                cate_id = item.cate_id;
                // Each flag is "0" for off. Any other value, including null, turns the toggle on.
                if ("0".equals(item.is_onsale)) {
                    tbOnsaleSelect.setChecked(false);
                } else {
                    tbOnsaleSelect.setChecked(true);
                }
                if ("0".equals(item.is_must)) {
                    tbMustSelect.setChecked(false);
                } else {
                    tbMustSelect.setChecked(true);
                }
                if ("0".equals(item.is_hot)) {
                    tbHotSelect.setChecked(false);
                } else {
                    tbHotSelect.setChecked(true);
                }
                if ("0".equals(item.is_tuijian)) {
                    tbRecommend.setChecked(false);
                } else {
                    tbRecommend.setChecked(true);
                }
                if (item.cate_list != null) {
                    cate_list.addAll(item.cate_list);
                }
                // The count label is set only when at least one entry is checked. An item whose
                // category list is missing or empty triggers a fresh load instead, so the dialog
                // has choices.
                if (cate_list != null && cate_list.size() > 0) {
                    int selectedNum = getSelectedClassify().size();
                    if (selectedNum > 0) {
                        tvSelectedClassify.setText(getString(R.string.已选分类, selectedNum));
                    }
                } else {
                    //没有分类数据时重新获取
                    requestClassifyData();
                }
                etLineNum.setText(item.orderby);
                etSalePrice.setText(item.price);
                etGroupPrice.setText(item.package_price);
                unit = item.unit;
                tvSaleType.setText(item.unit);
                productId = item.product_id;
                // A sale_type that is not an integer falls back to 0, infinite stock. Example: "1"
                // takes the custom branch and copies sale_sku, while "0" or "" gives infinite
                // stock.
                int type = 0;
                View view;
                try {
                    type = Integer.parseInt(item.sale_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (type == 0) {
                    // A throwaway View that carries only the id lets processTextViewState run the
                    // same branch as a real tap.
                    view = new View(this);
                    view.setId(R.id.tv_infinity_store);
                } else {
                    view = new View(this);
                    view.setId(R.id.tv_customer_store);
                    // Filled before processTextViewState, so its "999" default applies only when
                    // sale_sku is empty.
                    etKuCun.setText(item.sale_sku);
                }
                processTextViewState(view);
                if (!TextUtils.isEmpty(item.intro)) {
                    etGoodsDesc.setText(item.intro);
                }
                tvSystemName.setText(item.cat_name);
            }
        }
    }

    /**
     * 分类数据
     */
    private void requestClassifyData() {
        // The request body is an empty JSON object, "{}".
        JSONObject object = new JSONObject();
        String reqParams = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity("biz/waimai/product/cate/all", reqParams, new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseDataModel<ClassifyModel>> response) {
                ProgressDialogUtil.dismiss();
                super.onSuccess(response);
                List<ClassifyModel> list = response.getData().getItems();
                // Replaces rather than appends, so a repeated load leaves one copy of each
                // category. The count label in tvSelectedClassify is not recomputed here.
                cate_list.clear();
                cate_list.addAll(list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failed load leaves cate_list as it was, possibly empty, in which case the
                // category dialog opens with nothing to pick.
                Log.e(TAG, "onFailure: " + msg);
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 请求种类
     */
    public void requestCate(final String api) {
        // Posts an empty JSON object to api and dispatches the reply on the api string. Only the
        // three paths in the switch use the reply; for any other path the success callback just
        // closes the progress dialog.
        JSONObject object = new JSONObject();
        String reqParams = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, reqParams, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                switch (api) {
                    case "biz/waimai/product/cate/items":   // 菜品分类
                        data = response.data;
                        // Example: group A with children a1 and a2, and group B with none, give
                        // options1Items [A, B] and options2Items [[a1, a2], []].
                        cates = data.items;
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> options2Items01 = new ArrayList<>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                String cityName = childrenses.get(j).title;
                                options2Items01.add(cityName);
                            }
                            // Only the first group gets a single empty-string child when it has
                            // none; later childless groups keep an empty list.
                            if (i == 0 && options2Items01.size() == 0) {
                                options2Items01.add("");
                            }
                            options2Items.add(options2Items01);

                        }
                        // The picker gets data only when at least one group came back, but it is
                        // shown either way.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, true);
                        }
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // When the group has children, the chosen child's cate_id and
                                // "group-child" text are used; otherwise the group's own. Picking
                                // (0, 1) in the example above sets a2's cate_id and shows "A-a2".
                                if (cates.get(options1) != null && cates.get(options1).childrens != null && cates.get(options1).childrens.size() != 0) {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvSelectedClassify.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                } else {
                                    cate_id = cates.get(options1).cate_id;
                                    tvSelectedClassify.setText(cates.get(options1).title);
                                }
                            }
                        });
                        pvOptions.show();
                        break;
                    case "biz/waimai/product/product/get_unit":  // 单位
                        // The unit list is replaced by the server's list. onClick skips this
                        // request while the list is non-empty.
                        options1ItemTwo = response.datas;
                        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // unit and the label both take the picked entry. The submitted
                                // unit is read from the label, not from this field.
                                unit = options1ItemTwo.get(options1);
                                tvSaleType.setText(options1ItemTwo.get(options1));
                            }
                        });
                        pvOptionTwo.setPicker(options1ItemTwo);
                        pvOptionTwo.setCyclic(false, false, false);
                        pvOptionTwo.show();
                        break;
                    case "biz/waimai/cate/system":   // 系统商品库分类
                        // Filled once: onClick reopens the picker while sysCates is non-empty.
                        sysCates = response.data.items;
                        for (int i = 0; i < sysCates.size(); i++) {
                            sysOptions1Items.add(sysCates.get(i).title);
                            sysChildrenses = sysCates.get(i).childrens;
                            ArrayList<String> sysOptions2Items01 = new ArrayList<>();
                            for (int j = 0; j < sysChildrenses.size(); j++) {
                                sysOptions2Items01.add(sysChildrenses.get(j).title);
                            }
                            // Same placeholder rule as the category picker: only the first group
                            // gets an empty-string child.
                            if (i == 0 && sysOptions2Items01.size() == 0) {
                                sysOptions2Items01.add("");
                            }
                            sysOptions2Items.add(sysOptions2Items01);
                        }
                        if (sysOptions1Items.size() != 0) {
                            pvSystemOption.setPicker(sysOptions1Items, sysOptions2Items, true);
                            pvSystemOption.setCyclic(false, false, true);
                        }
                        pvSystemOption.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Shown as "parent-child", or the group alone when it has no children.
                                Item sysCate = sysCates.get(options1);
                                if (sysCate.childrens != null && sysCate.childrens.size() != 0) {
                                    tvSystemName.setText(sysCate.title + "-" + sysCate.childrens.get(option2).title);
                                } else {
                                    tvSystemName.setText(sysCate.title);
                                }
                            }
                        });
                        pvSystemOption.show();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures only close the progress dialog. No picker opens, and because the option
                // list is still empty, the next tap requests again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddOutDeliverProductActivity.this);
            }
        });
    }

    /**
     * 接口请求添加或修改
     */
    public void requestCreate() {
        // A null result means a required input is blank, so nothing is sent.
        final String param = getCreateOrModifyParams();
        if (param == null) {
            Toast.makeText(this, R.string.请填写完资料, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("data", param);
        // Only the first path is sent. It is compressed into a copy in the cache directory
        // before upload. With no photo, the request carries only "data".
        if (myPhotopath.size() > 0) {
            String picPath = myPhotopath.get(0);
            String uploadPath = new File(getCacheDir(), new File(picPath).getName()).getAbsolutePath();
            Utils.compressPicture(picPath, uploadPath);
            params.addFormDataPart("photo", new File(uploadPath));
        }
        ProgressDialogUtil.showProgressDialog(this);
        // The endpoint follows types: "add" creates and any other value updates.
        // getCreateOrModifyParams adds product_id only when types is "repair".
        HttpRequestUtil.requestFileData(
                "add".equals(types) ? "biz/waimai/product/product/create" : "biz/waimai/product/product/update", params
                , param, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        // Set before finish so the launching screen receives RESULT_OK. On failure
                        // the screen stays open with its inputs intact.
                        setResult(RESULT_OK);
                        ProgressDialogUtil.dismiss();
                        if ("add".equals(types)) {
                            ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.添加商品成功));

                        } else {
                            ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.修改成功));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void goLogin() {
                        Utils.goLogin(AddOutDeliverProductActivity.this);
                    }
                });
    }

    /**
     * 获取请求参数
     */
    private String getCreateOrModifyParams() {
        // Each of these six must be non-empty. tvSelectedClassify and tvSaleType count as filled
        // as soon as their labels hold any text.
        if (TextUtils.isEmpty(etProductName.getText().toString())
                || TextUtils.isEmpty(etLineNum.getText().toString())
                || TextUtils.isEmpty(tvSelectedClassify.getText().toString())
                || TextUtils.isEmpty(tvSaleType.getText().toString())
                || TextUtils.isEmpty(etSalePrice.getText().toString())
                || TextUtils.isEmpty(etGroupPrice.getText().toString())) {
            return null;
        }
        // A stock count is required only for custom stock, type 1.
        if (getStoreType() == 1 && TextUtils.isEmpty(etKuCun.getText().toString())) {
            return null;
        }
        List<ClassifyModel> list = getSelectedClassify();
        RequestParams rp = new RequestParams();
        JSONObject object = new JSONObject();
        // Example: two checked categories with ids 3 and 7, custom stock 20 and only on-sale
        // checked give cate_id "3,7", sale_type 1, sale_sku "20", is_onsale "1", and "0" for
        // is_must, is_hot and is_tuijian.
        try {
            object.put("cate_id", getCateIdsStr(list));
            if ("repair".equals(types)) {
                object.put("product_id", productId);
            }
            object.put("title", etProductName.getText().toString());
            object.put("price", etSalePrice.getText().toString());
            object.put("package_price", etGroupPrice.getText().toString());
            object.put("sale_type", getStoreType());
            if (getStoreType() == 1) {
                object.put("sale_sku", etKuCun.getText().toString());
            }
            object.put("orderby", etLineNum.getText().toString());
            object.put("unit", tvSaleType.getText().toString());
            object.put("is_onsale", tbOnsaleSelect.isChecked() ? "1" : "0");
            object.put("is_must", tbMustSelect.isChecked() ? "1" : "0");
            object.put("is_hot", tbHotSelect.isChecked() ? "1" : "0");
            object.put("is_tuijian", tbRecommend.isChecked() ? "1" : "0");
            if (!TextUtils.isEmpty(etGoodsDesc.getText().toString())) {
                object.put("intro", etGoodsDesc.getText().toString());
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the string built so far is still returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    public void onClick(View view) {
        // Reached from the view binder's listeners and dispatched on the tapped view's id.
        switch (view.getId()) {
            case R.id.tv_infinity_store:
            case R.id.tv_customer_store:
                processTextViewState(view);
                break;
            case R.id.rl_product_select:
                showClassifyDialog();
                break;
            case R.id.bt_confirm:
                requestCreate();
                break;
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_sale_type: // 销售方式
                // Units are fetched on the first tap, and the loaded picker is reused after that.
                if (options1ItemTwo == null || options1ItemTwo.size() <= 0) {
                    requestCate("biz/waimai/product/product/get_unit");
                } else {
                    pvOptionTwo.show();
                }
                break;
            case R.id.iv_add_photo:
                // With no photo yet this shows the take/choose sheet (type 1); otherwise it shows
                // the preview/delete sheet (type 2).
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.ll_price: // 市场价选择
                showSoftInput(etSalePrice);
                break;
            case R.id.ll_package_price: // 商品团购价
                showSoftInput(etGroupPrice);
                break;
            case R.id.rl_system_select:
                // The system-category list is fetched on the first tap, and the filled picker is
                // reopened on later taps.
                if (sysCates != null && sysCates.size() > 0) {
                    pvSystemOption.show();
                } else {
                    requestCate("biz/waimai/cate/system");
                }
                break;
        }
    }

    /**
     * 显示软键盘,并放在末尾
     */
    private void showSoftInput(EditText editText) {
        // Focus comes first because the input method shows the keyboard only for the focused view.
        // The cursor then moves after the last character.
        editText.requestFocus();
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setSelection(editText.getText().toString().length());
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void showClassifyDialog() {
        if (cate_list == null) return;
        // The dialog edits a new list built from each entry's clone(). cate_list is reassigned
        // only when the dialog confirms, so a cancel keeps the earlier choices.
        ArrayList<ClassifyModel> list = new ArrayList<>();
        for (int i = 0; i < cate_list.size(); i++) {
            list.add(cate_list.get(i).clone());
        }
        final ClassifyDialog dialog = new ClassifyDialog(this);
        dialog.setClassifyDatas(list);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnConfirmClickListener(view -> {
            cate_list = dialog.getmData();
            // The label shows the number of checked entries, including 0.
            tvSelectedClassify.setText(getString(R.string.已选分类, getSelectedClassify().size()));
        });
    }

    /**
     * 根据点击的textview改变状态
     */
    private void processTextViewState(View textView) {
        // The chosen option is marked by disabling its TextView, and getStoreType reads that back.
        // Choosing custom shows the stock input and fills "999" when it is blank; choosing
        // infinite hides the input but keeps its text. Any other id changes nothing.
        if (textView.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuCun.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(etKuCun.getText().toString())) {
                etKuCun.setText("999");
            }
        } else if (textView.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuCun.setVisibility(View.GONE);
        }
    }

    /**
     * 返回当前选中的分类
     */
    private List<ClassifyModel> getSelectedClassify() {
        // Never returns null. The result is empty when nothing is loaded or nothing is checked,
        // and its entries are the cate_list objects themselves.
        List<ClassifyModel> list = new ArrayList<>();
        if (cate_list == null || cate_list.size() == 0) {
            return list;
        }
        for (ClassifyModel model : cate_list) {
            if (model.isChecked()) {
                list.add(model);
            }
        }
        return list;
    }


    /**
     * Joins ids with commas and no spaces: ids 3, 7 and 12 give "3,7,12", one id gives "3", and an
     * empty or null list gives "".
     */
    private String getCateIdsStr(List<ClassifyModel> list) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            String cateId = list.get(i).getCate_id();
            sb.append(cateId);
            if (i != list.size() - 1) sb.append(",");
        }
        return sb.toString();
    }

    /**
     * 返回选择商品选择库存的类型
     */
    private int getStoreType() {
        // Choosing infinite stock disables tvInfinityStore and leaves tvCustomerStore enabled. An
        // enabled tvCustomerStore therefore means 0 (infinite) and a disabled one means 1
        // (custom).
        return tvCustomerStore.isEnabled() ? 0 : 1;
    }


    /**
     * 声明相机
     */
    static int CAPTURE_IMAGE = 291;
    /**
     * 声明相册
     */
    static int REQUEST_IMAGE = 273;

    /**
     * 弹窗框
     */
    public void showPhotoDialog(final int type, final String picType) {
        // type 1 offers take photo and pick from gallery; any other type offers preview and
        // delete. position is the tapped row within that pair, and picType must be "logo" for any
        // row to act.
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }

        DialogUIUtils.showSheet(this, items, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(picType)) {
                                try {
                                    // dispatchTakePictureIntent can throw IOException. The
                                    // exception is only printed and no camera opens.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(picType)) {
                                // The gallery picker is limited to one image and returns its paths
                                // under "select_result", which onActivityResult reads.
                                MultiImageSelector.create().multi().count(1).start(AddOutDeliverProductActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(picType)) {
                                Intent intent = new Intent(AddOutDeliverProductActivity.this, LookLocalImageActivity.class);
                                Bundle bundle = new Bundle();
                                // Preview opens at page 0, since this branch runs only for
                                // position 0.
                                bundle.putStringArrayList("pics", (ArrayList) myPhotopath);
                                intent.putExtras(bundle);
                                intent.putExtra("page", position);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1:
                            if ("logo".equals(picType)) {
                                // Deleting restores the add placeholder and empties the list. The
                                // next tap then shows the type 1 sheet, and submit sends no photo.
                                Utils.setLocalImg(AddOutDeliverProductActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                    }
                }

            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    /**
     * // 本地照片存放
     */
    List<String> myPhotopath = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result replaces the list with the single path captureManager wrote to.
        // Cancelled or other results leave the list unchanged.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            String path = captureManager.getCurrentPhotoPath();
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivAddPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The list is replaced by the selector's result list, and the image updates only when
            // that list holds exactly one path.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
            }
        }
    }
}
