/*
 * Lets a shop enter its business license number, company name and one license photo, or view them
 * after submitting. initData reads a Verify object from the launching intent and, depending on its
 * status, fills and locks the form or only locks it. Tapping the photo frame opens an action
 * sheet: with no photo held it starts a camera capture or an image selector, and with a photo held
 * its second item clears it. onActivityResult stores the chosen path in myPhotopath and displays
 * it. The save button needs both texts and a photo, then requestData uploads them as a multipart
 * request and, on success, posts a RefreshEvent and closes the screen.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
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

public class BusinessLicenseActivity extends BaseActivity {

    /**
     * Request codes for the image selector and the camera. onActivityResult tells the two results
     * apart by them.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_business_num)
    EditText etBusinessNum;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_id_company)
    EditText etIdCompany;
    private ImageCaptureManager captureManager;
    /**
     * Holds the chosen photo path at index 0. Whether it is empty decides which sheet the frame
     * opens and whether saving is allowed.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Carries the status and stored values passed by the caller. It is null when the intent has no
     * "verify" extra.
     */
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业执照);

        captureManager = new ImageCaptureManager(this);
        verify = (Verify) getIntent().getSerializableExtra("verify");

        // Any status other than "1" or "0", or a missing Verify, leaves the form empty and
        // editable.
        if (verify != null) {
            // Verify "1" shows the approved data with a disabled button; under review ("0") the
            // button is hidden and the fields locked without filling them.
            if ("1".equals(verify.verify)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                Utils.setImg(this, ivMyPhoto, "" + verify.yz_photo);
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else if ("0".equals(verify.verify)) {
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }


        }
    }

    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.fL_add_my_photo, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // With a photo held, the frame opens the type 2 sheet. Otherwise it opens the type
                // 1 sheet.
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    showPhotoDialog(2, "logo");
                } else {
                    showPhotoDialog(1, "logo");
                }
                break;
            case R.id.bt_keep:
                // Both fields are trimmed, so input made only of whitespace counts as empty.
                String yz_number = etBusinessNum.getText().toString().trim();
                String company_name = etIdCompany.getText().toString().trim();
                // Saving needs both texts to be non-empty and a photo to be held. Otherwise a
                // toast asks the user to complete the form.
                if (!TextUtils.isEmpty(yz_number) && !TextUtils.isEmpty(company_name) && myPhotopath.size() != 0) {
                    requestData("biz/shop/info/yyzy",
                            yz_number,company_name);
                } else {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                }
                break;
        }
    }

    /**
     * type chooses which pair of items is shown and what each position does. An item only acts
     * when t is "logo", which is what the calls in onClick pass.
     */
    public void showPhotoDialog(final int type, final String t) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        // position is the index within items, so it follows the order in which the items were
        // added above.
        DialogUIUtils.showSheet(this, items, "取消", 80, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(t)) {
                                try {
                                    // If dispatchTakePictureIntent throws IOException, it is
                                    // caught here, no capture starts, and the current photo is
                                    // left unchanged.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(t)) {
                                // count(1) limits the selector to a single image.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(BusinessLicenseActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        // The first item of the type 2 sheet has no action.
                        case 0:
                            break;
                        case 1:
                            if ("logo".equals(t)) {
                                // Deleting resets the image to the add placeholder and empties the
                                // list. The next tap then offers the type 1 items again, and
                                // saving is refused.
                                Utils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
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
        // For a camera result, any earlier path is replaced by the file path that the capture
        // manager reports.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            String p = captureManager.getCurrentPhotoPath();
            myPhotopath.add(p);
            Glide.with(this).load(new File(p)).into(ivMyPhoto);
        }

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // 获取返回的图片列表
            myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }

        }
    }

    /**
     * Puts the two texts into a JSON string sent as the request data. When a photo is held, its
     * compressed copy is added as the form part yz_photo.
     */
    public void requestData(String api, String yz_number, String company_name) {
        RequestParams params = new RequestParams();
        JSONObject jo = new JSONObject();
        try {
            jo.put("yz_number",yz_number);
            jo.put("company_name", company_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jo.toString();
        // The chosen file is compressed into a copy in the cache directory before upload, leaving
        // the original image on disk untouched.
        if (myPhotopath != null && myPhotopath.size() > 0) {
            // The cache file name is fixed, so each upload overwrites the copy made by the
            // previous one.
            String filepath = new File(getCacheDir(), "yz_photo_upload.jpg").getAbsolutePath();
            Utils.compressPicture(myPhotopath.get(0), filepath);
            params.addFormDataPart("yz_photo", new File(filepath));//上传文件
        }
        ProgressDialogUtil.showProgressDialog(this);
        // Any success callback closes the screen; the response content is not inspected here.
        HttpRequestUtil.requestFileData(api, params, data, new HttpRequestCallback() {


            @Override
            public void onSuccess(BizResponse responseData) {
                ProgressDialogUtil.dismiss();
                // The "shop_set" event goes to the default EventBus for any subscriber that reacts
                // to it.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(BusinessLicenseActivity.this, getString(R.string.提交成功));
                finish();

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure only closes the dialog. The form stays filled so the user can try
                // again.
                ProgressDialogUtil.dismiss();

            }

            @Override
            public void goLogin() {
                Utils.goLogin(BusinessLicenseActivity.this);
            }
        });
    }
}
