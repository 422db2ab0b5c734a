/*
 * Form screen for composing and sending an urgent task: a title prefilled with the date, the
 * chosen rangers, the message content, and an AMap map. AddhotjobPresenter is built with this
 * activity and does the map setup, ranger picking and sending. The public methods
 * setSelectedHLYUserIds, setReceiverTextviewContent, setContent and cleanTvHly let outside code
 * fill the form, and setHotJobEntity turns the form into a task entity. The map view's lifecycle
 * calls are forwarded from the activity's own, as the AMap SDK requires.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.AddhotjobPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddHotjobActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.ed_hotjob_title)
    EditText edHotjobTitle;
    @BindView(R.id.tv_hot_job_hly)
    TextView tvHotJobHly;
    @BindView(R.id.ll_open_hly)
    LinearLayout llChoseHly;
    @BindView(R.id.et_content_notice)
    EditText etContentNotice;
    @BindView(R.id.aMapview)
    MapView aMapview;
    @BindView(R.id.bt_send_hotjob)
    Button btSendHotjob;
    @BindView(R.id.bt_cancel_hotjob)
    Button btCancelHotjob;

    private AddhotjobPresenter addhotjobPresenter;
    /**
     * Ranger ids picked for the task. They are set only through setSelectedHLYUserIds and are read
     * by setHotJobEntity.
     */
    private List<String> hlyid;
    /**
     * Holds the last location message built by setContent.
     */
    private String content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        initDate();
    }

    private void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_hotjob);
        ButterKnife.bind(this);
        // The map view needs onCreate with the saved state before any use, so it runs right after
        // binding.
        aMapview.onCreate(savedInstanceState);
    }

    private void initDate() {
        // The presenter must exist before initMap is called on it below.
        addhotjobPresenter = new AddhotjobPresenter(this);
        initToolBar();
        addhotjobPresenter.initMap(aMapview);
        String dataTitle = DateTools.getData();
        // The title defaults to the date from DateTools followed by "urgent task", so the user can
        // send without typing a title.
        edHotjobTitle.setText(dataTitle + "紧急任务");
    }


    @OnClick({R.id.bt_send_hotjob, R.id.bt_cancel_hotjob, R.id.ll_open_hly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_hotjob:
                //获取title
                String edtitleContent = edHotjobTitle.getText().toString();
                String edNoticeContent = etContentNotice.getText().toString();
                String tvHlyName = tvHotJobHly.getText().toString();
                // Checks run in the order title, rangers, content. The first empty field shows a
                // toast and stops the send.
                if (TextUtils.isEmpty(edtitleContent)) {
                    ToastUtils.showToastSafe(this, "标题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvHlyName)) {
                    ToastUtils.showToastSafe(this, "护林员不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edNoticeContent)) {
                    ToastUtils.showToastSafe(this, "内容不能为空");
                    return;
                }
                addhotjobPresenter.setData();
                // The button is disabled after handing off so a second tap cannot send the same
                // task again. Nothing in this class enables it again.
                btSendHotjob.setEnabled(false);
                break;
            case R.id.bt_cancel_hotjob:
                finish();
                break;
            case R.id.ll_open_hly:
                addhotjobPresenter.openChoseHly();

        }
    }


    //清除
    private void cleanContent() {
        edHotjobTitle.setText("");
        tvHotJobHly.setText("");
        etContentNotice.setText("");
        // Also removes every marker and overlay drawn on the map.
        aMapview.getMap().clear();

    }

    public void cleanTvHly() {
        tvHotJobHly.setText("");
    }

    /**
     * Builds the entity from the form's current text, a publish time of now, the selected ranger
     * ids, their names and the logged-in user's name.
     */
    public HotjobEntity setHotJobEntity() {
        //创建任务实体
        HotjobEntity hotjobEntity = new HotjobEntity();
        hotjobEntity.setTitle(edHotjobTitle.getText().toString());
        hotjobEntity.setContent(etContentNotice.getText().toString());

        hotjobEntity.setPublishTime(DateTools.getStringDate2(System.currentTimeMillis()));
        hotjobEntity.setRangerIdList(hlyid);
        String name;


        List<String> nameList = new ArrayList<>();
        //获取护林员名称列表 当 护林员id列表不为空
        if (hlyid.size() > 0) {
            for (int i = 0; i < hlyid.size(); i++) {
                // Ids with no stored ranger are skipped. For example, with ids [a, b] where only a
                // is found, the names list holds one entry while the id list keeps two.
                HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(hlyid.get(i));
                //方法：通过护林员id查询name
                if (hlyUser != null) {
                    name = hlyUser.getUserName();
                    nameList.add(name);
                }

            }

        }
        hotjobEntity.setRangerNames(nameList);
        //获取发布人name
        String publisherName = UserCacheImpl.getInstance().getUserCache().getUserName();
        hotjobEntity.setPublisherName(publisherName);
        return hotjobEntity;
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());

    }

    public void setSelectedHLYUserIds(List<String> currentSelectedIds) {
        hlyid = currentSelectedIds;
    }

    public void setReceiverTextviewContent(String text) {
        tvHotJobHly.setText(text);
    }

    /**
     * Replaces the content text with a visit instruction that names the area and its coordinates.
     * Each coordinate is formatted by FormatUtils with 4 as the precision argument, and longitude
     * is written before latitude.
     */
    public void setContent(LatLng target, String aoiName) {
        etContentNotice.setText("");
        double latitude = target.latitude;
        double longitude = target.longitude;
        String latitudeString = FormatUtils.decimalNum(4, latitude);
        String longituedString = FormatUtils.decimalNum(4, longitude);
        // The field keeps the same message that is shown in the content box below.
        content = "立即到" + aoiName + "(" + longituedString + "," + latitudeString + ")巡护查看";
        String latitudeStr = FormatUtils.decimalNum(4, latitude);
        String longitueStr = FormatUtils.decimalNum(4, longitude);

        String content = "立即到" + aoiName + "(" + longitueStr + "," + latitudeStr + ")巡护查看";
        etContentNotice.setText(content);

    }


    /**
     * Both save overloads forward the state to the map view so its state survives the activity
     * being recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapview.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        aMapview.onSaveInstanceState(outState);
    }

    //----------活动的生命管理------onResume-------onPause-----onDestroy
    @Override
    protected void onResume() {
        // The map view must receive resume, pause and destroy alongside the activity's own
        // lifecycle calls.
        aMapview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        aMapview.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The presenter's data is released while the map view still exists, before the map is
        // destroyed.
        addhotjobPresenter.releaseData();
        aMapview.onDestroy();
        super.onDestroy();
    }

    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int i = item.getItemId();
            // Only the home item closes the screen, but returning true marks a click on any item
            // as handled.
            if (i == android.R.id.home) {
                finish();
            }
            return true;
        }
    }

}
