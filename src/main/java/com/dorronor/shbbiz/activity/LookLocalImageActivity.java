/*
 * Pages through a list of local image paths from the launching intent, one LookLocalImageFragment
 * per path, showing the current position and the total as text. onCreate sets the layout and binds
 * the pager through ButterKnife before calling initView, which depends on that field. initView
 * reads the "pics" list and optional "page" index, wraps each path in a fragment under the "url"
 * argument, and serves them through a FragmentPagerAdapter. A page-change listener rewrites the
 * one-based position text whenever a page is selected.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.fragment.LookLocalImageFragment;

import java.util.ArrayList;
import java.util.List;

public class LookLocalImageActivity extends BaseActivity implements View.OnClickListener {


    ViewPager            lookImgPager;

    FragmentPagerAdapter pagerAdapter;

    List<Fragment>       fragments = new ArrayList<>();

    List<String>         pics      = new ArrayList<>();

    FragmentManager      manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TextView currentImg = (TextView) findViewById(R.id.current_img);
        TextView imgCount = (TextView) findViewById(R.id.img_count);

        // Replaces the empty list from the field initializer; the fragment loop and adapter count
        // both follow its size.
        pics = getIntent().getExtras().getStringArrayList("pics");
        manager = getSupportFragmentManager();
        for (int i = 0; i < pics.size(); i++) {
            Fragment fragment = new LookLocalImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", pics.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        imgCount.setText(pics.size() + "");
        pagerAdapter = new FragmentPagerAdapter(manager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Same value as fragments.size(), because the loop adds exactly one fragment for
                // each path.
                return pics.size();
            }
        };
        lookImgPager.setAdapter(pagerAdapter);
        // -1 marks a missing "page" extra, leaving the pager on its first item and the position
        // text as the layout set it. A page of 4 shows the fifth image and the text "5".
        int page = getIntent().getIntExtra("page", -1);
        if (page != -1) {
            lookImgPager.setCurrentItem(page);
            currentImg.setText((page+1) + "");
        }

        lookImgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Adds one to the zero-based index so the first page reads "1".
                currentImg.setText((i+1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default exit transition with the center fade pair once the activity
        // finishes.
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }
}
