/*
 * Fills the message rows of a ListView from the list kept by BaseAdp, reusing each row's views
 * through a holder in its tag. Title and content are shown as they come. The time is formatted by
 * Utils.convertDate, and the read point follows is_read.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;

/**
 * Message rows of the four message tabs; an unread message ("is_read" "0") shows the red point.
 */
public class MessageAdapter extends BaseAdp<Item> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read from the same list that getCount sizes, so the position always falls within it.
        Item item = getDatas().get(position);
        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.content);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        // Any value other than "0", including null, counts as read. INVISIBLE keeps the point's
        // space, so the text stays aligned across rows.
        holder.ivReadPoint.setVisibility("0".equals(item.is_read) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivReadPoint;
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        ViewHolder(View view) {
            ivReadPoint = view.findViewById(R.id.iv_read_point);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
