/*
 * Lists products from PingjiaModel entries in a RecyclerView. Each row shows the product name and
 * a pair of good and bad icons. The icon pair is chosen from the product's pingjia value: "1"
 * selects one pair of images, and any other value selects the other pair.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.PingjiaModel;

import java.util.List;

public class PingjiaRecyclerAdapter extends RecyclerView.Adapter <PingjiaRecyclerAdapter.ItemViewHolder>{

    /**
     * May be null, in which case getItemCount reports zero rows. The list is used as passed, not
     * copied.
     */
    private List<PingjiaModel> data;

    private LayoutInflater layoutInflater;

    public PingjiaRecyclerAdapter(Context context, List<PingjiaModel> data) {
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_pingjia, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final PingjiaModel model = data.get(position);
        String product_id = model.getProduct_id();
        // equals is called on the pingjia value, so a null value throws. Both branches set both
        // images because recycled holders keep the previous row's icons.
        if(model.getProduct_pingjia().equals("1")){
            holder.pr_img_good.setImageResource(R.mipmap.icon_good);
            holder.pr_img_bad.setImageResource(R.mipmap.icon_bad);
        }else{
            holder.pr_img_good.setImageResource(R.mipmap.icon_good_deafult);
            holder.pr_img_bad.setImageResource(R.mipmap.icon_bad_current);
        }

        holder.pr_name.setText(model.getProduct_name());



    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    /**
     * Looks up the three views once per inflated row so that binding only sets their contents.
     */
    static class ItemViewHolder  extends RecyclerView.ViewHolder {
        TextView pr_name;
        ImageView pr_img_good;
        ImageView pr_img_bad;

        public ItemViewHolder(View itemView) {
            super(itemView);
            pr_name = (TextView)itemView.findViewById(R.id.pr_name);
            pr_img_good = (ImageView)itemView.findViewById(R.id.pr_img_good);
            pr_img_bad = (ImageView)itemView.findViewById(R.id.pr_img_bad);

        }
    }

}
