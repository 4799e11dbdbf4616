/*
 * Lists ClassifyModel categories and, when selection mode is on, lets the user tick rows while it
 * counts how many are ticked. The row click handler, allSelecteOrNot and setCheckboxStatus keep
 * selectCount in step with each model's selected flag. The all-selected listener fires only when a
 * tap moves the count onto or off datas.size(). The modify icon passes its row to changeListener
 * with the action "repair". Callers read the ticked rows with getSelectedItem and can pass them to
 * deleteSelectedItem.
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
import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryManagerAdapter extends BaseAdp<ClassifyModel> {

    /**
     * Number of models currently ticked; compared with datas.size() to decide whether everything
     * is selected.
     */
    private int selectCount = 0;
    private boolean flage = false; // 是否显示checkBox
    private OnSelectAllChangedListener onSelectAllChanged;

    public ProductCategoryManagerAdapter(Context context) {
        super(context);
    }

    public interface OnSelectAllChangedListener {
        void onSelectAll(boolean status);
    }

    public void setOnSelectAllChangedListener(OnSelectAllChangedListener onSelectAllChangedListener) {
        this.onSelectAllChanged = onSelectAllChangedListener;
    }

    public interface OnChangeListener {
        void onModify(String action, int index, ClassifyModel productInfo);
    }

    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassifyModel classifyModel = (ClassifyModel) getItem(position);
        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.checkbox.setChecked(classifyModel.isSelected());
            // The row toggles its own checkbox and its model's flag. The old value is read from
            // the checkbox, which was set from the model when the row was bound, so the two agree.
            holder.itemView.setOnClickListener(view -> {
                boolean tempStatux = holder.checkbox.isChecked();
                holder.checkbox.setChecked(!tempStatux);
                classifyModel.setSelected(!tempStatux);
                boolean oldAllSelected = datas.size() == selectCount; //以前的全选状态
                if (!tempStatux) {
                    selectCount++;
                    // Clamped to the range 0 to datas.size() so the count stays comparable with
                    // the list size.
                    if (selectCount > datas.size()) {
                        selectCount = datas.size();
                    }

                } else {
                    selectCount--;
                    if (selectCount < 0) {
                        selectCount = 0;
                    }
                }
                boolean newAllSelected = datas.size() == selectCount; // 现在的全选状态
                // XOR is true only when the state changes. With 3 rows and selectCount 2, ticking
                // the third row makes the count 3, so old is false and new is true, and
                // onSelectAll(true) is sent. Unticking any row then sends onSelectAll(false).
                if (onSelectAllChanged != null && (oldAllSelected ^ newAllSelected)) {//全选状态有变
                    onSelectAllChanged.onSelectAll(newAllSelected);
                }
            });
        } else {
            holder.checkbox.setVisibility(View.GONE);
            // Clearing the listener matters because convertView may still carry a handler from
            // selection mode.
            holder.itemView.setOnClickListener(null);
        }
        holder.tvCategory.setText(classifyModel.getTitle());
        holder.tvDisplaySetting.setText(classifyModel.getDispalySettingStr());
        // The lambda captures this call's position and model, and rebinding a recycled row
        // replaces it.
        holder.ivModify.setOnClickListener(view -> {
            if (changeListener == null)
                return;

            changeListener.onModify("repair", position, classifyModel);
        });
        return convertView;
    }


    /**
     * * @describe 全选与不选
     *
     */

    public void allSelecteOrNot(boolean selected) {
        // Ignored outside selection mode, where the checkboxes are hidden.
        if (!flage) {
            return;
        }
        for (ClassifyModel model : datas) {
            model.setSelected(selected);
        }
        if (selected) {
            this.selectCount = datas.size();
        } else {
            this.selectCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * * @describe 是否全选
     *
     */

    public boolean isSelecedAll() {
        // With an empty list and a count of 0, this returns true.
        return datas.size() == selectCount;
    }

    public List<ClassifyModel> getSelectedItem() {
        List<ClassifyModel> list = new ArrayList<>();
        for (ClassifyModel model : datas) {
            if (model.isSelected()) {
                list.add(model);
            }
        }
        return list;
    }


    /**
     * @describe 删除选中的分类
     */
    public void deleteSelectedItem(List<ClassifyModel> deletedList) {
        if (deletedList == null || deletedList.size() == 0) {
            return;
        }
        for (ClassifyModel model : deletedList) {
            // Removal uses ClassifyModel's equals, as List.remove(Object) does, and drops only the
            // first match for each entry.
            datas.remove(model);
        }
        notifyDataSetChanged();
    }

    private void resetDataSelected(){
        for (ClassifyModel model : datas) {
            model.setSelected(false);
        }
    }

    /**
     * @describe 显示隐藏checkbox
     */

    public void setCheckboxStatus(boolean flage) {
        this.flage = flage;
        // Entering or leaving selection mode restarts the count at zero; only leaving also clears
        // the models' flags.
        selectCount = 0;
        if (!flage){
            resetDataSelected();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setDatas(List<ClassifyModel> datas) {
        // Null or empty input is ignored, so this cannot empty the list and the current rows stay.
        if (datas == null || datas.size() == 0)
            return;
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.tv_display_setting)
        TextView tvDisplaySetting;

        View itemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

}
