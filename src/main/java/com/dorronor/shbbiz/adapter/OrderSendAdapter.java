/*
 * Shows a list of orders, one row per Item, with contact, address, distance, delivery time, the
 * fee and discount lines that apply, income, order number, order time and note. The list is set or
 * extended from outside and read by index in getView. Rows are recycled through a ViewHolder whose
 * fields ButterKnife fills from the row layout. Each row's send and print buttons report back
 * through OnChangeListener with an action string and the row position. Each newly inflated row
 * also gets a toggle that hides or shows its product section.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单发货
 */
@Deprecated
public class OrderSendAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Must be set through setChangeListener before a send or print button is tapped, because the
     * click handlers call it without a null check.
     */
    OnChangeListener changeListener;
    /**
     * setDatas replaces this wholesale, so it may be null or a caller's own list; getCount treats
     * null as empty.
     */
    protected List<Item> datas = new ArrayList<>();
    private final NumberFormatUtils nf;

    public OrderSendAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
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
     * Keeps the caller's list reference. Neither this method nor appendDatas calls
     * notifyDataSetChanged, so the caller must do that to refresh the list.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    public List<Item> getDatas() {
        return datas;
    }

    public void appendDatas(List<Item> datas) {
        // An empty page is reported with a toast and leaves the list as it is. Otherwise the items
        // go on the end of whatever list setDatas stored, changing that list in place.
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_send, null);
            holder = new ViewHolder(convertView);
            // This setup runs only once per inflated view: the product section starts visible and
            // the arrow starts selected.
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            llProductInfo.setVisibility(View.VISIBLE);
            ivExtend.setSelected(true);
            layout.setOnClickListener(new View.OnClickListener() {
                // The expanded state lives in this listener, one per row view, so it follows the
                // recycled view and not the item. A row collapsed and then reused for another
                // position stays collapsed.
                private boolean isExtend = true;

                @Override
                public void onClick(View v) {
                    // XOR with true flips the flag; on the first tap true becomes false and the
                    // section collapses.
                    isExtend ^= true;
                    if (isExtend) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }

                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes datas directly, so datas must not shrink between getCount and getView.
        final Item item = datas.get(position);
        //地址
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // With no house the bare addr is shown; with a house but no addr the house alone is
        // shown.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            // For addr "Main St" and house "3B" this shows "Main St3B", with no separator.
            holder.tvAddr.setText(item.addr + item.house);
        } else {
            holder.tvAddr.setText(item.house);
        }
        //距离
        holder.tvDistance.setText(item.juli);
        //配送时间显示
        holder.tvSendTime.setText(item.pei_time_label);
        //产品信息
        holder.llProduct.removeAllViews();

        //打包费
        if (!TextUtils.isEmpty(item.package_price) && (Double.parseDouble(item.package_price) > 0)) {
            // Each fee or discount line is shown only when its string is non-empty and parses
            // above zero. "0.00" or an empty value hides the line, while "2.5" shows it formatted
            // by nf. A value that is not a number makes parseDouble throw.
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            // GONE must be set explicitly because a recycled row may still show this line from its
            // previous item.
            holder.llPackagePrice.setVisibility(View.GONE);
        }
        //配送费
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }

        //首单优惠
        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            holder.llFirstDiscount.setVisibility(View.VISIBLE);
            holder.tvFirstDiscount.setText(nf.format(item.first_youhui));
        } else {
            holder.llFirstDiscount.setVisibility(View.GONE);
        }
        //红包优惠
        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            holder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            holder.tvRedPacketDiscount.setText(nf.format(item.hongbao));
        } else {
            holder.llRedPacketDiscount.setVisibility(View.GONE);
        }
        //订单优惠
        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            holder.llAbstractDiscount.setVisibility(View.VISIBLE);
            holder.tvAbstractDiscount.setText(nf.format(item.order_youhui));
        } else {
            holder.llAbstractDiscount.setVisibility(View.GONE);
        }
        //实际收入
        holder.tvIncome.setText(nf.format(item.shop_amount));
        //订单编号
        holder.tvOrderNum.setText(item.order_id);
        //时间
        String orderTime = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(orderTime);
        //备注
        if (TextUtils.isEmpty(item.intro)) {
            // An empty note falls back to a string resource, so the previous row's text is not
            // left showing.
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        //发货
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was last bound. The listeners are
                // replaced on every getView, so a recycled view reports the position it shows now.
                changeListener.change("send", position);
            }
        });
        //打印
        holder.tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("print", position);
            }
        });
        return convertView;
    }

    /**
     * The first argument carries the action, "send" or "print" in this adapter, despite its
     * parameter name.
     */
    public interface OnChangeListener {
        void change(String send, int position);
    }

    /**
     * Holds the row's views. The constructor's ButterKnife.bind fills every field from the row
     * layout and fails if any id is missing. getView stores the holder as the row view's tag so it
     * can be reused.
     */
    static class ViewHolder {
        TextView tvContact;
        TextView tvMobile;
        TextView tvAddr;
        TextView tvDistance;
        TextView tvSendTime;
        LinearLayout llProduct;
        TextView tvPackagePrice;
        LinearLayout llPackagePrice;
        TextView tvSendAmount;
        LinearLayout llSendAmount;
        TextView tvFirstDiscount;
        LinearLayout llFirstDiscount;
        TextView tvRedPacketDiscount;
        LinearLayout llRedPacketDiscount;
        TextView tvAbstractDiscount;
        LinearLayout llAbstractDiscount;
        TextView tvIncome;
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvNote;
        TextView tvSend;
        TextView tvPrint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
