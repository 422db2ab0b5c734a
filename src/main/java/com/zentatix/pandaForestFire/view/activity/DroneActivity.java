/*
 * Shows a two-page ViewPager holding a DroneFragment and a DroneHistoryFragment, with tv1 and tv2
 * acting as tabs above it and fl_bg sliding under the selected tab. Tab taps and page swipes both
 * go through click1 and click2. These use view tags, 1 for selected and 0 for not, so re-selecting
 * the current tab only restates the tags. The search button appears only on the history page. It
 * sends that fragment's current filter map to DroneHistorySearchActivity, and onActivityResult
 * passes the returned map back through setData.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.view.fragment.DroneFragment;
import com.zentatix.pandaForestFire.view.fragment.DroneHistoryFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DroneActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.fl_bg)
    FrameLayout fl_bg;
    @BindView(R.id.satelliteViewVp)
    ViewPager vp;
    @BindView(R.id.iv_search)
    CardView iv_search;

    /**
     * Reassigned in instantiateItem because, after recreation, the FragmentManager may hand back a
     * restored fragment instead of the one created in initData.
     */
    DroneHistoryFragment droneHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();

    }

    private void initView() {
        setContentView(R.layout.activity_drone_list);
        ButterKnife.bind(this);
    }

    private void initData() {

        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == android.R.id.home) {
                    finish();
                }

                // Returns true for every item, so all menu clicks count as handled, though only
                // home finishes the activity.
                return true;
            }
        });

        // List order fixes the positions: 0 is the drone page and 1 the history page, matching
        // click1 and click2.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DroneFragment());
        fragments.add(droneHistoryFragment = new DroneHistoryFragment());

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns an existing fragment from the FragmentManager when one is already
                // attached for this position.
                Object item = super.instantiateItem(container, position);
                if (position == 1 && item instanceof DroneHistoryFragment) {
                    droneHistoryFragment = (DroneHistoryFragment) item;
                }
                return item;
            }
        };

        vp.setAdapter(pagerAdapter);
        // Swipes update the tab styling through the click methods. When a tap calls setCurrentItem
        // and this listener then calls the same click method again, the tag is already 1, so only
        // the else branch runs and nothing recurses.
        vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    click1(tv1);
                } else {
                    click2(tv2);
                }

            }
        });

        // Marks the drone tab as selected at start, so the first tap on tv1 does nothing but
        // restate the tags.
        tv1.setTag(1);
        tv2.setTag(0);
    }

    @OnClick(R.id.tv1)
    public void click1(View v) {

        // Runs the switch only when tv1 is not already selected. Null tags also fall to the else
        // branch, which sets tv1 as selected.
        if (tv1.getTag() != null && !tv1.getTag().equals(1)) {

            ViewUtil.doubleClick(v);

            tv1.setTextColor(0xffffffff);
            tv2.setTextColor(0xff999999);

            tv1.setTag(1);
            tv2.setTag(0);

            // The local animator shadows the tv1 field; it slides the background back to x offset
            // 0 in 100 ms.
            ObjectAnimator tv1 = ObjectAnimator.ofFloat(fl_bg, "translationX", 0);
            tv1.setDuration(100);
            tv1.start();

            vp.setCurrentItem(0);
            iv_search.setVisibility(View.GONE);
        } else {
            tv1.setTag(1);
            tv2.setTag(0);
        }

    }

    @OnClick(R.id.tv2)
    public void click2(View v) {

        if (tv2.getTag() != null && !tv2.getTag().equals(1)) {

            ViewUtil.doubleClick(v);

            tv1.setTextColor(0xff999999);
            tv2.setTextColor(0xffffffff);

            tv1.setTag(0);
            tv2.setTag(1);

            // Moves the background right by its own width to sit under the second tab.
            ObjectAnimator tv2 = ObjectAnimator.ofFloat(fl_bg, "translationX", this.fl_bg.getWidth());
            tv2.setDuration(100);
            tv2.start();

            vp.setCurrentItem(1);
            // Search applies only to the history page, so it is shown here and hidden by click1.
            iv_search.setVisibility(View.VISIBLE);
        } else {
            tv1.setTag(0);
            tv2.setTag(1);
        }

    }

    @OnClick(R.id.iv_search)
    public void search(View v) {

        // The filter map is attached only when the history fragment exists and has one; the cast
        // requires that map to be Serializable.
        Intent intent = new Intent(activity, DroneHistorySearchActivity.class);
        if (droneHistoryFragment != null && droneHistoryFragment.getMap() != null)
            intent.putExtra("data", (Serializable) droneHistoryFragment.getMap());

        startActivityForResult(intent, 1001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and a non-null intent are checked, so any returned intent's "data"
        // map is handed to the history fragment whatever the result code.
        if (requestCode == 1001 && data != null) {
            Map map = (Map) data.getSerializableExtra("data");
            droneHistoryFragment.setData(map);
        }

    }
}
