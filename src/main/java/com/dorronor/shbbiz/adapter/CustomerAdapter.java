/*
 * Fills the customer rows of a ListView from the list kept by BaseAdp, reusing each row's views
 * through a holder in its tag. The image, nickname and phone come straight from the item; the
 * order-count text is built only when the item carries a count.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

/**
 * Customer rows of the order-customer and fan tabs: head image, nickname, phone and, for order
 * customers, how many orders they placed.
 */
public class CustomerAdapter extends BaseAdp<Item> {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = getDatas().get(position);
        // Concatenating with "" always passes a String, so a null face arrives as the text "null".
        Utils.setImg(context, holder.ivHead, item.face + "");
        holder.tvName.setText(item.nickname);
        holder.tvMobile.setText(item.mobile);
        // Fans have no order count, so the column stays empty for them.
        if (TextUtils.isEmpty(item.count_order)) {
            // Cleared explicitly because a recycled row may still show the previous customer's
            // count.
            holder.tvOrderCount.setText("");
        } else {
            // A count of "3" shows as "下单3次".
            holder.tvOrderCount.setText("下单" + item.count_order + "次");
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvMobile;
        TextView tvOrderCount;

        ViewHolder(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvMobile = view.findViewById(R.id.tv_mobile);
            tvOrderCount = view.findViewById(R.id.tv_order_count);
        }
    }
}
