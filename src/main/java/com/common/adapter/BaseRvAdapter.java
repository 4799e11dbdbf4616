/*
 * Generic RecyclerView adapter base that keeps items in its own list, inflates each row from a
 * layout id the subclass returns for the view type, and wraps the row in a BaseViewHolder. The
 * item count is the list size. addData and clearData change the list without any notify call, so
 * refreshing the view is left to the caller. The listener fields are only stored here, for
 * subclasses to invoke while binding.
 */
package com.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.listener.BaseListener;
import com.common.listener.ItemEventListener;
import com.common.listener.OnAdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final LayoutInflater inflater;
    public final Context context;
    /**
     * Created once in the constructor; addData copies incoming elements into it, so later changes
     * to the caller's list do not reach the adapter.
     */
    protected final List<T> data;
    protected BaseListener<T> listener;
    protected OnAdapterViewClickListener<T> onAdapterViewClickListener;

    public BaseRvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    public void addData(List<? extends T> data) {
        // Null or empty input leaves the list unchanged.
        if (data == null || data.isEmpty()) return;
        this.data.addAll(data);
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResourceId = getLayoutResourceId(viewType);
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the XML root's layout params are applied.
        View view = inflater.inflate(layoutResourceId, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 根据viewType获取对应的布局Id值
     *
     * @return 布局Id值
     */
    public abstract int getLayoutResourceId(int viewType);

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemEventListener(ItemEventListener<T> itemEventListener) {
        this.eventListener = itemEventListener;
    }

    protected ItemEventListener<T> eventListener;

    public void setOnAdapterViewClickListener(OnAdapterViewClickListener<T> onAdapterViewClickListener) {
        this.onAdapterViewClickListener = onAdapterViewClickListener;
    }
}
