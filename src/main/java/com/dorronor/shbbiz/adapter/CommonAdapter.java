/*
 * Feeds a list view rows of a name, an "X" count and a formatted price, taken from one of two
 * lists. The type string fixed in the constructor picks the list: "product" uses the Product list
 * and "ziti" uses the ProductList list. getCount, getItem and getView all branch on that same
 * type, so the list passed to setProducts or setResult must match it. Any other type gives zero
 * rows.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.ProductList;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Product;
import com.dorronor.shbbiz.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Product> products = new ArrayList<>();
    private List<ProductList> waimaiResults = new ArrayList<>();
    private String type;
    private Context context;

    public CommonAdapter(Context context,String type) {
        super();
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // A null list set through a setter yields 0 rows rather than failing here, but getItem and
        // getView still dereference it.
        if ("product".equals(type)) {
            if (products != null) {
                return products.size();
            }
        }
        if ("ziti".equals(type)) {
            if (waimaiResults != null){
                return waimaiResults.size();
            }
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if ("product".equals(type)) {
            return products.get(position);
        }
        if ("ziti".equals(type)) {
            return waimaiResults.get(position);
        }
        // For any other type, the result is the boxed Integer 0, not a row item.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_common, null);

            // 减少findView的次数
            holder = new ViewHolder(convertView);
            // 设置标签
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored with setTag on first inflation, so
            // no id lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置内容
        if ("product".equals(type)) {
            Product product = products.get(position);
            holder.tvOne.setText(product.product_name);
            // A product_number of 3, for example, shows as "X3".
            holder.tvTwo.setText("X" + product.product_number);
            holder.tvThree.setText(NumberFormatUtils.getInstance().format(product.product_price));
        }
        if ("ziti".equals(type)){
            ProductList result = waimaiResults.get(position);
            holder.tvOne.setText(result.product_name);
            holder.tvTwo.setText("X" + result.product_number);
            holder.tvThree.setText(NumberFormatUtils.getInstance().format(result.product_price));
        }
        return convertView;
    }

    /**
     * The fields are package-private so the generated binder in the same package can assign and
     * null them.
     */
    static class ViewHolder {
        TextView tvOne;
        TextView tvTwo;
        TextView tvThree;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the caller's list reference as given, and nothing here tells the list view to
     * refresh.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setResult(List<ProductList> result){
        this.waimaiResults = result;
    }
}
