/*
 * Renders a shop's reviews. Each entry of getDatas() is cast to Item and shown with its reviewer,
 * star score, text, photo grid and post time. The row then shows either the existing reply or a
 * button to write one. Tapping a photo opens LookImageActivity with the whole photo list and the
 * tapped index. The reply button opens EvaluationReplyActivity with the comment id, and the look
 * link opens the order's detail screen. The context must be an EvalueManagerActivity, because the
 * photo handler casts it to apply a fade transition.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.Member;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.EvaluationReplyActivity;
import com.dorronor.shbbiz.activity.EvalueManagerActivity;
import com.dorronor.shbbiz.activity.LookImageActivity;
import com.dorronor.shbbiz.activity.OrderDetailActivity;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.GridViewForScrollView;
import com.dorronor.shbbiz.widget.RoundImageView;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ShopEvaluationAdapter extends BaseAdp {

    private Context context;

    /**
     * Holds only the photo adapter of the row bound most recently; every getView replaces it.
     */
    private PhotoAdapter adapter;

    public ShopEvaluationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_shop_evaluation, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Entries must be Item objects or this cast throws. The variable is final so the click
        // handlers below capture this row's item.
        final Item items = (Item) getDatas().get(position);
        Member member=items.member;
        // Without a member the head image goes back to the default and the name is cleared, so a
        // recycled row does not keep the previous reviewer.
        if (member != null) {
            Utils.setImg(context,holder.ivHead,member.face+"");
            holder.tvMobile.setText(member.nickname);
        } else {
            Utils.setLocalImg(context, holder.ivHead, R.mipmap.icon_defult);
            holder.tvMobile.setText("");
        }

        // score is text parsed as a float, so "4.5" shows four and a half stars. A null value
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        holder.rbStar.setRating(Float.parseFloat(items.score));
        holder.tvEvaContent.setText(items.content);

        // A fresh PhotoAdapter on each bind keeps a recycled grid from showing the previous
        // review's photos.
        adapter = new PhotoAdapter(context);
        holder.gvPhoto.setAdapter(adapter);
        adapter.setDatas(items.photo_list);
        adapter.notifyDataSetChanged();

        holder.gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, LookImageActivity.class);
                Bundle bundle = new Bundle();
                // The cast succeeds only if photo_list is actually an ArrayList at runtime.
                bundle.putStringArrayList("pics", (ArrayList<String>) items.photo_list);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                context.startActivity(intent);

                ((EvalueManagerActivity) context).
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        String dataTime = Utils.convertDate(items.dateline, "yyyy-MM-dd HH:mm");

        holder.tvEvaTime.setText(dataTime);
        // TextUtils.isEmpty treats both null and "" as no reply. In that case the reply block
        // hides and the reply button appears.
        if (TextUtils.isEmpty(items.reply)) {
            holder.llReply.setVisibility(View.GONE);
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluationReplyActivity.class);
                    intent.putExtra("comment_id", items.comment_id);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(items.reply);

            String replyTime = Utils.convertDate(items.reply_time, "yyyy-MM-dd HH:mm");

            holder.tvReplyTime.setText(replyTime);
            // Only visibility changes here. A click listener set on a previous bind stays attached
            // but cannot be tapped while the button is gone.
            holder.tvReply.setVisibility(View.GONE);
        }

        holder.tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read when the tap happens, from the item captured for this row.
                context.startActivity(OrderDetailActivity.buildIntent(context,items.order_id));
            }
        });

        return convertView;
    }

    static class ViewHolder {
        RoundImageView ivHead;
        TextView tvMobile;
        TextView tvReply;
        RatingBar rbStar;
        TextView tvEvaContent;
        GridViewForScrollView gvPhoto;
        TextView tvEvaTime;
        TextView tvReplyContent;
        TextView tvReplyTime;
        LinearLayout llReply;
        TextView tvLook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
