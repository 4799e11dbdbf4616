/*
 * Shows a menu with two album rows that both open EviAlbumActivity, passing a "type" extra of "1"
 * or "2" to pick the album, plus a back button that closes the screen.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;

public class AlbumManagerActivity extends BaseActivity {


    TextView titleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ablum);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.相册管理);
    }

    public void onClick(View view) {
        // The one Intent is reused by both album cases, which differ only in the "type" extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            // title_back comes from the com.kuaidian.waimaibiz R class, matching the id the binder
            // registered.
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_evi_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_product_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
