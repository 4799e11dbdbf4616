/*
 * Edits one saved address through a data-bound AddressInfoBean; save and delete read every value
 * from that bean at click time. The address text, latitude and longitude come only from the map
 * picker, which starts after the permission request succeeds. Contact, mobile and house are the
 * fields save validates alongside them. Create, edit and delete all go through request, which
 * closes the screen only when the server call succeeds.
 */
package com.dorronor.shbbiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.databinding.ActivityEditAddressBinding;
import com.dorronor.shbbiz.model.AddressInfoBean;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 编辑常用地址: contact, phone, an address picked on the map and the house number of one saved
 * address, bound through ActivityEditAddressBinding. Without an "addressInfo" extra a new address
 * is created; an existing one can also be deleted. RESULT_OK tells the list to reload.
 */
public class EditAddressActivity extends BaseActivity {

    private static final String INTENT_PARAM_ADDRESS_INFO = "addressInfo";
    private static final int REQUEST_CODE_ADDRESS = 18;

    private ActivityEditAddressBinding binding;
    private AddressInfoBean addressInfo;

    /**
     * Passing null as addressInfo makes the screen create a new address instead of editing one.
     */
    public static Intent buildIntent(Context context, AddressInfoBean addressInfo) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra(INTENT_PARAM_ADDRESS_INFO, addressInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_address);
        addressInfo = (AddressInfoBean) getIntent().getSerializableExtra(INTENT_PARAM_ADDRESS_INFO);
        // Without the extra, a blank bean is used. Its null addr_id later makes save choose the
        // create API.
        if (addressInfo == null) {
            addressInfo = new AddressInfoBean();
        }
        binding.setAddressInfo(addressInfo);
        binding.tvAddress.setOnClickListener(v -> chooseAddress());
        binding.btSave.setOnClickListener(v -> save());
        binding.btDelete.setOnClickListener(v -> delete());
    }

    /**
     * The map picker needs the location permission, as on the new-order screen.
     */
    private void chooseAddress() {
        // permission is declared outside this class. The picker starts only when every requested
        // permission is granted.
        XXPermissions.with(this)
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startActivityForResult(new Intent(mContext, AddressChooseActivity.class), REQUEST_CODE_ADDRESS);
                        } else {
                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true for a permanent denial, so the app's permission settings
                        // screen is opened instead of asking again.
                        if (never) {
                            ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            ToastUtils.showToast("获取定位权限失败！");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check on data guards the cast below. The picker result replaces only addr, lat
        // and lng; contact, mobile and house entered earlier are kept.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK && data != null) {
            AddressModel address = (AddressModel) data.getSerializableExtra(AddressChooseActivity.RESULT_ADDRESS);
            addressInfo.setAddr(address.getAddress());
            // Coordinates are stored as strings by concatenation; for example, a latitude of 31.2
            // is stored as "31.2".
            addressInfo.setLat(address.getLatitude() + "");
            addressInfo.setLng(address.getLongitude() + "");
            // The bean does not notify, so it is bound again to show the new address.
            binding.setAddressInfo(addressInfo);
        }
    }

    private void save() {
        // All four of contact, mobile, addr and house must be non-empty before any request is
        // made.
        if (TextUtils.isEmpty(addressInfo.getContact()) || TextUtils.isEmpty(addressInfo.getMobile())
                || TextUtils.isEmpty(addressInfo.getAddr()) || TextUtils.isEmpty(addressInfo.getHouse())) {
            ToastUtil.show(this, "请将信息填写完整！");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // addr_id is sent only when editing. The same null test below picks create or edit, so
            // the body and the API always agree.
            if (addressInfo.getAddr_id() != null) {
                jsonObject.put("addr_id", addressInfo.getAddr_id());
            }
            jsonObject.put("contact", addressInfo.getContact());
            jsonObject.put("mobile", addressInfo.getMobile());
            jsonObject.put("addr", addressInfo.getAddr());
            jsonObject.put("house", addressInfo.getHouse());
            jsonObject.put("lat", addressInfo.getLat());
            jsonObject.put("lng", addressInfo.getLng());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String api = addressInfo.getAddr_id() == null ? Api.API_SANFANG_CREATE_ADDRESS : Api.API_SANFANG_EDIT_ADDRESS;
        request(api, jsonObject.toString());
    }

    private void delete() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The delete request carries only addr_id.
            jsonObject.put("addr_id", addressInfo.getAddr_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(Api.API_SANFANG_DELETE_ADDRESS, jsonObject.toString());
    }

    private void request(String api, String params) {
        ProgressDialogUtil.showProgressDialog(this);
        // Shared by save and delete. On success it shows the server's message, sets RESULT_OK and
        // closes; on failure it only closes the progress dialog, so the entered data stays on
        // screen.
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EditAddressActivity.this, response.message);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
