/*
 * Shows one comment and, in reply mode, lets the user post a reply to it. onCreate binds the
 * views, then initView reads the comment id and mode from the intent, shows or hides the reply
 * controls, wires the Rx listeners and starts the detail request. fillData paints the returned
 * detail, and a successful reply posts a refresh event and closes the screen. Every subscription
 * goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Member;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.common.utils.DialogTransformer;
import com.common.utils.TimeFormatUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.EvaluationPhotoAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.net.ApiService;
import com.dorronor.shbbiz.net.ApiSubscriber;
import com.dorronor.shbbiz.utils.Utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationReplyActivity2 extends BaseActivity {

    /**
     * Extra keys shared by buildIntent, which writes them, and initView, which reads them.
     */
    private static final String INTENT_PARAM_COMMENT_ID = "commentId";
    private static final String INTENT_PARAM_REPLY_MODE = "replyMode";
    ImageView ivHead;
    RecyclerView rvPicture;
    TextView tvName;
    AppCompatRatingBar rbStar;
    TextView tvEvaluation;
    TextView tvTime;
    EditText etReply;
    TextView tvTextCount;
    Button btConfirm;
    NestedScrollView nsvList;
    SimpleMultiStateView msvMultiple;
    ConstraintLayout contentContainer;
    TextView tag1;
    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;
    private ApiService apiService;
    private CompositeDisposable compositeDisposable;
    private String commentId;
    private boolean isReplyMode = true;

    /**
     * Builds the only intent shape initView understands: a comment id plus a mode flag, where true
     * means the reply box is editable.
     */
    public static Intent buildIntent(Context context, String commentId, boolean isReplyMode) {
        Intent intent = new Intent(context, EvaluationReplyActivity2.class);
        intent.putExtra(INTENT_PARAM_COMMENT_ID, commentId);
        intent.putExtra(INTENT_PARAM_REPLY_MODE, isReplyMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_reply2);
        // Views must be bound before initView, because it reads these fields right away.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // The service and the disposable container are created here, before initObserver and
        // requestData use them.
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        compositeDisposable = new CompositeDisposable();
        commentId = getIntent().getStringExtra(INTENT_PARAM_COMMENT_ID);
        // A missing extra falls back to reply mode, matching the field's default.
        isReplyMode = getIntent().getBooleanExtra(INTENT_PARAM_REPLY_MODE, true);
        // Puts the multi-state view in a starting state; requestData switches it to another state
        // on success or on failure.
        msvMultiple.setViewState(10002);
        tvTitle.setText(isReplyMode ? R.string.评论回复 : R.string.查看评论);
        ibBack.setOnClickListener(v -> finish());
        // In view-only mode the confirm button, counter and tag are hidden and the box is
        // disabled, so no reply can be sent.
        btConfirm.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        etReply.setEnabled(isReplyMode);
        tvTextCount.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        tag1.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        initObserver();
        requestData();
    }

    private void initObserver() {
        // textChanges emits the current text as soon as it is subscribed, so the counter is filled
        // at once and after every edit, including the edits made by the focus handler below.
        compositeDisposable.add(RxTextView.textChanges(etReply).map(textChanges -> textChanges.toString().length())
                .subscribe(integer -> tvTextCount.setText(getString(R.string.text_count_format, integer))));
        // Treats the default reply text as a placeholder. On focus, if the box holds exactly that
        // text, it is cleared; when focus is lost and the box is empty, the text is put back. For
        // example, tapping into the default text gives "", and leaving without typing shows the
        // default again.
        compositeDisposable.add(RxView.focusChanges(etReply).filter(hasFocus -> {
            String s = etReply.getText().toString();
            boolean isDefaultReply = getString(R.string.default_reply).equals(s);
            boolean isEmpty = TextUtils.isEmpty(s);
            return hasFocus && isDefaultReply || !hasFocus && isEmpty;
        }).subscribe(hasFocus -> etReply.setText(hasFocus ? "" : getString(R.string.default_reply))));
        // Tapping the content area drops focus, which can restore the placeholder through the
        // focus handler, and hides the soft keyboard if it is showing.
        compositeDisposable.add(RxView.clicks(contentContainer).subscribe(o -> {
            etReply.clearFocus();
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManger != null && inputManger.isActive()) {
                inputManger.hideSoftInputFromWindow(etReply.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }));
        // The empty-check filter runs before throttleFirst, so a rejected tap shows a toast
        // without opening the one-second window. Within a window, only the first accepted tap
        // sends a request. The reply text is read when flatMap runs, and the response is handled
        // back on the main thread.
        compositeDisposable.add(RxView.clicks(btConfirm)
                .filter(o -> validReply())
                .throttleFirst(1, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(o -> replyComment(commentId, etReply.getText().toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<>(true))
                .subscribeWith(new ApiSubscriber<Object>(true) {
                    @Override
                    public void onSuccess(Object bean) {
                        // Posts a refresh event so subscribers can reload, then returns RESULT_OK
                        // to the caller before closing.
                        EventBus.getDefault().post(new RefreshEvent("eva_ok"));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Sends a JSON body with comment_id and reply as a string, together with the endpoint path.
     */
    private Flowable<BaseResponse<Data>> replyComment(String commentId, String replyContent) {
        JSONObject json = new JSONObject();
        try {
            json.put("comment_id", commentId);
            json.put("reply", replyContent);
            return apiService.requestReplyComment(json.toString(), "biz/waimai/comment/reply");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean validReply() {
        // Only an empty box is rejected; any other text, including the placeholder, passes.
        boolean replyIsEmpty = TextUtils.isEmpty(etReply.getText().toString());
        if (replyIsEmpty) {
            Toast.makeText(this, R.string.empty_reply_tip, Toast.LENGTH_SHORT).show();
        }
        return !replyIsEmpty;
    }

    private void requestData() {
        JSONObject json = new JSONObject();
        try {
            json.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, no request is made and the starting view state stays in
            // place.
            return;
        }
        compositeDisposable.add(apiService.requestCommentDetail(json.toString(), "biz/waimai/comment/detail")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer<>(this, true))
                .map(new ResponseCheck<>(false))
                .subscribeWith(new ApiSubscriber<Data>(true) {
                    @Override
                    public void onSuccess(Data bean) {
                        // Switches the view state first, then fills it; a failure only changes the
                        // state and leaves the fields empty.
                        msvMultiple.setViewState(10001);
                        fillData(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        msvMultiple.setViewState(10004);
                    }
                })
        );
    }

    private void fillData(Data bean) {
        Member member = bean.member;
        tvName.setText(member.nickname);
        // String concatenation turns a null face into the text "null" rather than passing null.
        Utils.setImg(this, ivHead, member.face + "");
        // dateline is turned into a string and formatted down to the day, for example yyyy-MM-dd
        // with no time part.
        String date = TimeFormatUtil.timestampFormat(String.valueOf(bean.dateline), "yyyy-MM-dd");
        tvTime.setText(date);
        rbStar.setRating(Utils.parseFloat(bean.score));
        tvEvaluation.setText(bean.content);
        //图片列表
        List<String> photoPath = bean.photo_list;
        // The grid is shown only when the list is non-null and has at least one path; otherwise it
        // is hidden and no adapter is set.
        boolean havePhotoList = photoPath != null && bean.photo_list.size() > 0;
        rvPicture.setVisibility(havePhotoList ? View.VISIBLE : View.GONE);
        if (havePhotoList) {
            // Photos are laid out three per row.
            rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
            EvaluationPhotoAdapter adapter = new EvaluationPhotoAdapter(this);
            adapter.addData(bean.photo_list);
            // Opens the image viewer with the full path list under "pics" and the tapped index
            // under "page", so it starts on the tapped photo.
            adapter.setOnItemClickListener((position, path) -> {
                ArrayList<String> data = adapter.getData();
                Intent intent = new Intent(this, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", data);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            });
            rvPicture.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the listeners and any request still running, so no callback reaches
        // this activity after it is destroyed; the null check covers an early exit before
        // initView.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
