/*
 * Loads the saved addresses into an in-memory list and shows each one in a data-bound row. Tapping
 * a row returns that address to the caller with RESULT_OK and finishes. Add and edit both open
 * EditAddressActivity under one request code, and a RESULT_OK coming back from it reloads the
 * list. Delete asks for confirmation, posts the row's addr_id and reloads on success. addressList
 * is the adapter's only data, so every change to it must be followed by a notify call.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.databinding.ListItemAddressLayoutBinding;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.model.AddressInfoBean;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用地址: the shop's saved delivery addresses (biz/shop/addr/items). Tapping one hands it back as
 * "addressInfo"; a row can also be edited or deleted, and "新增" adds one.
 */
public class AddressListActivity extends BaseActivity {

    /**
     * Add and edit share this code, so one check in onActivityResult covers both; no other request
     * of this activity may use it.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 18;

    ImageView titleBack;
    TextView titleName;
    TextView rightTv;
    RecyclerView rvAddress;

    /**
     * The adapter's backing list, cleared and refilled in place and never replaced, so the adapter
     * always reads the same object.
     */
    private final List<AddressInfoBean> addressList = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        rightTv = findViewById(R.id.right_tv);
        rvAddress = findViewById(R.id.rv_address);
        // Runs only after the views above are found, because it sets texts and listeners on them.
        initData();
    }

    private void initData() {
        titleName.setText(R.string.常用地址);
        rightTv.setText(R.string.新增);
        titleBack.setOnClickListener(v -> finish());
        // Passes null info, while the row's edit button passes that row's item.
        rightTv.setOnClickListener(v -> startActivityForResult(EditAddressActivity.buildIntent(this, null), REQUEST_CODE_EDIT_ADDRESS));
        adapter = new AddressAdapter();
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(adapter);
        // The first load; the list shows empty until the response arrives.
        requestAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved or deleted address changes the list.
        if (requestCode == REQUEST_CODE_EDIT_ADDRESS && resultCode == RESULT_OK) {
            // Any other result code, such as a cancelled edit, leaves the list as it is.
            requestAddressList();
        }
    }

    private void requestAddressList() {
        // The body is an empty JSON object, and no progress dialog is shown for this load, unlike
        // delete.
        HttpRequestUtil.httpRequestWithGenericity(Api.API_SANFANG_ADDRESS_LIST, new JSONObject().toString(),
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<AddressInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseDataModel<AddressInfoBean>> response) {
                        // Cleared before the null checks, so a missing data payload or a missing
                        // item list gives an empty list, not stale rows.
                        addressList.clear();
                        if (response.getData() != null && response.getData().getItems() != null) {
                            addressList.addAll(response.getData().getItems());
                        }
                        // A full refresh, because the whole list may have changed.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void requestDelete(final AddressInfoBean info) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only addr_id is sent to name the row to delete.
            jsonObject.put("addr_id", info.getAddr_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed in both callbacks, so the spinner can't stay up
        // after a failure.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(Api.API_SANFANG_DELETE_ADDRESS, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Shows the server's message, then reloads instead of removing the row locally, so
                // the list matches the server.
                ToastUtil.show(AddressListActivity.this, response.message);
                requestAddressList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only hides the spinner; the row stays, and no message is shown here.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Rows are bound through ListItemAddressLayoutBinding.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressHolder> {

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because the RecyclerView adds the row itself.
            return new AddressHolder(ListItemAddressLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {
            final AddressInfoBean info = addressList.get(position);
            holder.binding.setItem(info);
            // Applies the new item now instead of on the next frame, so a recycled row never
            // briefly shows the previous address.
            holder.binding.executePendingBindings();
            // Listeners are set on every bind and replace those from the row's previous item, so
            // each one captures the current info.
            holder.itemView.setOnClickListener(v -> {
                Intent data = new Intent();
                data.putExtra("addressInfo", info);
                setResult(RESULT_OK, data);
                finish();
            });
            // Uses the same request code as add, so a saved edit also reloads the list.
            holder.binding.tvEdit.setOnClickListener(v -> startActivityForResult(
                    EditAddressActivity.buildIntent(AddressListActivity.this, info), REQUEST_CODE_EDIT_ADDRESS));
            // Delete runs only from the positive button of the confirm dialog.
            holder.binding.tvDelete.setOnClickListener(v -> new ConfirmDialog(AddressListActivity.this)
                    .setCaption(getString(R.string.确定删除该地址吗))
                    .setNegativeButton(getString(R.string.cancle), null)
                    .setPositiveButton(getString(R.string.确定), v1 -> requestDelete(info))
                    .show());
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }
    }

    /**
     * Keeps the generated binding, so bind code reaches tvEdit and tvDelete without looking them
     * up.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        final ListItemAddressLayoutBinding binding;

        AddressHolder(ListItemAddressLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
