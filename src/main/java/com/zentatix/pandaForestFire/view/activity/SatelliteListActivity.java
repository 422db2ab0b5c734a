/*
 * Shows two fragment pages in a ViewPager, with two text tabs above it and a background frame
 * (fl_bg) that slides under whichever tab is selected. Tab taps and page swipes both go through
 * click1 and click2. Each tab keeps a tag, 1 when selected and 0 when not, and these methods read
 * it to skip work when their tab is already active. Otherwise they recolour the tab text, animate
 * fl_bg's translationX and set the pager page. Views are bound in onCreate before initView runs,
 * because initView reads every bound field.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.view.fragment.SatelliteMoveFragment;
import com.zentatix.pandaForestFire.view.fragment.SatelliteStaticFragment;

import java.util.ArrayList;
import java.util.List;

public class SatelliteListActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    @BindView(R.id.satelliteViewVp)
    ViewPager vp;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite);
        // Binding has to come after setContentView and before initView, since the annotated fields
        // stay null until this call.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the home item closes the screen, but every item returns true and so counts
                // as handled.
                if (item.getItemId() == android.R.id.home) {
                    finish();
                }
                return true;
            }
        });



        // Page order is fixed: index 0 is the moving-satellite fragment and index 1 the static
        // one, matching setCurrentItem(0) in click1 and setCurrentItem(1) in click2.
        List<Fragment> list = new ArrayList<>();
        list.add(new SatelliteMoveFragment());
        list.add(new SatelliteStaticFragment());
        // getItem hands back the instances created above instead of building new ones, so each
        // page keeps one fragment object.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });


        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page other than 0 counts as the second tab; with two pages that means index
                // 1.
                if (i == 0) {
                    // A swipe updates the tab UI through the same path as a tap; the
                    // setCurrentItem call at the end of click1 then targets the page already
                    // showing.
                    click1(tv1);
                } else {
                    click2(tv2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tab 1 starts selected, so a first tap on tv1 takes click1's early return and does
        // nothing visible.
        tv1.setTag(1);
        tv2.setTag(0);
    }

    @OnClick(R.id.tv1)
    public void click1(View view) {
        // An already-selected tab (tag 1) or an untagged one only rewrites both tags and returns:
        // no recolour, animation or page change. For example, at startup tv1's tag is 1, so
        // tapping it exits here.
        if (tv1.getTag() == null || tv1.getTag().equals(1)) {
            tv1.setTag(1);
            tv2.setTag(0);
            return;
        }

        ViewUtil.doubleClick(view);

        tv1.setTextColor(Color.WHITE);
        tv2.setTextColor(0xFF999999);

        tv1.setTag(1);
        tv2.setTag(0);

        // Moving translationX to 0 returns fl_bg to its layout position, the spot matching the
        // first tab.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fl_bg, "translationX", 0);
        objectAnimator.setDuration(100);
        objectAnimator.start();

        vp.setCurrentItem(0);
    }

    @OnClick(R.id.tv2)
    public void click2(View view) {
        if (tv2.getTag() == null || tv2.getTag().equals(1)) {
            tv1.setTag(0);
            tv2.setTag(1);
            return;
        }

        ViewUtil.doubleClick(view);

        tv1.setTextColor(0xFF999999);
        tv2.setTextColor(Color.WHITE);

        tv1.setTag(0);
        tv2.setTag(1);

        // The frame moves by exactly its own width to sit under the second tab; getWidth is 0
        // until layout has run.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fl_bg, "translationX", fl_bg.getWidth());
        objectAnimator.setDuration(100);
        objectAnimator.start();

        vp.setCurrentItem(1);
    }

    private void initData() {

    }
}
