/*
 * Shows a shop dashboard with today's turnover and order count, the open or closed status, a
 * dine-in entry and a set of shortcut icons. It fetches "biz/shop/shop/info" when the activity is
 * created, when the fragment becomes visible again, on pull-to-refresh, and when a RefreshEvent
 * with message "new_yingyezt" arrives. The last successful response is kept in `data`. The share
 * popup reads `data` to fill its texts and code image, then renders part of its layout to a
 * bitmap, which it saves to the gallery or sends through a share chooser. Clicks on the views
 * bound in onCreateView arrive at onViewClicked. That method either starts an activity directly or
 * sets a "url" extra for IdentifyWebViewActivity.
 */
package com.dorronor.shbbiz.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.bumptech.glide.Glide;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.EvalueManagerActivity;
import com.dorronor.shbbiz.activity.GoodsManagerActivity;
import com.dorronor.shbbiz.activity.IdentifyWebViewActivity;
import com.dorronor.shbbiz.activity.NewYingyeActivity;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ShopManagerFragment extends BaseFragment {

    private static String TAG = "ASDASD";

    TextView tvTurnover;
    TextView tvOrderCount;
    ImageView ivWaimai;
    ImageView ivActivity;
    ImageView ivEvaluation;
    ImageView ivDelivery;
    ImageView ivDuizhang;
    SmartRefreshLayout srlRefresh;
    ImageView iv_daren;
    ImageView iv_peisong;
    /**
     * Stays null until the first successful fetch; the shopshare click checks it before building
     * the popup, which reads it without checks.
     */
    private Data data;
    ImageView yingyeicon;
    TextView yingyestatus;
    LinearLayout yingye;
    TextView shopshare;
    TextView tvTangshi;
    /**
     * Overwritten on every save or share tap with a fresh capture of the popup's content.
     */
    private Bitmap shareBitmap;
    private PopupWindow mPopWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_shop_manager_layout, null);
        // Must run before the srlRefresh calls below, because the binder is what assigns
        // `srlRefresh` and the other fields.
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; EventBus requires the
        // @Subscribe method below, or it throws here.
        EventBus.getDefault().register(this);
        srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled; this screen has no paged content, so there is no
        // load-more.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setEnableRefresh(true);
        // Each pull re-fetches the shop info, and both request callbacks call finishRefresh so the
        // header does not stay spinning.
        srlRefresh.setOnRefreshListener(refreshLayout -> request("biz/shop/shop/info"));
        // tv_tangshi is not part of the bound fields, so it is looked up by hand here, before
        // request can set its visibility.
        tvTangshi = view.findViewById(R.id.tv_tangshi);
        // Opens the goods screen with `true`, while the iv_waimai shortcut opens the same screen
        // with `false`.
        tvTangshi.setOnClickListener(v -> startActivity(GoodsManagerActivity.buildIntent(getContext(), true)));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        request("biz/shop/shop/info");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when a hidden fragment is shown again. The srlRefresh null check skips calls
        // that arrive before onCreateView has bound the views.
        if (!hidden) {
            if (srlRefresh != null) {
                request("biz/shop/shop/info");
            }

        }
    }

    /**
     * Posts an empty JSON object to `url`. The callbacks write straight into the bound views, so
     * they expect the view to still exist when the response comes back.
     */
    public void request(String url) {
        HttpRequestUtil.httpRequest(url, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Replaces the cached response on every success, so the share popup always uses
                // the latest shop info.
                data = bizResponse.data;
                srlRefresh.finishRefresh();
                tvOrderCount.setText(data.today_order);
                tvTurnover.setText(data.today_amount);
                // `equals` is called on yy_status itself, so a response must include it. The value
                // "1" selects one icon and text pair, and any other value selects the other pair.
                if (data.yy_status.equals("1")) {
                    yingyeicon.setImageResource(R.mipmap.newty);
                    yingyestatus.setText("当前营业中");
                } else {
                    yingyeicon.setImageResource(R.mipmap.newty1);
                    yingyestatus.setText("闭店中");
                }
                // The check starts from the literal "1", so a null have_dinein hides the dine-in
                // entry just as any other value does.
                if ("1".equals(data.have_dinein)) {
                    tvTangshi.setVisibility(View.VISIBLE);
                } else {
                    tvTangshi.setVisibility(View.GONE);
                }
                // Overwrites the in-memory value under "tangShiInstructionLink" with the latest
                // dine_intro_link on every successful fetch.
                ValueStoreUtil.getInstance().putValueInMemory("tangShiInstructionLink", data.dine_intro_link);
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure only the refresh header is stopped, and the views keep whatever the
                // last success showed.
                srlRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so a RefreshEvent cannot reach request once
        // the bound views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Events with any other message are ignored, and getmMsg() must not return null here.
        if (refreshEvent.getmMsg().equals("new_yingyezt")) {
            request("biz/shop/shop/info");
        }
    }

    /**
     * Builds and shows the share popup from `data`; the only caller runs it after checking that
     * `data` is non-null.
     */
    private void initShareShop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuplayout_share, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout savelinear = (LinearLayout) view.findViewById(R.id.savelinear);
        ImageView closeshop = (ImageView) view.findViewById(R.id.closeshop);
        TextView savephote = (TextView) view.findViewById(R.id.savephote);
        TextView shareimg = (TextView) view.findViewById(R.id.shareimg);
        TextView shopname = (TextView) view.findViewById(R.id.shopname);
        shopname.setText(data.shop_title);
        TextView qisong = (TextView) view.findViewById(R.id.qisong);
        qisong.setText(data.bg_texts.minPrice);
        TextView peisongtext = (TextView) view.findViewById(R.id.peisongtext);
        peisongtext.setText(data.bg_texts.freight);
        TextView manjian = view.findViewById(R.id.manjian);
        // An empty promotion list leaves the text blank; otherwise only the first entry is shown,
        // e.g. a list of 3 shows item 0.
        if (data.bg_texts.bgHuodongs.size() == 0) {
            manjian.setText("");
        } else {
            manjian.setText(data.bg_texts.bgHuodongs.get(0));
        }

        TextView ziti = (TextView) view.findViewById(R.id.ziti);
        ImageView sharecode = (ImageView) view.findViewById(R.id.sharecode);
        // Glide loads shareImg asynchronously and ties the load to this fragment's lifecycle.
        Glide.with(this).load(data.shareImg).into(sharecode);
        //保存图片
        savephote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures savelinear as it is drawn at tap time, so anything Glide has not
                // finished loading is missing from the image.
                shareBitmap = getBitmapFromView(savelinear);
                // Only API level exactly 29 writes through a content-resolver insert; every other
                // level, including those above 29, uses insertImage.
                if (android.os.Build.VERSION.SDK_INT == 29) {

                    // Inserting empty ContentValues creates a new row in the external images
                    // collection and returns its Uri, which the bitmap is then written into.
                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    try {
                        OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri, "rw");
                        // Writes JPEG at quality 100; if compress returns false, the failure toast
                        // is shown instead.
                        if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {

                            if (!TextUtils.isEmpty(String.valueOf(uri))) {
                                // The broadcast announces the new picture at `uri` to any
                                // receivers of that action.
                                getActivity().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
                                ToastUtil.show(getActivity(), R.string.保存成功);
                            }

                        } else {
                            ToastUtil.show(getActivity(), "保存失败");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {

                    // insertImage returns the new item's URI as a string, or null on failure, in
                    // which case nothing is shown.
                    String uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap, "shareImg", "share");
                    if (!TextUtils.isEmpty(uri)) {
                        getActivity().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", Uri.parse(uri)));
                        ToastUtil.show(getActivity(), R.string.保存成功);
                    }
                }
            }
        });

        shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareBitmap = getBitmapFromView(savelinear);
                if (android.os.Build.VERSION.SDK_INT == 29) {

                    Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    try {
                        OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri, "rw");
                        if (shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                            // The image is shared as an ACTION_SEND stream of type image/jpeg, and
                            // the chooser lets the user pick the receiving app.
                            Intent share_intent = new Intent();
                            share_intent.setAction(Intent.ACTION_SEND);
                            share_intent.setType("image/jpeg");
                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(share_intent, "分享"));
                        } else {
                            ToastUtil.show(getActivity(), "分享失败");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {

                    String uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap, "shareImg", "share");
                    // A null or empty URI means the insert failed, so sharing stops after a
                    // failure toast.
                    if (TextUtils.isEmpty(uri)) {
                        ToastUtil.show(getActivity(), "分享失败");
                        return;
                    }
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);
                    share_intent.setType("image/jpeg");
                    Uri uri1 = Uri.parse(uri);
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri1);
                    startActivity(Intent.createChooser(share_intent, "分享"));
                }
            }
        });
        //关闭弹窗
        closeshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the listener set in setBackgroundAlpha; the alpha reset
                // below restores full opacity either way.
                mPopWindow.dismiss();
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });


        // Must follow creation of mPopWindow, because setBackgroundAlpha attaches its dismiss
        // listener to it.
        setBackgroundAlpha(0.5f);
        //外部是否可以点击
        mPopWindow.setOutsideTouchable(false);
        //是否获取焦点
        mPopWindow.setFocusable(true);
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Creates DCIM/Camera under external storage when it is missing; the result of mkdirs is not
     * checked.
     */
    public static void fixMediaDir() {
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard != null) {
            File mediaDir = new File(sdcard, "DCIM/Camera");
            if (!mediaDir.exists()) {
                mediaDir.mkdirs();
            }
        }
    }


    /**
     * Sets both alpha and dimAmount to `bgAlpha`. At exactly 1 the dim flag is cleared, and at any
     * other value it is added. For example, 0.5f gives a half-transparent window dimmed by half.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        lp.dimAmount = bgAlpha;
        if (bgAlpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }
        getActivity().getWindow().setAttributes(lp);
        // On dismiss only alpha returns to 1; dimAmount and FLAG_DIM_BEHIND keep the values set
        // above.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    private void saveImage29(Bitmap bitmap) {

    }

    /**
     * Draws `view` into a new ARGB_8888 bitmap of its current size, so it must already be laid
     * out, since createBitmap throws on a zero width or height. A 300×400 view takes 480,000
     * bytes.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    public void onViewClicked(View view) {
        // The intent is built up front. Cases that only add a "url" extra rely on the check at the
        // end to start it.
        Intent intent = new Intent(getContext(), IdentifyWebViewActivity.class);
        switch (view.getId()) {
            case R.id.iv_waimai:
                // Cases that start their own activity add no "url", so the final check does not
                // also open the web view.
                startActivity(GoodsManagerActivity.buildIntent(getContext(), false));
                break;
            case R.id.iv_activity:
                intent.putExtra("url", Api.ACTIVITYCENTER);
                break;
            case R.id.iv_evaluation:
                startActivity(new Intent(getContext(), EvalueManagerActivity.class));
                break;
            case R.id.iv_delivery:
                intent.putExtra("url", Api.DISTRIBUTIONCOOPERATION);
                break;
            case R.id.iv_duizhang:
                intent.putExtra("url", Api.RECONCILIATION);
                break;
            case R.id.iv_account:
                intent.putExtra("url", Api.RECONCILIATIONCARD);
                break;
            case R.id.iv_daren:
                // The shop id comes from Hawk storage under "shop_id_lzd"; if it is absent, the
                // string concatenation inserts "null".
                String shopId = Hawk.get("shop_id_lzd");
                String token = Api.TOKEN;
                Log.e("url", "https://shop.example/talentshop/#/pages/white/square-daihuo/square-daihuo?shop_id=" + shopId + "&platform=android");
                // The target address carries the shop id, the current Api.TOKEN and the platform
                // as query parameters.
                intent.putExtra("url", "https://shop.example/talentshop/#/pages/white/square-daihuo/square-daihuo?shop_id=" + shopId + "&token=" + token + "&platform=android");
                break;
            case R.id.iv_peisong:
                intent.putExtra("url", "https://shop.example/wmbiz/webview/bills/bills/peisong_list.html");
                break;
            case R.id.yingye:
                startActivity(new Intent(getContext(), NewYingyeActivity.class));
                break;
            case R.id.shopshare:
                // Before the first successful fetch `data` is null, so taps on shopshare do
                // nothing.
                if (data != null) {
                    initShareShop();
                }
                break;

        }
        // Only the cases that set a "url" extra open IdentifyWebViewActivity; any other id falls
        // through without starting it.
        if (intent.hasExtra("url")) {
            startActivity(intent);

        }
    }
}
