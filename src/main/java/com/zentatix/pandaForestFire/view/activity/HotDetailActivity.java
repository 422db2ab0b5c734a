/*
 * Shows the detail of one hotspot fetched by id. onCreate builds the views, starts the request and
 * sets a toolbar handler. The id arrives as the "data" extra; GetHotspotAndFeeBack runs on an io
 * thread and its result is handled on the main thread. There the location text is parsed into
 * coordinates, and refreshView fills the header, the contact list, the feedback list and the image
 * banner. A header view holding the text and action buttons, and a footer holding the banner, are
 * attached to the feedback adapter. Every action button reads mDetailEntity and does nothing until
 * the result has arrived, and the subscription is disposed in onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.CallPhoneAdapter;
import com.zentatix.pandaForestFire.adapter.HotFeedbackAdapter;
import com.zentatix.pandaForestFire.app.WeiXin.WeiXinShare;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.FileInfo;
import com.zentatix.pandaForestFire.model.entity.HotDetailInfo;
import com.zentatix.pandaForestFire.model.entity.SSOUser;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 热点详情页面（目前有热点跟反馈）
 */
public class HotDetailActivity extends FragmentActivity {
    @BindView(R.id.rv_feedbacks)
    RecyclerView rv_feedbacks;
    /**
     * Feedback adapter that also carries topView as its header and footView as its footer.
     */
    private HotFeedbackAdapter mHotFeedbackAdapter;
    /**
     * The text and list fields from here to banner are looked up by hand in initView from inflated
     * layouts, not by ButterKnife.
     */
    TextView tv_noCall;
    TextView tv_title;
    TextView tv_subtitle;
    TextView tv_nav;
    TextView tv_content;
    TextView tv_shikuang;
    TextView tv_shipin;
    RecyclerView rv_phone;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    /**
     * Null until the request succeeds. Every click handler checks it before use.
     */
    private HotDetailInfo mDetailEntity;
    /**
     * Kept so that onDestroy can dispose the request if the screen closes before the result
     * arrives.
     */
    private Disposable mDisposable;
    private CallPhoneAdapter callPhoneAdapter;
    /**
     * Image carousel in the footer; it is hidden when the detail has no image list.
     */
    Banner banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Set after initView because ButterKnife binds toolbar there. Every menu item is reported
        // as handled, but only the home item finishes the screen.
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId()==android.R.id.home) {
                    finish();
                }
                return true;
            }
        });

    }

    private void initView() {
        setContentView(R.layout.activity_hotdetail);
        ButterKnife.bind(this);
        rv_feedbacks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mHotFeedbackAdapter = new HotFeedbackAdapter(R.layout.item_hotfeedback, this);
        View topView=View.inflate(this, R.layout.top_hotdetail, null);
        rv_phone = topView.findViewById(R.id.rv_phone);
        rv_phone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        callPhoneAdapter = new CallPhoneAdapter(R.layout.item_call_phone, this);
        rv_phone.setAdapter(callPhoneAdapter);
        tv_noCall = topView.findViewById(R.id.tv_noCall);
        tv_title = topView.findViewById(R.id.tv_title);
        tv_subtitle = topView.findViewById(R.id.tv_subtitle);
        tv_nav = topView.findViewById(R.id.tv_nav);
        tv_content = topView.findViewById(R.id.tv_content);
        tv_shikuang = topView.findViewById(R.id.tv_shikuang);
        tv_shipin = topView.findViewById(R.id.tv_shipin);
        // When isYk() is true, the device and sending buttons are hidden. Their click handlers are
        // still set below, but the views are gone.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            tv_shikuang.setVisibility(View.GONE);
            tv_shipin.setVisibility(View.GONE);
        }


        // Header and footer are added to the adapter before it is attached to the RecyclerView.
        mHotFeedbackAdapter.addHeaderView(topView);
        View footView = View.inflate(this, R.layout.foot_viewl, null);
        banner = footView.findViewById(R.id.banner);


        mHotFeedbackAdapter.addFooterView(footView);


        rv_feedbacks.setAdapter(mHotFeedbackAdapter);

        tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDetailEntity == null) return;
                // Passes the fetched longitude, latitude and address to
                // WeiXinShare.daohangHotspot.
                WeiXinShare.daohangHotspot(mDetailEntity.getLongitude(), mDetailEntity.getLatitude(), mDetailEntity.getAddress(),HotDetailActivity.this);
            }
        });

        tv_shikuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDetailEntity == null) return;
                Intent intent = new Intent(HotDetailActivity.this, DeviceActivity.class);

                // DeviceActivity receives the longitude as "x" and the latitude as "y".
                intent.putExtra("x", mDetailEntity.getLongitude());
                intent.putExtra("y", mDetailEntity.getLatitude());
                startActivity(intent);
            }
        });

        tv_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailEntity == null) return;
                // Tapping the address returns the hotspot id to the caller as "showId" with
                // RESULT_OK and closes the screen.
                Intent intent = new Intent();
                intent.putExtra("showId", mDetailEntity.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        tv_shipin.setOnClickListener(view -> {
            if (mDetailEntity == null) return;
            Intent intent = new Intent(HotDetailActivity.this, SendHlysActivity.class);
            intent.putExtra("longitude", mDetailEntity.getLongitude());
            intent.putExtra("latitude", mDetailEntity.getLatitude());

            // Besides the plain coordinate extras, SendHlysActivity gets an AlarmHotspotInfo built
            // from the detail's report time, coordinates and district name.
            AlarmHotspotInfo data=new AlarmHotspotInfo();
            data.setCreateTime(mDetailEntity.getReportTime());
            data.setLatitude(mDetailEntity.getLatitude());
            data.setLongitude(mDetailEntity.getLongitude());
            data.setDistrictName(mDetailEntity.getDistrictName());
            intent.putExtra("data",data);
            startActivity(intent);
        });


    }

    private void initData() {
        // The extras and their "data" entry must be present; the id is read as a Serializable and
        // cast to String.
        String id = (String) getIntent().getExtras().getSerializable("data");
        ProgressTools.showProgressDialog(this,"正在获取热点详情数据");
        // The request runs on the io scheduler, and all callbacks run on the main thread, so they
        // can update views directly.
        mDisposable = GetTwentyfourHostpotService.getInstance().GetHotspotAndFeeBack(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotDetailInfo>() {
                    @Override
                    public void accept(HotDetailInfo hotDetailInfo) throws Exception {
                        ProgressTools.closeProgressDialog();
                        LogUtil.e("hotDetailInfo------------- ="+hotDetailInfo);
                        mDetailEntity = hotDetailInfo;
                        // The location is expected as text of the form "POINT(lon lat)". Example:
                        // "POINT(103.5 30.2)" becomes "103.5 30.2", which splits into two parts
                        // and sets longitude 103.5 and latitude 30.2. A null location becomes
                        // empty, splits into one part, and the entity keeps the coordinates it
                        // arrived with.
                        String location = mDetailEntity.getLocation();
                        if (location == null) {
                            location = "";
                        }
                        location = location.replace("POINT(", "");
                        location = location.replace(")", "");
                        if (location.split(" ").length == 2) {
                            double longitude = Double.parseDouble(location.split(" ")[0]);
                            double latitude = Double.parseDouble(location.split(" ")[1]);
                            mDetailEntity.setLongitude(longitude);
                            mDetailEntity.setLatitude(latitude);
                        }
                        refreshView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the dialog is closed and a toast is shown. mDetailEntity
                        // stays null, so the buttons keep doing nothing.
                        ProgressTools.closeProgressDialog();
                        ToastUtils.showToastSafe(HotDetailActivity.this,"获取热点详情数据失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });


    }


    /**
     * Fills the views from mDetailEntity, so it may run only after the request has set that field.
     * A null or empty user list hides rv_phone and shows tv_noCall instead. A null image url list
     * hides the banner; otherwise the urls feed the banner, and each url also becomes a FileInfo
     * for the full-screen viewer.
     */
    private void refreshView() {
        tv_title.setText(mDetailEntity.getTitle());
        tv_subtitle.setText(mDetailEntity.getAddress());
        tv_content.setText(mDetailEntity.getSummary());
        mHotFeedbackAdapter.setNewData(mDetailEntity.getHotspotFeedbackList());
        ArrayList<SSOUser> mCallPhoneList = mDetailEntity.getSsoUserList();
        List<String> imags = mDetailEntity.getImageUrls();
        if (mCallPhoneList == null || mDetailEntity.getSsoUserList().size( ) == 0) {
            rv_phone.setVisibility(View.GONE);
            tv_noCall.setVisibility(View.VISIBLE);
        } else {
            rv_phone.setVisibility(View.VISIBLE);
            tv_noCall.setVisibility(View.GONE);
            callPhoneAdapter.setNewData(mDetailEntity.getSsoUserList());
        }
        if (mDetailEntity.getImageUrls() == null) {
            banner.setVisibility(View.GONE);
        } else {
            // The FileInfo list matches imags index by index, so the clicked banner position
            // selects the same image in ShowImageActivity. Every entry gets the extension ".png".
            List<FileInfo> list=new ArrayList<>();
            for (int i = 0; i < imags.size(); i++) {
                FileInfo fileInfo=new FileInfo();
                fileInfo.setFileName(imags.get(i));
                fileInfo.setFileExtent(".png");
                list.add(fileInfo);
            }
            banner.setAdapter(new BannerImageAdapter<String>(imags) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Each image request sends an Authorization header with AppConstant.TOKEN as a
                    // Bearer token. It is built on each bind, so the value the field holds at that
                    // moment is used.
                    GlideUrl glideUrl = new GlideUrl(data, new LazyHeaders.Builder()
                            //添加必要的请求头,用于项目鉴权
                            .addHeader("Authorization", "Bearer " + AppConstant.TOKEN)
                            .build());
                    Glide.with(holder.itemView).
                            load(glideUrl)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                }
            }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));
            banner.setDatas(imags);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Intent intent = new Intent();
                    // ShowImageActivity receives the whole list as "data" and the clicked entry as
                    // "item".
                    intent.putExtra("data", (Serializable) list);
                    intent.putExtra("item", (Serializable) list.get(position));
                    intent.setClass(HotDetailActivity.this, ShowImageActivity.class);
                    startActivity(intent);

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from running after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

    }
}
