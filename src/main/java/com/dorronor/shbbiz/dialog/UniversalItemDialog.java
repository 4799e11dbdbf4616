/*
 * Shows a full-width, bottom-anchored list dialog for picking one item of any type T from a
 * caller-supplied list. setItems and setOnItemSelectLisener should be called before the dialog is
 * shown. onCreate binds the views, then initView hands the stored list to a UniversalItemAdapter
 * inside a vertical LinearLayoutManager. Tapping a row reports its position and item and closes
 * the dialog, while the bottom button only closes it.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.UniversalItemAdapter;

import java.util.List;

public class UniversalItemDialog<T> extends Dialog {
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_bottom_btn)
    TextView tvBottomBtn;
    private List<T> items;

    /**
     * The list is read once, in initView, so a later call does not change a list that is already
     * built.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public UniversalItemDialog(Context context) {
        this(context, 0);
    }

    public void setOnItemSelectLisener(OnItemSelectListener<T> onItemSelectLisener) {
        this.onItemSelectListener = onItemSelectLisener;
    }

    private OnItemSelectListener<T> onItemSelectListener;

    public UniversalItemDialog(Context context, int themeResId) {
        // themeResId is not used; this constructor always applies custom_dialog2.
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_universal_item_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        UniversalItemAdapter<T> itemAdapter = new UniversalItemAdapter<>(getContext());
        itemAdapter.addData(items);
        // The listener is optional, but the dialog is dismissed after every row tap either way.
        itemAdapter.setOnItemClickListener((position, itemDatas) -> {
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(position, itemDatas);
            }
            dismiss();
        });
        // The bottom button dismisses without notifying the listener.
        tvBottomBtn.setOnClickListener(view -> dismiss());
        rvItem.setAdapter(itemAdapter);
    }


    public interface OnItemSelectListener<T> {
        void onItemSelect(int postion, T item);
    }
}
