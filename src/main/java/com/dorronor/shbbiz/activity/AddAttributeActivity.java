/*
 * Lists a product's attributes and lets the user add, edit or delete them. The product id comes
 * from the "product_id" intent extra. getSpec fetches the list into items and the adapter, and
 * every change goes through updateAttr, which posts the new value and then reloads the list.
 * Adding and editing both open NotifyAttrActivity with request code NOTIFY_ATTR. isAddAttr and
 * notifyPosition record which action started it, so onActivityResult can send the right old key.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Attr;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.AddAttrAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.DividerListItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAttributeActivity extends BaseActivity {


    /**
     * Filled by the generated ViewBinder through direct field access, so these must stay
     * non-private.
     */
    ImageView titleBack;
    TextView titleName;
    RecyclerView rvAttr;
    TextView tvAddAttr;
    private DividerListItemDecoration divider;
    private AddAttrAdapter adapter;
    /**
     * Last list returned by the server; adapter positions index into it, so it must be the same
     * list the adapter shows.
     */
    private List<Attr> items;
    private String productId;
    private StringBuilder sb;
    /**
     * 0x0101 is 257, matched against requestCode in onActivityResult.
     */
    private int NOTIFY_ATTR = 0x0101;
    /**
     * True only while an add is in progress; onActivityResult resets it after sending.
     */
    private boolean isAddAttr = false;
    /**
     * Set before launching an edit so the result can be matched back to that attribute's key.
     */
    private int notifyPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attribute);
        // Binding must happen before initData, which writes to titleName and rvAttr.
        ButterKnife.bind(this);
        initData();
    }

    private void getSpec() {
        JSONObject object = new JSONObject();
        try {
            // If put throws, the request is still sent with whatever was added.
            object.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/product/product/get_specification", json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The adapter gets the same list kept in items, so later position lookups use this
                // response.
                items = response.items;
                adapter.setData(items);
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(AddAttributeActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }
        });
    }

    private void initData() {
        sb = new StringBuilder();
        productId = getIntent().getStringExtra("product_id");
        titleName.setText("商品属性");

        // onSuccess of this request uses adapter, which is assigned further down in this method.
        getSpec();



        divider = new DividerListItemDecoration.Builder(MyApplication.context)
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.background)
                .build();
        rvAttr.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddAttrAdapter(this);
        rvAttr.addItemDecoration(divider);
        rvAttr.setAdapter(adapter);
        adapter.setOnDeteleListener(new AddAttrAdapter.OnDeteleListener() {
            @Override
            public void delete(int position) {
                Attr attr = items.get(position);
                // Deletion is sent as an update with an empty specification and the attribute's
                // key as old_key.
                updateAttr("", attr.key);
            }
        });
        adapter.setOnNotifyListener(new AddAttrAdapter.OnNotifyListener() {
            @Override
            public void notify(int position) {
                notifyPosition = position;
                isAddAttr = false;
                Attr attr = items.get(position);
                Intent intent = new Intent(AddAttributeActivity.this, NotifyAttrActivity.class);
                intent.putExtra("ATTR", attr);
                startActivityForResult(intent, NOTIFY_ATTR);
            }
        });
    }

    /**
     * Callers encode the action in the two arguments: delete passes an empty attr with the old
     * key, add passes the new attr with an empty key, and edit passes both.
     */
    private void updateAttr(String attr, String oldKey) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", productId);
            object.put("specification", attr);
            object.put("old_key", oldKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/waimai/product/product/set_specification", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The list is reloaded rather than patched locally, so items and the adapter
                // follow the server's state.
                getSpec();
            }

            // Failures are ignored here, with no message and no reload.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A NotifyAttrActivity that returns without RESULT_OK changes nothing.
        if (resultCode==RESULT_OK && requestCode == NOTIFY_ATTR) {
            // NotifyAttrActivity returns the new attribute text under "ATTR_INFO".
            String attr = data.getStringExtra("ATTR_INFO");
            if (isAddAttr) {
                updateAttr(attr, "");
                isAddAttr = false;
            } else {
              // Example: editing row 2 set notifyPosition to 2, so items.get(2).key is sent as
              // old_key.
              String oldKey = items.get(notifyPosition).key;
              updateAttr(attr, oldKey);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_attr:
                isAddAttr = true;
                startActivityForResult(new Intent(AddAttributeActivity.this, NotifyAttrActivity.class), NOTIFY_ATTR);
                break;
            // The back button's id comes from com.kuaidian.waimaibiz.R, matching the id used in
            // the ViewBinder.
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
        }
    }
}
