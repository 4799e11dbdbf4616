/*
 * Shows a list of ProductInfo rows in a BaseAdapter, one row per product with its name, quantity
 * and line total. The list passed to the constructor is kept and read on every getView, so changes
 * to it appear after the caller notifies the adapter. Rows are recycled by storing the ViewHolder
 * in the row view's tag.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ProductInfo;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.NumberFormatUtils;

import java.util.List;

@Deprecated
public class ProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<ProductInfo> productInfos;
    private Context context;

    public ProductAdapter(Context context, List<ProductInfo> productInfos){
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.productInfos = productInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for any row.
        return productInfos == null ? 0 : productInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductInfo productInfo = productInfos.get(position);
        holder.tvProductName.setText(productInfo.product_name);
        holder.tvProductNum.setText("x"+productInfo.product_number );
        // Both strings must parse as numbers or Double.parseDouble throws. For example, price
        // "2.5" and number "4" give 10.0, which NumberFormatUtils then formats.
        String total = NumberFormatUtils.getInstance().format(Double.parseDouble(productInfo.product_price)*Double.parseDouble(productInfo.product_number));
        holder.tvProductPrice.setText(total);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_selected_classify)
        TextView tvProductName;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;
        @BindView(R.id.tv_product_price)
        TextView tvProductPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
