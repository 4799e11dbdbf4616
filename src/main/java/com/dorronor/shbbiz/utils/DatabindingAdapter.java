/*
 * Static methods that the data binding library calls when a layout sets the matching custom
 * attribute. Each one turns a bound value into view content: an image loaded with Glide, a spanned
 * price, a checkbox image, or a joined category list.
 */
package com.dorronor.shbbiz.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.SubCateInfoBean;

import java.util.ArrayList;

/**
 * Binding adapters of the goods layouts.
 */
public class DatabindingAdapter {

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        // Glide is tied to the view's context, so the request follows that screen's lifecycle.
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * 价格前加￥，符号字号为symbolSize(sp)，如 "￥12.5"
     */
    @BindingAdapter({"price", "symbolSize"})
    public static void setPrice(TextView view, String price, int symbolSize) {
        String symbol = NumberFormatUtils.getInstance().getSymbol();
        // A null price shows only the symbol.
        SpannableString text = new SpannableString(symbol + (price == null ? "" : price));
        // The size span covers only the symbol's characters, and the true flag makes symbolSize
        // count in dip; the price digits keep the TextView's own size.
        text.setSpan(new AbsoluteSizeSpan(symbolSize, true), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    @BindingAdapter("selected")
    public static void setSelected(ImageView view, boolean selected) {
        view.setImageResource(selected ? R.mipmap.checkbox_on_bg : R.mipmap.checkbox_off_bg);
    }

    /**
     * 分类名用、连接，如 "热销、主食"
     */
    @BindingAdapter("cateList")
    public static void formatCateList(TextView view, ArrayList<SubCateInfoBean> cates) {
        if (cates == null || cates.isEmpty()) {
            view.setText("");
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (SubCateInfoBean cate : cates) {
            // A null title is added as is, and TextUtils.join then writes it as "null".
            titles.add(cate.getTitle());
        }
        view.setText(TextUtils.join("、", titles));
    }
}
