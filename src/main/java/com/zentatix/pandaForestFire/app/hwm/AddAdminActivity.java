/*
 * Screen for picking admin users: the list widget holds the selection, the title shows how many
 * are picked, and on leaving the chosen admins are published to HWMHelp.selectAdmins for other
 * code to read. onCreate builds the views first and then calls HWMHelp.clearArray, so selectAdmins
 * stays null while the screen is open until finish stores the new selection. A serializable list
 * passed under HWMConfAddUserids seeds the selection.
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
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.widget.AdminListView;

import java.util.ArrayList;
import java.util.List;

public class AddAdminActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.hlyListView)
    AdminListView hlyListView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_done)
    TextView tv_done;
    public static String HWMConfAddUserids = "HWMConfAddUserids";
    @OnClick(R.id.tv_done)
    public void tv_done(View view) {
        finish();
    }
    /**
     * Both the done button and the toolbar home item end up here, so the current selection is
     * written to HWMHelp before the activity closes.
     */
    @Override
    public void finish() {
        HWMHelp.selectAdmins = hlyListView.getSelects();
        super.finish();
    }

    private AddAdminPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView, so it nulls the selections left by an earlier picker, not anything
        // this screen has stored.
        HWMHelp.clearArray();
        mPresenter = new AddAdminPresenter(AddAdminActivity.this);
    }
    private void initView() {
        setContentView(R.layout.activity_addadmin);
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
        hlyListView.setmListener(new AdminListView.HlyListViewListener() {
            @Override
            public void resetSelect() {
                // The title shows the count in parentheses, e.g. three selected admins give 邀请(3);
                // reset drops the count.
                tv_title.setText("邀请("+hlyListView.getSelects().size() +")");
            }

            @Override
            public void reset() {
                tv_title.setText("邀请");
            }
        });
        resigtListener();


        // With extras the passed list becomes the initial selection and its size goes into the
        // title; without extras the list starts empty.
        Bundle b = getIntent().getExtras();
        if (b != null){
            List userids = (List) b.getSerializable(HWMConfAddUserids);
            hlyListView.setSelects(userids);
            tv_title.setText("邀请("+userids.size() +")");
        }else{
            hlyListView.setSelects(new ArrayList<>());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resigtListener() {


    }
}
