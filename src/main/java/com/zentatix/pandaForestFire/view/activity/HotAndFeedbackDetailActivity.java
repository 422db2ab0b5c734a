/*
 * Shows a list screen for one hotspot. The HotspotInfo passed as the "data" extra fills a header
 * with its longitude and latitude in sexagesimal form, and below it a timeline adapter shows
 * mHotData. onCreate runs initView, which sets the layout, binds the views and attaches the header
 * and adapter, before initDate, which reads them. initDate also opens a progress dialog and makes
 * the back row finish the screen.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.HotPointFeedbackTimelineAdapter;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.FeedbackEntity;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;

import java.util.ArrayList;
import java.util.List;

public class HotAndFeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.feedback_list)
    ListView mFeedbackList;
    @BindView(R.id.ll_no_list)
    LinearLayout mLlNoList;
    /**
     * Inflated in initView; initDate then fills its coordinate text views.
     */
    private View mHeaderView;
    HotspotInfo data;

    private HotPointFeedbackTimelineAdapter mFeedbackTimelineAdapter;

    /**
     * List shared with the timeline adapter; it starts empty here.
     */
    private List<FeedbackEntity> mHotData;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDate();





    }



    private void initView() {
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        data=(HotspotInfo)this.getIntent().getSerializableExtra("data");
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.feedback_list_head, null);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        mFeedbackList.addHeaderView(mHeaderView);

        mHotData = new ArrayList<>();
        mFeedbackTimelineAdapter = new HotPointFeedbackTimelineAdapter(mHotData, this);
        mFeedbackList.setAdapter(mFeedbackTimelineAdapter);


    }

    private void initDate() {
        // getData is called only while AppConstant.DATA_DICTIONARY is still null.
        if (AppConstant.DATA_DICTIONARY==null) {
            getData();
        }
        ProgressTools.showProgressDialog(this, "正在加载历史反馈....");
        mLlBack.setOnClickListener(view -> finish());



        // Without a HotspotInfo extra, the header keeps its layout text. The dialog and the back
        // handler above are set either way.
        if (data==null) return;
        ((TextView)mHeaderView.findViewById(R.id.tv_longtitude)).setText(MathTools.convertToSexagesimal(data.getLongitude()));
        ((TextView)mHeaderView.findViewById(R.id.tv_latitude)).setText(MathTools.convertToSexagesimal(data.getLatitude()));



    }

    private void getData() {




    }
}
