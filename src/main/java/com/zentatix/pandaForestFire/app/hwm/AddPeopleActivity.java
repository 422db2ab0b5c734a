/*
 * Screen for inviting forest rangers: checked ranger ids live in the cache from
 * CheckedDataCacheImpl, the list widget reads and changes them, and the title counts them. The
 * activity observes the cache and updates the title on add or remove notifications; on finish it
 * turns the checked ids into HLYUser records from HLYUserSqlManager and publishes them to
 * HWMHelp.selectUsers. onCreate calls HWMHelp.clearArray after setup, so selectUsers is null while
 * the screen is open. Observers registered in initView are removed in onDestroy.
 */
package com.zentatix.pandaForestFire.app.hwm;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.widget.HlyListView;

import java.util.ArrayList;
import java.util.List;

public class AddPeopleActivity extends BaseActivity implements IObserver {


    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.hlyListView)
    HlyListView hlyListView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_done)
    TextView tv_done;
    public static String HWMConfAddUserids = "HWMConfAddUserids";


    /**
     * Instance from CheckedDataCacheImpl.getInstance; the extras path resets it, otherwise
     * whatever state it already holds is kept.
     */
    private ICheckedDataCache checkedDataCache;
    @OnClick(R.id.tv_done)
    public void tv_done(View view) {
        finish();
    }
    @Override
    public void finish() {

        // Ids with no matching record are dropped, so the published list can be shorter than the
        // checked count.
        List<HLYUser> mCurrentHotPOintAroundaHlyEntitylist = new ArrayList<>();
        for (String userName : checkedDataCache.getAllCheckedIds()) {
            HLYUser userEntity = HLYUserSqlManager.getForestRangerById(userName);
            if (userEntity!= null) {
                mCurrentHotPOintAroundaHlyEntitylist.add(userEntity);

            }
        }
        HWMHelp.selectUsers = mCurrentHotPOintAroundaHlyEntitylist;

        super.finish();
    }

    private AddPeoplePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        HWMHelp.clearArray();
        mPresenter = new AddPeoplePresenter(AddPeopleActivity.this);
    }
    private void initView() {
        setContentView(R.layout.activity_addpeople);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == android.R.id.home) {
                    finish();
                }
                return true;
            }
        });
        hlyListView.setActivity(this);
        hlyListView.setHiddenTopKg(true);
        hlyListView.setmListener(new HlyListView.HlyListViewListener() {
            @Override
            public void getNewDataByIds(List<String> rangerIds) {
                // Marks the ids the list hands over as checked in the cache.
                checkedDataCache.setCheckStateBatch(rangerIds,true,true);
            }

            @Override
            public void refreshOnline() {
                // Only departments currently expanded in the list are passed to the presenter.
                List<String> departmentCodes = hlyListView.getDepartmentCodesWithOpen();
                mPresenter.startGetCheckedDatasAndUpDateUIAtTimes(departmentCodes);

            }

            @Override
            public void reset() {
                tv_title.setText("邀请");
            }
        });
        // Assigned before resigtListener and the extras block, both of which call the cache.
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        // 注册监听
        resigtListener();

        Bundle b = getIntent().getExtras();
        if (b != null){
            // The extra holds HLYUser objects; only their ranger ids go into the cache, after
            // resetMapState(null) is called on it.
            List<HLYUser> users = (List<HLYUser>) b.getSerializable(HWMConfAddUserids);
            List<String> userids = new ArrayList<>();
            for (HLYUser user :
                    users) {
                userids.add(user.getRangerId());
            }
            checkedDataCache.resetMapState(null);
            checkedDataCache.setCheckStateBatch(userids,true,true);
        }
        // The title shows the count only when something is checked, e.g. two ids give 邀请(2);
        // otherwise the layout's title stays.
        if (checkedDataCache.getAllCheckedIds() != null && checkedDataCache.getAllCheckedIds().size() > 0) {
            tv_title.setText("邀请("+checkedDataCache.getAllCheckedIds().size()+")");
        }
    }

    /**
     * Asks the list widget to redraw from its current data.
     */
    public void notifyLeftDataChanged() {
        hlyListView.notigyChanged();
    }

    @Override
    public void dateUpdate(String dateName, String dateId, Object data) {
        try {
            if (dateName.equals("DATA_NAME_OTHER")) {
                if ("DATA_ID_CHECK_ADD_USERIDS_CHANGE".equals(dateId)) {
                    if (data != null) {
                        if (checkedDataCache.getAllCheckedIds() == null || checkedDataCache.getAllCheckedIds().size() == 0){
                            tv_title.setText("邀请");
                        }else {
                            tv_title.setText("邀请(" + checkedDataCache.getAllCheckedIds().size() + ")");
                        }
                    }
                } else if ("DATA_ID_CHECK_REMOVE_USERIDS_CHANGE".equals(dateId)) {
                    if (data != null) {
                        if (checkedDataCache.getAllCheckedIds() == null || checkedDataCache.getAllCheckedIds().size() ==0){
                            tv_title.setText("邀请");
                        }else {
                            tv_title.setText("邀请(" + checkedDataCache.getAllCheckedIds().size() + ")");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers with the cache and through registObserver; onDestroy undoes both.
     */
    private void resigtListener() {
        checkedDataCache.registerObserver(this);
        // 监听观察者
        registObserver(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistObserver(this);
        checkedDataCache.unRegistObserver(this);
    }
}
