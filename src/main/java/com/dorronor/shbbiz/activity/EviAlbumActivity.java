/*
 * Shows one shop album in a grid and lets the user add a photo by camera or gallery, preview
 * photos full screen, and select and delete photos in an edit mode. initData reads the album type
 * from the intent and calls request. request loads the items into photos, the adapter and the
 * parallel photoStr list of photo URLs. onActivityResult fills myPhotopath before addPhoto uploads
 * the first path. Uploads and deletions both end by calling request again, so the grid is reloaded
 * from the server after each one.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.AlbumAdapter;
import com.dorronor.shbbiz.utils.ImageCaptureManager;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class EviAlbumActivity extends BaseActivity {


    /**
     * These fields are package-visible because the view binder in this package assigns them
     * directly in bind and nulls them in unbind.
     */
    TextView titleName;
    TextView titleRight;
    GridView gridView;
    TextView tvBottom;
    TextView tvSecondRight;
    private AlbumAdapter albumAdapter;

    /**
     * Each successful request replaces this whole list. Its indices line up with grid positions,
     * and the position just past its last index is treated as the add-photo cell.
     */
    private List<Item> photos = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell the camera
     * result from the gallery picker result.
     */
    static int CAPTURE_IMAGE = 291;
    static int REQUEST_IMAGE = 273;

    /**
     * This must be the same instance that dispatched the camera intent, because onActivityResult
     * asks it for the path of the photo just taken.
     */
    private ImageCaptureManager captureManager;
    /**
     * Holds the paths waiting for upload, and addPhoto sends only the first one. A camera result
     * clears the list and adds one path, while a gallery result replaces it with the picker's
     * list.
     */
    List<String> myPhotopath = new ArrayList<>();
    // 选为全选还是取消 false：全选。
    boolean isAllselected = false;

    // true 编辑模式 false 预览模式
    private boolean isEditor = false;

    /**
     * Holds photo URLs in the same order as photos, so a grid position doubles as the preview page
     * index. It is only cleared and refilled, which keeps the ArrayList cast in showPhotoDialog
     * valid.
     */
    private List<String> photoStr = new ArrayList<>();
    /**
     * The value "1" or "2" chooses the title, and any other value leaves the title unset. The
     * value is also sent as "type" with every load, upload and delete.
     */
    public String photoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
       ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // Created here, before any click can start the camera, since showPhotoDialog and
        // onActivityResult both use it.
        captureManager = new ImageCaptureManager(this);

        Intent intent = this.getIntent();
        photoType = intent.getStringExtra("type");
        if ("1".equals(photoType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(photoType)) {
            titleName.setText(R.string.商品相册);
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the cell one past the last photo opens the take-or-choose sheet. For
                // example, with three photos the cell at position 3 does this, and positions 0 to
                // 2 open the preview sheet.
                if (position == photos.size()) {
                    showPhotoDialog(1, "logo", 0);
                } else {

                    // 如果处于编辑模式不进入预览模式。
                    if (!isEditor) {
                        showPhotoDialog(2, "logo", position);
                    } else {
                        return;
                    }
                }
            }
        });
        // This is the initial load, and the grid gets its adapter only when this request succeeds.
        request("biz/shop/album/items", photoType);
    }


    /**
     * Posts {"type": type} as JSON while a progress dialog is shown. On failure the dialog is
     * dismissed and the current grid is left as it was.
     */
    public void request(String url, String type) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;
                // The server list replaces photos, and the adapter is attached again so the grid
                // redraws from the new data.
                photos = data.items;
                // 填充适配器
                albumAdapter.setPhotoData(photos);
                gridView.setAdapter(albumAdapter);

                photoStr.clear();
                // 构建查看图片数据
                for (int i = 0; i < photos.size(); i++) {
                    photoStr.add(photos.get(i).photo);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    // 上传照片
    public void addPhoto(String url, String type) {
        // The upload is a multipart form with a "data" part holding the type as JSON and a "photo"
        // part holding the compressed file.
        RequestParams beanParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = jsonObject.toString();
        beanParams.addFormDataPart("data", json);

        // With an empty path list a toast is shown and nothing is sent.
        if (myPhotopath.size() == 0) {
            ToastUtil.show(EviAlbumActivity.this, getString(R.string.请重新选择照片));
            return;
        }
        String myPhotoPathS = myPhotopath.get(0);
        // Compresses into a copy in the cache directory, leaving the source file untouched.
        String compressedPath = new File(getCacheDir(), new File(myPhotoPathS).getName()).getAbsolutePath();
        Utils.compressPicture(myPhotoPathS, compressedPath);
        File file = new File(compressedPath);

        beanParams.addFormDataPart("photo", file);

        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, beanParams, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.上传图片成功));
                // A successful upload reloads the album so the new photo appears in the grid.
                request("biz/shop/album/items", photoType);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // 编辑
                isEditor = true;
                // Clears any checks left from an earlier edit session before the adapter shows its
                // checkboxes. The select-all button then replaces the edit button.
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom:
                // 删除按钮
                SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
                // Each checked photo id is prepended together with a comma, and the substring
                // below drops the trailing comma. For example, checked positions 0 and 2 with ids
                // 11 and 33 build "11," and then "33,11,", and the request sends "33,11". The pos
                // check skips the add cell.
                String photoId = "";
                for (int i = 0; i < checkedItemPositions.size(); i++) {
                    // i indexes the sparse array's entries; the key holds the grid position.
                    int pos = checkedItemPositions.keyAt(i);
                    if (checkedItemPositions.valueAt(i) && pos != photos.size()) {
                        photoId = photos.get(pos).photo_id + "," + photoId;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", photoId);
                // With nothing checked, the id string stays empty and no request is made.
                if (TextUtils.isEmpty(photoId)) {
                    ToastUtil.show(this, getString(R.string.没有选中需要删除的照片));
                } else {
                    deletePhot("biz/shop/album/delete", photoId.substring(0, photoId.length() - 1));
                }


                break;
            case R.id.tv_second_right:
                isEditor = false;
                // Toggling select all checks or unchecks positions 0 to photos.size() - 1, which
                // leaves out the add cell, and flips the button label to match.
                isAllselected = !isAllselected;
                // 全选按钮
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }
                }

                break;
        }
    }

    // 删除照片
    public void deletePhot(String url, String photo_id) {
        // Sends the comma-separated ids and the album type. Edit mode is left and the album
        // reloaded only on success, so after a failure the checkboxes and checks stay as they
        // were.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("photo_id", photo_id);
            jsonObject.put("type", photoType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // 更新适配器
                ProgressDialogUtil.dismiss();
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);

                isAllselected = false;
                isEditor = false;
                albumAdapter.setCheckboxStatus(isAllselected);
                albumAdapter.notifyDataSetChanged();
                // 更新照片数据

                request("biz/shop/album/items", photoType);

            }

            @Override
            public void onFailure(int errCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    // 选择照片弹出框
    public void showPhotoDialog(int type, final String t, final int position) {
        // The sheet entries match the switch indices below. For type 1, index 0 is take photo and
        // index 1 is choose from album, and for any other type index 0 is preview.
        final List<TieBean> tieBeanlist = new ArrayList<>();
        if (type == 1) {

            tieBeanlist.add(new TieBean(getString(R.string.拍照)));
            tieBeanlist.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            tieBeanlist.add(new TieBean(getString(R.string.预览)));
        }
        DialogUIUtils.showSheet(this, tieBeanlist, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int index) {
                if (type == 1) {
                    switch (index) {
                        case 0:
                            if ("logo".equals(t)) {
                                Intent intent = null;
                                try {
                                    // If creating the capture intent throws IOException, the stack
                                    // trace is printed and no camera activity is started.
                                    intent = captureManager.dispatchTakePictureIntent();
                                    startActivityForResult(intent, CAPTURE_IMAGE);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                        case 1:
                            if ("logo".equals(t)) {
                                // The picker is limited to one image, which matches addPhoto
                                // uploading a single path.
                                MultiImageSelector.create()
                                        .multi()
                                        .count(1)
                                        .start(EviAlbumActivity.this, REQUEST_IMAGE);
                            }

                            break;
                    }
                } else {
                    switch (index) {
                        case 0:
                            if ("logo".equals(t)) {
                                Intent intent = new Intent(EviAlbumActivity.this, LookImageActivity.class);
                                Bundle bundle = new Bundle();
                                // The preview screen gets every photo URL plus the tapped position
                                // as its starting page.
                                bundle.putStringArrayList("pics", (ArrayList<String>) photoStr);
                                intent.putExtras(bundle);
                                intent.putExtra("page", position);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }

                            break;
                    }
                }

            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK for either request code are ignored.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            // 返回拍摄照片的路径
            String CurrentPath = captureManager.getCurrentPhotoPath();
            myPhotopath.add(CurrentPath);
            addPhoto("biz/shop/album/upload", photoType);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {

            // myPhotopath now refers to the picker's returned list, and the upload starts only
            // when exactly one path came back.
            List<String> paths = data.getStringArrayListExtra("select_result");
            myPhotopath = paths;
            if (paths.size() == 1) {
                addPhoto("biz/shop/album/upload", photoType);
            }
        }


    }


}
