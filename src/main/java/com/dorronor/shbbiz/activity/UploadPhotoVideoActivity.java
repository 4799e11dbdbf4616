/*
 * Lets a merchant choose up to four product images, one cover image and one video. Each choice is
 * uploaded at once, the server paths that come back are kept, and on save those paths are stored
 * as JSON for the calling screen to read. Each of the three grids has its own selection list,
 * adapter and request code. showPop opens the album or camera with that code, onActivityResult
 * refills the matching list and calls upload, and upload's callback fills comimg, img2 or img3, or
 * on failure clears both the path and the selection. Deletions inside the grids arrive as
 * RefreshEventLzd events and drop the matching paths, and all state is saved so a later visit can
 * restore it.
 */
package com.dorronor.shbbiz.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.GridImageAdapter;
import com.dorronor.shbbiz.adapter.GridImageAdapter1;
import com.dorronor.shbbiz.adapter.GridImageAdapter2;
import com.dorronor.shbbiz.model.RefreshEventLzd;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.widget.FullyGridLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 新商品上传图片、封面和视频；保存时把结果以json放进Hawk的update_cout，
 * 选过的图片也记在Hawk里，再次进入时接着编辑
 */
public class UploadPhotoVideoActivity extends BaseActivity {

    /**
     * Request code for the cover picker; the product image picker uses
     * PictureConfig.CHOOSE_REQUEST and the video picker uses CHOOSE_REQUEST2, and onActivityResult
     * and upload branch on these three values.
     */
    public static final int CHOOSE_REQUEST1 = 100;
    public static final int CHOOSE_REQUEST2 = 101;
    /**
     * Limit for the product image grid and for the album picker when choosing product images;
     * cover and video are held to one each.
     */
    private int maxSelectNum = 4;

    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private GridImageAdapter adapter;
    private GridImageAdapter1 adapter1;
    private GridImageAdapter2 adapter2;
    private PopupWindow pop;
    /**
     * Local media chosen for the three grids, in the order images, cover, video. They are changed
     * in place (clear then addAll) with the adapter notified afterwards, and onCreate may replace
     * them from Hawk before initWidget hands them to the adapters.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    /**
     * 已上传的商品图片，key为图片在列表中的位置
     */
    private Map<Integer, String> comimg = new HashMap<>();
    //封面
    private String img2;
    //视频
    private String img3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photovideo);
        mRecyclerView = findViewById(R.id.recycler);
        mRecyclerView1 = findViewById(R.id.recycler1);
        mRecyclerView2 = findViewById(R.id.recycler2);
        ImageView titleBack = findViewById(com.kuaidian.waimaibiz.R.id.title_back);
        titleBack.setOnClickListener(v -> finish());
        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(v -> doSave());

        // 上次保存过的内容
        if (Hawk.get("update_cout") != null) {
            // doSave writes these keys together with update_cout, so they are read only when a
            // save has happened; the current empty lists and map are the fallback for any key that
            // is absent.
            selectList = Hawk.get("SelectListlzd1", selectList);
            selectList1 = Hawk.get("SelectListlzd2", selectList1);
            selectList2 = Hawk.get("SelectListlzd3", selectList2);
            comimg = Hawk.get("comimgLzd", comimg);
            img2 = Hawk.get("img2lzd");
            img3 = Hawk.get("img3lzd");
        }
        // Must come after the restore above so the adapters are given the restored lists rather
        // than the empty ones.
        initWidget();
        // Registered for the grid deletion events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void initWidget() {
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Tapping a grid's add cell opens the chooser with that grid's request code, which later
        // tells onActivityResult and upload which list and path to update.
        adapter = new GridImageAdapter(this, () -> showPop(PictureConfig.CHOOSE_REQUEST));
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView1.setLayoutManager(new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adapter1 = new GridImageAdapter1(this, () -> showPop(CHOOSE_REQUEST1));
        adapter1.setList(selectList1);
        adapter1.setSelectMax(1);
        mRecyclerView1.setAdapter(adapter1);

        mRecyclerView2.setLayoutManager(new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adapter2 = new GridImageAdapter2(this, () -> showPop(CHOOSE_REQUEST2));
        adapter2.setList(selectList2);
        adapter2.setSelectMax(1);
        mRecyclerView2.setAdapter(adapter2);
        // Only the video grid handles item taps: it plays the chosen video from its local path
        // through the picker library's player.
        adapter2.setOnItemClickListener((position, v) -> {
            if (selectList2.size() > 0) {
                PictureSelector.create(UploadPhotoVideoActivity.this).externalPictureVideo(selectList2.get(position).getPath());
            }
        });
    }

    private void doSave() {
        // At least one uploaded product image path is required; cover and video are optional and
        // are saved as empty strings when not uploaded.
        if (comimg.size() == 0) {
            ToastUtil.show(this, R.string.商品图片不能为空);
            return;
        }
        JSONObject photo = new JSONObject();
        try {
            // Copying into a TreeMap orders the paths by grid position, since HashMap iteration is
            // not in key order; e.g. {2:c, 0:a, 1:b} becomes ["a","b","c"].
            photo.put("imgs", new JSONArray(new TreeMap<>(comimg).values()));
            photo.put("cover", img2 == null ? "" : img2);
            photo.put("video", img3 == null ? "" : img3);
            photo.put("img_info", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This JSON string is the real result for the caller, which gets only an empty Intent with
        // RESULT_OK; the remaining keys let the next visit restore the grids and paths.
        Hawk.put("update_cout", photo.toString());
        Hawk.put("SelectListlzd1", selectList);
        Hawk.put("SelectListlzd2", selectList1);
        Hawk.put("SelectListlzd3", selectList2);
        Hawk.put("comimgLzd", comimg);
        Hawk.put("img2lzd", img2);
        Hawk.put("img3lzd", img3);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 从相册选择或拍摄；requestCode区分商品图片、封面和视频
     */
    private void showPop(final int requestCode) {
        // A new PopupWindow is built on each tap and kept in pop so closePopupWindow can dismiss
        // it.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(com.kuaidian.waimaibiz.R.id.tv_cancel);
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity to half opacity while the sheet shows; the dismiss listener restores
        // full opacity, also when the sheet closes on an outside touch.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Only the video grid picks videos; the image and cover grids both pick images.
        final int mimeType = requestCode == CHOOSE_REQUEST2 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage();
        View.OnClickListener popClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_album:
                    XXPermissions.with(mContext)
                            .permission(sdPermission)
                            .request(new PickCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Continues only if every requested permission was granted.
                                    if (!all) {
                                        return;
                                    }
                                    // Product images allow multi-select up to maxSelectNum with
                                    // the current selection preselected, so the user edits the
                                    // whole set. Cover and video pick exactly one, starting from
                                    // an empty selection.
                                    boolean isImgs = requestCode == PictureConfig.CHOOSE_REQUEST;
                                    PictureSelector.create(UploadPhotoVideoActivity.this)
                                            .openGallery(mimeType)
                                            .maxSelectNum(isImgs ? maxSelectNum : 1)
                                            .minSelectNum(isImgs ? 0 : 1)
                                            .imageSpanCount(4)
                                            .isCamera(false)
                                            .selectionMode(isImgs ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                                            .selectionMedia(isImgs ? selectList : new ArrayList<LocalMedia>())
                                            .forResult(requestCode);
                                }
                            });
                    break;
                case R.id.tv_camera:
                    XXPermissions.with(mContext)
                            .permission(Manifest.permission.CAMERA)
                            .request(new PickCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Camera capture sets no count limits; its result returns
                                    // through the same request code as an album pick.
                                    if (all) {
                                        PictureSelector.create(UploadPhotoVideoActivity.this)
                                                .openCamera(mimeType)
                                                .forResult(requestCode);
                                    }
                                }
                            });
                    break;
            }
            // Runs for album, camera and cancel alike; the permission request and picker carry on
            // after the sheet is gone.
            closePopupWindow();
        };
        mAlbum.setOnClickListener(popClickListener);
        mCamera.setOnClickListener(popClickListener);
        mCancel.setOnClickListener(popClickListener);
    }

    /**
     * 权限被拒时提示
     */
    private abstract class PickCallback implements OnPermissionCallback {
        /**
         * Shared by both permission requests; when never is true the system will not ask again, so
         * the app's permission settings screen is opened instead.
         */
        @Override
        public void onDenied(List<String> permissions, boolean never) {
            ToastUtil.show(UploadPhotoVideoActivity.this, "获取权限失败！");
            if (never) {
                XXPermissions.startPermissionActivity(mContext, permissions);
            }
        }
    }

    /**
     * Does nothing when no sheet is showing; clearing pop afterwards makes a repeat call a no-op.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the lists and uploaded paths unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.isEmpty()) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 重新选择后全部图片一起上传
            selectList.clear();
            selectList.addAll(images);
            adapter.notifyDataSetChanged();
            // All chosen files go in one request as repeated "photo[]" parts, so the server
            // returns paths for the full set and comimg is rebuilt from them rather than appended
            // to.
            RequestParams params = new RequestParams();
            for (LocalMedia media : selectList) {
                params.addFormDataPart("photo[]", new File(media.getPath()));
            }
            upload("biz/product/product/upload_product_imgs", params, requestCode);
        } else if (requestCode == CHOOSE_REQUEST1) {
            selectList1.clear();
            selectList1.addAll(images);
            adapter1.notifyDataSetChanged();
            // Cover and video send only the first chosen file, under "photo" and "file"
            // respectively, each to its own endpoint.
            RequestParams params = new RequestParams();
            params.addFormDataPart("photo", new File(images.get(0).getPath()));
            upload("biz/product/product/upload_product_img", params, requestCode);
        } else if (requestCode == CHOOSE_REQUEST2) {
            selectList2.clear();
            selectList2.addAll(images);
            adapter2.notifyDataSetChanged();
            RequestParams params = new RequestParams();
            params.addFormDataPart("file", new File(images.get(0).getPath()));
            upload("biz/product/product/upload_product_video", params, requestCode);
        }
    }

    /**
     * 上传成功后记下服务器返回的路径：商品图片为路径数组，封面和视频为单个路径
     */
    private void upload(String url, RequestParams params, final int requestCode) {
        // The progress dialog is dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest_uplaodpic(url, params, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // For product images data.photo holds a JSON array string, and its paths are
                    // keyed 0, 1, 2… in array order to match grid positions. If parsing fails,
                    // comimg keeps only the entries put before the failure.
                    comimg.clear();
                    try {
                        JSONArray photos = new JSONArray(bizResponse.data.photo);
                        for (int i = 0; i < photos.length(); i++) {
                            comimg.put(i, photos.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == CHOOSE_REQUEST1) {
                    // For cover and video data.photo is taken as a single path.
                    img2 = bizResponse.data.photo;
                } else {
                    img3 = bizResponse.data.photo;
                }
                ToastUtil.show(UploadPhotoVideoActivity.this, R.string.上传成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // A failed upload clears both the uploaded path and the local selection for that
                // grid, so the grid does not keep media that has no server path.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    comimg.clear();
                    selectList.clear();
                    adapter.notifyDataSetChanged();
                } else if (requestCode == CHOOSE_REQUEST1) {
                    img2 = null;
                    selectList1.clear();
                    adapter1.notifyDataSetChanged();
                } else {
                    img3 = null;
                    selectList2.clear();
                    adapter2.notifyDataSetChanged();
                }
                ToastUtil.show(UploadPhotoVideoActivity.this, msg);
            }
        });
    }

    /**
     * 列表里删掉图片、封面或视频后，同步去掉已上传的路径
     */
    @Subscribe
    public void onEventMainThread(RefreshEventLzd msg) {
        String mMsg = msg.getmMsg();
        if ("indexPhotoLzd".equals(mMsg)) {
            // Drops the deleted position and shifts every later key down by one so keys keep
            // matching grid positions; e.g. {0:a, 1:b, 2:c} with index 1 becomes {0:a, 1:c}.
            int index = Integer.parseInt(msg.getIndexLzd());
            Map<Integer, String> left = new HashMap<>();
            for (Map.Entry<Integer, String> entry : comimg.entrySet()) {
                if (entry.getKey() < index) {
                    left.put(entry.getKey(), entry.getValue());
                } else if (entry.getKey() > index) {
                    left.put(entry.getKey() - 1, entry.getValue());
                }
            }
            // Built as a new map and swapped in, so the loop above never edits the map it
            // iterates.
            comimg = left;
        } else if ("indexPhotoLzd1".equals(mMsg)) {
            // Cover and video hold one item each, so a deletion simply forgets the path.
            img2 = null;
        } else if ("indexPhotoLzd2".equals(mMsg)) {
            img3 = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
