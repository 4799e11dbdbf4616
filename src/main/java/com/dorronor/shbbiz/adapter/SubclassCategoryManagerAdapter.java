/*
 * Lists sub-categories as rows with a title, a checkbox and an edit icon. setCheckboxStatus
 * decides whether checkboxes show on every row; the change takes effect on the next redraw.
 * Tapping the edit icon reports "repair" and the row's position to the OnChangeListener. father is
 * a public string set through setFather or directly.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;

@SuppressWarnings("unchecked")
public class SubclassCategoryManagerAdapter extends BaseAdp {

    public SubclassCategoryManagerAdapter(Context context) {
        super(context);
    }

    public String father;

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
            convertView = mInflater.inflate(R.layout.adapter_subclass_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row keeps whatever the previous flag
        // left.
        if(flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox.setVisibility(View.GONE);
        }

        final Item item = (Item) getDatas().get(position);
        holder.tvCategory.setText(item.title);
        // A new listener per bind captures the current position. changeListener must be set before
        // the icon is tapped.
        holder.ivRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("repair", position);
            }
        });
        return convertView;
    }
    public void setFather(String father){
        this.father=father;
    }

    /**
     * Declared below its use, which Java allows. The default false hides checkboxes until
     * setCheckboxStatus(true) is called.
     */
    private boolean flage=false;


    public void setCheckboxStatus(boolean flage){
        this.flage=flage;
    }

    static class ViewHolder {
        CheckBox checkbox;
        TextView tvCategory;
        ImageView ivRepair;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
