/*
 * Shows one customer evaluation and, unless it is opened only for viewing, lets the merchant send
 * a reply. initView sets up the photo grid and the product rating list, chooses view or reply mode
 * from the viewComment extra, and starts requestData for the comment id passed in. The detail
 * response fills the reviewer, stars, text, time, photos and per-product ratings, and in view mode
 * also the existing reply. The comment_id it returns is what requestReply later sends, and a
 * successful reply posts a RefreshEvent on EventBus and closes the screen.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Member;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.PhotoAdapter;
import com.dorronor.shbbiz.adapter.PingjiaRecyclerAdapter;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.PingjiaModel;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.GridViewForScrollView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationReplyActivity extends BaseActivity {
    TextView titleName;
    ImageView ivHead;
    TextView tvMobile;
    RatingBar rbStar;
    TextView tvEvaContent;
    GridViewForScrollView gvPhoto;
    TextView tvEvaTime;
    EditText etReplyContent;
    Button btConfirm;
    TextView tvTip;
    LinearLayout reply_b;
    LinearLayout reply_b1;
    TextView replycontext;
    TextView replytime;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private PhotoAdapter photoAdapter;
    private String comment_id;
    /**
     * True when the screen only displays a comment; set once from the intent and read again when
     * the detail arrives.
     */
    private boolean viewComment;
	private RecyclerView recyclerView_one;
    /**
     * Backing list shared with the rating adapter, which draws from this same instance, so entries
     * added after the detail loads show once the adapter is notified.
     */
    private ArrayList<PingjiaModel> pingjialist=new ArrayList<>();
    private PingjiaModel pingjiaModel;
    LinearLayout l_dafen;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_evaluation_reply);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        photoAdapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);
        // Tapping a photo opens LookImageActivity with every photo url and the tapped index as
        // page, so it starts on that image.
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<String> pics = (ArrayList<String>) photoAdapter.getDatas();
                Intent it = new Intent(EvaluationReplyActivity.this, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", pics);
                it.putExtras(bundle);
                it.putExtra("page", i);
                startActivity(it);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Intent intent = getIntent();
        String id = intent.getStringExtra("comment_id");
        viewComment = intent.getBooleanExtra("viewComment", false);
		// View mode hides the send button and tip and locks the text box; reply mode shows them
		// and allows typing.
		if (viewComment) {
            btConfirm.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            etReplyContent.setEnabled(false);
        } else {
            btConfirm.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            etReplyContent.setEnabled(true);
        }
        titleName.setText(viewComment ? R.string.查看评论 : R.string.评价回复);
        requestData("biz/waimai/comment/detail", id);
		recyclerView_one = (RecyclerView) findViewById(R.id.tv_dafen);
        recyclerView_one.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(EvaluationReplyActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_one.setLayoutManager(mLayoutManager);
        mAdapter = new PingjiaRecyclerAdapter(EvaluationReplyActivity.this,pingjialist);
        recyclerView_one.setAdapter(mAdapter);
    }

    public void requestData(String path, String id) {
        // Copies the saved token, or an empty string if none is stored, into Api.TOKEN before the
        // request is built.
        Api.TOKEN = Hawk.get("token", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(path, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                Member member = data.member;
                // The reply is tied to the id from this response, not the intent's id, so
                // comment_id stays null until this request succeeds.
                comment_id = data.comment_id;
                tvMobile.setText(member.nickname);
                Utils.setImg(EvaluationReplyActivity.this, ivHead, "" + member.face);

                // The score arrives as text and is parsed to a float for the stars; "4.5" sets a
                // rating of 4.5.
                float score = Float.parseFloat(data.score);
                rbStar.setRating(score);
                tvEvaContent.setText(data.content);
                String dateline = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvEvaTime.setText(dateline);
                photoAdapter.setDatas(data.photo_list);
                photoAdapter.notifyDataSetChanged();
			// Each product in the response becomes one PingjiaModel row of id, name and rating;
			// with no product list the whole rating block is hidden instead.
			if (data.product_list != null) {
				List<BasketInfo> productList = data.product_list;
				for (int i=0; i<productList.size(); i++) {
					final BasketInfo basketInfo = productList.get(i);
					basketInfo.getProduct_name();
					Log.v("prid", basketInfo.getProduct_name());
					pingjiaModel = new PingjiaModel(basketInfo.getProduct_id(),basketInfo.getProduct_name(),basketInfo.getPingjia());
					pingjialist.add(pingjiaModel);
				}
				mAdapter.notifyDataSetChanged();
			} else  {
				l_dafen.setVisibility(View.GONE);
			}
                // In view mode the edit box gives way to the stored reply text and its time,
                // formatted like the evaluation time.
                if (viewComment) {
                    etReplyContent.setVisibility(View.GONE);
                    reply_b.setVisibility(View.VISIBLE);
                    reply_b1.setVisibility(View.VISIBLE);
                    replycontext.setText(data.reply);
                    String reply_time = Utils.convertDate(data.reply_time, "yyyy-MM-dd HH:mm");
                    replytime.setText(reply_time);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(EvaluationReplyActivity.this);
            }
        });
    }

    /**
     * Sends the reply text together with the comment id; the progress dialog is dismissed on
     * success and on failure alike.
     */
    public void requestReply(String path, String comment_id, String repley) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", comment_id);
            jsonObject.put("reply", repley);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(path, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Other screens can subscribe to this event to learn that a reply was sent; the
                // screen closes after the toast is queued.
                EventBus.getDefault().post(new RefreshEvent("eva_ok"));
                ToastUtil.show(EvaluationReplyActivity.this, getString(R.string.回复成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(EvaluationReplyActivity.this);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Whitespace is trimmed before the empty check, so a reply of only spaces is
                // refused with a toast and nothing is sent.
                String content = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(this, getString(R.string.请输入回复内容));
                } else {
                    requestReply("biz/waimai/comment/reply", comment_id, content);
                }
                break;
        }
    }

}
