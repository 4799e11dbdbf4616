/*
 * Loads the shop's basic details from the server, lets the user edit them, and sends them back
 * with an optional new logo file. initData builds the pay-type and order-day pickers and the two
 * toggle rules, then calls requestWaimaiInfo, which fills the views and the fields sys_cate_id,
 * online_pay, is_daofu, yuyue_day, pei_type and open_daofu. onClick reads those fields back when
 * bt_commit is tapped and hands them to requestOpen. The logo path list myPhotopath is shared by
 * showPhotoDialog, onActivityResult and requestOpen. peiTimes is passed to SetSendTimeActivity and
 * replaced by its result. The zhuxiao row asks for confirmation before calling requestDataZhuxiao.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PeiTime;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ImageCaptureManager;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.RoundImageView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBasicInfoActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult to tell the
     * album selector, the camera and the send-time screen apart.
     */
    public static int REQUEST_IMAGE = 0x111;
    public static int CAPTURE_IMAGE = 0x123;
    public static int REQUEST_ADDR = 0x00C8;
    public static int REQUEST_TIME = 0x0012C;

    @BindView(com.kuaidian.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_shop_name)
    EditText tvShopName;
    @BindView(R.id.iv_shop_tag)
    RoundImageView ivShopTag;
    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile;
    @BindView(R.id.tv_shop_cate)
    TextView tvSystemName;
    @BindView(R.id.et_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    @BindView(R.id.tb_ziti)
    ToggleButton tbZiti;
    @BindView(R.id.tb_zero_ziti)
    ToggleButton tbZeroZiti;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.zhuxiao)
    LinearLayout zhuxiao;


    /**
     * Holds the local path of a newly chosen logo, limited to one by the selector's count(1). An
     * empty list makes showPhotoDialog offer take/choose instead of preview/delete, and makes
     * requestOpen send no file.
     */
    List<String> myPhotopath = new ArrayList<>();
    private ImageCaptureManager captureManager;
    private Data dataInfo;

    private List<Childrens> sysChildrenses = new ArrayList<>();
    private OptionsPickerView pvSystemOption;
    private OptionsPickerView pvOptionTwo;
    private ArrayList<String> sysOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> sysOptions3Items = new ArrayList<>();
    private ArrayList<String> options1ItemTwo = new ArrayList<>();
    private ArrayList<String> options1ItemThree = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private OptionsPickerView pvOptionThree;
    private String yuyue_day;
    /**
     * These string fields start null, are filled from the server response, and are sent back by
     * requestOpen. online_pay and is_daofu hold "1" or "0", and the pay-type picker rewrites them
     * as a pair.
     */
    private String sys_cate_id;
    private String online_pay;
    private String is_daofu;
    private String pei_type;
    private String open_daofu;
    private List<PeiTime> peiTimes = new ArrayList<>();

    /**
     * Mirrors tbZiti and is read by the tbZeroZiti listener to decide whether that toggle may turn
     * on.
     */
    private boolean isZiti = false;

    private boolean isZeroZiti = false;
    /**
     * Lets the cancel-account callback reach a Context through a null check when it stops push.
     */
    private WeakReference<Context> contextWeakReference;
    private String registrationID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_info);
        ButterKnife.bind(this);
        initData();
    }

    private List<Item> sysCates = new ArrayList<>();

    private void initData() {

        // Keeps the soft keyboard hidden when the screen opens, even though the first field is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.基本资料);

        //系统选择
        pvSystemOption = new OptionsPickerView<String>(this);
        pvSystemOption.setCancelable(true);


        //配送方式对应的支持的付款方式
        pvOptionTwo = new OptionsPickerView<String>(this);
        pvOptionTwo.setCancelable(true);

        // Maps the picked index to the online_pay/is_daofu pair: index 0 sets both to "1", index 1
        // sets online only, and index 2 sets is_daofu only. The label comes from options1ItemTwo
        // at the same index, so that list's order must match this switch. Before the response
        // arrives, pei_type is null, so only the label changes.
        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvPayType.setText(options1ItemTwo.get(options1));
                if (TextUtils.isEmpty(pei_type)) {
                    return;
                }
                // This test matches the one that builds the three-label list in requestWaimaiInfo,
                // so options1 here is 0 to 2.
                if (pei_type.equals("0") || pei_type.equals("1") || "1".equals(open_daofu)) {
                    switch (options1) {
                        case 0:
                            online_pay = "1";
                            is_daofu = "1";
                            break;
                        case 1:
                            online_pay = "1";
                            is_daofu = "0";
                            break;
                        case 2:
                            online_pay = "0";
                            is_daofu = "1";
                            break;
                    }
                } else {
                    // For any other pei_type without open_daofu "1", only the online-only label is
                    // offered, so the choice is stored as online-only.
                    online_pay = "1";
                    is_daofu = "0";
                }
            }
        });
        // options1ItemTwo is still empty at this point; requestWaimaiInfo later clears and refills
        // this same list object.
        pvOptionTwo.setPicker(options1ItemTwo);
        pvOptionTwo.setCyclic(false, false, false);


        // Builds eight entries with the same index in both lists. days holds "0" to "7", the value
        // sent as yuyue_day, and options1ItemThree holds the labels. Index 0 gets its own string;
        // for example, i = 3 gives days "3" and a label of "3" followed by the day-unit string.
        for (int i = 0; i <= 7; i++) {
            days.add(i + "");
            if (i == 0) {
                options1ItemThree.add(getString(R.string.不接受预订));
            } else {
                options1ItemThree.add(i + getString(R.string.天));
            }
        }

        //预订时间选择
        pvOptionThree = new OptionsPickerView<String>(this);
        pvOptionThree.setCancelable(true);
        pvOptionThree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // For example, picking index 2 shows the third label and stores yuyue_day as "2".
                tvOrderTime.setText(options1ItemThree.get(options1));
                yuyue_day = days.get(options1);
            }
        });
        pvOptionThree.setPicker(options1ItemThree);
        pvOptionThree.setCyclic(false, false, false);


        captureManager = new ImageCaptureManager(this);
        // Menu type 1 (take or choose) is used while no local logo path exists, and type 2
        // (preview or delete) once one does. "logo" is the only key showPhotoDialog acts on.
        ivShopTag.setOnClickListener(v -> showPhotoDialog(myPhotopath.isEmpty() ? 1 : 2, "logo"));

        tbZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning tbZiti off also unchecks tbZeroZiti, so zero_ziti is never left on
                // without ziti.
                isZiti = isChecked;
                if (!isChecked) {
                    tbZeroZiti.setChecked(false);
                }
            }
        });

        tbZeroZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning this toggle on while isZiti is false reverts it and shows a toast. The
                // setChecked(false) call re-enters this listener with isChecked false, which takes
                // the else branch and stores false.
                if (isChecked && !isZiti) {
                    buttonView.setChecked(false);
                    ToastUtil.show(ShopBasicInfoActivity.this, "请先开启自提");
                } else {
                    isZeroZiti = isChecked;
                }
            }
        });

        // Sends an empty JSON body; the response fills the form.
        requestWaimaiInfo("biz/shop/shop/index");

        // Kept for the cancel-account request, which sends it as register_id.
        registrationID = JPushInterface.getRegistrationID(this);
        contextWeakReference = new WeakReference<Context>(this);
    }

    @OnClick({com.kuaidian.waimaibiz.R.id.title_back, R.id.bt_commit, R.id.ll_pay_type, R.id.ll_send_time, R.id.ll_order_time, R.id.zhuxiao})
    public void onClick(View v) {
        // The intent is used only by the ll_send_time branch.
        Intent intent = new Intent();
        switch (v.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_commit:
                String shopName = tvShopName.getText().toString().trim();
                String serviceMobile = tvServiceMobile.getText().toString().trim();
                String declare = etDeclare.getText().toString().trim();
                // The toggles are read from their current checked state, not from isZiti and
                // isZeroZiti.
                String ziti = tbZiti.isChecked() ? "1" : "0";
                String zeroZiti = tbZeroZiti.isChecked() ? "1" : "0";
                // The shop name, the mobile number, sys_cate_id, online_pay and yuyue_day are
                // required, while the declaration may be empty. The last three stay null until the
                // server response arrives, so a commit before loading shows the incomplete-info
                // toast.
                if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(serviceMobile) || TextUtils.isEmpty(sys_cate_id) || TextUtils.isEmpty(online_pay) || TextUtils.isEmpty(yuyue_day)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }

                requestOpen("biz/shop/shop/edit", shopName, serviceMobile, declare, ziti, zeroZiti);
                break;

            case R.id.ll_pay_type:
                pvOptionTwo.show();
                break;
            case R.id.ll_send_time:
                intent.setClass(this, SetSendTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_TIME);
                break;
            case R.id.ll_order_time:
                pvOptionThree.show();
                break;
            case R.id.zhuxiao:
                // The positive button shows the progress dialog and calls requestDataZhuxiao,
                // which dismisses it in both callbacks. The negative button does nothing beyond
                // closing the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否注销(谨慎选择)");
                builder.setMessage("注销后账号关联的所有信息都将被注销无法自动找回，无法使用现有账号登录等。请谨慎选择！！！");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialogUtil.showProgressDialog(ShopBasicInfoActivity.this);
                        requestDataZhuxiao();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

                break;
        }
    }

    /**
     * Sends the shop id and mobile number read from Hawk, together with the push registration id.
     * On success it shows a toast, stops push if the Context is still reachable, and goes to
     * login. On failure it only shows a toast. Both callbacks dismiss the progress dialog that the
     * confirm button opened.
     */
    private void requestDataZhuxiao() {
        JSONObject object = new JSONObject();
        String shopId = Hawk.get("newnewshopid");
        String mobile = Hawk.get("newnewmobile");
        try {
            object.put("shop_id", shopId);
            object.put("mobile", mobile);
            object.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/shop/shop/cancelAccount", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(ShopBasicInfoActivity.this, "注销成功");
                if (contextWeakReference.get() != null) {
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(ShopBasicInfoActivity.this);
                ProgressDialogUtil.dismiss();
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ShopBasicInfoActivity.this, "注销失败");
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void requestWaimaiInfo(String api) {

        JSONObject object = new JSONObject();
        String str = object.toString();
        // Both callbacks dismiss this dialog; a failure leaves the form as laid out, with its
        // fields still null.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                dataInfo = response.data;
                Hawk.put("tmpl_type", dataInfo.tmpl_type);

                tvShopName.setText(dataInfo.title);

                pei_type = dataInfo.pei_type;
                open_daofu = dataInfo.open_daofu;
                // The list is rebuilt on every load. When pei_type is "0" or "1", the shown label
                // follows the stored pair, and a pair matching no case, such as both "0", leaves
                // tvPayType unchanged. For any other pei_type the first label is shown whatever
                // the stored pair is: the all-supported label when open_daofu is "1", otherwise
                // the online-only label.
                options1ItemTwo.clear();
                if ("0".equals(pei_type) || "1".equals(pei_type)) {
                    options1ItemTwo.add(getString(R.string.全部支持));
                    options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    options1ItemTwo.add(getString(R.string.仅支持货到付款));
                    if ("1".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(0));
                    } else if ("1".equals(dataInfo.online_pay) && "0".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(1));
                    } else if ("0".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(2));
                    }
                } else {
                    if ("1".equals(open_daofu)) {
                        options1ItemTwo.add(getString(R.string.全部支持));
                        options1ItemTwo.add(getString(R.string.仅支持在线支付));
                        options1ItemTwo.add(getString(R.string.仅支持货到付款));

                    } else {
                        options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    }
                    tvPayType.setText(options1ItemTwo.get(0));
                }


                Utils.setImg(MyApplication.context, ivShopTag, "" + dataInfo.logo);
                tvServiceMobile.setText(dataInfo.phone);
                tvSystemName.setText(dataInfo.cate_str);
                sys_cate_id = dataInfo.cate_id;

                tvShopAddress.setText(dataInfo.addr);

                // yuyue_day is used as an index into options1ItemTwo's sibling list
                // options1ItemThree, so it must be "0" to "7"; for example, "3" selects the fourth
                // label. The field is assigned even when empty, and commit then asks for
                // completion until a day is picked.
                if (!TextUtils.isEmpty(dataInfo.yuyue_day)) {
                    tvOrderTime.setText(options1ItemThree.get(Integer.parseInt(dataInfo.yuyue_day)));
                }
                yuyue_day = dataInfo.yuyue_day;
                online_pay = dataInfo.online_pay;
                is_daofu = dataInfo.is_daofu;
                // isZiti is assigned before either toggle is set, so the tbZeroZiti listener sees
                // the loaded value. If zero_ziti is "1" while is_ziti is not, that listener
                // reverts tbZeroZiti and shows its toast.
                if ("1".equals(dataInfo.is_ziti)) {
                    isZiti = true;
                } else {
                    isZiti = false;
                }
                tbZiti.setChecked(isZiti);
                if ("1".equals(dataInfo.zero_ziti)) {
                    isZeroZiti = true;
                } else {
                    isZeroZiti = false;
                }
                tbZeroZiti.setChecked(isZeroZiti);

                // Each entry is prefixed with a comma and substring(1) drops the first one. For
                // example, two entries 8:00-10:00 and 17:00-19:00 give "8:00-10:00,17:00-19:00". A
                // null or empty list leaves the label unchanged.
                peiTimes = dataInfo.yy_peitime;
                String sendTime = "";
                if (peiTimes != null) {
                    for (int i = 0; i < peiTimes.size(); i++) {
                        PeiTime time = peiTimes.get(i);
                        sendTime += "," + time.stime + "-" + time.ltime;
                    }
                    if (!TextUtils.isEmpty(sendTime)) {
                        tvSendTime.setText(sendTime.substring(1));
                    }
                }
                etDeclare.setText(dataInfo.delcare);


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Type 1 lists take and choose, and any other type lists preview and delete. The sheet reports
     * the position in the order the items were added.
     */
    public void showPhotoDialog(final int type, final String picKey) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }

        //底部显示，条目按添加顺序从上到下排列，第一个添加的条目 index 为 0
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {

            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(picKey)) {
                                try {
                                    // dispatchTakePictureIntent can throw IOException, in which
                                    // case nothing is started. captureManager keeps the target
                                    // path for onActivityResult to read back.
                                    Intent intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 1:
                            if ("logo".equals(picKey)) {
                                // The selector is limited to one image and returns its result
                                // under "select_result".
                                MultiImageSelector.create().multi().count(1).start(ShopBasicInfoActivity.this, REQUEST_IMAGE);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(picKey)) {
                                Intent singleintent = new Intent(ShopBasicInfoActivity.this, LookLocalImageActivity.class);
                                Bundle mBundle = new Bundle();
                                // myPhotopath is always an ArrayList here, either from its
                                // initializer or from getStringArrayListExtra. "page" is this
                                // branch's position, 0, so the first image opens.
                                mBundle.putStringArrayList("pics", (ArrayList<String>) myPhotopath);
                                singleintent.putExtras(mBundle);
                                singleintent.putExtra("page", position);
                                startActivity(singleintent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1:
                            if ("logo".equals(picKey)) {
                                // Deleting restores the placeholder image and empties the list, so
                                // commit sends no logo and the next tap offers take or choose.
                                Utils.setLocalImg(ShopBasicInfoActivity.this, ivShopTag, R.mipmap.ic_shop_add);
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
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // A camera result replaces any earlier path with the captured one.
            myPhotopath.clear();
            String currentPath = captureManager.getCurrentPhotoPath();
            myPhotopath.add(currentPath);
            Glide.with(this).load(new File(currentPath)).into(ivShopTag);
        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            myPhotopath = data.getStringArrayListExtra("select_result");
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivShopTag);
            }
        }

        // The same comma joining as in requestWaimaiInfo is applied to the list returned by
        // SetSendTimeActivity, and that list becomes the one passed on the next visit.
        if (requestCode == REQUEST_TIME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                peiTimes = (List<PeiTime>) data.getSerializableExtra("pei_times");
                if (peiTimes != null) {
                    String sendTime = "";
                    for (int i = 0; i < peiTimes.size(); i++) {
                        PeiTime time = peiTimes.get(i);
                        sendTime += "," + time.stime + "-" + time.ltime;
                    }
                    if (!TextUtils.isEmpty(sendTime)) {
                        tvSendTime.setText(sendTime.substring(1));
                    }
                }
            }

        }
    }

    /**
     * 提交申请
     */
    public void requestOpen(String api, String title, String phone, String declare, String isZiti, String isZeroZiti) {

        // The text fields travel as a JSON string and the logo as a multipart part in params;
        // requestFileData sends both.
        cn.finalteam.okhttpfinal.RequestParams params = new cn.finalteam.okhttpfinal.RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("phone", phone);
            object.put("cate_id", sys_cate_id);
            object.put("online_pay", online_pay);
            object.put("is_daofu", is_daofu);
            object.put("yuyue_day", yuyue_day);
            object.put("delcare", declare);
            object.put("is_ziti", isZiti);
            object.put("zero_ziti", isZeroZiti);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        Log.e("str", str);
        // A logo part is added only when a new local image was chosen; otherwise the server keeps
        // its current logo data untouched by this request.
        if (myPhotopath.size() != 0) {
            String picPath = myPhotopath.get(0);
            // The picked or captured file is compressed into a copy in the cache directory, and
            // the copy is uploaded.
            String uploadPath = new File(getCacheDir(), "logo_upload.jpg").getPath();
            Utils.compressPicture(picPath, uploadPath);
            params.addFormDataPart("logo", new File(uploadPath));
        }

        // On success the screen posts RefreshEvent("shop") on EventBus so subscribers can reload,
        // shows a toast, and closes. On failure it only dismisses the dialog, leaving the user's
        // edits on screen.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(api, params, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                EventBus.getDefault().post(new RefreshEvent("shop"));
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ShopBasicInfoActivity.this, R.string.保存成功);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


}
