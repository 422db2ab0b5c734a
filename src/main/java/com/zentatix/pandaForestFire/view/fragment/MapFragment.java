/*
 * Hosts an ArcGIS map with a stack of graphics overlays, each filled and drawn by its own command
 * object, plus named operational layers from the base map configuration. Switches show or hide
 * those overlays and layers, and a 300-second timer reloads every command's data while the
 * fragment is visible. The timer stops on pause, on hide and on destroy. A tap on the map is
 * identified against the overlays and offered to the commands in a fixed priority order, and the
 * first command that claims it opens its popup. setmPop keeps track of one current popup, and
 * EventBus messages set switch states from outside. initData must run initMap before init and
 * initLocation, because both of those use the overlays initMap creates.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.arcgisEx.BaseMapDocument;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.arcgisEx.SDCard;
import com.zentatix.arcgisEx.ViewPointChangeEventsManger;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.command.BaseDisasterCommand;
import com.zentatix.pandaForestFire.common.command.Disaster1Command;
import com.zentatix.pandaForestFire.common.command.Disaster2Command;
import com.zentatix.pandaForestFire.common.command.Disaster3Command;
import com.zentatix.pandaForestFire.common.command.Disaster4Command;
import com.zentatix.pandaForestFire.common.command.Disaster5Command;
import com.zentatix.pandaForestFire.common.command.Disaster6Command;
import com.zentatix.pandaForestFire.common.command.FireWarningCommand;
import com.zentatix.pandaForestFire.common.command.HotInfoCommand;
import com.zentatix.pandaForestFire.common.command.LocationCommand;
import com.zentatix.pandaForestFire.common.command.MonitorPointCommand;
import com.zentatix.pandaForestFire.common.command.SPJKCommand;
import com.zentatix.pandaForestFire.common.command.SatelliteCommand;
import com.zentatix.pandaForestFire.common.command.SxtjCommand;
import com.zentatix.pandaForestFire.common.command.UavCommand;
import com.zentatix.pandaForestFire.common.command.WLYBCommand;
import com.zentatix.pandaForestFire.common.command.XMXQCommand;
import com.zentatix.pandaForestFire.common.command.YDSCommand;
import com.zentatix.pandaForestFire.common.command.ZRFGCommand;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.alarm.ForestAlarmActivity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseLayerPopupWindow;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.zentatix.pandaForestFire.view.popupwindow.TLPopupWindow;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.util.ListenableList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Fragment whose view fields are filled by ButterKnife in onCreateView; every BindView field is
 * null until that bind has run.
 */
public class MapFragment extends BaseFragment {
    /**
     * Map view that owns all graphics overlays and operational layers; paused, resumed and
     * disposed with the fragment lifecycle.
     */
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    /**
     * Each switch below is wired to the single checked-change listener built in init, and
     * tabSelect decides which of them are visible.
     */
    @BindView(R.id.sc_dzkd)
    Switch sc_dzkd;
    @BindView(R.id.sc_gjhx)
    Switch sc_gjhx;
    @BindView(R.id.sc_sjyj)
    Switch sc_sjyj;
    @BindView(R.id.sc_kphx)
    Switch sc_kphx;
    @BindView(R.id.sc_hot)
    Switch sc_hot;
    @BindView(R.id.sc_sxtj)
    Switch sc_sxtj;
    @BindView(R.id.sc_ydt)
    Switch sc_ydt;
    @BindView(R.id.sc_wxy)
    Switch sc_wxy;
    @BindView(R.id.sc_spjk)
    Switch sc_spjk;
    @BindView(R.id.sc_wlyb)
    Switch sc_wlyb;
    @BindView(R.id.sc_xmxq)
    Switch sc_xmxq;
    @BindView(R.id.sc_zrfg)
    Switch sc_zrfg;
    //创建图层
    private GraphicsOverlay mybglayer;
    /**
     * The overlays below are created and appended to the map view in initMap, and that append
     * order fixes their initial draw order. setLayerVis later moves an overlay it shows to sit
     * just below mhotLayer.
     */
    private GraphicsOverlay msatelliteLayer;
    private GraphicsOverlay muavLayer;
    private GraphicsOverlay mspjkLayer;
    private GraphicsOverlay mydsLayer;
    private GraphicsOverlay mwlybLayer;
    private GraphicsOverlay mxmxqLayer;
    private GraphicsOverlay mzrfgLayer;

    /**
     * One overlay per disaster command, created in initMap and handed to the matching
     * DisasterNCommand when initDisasterN first runs.
     */
    private GraphicsOverlay disasterLayer1;
    private GraphicsOverlay disasterLayer2;
    private GraphicsOverlay disasterLayer3;
    private GraphicsOverlay disasterLayer4;
    private GraphicsOverlay disasterLayer5;
    private GraphicsOverlay disasterLayer6;
    /**
     * Holds only the disaster opened by setShowDisasterId; its popup's dismiss listener clears it,
     * so it is kept apart from disasterLayer1.
     */
    private GraphicsOverlay showLayer;
    /**
     * Drawn into by monitorPointCommand and shown or hidden by the sc_disaster_7 switch.
     */
    private GraphicsOverlay monitorLayer;

    /**
     * Added last in initMap, so it draws above the other overlays; setLayerVis uses its index as
     * the insertion point for overlays being shown.
     */
    private GraphicsOverlay mhotLayer;
    /**
     * Holds the periodic refresh subscription. It is disposed and set to null on pause, on hide
     * and on destroy, and refresh creates a new one when it finds null, since a disposed
     * CompositeDisposable would dispose anything added to it at once.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Spatial reference for WKID 4326, the WGS 84 longitude/latitude system.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    //侧边卫星
    private SatelliteCommand mSatelliteCommand;
    //侧边无人机
    private UavCommand mUavCommand;
    //定位
    private LocationCommand mLocation;
    //视频监控
    private SPJKCommand mSpjkCommand;
    //热点
    private HotInfoCommand mHotInfoCommand;
    //上线统计
    private SxtjCommand mSxtjCommand;
    /**
     * These commands are created once, lazily, by their init methods and reused by every later
     * refresh and tap.
     */
    private ZRFGCommand mZRFGCommand;
    private XMXQCommand mXMXQCommand;
    private WLYBCommand mWlybCommand;
    private YDSCommand mYDSCommand;
    private Disaster1Command disaster1Command;
    /**
     * A separate Disaster1Command that draws into showLayer, so a disaster opened by id never
     * alters the graphics of disasterLayer1.
     */
    private Disaster1Command showDisasterCommand;//显示预警
    private Disaster2Command disaster2Command;
    private Disaster3Command disaster3Command;
    private Disaster4Command disaster4Command;
    private Disaster5Command disaster5Command;
    private Disaster6Command disaster6Command;
    private MonitorPointCommand monitorPointCommand;//监测点位
    /**
     * Unlike the other commands it is built without an overlay; initSjyj passes it the switch
     * state on each toggle.
     */
    private FireWarningCommand mSjyjCommand;//省级火险

