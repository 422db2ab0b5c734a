/*
 * Shows the GPS points held by a shared CoordinatePointDataCache in a divided list with a count
 * label. onCreate sets the layout and binds the views first, then reads the cache, builds the
 * adapter and wires the toolbar, so the views exist before data is applied. The cached points are
 * cleared both when the home item is chosen and when the activity is destroyed.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.CoordinatePointAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.CoordinatePointDataCache;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import java.util.List;

public class CoordinatePointActivity extends FragmentActivity{

    private CoordinatePointAdapter coordinatePointAdapter;
    @BindView(R.id.tv_title_coordinate)
    TextView tvTitleCoordinate;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.rv_coordinate)
    RecyclerView rvCoordinate;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    private CoordinatePointDataCache coordinatePointDataCache;
    private List<GPSInfoEntity> gpslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding must come first because initData writes to the bound views.
        intView();
        initData();
    }
    private void initData(){
        coordinatePointDataCache = CoordinatePointDataCache.getInstance();
        // The list comes from the singleton cache rather than the intent, so the points must
        // already be in the cache when this screen starts.
        gpslist = coordinatePointDataCache.getCoordinatePoint();
        initAdapter(gpslist);
        initToolBar();
    }
    private void initAdapter(List<GPSInfoEntity> dataList){
        // The label and the adapter both read the gpslist field; for example, 12 cached points
        // give "共有位置点12个".
        tvTotalNum.setText("共有位置点"+gpslist.size()+"个");
        // The adapter is made only once, so a later call would reuse it with its first list.
        if (coordinatePointAdapter == null) {
            coordinatePointAdapter = new CoordinatePointAdapter(this, gpslist);
        }
        rvCoordinate.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divider_gray));
        // Each call adds another divider decoration, which is why this runs once per onCreate.
        rvCoordinate.addItemDecoration(divider);
        rvCoordinate.setAdapter(coordinatePointAdapter);
    }
    private void intView() {
        try{
            setContentView(R.layout.activity_coordinatepoint);
            ButterKnife.bind(this);
        }catch (Exception e){
            // A failure while setting the layout or binding is only logged, and onCreate goes on.
            e.printStackTrace();
        }

    }
    private void initToolBar(){
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                coordinatePointDataCache.clearnCoordinatePoint();
                finish();
            }
            // Returns true for every item, reporting each as handled, but only home clears the
            // cache and closes.
            return true;
        }
    }
    @Override
    protected void onDestroy() {
        // Clearing again on destroy keeps the points from outliving the screen when it closes some
        // way other than the home item.
        coordinatePointDataCache.clearnCoordinatePoint();
        super.onDestroy();
    }

    public void setPositionData(List<TrackLineEntity> dataList){


    }

}
