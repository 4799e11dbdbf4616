/*
 * Edits one product's media: a grid of up to four product pictures, one cover picture and one
 * video, each with its own list, adapter, picker popup and upload call. On start it either asks
 * the server for the product's current media (requesttotal, which downloads each picture into a
 * local folder through returnBitMap and saveImageToPhotos) or, if this product was saved before,
 * restores the lists and names kept in Hawk. A pick handled in onActivityResult is uploaded at
 * once, and the reply's names go into comimg, img2 and img3, while EventBus messages remove
 * entries from them. Submit builds a JSON string from those names, writes it and the lists to
 * Hawk, and finishes with RESULT_OK.
 */
package com.dorronor.shbbiz.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.GridImageAdapter;
import com.dorronor.shbbiz.adapter.GridImageAdapter1;
import com.dorronor.shbbiz.adapter.GridImageAdapter2;
import com.dorronor.shbbiz.model.Photo;
import com.dorronor.shbbiz.model.RefreshEventLzd;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.ToastUtils;
import com.dorronor.shbbiz.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditPhotoVideoActivity extends BaseActivity {
    private ImageView title_back;
    private Button submit;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    private GridImageAdapter adapter;
    private GridImageAdapter1 adapter1;
    private GridImageAdapter2 adapter2;
    private ImageView video_title;
    private String shop_id;
    private String product_id;
    private PopupWindow pop;
    /**
     * Cap on the main picture grid, passed to adapter.setSelectMax in initWidget; the gallery call
     * in showPop repeats 4 as a literal, so the two must be changed together.
     */
    private int maxSelectNum = 4;
    /**
     * Backing list of the main grid, handed to the adapter by setList; it is also passed as
     * selectionMedia so the picker opens with the current pictures ticked, and it is stored under
     * SelectListlzd1_edit on submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cover and video lists for the two single-slot grids; initWidget1 and initWidget2 cap each at
     * one.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    /**
     * Request codes for the cover and video pickers, distinct from PictureConfig.CHOOSE_REQUEST
     * used by the main grid, so onActivityResult can tell the three results apart.
     */
    public static final int CHOOSE_REQUEST1 = 100;
    public static final int CHOOSE_REQUEST2 = 101;
    public List<LocalMedia> selectListlzd1 = new ArrayList<>();
    public List<LocalMedia> selectListlzd2 = new ArrayList<>();
    public List<LocalMedia> selectListlzd3 = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient();
    private String path;
    /**
     * Position string ("0", "1", ...) to local file path of each main picture; request() uploads
     * every value in it.
     */
    private Map<String, String> imgmap = new HashMap<>();
    private Map<String, String> imgmap1 = new HashMap<>();
    /**
     * Grid position to picture name: the names the upload reply returns, or the local paths
     * saveImageToPhotos records after a download; its values become the "imgs" array on submit and
     * it is stored under comimgLzd_edit.
     */
    private Map<Integer, String> comimg = new HashMap<>();
    /**
     * Scratch map used only while renumbering comimg after a deletion.
     */
    private Map<Integer, String> comimg2 = new HashMap<>();
    /**
     * Values of comimg flattened into a list on submit, in the order comimg.keySet() yields them.
     */
    private ArrayList<String> comimg1 = new ArrayList<>();
    /**
     * Cover name, or null when there is none; null is written as an empty "cover" value on submit.
     * img3 plays the same role for the video.
     */
    private String img2;
    private String img3;
    /**
     * Product ids saved from this screen, stored under ispro_edit_1; onCreate checks it to choose
     * between restoring from Hawk and asking the server.
     */
    private List<String> productis = new ArrayList<>();
    /**
     * product_id to the JSON built on submit; cleared before each put, so it holds one entry.
     */
    private Map<String, String> totalnei = new HashMap<>();
    private String lianjie2;
    private String lianjie3;
    /**
     * Every local path saved by saveImageToPhotos; bendi is the next free grid position for such a
     * save, and it feeds both LocalMedia and the comimg key.
     */
    private List<String> benditupian = new ArrayList<>();
    private int bendi = 0;
    private File deleteFile;
    private String clickType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photovideo);
        // mContext comes from BaseActivity; the XXPermissions calls in the popups use it.
        mContext = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView1 = (RecyclerView) findViewById(R.id.recycler1);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        title_back = (ImageView) findViewById(com.kuaidian.waimaibiz.R.id.title_back);
        title_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish() only schedules teardown, so deleteCache still runs after it on this
                // click.
                finish();
                deleteCache();
            }
        });
        // Reset to "0" on every open; only a main-grid pick in onActivityResult sets it to "1",
        // and submit refuses while it is "0", so changing just the cover or the video does not
        // allow saving.
        Hawk.put("iswanglzd", "0");
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((String) Hawk.get("iswanglzd")).equals("0")) {
                    ToastUtil.show(EditPhotoVideoActivity.this, "商品图片无更新不能保存");
                } else {
                    // An empty comimg means no uploaded or downloaded main picture, which blocks
                    // saving even when the flag is "1".
                    if (comimg.size() == 0) {
                        ToastUtil.show(EditPhotoVideoActivity.this, "商品图片不能为空");
                    } else {
                        // comimg1 is appended to here, not cleared first.
                        for (int i : comimg.keySet()) {
                            comimg1.add(comimg.get(i));
                        }
                        Hawk.put("comimgLzd_edit", comimg);
                        // Builds the array by hand: for names a and b, i = 0 gives ["a" and i = 1,
                        // the last, gives ,"b"], yielding ["a","b"]; a single name x takes the
                        // size-1 branch and yields ["x"].
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < comimg1.size(); i++) {

                            if (i == 0) {
                                if (comimg1.size() == 1) {
                                    sb.append("[\"").append(comimg1.get(i)).append("\"]");
                                } else {
                                    sb.append("[\"").append(comimg1.get(i)).append("\"");
                                }
                            } else if (i == comimg1.size() - 1) {
                                sb.append(",\"").append(comimg1.get(i)).append("\"]");
                            } else {
                                sb.append(",\"").append(comimg1.get(i)).append("\"");
                            }
                        }
                        // substring from 0 to the full length copies the whole string unchanged.
                        String sb1 = sb.substring(0, sb.toString().length());
                        Log.v("photoge", sb1);

                        // Opens the object; the cover, video and img_info members are appended
                        // after it below.
                        String photo = "{\"imgs\":" + sb1;

                        // A null cover is written as an empty string rather than left out, so the
                        // object always carries both cover and video keys.
                        if (img2 != null) {
                            lianjie2 = "\"cover\":\"" + img2 + "\"";
                        } else {
                            lianjie2 = "\"cover\":\"\"";
                        }

                        if (img3 != null) {
                            lianjie3 = "\"video\":\"" + img3 + "\"";
                        } else {
                            lianjie3 = "\"video\":\"\"";
                        }

                        // Example: imgs a and b, cover c and no video give
                        // {"imgs":["a","b"],"cover":"c","video":"","img_info":[]}.
                        String all = photo + "," + lianjie2 + "," + lianjie3 + ",\"img_info\":[]}";
                        if (totalnei.size() > 0) {
                            totalnei.clear();
                        }
                        // The map, keyed by product_id, is what onCreate reads back; the plain
                        // string goes under its own key.
                        totalnei.put(product_id, all);
                        Hawk.put("update_cout_edit", all);
                        Log.v("photoge", all);
                        Hawk.put("update_cout_edit1", totalnei);
                        // The three local lists are stored so that reopening this product can
                        // repaint the grids without downloading again.
                        Hawk.put("SelectListlzd1_edit", selectList);
                        Hawk.put("SelectListlzd2_edit", selectList1);
                        Hawk.put("SelectListlzd3_edit", selectList2);
                        if (productis.size() > 0) {
                            productis.clear();
                        }
                        // productis is cleared first, so the stored list holds only this product
                        // id; onCreate's restore branch depends on finding it there.
                        productis.add(product_id);
                        Hawk.put("ispro_edit_1", productis);
                        // Empties the download folder before leaving, as the back button does.
                        deleteCache();
                        Intent intent = new Intent();
                        // The Intent carries no extras; the results reach the caller only through
                        // the Hawk keys written above.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        // The three grids are built before the loading below because both branches of it call the
        // adapters.
        initWidget();
        initWidget1();
        initWidget2();
        // Registered before any loading so delete messages from the adapters are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        product_id = intent.getStringExtra("product_id");
        // Hawk.get returns the given default, here the empty productis, when nothing is stored, so
        // a first edit of any product takes the server branch.
        if (!Hawk.get("ispro_edit_1", productis).contains(product_id)) {
            requesttotal("biz/product/product/get_product_img", shop_id, product_id);
        } else {
            // The stored map may hold another product's JSON; a null here skips every restore step
            // and leaves the grids empty.
            String get_jilu = Hawk.get("update_cout_edit1", totalnei).get(product_id);
            if (get_jilu != null) {
                Gson gson = new Gson();
                // Parsed only to see which of imgs, cover and video the saved JSON holds.
                Photo savedPhoto = gson.fromJson(get_jilu, Photo.class);

                if (savedPhoto.imgs.size() > 0) {
                    selectList = Hawk.get("SelectListlzd1_edit", selectList);
                    if (selectList != null) {
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        if (imgmap.size() > 0) {
                            imgmap.clear();
                        }
                        // Rebuilds imgmap and comimg from the restored local paths, keyed by grid
                        // position, so a later upload or submit has them.
                        for (int i = 0; i < selectList.size(); i++) {
                            String filePath = selectList.get(i).getPath();
                            imgmap.put(String.valueOf(i), filePath);
                            comimg.put(i, filePath);
                        }
                    }
                }
                if (savedPhoto.cover != null) {
                    selectList1 = Hawk.get("SelectListlzd2_edit", selectList1);
                    if (selectList1 != null) {
                        adapter1.setList(selectList1);
                        adapter1.notifyDataSetChanged();
                    }
                }
                if (savedPhoto.video != null) {
                    selectList2 = Hawk.get("SelectListlzd3_edit", selectList2);
                    if (selectList2 != null) {

                        adapter2.setList(selectList2);
                        adapter2.notifyDataSetChanged();
                    }
                }
                // Replaces the comimg just built with the map stored at the last submit.
                comimg = Hawk.get("comimgLzd_edit", comimg);

                // Restores the cover and video names so a submit with no new pick keeps them.
                if (Hawk.get("img2lzd_edit") != null) {
                    img2 = Hawk.get("img2lzd_edit");
                }

                if (Hawk.get("img3lzd_edit") != null) {
                    img3 = Hawk.get("img3lzd_edit");
                }
            }
        }
    }


    //删除文件夹和文件夹里面的文件
    public void deleteCache() {
        // The same folder saveImageToPhotos writes into; it is recreated empty so later downloads
        // have somewhere to go.
        File file = new File(Environment.getExternalStorageDirectory(), "heshiwaimai");
        RecursionDeleteFile(file);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Deletes children before their folder because File.delete removes only empty directories. A
     * path that does not exist is neither file nor directory and is left alone; when listFiles
     * returns null, the folder itself is tried directly.
     */
    public static void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }


    //点击添加加载图片
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;
    /**
     * Created during field setup on the UI thread, so its messages and posted runnables run there;
     * download threads use it to touch the grid. Only SAVE_SUCCESS has a case, so SAVE_BEGIN
     * messages arrive and do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    // The adapter holds selectList itself, so a repaint shows the slots added by
                    // the runnable in saveImageToPhotos.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private File appDir;

    /**
     * Tapping the add tile of the main grid first asks for WRITE_EXTERNAL_STORAGE; requestEach
     * emits one Permission per name, so accept runs once, and the popup opens only if it was
     * granted.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(EditPhotoVideoActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                showPop();
                            } else {
                                Toast.makeText(EditPhotoVideoActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * Same gate for the cover grid, opening showPop1.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(EditPhotoVideoActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                showPop1();
                            } else {
                                Toast.makeText(EditPhotoVideoActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * Same gate for the video grid, opening showPop2.
     */
    private GridImageAdapter2.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(EditPhotoVideoActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                showPop2();
                            } else {
                                Toast.makeText(EditPhotoVideoActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };


    /**
     * Four columns, matching the four-picture cap.
     */
    private void initWidget() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping an existing main picture does nothing.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    /**
     * One column with a one-item cap for the cover.
     */
    private void initWidget1() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        mRecyclerView1.setLayoutManager(gridLayoutManager);
        adapter1 = new GridImageAdapter1(this, onAddPicClickListener1);
        adapter1.setList(selectList1);
        adapter1.setSelectMax(1);
        mRecyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new GridImageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
    }

    /**
     * One column with a one-item cap for the video; unlike the other two grids, tapping an item
     * opens a preview.
     */
    private void initWidget2() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        mRecyclerView2.setLayoutManager(gridLayoutManager);
        adapter2 = new GridImageAdapter2(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(1);
        mRecyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new GridImageAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap can arrive while the list is empty; without the guard get(position) would
                // throw.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    // The three cases choose the matching viewer for the item: picture preview,
                    // video player or audio player.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            PictureSelector.create(EditPhotoVideoActivity.this).externalPicturePreview(position, selectList2);
                            break;
                        case 2:
                            PictureSelector.create(EditPhotoVideoActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            PictureSelector.create(EditPhotoVideoActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Bottom sheet for the main grid: album, camera or cancel, each choice asking for its own
     * permission before opening the picker.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(com.kuaidian.waimaibiz.R.id.tv_cancel);

        // Full width and only as tall as its content, shown at the bottom of the window below.
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        pop.setOutsideTouchable(true);//触摸控件外消失
        pop.setFocusable(true);//设置焦点


        //实现背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is up.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Restores full opacity whichever way the sheet closes: outside touch, cancel, or a choice
        // through closePopupWindow.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        //设置弹出动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置弹出的位置
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // One listener serves all three rows; Cancel matches no case and only closes the sheet.
        View.OnClickListener popClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    //从相册选择
                    case R.id.tv_album:
                        // sdPermission is inherited from BaseActivity.
                        XXPermissions.with(mContext)
                                .permission(sdPermission)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Multiple mode with up to four images and the current
                                            // list ticked; the result returns as
                                            // PictureConfig.CHOOSE_REQUEST, which replaces
                                            // selectList wholesale.
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .maxSelectNum(4)// 最大图片选择数量 int
                                                    .minSelectNum(0)// 最小选择数量 int
                                                    .imageSpanCount(4)// 每行显示个数 int
                                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                                    .selectionMode(PictureConfig.MULTIPLE)
                                                    .selectionMedia(selectList)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        } else {
                                            // all is false when only some of the requested
                                            // permissions were granted, so the picker stays
                                            // closed.
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never is true when the user blocked the request for
                                        // good, so the only route left is the app's permission
                                        // settings page.
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予存储访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取存储访问权限失败！");
                                        }
                                    }
                                });
                        break;
                    //拍照
                    case R.id.tv_camera:
                        XXPermissions.with(mContext)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Camera capture for the main grid returns under the
                                            // same request code, so it is handled as a replacement
                                            // of the whole selection too.
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .selectionMedia(selectList)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予相机访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取相机访问权限失败！");
                                        }
                                    }
                                });
                        break;
                }
                // Runs as soon as the permission request starts; the permission answer and the
                // picker result arrive later through their callbacks.
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(popClickListener);
        mCamera.setOnClickListener(popClickListener);
        mCancel.setOnClickListener(popClickListener);
    }


    /**
     * Same sheet for the cover, but the album opens in single mode and both choices return under
     * CHOOSE_REQUEST1.
     */
    private void showPop1() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(com.kuaidian.waimaibiz.R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        pop.setOutsideTouchable(true);//触摸控件外消失
        pop.setFocusable(true);//设置焦点


        //实现背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        //设置弹出动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置弹出的位置
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener popClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    //从相册选择
                    case R.id.tv_album:
                        XXPermissions.with(mContext)
                                .permission(sdPermission)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Exactly one image (min and max are both 1), with no
                                            // camera tile inside the gallery.
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .maxSelectNum(1)// 最大图片选择数量 int
                                                    .minSelectNum(1)// 最小选择数量 int
                                                    .imageSpanCount(4)// 每行显示个数 int
                                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .forResult(CHOOSE_REQUEST1);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予存储访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取存储访问权限失败！");
                                        }
                                    }
                                });
                        break;
                    //拍照
                    case R.id.tv_camera:
                        XXPermissions.with(mContext)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openCamera(PictureMimeType.ofImage())
                                                    .forResult(CHOOSE_REQUEST1);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予相机访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取相机访问权限失败！");
                                        }
                                    }
                                });
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(popClickListener);
        mCamera.setOnClickListener(popClickListener);
        mCancel.setOnClickListener(popClickListener);
    }

    /**
     * Same sheet for the video; album and camera both use PictureMimeType.ofVideo() and return
     * under CHOOSE_REQUEST2.
     */
    private void showPop2() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(com.kuaidian.waimaibiz.R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
        pop.setOutsideTouchable(true);//触摸控件外消失
        pop.setFocusable(true);//设置焦点


        //实现背景变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        //设置弹出动画
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置弹出的位置
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener popClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    //从相册选择
                    case R.id.tv_album:
                        XXPermissions.with(mContext)
                                .permission(sdPermission)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Exactly one video from the gallery in single mode.
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openGallery(PictureMimeType.ofVideo())
                                                    .maxSelectNum(1)// 最大图片选择数量 int
                                                    .minSelectNum(1)// 最小选择数量 int
                                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                                    .selectionMode(PictureConfig.SINGLE)
                                                    .forResult(CHOOSE_REQUEST2);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予存储访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取存储访问权限失败！");
                                        }
                                    }
                                });
                        break;
                    //拍照
                    case R.id.tv_camera:
                        XXPermissions.with(mContext)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            PictureSelector.create(EditPhotoVideoActivity.this)
                                                    .openCamera(PictureMimeType.ofVideo())
                                                    .forResult(CHOOSE_REQUEST2);
                                        } else {
                                            ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予！");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            ToastUtils.showToast("被永久拒绝授权，请手动授予相机访问权限！");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(mContext, permissions);
                                        } else {
                                            ToastUtils.showToast("获取相机访问权限失败！");
                                        }
                                    }
                                });
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(popClickListener);
        mCamera.setOnClickListener(popClickListener);
        mCancel.setOnClickListener(popClickListener);
    }

    /**
     * Each showPop variant stores its new window in pop; nulling it after dismiss makes a second
     * call a no-op.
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
        // A cancelled or failed pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // The picker returns the full selection, since selectList was passed in as
                // preselected, so the old list is replaced rather than added to.
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList.addAll(images);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();

                // The dialog stays up until request()'s callback dismisses it.
                ProgressDialogUtil.showProgressDialog(EditPhotoVideoActivity.this);
                // Rebuilds imgmap with keys "0" to "n-1", dropping an earlier, larger selection.
                imgmap.clear();
                for (int i = 0; i < images.size(); i++) {
                    String filePath = images.get(i).getPath();
                    imgmap.put(String.valueOf(i), filePath);
                }
                Log.v("photoge", imgmap.toString());
                // Uploads every picture in imgmap, not only the newly picked ones, and comimg is
                // then rebuilt from the reply.
                request("biz/product/product/upload_product_imgs");
                // A main-grid pick is what allows submit to proceed.
                Hawk.put("iswanglzd", "1");
            }
            if (requestCode == CHOOSE_REQUEST1) {
                ProgressDialogUtil.showProgressDialog(EditPhotoVideoActivity.this);
                List<LocalMedia> images1 = PictureSelector.obtainMultipleResult(data);
                // Appended to the cover list, not replacing it.
                selectList1.addAll(images1);
                adapter1.setList(selectList1);
                adapter1.notifyDataSetChanged();
                // Single mode returns one file, so one upload runs, and its callback dismisses the
                // dialog.
                for (int i = 0; i < images1.size(); i++) {
                    String filePath = images1.get(i).getPath();
                    request1("biz/product/product/upload_product_img", filePath);
                }
            }
            if (requestCode == CHOOSE_REQUEST2) {
                ProgressDialogUtil.showProgressDialog(EditPhotoVideoActivity.this);
                List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                selectList2.addAll(images2);
                adapter2.setList(selectList2);
                adapter2.notifyDataSetChanged();
                for (int i = 0; i < images2.size(); i++) {
                    String filePath = images2.get(i).getPath();
                    // Each picked video is sent as its own upload through request2.
                    request2("biz/product/product/upload_product_video", filePath);
                }
            }
        }
    }


    /**
     * Posts shop_id and product_id as JSON and fills all three grids from the reply; data.photo is
     * a JSON array of objects, each with a "photo" name.
     */
    public void requesttotal(String url, String shop_id, String product_id) {
        JSONObject json = new JSONObject();
        json.put("shop_id", shop_id);
        json.put("product_id", product_id);
        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    JSONArray parseArray = JSONArray.parseArray(bizResponse.data.photo);
                    // Cleared so only the pictures from this reply land in comimg.
                    if (comimg.size() > 0) {
                        comimg.clear();
                    }
                    for (int i = 0; i < parseArray.size(); i++) {
                        JSONObject jsonObject = parseArray.getJSONObject(i);
                        final String photoName = jsonObject.getString("photo");
                        // Network access is not allowed on the main thread, so each picture is
                        // downloaded and saved on its own thread; slots are numbered as the saves
                        // finish, so grid order can differ from the reply's order.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 耗时间操作,保存图片
                                mHandler.obtainMessage(SAVE_BEGIN).sendToTarget();
                                // 下载成功,调用方法保存图片,请注意网络图片的url是地址字符串而文件路径是文件的绝对路径
                                Bitmap bt = returnBitMap("https://img.takeout.example/attachs/" + photoName);
                                saveImageToPhotos(EditPhotoVideoActivity.this, bt);
                            }
                        }).start();
                    }
                    // Stored while the threads have only been started; the slots they add reach
                    // comimg later, on the UI thread.
                    Hawk.put("comimgLzd_edit", comimg);
                    // Repaints now; downloaded pictures then appear as each SAVE_SUCCESS arrives.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    //封面图
                    if (!bizResponse.data.cover.equals("")) {
                        String cover = "https://img.takeout.example/attachs/" + bizResponse.data.cover;
                        // The remote address is used as the LocalMedia path so the grid can show
                        // it; img2 then holds a full address, while request1 stores the bare name
                        // from its reply.
                        LocalMedia localMedia2 = new LocalMedia(cover, 0, 1, "image/jpeg");
                        selectList1.add(localMedia2);
                        adapter1.setList(selectList1);
                        adapter1.notifyDataSetChanged();
                        Hawk.put("img2lzd_edit", cover);
                        img2 = cover;
                    } else {
                        selectList1.clear();
                        adapter1.setList(selectList1);
                        adapter1.notifyDataSetChanged();
                        Hawk.put("img2lzd_edit", null);
                        img2 = null;
                    }
                    //视频
                    if (!bizResponse.data.video.equals("")) {
                        String video = "https://img.takeout.example/attachs/" + bizResponse.data.video;
                        LocalMedia localMedia3 = new LocalMedia(video, 0, 1, "video/mp4 ");
                        selectList2.add(localMedia3);
                        adapter2.setList(selectList2);
                        adapter2.notifyDataSetChanged();
                        Hawk.put("img3lzd_edit", video);
                        img3 = video;
                    } else {
                        selectList2.clear();
                        adapter2.setList(selectList2);
                        adapter2.notifyDataSetChanged();
                        Hawk.put("img3lzd_edit", null);
                        img3 = null;
                    }
                    // The success toast appears before the picture downloads finish.
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片加载成功");
                } else {
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片加载失败");
                    ProgressDialogUtil.dismiss();
                }

            }

            @Override
            public void onFailure(int i, String s) {
                // A failed request only closes the dialog; the grids stay as they were.
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Sends every value of imgmap as a multipart part named "photo[]", in the order the HashMap
     * yields them.
     */
    public void request(String url) {
        RequestParams params = new RequestParams();
        for (String s : imgmap.values()) {
            File file = new File(s);
            params.addFormDataPart("photo[]", file);
        }
        HttpRequestUtil.httpRequest_uplaodpic(url, params, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    // comimg is replaced entirely by the reply: ["x.jpg","y.jpg"] becomes {0:
                    // x.jpg, 1: y.jpg}, keys following the reply's order.
                    if (comimg.size() > 0) {
                        comimg.clear();
                    }
                    JSONArray parseArray = JSONArray.parseArray(bizResponse.data.photo);
                    for (int i = 0; i < parseArray.size(); i++) {
                        Object o = parseArray.get(i);
                        String filePath = o.toString();
                        comimg.put(i, filePath);
                    }
                    // The stored copy is overwritten so onCreate's restore path sees the new
                    // names.
                    Hawk.delete("comimgLzd_edit");
                    Hawk.put("comimgLzd_edit", comimg);//将跟图片对应的key也一起记录下来--做删除所用
                    Log.v("photoge", comimg.toString());
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片上传成功");
                } else {
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片上传失败");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Uploads one cover file as the part "photo"; on success the name in the reply's data.photo
     * becomes img2.
     */
    public void request1(String url, String filePath) {
        RequestParams params = new RequestParams();
        File file = new File(filePath);
        params.addFormDataPart("photo", file);

        HttpRequestUtil.httpRequest_uplaodpic(url, params, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    img2 = bizResponse.data.photo;
                    Hawk.put("img2lzd_edit", img2);
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片上传成功");
                } else {
                    ToastUtil.show(EditPhotoVideoActivity.this, "图片上传失败");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Uploads one video as the part "file"; its reply's name is also read from data.photo and
     * becomes img3.
     */
    public void request2(String url, String filePath) {
        RequestParams params = new RequestParams();
        File file = new File(filePath);
        params.addFormDataPart("file", file);

        HttpRequestUtil.httpRequest_uplaodpic(url, params, "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    img3 = bizResponse.data.photo;
                    Hawk.put("img3lzd_edit", img3);
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(EditPhotoVideoActivity.this, "视频上传成功");
                } else {
                    ProgressDialogUtil.dismiss();
                    ToastUtil.show(EditPhotoVideoActivity.this, "视频上传失败");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * No threadMode is given, so EventBus delivers on whichever thread posts the event. Three
     * messages are told apart by their text: one for the main grid, one for the cover and one for
     * the video.
     */
    @Subscribe
    public void onEventMainThread(RefreshEventLzd msg) {
        String mMsg = msg.getmMsg();
        // A main-grid deletion carries the remaining list and the index that was removed.
        if (mMsg.equals("indexPhotoLzd")) {
            List<LocalMedia> selectListlzd1 = msg.getListLzd();
            imgmap.clear();
            // imgmap is rebuilt from the remaining pictures, so a later upload sends only those.
            for (int i = 0; i < selectListlzd1.size(); i++) {
                String filePath = selectListlzd1.get(i).getPath();
                imgmap.put(String.valueOf(i), filePath);
            }

            //移除被删除的图片
            String indexLzd = msg.getIndexLzd();
            // Removes only the comimg entry whose key matches the deleted index. The copy below
            // shifts the remaining keys down to match the adapter's positions.
            for (Iterator<Map.Entry<Integer, String>> it = comimg.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Integer, String> item = it.next();
                if (item.getKey() == Integer.valueOf(indexLzd)) {
                    it.remove();
                }
            }

            // Copies through comimg2 and back, renumbering the keys from 0 in their order.
            comimg2.clear();
            for (int key : comimg.keySet()) {
                comimg2.put(key, comimg.get(key));
            }
            comimg.clear();
            for (int key : comimg2.keySet()) {
                comimg.put(comimg.size(), comimg2.get(key));
            }
            // Stored so a reopen or submit sees the list without the deleted picture.
            Hawk.put("comimgLzd_edit", comimg);
            adapter.notifyDataSetChanged();
        }
        if (mMsg.equals("indexPhotoLzd1")) {
            // Clears only the cover name, so submit writes an empty cover; selectList1 is not
            // changed here, and the repaint shows whatever the adapter holds.
            img2 = null;
            Hawk.put("img2lzd_edit", img2);
            adapter1.notifyDataSetChanged();
        }
        if (mMsg.equals("indexPhotoLzd2")) {
            // Same for the video: img3 becomes null and submit writes an empty video value.
            img3 = null;
            Hawk.put("img3lzd_edit", img3);
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a download thread. Saves the bitmap as a JPEG in "heshiwaimai", asks the media
     * scanner to index it, then records it as the next local slot on the UI thread.
     */
    private void saveImageToPhotos(Context context, Bitmap bmp) {
        // 下载失败时没有图片可保存
        if (bmp == null) {
            return;
        }
        // 首先保存图片
        appDir = new File(Environment.getExternalStorageDirectory(), "heshiwaimai");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Re-encodes the decoded download as a JPEG at quality 100, so the saved file need not
            // match the server's bytes.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent1.setData(Uri.fromFile(file));
        context.sendBroadcast(intent1);

        // bendi supplies both the LocalMedia position and the comimg key. The slot is recorded on
        // the UI thread, where the grid reads these lists, before SAVE_SUCCESS refreshes it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                selectList.add(new LocalMedia(String.valueOf(file), 0, false, bendi, bendi + 1, 1));
                comimg.put(bendi, String.valueOf(file));
                bendi++;
                benditupian.add(String.valueOf(file));
            }
        });
        mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    /**
     * Blocks until the whole body is read, so it must run off the main thread, as requesttotal's
     * threads do. It returns null on a malformed URL, an I/O error, or a body BitmapFactory cannot
     * decode; saveImageToPhotos skips null.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;

        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
