/* Stand-in for MultiStateView's MultiStateView (not served by any registry): a FrameLayout that shows its content or one view for the
 * loading (10002), empty (10003) or fail (10004) state, made when the state is first shown and reported to the OnInflateListener. */
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {

    static final int STATE_CONTENT = 10001;
    static final int STATE_LOADING = 10002;
    static final int STATE_EMPTY = 10003;
    static final int STATE_FAIL = 10004;

    public interface OnInflateListener {
        void onInflate(int state, View view);
    }

    private final SparseIntArray stateLayouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;
    private OnInflateListener onInflateListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Layout resource to inflate for a state instead of the plain text view. */
    protected void setStateLayout(int state, int layoutResId) {
        stateLayouts.put(state, layoutResId);
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public void setViewState(int state) {
        viewState = state;
        if (state != STATE_CONTENT && stateViews.get(state) == null) {
            View view = createStateView(state);
            stateViews.put(state, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, view);
            }
        }
        showCurrentState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML arrive after the constructor has set the first state.
        showCurrentState();
    }

    private View createStateView(int state) {
        int layoutResId = stateLayouts.get(state, 0);
        View view;
        if (layoutResId != 0) {
            view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(defaultText(state));
            view = text;
        }
        if (view.getId() == View.NO_ID) {
            view.setId(stateId(state));
        }
        return view;
    }

    private void showCurrentState() {
        View current = stateViews.get(viewState);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.indexOfValue(child) >= 0;
            boolean shown = isStateView ? child == current : viewState == STATE_CONTENT;
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private static String defaultText(int state) {
        switch (state) {
            case STATE_LOADING:
                return "加载中...";
            case STATE_EMPTY:
                return "暂无数据";
            default:
                return "加载失败";
        }
    }

    private static int stateId(int state) {
        switch (state) {
            case STATE_LOADING:
                return com.dorronor.shbbiz.R.id.loading;
            case STATE_EMPTY:
                return com.dorronor.shbbiz.R.id.empty;
            default:
                return com.dorronor.shbbiz.R.id.fail;
        }
    }
}
