/*
 * Product management menu screen. It sets the title and, depending on the clicked view, opens the
 * category manager, opens the out-delivery product manager, or closes on the back button. Clicks
 * arrive through the ViewBinder, so onClick is public and matches by view id.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;

public class ProductManagerActivity extends BaseActivity {



    TextView titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.商品管理);
    }

    public void onClick(View view) {
        // A fresh intent is made for each click; the back case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_product_category_manager:
                intent.setClass(this,ProductCategoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_product_manager:
                intent.setClass(this,OutDeliverProductManagerActivity.class);
                startActivity(intent);
                break;
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
        }
    }
}
