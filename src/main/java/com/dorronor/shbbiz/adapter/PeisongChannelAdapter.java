/*
 * Shows delivery channels in a RecyclerView, one row per PeisongChannelBean, with the channel name
 * and its expected amount. Tapping a row passes the channel's peisong id, parsed to int, and the
 * tapped position to the registered listener. It then saves the raw id in Hawk under "peisid".
 * Both steps run only when a listener is set.
 */
package com.dorronor.shbbiz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.PeisongChannelBean;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class PeisongChannelAdapter extends RecyclerView.Adapter<PeisongChannelAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        public ViewHolder(View itemView) {

            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);


        }

    }
    /**
     * The caller's list itself is kept, not a copy. getItemCount reads its size each time, and a
     * null list would throw there.
     */
    public List<PeisongChannelBean> mlostselectList;
    private ViewHolder viewHolder;

    private Activity mactivity;
    public PeisongChannelAdapter(List<PeisongChannelBean> lostList, Activity activity) {
        mlostselectList = lostList;
        mactivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row proper layout params.
        // RecyclerView attaches the row itself.
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.pei_channel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PeisongChannelBean lost = mlostselectList.get(position);
        // The row text is the channel name, four spaces, then the expected amount inside a fixed
        // literal prefix and suffix.
        holder.name.setText(lost.getChannel_name() + "    预计" + lost.getExpect_amount() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing at all, including no Hawk write.
                if (mOnItemClickListener != null) {
                    // The position is read at tap time from the holder, while lost was captured
                    // when the row was bound.
                    int pos = holder.getLayoutPosition();
                    // Integer.valueOf throws NumberFormatException on a non-numeric id. In that
                    // case the Hawk write below is skipped.
                    mOnItemClickListener.onItemClick(view, Integer.valueOf(lost.getPeisong_id()), pos);
                    // The id string is saved only after the callback returns, so code reading
                    // "peisid" inside the callback still sees the previous value.
                    Hawk.put("peisid", lost.getPeisong_id());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlostselectList.size();
    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row view, the parsed peisong id and the row position.
         */
        void onItemClick(View view, int pei_sheng_id, int positon);
    }
}
