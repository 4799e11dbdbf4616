/*
 * Fills a ListView with orders waiting to be received, one row per Item in datas. getView inflates
 * a row the first time and keeps its ViewHolder in the view's tag for reuse. It writes contact,
 * address, fee and discount lines, income, order number, time and note into the row, hiding each
 * fee or discount line whose value is empty or not positive. Each row has a header that expands or
 * collapses the product section. Tapping the receive button reports the row's position to the
 * registered OnChangeListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderTakeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so appendDatas works before setDatas. setDatas may later replace it
     * with null, which getCount treats as zero rows.
     */
    protected List<Item> datas = new ArrayList<>();

    private Context context;
    /**
     * Shared number formatter, used for every money value shown in a row.
     */
    private NumberFormatUtils nf;

    public OrderTakeAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
    }

    /**
     * Must be set before the user can tap receive, because the click handler calls it without a
     * null check.
     */
    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnChangeListener {
        /**
         * Gets an action name and the row position. This adapter only ever sends "verifi".
         */
        void change(String name, int position);
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Item. Callers that need the order should use
        // getDatas().get(position).
        return position;
    }

    public void setDatas(List<Item> datas) {
        // Keeps the caller's list itself rather than a copy, so later appendDatas calls add into
        // that same list. Nothing here calls notifyDataSetChanged, so the caller must do it to
        // refresh the list.
        this.datas = datas;
    }

    public void appendDatas(List<Item> datas) {
        // An empty page shows a short toast and leaves the list unchanged. A null argument throws
        // on size().
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    /**
     * The fields are filled by the constructor's ButterKnife.bind call. Every annotated id must
     * exist in adapter_order_take, or construction fails.
     */
    static class ViewHolder {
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

        @BindView(R.id.tv_receive)
        TextView tvReceive;

        @BindView(R.id.tv_income)
        TextView tvIncome;

        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;

        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        @BindView(R.id.tv_note)
        TextView tvNote;

        //包装费
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;

        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;

        //配送费
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;

        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;

        //首单立减
        @BindView(R.id.tv_first_discount)
        TextView tvFirstDiscount;

        @BindView(R.id.ll_first_discount)
        LinearLayout llFirstDiscount;

        //红包优惠
        @BindView(R.id.tv_red_packet_discount)
        TextView tvRedPacketDiscount;

        @BindView(R.id.ll_red_packet_discount)
        LinearLayout llRedPacketDiscount;

        //满减
        @BindView(R.id.tv_abstract_discount)
        TextView tvAbstractDiscount;

        @BindView(R.id.ll_abstract_discount)
        LinearLayout llAbstractDiscount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New-row path: inflate without attaching to a parent. The expand toggle is wired only
        // here, once per inflated view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_take, null);
            holder = new ViewHolder(convertView);
            LinearLayout layout = convertView.findViewById(R.id.ll_extend);
            ImageView ivExtend = convertView.findViewById(R.id.iv_extend);
            final LinearLayout llProductInfo = convertView.findViewById(R.id.ll_product_info);
            // A new row starts expanded, with the icon selected and the product section visible,
            // which matches isExtend starting as true.
            ivExtend.setSelected(true);
            layout.setOnClickListener(new View.OnClickListener() {

                // The toggle state belongs to the listener on the view, not to an item. When the
                // view is reused for another position, that row inherits the collapsed or expanded
                // state.
                private boolean isExtend = true;

                // ^= flips isExtend and the if tests the new value. The first tap turns true into
                // false and hides the section; the second tap turns it back to true and shows the
                // section again.
                @Override
                public void onClick(View v) {
                    // toggle the product info section
                    if (isExtend ^= true) {
                        ivExtend.setSelected(true);
                        llProductInfo.setVisibility(View.VISIBLE);
                    } else {
                        ivExtend.setSelected(false);
                        llProductInfo.setVisibility(View.GONE);
                    }
                }
            });
            // The holder is stored in the tag so recycled views skip the view lookups on the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = datas.get(position);
        holder.tvContact.setText(item.contact);
        holder.tvMobile.setText(item.mobile);
        // With no house number the bare address is shown; with a house number but no address, the
        // house number alone is shown.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            holder.tvAddr.setText(item.addr + item.house);
        } else {
            holder.tvAddr.setText(item.house);
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);
        // The product container is emptied on every bind, so a recycled row never shows product
        // views left over from a previous order.
        holder.llProduct.removeAllViews();

        // A fee line is shown only when its string is non-empty and parses to more than zero. For
        // example, "0.00" or "" hides the line, while "3.5" shows nf.format("3.5"). Non-numeric
        // text makes parseDouble throw NumberFormatException. Both branches set visibility because
        // recycled rows keep whatever visibility they had before.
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

        // The three discount lines follow the same rule as the fees: visible and formatted only
        // for a positive parsed amount, hidden otherwise.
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
        // Income is always formatted and shown, with no empty or positive check like the fee lines
        // have.
        holder.tvIncome.setText(nf.format(item.shop_amount));
        holder.tvOrderNum.setText(item.order_id);

        // dateline is turned into a string with the date-to-minute pattern by Utils.convertDate.
        String dateline = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(dateline);

        // An empty or null intro falls back to a fixed string resource instead of showing a blank
        // note.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }


        // The listener is replaced on every bind so that the captured position belongs to the item
        // currently shown in this recycled row.
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("verifi", position);
            }
        });


        return convertView;
    }


}
