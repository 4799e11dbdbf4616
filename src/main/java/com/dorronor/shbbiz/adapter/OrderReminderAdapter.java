/*
 * Adapts a list of order items for a ListView. Each row shows an order's contact, address,
 * products grouped by basket, fees, discounts, payment type and a reply-to-reminder button.
 * getView reuses rows through a tagged ViewHolder and resets each part of the row it writes. It
 * keeps per-order collapse state in a map keyed by order ID. Button clicks are reported through
 * OnChangeListener with the row position. The address icon asks for location permissions before
 * opening a map screen, chosen by the app's map setting.
 */
package com.dorronor.shbbiz.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.ShopMapActivity;
import com.dorronor.shbbiz.activity.ShopMapActivityGMS;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.utils.JudgeOrderStatus;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderReminderAdapter extends BaseAdapter {

    /**
     * This field is read at click time, not when the row is built, so a listener set after the
     * rows exist still receives clicks.
     */
    OnChangeListener changeListener;

    /**
     * setDatas replaces this with the caller's own list, so later edits to that list show up here.
     * The caller must call notifyDataSetChanged after setDatas or appendDatas, since neither
     * method calls it.
     */
    protected List<Item> datas = new ArrayList<Item>();

    /**
     * Basket tag colours are taken from this array in turn. Each entry must be a string
     * Color.parseColor accepts, and the array must not be empty, because getView takes an index
     * modulo its length.
     */
    private final String[] colorList;

    private Context context;
    private int type;
    private LayoutInflater mInflater;

    private final NumberFormatUtils nf;

    /**
     * Maps an order ID to true when that order's product section is collapsed. A missing key or
     * false means expanded. Because the key is the order ID rather than the position, the state
     * follows an order when the list is reloaded or reordered.
     */
    HashMap<String, Boolean> selected = new HashMap<String, Boolean>();

    /**
     * These are the two location permissions requested together before opening the map. onGranted
     * only opens the map when both are granted.
     */
    public String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
            ,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The type argument is only passed on to JudgeOrderStatus.results, which chooses the button
     * state for each row.
     */
    public OrderReminderAdapter(Context context, int type) {
        super();
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);

    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the Item. Callers that need the order read it from
        // getDatas().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * An empty page shows a "no more data" toast and leaves the list unchanged. A non-empty page
     * is appended to the current list in place.
     */
    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without a parent, and its holder is stored as the tag. A recycled
        // row gets its holder back from the tag, so every view set below must be reset for each
        // position.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.adapter_order_reminder,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Item item = datas.get(position);
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        // Prefixes the day number with "#", so a day_num of 12 shows "#12".
        holder.tvDayNum.setText("#" + item.day_num);
        holder.tvContact.setText(item.contact);
        // When is_new is empty, the new-user label is not touched and keeps the visibility the
        // reused row last had. "0" hides it and any other value shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        }
        // If house is set but addr is empty, only the house is shown.
        if (TextUtils.isEmpty(item.house)) {
            // With house empty, addr is shown alone. With both set, they are joined with no
            // separator, so "Main St" and "5F" become "Main St5F".
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            holder.tvAddr.setText(item.addr + item.house);
        } else {
            holder.tvAddr.setText(item.house);
        }
        holder.tvDistance.setText(item.juli);

        holder.tvSendTime.setText(item.pei_time_label);

        // A true value collapses the product info and shows the "展开" label. A missing key or false
        // shows it expanded with "收起".
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }

        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click on an order has no entry yet and stores true, which collapses
                // it. Later clicks flip the stored value. notifyDataSetChanged then redraws every
                // visible row from the map.
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });


        // Product rows from a previous use of this row are removed before the current order's
        // baskets are added.
        holder.llProduct.removeAllViews();
        List<BasketInfo> basketList = item.products;
        for (int i = 0; i < basketList.size(); i++) {
            // With three colours, baskets 0, 1, 2 and 3 use colours 0, 1, 2 and 0.
            int colorIndex = i % colorList.length;
            BasketInfo productData = basketList.get(i);
            View viewBasket = getBasketView(Color.parseColor(colorList[colorIndex]), productData.getBasket_title(), holder.llProduct);
            // A basket header is added only when the order has more than one basket. For a single
            // basket only its products are listed.
            if (basketList.size() > 1) {
                holder.llProduct.addView(viewBasket);
            }
            List<ProductInfo> productInfos = productData.getProduct();
            for (int j = 0; j < productInfos.size(); j++) {
                ProductInfo productInfo = productInfos.get(j);
                View productView = getProductView(productInfo, holder.llProduct);
                holder.llProduct.addView(productView);
            }
        }
        String orderTimes = "";
        if (!TextUtils.isEmpty(item.count_order)) {
            // The order count is formatted into the 第次下单f string resource. An empty count leaves
            // the text blank, clearing any value from a reused row.
            orderTimes = context.getString(R.string.第次下单f, item.count_order);
        }
        holder.tvOrderTimes.setText(orderTimes);
        // Double.parseDouble throws NumberFormatException for non-numeric text. A value of "0" or
        // "0.00" hides the whole package-price line.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }
        // The delivery fee follows the same rule: it is shown only when the freight parses to a
        // value above zero.
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }
        initDiscountInfo(item.youhui, holder);
        holder.tvIncome.setText(nf.format(item.amount));
        holder.tvOrderNum.setText(item.order_id);
        String dateline = Utils
                .convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(dateline);

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.dialPhone receives a confirmation message along with the customer's mobile
                // number.
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both location permissions are requested on each tap. The result comes back later
                // through the callback below, not at this call.
                XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // When all requested permissions are granted, the map screen is chosen by
                        // comparing MyApplication.MAP with Api.GAODE or Api.GOOGLE. The order's
                        // lat and lng go along as extras under those names.
                        if (all) {
                            Intent intent = new Intent();
                            if (MyApplication.MAP.equals(Api.GAODE)) {
                                intent = new Intent(context, ShopMapActivity.class);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                            } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                                intent = new Intent(context, ShopMapActivityGMS.class);
                                intent.putExtra("lat", item.lat);
                                intent.putExtra("lng", item.lng);
                            }
                            context.startActivity(intent);
                        } else {
                            // This branch handles a partial grant: a toast is shown and no map is
                            // opened.
                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        // When never is true, the permission was denied permanently. The user is
                        // sent to the app's permission settings, since asking again would not show
                        // a dialog.
                        if (never) {
                            ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            ToastUtils.showToast("获取定位权限失败！");
                        }
                    }
                });
            }
        });

        if (TextUtils.isEmpty(item.intro)) {
            // An order without an intro shows the 无 string instead of leaving the previous row's
            // note.
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        // Status codes returned by JudgeOrderStatus for reminder orders
        holder.tvCancel.setVisibility(View.VISIBLE);
        holder.tvReceive.setVisibility(View.VISIBLE);
        // Both buttons are made visible before this switch, so a row reused after code 116 hid
        // them shows them again. The default case changes nothing more, so text, background and
        // listener stay as the reused row left them.
        switch (JudgeOrderStatus.results(type, item)) {
            case 116:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);

                break;
            case 117:
                // The listener captures this row's position, and the change call reports the
                // action as "reminder" with that position.
                holder.tvReceive.setText("回复催单");
                holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
                // The click listener is set here and cleared in case 118, so a recycled row does
                // not keep the previous row's listener.
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (changeListener != null) {
                            changeListener.change("reminder", position);
                        }
                    }
                });
                break;
            case 118:
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText("已回复");
                holder.tvReceive.setOnClickListener(null);
                break;
            default:
                break;
        }

        // Only "1" counts as online payment. Any other value, including null, shows 货到付款 and the
        // 用户需支付m text.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText("");
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }

        // The ivDaiShou icon needs both pei_type "1" and online_pay exactly "0". An online_pay of
        // "2" shows 货到付款 but keeps the icon hidden.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 初始化优惠信息
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {
        // Old discount rows are cleared first because the row may be reused. A null or empty list
        // leaves the section empty.
        holder.llYouhui.removeAllViews();
        if (youhui != null && youhui.size() != 0) {
            for (DiscountInfoBean discountInfoBean : youhui) {
                View discountView = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
                TextView tvDiscountName = (TextView) discountView.findViewById(R.id.tv_discount_name);
                TextView tvDiscountPrice = (TextView) discountView.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);
                tvDiscountName.setText(discountInfoBean.getTitle());
                // Each discount amount is parsed, formatted and prefixed with a minus sign.
                tvDiscountPrice.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()))));
                holder.llYouhui.addView(discountView);
            }
        }
    }

    /**
     * 返回对应的款式 view
     */
    private View getProductView(ProductInfo data, ViewGroup viewGroup) {
        // The row is inflated against the parent without attaching it, so it gets the parent's
        // layout params. The caller adds it.
        LinearLayout layout = (LinearLayout) mInflater.inflate(
                R.layout.adapter_product, viewGroup, false);
        TextView tvSelectedClassify = (TextView) layout.findViewById(R.id.tv_selected_classify);
        TextView tvProductNum = (TextView) layout.findViewById(R.id.tv_product_num);
        TextView tvProductPrice = (TextView) layout.findViewById(R.id.tv_product_price);

        tvSelectedClassify.setText(data.product_name);
        tvProductNum.setText(String.format("x%s", data.product_number));
        // The line total is unit price times quantity, so a price of "12.5" with quantity "3"
        // shows the formatted value of 37.5.
        double productPrice = Utils.parseDouble(data.product_price) * Utils.parseInt(data.product_number);
        tvProductPrice.setText(nf.format(productPrice));
        return layout;
    }

    /**
     * Builds one basket header: a strip coloured with bgColor and the basket title. The caller
     * decides whether to add it.
     */
    private View getBasketView(int bgColor, String text, ViewGroup viewGroup) {
        View viewBasket = mInflater.inflate(R.layout.item_basket_layout, viewGroup, false);
        View vTag = viewBasket.findViewById(R.id.v_tag);
        TextView tvName = (TextView) viewBasket.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        vTag.setBackgroundColor(bgColor);
        tvName.setText(text);
        return viewBasket;
    }

    /**
     * Each field is assigned from the row layout by the matching binder when the constructor runs.
     * The binder writes these fields directly, so they must stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(com.kuaidian.waimaibiz.R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(com.kuaidian.waimaibiz.R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(com.kuaidian.waimaibiz.R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            // The Unbinder returned here is not kept, so the fields stay bound for as long as the
            // holder lives.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnChangeListener {
        /**
         * action names the event and position is the row index in datas at the time of binding.
         * This adapter sends only "reminder", from the code 117 button.
         */
        void change(String action, int position);
    }
}
