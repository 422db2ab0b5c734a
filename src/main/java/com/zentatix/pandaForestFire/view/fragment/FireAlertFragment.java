/*
 * Alarm screen with two pages in a HacyViewPager: page 0 holds the 24-hour alarm list and page 1
 * the alarm search. Tapping a tab label moves the pager, and swiping fires onPageSelected; both
 * paths restyle the labels through switchUIState. Each child fragment reports its item count
 * through a listener, which writes the count into its tab's label.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.MyFragmentAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.customview.HacyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警, 包括24小时和查询
 */
public class FireAlertFragment extends BaseFragment {


    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    /**
     * 24小时告警按钮
     */
    @BindView(R.id.tv_alrm_24hour)
    TextView tvAlrm24hour;
    /**
     * 告警查询按钮
     */
    @BindView(R.id.tv_alarm_search)
    TextView tvAlarmSearch;
    /**
     * TV分页显示
     * 24小时告警提示
     */
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    /**
     * TV分页显示
     * 告警查询提示
     */
    @BindView(R.id.tv_tagSearch)
    TextView tv_tagSearch;
    /**
     * HacyViewPager分页显示
     */
    @BindView(R.id.hacy_viewpager_alarm)
    HacyViewPager hacyViewpagerAlarm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fire_alert, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        // The toolbar listener is set first, then the child pages and the initial tab state.
        initToolBar();
        initFragmentState();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            menuItem.getItemId();
            // Every menu item is reported as handled.
            return true;
        }
    }

    @OnClick(R.id.tv_alrm_24hour)
    public void doClick24hourAlarm(View view) {

        // The bindings may already be cleared, since unbind nulls this field.
        if (hacyViewpagerAlarm == null) {
            return;
        }
        hacyViewpagerAlarm.setCurrentItem(0);
        // Also called directly, because choosing the page that is already shown does not fire
        // onPageSelected.
        switchUIState(0);

    }

    @OnClick(R.id.tv_alarm_search)
    public void doClickSeachAlarm(View view) {

        if (hacyViewpagerAlarm == null) {
            return;
        }
        hacyViewpagerAlarm.setCurrentItem(1);
        switchUIState(1);

    }

    /**
     * 初始化两个fragment子界面
     */
    private void initFragmentState() {
        //24小时告警
        HomeBottomAlarmFragment homeBottomAlarmFragment = new HomeBottomAlarmFragment();
        // A count of 0 shows the plain label; a count of 5 shows "24小时(5)".
        homeBottomAlarmFragment.setListener(new HomeBottomAlarmFragment.OnGetDataCountListener() {
            @Override
            public void OnGetDataCount(int count) {
                if (count == 0) {
                    tvAlrm24hour.setText("24小时");
                } else {
                    tvAlrm24hour.setText("24小时(" + (count) + ")");
                }
            }
        });

        //内容查询
        SearchAlarmHomeBottomFragment searchAlarmHomeBottomFragment = new SearchAlarmHomeBottomFragment();
        // The search page reuses HomeBottomAlarmFragment's count listener type and formats its
        // label the same way.
        searchAlarmHomeBottomFragment.setListener(new HomeBottomAlarmFragment.OnGetDataCountListener() {
            @Override
            public void OnGetDataCount(int count) {
                if (count == 0) {
                    tvAlarmSearch.setText("查询");
                } else {
                    tvAlarmSearch.setText("查询(" + (count) + ")");
                }
            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(homeBottomAlarmFragment);
        fragmentList.add(searchAlarmHomeBottomFragment);
        // The child fragment manager ties both pages to this fragment. List order sets the page
        // index: 0 is the 24-hour list and 1 is the search, matching switchUIState's cases.
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        hacyViewpagerAlarm.setAdapter(myFragmentAdapter);
        //页面监听
        hacyViewpagerAlarm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab styling in step when the user swipes between pages.
                switchUIState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //默认
        switchUIState(0);
        // Page 0 is selected at start, matching the styling set just before.
        hacyViewpagerAlarm.setCurrentItem(0);

    }

    /**
     * 切换UI状态
     * @param currentId
     */
    private void switchUIState(int currentId) {
        // Only indexes 0 and 1 are handled; any other index leaves the styling as it was. The
        // selected tab gets white text and the other gets black.
        switch (currentId) {
            case 0://24小时
                tvAlarmSearch.setSelected(false);
                tvAlrm24hour.setSelected(true);
                tvAlrm24hour.setTextColor(Color.WHITE);
                tvAlarmSearch.setTextColor(Color.BLACK);
                break;
            case 1://查询
                tvAlrm24hour.setSelected(false);
                tvAlarmSearch.setSelected(true);
                tvAlrm24hour.setTextColor(Color.BLACK);
                tvAlarmSearch.setTextColor(Color.WHITE);
                break;
        }
    }


}
