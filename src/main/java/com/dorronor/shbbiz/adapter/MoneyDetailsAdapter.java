/*
 * Shows balance entries from the BaseAdp data list as rows with the entry's intro text, a
 * formatted time, and a signed amount coloured by its sign. Rows reuse recycled views through a
 * holder tagged on first inflation.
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

public class MoneyDetailsAdapter extends BaseAdp {
    public MoneyDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_money_detail, null);

            // 减少findView的次数
            holder = new ViewHolder(convertView);
            // 设置标签
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The shared data list must contain Item objects, or this cast throws.
        Item item= (Item) getDatas().get(position);
        // 给布局进行数据设置
            holder.tvType.setText(item.intro);
        // dateline is formatted by Utils.convertDate using a year-month-day hour:minute pattern.
        String s = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvMoneyTime.setText(s);
        // money is text parsed with Double.valueOf. For example, "8" shows as "+8" in green, while
        // "0" or "-5" are shown unchanged in red. Unparseable text throws NumberFormatException.
        if (Double.valueOf(item.money)>0){
            holder.tvAmount.setText("+"+item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_green));
        }else{
            holder.tvAmount.setText(item.money);
            holder.tvAmount.setTextColor(ContextCompat.getColor(context,R.color.txt_red));
        }

        return convertView;
    }
    static class ViewHolder {
        TextView tvType;
        TextView tvMoneyTime;
        TextView tvAmount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
