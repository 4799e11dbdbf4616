/*
 * Screen where a new delivery order is created. On start it shows a loading state, fetches the
 * minimum delivery fee, and on success shows that fee and a running total of fee plus tip. The
 * recipient's address comes either from a map chooser, opened after location permission is
 * granted, or from a saved address list. The remark comes from MarkActivity. All of these return
 * through onActivityResult keyed by request code and fill the fields and the lat/lng strings. Tip
 * edits recompute the total as the user types. Creating the order builds JSON from the fields in
 * getParameter and submits it through SanfangApiHolder.fadan. On success the screen returns
 * RESULT_OK and finishes.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.BizResponse;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.AddressInfoBean;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.SanfangApiHolder;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONObject;

public class CreateNewOrderActivity extends BaseActivity {

    public static final String TAG = "CreateNewOrderActivity";
    /**
     * These fields are filled by the view binder in the same package, so they cannot be private.
     */
    ImageView titleBack;
    TextView titleName;
    EditText etReceivePhoneNum;
    EditText etReceiveName;
    TextView tvReceiveAddress;
    TextView tvDeliveryAmount;
    EditText etTipAmount;
    TextView tvCreateOrder;
    TextView tvBeiyongjin;
    SimpleMultiStateView multiStateView;
    TextView tvMark;
    EditText etHouseNum;

    /**
     * Created lazily by getOptionsPickerView and reused after that.
     */
    private OptionsPickerView<String> optionPickerView;
    private ArrayList<String> tipList;
    /**
     * Coordinates are kept as strings and stay null until an address result arrives. They are sent
     * to the server as they are.
     */
    private String lat;
    private String lng;

    /**
     * These request codes let onActivityResult tell which screen returned.
     */
    private static final int REQUEST_CODE_MARK = 18;
    private static final int REQUEST_CODE_ADDRESS = 19;
    private static final int REQUEST_CODE_ADDRESS_LIST = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        // mContext is set here because the permission callbacks use it to build intents and to
        // open the settings page.
        mContext = this;
        // Binding must come before initView and initData, since both use the bound views.
        ButterKnife.bind(this);

        initView();

        initData();
    }

    private void initView() {
        // 10002: loading state
        multiStateView.setViewState(10002);
        // The listener runs when a state's view is inflated, so the retry button can only be wired
        // once that layout exists. Retrying shows the loading state again and reruns the whole fee
        // request.
        multiStateView.setOnInflateListener((id, view) -> {
            // 10004: error state, retry button reloads the data
            if (id == 10004) {
                view.findViewById(R.id.button).setOnClickListener(v -> {
                    multiStateView.setViewState(10002);
                    initData();
                });
            }
        });
    }


    //初始化成功
    private void initSuccess() {
        multiStateView.setViewState(10001);
    }

    //初始化失败
    private void initFaluire() {
        multiStateView.setViewState(10004);
    }

    /**
     * Runs on first start and on each retry. It sets the title, requests the fee and resets the
     * tip to "0".
     */
    private void initData() {
        titleName.setText(R.string.新建订单);

        //获取配送费
        SanfangApiHolder.getInstance().getOrderDeliveryAmount(new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse response) {
                String min_pei = response.data.min_pei;
                // A response without min_pei counts as a failure and shows the error state, just
                // as a failed request does.
                if (TextUtils.isEmpty(min_pei)) {
                    initFaluire();
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                } else {
                    initSuccess();
                    // The raw fee string is kept as the tag because the displayed text is
                    // formatted. onTextChanged and the tip picker read this tag for their
                    // arithmetic.
                    tvDeliveryAmount.setTag(min_pei);
                    tvDeliveryAmount.setText(getFormatPrice(min_pei));

                    //初始小费为0，所以配送费就是一共的备用金的总额
                    double beiyongjin = Utils.parseDouble(min_pei) + Utils.parseDouble((String) etTipAmount.getTag());
                    tvBeiyongjin.setText(beiyongjin + getString(R.string.元));
                }
            }

            @Override
            public void onFaluire(String reason) {
                initFaluire();
                Toast.makeText(CreateNewOrderActivity.this, reason, Toast.LENGTH_SHORT).show();
            }
        });

        // Setting the text fires onTextChanged through the bound watcher, which recomputes the
        // total. The tag mirrors the tip for the fee callback above.
        etTipAmount.setText("0");
        etTipAmount.setTag("0");
    }

    //格式化字体
    private SpannableString getFormatPrice(String price) {
        // The formatted price gets a 12sp size only on its first character, from index 0 to 1. The
        // size is converted to pixels using this display's metrics.
        String yuan = NumberFormatUtils.getInstance().format(price);
        SpannableString ss = new SpannableString(yuan);
        ss.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置首字符字号
        return ss;
    }

    /**
     * Single click handler for every view wired in the binder. The back button's id comes from a
     * different R class than the other ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back://返回按钮
                onBackPressed();
                break;
            case R.id.tv_receive_address://收货地址
                // The permission set held in permission is requested before the map chooser opens,
                // and the chooser opens only when all of it is granted.
                XXPermissions.with(this)
                        .permission(permission)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only some of the requested permissions were
                                // granted, so the chooser stays closed.
                                if (all) {
                                    Intent intent = new Intent(mContext, AddressChooseActivity.class);
                                    // Once an address has been chosen, its coordinates are passed
                                    // as "position" so the chooser can open at that point.
                                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) { // 编辑地址
                                        LatLng latLng = new LatLng(Utils.parseDouble(lat), Utils.parseDouble(lng));
                                        intent.putExtra("position", latLng);
                                    }
                                    startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                                } else {
                                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true for a permanent denial. In that case only the
                                // system settings page can grant the permission, so that page is
                                // opened.
                                if (never) {
                                    ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                } else {
                                    ToastUtils.showToast("获取定位权限失败！");
                                }
                            }
                        });
                break;
            case R.id.tv_create_order://创建订单
                createOrder();
                break;
            case R.id.tv_mark://备注
                // The current remark text is handed to MarkActivity so it can be edited instead of
                // retyped.
                startActivityForResult(MarkActivity.buildIntent(this, tvMark.getText().toString()), REQUEST_CODE_MARK);
                break;
            case R.id.tvAddressList:
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE_ADDRESS_LIST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent, such as a cancelled screen, are ignored entirely.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MARK:
                    String mark = data.getStringExtra("mark");
                    tvMark.setText(mark);
                    break;
                case REQUEST_CODE_ADDRESS:
                    // The map chooser provides only the address text and coordinates. The
                    // saved-list case below also fills the contact, phone and house number.
                    AddressModel address = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(address.getAddress());
                    lat = address.getLatitude() + "";
                    lng = address.getLongitude() + "";
                    break;
                case REQUEST_CODE_ADDRESS_LIST:
                    AddressInfoBean infoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    tvReceiveAddress.setText(infoBean.getAddr());
                    lat = infoBean.getLat();
                    lng = infoBean.getLng();
                    etReceiveName.setText(infoBean.getContact());
                    etReceivePhoneNum.setText(infoBean.getMobile());
                    etHouseNum.setText(infoBean.getHouse());
                    break;
            }
        }
    }

    /**
     * Called by the binder's watcher on every edit. Empty text counts as "0". For example, a fee
     * tag of "5" and a tip of "3" give 5.0 + 3.0, which shows as "8.0" followed by the currency
     * string.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = (String) tvDeliveryAmount.getTag();

        String tipAmount = s.toString();
        if (TextUtils.isEmpty(tipAmount)) {

            tipAmount = "0";
        }


        double beiyongjin;
        // Double.parseDouble throws on input such as "1.2.3". The catch block then resets the
        // field to "0" and moves the cursor to the end. That setText re-enters this method with
        // "0", which parses and updates the total.
        try {
            beiyongjin = Utils.parseDouble(amount) + Double.parseDouble(tipAmount);
        } catch (Exception e) {
            Toast.makeText(this, "格式错误！", Toast.LENGTH_SHORT).show();
            etTipAmount.setText("0");
            etTipAmount.setSelection(etTipAmount.getText().toString().length());
            etTipAmount.setTag("0");

            beiyongjin = Utils.parseDouble(amount) + Double.parseDouble("0");
            return;
        }

        tvBeiyongjin.setText(beiyongjin + getString(R.string.元));
    }

    /**
     * Toggles the tip picker: if it is showing it is dismissed, otherwise it opens. A selection
     * writes the tip to the view's text and tag and recomputes the total from the fee tag. An
     * empty fee tag shows an error toast instead.
     */
    private void showTipDialog(final TextView view) {
        //如果为空则初始化小费数据
        initTipListData();

        //获取滚轮实例
        OptionsPickerView<String> optionsPickerView = getOptionsPickerView();
        if (optionsPickerView.isShowing()) {
            optionsPickerView.dismiss();
            return;
        }
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                view.setText(tipList.get(options1));
                view.setTag(tipList.get(options1));

                String amount = (String) tvDeliveryAmount.getTag();
                if (TextUtils.isEmpty(amount)) {

                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                } else {
                    double beiyongjin = Utils.parseDouble(amount) + Utils.parseDouble(tipList.get(options1));

                    tvBeiyongjin.setText(beiyongjin + getString(R.string.元));
                }
            }
        });
        optionsPickerView.show();
    }


    /**
     * Builds the picker once from tipList. The list must already be filled, which is why
     * showTipDialog calls initTipListData first.
     */
    private OptionsPickerView<String> getOptionsPickerView() {
        if (optionPickerView != null) {

            return optionPickerView;
        }

        optionPickerView = new OptionsPickerView<>(this);

        //加载数据
        optionPickerView.setPicker(tipList);
        optionPickerView.setLabels(getString(R.string.元));
        optionPickerView.setTitle("选择小费");
        optionPickerView.setCyclic(true);
        return optionPickerView;
    }


    //初始化小费数据
    private void initTipListData() {
        // Holds 51 entries, "0" through "50", built only on first use.
        if (tipList == null) {
            tipList = new ArrayList<String>(51);
            for (int i = 0; i < 51; i++) {
                tipList.add(i + "");
            }
        }
    }

    /**
     * A null or empty parameter means validation or JSON building failed, and the toast has
     * already been shown, so nothing is sent.
     */
    private void createOrder() {
        String param = getParameter();
        if (TextUtils.isEmpty(param)) {
            return;
        }

        // The progress dialog opens in startRequest and is dismissed in each of the other
        // callbacks. On success RESULT_OK tells the caller that an order was created.
        SanfangApiHolder.getInstance().fadan(param, new SanfangApiHolder.SanfangApiResult() {
            @Override
            public void startRequest() {
                ProgressDialogUtil.showProgressDialog(CreateNewOrderActivity.this);
            }

            @Override
            public void onSuccessResult(String info) {
                Toast.makeText(CreateNewOrderActivity.this, info, Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismiss();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFaluairResult(String reason) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(CreateNewOrderActivity.this, reason, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterRequest() {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Only name, phone, address and house number are required. Tip and remark are optional, and
     * the coordinates are taken as they are.
     */
    public String getParameter() {
        String receiveName = etReceiveName.getText().toString();
        String receivePhoneNum = etReceivePhoneNum.getText().toString();
        String receiveAddress = tvReceiveAddress.getText().toString();
        String mark = tvMark.getText().toString();
        String tipAmount = etTipAmount.getText().toString();
        String houseNum = etHouseNum.getText().toString();

        if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receivePhoneNum) || TextUtils.isEmpty(receiveAddress) || TextUtils.isEmpty(houseNum)) {

            Toast.makeText(this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
            return null;
        }


        JSONObject object = new JSONObject();
        try {
            object.put("contact", receiveName);
            object.put("mobile", receivePhoneNum);
            // The address and house number are joined with no separator. For example, "X Road" and
            // "3-201" give "X Road3-201".
            object.put("addr", receiveAddress + etHouseNum.getText().toString());
            object.put("lat", lat);
            object.put("lng", lng);
            // An empty tip is sent as "0", matching the value onTextChanged uses for empty text.
            object.put("tip", TextUtils.isEmpty(tipAmount) ? "0" : tipAmount);
            object.put("intro", mark);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }

        return object.toString();
    }
}
