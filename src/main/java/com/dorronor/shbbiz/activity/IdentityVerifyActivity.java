/*
 * Collects a name, an ID number, an ID photo and a shop photo, then uploads them as one multipart
 * request. The Verify object passed in the intent decides at start whether the form is read-only,
 * hidden or editable. Clicks arrive through onClick. The two photo frames open a bottom sheet that
 * offers camera or gallery while no path is held, and preview or delete once one is.
 * onActivityResult fills myPhotopath or myShoppath and shows the chosen image. Submitting needs
 * both text fields and both lists non-empty; request then compresses each photo into the cache
 * directory, posts everything, and on success posts a RefreshEvent and closes.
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

import butterknife.ButterKnife;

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
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityVerifyActivity extends BaseActivity {
    TextView titleName;
    EditText etName;
    EditText etIdCardNum;
    /**
     * Builds the camera intent and remembers the file it writes to; onActivityResult reads that
     * path back after a CAPTURE_IMAGE or CAPTURE_ShOP result.
     */
    private ImageCaptureManager captureManager;
    ImageView ivMyPhoto;
    ImageView ivShopPhoto;
    Button btKeep;
    private Verify verify;
    /**
     * The four request codes tell onActivityResult which flow returned: camera or gallery, for
     * either the ID photo or the shop photo.
     */
    public static int CAPTURE_IMAGE = 291;
    public static int REQUEST_IMAGE = 273;
    public static int CAPTURE_ShOP = 292;
    public static int REQUEST_SHOP = 274;
    /**
     * An empty list means no photo has been chosen, and both the submit check and the choice of
     * sheet rely on this. A camera result clears the list before adding one path, and the gallery
     * is opened with count(1).
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();
    FrameLayout fLAddMyPhoto;
    FrameLayout flAddShopPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // Binding must come before initData, because initData writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.身份验证);
        // The intent must carry a Verify extra under "verify", because its verify field is read
        // straight away.
        verify = (Verify) getIntent().getSerializableExtra("verify");
        captureManager = new ImageCaptureManager(this);
        // With verify "1" the stored data is shown read-only and the button reads as passed. Under
        // review ("0") all inputs are disabled and the button hidden; any other value can be submitted.
        if("1".equals(verify.verify)){
            etName.setText(verify.id_name);
            etIdCardNum.setText(verify.id_number);
            // Stored photos are only displayed here. Nothing is added to myPhotopath or
            // myShoppath, and every input is then disabled.
            Utils.setImg(this, ivMyPhoto, verify.id_photo+"");
            Utils.setImg( this,ivShopPhoto, verify.shop_photo+"");
            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        } else if ("0".equals(verify.verify)) {
            // The button is hidden as well as disabled, so this state offers no way to submit.
            btKeep.setVisibility(View.GONE);
            btKeep.setText("");
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }

    }

    /**
     * One handler serves all four bound views and dispatches on the view id. The back button's id
     * comes from the com.kuaidian.waimaibiz R class, matching the binder.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String id_number = etIdCardNum.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty. Photo
                // presence is judged by the path lists, not by what the image views show.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id_number)||myPhotopath.size()==0||myShoppath.size()==0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                // The name and ID number go in as a JSON string; request reads the photo paths
                // from the fields.
                request("biz/shop/info/dianzhu",name,id_number);
                break;
            case R.id.fL_add_my_photo:
                // A non-empty list means a photo is already set, so the sheet shows type 2
                // (preview, delete) instead of type 1 (take, choose). The tag only selects the
                // slot: "logo" is the ID photo, and any other tag is the shop photo.
                if(myPhotopath!=null&&myPhotopath.size()!=0){
                    showPhotoDialog(2,"logo");
                }else {
                    showPhotoDialog(1,"logo");
                }
                break;
            case R.id.fl_add_shop_photo:
                if(myShoppath!=null&&myShoppath.size()!=0){
                    showPhotoDialog(2,"banner");
                }else {
                    showPhotoDialog(1,"banner");
                }
                break;
        }
    }

    /**
     * The position passed to onItemClick is an index into the list built here, so the order of the
     * adds decides which branch runs. For example, type 1 at position 0 opens the camera, and type
     * 2 at position 1 deletes.
     */
    public void showPhotoDialog(final int type, final String t) {
        List<TieBean> list = new ArrayList<>();
        if (type == 1) {
            list.add(new TieBean(getString(R.string.拍照)));
            list.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            list.add(new TieBean(getString(R.string.预览)));
            list.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, list, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if("logo".equals(t)){
                                try {
                                    // dispatchTakePictureIntent declares IOException. The catch
                                    // only prints the trace, so no camera opens and the list stays
                                    // as it was.
                                    Intent intentCamera = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intentCamera, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                try {
                                    Intent intentCamera = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intentCamera, CAPTURE_ShOP);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case 1:
                            if("logo".equals(t)){
                                // count(1) limits the selection to one image, so onActivityResult
                                // expects a single path back.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(IdentityVerifyActivity.this, REQUEST_IMAGE);
                            }else {
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(IdentityVerifyActivity.this, REQUEST_SHOP);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if("logo".equals(t)){

                            }else {

                            }
                            break;
                        case 1:
                            if("logo".equals(t)){
                                // Delete puts back the add placeholder and empties the list. The
                                // next tap then offers camera or gallery again, and submit is
                                // refused until a new photo is added.
                                Utils.setLocalImg(IdentityVerifyActivity.this,ivMyPhoto,R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }else {
                                Utils.setLocalImg(IdentityVerifyActivity.this,ivShopPhoto,R.mipmap.ic_shop_add);
                                myShoppath.clear();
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
        // requestCode and RESULT_OK must both match, so a cancelled camera or gallery leaves the
        // current list and image unchanged.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            // This reads the path that captureManager recorded when it built the camera intent, so
            // it relies on that same instance.
            String p = captureManager.getCurrentPhotoPath();
            myPhotopath.add(p);
            Glide.with(this)
                    .load(new File(p))
                    .into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The gallery result replaces the list object instead of adding to it. The image is
            // loaded only when exactly one path came back.
            myPhotopath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (myPhotopath.size() == 1) {

                Glide.with(this)
                        .load(new File(myPhotopath.get(0)))
                        .into(ivMyPhoto);
            }
        }
        // This is a separate if rather than an else-if. Each request code matches at most one
        // branch across both chains, so the shop results are checked on their own.
        if (requestCode == CAPTURE_ShOP && resultCode == RESULT_OK) {
            myShoppath.clear();
            String p = captureManager.getCurrentPhotoPath();
            myShoppath.add(p);
            Glide.with(this)
                    .load(new File(p))
                    .into(ivShopPhoto);
        } else if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            myShoppath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (myShoppath.size() == 1) {

                Glide.with(this)
                        .load(new File(myShoppath.get(0)))
                        .into(ivShopPhoto);
            }
        }
    }

    /**
     * Only the first path of each list is sent. The JSON text fields travel as the data string
     * beside the multipart file parts.
     */
    public void request(String api,String id_name,String id_number) {
        RequestParams params = new RequestParams();
        JSONObject params_data = new JSONObject();
        try {
            params_data.put("id_name", id_name);
            params_data.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String data = params_data.toString();

        if (myPhotopath != null && myPhotopath.size() > 0) {
            String path = myPhotopath.get(0);
            // Compression writes a copy into the cache directory, so the original file is left
            // untouched and the copy is uploaded.
            String out = new File(getCacheDir(), "id_photo_" + new File(path).getName()).getPath();
            Utils.compressPicture(path, out);
            params.addFormDataPart("id_photo", new File(out));
        }
        if (myShoppath != null && myShoppath.size() > 0) {
            String path = myShoppath.get(0);
            String out = new File(getCacheDir(), "shop_photo_" + new File(path).getName()).getPath();
            Utils.compressPicture(path, out);
            params.addFormDataPart("shop_photo", new File(out));
        }
        // Both callbacks dismiss this dialog.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, params, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Subscribers get the "shop_set" event before the activity finishes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(IdentityVerifyActivity.this,getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only closes the dialog. The form stays filled, so the user can submit
                // again.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
