/*
 * Binds each list element to a single TextView row: an element implementing ItemData supplies its
 * own label, and any other element shows its toString(). A tap passes the row position and its
 * element to the listener held by the base adapter. Every row except the last gets a one-dip
 * bottom margin.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.shbbiz.R;

public class UniversalItemAdapter<T> extends BaseRvAdapter<T> {
    private int margin;

    public UniversalItemAdapter(Context context) {
        super(context);
        // One dip converted to pixels for the screen density, e.g. 3 px at density 3.0, computed
        // once here and reused for every row.
        margin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        T t=data.get(position);
        String s;
        if(t instanceof ItemData){
            s=((ItemData) t).getItemStr();
        }else{
            s=t.toString();
        }
        ((TextView)holder.itemView).setText(s);
        holder.itemView.setOnClickListener(view -> {
            if(listener!=null){
                // The position captured at bind time is used to look the element up again when the
                // tap happens.
                listener.onItemClick(position,data.get(position));
            }
        });
        // The last row is skipped, so the list ends without the extra spacing below it.
        if(position<getItemCount()-1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.bottomMargin = margin;
            holder.itemView.setLayoutParams(lp);
        }
    }



    @Override
    public int getLayoutResourceId(int vt) {
        return R.layout.list_universal_item_layout;
    }

    public interface ItemData{
        String getItemStr();
    }

}
