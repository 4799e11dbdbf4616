/*
 * Lists a product's specifications. Each Item in getDatas() shows its name, formatted price,
 * stock, sales count and photo, and has two actions. tvOne reports "delete" and the row position
 * to the OnChangeListener. tvTwo opens AddSpecificationActivity with the Item as a serializable
 * extra and the type "repair". The listener must be set before any delete tap, because the handler
 * calls it directly.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.AddSpecificationActivity;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.Utils;

@SuppressWarnings("unchecked")

public class SpecificationAdapter extends BaseAdp {

    public SpecificationAdapter(Context context) {
        super(context);
    }


    OnChangeListener changeListener;

    public interface OnChangeListener {
        /**
         * @param controlid 操作类型
         * @param position  坐标
         */
        public void change(String controlid, int position);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_specification, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so both click handlers capture this row's Item rather than whatever the holder
        // shows later.
        final Item data = (Item) getDatas().get(position);
        holder.tvProductName.setText(data.spec_name);
        holder.tvActualPrice.setText(NumberFormatUtils.getInstance().format(data.price));
        holder.tvStock.setText(data.sale_sku);
        holder.tvSalesNum.setText(data.sale_count);

        // Concatenating with an empty string turns a null spec_photo into the text "null" before
        // it reaches Utils.setImg.
        Utils.setImg(context,holder.ivGroupPhoto,data.spec_photo+"");

        // Listeners are replaced on every bind, so a recycled row acts on its current position
        // instead of the one it first showed.
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete",position);
            }
        });

        holder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AddSpecificationActivity.class);
                Bundle bundle=new Bundle();
                // putSerializable compiles only if Item is Serializable. The receiver gets a copy
                // of the item through the Bundle, not this instance.
                bundle.putSerializable("item",data);
                intent.putExtras(bundle);
                intent.putExtra("type","repair");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        ImageView ivGroupPhoto;
        TextView tvProductName;
        TextView tvActualPrice;
        TextView tvStock;
        TextView tvSalesNum;
        LinearLayout llGroupDesc;
        TextView tvOne;
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
