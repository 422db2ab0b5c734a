/*
 * Shows one patrol record passed as the "PatrolEntity" extra: date, ranger name, phone, duration,
 * distance and a colored status. init reads the record, and initView sets the layout and binds the
 * views. initData then creates the presenter, wires the toolbar and fills the text views, in that
 * order. Without a record the activity finishes before any layout is set.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.model.entity.PatrolEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.DetailCheckWorkPresenter;

public class DetailCheckWorkActivity extends BaseActivity{


    private PatrolEntity entity;
    private DetailCheckWorkPresenter mDetailCheckWorkPresenter;

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_name_patrol)
    TextView tvNamePatrol;
    @BindView(R.id.tv_phone_patrol)
    TextView tvPhonePatrol;
    @BindView(R.id.tv_patrol_time)
    TextView tvPatrolTime;
    @BindView(R.id.tv_patrolDutring_time)
    TextView tvPatrolDutringTime;
    @BindView(R.id.tv_patrol_distance)
    TextView tvPatrolDistance;
    @BindView(R.id.tv_patrol_status)
    TextView tvPatrolStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // finish() only schedules closing and onCreate keeps running, so this return stops
        // initView and initData from using a null entity.
        if (entity == null)
            return;
        initView();
        initData();
    }

    private void init() {
        try {
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle throws here and lands in the catch, which also finishes.
            entity = (PatrolEntity) bundle.getSerializable("PatrolEntity");
            if (entity==null)
                finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void initView() {
        // Must run before initData, which uses the bound toolbar and text views.
        setContentView(R.layout.activity_detail_check_work);
        ButterKnife.bind(this);
    }

    private void initData() {
        mDetailCheckWorkPresenter = new DetailCheckWorkPresenter(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        initUIDatas();
    }

    private void initUIDatas() {
        //设置时间
        String time = entity.getPatrolDate();
        tvPatrolTime.setText(time);
        //巡护人姓名
        tvNamePatrol.setText(entity.getRangerName() + "");

        //巡护时长
        String duration = FormatUtils.fmtDurWork(Double.parseDouble(entity.getDuration()));
        tvPatrolDutringTime.setText(duration);


        //巡护距离
        double distance = Double.parseDouble(entity.getDistance());
        // Distance is also parsed from a string, and its display form is left to
        // MetersToKiloMeters.
        String distanceStr = FormatUtils.MetersToKiloMeters(distance);
        tvPatrolDistance.setText(distanceStr);

        //联系电话
        tvPhonePatrol.setText("电话：" + entity.getPhoneNumber());

        String state = entity.getState();
        // Codes "1", "2" and "3" map to patrolling (green), on leave (blue) and not patrolled
        // (red), and the literal patrol label also shows as patrolling in rgb(10, 192, 74). Any
        // other value leaves the status view as the layout set it, and a null state throws on the
        // switch.
        switch (state) {
            case "1":
                tvPatrolStatus.setTextColor(Color.GREEN);
                tvPatrolStatus.setText("巡护");
                break;
            case "2":
                tvPatrolStatus.setTextColor(Color.BLUE);
                tvPatrolStatus.setText("请假");
                break;
            case "3":
                tvPatrolStatus.setTextColor(Color.RED);
                tvPatrolStatus.setText("未巡护");
                break;
            case "巡护":
                int color = Color.rgb(10, 192, 74);
                tvPatrolStatus.setTextColor(color);
                tvPatrolStatus.setText("巡护");
                break;
        }
    }


    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                // Only the home item is acted on, through the presenter, and every item reports as
                // handled by returning true.
                mDetailCheckWorkPresenter.doExitActivity();
            }
            return true;
        }
    }


}
