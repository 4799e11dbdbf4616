/*
 * Shows entries from the BaseAdp data list as rows with the order id plus one of two status
 * strings, a formatted time and a coloured amount. The sign of the amount chooses both the status
 * string and the colour. Rows reuse recycled views through a holder tagged on first inflation.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

public class CustomerMoneyAdapter extends BaseAdp {
    public CustomerMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_customer_money, null);

            // 减少findView的次数
            holder = new ViewHolder(convertView);
            // 设置标签
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The shared data list must hold Item objects, or this cast throws.
        Item item= (Item) getDatas().get(position);
        // 给布局进行数据设置
        if (Double.parseDouble(item.amount)>0){
            holder.tvOrderNum.setText(item.order_id+context.getString(R.string.已完成2));
            holder.tvAmount.setText("+"+item.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_green));
        }else{
            holder.tvOrderNum.setText(item.order_id+context.getString(R.string.已退款2));
            holder.tvAmount.setText(item.amount);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
        }

        // dateline goes to Utils.convertDate with a year-month-day hour:minute pattern.
        String s = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(s);
        return convertView;
    }
    static class ViewHolder {
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
