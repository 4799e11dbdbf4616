/*
 * Lets the user add a new specification to a product, or edit an existing one: name, stock, price,
 * group price and an optional photo. The "type" extra picks the mode: "add" reads a product_id,
 * and any other value reads an Item and prefills the form from it. Two text views act as a
 * stock-mode toggle, where the selected one is disabled, and getStoreType reads that state back.
 * Camera or gallery results fill myPhotopath, and request sends the fields as a JSON "data" form
 * part plus an optional compressed photo. On success it posts a RefreshEvent and closes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ImageCaptureManager;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSpecificationActivity extends BaseActivity {


    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result, so
     * they must stay distinct.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    private ImageCaptureManager captureManager;
    TextView titleName;
    TextView titleRight;


    ImageView ivAddPhoto;
    EditText etProductName;
    EditText etKuNum;
    EditText etPrice;
    EditText etGroupPrice;

    TextView tvCustomerStore;

    TextView tvInfinityStore;

    /**
     * These are the sale_type values sent to the server and parsed back in edit mode; 0 maps to
     * the infinity view and anything else to the custom view.
     */
    private static final int INFINITY_STORE = 0;
    private static final int CUSTOM_STORE = 1;
    /**
     * Holds "add" or another value; initData, request and onSuccess all branch on it, so it must
     * be set before any of them run.
     */
    private String speType;
    private String productId;
    /**
     * Set only in edit mode; request reads spec_id from it, so edit mode depends on the "item"
     * extra being present.
     */
    private Item items;
    /**
     * Empty means no photo is chosen. The camera path clears it and adds one entry, while a
     * gallery result replaces the whole list.
     */
    List<String> myPhotopath=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        // Binding must happen before initData, which writes to the bound views.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Created here because both the camera option in the photo sheet and the camera branch of
        // onActivityResult use this one instance to know the capture file path.
        captureManager = new ImageCaptureManager(this);
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        speType=intent.getStringExtra("type");
        if ("add".equals(speType)){
            productId = intent.getStringExtra("product_id");
        }else{
            // A missing "item" extra would make the spec_photo access below throw, so edit callers
            // must always supply it.
            items = (Item) intent.getSerializableExtra("item");
            Utils.setImg(this,ivAddPhoto,items.spec_photo+"");
            etProductName.setText(items.spec_name);
            int state = 0;
            // A null or non-numeric sale_type leaves state at 0, so the form falls back to
            // infinity stock.
            try {
                state = Integer.parseInt(items.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // processTextViewState only reads the view's id, so this detached View selects a stock
            // mode without a real click. Example: sale_type "1" gives tv_customer_store, which
            // shows the stock field filled with sale_sku.
            View view = new View(this);
            if (state == 0) {
                view.setId(R.id.tv_infinity_store);
            } else {
                view.setId(R.id.tv_customer_store);
                etKuNum.setText(items.sale_sku);
            }
            processTextViewState(view);
            etPrice.setText(items.price);
            etGroupPrice.setText(items.package_price);
        }
    }

    /**
     * Receives clicks from every bound view via the binder. The right_tv and title_back cases use
     * the com.kuaidian.waimaibiz R class to match the ids the binder registered.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_add_photo:
                // With no photo yet, the sheet offers take or choose (type 1); once a photo
                // exists, it offers preview or delete (type 2).
                if (myPhotopath==null||myPhotopath.size()==0) {
                    showPhotoDialog(1, "logo");
                }else {
                    showPhotoDialog(2,"logo");
                }
                break;
            case com.kuaidian.waimaibiz.R.id.right_tv:
                String name = etProductName.getText().toString().trim();
                String ku = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();
                // 判断是否有库存并保证库存输入完整
                if (getStoreType() == CUSTOM_STORE && TextUtils.isEmpty(ku)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price) || TextUtils.isEmpty(groupPrice)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // The argument order must match request(spec_name, package_price, sale_sku,
                // price), so groupPrice goes second.
                request(name, groupPrice, ku, price);
                break;
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);

        }
    }

    /**
     * 处理tv的点击事件
     */
    private void processTextViewState(View view) {
        // The selected view is disabled and the other one enabled, and getStoreType infers the
        // mode from this. Hiding the stock field keeps its text, which is ignored while infinity
        // mode is selected.
        if (view.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuNum.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuNum.setVisibility(View.GONE);
        }
    }

    /**
     * type 1 shows take or choose, any other value shows preview or delete; the item handlers act
     * only when photoTag is "logo".
     */
    public void showPhotoDialog(final int type,final String photoTag){
        List<TieBean> items = new ArrayList<>();
        if (type==1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        }else{
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, items,"取消",Gravity.BOTTOM,true,true,new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type==1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(photoTag)) {
                                try {
                                    // If creating the capture file throws IOException, the trace
                                    // is printed and no camera activity starts.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(photoTag)) {
                                // count(1) limits the gallery to one image, which matches the
                                // single-path check in onActivityResult.
                                MultiImageSelector.create().multi().count(1).start(AddSpecificationActivity.this, REQUEST_IMAGE);
                            }
                            break;
                        default:
                            break;
                    }
                }else {
                    switch (position){
                        case 0:
                            break;
                        case 1:
                            // Delete restores the placeholder and empties the list, so the next
                            // tap on the photo offers take or choose again and request uploads no
                            // photo.
                            if ("logo".equals(photoTag)) {
                                Utils.setLocalImg(AddSpecificationActivity.this, ivAddPhoto, R.mipmap.ic_shop_add);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK fall through both branches, leaving the current photo and
        // list unchanged.
        if (requestCode == CAPTURE_IMAGE&& resultCode == RESULT_OK) {
            // Clearing before adding keeps only the newly captured photo, so request uploads it
            // rather than an older one.
            myPhotopath.clear();
            String myPhoto = captureManager.getCurrentPhotoPath();
            myPhotopath.add(myPhoto);
            Glide.with(this).load(new File(myPhoto)).into(ivAddPhoto);

        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The gallery result replaces the list outright, and the image is shown only when
            // exactly one path came back.
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size()==1){
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivAddPhoto);
            }
        }
    }

    /**
     * The disabled view is the selected one, so an enabled tvCustomerStore means infinity mode.
     * Example: after tapping tv_customer_store it is disabled, so this returns CUSTOM_STORE (1).
     */
    private int getStoreType() {
        boolean b = tvCustomerStore.isEnabled();
        return b ? INFINITY_STORE : CUSTOM_STORE;
    }

    /**
     * 请求数据
     */
    public void request(String spec_name, String package_price, String sale_sku, String price) {
        RequestParams params = new RequestParams();
        JSONObject mJsonObject = new JSONObject();

        try {
            // Add mode identifies the parent product; edit mode identifies the existing
            // specification by its spec_id.
            if ("add".equals(speType)) {
                mJsonObject.put("product_id", productId);
            }else {
                mJsonObject.put("spec_id", items.spec_id);
            }
            mJsonObject.put("package_price", package_price);
            mJsonObject.put("spec_name", spec_name);
            // sale_sku is sent only in custom mode; in infinity mode the key is left out entirely.
            mJsonObject.put("sale_type", getStoreType());
            if (getStoreType() == CUSTOM_STORE) {
                mJsonObject.put("sale_sku", etKuNum.getText().toString());
            }
            mJsonObject.put("price", price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same JSON string is both added as the "data" form part and passed to requestFileData
        // separately.
        String data = mJsonObject.toString();
        params.addFormDataPart("data", data);

        // The photo part is added only when a path exists. Each upload overwrites the same fixed
        // cache file name.
        if (!(myPhotopath.size()==0)){
            String s = myPhotopath.get(0);
            String compressed = new File(getCacheDir(), "spec_photo_upload.jpg").getAbsolutePath();
            // The chosen image is compressed into a separate cache file before upload, leaving
            // the source image untouched.
            Utils.compressPicture(s,compressed);
            Log.e("myPhotopath", "request: "+myPhotopath );
            params.addFormDataPart("spec_photo",new File(compressed));
        }

        // The endpoint depends on the mode, matching the product_id versus spec_id choice made
        // above.
        String action = null;
        if ("add".equals(speType))
            action = "biz/waimai/product/product/spec/create";
        else
            action = "biz/waimai/product/product/spec/update";
        // The progress dialog is shown before the call, and both onSuccess and onFailure dismiss
        // it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(action, params, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                ProgressDialogUtil.dismiss();
                // Posting "spe_ok" before finish lets subscribers reload the specification list.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                if (speType.equals("add"))
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));
                else
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure only the dialog is dismissed; the form stays open with its input, so
                // the user can retry.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
               Utils.goLogin(AddSpecificationActivity.this);
            }
        });

    }
}
