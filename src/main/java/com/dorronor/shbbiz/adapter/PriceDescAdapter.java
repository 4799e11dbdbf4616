/*
 * Shows price lines, each a name and a value, in a RecyclerView built from PriceItemModel entries.
 * Every row after the first gets a 12dp top gap. Each value is colored with the color string
 * carried by its own model.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;

import java.util.List;

public class PriceDescAdapter extends RecyclerView.Adapter<PriceDescAdapter.ItemViewHolder> {

    private List<PriceItemModel> data;
    private String rmbSymbol;
    private LayoutInflater layoutInflater;
    /**
     * The 12dp gap in pixels, computed once in the constructor from the screen density.
     */
    private int  marginSize;
    public PriceDescAdapter(Context context, List<PriceItemModel> data) {
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        // The cast truncates the result. At a density of 2.0 this gives 24 px, and at 1.5 it gives
        // 18 px.
        marginSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        rmbSymbol = NumberFormatUtils.getInstance().getSymbol();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_item_price_desc_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The cast relies on the row having RecyclerView layout params. That holds because
        // onCreateViewHolder inflates the row against the RecyclerView parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first row gets no top margin and every other row gets marginSize. Both branches set
        // the margins because a recycled holder may still carry the other value.
        if (position == 0){
            layoutParams.setMargins(0, 0, 0, 0);
        }else{
            layoutParams.setMargins(0, marginSize, 0, 0);
        }
        holder.itemView.setLayoutParams(layoutParams);

        PriceItemModel model = data.get(position);
        holder.tvPrice.setText(model.getVal());
        holder.tvName.setText(model.getKey());
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known color name. An unknown or
        // null string throws IllegalArgumentException during binding.
        holder.tvPrice.setTextColor(Color.parseColor(model.getColorStr()));
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the price and name views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(com.kuaidian.waimaibiz.R.id.tv_price);
            tvName = itemView.findViewById(com.kuaidian.waimaibiz.R.id.tv_name);
        }
    }
}