    /**
     * The one popup the fragment tracks; only setmPop replaces it, and clickVoid dismisses it
     * unless it is flagged to survive map taps.
     */
    private NewBasePopupWindow mPop;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Loaded from the map configuration file in initMap; it supplies the base map and the optional
     * start extent.
     */
    private BaseMapDocument mBaseMapDocument;
    @BindView(R.id.sc_disaster_1)
    Switch sc_disaster_1;
    @BindView(R.id.sc_disaster_2)
    Switch sc_disaster_2;
    @BindView(R.id.sc_disaster_3)
    Switch sc_disaster_3;
    @BindView(R.id.sc_disaster_4)
    Switch sc_disaster_4;
    @BindView(R.id.sc_disaster_5)
    Switch sc_disaster_5;
    @BindView(R.id.sc_disaster_6)
    Switch sc_disaster_6;
    @BindView(R.id.sc_disaster_7)
    Switch sc_disaster_7;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;
    @BindView(R.id.ct_tuceng)
    CheckedTextView ct_tuceng;
    @BindView(R.id.ct_satellite)
    CheckedTextView ct_satellite;
    @BindView(R.id.ct_uav)
    CheckedTextView ct_uav;

    /**
     * Legend popup, created on the first tv_legand tap and dismissed when the fragment is hidden.
     */
    private TLPopupWindow mTLPopupWindow;
    /**
     * Moves the tab indicator's selection; built in initTab only after the navigator is attached
     * to tabLayout.
     */
    private FragmentContainerHelper mFramentContainerHelper;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.tv_tag_dzkd)
    TextView tv_tag_dzkd;
    /**
     * Hotspot id waiting to be opened. It is set by setShowHotId and cleared only when a loaded
     * hotspot with that id is found, so a miss is retried after the next hotspot load.
     */
    private String showHotId;
    /**
     * True until the disaster tab is first shown; it makes that first visit check sc_disaster_1
     * once and never again.
     */
    private boolean firstSelectD = true;
    private String showDisasterId;
    @BindView(R.id.main_title)
    TextView main_title;

    /**
     * Binds the views and registers for EventBus events. The matching unregister is in onDestroy,
     * so messages are received for the whole life of the fragment and not only while its view is
     * visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The order matters. initMap creates the overlays, and init's explicit listener calls pass
     * them to setLayerVis and cleanSelect. initLocation hands mybglayer to LocationCommand, and
     * initTab's tabSelect relies on the switches that init has wired.
     */
    @Override
    public void initData() {
        FirstOpenAurhority.permissionLocation(null);
        initMap();
        init();
        initLocation();
        initTab();
    }

    /**
     * Builds the indicator from a single-entry title list; tapping a title moves the indicator and
     * then switches the visible set of layer switches through tabSelect.
     */
    private void initTab() {
        UserCacheImpl.getInstance().getUserCache();
        List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("防火专题");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero titles instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#C0E8C8"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved first, then tabSelect swaps the switches;
                        // tabSelect ignores a tap on the tab that is already selected.
                        mFramentContainerHelper.handlePageSelected(index);
                        tabSelect(mTitleDataList.get(index));
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Indicator line as wide as the title text, 4 px high, shifted by 20, in the white
                // colour resource.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(4);
                indicator.setXOffset(20);
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        // The navigator has to be attached before FragmentContainerHelper wraps tabLayout; the
        // closing tabSelect shows the first tab's switches at start-up.
        tabLayout.setNavigator(commonNavigator);
        mFramentContainerHelper = new FragmentContainerHelper(tabLayout);
        tabSelect("防火专题");
    }

    /**
     * Starts empty, so the first tabSelect call from initTab always proceeds instead of returning
     * early.
     */
    private String selectTab = "";

    /**
     * Hides every switch and then shows only those of the named tab. Hiding does not uncheck, so
     * overlays switched on under another tab stay visible on the map. A name that matches no
     * branch leaves every switch hidden, and sc_kphx, sc_sxtj and sc_wxy are not made visible by
     * any branch, so their state only changes through OnGetMessage. A repeated call with the
     * current tab name returns at once and changes nothing.
     */
    private void tabSelect(String name) {
        if (name.equals(selectTab)) {
            return;
        }
        selectTab = name;
        sc_dzkd.setVisibility(View.GONE);
        sc_gjhx.setVisibility(View.GONE);
        sc_sjyj.setVisibility(View.GONE);
        sc_kphx.setVisibility(View.GONE);
        sc_hot.setVisibility(View.GONE);
        sc_sxtj.setVisibility(View.GONE);
        sc_ydt.setVisibility(View.GONE);

        sc_spjk.setVisibility(View.GONE);
        sc_wlyb.setVisibility(View.GONE);
        sc_xmxq.setVisibility(View.GONE);
        sc_zrfg.setVisibility(View.GONE);

        sc_wxy.setVisibility(View.GONE);
        sc_disaster_1.setVisibility(View.GONE);
        sc_disaster_2.setVisibility(View.GONE);
        sc_disaster_3.setVisibility(View.GONE);
        sc_disaster_4.setVisibility(View.GONE);
        sc_disaster_5.setVisibility(View.GONE);
        sc_disaster_6.setVisibility(View.GONE);
        sc_disaster_7.setVisibility(View.GONE);

        if (name.equals("防火专题")) {
            sc_dzkd.setVisibility(View.VISIBLE);
            sc_gjhx.setVisibility(View.VISIBLE);
            sc_sjyj.setVisibility(View.VISIBLE);
            sc_hot.setVisibility(View.VISIBLE);
            sc_ydt.setVisibility(View.VISIBLE);
            sc_spjk.setVisibility(View.VISIBLE);
        } else if (name.equals("野保专题")) {
            sc_wlyb.setVisibility(View.VISIBLE);
            // The extra switch appears only when the cached user holds the "野保资源" permission;
            // without it only sc_wlyb is shown on that tab.
            if (UserCacheImpl.getInstance().getUserCache().hasPer("野保资源")) {
                sc_xmxq.setVisibility(View.VISIBLE);
            }
        } else if (name.equals("资源地图")) {
            sc_zrfg.setVisibility(View.VISIBLE);
        } else if (name.equals("灾害预警")) {
            sc_disaster_1.setVisibility(View.VISIBLE);
            sc_disaster_2.setVisibility(View.VISIBLE);
            sc_disaster_3.setVisibility(View.VISIBLE);
            sc_disaster_4.setVisibility(View.VISIBLE);
            sc_disaster_5.setVisibility(View.VISIBLE);
            sc_disaster_6.setVisibility(View.VISIBLE);
            sc_disaster_7.setVisibility(View.VISIBLE);
            // Only on the first visit to the disaster tab. setChecked fires the shared listener,
            // which runs setLayerVis(disasterLayer1, true) and brings that overlay up under
            // mhotLayer.
            if (firstSelectD) {
                firstSelectD = false;
                sc_disaster_1.setChecked(true);
            }
        }
    }

    /**
     * Pauses map rendering and stops the refresh timer. The disposable is nulled so that refresh,
     * called from onResume, builds a fresh container.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapview.pause();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * refresh restarts the timer with zero initial delay, so every command reloads as soon as the
     * fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapview.resume();
        refresh();
    }

    /**
     * Unregisters from EventBus before anything else, then releases the map view only if it is
     * visible. This method relies on initLocation having created mLocation, and it stops both its
     * location client and its orientation listener. The timer is also disposed here because
     * onPause may not have been followed by a new refresh.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapview != null && mapview.getVisibility() == View.VISIBLE) {
            mapview.dispose();
        }
        if (mLocation.mLocationClient != null) {
            mLocation.mLocationClient.stopLocation();
            mLocation.mLocationClient = null;
        }
        mLocation.myOrientationListener.stop();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    /**
     * Covers show and hide through fragment transactions, where onPause and onResume do not run.
     * Showing restarts the timer with an immediate reload. Hiding stops the timer and closes an
     * open legend popup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        } else {
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
                compositeDisposable = null;
            }
            if (mTLPopupWindow != null && mTLPopupWindow.isShowing()) {
                mTLPopupWindow.dismiss(false);
            }
        }
    }

    /**
     * Stores the id first, so that if the hotspot list has not loaded yet, initHots' success
     * callback can call this again. Once data exists it shows the first tab and scans the list for
     * the id. On a match it ensures sc_hot is checked, whose listener makes mhotLayer visible,
     * opens the hotspot popup through setmPop, and clears the pending id. The comparison uses the
     * parameter, so clearing the field inside the loop does not stop it.
     */
    public void setShowHotId(String showHotId) {
        this.showHotId = showHotId;
        // Nothing loaded yet: keep the id pending and return without touching the tabs.
        if (mHotInfoCommand == null || mHotInfoCommand.mList == null) {
            return;
        }
        mFramentContainerHelper.handlePageSelected(0);
        tabSelect("防火专题");
        for (AlarmHotspotInfo hotSpotInfo : mHotInfoCommand.mList) {
            if (hotSpotInfo.getId().equals(showHotId)) {
                if (!sc_hot.isChecked()) {
                    sc_hot.setChecked(true);
                }
                setmPop(mHotInfoCommand.ShowHotSpotPop(hotSpotInfo, true, true));
                this.showHotId = null;
            }
        }
    }

    /**
     * Opens one disaster fetched by id and type, independent of the periodic disaster lists. The
     * request runs on the io scheduler and delivers on the main thread. On success it registers
     * the popup through setmPop and then draws the disaster into showLayer. Errors are only
     * logged, so a failed fetch leaves the tab switched and shows nothing.
     */
    public void setShowDisasterId(String id, String type) {
        this.showDisasterId = id;
        // A final copy captured by the callback, so each response is tagged with the id of its own
        // request even if showDisasterId is overwritten by a later call.
        final String requestId = id;
        // The show command is rebuilt when it is missing or its list is still null; it always
        // draws into showLayer.
        if (showDisasterCommand == null || showDisasterCommand.mList == null) {
            showDisasterCommand = new Disaster1Command(this, showLayer, mapview);
        }
        mFramentContainerHelper.handlePageSelected(1);
        tabSelect("灾害预警");
        GetTwentyfourHostpotService.getInstance().getDisaster(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DisasterEntity>() {
                    @Override
                    public void accept(DisasterEntity disasterModel) throws Exception {
                        // The event id is the one this request was made with.
                        disasterModel.setEventId(requestId);
                        NewBasePopupWindow mhotPopwindow = showDisasterCommand.ShowHotSpotPop(disasterModel, true, true);
                        //设置监听消失

                        mhotPopwindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                showLayer.getGraphics().clear();
                            }
                        });
                        // The popup is registered before drawing, so setmPop can close the
                        // previous popup and its listeners run before the new graphic appears.
                        setmPop(mhotPopwindow);
                        showDisasterCommand.draw(showLayer, null, disasterModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.e(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });


    }

    /**
     * Guarantees a live container, and clear() drops any previous timer so that only one runs.
     * interval(0, 300, SECONDS) ticks at 0 s, 300 s, 600 s and so on. observeOn puts each tick on
     * the main thread, where every command reloads. The tick value is not read. An exception
     * thrown inside the tick handler reaches the empty error consumer and ends the timer until the
     * next refresh.
     */
    private void refresh() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.clear();
        Disposable disposable = Observable.interval(0, 300, TimeUnit.SECONDS).timeInterval().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Timed<Long>>() {
                    @Override
                    public void accept(Timed<Long> currentTime) throws Exception {
                        initHots();
                        // Passing false reloads the online statistics only when sc_sxtj is already
                        // checked.
                        initSxtj(false);
                        initYDSs();
                        initSPJKs();
                        initWLYBs();
                        initXMXQs();
                        initDisaster1();
                        initDisaster2();
                        initDisaster3();
                        initDisaster4();
                        initDisaster5();
                        initDisaster6();
                        // The ZRFG data is not part of this periodic list; it loads only from the
                        // sc_zrfg switch handler.
                        initMonitorPointCommand();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Sets the title from the cached user role and wires every layer switch to one shared
     * listener. It then forces each switch, except sc_hot and sc_sxtj, to unchecked and runs the
     * listener for it, so overlays and layers start hidden.
     */
    private void init() {
        // Animates size changes inside rl_main, such as ll_btns appearing. This relies on the
        // layout giving rl_main a LayoutTransition, since getLayoutTransition returns null
        // otherwise.
        rl_main.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // The administrator check comes first, so a user who is also a staff cadre gets the
        // administrator title; a user with neither role keeps the layout's text.
        if (UserCacheImpl.getInstance().getUserCache().isGly()) {
            main_title.setText("地图(管理员)");
        } else if (UserCacheImpl.getInstance().getUserCache().isZggb()) {
            main_title.setText("地图(职工干部)");
        }
        // One listener serves every switch and branches on the view id. The disaster switches
        // toggle their overlays.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This check stands on its own before the else-if chain; because view ids differ,
                // at most one branch of the whole listener runs per event.
                if (buttonView.getId() == R.id.sc_hot) {
                    mhotLayer.setVisible(isChecked);
                }
                if (buttonView.getId() == R.id.sc_sxtj) {
                    // Checking loads and shows the statistics with checked true; unchecking only
                    // dismisses what the command shows, if the command exists.
                    if (isChecked) {
                        initSxtj(true);
                    } else {
                        if (mSxtjCommand != null) {
                            mSxtjCommand.dismiss();
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_ydt) {
                    // Sets visibility and then reloads the data on every toggle, including when
                    // switching off.
                    setLayerVis(mydsLayer, isChecked);
                    initYDSs();
                } else if (buttonView.getId() == R.id.sc_spjk) {
                    setLayerVis(mspjkLayer, isChecked);
                    initSPJKs();
                    // Switching off also closes an open callout, the tracked popup and every
                    // selection through clickVoid, so no popup stays pointing at a hidden overlay.
                    if (!isChecked) {
                        if (mapview.getCallout().isShowing()) {
                            clickVoid();
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_wlyb) {
                    setLayerVis(mwlybLayer, isChecked);
                    initWLYBs();
                    if (!isChecked) {
                        if (mapview.getCallout().isShowing()) {
                            clickVoid();
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_xmxq) {
                    setLayerVis(mxmxqLayer, isChecked);
                    initXMXQs();
                    // Unlike the neighbouring branches, this one calls clickVoid on every uncheck,
                    // whether or not a callout is showing.
                    if (!isChecked) {
                        clickVoid();
                    }
                } else if (buttonView.getId() == R.id.sc_zrfg) {
                    setLayerVis(mzrfgLayer, isChecked);
                    initZRFGs();
                    if (!isChecked) {
                        if (mapview.getCallout().isShowing()) {
                            clickVoid();
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_wxy) {//危险源
                    // Operational layers are matched by substring of their name, and every
                    // matching layer is toggled; if the configured map has no such layer, the
                    // switch has no effect.
                    for (Layer summaryLayer : mapview.getMap().getOperationalLayers()) {
                        if (summaryLayer.getName().contains("危险源图")) {
                            summaryLayer.setVisible(isChecked);
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_gjhx) {//国家火险
                    for (Layer summaryLayer : mapview.getMap().getOperationalLayers()) {
                        if (summaryLayer.getName().contains("国家火险")) {
                            summaryLayer.setVisible(isChecked);
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_sjyj) {//省级预警
                    // The fire-warning command receives the state itself and decides whether to
                    // load or clear; the callout is closed only when switching off.
                    initSjyj(isChecked);
                    if (!isChecked) {
                        if (mapview.getCallout().isShowing()) {
                            clickVoid();
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_kphx) {//卡普火险
                    for (Layer summaryLayer : mapview.getMap().getOperationalLayers()) {
                        if (summaryLayer.getName().contains("卡普火险")) {
                            summaryLayer.setVisible(isChecked);
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_dzkd) {//电子科大
                    for (Layer summaryLayer : mapview.getMap().getOperationalLayers()) {
                        if (summaryLayer.getName().contains("电子科大")) {
                            summaryLayer.setVisible(isChecked);
                        }
                    }
                } else if (buttonView.getId() == R.id.sc_disaster_1) {
                    // Disaster switches only toggle overlay visibility; their data is loaded by
                    // the refresh timer whatever the switch state.
                    setLayerVis(disasterLayer1, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_2) {
                    setLayerVis(disasterLayer2, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_3) {
                    setLayerVis(disasterLayer3, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_4) {
                    setLayerVis(disasterLayer4, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_5) {
                    setLayerVis(disasterLayer5, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_6) {
                    setLayerVis(disasterLayer6, isChecked);
                } else if (buttonView.getId() == R.id.sc_disaster_7) {
                    // The seventh disaster switch controls the monitoring-point overlay, not a
                    // disaster overlay.
                    setLayerVis(monitorLayer, isChecked);
                }
            }
        };
        // The same listener instance goes to all nineteen switches, and it dispatches on the view
        // id.
        sc_hot.setOnCheckedChangeListener(checkedChangeListener);
        sc_sxtj.setOnCheckedChangeListener(checkedChangeListener);
        sc_gjhx.setOnCheckedChangeListener(checkedChangeListener);
        sc_sjyj.setOnCheckedChangeListener(checkedChangeListener);
        sc_kphx.setOnCheckedChangeListener(checkedChangeListener);
        sc_ydt.setOnCheckedChangeListener(checkedChangeListener);
        sc_spjk.setOnCheckedChangeListener(checkedChangeListener);
        sc_wlyb.setOnCheckedChangeListener(checkedChangeListener);
        sc_xmxq.setOnCheckedChangeListener(checkedChangeListener);
        sc_zrfg.setOnCheckedChangeListener(checkedChangeListener);
        sc_dzkd.setOnCheckedChangeListener(checkedChangeListener);
        sc_wxy.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_1.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_2.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_3.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_4.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_5.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_6.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster_7.setOnCheckedChangeListener(checkedChangeListener);


        // setChecked(false) on a switch that is already off does not notify the listener, so each
        // call is followed by an explicit false event. This forces the matching overlay or layer
        // hidden whatever its initial state. The explicit events for ydt, spjk, wlyb, xmxq, zrfg
        // and sjyj still run those branches' loaders, so their data starts loading here with the
        // overlays hidden.
        sc_disaster_1.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_1, false);
        sc_dzkd.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_dzkd, false);
        sc_kphx.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_kphx, false);
        sc_gjhx.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_gjhx, false);
        sc_sjyj.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_sjyj, false);
        sc_spjk.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_spjk, false);
        sc_wlyb.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_wlyb, false);
        sc_xmxq.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_xmxq, false);
        sc_zrfg.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_zrfg, false);
        sc_wxy.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_wxy, false);
        sc_disaster_2.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_2, false);
        sc_disaster_3.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_3, false);
        sc_disaster_4.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_4, false);
        sc_disaster_5.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_5, false);
        sc_disaster_6.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_6, false);
        sc_disaster_7.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster_7, false);
        sc_ydt.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_ydt, false);
    }


    /**
     * Sets up the map view, loads the configured base map "在线影像地图", and appends the overlays.
     * Because overlays draw in list order, mhotLayer, appended last, starts on top. The touch
     * listener is installed last, once every overlay the tap handler reads exists.
     */
    private void initMap() {
        mapview.addNavigationChangedListener(new NavigationChangedListener() {
            @Override
            public void navigationChanged(NavigationChangedEvent navigationChangedEvent) {
                // Reports the visible area only when a pan or zoom has finished, giving one event
                // per gesture instead of one per animation frame.
                if (!navigationChangedEvent.isNavigating()) {
                    ViewPointChangeEventsManger.getInstance().viewPointChanged(mapview.getVisibleArea());
                }
            }
        });
        mapview.getSelectionProperties().setColor(Color.YELLOW);
        mapview.setAttributionTextVisible(false);
        // Wrap-around is off, so the map does not repeat horizontally across the antimeridian.
        mapview.setWrapAroundMode(WrapAroundMode.DISABLED);
        mapview.setMap(new ArcGISMap());
        mapview.setBackgroundColor(Color.parseColor("#C0C0C0"));
        Callout.Style newStyle = new Callout.Style(getContext(), R.xml.calloutstyle);
        mapview.getCallout().setStyle(newStyle);
        mapview.getCallout().setShowOptions(new Callout.ShowOptions(false, true, true));
        mBaseMapDocument = new BaseMapDocument();
        // The base map document reads its configuration from the app's SD-card map path before a
        // base map can be looked up by name.
        mBaseMapDocument.loadConfig(SDCard.getMapConfigPath(getContext()));
        mBaseMapDocument.resetBaseMap(mapview, mBaseMapDocument.getBaseMap("在线影像地图"));

        mybglayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mybglayer);
        msatelliteLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(msatelliteLayer);
        muavLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(muavLayer);
        mspjkLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mspjkLayer);
        mydsLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mydsLayer);
        mwlybLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mwlybLayer);
        mxmxqLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mxmxqLayer);
        mzrfgLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mzrfgLayer);
        monitorLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(monitorLayer);

        disasterLayer1 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer1);
        disasterLayer2 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer2);
        disasterLayer3 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer3);
        disasterLayer4 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer4);
        disasterLayer5 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer5);
        disasterLayer6 = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(disasterLayer6);

        showLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(showLayer);

        mhotLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mhotLayer);


        // Routes single taps to onMapSingleTap while keeping the default pan and zoom gestures.
        mapview.setOnTouchListener(new MyMapOnTouchListner(getContext(), mapview));
        // The view moves to the configured extent only when the configuration supplies one;
        // otherwise it keeps the map's default view.
        if (mBaseMapDocument.getmEnv() != null) {
            GpsPointUtils.setViewPoint(mapview, mBaseMapDocument.getmEnv(), 100.0f);
        }
    }

    private void initLocation() {
        // Creates the location command once, drawing into mybglayer; initLocation starts the
        // location updates on every call.
        if (mLocation == null) {
            mLocation = new LocationCommand(getContext(), mybglayer, mapview);
        }
        mLocation.initLocation();
    }

    /**
     * Enforces a single tracked popup. If the showing popup carries the very same entity object,
     * the new popup is dropped and never shown, so tapping one hotspot twice keeps the first
     * popup. If both entities share a class, the old popup's dismiss listener is removed before
     * dismissing, so its side effects are skipped. Any other showing popup is dismissed with its
     * listener. The new popup must be non-null, since its entity is read.
     */
    private void setmPop(NewBasePopupWindow popup) {
        if (mPop != null && mPop.isShowing()) {
            if (mPop.getEntity() != null && mPop.getEntity() == popup.getEntity()) {
                return;
            }
            if (mPop.getEntity() != null && popup.getEntity() != null && mPop.getEntity().getClass() == popup.getEntity().getClass()) {
                mPop.setOnDismissListener(null);
            }
            mPop.dismiss();
        }
        mPop = popup;
        popup.onShow();
    }

    /**
     * Identifies graphics within tolerance 20 of the tap, with at most 100 results per overlay,
     * and handles the result asynchronously in the done listener. The commands are tried in this
     * order: disasters one to six, monitoring points, ZRFG, XMXQ, WLYB, YDS, SPJK, hotspots and
     * UAV. The first whose select method returns true handles the tap, and a tap that no command
     * claims closes popups through clickVoid. The method returns true straight away, before
     * identification finishes.
     */
    protected boolean onMapSingleTap(MotionEvent singleTapConfirmedEvent) {
        final android.graphics.Point screenPoint = new android.graphics.Point((int) singleTapConfirmedEvent.getX(), (int) singleTapConfirmedEvent.getY());
        final ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync = mapview.identifyGraphicsOverlaysAsync(screenPoint, 20, false, 100);
        identifyGraphicsOverlaysAsync.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    List<IdentifyGraphicsOverlayResult> identifyGraphicsOverlay = identifyGraphicsOverlaysAsync.get();
                    //灾害1
                    if (disaster1Command != null && disaster1Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            // Every handler clears all selections before selecting its own
                            // graphic, so only the tapped graphic stays highlighted across
                            // overlays.
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster1Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }

                    })) {
                        return;
                    }
                    //灾害2
                    if (disaster2Command != null && disaster2Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster2Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //灾害3
                    if (disaster3Command != null && disaster3Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster3Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //灾害4
                    if (disaster4Command != null && disaster4Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster4Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //灾害5
                    if (disaster5Command != null && disaster5Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster5Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //灾害6
                    if (disaster6Command != null && disaster6Command.selectDisaster(identifyGraphicsOverlay, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic graphic, DisasterEntity info, boolean isShowCallout) {
                            cleanSelect();
                            graphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = disaster6Command.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }

                    //监测点位
                    if (monitorPointCommand != null && monitorPointCommand.selecthot(identifyGraphicsOverlay, screenPoint, new MonitorPointCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic raphic, MonitorPointEntity info, boolean isShowCallout) {
                            cleanSelect();
                            raphic.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = monitorPointCommand.ShowHotSpotPop(info, isShowCallout, true);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //自然覆盖
                    if (mZRFGCommand != null && mZRFGCommand.selectzrfg(identifyGraphicsOverlay, screenPoint, new ZRFGCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic raphic, ZRFGEntity info, boolean isShowCallout) {
                            cleanSelect();
                            raphic.setSelected(true);
                            // This branch shows its popup directly, without setmPop, so mPop still
                            // refers to the previously tracked popup.
                            mZRFGCommand.ShowzrfgSpotPop(info, false, mLocation);
                        }
                    })) {
                        return;
                    }
                    //熊猫项圈
                    if (mXMXQCommand != null && mXMXQCommand.selectxmxq(identifyGraphicsOverlay, screenPoint, new XMXQCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic raphic, XMGJEntity info, boolean isShowCallout) {
                            cleanSelect();
                            raphic.setSelected(true);
                            // The collar popup needs detail data first; setmPop runs in the
                            // callback once getDetailData has fetched it.
                            mXMXQCommand.getDetailData(info, new Runnable() {
                                @Override
                                public void run() {
                                    setmPop(mXMXQCommand.showXmxq(info, false));
                                }
                            });

                        }
                    })) {
                        return;
                    }
                    //野保
                    if (mWlybCommand != null && mWlybCommand.selectwlyb(identifyGraphicsOverlay, screenPoint, new WLYBCommand.ShowPopListener() {
                        @Override
                        public void showPop(List<Graphic> graphics, List<WLYBEntity> info, boolean isShowCallout) {
                            cleanSelect();
                            // One tap can match several WLYB graphics, and all of them are
                            // selected together.
                            for (Graphic graphic : graphics) {
                                graphic.setSelected(true);
                            }
                            mWlybCommand.ShowWLYBSpotPop(info, false);
                        }
                    })) {
                        return;
                    }
                    //云地闪
                    if (mYDSCommand != null && mYDSCommand.selectyds(identifyGraphicsOverlay, screenPoint, new YDSCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic g, YSspotInfo info, boolean isShowCallout) {
                            cleanSelect();
                            g.setSelected(true);
                            NewBasePopupWindow mhotPopwindow = mYDSCommand.ShowYSSpotPop(info);
                            setmPop(mhotPopwindow);
                        }
                    })) {
                        return;
                    }
                    //视频监控
                    if (mSpjkCommand != null && mSpjkCommand.selectspjk(identifyGraphicsOverlay, screenPoint, new SPJKCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic g, SPJKEntity info, boolean isShowCallout) {
                            cleanSelect();
                            g.setSelected(true);
                            mSpjkCommand.ShowSpjkSpotPop(info, false, mLocation);
                        }
                    })) {
                        return;
                    }
                    //热点
                    if (mHotInfoCommand != null && mHotInfoCommand.selecthot(identifyGraphicsOverlay, screenPoint, new HotInfoCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic g, Object info, boolean isShowCallout) {
                            cleanSelect();
                            g.setSelected(true);
                            // The hotspot overlay holds two entity types, and each gets its own
                            // popup; both checks run, but one object matches only one of them.
                            if (info instanceof AlarmHotspotInfo) {
                                NewBasePopupWindow mhotPopwindow = mHotInfoCommand.ShowHotSpotPop((AlarmHotspotInfo) info, isShowCallout, true);
                                setmPop(mhotPopwindow);
                            }
                            if (info instanceof YSspotInfo) {
                                NewBasePopupWindow mhotPopwindow = mHotInfoCommand.ShowYSSpotPop((YSspotInfo) info);
                                setmPop(mhotPopwindow);
                            }
                        }
                    })) {
                        return;
                    }

                    //无人机
                    if (mUavCommand != null && mUavCommand.selectuav(identifyGraphicsOverlay, screenPoint, new UavCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic g, DroneEntity info, boolean isShowCallout) {
                            cleanSelect();
                            g.setSelected(true);
                            mUavCommand.ShowUav(info, false);
                        }
                    })) {
                        return;
                    }
                    //点击空白处熄灭弹窗
                    clickVoid();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Popups flagged with click-map-no-dismiss, such as the satellite and UAV panels, survive a
     * tap on empty map. The callout is closed and selections are cleared in every case.
     */
    private void clickVoid() {
        if (mPop != null && mPop.isShowing()) {
            if (!mPop.isClickMapNoDismiss()) {
                mPop.dismiss();
            }
        }
        mapview.getCallout().dismiss();
        cleanSelect();
    }

    /**
     * Clears selection on every overlay except mybglayer and msatelliteLayer.
     */
    private void cleanSelect() {
        mydsLayer.clearSelection();
        mhotLayer.clearSelection();
        mspjkLayer.clearSelection();
        mwlybLayer.clearSelection();
        mxmxqLayer.clearSelection();
        mzrfgLayer.clearSelection();
        disasterLayer1.clearSelection();
        disasterLayer2.clearSelection();
        disasterLayer3.clearSelection();
        disasterLayer4.clearSelection();
        disasterLayer5.clearSelection();
        disasterLayer6.clearSelection();
        monitorLayer.clearSelection();
        showLayer.clearSelection();
        muavLayer.clearSelection();


    }


    /**
     * Touch listener that keeps the default gestures, adds tap identification, and turns off
     * rotation.
     */
    class MyMapOnTouchListner extends DefaultMapViewOnTouchListener {
        public MyMapOnTouchListner(Context context, MapView mapView) {
            super(context, mapView);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // onMapSingleTap always returns true here, so the default single-tap handling always
            // runs afterwards as well.
            if (!onMapSingleTap(e))
                return false;

            return super.onSingleTapConfirmed(e);

        }

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            return super.onTouch(arg0, arg1);
        }

        /**
         * Returns without calling super, so the default handler does not rotate the map on a
         * rotation gesture.
         */
        @Override
        public boolean onRotate(MotionEvent e, double rotationAngle) {
            return false;
        }

    }

    /**
     * Creates the ZRFG command once and loads its data. Success needs no action because the
     * command draws into mzrfgLayer itself, and failure closes any progress dialog and shows a
     * toast. The other init methods below follow the same pattern with their own command, overlay
     * and message.
     */
    private void initZRFGs() {
        if (mZRFGCommand == null) {
            mZRFGCommand = new ZRFGCommand(this, mzrfgLayer, mapview);
        }
        mZRFGCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取3D林草数据失败");
            }
        });
    }

    /**
     * Loads collar tracks into mxmxqLayer; called from the refresh timer and whenever sc_xmxq
     * toggles.
     */
    private void initXMXQs() {
        if (mXMXQCommand == null) {
            mXMXQCommand = new XMXQCommand(this, mxmxqLayer, mapview);
        }
        mXMXQCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取熊猫项圈数据失败");
            }
        });
    }

    /**
     * The six initDisaster methods differ only in command class, overlay and field; each command
     * is built once and reloaded on every timer tick.
     */
    private void initDisaster1() {
        if (disaster1Command == null) {
            disaster1Command = new Disaster1Command(this, disasterLayer1, mapview);
        }
        disaster1Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    private void initDisaster2() {
        if (disaster2Command == null) {
            disaster2Command = new Disaster2Command(this, disasterLayer2, mapview);
        }
        disaster2Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    private void initDisaster3() {
        if (disaster3Command == null) {
            disaster3Command = new Disaster3Command(this, disasterLayer3, mapview);
        }
        disaster3Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    private void initDisaster4() {
        if (disaster4Command == null) {
            disaster4Command = new Disaster4Command(this, disasterLayer4, mapview);
        }
        disaster4Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    private void initDisaster5() {
        if (disaster5Command == null) {
            disaster5Command = new Disaster5Command(this, disasterLayer5, mapview);
        }
        disaster5Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    private void initDisaster6() {
        if (disaster6Command == null) {
            disaster6Command = new Disaster6Command(this, disasterLayer6, mapview);
        }
        disaster6Command.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    /**
     * Loads monitoring points into monitorLayer on every tick; their visibility is controlled by
     * sc_disaster_7.
     */
    private void initMonitorPointCommand() {
        if (monitorPointCommand == null) {
            monitorPointCommand = new MonitorPointCommand(this, monitorLayer, mapview);
        }
        monitorPointCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取监测点位数据失败");
            }
        });
    }


    /**
     * 获取野保专题数据
     */
    private void initWLYBs() {
        // Called both from the timer and on each sc_wlyb toggle, so toggling the switch also
        // forces a reload.
        if (mWlybCommand == null) {
            mWlybCommand = new WLYBCommand(this, mwlybLayer, mapview);
        }
        mWlybCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取卧龙野保数据失败");
            }
        });
    }

    /************************************
     * 视频监控
     */
    private void initSPJKs() {
        // The failure path also restores the refresh icon through startProgress(false), so a
        // failed load does not leave the spinner running.
        if (mSpjkCommand == null) {
            mSpjkCommand = new SPJKCommand(this, mspjkLayer, mapview);
        }
        mSpjkCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                startProgress(false);
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取视频监控点失败");
            }
        });

    }

    /************************************
     * 省级火险
     * @param checked
     */
    private void initSjyj(final boolean checked) {
        // The command is built without an overlay; checked tells it whether to load and show or to
        // clear.
        if (mSjyjCommand == null) {
            mSjyjCommand = new FireWarningCommand(this, mapview);
        }
        mSjyjCommand.initData(checked, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                startProgress(false);
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取省级火险数据失败");
            }
        });
    }

    /***
     * 上线统计
     * @param checked
     */
    private void initSxtj(boolean checked) {
        // On first use it looks up the operational layer whose name contains "上线统计"; the last
        // match wins, and null is passed if none exists. Data loads only when the switch handler
        // asks with checked true or the switch is already on, so timer ticks with sc_sxtj off do
        // nothing.
        if (mSxtjCommand == null) {
            Layer summaryLayers = null;
            for (Layer summaryLayer : mapview.getMap().getOperationalLayers()) {
                if (summaryLayer.getName().contains("上线统计")) {
                    summaryLayers = summaryLayer;
                }
            }
            mSxtjCommand = new SxtjCommand(this, mapview, summaryLayers);
        }
        if (checked || sc_sxtj.isChecked()) {
            mSxtjCommand.initData(checked, new Runnable() {
                @Override
                public void run() {

                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /************************************
     * 热点
     */
    private void initHots() {
        // On success, a pending hotspot id is opened and the refresh icon is restored after a
        // second. The id check runs before and after startProgress. If the first setShowHotId
        // finds the id, showHotId becomes null and the second check is skipped; otherwise the
        // lookup runs once more. Failure also restores the icon.
        if (mHotInfoCommand == null) {
            mHotInfoCommand = new HotInfoCommand(this, mhotLayer, mapview);
        }
        mHotInfoCommand.initData(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(showHotId)) {
                    setShowHotId(showHotId);
                }
                startProgress(false);
                if (!TextUtils.isEmpty(showHotId)) {
                    setShowHotId(showHotId);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                startProgress(false);
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取热点跟警情数据失败");
            }
        });


    }

    /***********************
     * 云地闪
     */
    private void initYDSs() {
        // Loads cloud-to-ground strike data into mydsLayer on every timer tick and on each sc_ydt
        // toggle.
        if (mYDSCommand == null) {
            mYDSCommand = new YDSCommand(this, mydsLayer, mapview);
        }
        mYDSCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取云地闪数据失败");
            }
        });
    }

    /**
     * CheckedTextView does not toggle itself on click, so the state is flipped here and drives
     * whether the ll_btns panel is shown; the change animates through rl_main's CHANGING
     * transition.
     */
    @OnClick(R.id.ct_tuceng)
    public void ct_tuceng(View view) {
        ct_tuceng.setChecked(!ct_tuceng.isChecked());
        if (ct_tuceng.isChecked()) {
            ll_btns.setVisibility(View.VISIBLE);
        } else {
            ll_btns.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the timer, which reloads everything at once, and swaps the refresh icon for the
     * spinner; initHots' callbacks swap them back.
     */
    @OnClick(R.id.iv_refresh)
    public void iv_refresh(View view) {
        refresh();
        startProgress(true);
    }

    /**
     * true shows the spinner at once. false swaps back after 1000 ms through a Handler bound to
     * the calling thread's looper, which is the main thread for every caller here.
     */
    private void startProgress(boolean needProgress) {
        if (needProgress) {
            iv_refresh.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_refresh.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * Does nothing until a location fix exists; the fix is projected into the map's spatial
     * reference before the view is centred on it.
     */
    @OnClick(2131296792)
    public void showLocation(View view) {
        if (mLocation.mPoint != null) {
            com.esri.arcgisruntime.geometry.Point newspoint =
                    (com.esri.arcgisruntime.geometry.Point) GpsPointUtils.projectPoint(mLocation.mPoint,
                            mapview);
            GpsPointUtils.setViewPoint(mapview, newspoint);
        }
    }

    /**
     * The checked state is flipped on every tap. If the command's popup is showing it is closed;
     * otherwise satellites load and their popup becomes the tracked popup, flagged so that taps on
     * empty map leave it open.
     */
    @OnClick(R.id.ct_satellite)
    public void ct_satellite(View view) {
        if (mSatelliteCommand == null) {
            mSatelliteCommand = new SatelliteCommand(this, msatelliteLayer, mapview);
        }
        ct_satellite.setChecked(!ct_satellite.isChecked());
        if (mSatelliteCommand.mPop != null && mSatelliteCommand.mPop.isShowing()) {
            mSatelliteCommand.close();

        } else {
            mSatelliteCommand.initSatelliteAndShow(new SatelliteCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow popupWindow) {
                    cleanSelect();
                    popupWindow.setClickMapNoDismiss(true);
                    setmPop(popupWindow);

                }
            });
        }
    }

    /**
     * The popup listener is given when the command is first built, so the UAV panel is tracked
     * through setmPop and also survives empty-map taps. The same tap closes the panel when it is
     * showing and opens it otherwise.
     */
    @OnClick(R.id.ct_uav)
    public void ct_uav(View view) {
        if (mUavCommand == null) {
            mUavCommand = new UavCommand(this, muavLayer, mapview, new UavCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow popupWindow) {
                    popupWindow.setClickMapNoDismiss(true);
                    setmPop(popupWindow);
                }

                @Override
                public void cleanSele() {
                    cleanSelect();
                }
            });
        }
        ct_uav.setChecked(!ct_uav.isChecked());
        if (mUavCommand.mPop != null && mUavCommand.mPop.isShowing()) {
            mUavCommand.close();
        } else {
            mUavCommand.initUavAndShow();
        }
    }

    /**
     * Built on first use, positioned below the tapped anchor and aligned to its left edge with a
     * 10 dp offset; each later tap toggles it.
     */
    @OnClick(R.id.tv_legand)
    public void tv_legand(View anchor) {
        if (mTLPopupWindow == null) {
            mTLPopupWindow = new TLPopupWindow(getContext(), false);
            mTLPopupWindow.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE);
            mTLPopupWindow.setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
            mTLPopupWindow.setOffsetY(Utility.dip2px(getContext(), 10));
        }
        if (mTLPopupWindow.isShowing()) {
            mTLPopupWindow.dismiss();
        } else {
            mTLPopupWindow.showPopupWindow(anchor);
        }
    }

    /**
     * The toast only warns that no location fix exists; the alarm screen opens either way.
     */
    @OnClick(R.id.tv_bj)
    public void tv_bj(View anchor) {
        if (mLocation.mPoint == null) {
            ToastUtils.showToastSafe(getContext(), "暂时无法获取到您的位置");
        }
        startActivity(new Intent(getContext(), ForestAlarmActivity.class));
    }

    /**
     * A new chooser is built on every tap and seeded with the current state of nine switches;
     * those same nine keys are the only ones OnGetMessage accepts.
     */
    @OnClick(R.id.ll_more)
    public void ll_more(View anchor) {
        ChooseLayerPopupWindow mChooseLayerPopupWindow = new ChooseLayerPopupWindow(getActivity());
        mChooseLayerPopupWindow.setUser(0);
        mChooseLayerPopupWindow.setState("sc_dzkd", sc_dzkd.isChecked());
        mChooseLayerPopupWindow.setState("sc_gjhx", sc_gjhx.isChecked());
        mChooseLayerPopupWindow.setState("sc_sjyj", sc_sjyj.isChecked());
        mChooseLayerPopupWindow.setState("sc_hot", sc_hot.isChecked());
        mChooseLayerPopupWindow.setState("sc_ydt", sc_ydt.isChecked());
        mChooseLayerPopupWindow.setState("sc_kphx", sc_kphx.isChecked());
        mChooseLayerPopupWindow.setState("sc_sxtj", sc_sxtj.isChecked());
        mChooseLayerPopupWindow.setState("sc_wxy", sc_wxy.isChecked());
        mChooseLayerPopupWindow.setState("sc_spjk", sc_spjk.isChecked());
        mChooseLayerPopupWindow.showPopupWindow();
    }


    /**
     * Runs on the main thread, as setChecked requires. Only BUS_CHANGE_LAYER messages are handled,
     * and unknown keys are ignored. setChecked fires the shared listener only when the state
     * actually changes, so an event repeating the current state has no effect. A null message or
     * key would throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        if (event.getMessage().equals("BUS_CHANGE_LAYER")) {
            switch (event.getsData()) {
                case "sc_dzkd":
                    sc_dzkd.setChecked(event.getB());
                    break;
                case "sc_gjhx":
                    sc_gjhx.setChecked(event.getB());
                    break;
                case "sc_sjyj":
                    sc_sjyj.setChecked(event.getB());
                    break;
                case "sc_kphx":
                    sc_kphx.setChecked(event.getB());
                    break;
                case "sc_hot":
                    sc_hot.setChecked(event.getB());
                    break;
                case "sc_sxtj":
                    sc_sxtj.setChecked(event.getB());
                    break;
                case "sc_ydt":
                    sc_ydt.setChecked(event.getB());
                    break;
                case "sc_wxy":
                    sc_wxy.setChecked(event.getB());
                    break;
                case "sc_spjk":
                    sc_spjk.setChecked(event.getB());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hiding only sets visibility and leaves the overlay where it is. Showing moves the overlay
     * directly below mhotLayer first, so the most recently shown overlay draws above the others
     * but never above hotspots. mhotLayer must be in the list, since an index of -1 would make add
     * throw.
     */
    private void setLayerVis(GraphicsOverlay lay, boolean isVis) {
        ListenableList<GraphicsOverlay> summaryLayers = mapview.getGraphicsOverlays();
        if (isVis) {
            // move the overlay just below the hotspot layer
            summaryLayers.remove(lay);
            // With the initMap order, the hotspot overlay sits at index 16. Showing mspjkLayer
            // removes it from index 3, which shifts the hotspot overlay to 15. Inserting at 15
            // then leaves mspjkLayer at 15 and the hotspot overlay at 16.
            int sole = summaryLayers.indexOf(mhotLayer);
            summaryLayers.add(sole, lay);
        }
        lay.setVisible(isVis);
    }

}
