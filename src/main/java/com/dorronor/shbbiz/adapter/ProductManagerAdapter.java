/*
 * Shows product Items for management, one row each with photo, name, ticked category names,
 * formatted price, stock, sales count, creation time and on-shelf status. Row actions go to
 * changeListener as an action string plus the row position. tvOne sends "add_spec", tvTwo sends
 * "off_shelf" or "on_shelf" depending on is_onsale, tvThree sends "repair" and tvFour sends
 * "add_attr". The data list comes from BaseAdp and is read by position as Item objects.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;
import com.dorronor.shbbiz.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductManagerAdapter extends BaseAdp {

    /**
     * Whether rows show their checkbox; only read in getView.
     */
    private boolean flage = false; // 是否显示checkBox

    public interface OnChangeListener {
        void change(String action, int index);
    }

    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public ProductManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The raw BaseAdp list is cast per row, so every element must be an Item.
        Item item = (Item) getDatas().get(position);
        Utils.setImg(context, holder.ivGroupPhoto, "" + item.photo);
        holder.tvProductName.setText(item.title);

        String cate = getCatesName(item.cate_list);
        holder.tvProductType.setText(cate);

        String salePrice = NumberFormatUtils.getInstance().format(item.price);
        holder.tvActualPrice.setText(salePrice);
        holder.tvStock.setText(item.sale_sku);

        String promotStart = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvCreateTime.setText(promotStart);

        // is_onsale is compared as a string and must not be null. "1" offers an off-shelf action
        // and "0" an on-shelf one. For any other value, tvShelveBtn and tvTwo keep the text and
        // click listener that a recycled row last had.
        if (item.is_onsale.equals("1")) {
            holder.tvShelveBtn.setText(R.string.已上架);
            holder.tvTwo.setText(R.string.下架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handlers call changeListener without a null check, so setChangeListener must
                    // be called before any action is tapped.
                    changeListener.change("off_shelf",position);
                }
            });

        } else if (item.is_onsale.equals("0")) {
            holder.tvShelveBtn.setText(R.string.未上架);
            holder.tvTwo.setText(R.string.上架);
            holder.tvTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeListener.change("on_shelf",position);
                }
            });
        }

        holder.tvSalesNum.setText(item.sales);

        // These three listeners are set on every bind, replacing those of a recycled row, and
        // capture this call's position.
        holder.tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.change("repair",position);
            }
        });
        holder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.change("add_spec",position);
            }
        });
        holder.tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeListener.change("add_attr",position);
            }
        });

        return convertView;
    }

    /**
     * Builds a comma-separated list of the titles of checked categories. For example, titles A
     * (checked), B (unchecked) and C (checked) give "A,C". A null or empty list, or one with no
     * checked entry, gives an empty string.
     */
    private String getCatesName( List<ClassifyModel> list){
        if (list == null || list.isEmpty())
            return "";

        StringBuilder sb = new StringBuilder("");
        for (int i=0;i<list.size();i++){
            ClassifyModel classifyModel = list.get(i);
            if (classifyModel.isChecked()){
                sb.append(classifyModel.getTitle());
                sb.append(",");
            }
        }
        // Drops the trailing comma added after the last title.
        if (sb.length()>0)
            return sb.substring(0, sb.length() - 1);
        return "";
    }

    public void request(String use_status, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", use_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 显示隐藏checkbox
     */

    public void setCheckboxStatus(boolean flage) {
        // Only stores the flag and does not notify, so visible rows keep their checkbox visibility
        // until they are bound again.
        this.flage = flage;
    }

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_type)
        TextView tvProductType;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(com.kuaidian.waimaibiz.R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.tv_shelve_btn)
        TextView tvShelveBtn;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;
        @BindView(R.id.tv_three)
        TextView tvThree;
        @BindView(R.id.tv_four)
        TextView tvFour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
