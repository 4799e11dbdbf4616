/*
 * Collects a catering licence number and one photo, then uploads both as a multipart form. The
 * "verify" extra decides whether the form can be edited: "1" greys out and disables the button,
 * and "0" hides it; in both cases the number field and the photo frame are disabled. Tapping the
 * photo frame opens a bottom sheet. It offers camera or gallery when no photo is held, and preview
 * or delete once one is. Both photo sources end in onActivityResult filling myPhotopath.
 * Submitting compresses that photo into the cache directory, posts it, and on success posts a
 * "shop_set" RefreshEvent before closing.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 餐饮服务许可证：许可证编号和一张照片；店铺已认证时只读
 */
public class CateringLicenseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the gallery picker; onActivityResult tells the two photo sources apart only
     * by these two codes.
     */
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;

    TextView titleName;
    EditText etCateringNum;
    ImageView ivCateringPhoto;
    FrameLayout flAddCateringPhoto;
    Button btKeep;

    /**
     * Created in initData. It builds the camera intent and later reports the path of the photo
     * taken, so the same instance must still exist when the camera result arrives.
     */
    private ImageCaptureManager captureManager;
    /**
     * 最多一张照片的路径，为空时不能提交
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Read from the "verify" extra. Null, or any status other than "1" or "0", leaves the screen
     * fully editable.
     */
    public Verify verify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        titleName = findViewById(R.id.title_name);
        etCateringNum = findViewById(R.id.et_catering_num);
        ivCateringPhoto = findViewById(R.id.iv_catering_photo);
        flAddCateringPhoto = findViewById(R.id.fl_add_catering_photo);
        btKeep = findViewById(R.id.bt_keep);
        findViewById(R.id.title_back).setOnClickListener(this);
        flAddCateringPhoto.setOnClickListener(this);
        btKeep.setOnClickListener(this);
        // initData must run after the views are looked up, because it disables them for shops
        // whose licence is already submitted or approved.
        initData();
    }

    private void initData() {
        titleName.setText("餐饮服务许可证");
        captureManager = new ImageCaptureManager(this);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        // The constant comes first in each equals call, so a null status falls through both
        // branches to the editable case.
        if (verify != null && "1".equals(verify.verify)) {
            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etCateringNum.setEnabled(false);
            flAddCateringPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        } else if (verify != null && "0".equals(verify.verify)) {
            btKeep.setVisibility(View.GONE);
            etCateringNum.setEnabled(false);
            flAddCateringPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fl_add_catering_photo:
                // The sheet depends on whether a photo is held. An empty list gives type 1 (camera
                // or gallery), and one path gives type 2 (preview or delete).
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    showPhotoDialog(2);
                } else {
                    showPhotoDialog(1);
                }
                break;
            case R.id.bt_keep:
                String cy_number = etCateringNum.getText().toString().trim();
                // Both a non-empty trimmed number and at least one photo path are required. This
                // check is what lets requestData read index 0 without testing the size.
                if (!TextUtils.isEmpty(cy_number) && myPhotopath.size() != 0) {
                    requestData("biz/shop/info/cyxk", cy_number);
                } else {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                }
                break;
        }
    }

    /**
     * type 1：拍照/相册；其它：预览/删除
     */
    public void showPhotoDialog(final int type) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // position is the index of the tapped item in the list built above, so 0 and 1
                // match the first and second labels added for that type.
                if (type == 1) {
                    switch (position) {
                        case 0:
                            try {
                                // dispatchTakePictureIntent declares IOException. When it throws,
                                // the trace is printed, no camera starts and myPhotopath is
                                // unchanged.
                                Intent intent = captureManager.dispatchTakePictureIntent();
                                startActivityForResult(intent, CAPTURE_IMAGE);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            // count(1) limits the picker to one image, in line with the
                            // single-photo rule that requestData relies on.
                            MultiImageSelector.create()
                                    .multi()
                                    .count(1)
                                    .start(CateringLicenseActivity.this, REQUEST_IMAGE);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(CateringLicenseActivity.this, LookLocalImageActivity.class);
                            // A new ArrayList is passed, so the preview screen does not share this
                            // activity's list.
                            intent.putStringArrayListExtra("pics", new ArrayList<>(myPhotopath));
                            startActivity(intent);
                            break;
                        case 1:
                            // Deleting restores the add placeholder and empties the list. The next
                            // tap then offers camera or gallery again, and submitting is refused
                            // until a new photo is chosen.
                            Utils.setLocalImg(CateringLicenseActivity.this, ivCateringPhoto, R.mipmap.ic_shop_add);
                            myPhotopath.clear();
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
        // The camera result carries no path; the path is read back from captureManager. A new shot
        // replaces any earlier photo, keeping the list at one entry.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            String p = captureManager.getCurrentPhotoPath();
            myPhotopath.add(p);
            Glide.with(this).load(new File(p)).into(ivCateringPhoto);
        }
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's list replaces myPhotopath outright, and the preview is loaded only when
            // it holds exactly one path.
            myPhotopath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivCateringPhoto);
            }
        }
    }

    public void requestData(String api, String cy_number) {
        RequestParams params = new RequestParams();
        JSONObject jo = new JSONObject();
        try {
            jo.put("cy_number", cy_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String filepath = myPhotopath.get(0);
        // The compressed copy always goes to the same cache file name, so each submission
        // overwrites the previous upload file.
        String uploadPath = new File(getCacheDir(), "cy_photo_upload.jpg").getAbsolutePath();
        // compressPicture reads the chosen original and writes to uploadPath. The form then sends
        // uploadPath, never the original file.
        Utils.compressPicture(filepath, uploadPath);
        params.addFormDataPart("cy_photo", new File(uploadPath));//上传文件
        ProgressDialogUtil.showProgressDialog(this);
        // The JSON body carrying cy_number travels alongside the multipart form, which holds the
        // photo under "cy_photo".
        HttpRequestUtil.requestFileData(api, params, jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse responseData) {
                ProgressDialogUtil.dismiss();
                // A RefreshEvent tagged "shop_set" is posted before finishing, so screens
                // subscribed to it can reload.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(CateringLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure only the progress dialog is closed; the number and photo stay in
                // place so the user can submit again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                // goLogin is the callback's hook for a logged-out session, and it is handed on to
                // Utils.goLogin with this activity as context.
                Utils.goLogin(CateringLicenseActivity.this);
            }
        });
    }
}
