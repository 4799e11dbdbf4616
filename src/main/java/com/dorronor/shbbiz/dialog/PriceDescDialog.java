/*
 * Full-screen dialog that lays out price details as a vertical stack of lists: one RecyclerView
 * for each inner list of PriceItemModel, with a thin divider between neighbouring lists. Data is
 * appended with setData before showing. onCreate binds the container, builds each list with its
 * own adapter and sets a fixed color string on every item of the last group. The close icon
 * dismisses the dialog.
 */
package com.dorronor.shbbiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.PriceDescAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceDescDialog extends Dialog {

	private Unbinder unbinder;
	private Context context;
	/**
	 * Starts empty and only grows, so calling setData twice shows both batches in order.
	 */
	private List<List<PriceItemModel>> data;
	@BindView(R.id.ll_container_vertical)
	LinearLayout llContainerVertical;
	private int dividerHeight;
	private int margin;

	public PriceDescDialog(Context context) {
		super(context,R.style.DialogTheme);
		this.context = context;
		this.data = new ArrayList<>();
		// 2dp and 16dp are converted to pixels once, e.g. at density 2.0 they become 4 and 32.
		this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
		this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
	}

	public PriceDescDialog setData(List<List<PriceItemModel>> data){
		// Null or empty input is ignored, leaving earlier data in place.
		if(data!=null&&data.size()>0){
			this.data.addAll(data);
		}
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_price_desc_layout);
		unbinder =  ButterKnife.bind(this,this);
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// For 3 groups the container receives list, divider, list, divider, list, five children in
		// all; with no data nothing is added.
		for (int i = 0; i < data.size(); i++) {
			RecyclerView recyclerView = new RecyclerView(getContext());
			recyclerView.setLayoutParams(getLayoutParamsForRv());

			llContainerVertical.addView(recyclerView);

			if(i<data.size()-1) {
				View divider = getDividerView();
				llContainerVertical.addView(divider);
			}

			if (i==data.size()-1){
				// These are the same model objects the caller passed in, so the color string stays
				// set on them after the dialog closes.
				for (PriceItemModel item:data.get(data.size()-1)) {
					//最后一行数据背景色
					item.setColorStr("#F15533");
				}
			}

			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			PriceDescAdapter priceDescAdapter = new PriceDescAdapter(context,data.get(i));
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(priceDescAdapter);
		}
	}

	private View getDividerView() {
		View divider = new View(getContext());
		divider.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_F6F6F6));
		divider.setLayoutParams(getLayoutParamsForDivider());
		return divider;
	}

	private LinearLayout.LayoutParams getLayoutParamsForRv() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private LinearLayout.LayoutParams getLayoutParamsForDivider() {
		LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, dividerHeight);
		// The margins put 16dp of space above and below each 2dp divider.
		params.bottomMargin = margin;
		params.topMargin = margin;
		return params;
	}

	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		dismiss();
	}
}
