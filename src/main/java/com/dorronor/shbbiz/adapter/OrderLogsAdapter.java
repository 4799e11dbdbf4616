/*
 * Renders the OrderLogs entries held by BaseAdp as rows of log text with a formatted time. Each
 * new row stores a ViewHolder in its tag. A recycled row reads that tag back, so it skips the two
 * findViewById lookups.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.OrderLogs;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

/**
 * 订单日志：each status change of the order with its time.
 */
public class OrderLogsAdapter extends BaseAdp<OrderLogs> {

    public OrderLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_order_log_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderLogs log = getDatas().get(position);
        holder.tvLog.setText(log.log);
        // The pattern MM-dd HH:mm gives month, day and 24-hour time, with no year, for each
        // entry's dateline.
        holder.tvTime.setText(Utils.convertDate(log.dateline, "MM-dd HH:mm"));
        return convertView;
    }

    static class ViewHolder {
        TextView tvLog;
        TextView tvTime;

        ViewHolder(View view) {
            tvLog = view.findViewById(R.id.tv_log);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
