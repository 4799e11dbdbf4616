/*
 * Supplies an AdapterView with rows for incoming orders. Each Item in datas becomes one row
 * inflated from adapter_order_receive, and getView fills in contact, address, distance, the
 * optional fee lines, income, order number, time and note. Rows are recycled through a ViewHolder
 * kept as the view's tag, so every varying value, including the visibility of each fee line, is
 * set again on each call. The two buttons report back through OnChangeListener with an action
 * string and the row position, so setChangeListener must run before a row is clicked. setDatas
 * replaces the list and appendDatas extends it.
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

@Deprecated
public class OrderReceiveAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private int type = -1;
    /**
     * This list is shared: getDatas returns this same object and setDatas adopts the caller's
     * list, so changes made outside show up on the next getView.
     */
    protected List<Item> datas = new ArrayList<>();
    OnChangeListener changeListener;
    private final NumberFormatUtils nf;

    public OrderReceiveAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        nf = NumberFormatUtils.getInstance();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // A null list from setDatas counts as empty instead of throwing.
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

    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * Adds to the current list in place, so that list must be mutable. An empty batch leaves it
     * unchanged and only shows a short toast.
     */
    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return this.datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated view gets a holder and the expand toggle. Recycled views get
        // both back through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_receive, null);
            holder = new ViewHolder(convertView);
            LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_extend);
            final ImageView ivExtend = (ImageView) convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = (LinearLayout) convertView.findViewById(R.id.ll_product_info);
            ivExtend.setSelected(true);
            layout.setOnClickListener(new View.OnClickListener() {
                // The flag lives in this row view's listener, so the expanded state follows the
                // recycled view rather than the Item it currently shows.
                private boolean isExtend = true;

                @Override
                public void onClick(View v) {
                    isExtend = !isExtend;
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

        Item item = datas.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // If house is empty the row shows addr alone. If both are set it shows addr followed by
        // house. If house is set but addr is empty it shows house alone.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            } else {
                holder.tvAddr.setText(item.house);
            }
        }

        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);

        // Clears child views a recycled row may still hold from the item it showed before.
        holder.llProduct.removeAllViews();

        // Each fee line shows only when its string parses to a number above zero. "2.50" shows the
        // line with nf's formatting of it, while "", "0" or "-1" set it GONE. isEmpty is checked
        // first so a null or empty value never reaches parseDouble, and any non-empty value must
        // be numeric.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.first_youhui) && Double.parseDouble(item.first_youhui) > 0) {
            holder.llFirstDiscount.setVisibility(View.VISIBLE);
            holder.tvFirstDiscount.setText(nf.format(item.first_youhui));
        } else {
            holder.llFirstDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.hongbao) && Double.parseDouble(item.hongbao) > 0) {
            holder.llRedPacketDiscount.setVisibility(View.VISIBLE);
            holder.tvRedPacketDiscount.setText(nf.format(item.hongbao));
        } else {
            holder.llRedPacketDiscount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.order_youhui) && Double.parseDouble(item.order_youhui) > 0) {
            holder.llAbstractDiscount.setVisibility(View.VISIBLE);
            holder.tvAbstractDiscount.setText(nf.format(item.order_youhui));
        } else {
            holder.llAbstractDiscount.setVisibility(View.GONE);
        }

        holder.tvIncome.setText(nf.format(item.shop_amount));
        holder.tvOrderNum.setText(item.order_id);
        String s = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(s);
        // An empty or null note shows a fixed string resource instead of a blank line.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }

        // These listeners are set on every call, not only at inflation, so the position they
        // capture is the row's current one after recycling.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "give_up" and "receive" are the two action strings a listener receives.
                changeListener.change("give_up", position);
            }
        });

        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("receive", position);
            }
        });
        return convertView;
    }


    /**
     * Callback for the row buttons: type carries the action string and position indexes datas.
     */
    public interface OnChangeListener {
        void change(String type, int position);
    }

    /**
     * Field names must match the ones the binder assigns. The constructor binds all fields at
     * once, and it throws if any required id is missing from the inflated row.
     */
    static class ViewHolder {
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
        TextView tvFirstDiscount;
        LinearLayout llFirstDiscount;
        TextView tvRedPacketDiscount;
        LinearLayout llRedPacketDiscount;
        TextView tvAbstractDiscount;
        LinearLayout llAbstractDiscount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
