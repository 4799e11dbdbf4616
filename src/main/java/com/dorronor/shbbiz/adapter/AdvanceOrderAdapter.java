/*
 * Fills one list row for each order in datas: customer, address or pickup notice, product lines
 * grouped by basket, fees, discounts, income, order time and payment type. getView reuses a
 * recycled row through its ViewHolder, so most branches set text and visibility in both
 * directions, and container layouts are emptied before children are added. The collapse state of
 * each order lives in selected, keyed by order_id, and survives scrolling because rows re-read it
 * on each bind. The cancel and receive buttons report to the OnChangeListener as an action string
 * plus the row position. The call and map icons act directly, through Utils and a
 * location-permission request.
 */
package com.dorronor.shbbiz.adapter;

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

import androidx.core.content.ContextCompat;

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
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvanceOrderAdapter extends BaseAdapter {
    /**
     * 原始商品数据
     */
    protected List<Item> datas = new ArrayList<>();
    /**
     * Colour strings from R.array.color_list, cycled over the baskets of an order. Each entry must
     * be accepted by Color.parseColor.
     */
    private final String[] colorList;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * May be null; the cancel and receive clicks check it before calling.
     */
    OnChangeListener changeListener;
    /**
     * Maps order_id to a collapsed flag: true hides the product block, while false or a missing
     * entry shows it.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    /**
     * Starts at -1. Only 0 shows the receive button, as decided near the end of getView.
     */
    private int type = -1;
    private final NumberFormatUtils nf;

    public AdvanceOrderAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources().getStringArray(R.array.color_list);

    }

    /**
     * 权限
     */
    public String[] permission = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};



    /**
     * Changing type redraws all visible rows, because type decides which action buttons appear.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // Covers a null list passed to setDatas.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds a page of orders; an empty page only shows a toast. items must not be null. This method
     * does not call notifyDataSetChanged.
     */
    public void appendDatas(List<Item> items){
        if (items.size() == 0){
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        }else {
            datas.addAll(items);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    /**
     * Stores the given list reference itself, so later appendDatas calls add into the caller's
     * list.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when no recycled view is offered, and its holder is stored
        // as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_advance_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position comes from the list within 0..getCount()-1, so this lookup stays in range.
        final Item item = datas.get(position);

        viewHolder.tvContact.setText(item.contact);
        //是否是新用户
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                //老用户
                viewHolder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                //新用户
                viewHolder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvOrderStatusLabel.setText(item.order_status_label);
        //自己店内的编号
        viewHolder.tvDayNum.setText("#" + item.day_num);
        //货到付款显示待收
        if ("1".equals(item.pei_type)) {
            // The badge shows only when pei_type is "1" and online_pay is "0". Both comparisons
            // start from the literal, so null fields fall through to GONE.
            if ("0".equals(item.online_pay)) {
                viewHolder.ivDaiShou.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivDaiShou.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivDaiShou.setVisibility(View.GONE);
        }
        //送达时间
        viewHolder.tvSendTime.setText(item.pei_time_label);

        // A missing entry counts as expanded. The null check avoids unboxing a null Boolean.
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            viewHolder.llProductInfo.setVisibility(View.GONE);
            viewHolder.iv_extend.setSelected(true);
            viewHolder.tvExtendStatus.setText(R.string.展开);
        } else {
            viewHolder.llProductInfo.setVisibility(View.VISIBLE);
            viewHolder.iv_extend.setSelected(false);
            viewHolder.tvExtendStatus.setText(R.string.收起);
        }
        viewHolder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag. The first click on an order stores true (collapse), and later
                // clicks flip it: absent -> true -> false -> true. notifyDataSetChanged then
                // rebinds, and the check above applies the new state.
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });
        //展示商品
        viewHolder.llProduct.removeAllViews();
        List<BasketInfo> basketInfoList = item.products;
        // The colour index wraps around. For example, with three colours the fourth basket (i = 3)
        // uses colour 0.
        for (int i = 0; i < basketInfoList.size(); i++) {
            int colorIndex = i % colorList.length;
            int color = Color.parseColor(colorList[colorIndex]);
            BasketInfo basketInfo = basketInfoList.get(i);
            View basketView = getBasketView(color, basketInfo.getBasket_title(), viewHolder.llProduct);
            // A basket header is added only when there is more than one basket. A single basket
            // shows its products directly under llProduct.
            if (basketInfoList.size() > 1) {
                viewHolder.llProduct.addView(basketView);
            }
            List<ProductInfo> productInfoList = basketInfo.getProduct();
            for (int j = 0; j < productInfoList.size(); j++) {
                View productView = getProductView(productInfoList.get(j), viewHolder.llProduct);
                viewHolder.llProduct.addView(productView);
            }
        }

        //下单次数
        String countOrder = "";
        // count_order is passed as the format argument. Without a value the text is set to empty,
        // so a recycled row shows nothing.
        if (!TextUtils.isEmpty(item.count_order)) {
            countOrder = context.getString(R.string.第次下单f, item.count_order);
        }
        viewHolder.tvOrderTimes.setText(countOrder);
        //打包费
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            // This block appears only for a non-empty value above zero. A non-numeric string makes
            // Double.parseDouble throw NumberFormatException out of getView. The freight block
            // below follows the same rule.
            viewHolder.llPackagePrice.setVisibility(View.VISIBLE);
            viewHolder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            viewHolder.llPackagePrice.setVisibility(View.GONE);
        }
        //配送费
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            viewHolder.llSendAmount.setVisibility(View.VISIBLE);
            viewHolder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            viewHolder.llSendAmount.setVisibility(View.GONE);
        }
        // Runs on every bind, because initDiscountInfo first clears the discount lines of the
        // previous order.
        initDiscountInfo(item.youhui, viewHolder);
        //收入
        viewHolder.tvIncome.setText(nf.format(item.amount));
        //订单号
        viewHolder.tvOrderNum.setText(item.order_id);
        //下单时间
        String date = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(date);
        viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        viewHolder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Listeners are replaced on every bind, so each one captures the item bound to this row
        // right now.
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);


            }
        });
        viewHolder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(context)
                        .permission(permission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only when both location permissions were granted. A
                                // partial grant only shows a toast.
                                if (all) {
                                    Intent it = new Intent();
                                    // The map screen depends on MyApplication.MAP: Api.GAODE opens
                                    // ShopMapActivity and Api.GOOGLE opens ShopMapActivityGMS.
                                    // Each receives the order's lat and lng as extras.
                                    if (MyApplication.MAP.equals(Api.GAODE)) {
                                        it.setClass(context, ShopMapActivity.class);
                                        it.putExtra("lat",item.lat);
                                        it.putExtra("lng",item.lng);
                                    } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                                        it.setClass(context, ShopMapActivityGMS.class);
                                        it.putExtra("lat",item.lat);
                                        it.putExtra("lng",item.lng);
                                    }
                                    context.startActivity(it);
                                } else {
                                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the request was blocked permanently, so only the
                                // system settings page can still grant it.
                                if (never) {
                                    ToastUtils.showToast("被永久拒绝授权，请手动授予定位权限！");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity((Context)context, permissions);
                                } else {
                                    ToastUtils.showToast("获取定位权限失败！");
                                }
                            }
                        });

            }
        });

        //备注
        if (TextUtils.isEmpty(item.intro)) {
            // A null or empty intro shows the placeholder string.
            viewHolder.tvNote.setText(R.string.无);
        } else {
            viewHolder.tvNote.setText(item.intro);
        }

        // pei_type "3" replaces the delivery address with the in-store pickup texts and hides the
        // distance row. Any other value shows the customer address and juli.
        if ("3".equals(item.pei_type)) {
            viewHolder.tvAddress.setText("自提地址:");
            viewHolder.tvAddr.setText("店内自提");
            viewHolder.llDistance.setVisibility(View.GONE);
        } else {
            viewHolder.tvAddress.setText("收货地址:");
            // If house is set but addr is empty, only the house is shown.
            if (TextUtils.isEmpty(item.house)) {
                viewHolder.tvAddr.setText(item.addr);
            } else if (!TextUtils.isEmpty(item.addr)) {
                // addr and house are joined with no separator. For example, "Main St 5" and "Room
                // 2" become "Main St 5Room 2".
                viewHolder.tvAddr.setText(item.addr + item.house);
            } else {
                viewHolder.tvAddr.setText(item.house);
            }

            viewHolder.llDistance.setVisibility(View.VISIBLE);
            viewHolder.tvDistance.setText(item.juli);
        }
        viewHolder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        // type 0 shows both cancel and receive. Any other type, including the initial -1, shows
        // cancel only.
        if (type == 0) {
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
            viewHolder.tvReceive.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCancel.setVisibility(View.VISIBLE);
            viewHolder.tvReceive.setVisibility(View.GONE);
        }
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    // position is fixed at bind time. Rebinding the row replaces this listener
                    // with one for the new position.
                    changeListener.change("cancel", position);
                }
            }
        });
        viewHolder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    // The receive action is reported with the string "eatout".
                    changeListener.change("eatout", position);
                }
            }
        });


        // tvUserStatus is cleared for online payment, so a recycled row does not keep the
        // cash-on-delivery text.
        if ("1".equals(item.online_pay)) {
            viewHolder.tvPayType.setText(R.string.在线支付);
            viewHolder.tvUserStatus.setText("");
        } else {
            viewHolder.tvPayType.setText(R.string.货到付款);
            viewHolder.tvUserStatus.setText(R.string.用户需支付m);
        }
        return convertView;
    }

    /**
     * Rebuilds the discount lines inside llYouhui from youhui. Removal happens first, so a
     * recycled row drops the previous order's lines even when this order has none.
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {

        holder.llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }

        for (DiscountInfoBean item : youhui) {
            // Inflated with attachToRoot false so that llYouhui's layout params apply, then added
            // explicitly below.
            View view = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_discount_name);
            TextView tvPrice = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_discount_price);
            tvName.setText(item.getTitle());
            // The amount is parsed with Utils.parseDouble, formatted by NumberFormatUtils and
            // prefixed with a minus sign to show it as a deduction.
            tvPrice.setText(String.format("-%s", NumberFormatUtils.getInstance().format(Utils.parseDouble(item.getAmount()))));
            holder.llYouhui.addView(view);
        }

    }

    /**
     * Builds one product line: the name, "x" plus the quantity, and a line total of unit price
     * times quantity. For example, price "12.5" and number "3" give 37.5 before formatting.
     */
    private View getProductView(ProductInfo info, ViewGroup parent) {
        LinearLayout productInfo = (LinearLayout) mInflater.inflate(R.layout.adapter_product, parent, false);
        TextView tvName = (TextView) productInfo.findViewById(R.id.tv_selected_classify);
        TextView tvProductNum = (TextView) productInfo.findViewById(R.id.tv_product_num);
        TextView tvProductPrice = (TextView) productInfo.findViewById(R.id.tv_product_price);
        tvName.setText(info.product_name);
        tvProductNum.setText(String.format("x%s", info.product_number));
        double productPrice = Utils.parseDouble(info.product_price);
        int number = Utils.parseInt(info.product_number);
        double v = productPrice * number;
        tvProductPrice.setText(nf.format(v));
        return productInfo;

    }

    /**
     * Builds a basket header: the v_tag view is painted with the given colour and the label shows
     * basketName.
     */
    private View getBasketView(int color, String basketName, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_basket_layout, parent, false);
        View viewColor = view.findViewById(R.id.v_tag);
        TextView textView = (TextView) view.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        viewColor.setBackgroundColor(color);
        textView.setText(basketName);
        return view;

    }

    /**
     * Receives row actions. From this adapter, type is "cancel" or "eatout", and position is the
     * row index at bind time.
     */
    public interface OnChangeListener {
        void change(String type, int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, and each must match a lookup
     * in AdvanceOrderAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        TextView tvLabelNewUser;
        TextView tvContact;
        TextView tvMobile;
        TextView tvAddr;
        TextView tvDistance;
        TextView tvSendTime;
        LinearLayout llProduct;
        TextView tvCancel;
        TextView tvReceive;
        TextView tvIncome;
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvNote;
        TextView tvPackagePrice;
        LinearLayout llPackagePrice;
        TextView tvSendAmount;
        LinearLayout llSendAmount;
        ImageView ivCall;
        ImageView ivAddress;
        LinearLayout llExtend;
        LinearLayout llProductInfo;
        ImageView iv_extend;
        TextView tvExtendStatus;
        TextView tvPayType;
        LinearLayout llDistance;
        TextView tvAddress;
        TextView tvOrderStatusLabel;

        //用户支付
        TextView tvUserStatus;

        LinearLayout ll_AllStatus;

        /**
         * Badge for collect-on-delivery orders, bound from the iv_huodao id.
         */
        ImageView ivDaiShou;

        TextView tvDayNum;

        TextView tvOrderTimes;
        LinearLayout llYouhui;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
