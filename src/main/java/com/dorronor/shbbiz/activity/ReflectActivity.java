/*
 * Displays a refund request built entirely from the starting intent's extras: the reason, its
 * time, the customer's text and a grid of photos. Nothing is fetched here. Tapping a photo opens
 * LookImageActivity with the whole photo list.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.PhotoAdapter;
import com.dorronor.shbbiz.widget.GridViewForScrollView;

import java.util.ArrayList;

/**
 * 退款原因: shows a customer's refund request as the order card hands it over, the reason
 * ("reflect"), its time ("dateline"), the customer's text ("content") and photos ("photo").
 */
public class ReflectActivity extends BaseActivity {

    ImageView titleBack;
    TextView titleName;
    TextView tvReflect;
    TextView tvDateline;
    TextView tvContent;
    GridViewForScrollView gvPhoto;

    private PhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect);
        titleBack = findViewById(R.id.title_back);
        titleName = findViewById(R.id.title_name);
        tvReflect = findViewById(R.id.tv_reflect);
        tvDateline = findViewById(R.id.tv_dateline);
        tvContent = findViewById(R.id.tv_content);
        gvPhoto = findViewById(R.id.gv_photo);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.退款原因);
        titleBack.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        tvReflect.setText(intent.getStringExtra("reflect"));
        tvDateline.setText(intent.getStringExtra("dateline"));
        String content = intent.getStringExtra("content");
        // An empty or missing text shows the 无 string instead of a blank area.
        tvContent.setText(TextUtils.isEmpty(content) ? getString(R.string.无) : content);

        // "photo" is only sent when the request has photos.
        ArrayList<String> photos = intent.getStringArrayListExtra("photo");
        photoAdapter = new PhotoAdapter(this);
        // When there are no photos, an empty list leaves the grid empty and still gives the click
        // handler a list to pass on.
        photoAdapter.setDatas(photos == null ? new ArrayList<>() : photos);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener((parent, view, position, id) -> {
            // The viewer opens on the tapped photo, with the others beside it.
            Intent it = new Intent(ReflectActivity.this, LookImageActivity.class);
            Bundle bundle = new Bundle();
            // putStringArrayList requires an ArrayList, so the adapter's list is cast to one.
            bundle.putStringArrayList("pics", (ArrayList<String>) photoAdapter.getDatas());
            it.putExtras(bundle);
            // The index of the tapped photo within pics.
            it.putExtra("page", position);
            startActivity(it);
        });
    }
}
