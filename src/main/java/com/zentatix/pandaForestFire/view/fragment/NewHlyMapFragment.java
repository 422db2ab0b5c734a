/*
 * Drives the map screen for patrol users. It builds an ArcGIS MapView with a configured base map
 * and one GraphicsOverlay per kind of data, pairs each overlay with a command object that loads
 * and draws that data, and lets a set of Switch views show or hide the overlays. initData runs
 * setup in a fixed order: overlays, switch wiring, location, tabs, EventBus, then the patrol area.
 * This order matters because the listeners and commands dereference the overlays. While the
 * fragment is resumed and visible, refresh keeps one RxJava interval that reloads most overlays
 * every 300 seconds; onPause, hiding and onDestroy dispose it. A map tap runs an asynchronous
 * identify and offers the results to the commands in a fixed priority order, and the first command
 * that claims the tap selects its graphic and shows a popup, usually through setmPop.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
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
import com.zentatix.pandaForestFire.common.command.HlyCommand;
import com.zentatix.pandaForestFire.common.command.HotInfoCommand;
import com.zentatix.pandaForestFire.common.command.HotYkCommand;
import com.zentatix.pandaForestFire.common.command.LocationCommand;
import com.zentatix.pandaForestFire.common.command.MonitorPointCommand;
import com.zentatix.pandaForestFire.common.command.SPJKCommand;
import com.zentatix.pandaForestFire.common.command.SatelliteCommand;
import com.zentatix.pandaForestFire.common.command.TrackCommand;
import com.zentatix.pandaForestFire.common.command.UavCommand;
import com.zentatix.pandaForestFire.common.command.WLYBCommand;
import com.zentatix.pandaForestFire.common.command.XMXQCommand;
import com.zentatix.pandaForestFire.common.command.YDSCommand;
import com.zentatix.pandaForestFire.common.command.ZRFGCommand;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.common.utils.WKTUtils;
import com.zentatix.pandaForestFire.helper.PatrolAreaHelper;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.task.LocInfoHelper;
import com.zentatix.pandaForestFire.task.MessageHelper;
import com.zentatix.pandaForestFire.task.UrgentTaskTask;
import com.zentatix.pandaForestFire.view.activity.HlyNoticeActivity;
import com.zentatix.pandaForestFire.view.activity.HlySmallMainActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LeaveListActivity;
import com.zentatix.pandaForestFire.view.activity.SignInActivity;
import com.zentatix.pandaForestFire.view.activity.SignInOffLineActivity;
import com.zentatix.pandaForestFire.view.activity.TouristAlarmActivity;
import com.zentatix.pandaForestFire.view.activity.UrgentTaskActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.ForestAlarmActivity;
import com.zentatix.pandaForestFire.view.customview.HlyMainRightView;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseLayerPopupWindow;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.zentatix.pandaForestFire.view.popupwindow.TLPopupWindow;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Polygon;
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
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.util.ListenableList;
import com.google.gson.Gson;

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
 * 巡护员版地图主页
 */
public class NewHlyMapFragment extends BaseFragment {
    /**
     * Entry to HlySmallMainActivity. init shows it only when the cached user reports isGzzHly and
     * hides it for everyone else.
     */
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.main_title)
    TextView main_title;

    /**
     * Badge fed by the UrgentTaskTask callback registered in init. It shows the count when that
     * count is above zero and is hidden at zero.
     */
    @BindView(R.id.tv_urgent_task_num)
    TextView tv_urgent_task_num;

    /**
     * Holds the single polling subscription that refresh creates. onPause, onHiddenChanged(true)
     * and onDestroy dispose it and set it to null, because a disposed CompositeDisposable
     * immediately disposes anything added later. refresh therefore builds a new one whenever this
     * is null.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.mapview)
    MapView mapview;//地图控件
    /**
     * Loaded from the SD-card map config in initMap. It supplies the named base map and the
     * optional starting extent.
     */
    private BaseMapDocument mBaseMapDocument;

    /**
     * Every overlay field below is created and added to the MapView only in initMap. Every method
     * that touches an overlay assumes initMap has already run, including cleanSelect, setLayerVis
     * and the command constructors.
     */
    private GraphicsOverlay mybglayer;//我的位置
    private GraphicsOverlay mHlyLayer;//周边护林员
    private GraphicsOverlay mhotLayer;//热点
    private GraphicsOverlay hotYkLayer;//游客热点
    private GraphicsOverlay msatelliteLayer;//卫星
    private GraphicsOverlay muavLayer;//无人机
    private GraphicsOverlay trackLayer;//轨迹
    private GraphicsOverlay mspjkLayer;//视频监控
    private GraphicsOverlay mydsLayer;//云地闪
    private GraphicsOverlay mwlybLayer;//重要野生动物
    private GraphicsOverlay mxmxqLayer;//熊猫轨迹
    private GraphicsOverlay mzrfgLayer;//3D林草图
    private GraphicsOverlay monitorLayer;//监测站点
    private GraphicsOverlay xhLayer;//巡护
    private GraphicsOverlay mXhLayer;//巡护区
    /**
     * Each of these six overlays is owned by the matching DisasterNCommand. Switches sc_disaster_1
     * to sc_disaster_6 toggle them, while sc_disaster_7 toggles monitorLayer instead.
     */
    private GraphicsOverlay disasterLayer1;
    private GraphicsOverlay disasterLayer2;
    private GraphicsOverlay disasterLayer3;
    private GraphicsOverlay disasterLayer4;
    private GraphicsOverlay disasterLayer5;
    private GraphicsOverlay disasterLayer6;

    /**
     * Tapping it flips its checked state, which shows or hides the ll_btns panel in the opposite
     * sense; see ct_tuceng(View).
     */
    @BindView(R.id.ct_tuceng)
    HlyMainRightView ct_tuceng;
    @BindView(R.id.ct_satellite)
    HlyMainRightView ct_satellite;
    @BindView(R.id.ct_uav)
    HlyMainRightView ct_uav;
    @BindView(R.id.ct_track)
    HlyMainRightView ct_track;

    /**
     * Shown by init only for isHly users. iv_tourist_notice is the counterpart, shown only for
     * isYk users.
     */
    @BindView(R.id.iv_notice)
    ImageView iv_notice;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.iv_tourist_notice)
    ImageView iv_tourist_notice;

    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;

    /**
     * startProgress swaps it with iv_refresh while a manual refresh is running.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Hidden for isYk users in init.
     */
    @BindView(R.id.loc_info)
    View loc_info;

    @BindView(R.id.tv_bj)
    TextView tv_bj;
    /**
     * tv_dk opens sign-in and tv_qj opens the leave list. init hides both for isYk users.
     */
    @BindView(R.id.tv_dk)
    HlyMainRightView tv_dk;
    @BindView(R.id.tv_qj)
    HlyMainRightView tv_qj;
    /**
     * refreshXhBtn leaves exactly one of tv_xhz and tv_kqxh visible: tv_xhz while automatic patrol
     * is on, tv_kqxh while it is off. init hides both for isYk users, but a later refreshXhBtn
     * call shows one again.
     */
    @BindView(R.id.tv_xhz)
    TextView tv_xhz;
    @BindView(R.id.tv_kqxh)
    TextView tv_kqxh;
    @BindView(R.id.tv_beian)
    TextView tv_beian;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    /**
     * Unread-message badge fed by the MessageHelper callback registered in init.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Topic tabs built in initTab. Picking a title changes which layer switches are visible
     * through tabSelect.
     */
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;

    /**
     * Every layer switch below shares the single listener built in init, which dispatches on the
     * view id. ll_more and OnGetMessage refer to the switches by their field names as strings,
     * such as "sc_dzkd".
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
    @BindView(R.id.sc_yk_hot)
    Switch sc_yk_hot;
    @BindView(R.id.sc_ydt)
    Switch sc_ydt;
    @BindView(R.id.sc_hly)
    Switch sc_hly;
    @BindView(R.id.sc_xhq)
    Switch sc_xhq;
    @BindView(R.id.sc_spjk)
    Switch sc_spjk;
    @BindView(R.id.sc_wlyb)
    Switch sc_wlyb;
    @BindView(R.id.sc_xmxq)
    Switch sc_xmxq;
    @BindView(R.id.sc_zrfg)
    Switch sc_zrfg;
    @BindView(R.id.sc_wxy)
    Switch sc_wxy;
    @BindView(R.id.sc_disaster_1)
    Switch sc_disaster1;
    @BindView(R.id.sc_disaster_2)
    Switch sc_disaster2;
    @BindView(R.id.sc_disaster_3)
    Switch sc_disaster3;
    @BindView(R.id.sc_disaster_4)
    Switch sc_disaster4;
    @BindView(R.id.sc_disaster_5)
    Switch sc_disaster5;
    @BindView(R.id.sc_disaster_6)
    Switch sc_disaster6;
    /**
     * Bound to sc_disaster_7. Through the shared listener it drives monitorLayer, not a seventh
     * disaster overlay.
     */
    @BindView(R.id.sc_disaster_7)
    Switch sc_disaster7;

    /**
     * Created in initTab right after the navigator is set on tabLayout. Title clicks call
     * handlePageSelected on it to move the indicator.
     */
    private FragmentContainerHelper mFramentContainerHelper;

    /**
     * Created once by initLocation with the my-position overlay. showLocation, tv_bj and tv_dk
     * read its mPoint, and onDestroy dereferences it without a null check.
     */
    private LocationCommand mLocation;
    /**
     * Satellite, UAV and track commands are created on the first click of their buttons and reused
     * afterwards.
     */
    private SatelliteCommand mSatelliteCommand;
    private UavCommand mUavCommand;

    /**
     * Each data command is created by its initX method on first use and reused afterwards.
     * onMapSingleTap skips any command that is still null.
     */
    private TrackCommand trackCommand;
    private HlyCommand mHlyCommand;
    private YDSCommand mYDSCommand;
    private SPJKCommand mSpjkCommand;
    private WLYBCommand mWlybCommand;
    private XMXQCommand mXMXQCommand;
    private ZRFGCommand mZRFGCommand;
    private HotInfoCommand mHotInfoCommand;
    private FireWarningCommand mSjyjCommand;
    private HotYkCommand hotYkCommand;

    private Disaster1Command disaster1Command;
    private Disaster2Command disaster2Command;
    private Disaster3Command disaster3Command;
    private Disaster4Command disaster4Command;
    private Disaster5Command disaster5Command;
    private Disaster6Command disaster6Command;

    /**
     * Owns monitorLayer, which is toggled by sc_disaster_7 and reloaded on every refresh tick.
     */
    private MonitorPointCommand monitorPointCommand;

    /**
     * The popup last registered through setmPop. clickVoid dismisses it on an empty map tap unless
     * it is flagged isClickMapNoDismiss.
     */
    private NewBasePopupWindow mPop;//当前弹窗
    private String showHotId;
    private SpatialReference sr4326 = SpatialReference.create(4326);//4326坐标系
    /**
     * Legend popup, built on the first tv_legand click and dismissed when the fragment is hidden.
     */
    private TLPopupWindow mTLPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every @BindView field is bound here, so all view fields stay null until this bind has
        // run.
        View view = inflater.inflate(R.layout.fragment_map_hly_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        LocationService.isValidEvent = null;
        FirstOpenAurhority.permissionLocation(null);

        // initMap must come first. init's listeners and its forced onCheckedChanged calls use the
        // overlays, and the clickVoid reached from init clears selection on every selectable
        // overlay. initLocation and initWkt also need overlays from initMap.
        initMap();
        init();
        initLocation();
        initTab();
        // Pairs with the unregister in onDestroy. From here on, OnGetMessage receives events on
        // the main thread.
        EventBus.getDefault().register(this);

        //开启巡护?
        if (UserCacheImpl.getInstance().autoXh) {
            InitDataActivity.openGPSService();
        } else
            getActivity().stopService(new Intent(getActivity(), LocationService.class));

        //巡护区
        initWkt();
    }

    /**
     * //巡护区
     */
    private void initWkt() {
        // Clearing first means calling initWkt again replaces the patrol-area polygons instead of
        // drawing them twice.
        mXhLayer.getGraphics().clear();
        String json = new PatrolAreaHelper().getWktShowData();
        // Gson parses into a raw List. For a null or empty JSON string it returns null, and the
        // check below then leaves the overlay empty.
        List<String> wkts = new Gson().fromJson(json, List.class);
        List<Polygon> prs = new ArrayList<>();
        if (wkts == null) return;
        for (String p : wkts) {
            // Every WKT string is converted to an ArcGIS Polygon before any graphic is added.
            Polygon pr = WKTUtils.getArcgisPolygonByWTKStr(p);
            prs.add(pr);
        }
        // Each polygon uses the same green for edge and fill. The outline is at 0.7 alpha and
        // width 4, and the fill is at 0.3 alpha so the base map stays visible beneath.
        for (Polygon p : prs) {
            //线
            SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                    ColorUtils.setAlphaComponent(Color.parseColor("#00FF00"), 0.7f), 4);
            //面
            SimpleFillSymbol fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID,
                    ColorUtils.setAlphaComponent(Color.parseColor("#00FF00"), 0.3f), lineSymbol);

            Graphic graphic = new Graphic(p, fillSymbol);

            mXhLayer.getGraphics().add(graphic);
        }

    }

    /**
     * Title that tabSelect last applied. It starts empty, so the first tabSelect call always
     * applies.
     */
    private String selectTab = "";
    /**
     * Lets the disaster tab check sc_disaster1 only on its first selection, so later visits keep
     * whatever the user chose.
     */
    private boolean firstSelectD = true;

    private void initTab() {
        // This list drives both the navigator's title count and the title passed to tabSelect. It
        // holds a single entry here.
        final List<String> mTitleDataList = new ArrayList<>();
        UserCacheImpl.getInstance().getUserCache();
        mTitleDataList.add("防火专题");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the list were null, so the navigator would draw no titles.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#C0E8C8"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));


                // Moves the indicator first, then swaps the visible switches. tabSelect ignores a
                // click on the title that is already selected.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFramentContainerHelper.handlePageSelected(index);
                        tabSelect(mTitleDataList.get(index));
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // White underline sized to the title text, 4 high and offset 20 on x.
                LinePagerIndicator simpleImagePagerIndicator = new LinePagerIndicator(context);
                simpleImagePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                simpleImagePagerIndicator.setLineHeight(4.0f);
                simpleImagePagerIndicator.setXOffset(20.0f);
                simpleImagePagerIndicator.setColors(getResources().getColor(R.color.white));
                return simpleImagePagerIndicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        //创建 FragmentContainerHelper
        mFramentContainerHelper = new FragmentContainerHelper(tabLayout);

        // selectTab is still empty at this point, so this call always applies the fire topic's
        // switches when the screen starts.
        tabSelect("防火专题");
    }


    private void tabSelect(String title) {
        // Selecting the same title again returns before any switch visibility changes.
        if (title.equals(selectTab))
            return;
        selectTab = title;
        // Every topic switch is hidden first, and then the matching branch re-shows its own set.
        // sc_xhq is not touched here and keeps the visibility from the layout. No branch re-shows
        // sc_kphx, sc_hly, sc_spjk or sc_wxy.
        sc_dzkd.setVisibility(View.GONE);
        sc_gjhx.setVisibility(View.GONE);
        sc_sjyj.setVisibility(View.GONE);
        sc_kphx.setVisibility(View.GONE);
        sc_hot.setVisibility(View.GONE);
        sc_yk_hot.setVisibility(View.GONE);
        sc_ydt.setVisibility(View.GONE);
        sc_hly.setVisibility(View.GONE);
        sc_spjk.setVisibility(View.GONE);
        sc_wlyb.setVisibility(View.GONE);
        sc_xmxq.setVisibility(View.GONE);
        sc_zrfg.setVisibility(View.GONE);
        sc_wxy.setVisibility(View.GONE);

        sc_disaster1.setVisibility(View.GONE);
        sc_disaster2.setVisibility(View.GONE);
        sc_disaster3.setVisibility(View.GONE);
        sc_disaster4.setVisibility(View.GONE);
        sc_disaster5.setVisibility(View.GONE);
        sc_disaster6.setVisibility(View.GONE);
        sc_disaster7.setVisibility(View.GONE);

        if (title.equals("防火专题")) {
            sc_dzkd.setVisibility(View.VISIBLE);
            sc_gjhx.setVisibility(View.VISIBLE);
            sc_sjyj.setVisibility(View.VISIBLE);
            // isYk users get sc_yk_hot and everyone else gets sc_hot. This matches init, which
            // turns the other hotspot layer off for isYk and isHly users.
            if (!UserCacheImpl.getInstance().getUserCache().isYk()) {
                //热点图层
                sc_hot.setVisibility(View.VISIBLE);
            } else {
                //游客热点
                sc_yk_hot.setVisibility(View.VISIBLE);
            }
            //云地闪
            sc_ydt.setVisibility(View.VISIBLE);
        } else if (title.equals("野保专题")) {
            sc_wlyb.setVisibility(View.VISIBLE);
            // sc_xmxq appears only when the cached user holds the named permission.
            if (UserCacheImpl.getInstance().getUserCache().hasPer("野保资源"))
                sc_xmxq.setVisibility(View.VISIBLE);
        } else if (title.equals("资源地图")) {
            sc_zrfg.setVisibility(View.VISIBLE);
        } else if (title.equals("灾害预警")) {
            sc_disaster1.setVisibility(View.VISIBLE);
            sc_disaster2.setVisibility(View.VISIBLE);
            sc_disaster3.setVisibility(View.VISIBLE);
            sc_disaster4.setVisibility(View.VISIBLE);
            sc_disaster5.setVisibility(View.VISIBLE);
            sc_disaster6.setVisibility(View.VISIBLE);
            sc_disaster7.setVisibility(View.VISIBLE);
            // Only the first visit to this topic checks sc_disaster1.
            if (firstSelectD) {
                firstSelectD = false;
                // setChecked fires the shared listener because the state changes, and that shows
                // disasterLayer1.
                sc_disaster1.setChecked(true);//默认选中第一个
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView is paused with the fragment, and resumed in onResume.
        mapview.pause();
        // Stops the polling interval while paused. Nulling the field lets refresh create a fresh
        // container on resume.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mapview.resume();
        // Restarts polling each time the fragment resumes. refresh clears any previous
        // subscription first, so two resumes do not stack two timers.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //MapView- dispose
        if (mapview != null)
            mapview.dispose();
        //结束定位
        if (mLocation.mLocationClient != null) {
            mLocation.mLocationClient.stopLocation();
            mLocation.mLocationClient = null;
        }
        mLocation.myOrientationListener.stop();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        // Matches the register in initData, so no further EventBus messages reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide do not get onPause or onResume, so this method
        // restarts polling when shown. When hidden it stops polling and closes the legend popup.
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

    private void refresh() {
        // Recreates the container if onPause, hiding or onDestroy nulled it.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // clear disposes any running interval, so at most one polling subscription exists even
        // when refresh is called repeatedly.
        compositeDisposable.clear();
        // interval(0, 300, SECONDS) emits immediately and then every 300 seconds, for example at 0
        // s, 300 s and 600 s. timeInterval only wraps each tick with its gap, and accept ignores
        // that value.
        Disposable disposable = Observable.interval(0, 300, TimeUnit.SECONDS)
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程
                .subscribe(new Consumer<Timed<Long>>() {
                               @Override
                               public void accept(Timed<Long> aLong) throws Exception {
                                   // Each tick reloads fourteen data sets whether or not their
                                   // switch is on, leaving visibility to the switches. initZRFGs
                                   // and initSjyj are not polled; they load only when their switch
                                   // changes.
                                   initHots();
                                   initYkHots();
                                   initYDSs();
                                   initHly();
                                   initSPJKs();
                                   initWLYBs();
                                   initXMXQs();
                                   initDisaster1();
                                   initDisaster2();
                                   initDisaster3();
                                   initDisaster4();
                                   initDisaster5();
                                   initDisaster6();
                                   initMonitorPointCommand();
                               }
                           }
                        , new Consumer<Throwable>() {
                            // Errors are ignored. An exception thrown from the tick handler ends
                            // the interval, so polling stays stopped until the next refresh call.
                            @Override
                            public void accept(Throwable e) throws Exception {

                            }
                        }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

        // Added so onPause, onHiddenChanged and onDestroy can dispose the interval.
        compositeDisposable.add(disposable);
    }

    private void init() {

        // Only isGzzHly users get the switch to HlySmallMainActivity.
        if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {
            ll_change.setVisibility(View.VISIBLE);
        } else
            ll_change.setVisibility(View.GONE);
        // Underlines the filing link and draws it antialiased.
        tv_beian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_beian.getPaint().setAntiAlias(true);// 抗锯齿
        tv_beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filing page in WebViewActivity, passing the page address and title as
                // the "url" and "title" extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn");
                intent.putExtra("title", "信息备案管理系统");
                startActivity(intent);//跳转备案页面
            }
        });

        //巡护自动开关状态
        refreshXhBtn(UserCacheImpl.getInstance().autoXh);
        //布局改变加入的动画
        rl_main.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        //巡护状态开关
        View.OnClickListener clickListener = new View.OnClickListener() {
            // One listener serves both tv_xhz and tv_kqxh. The clicked view id chooses both the
            // question text and the action of the confirm button.
            @Override
            public void onClick(final View v) {
                final int clickid = v.getId();
                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                final View inflate = layoutInflater.inflate(R.layout.alarm_delete_pop, null);
                Button btn_no = (Button) inflate.findViewById(R.id.button_cancel);
                final Button btn_yes = (Button) inflate.findViewById(R.id.button_sure);
                TextView txt_msg = (TextView) inflate.findViewById(R.id.txt_msg);
                if (clickid == R.id.tv_xhz) {
                    txt_msg.setText("是否结束巡护？");
                } else if (clickid == R.id.tv_kqxh) {
                    txt_msg.setText("是否开启巡护？");
                }

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                // A full-screen, non-focusable confirmation popup that the two buttons below
                // close.
                final PopupWindow mPopupWindow = new PopupWindow(inflate, width, height, false);
                mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

                //取消按钮
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
                //确定按钮
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stop branch updates the button, the cached autoXh flag and the
                        // server status so all three agree. OnGetMessage repeats the same three
                        // steps when LocationService reports XHStop.
                        if (clickid == R.id.tv_xhz) {
                            refreshXhBtn(false);
                            //更新数据库配置
                            UserCacheImpl.getInstance().setIsAutoXh(false);
                            //同步给后台
                            InitDataActivity.synPatrolStatus(false);
                        } else if (clickid == R.id.tv_kqxh) {
                            //更新数据库配置
                            UserCacheImpl.getInstance().setIsAutoXh(true);
                            // Starting saves the flag before refreshing the button, and the button
                            // text then follows the current LocationService state.
                            refreshXhBtn(true);
                            //同步给后台
                            InitDataActivity.synPatrolStatus(true);
                        }
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                });
            }
        };
        tv_xhz.setOnClickListener(clickListener);
        tv_kqxh.setOnClickListener(clickListener);

        // Dispatches on the view id. Overlays go through setLayerVis, so a shown overlay is lifted
        // near the top of the draw order. Map operational layers are matched by name substring and
        // every match is toggled. Several branches reload their command's data whether the switch
        // turned on or off.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.sc_hot) {
                    //热点
                    mhotLayer.setVisible(isChecked);

                } else if (buttonView.getId() == R.id.sc_yk_hot) {
                    //游客热点
                    setLayerVis(hotYkLayer, isChecked);
                } else if (buttonView.getId() == R.id.sc_ydt) {
                    //云地闪
                    setLayerVis(mydsLayer, isChecked);
                    // Reloads cloud-to-ground strike data on every toggle. The first call also
                    // creates mYDSCommand.
                    initYDSs();
                } else if (buttonView.getId() == R.id.sc_hly) {
                    //周边护林员
                    setLayerVis(mHlyLayer, isChecked);
                    // Reloads nearby patrol data on every toggle and creates mHlyCommand on the
                    // first call.
                    initHly();
                } else if (buttonView.getId() == R.id.sc_xhq) {
                    //巡护区
                    setLayerVis(mXhLayer, isChecked);
                } else if (buttonView.getId() == R.id.sc_spjk) {
                    //视频监控
                    setLayerVis(mspjkLayer, isChecked);
                    initSPJKs();
                    // Turning the layer off runs clickVoid only if a callout is showing. clickVoid
                    // also dismisses the current popup unless that popup is flagged to survive map
                    // taps, and it clears all selections.
                    if (!isChecked && mapview.getCallout().isShowing()) {
                        clickVoid();
                    }
                } else if (buttonView.getId() == R.id.sc_wlyb) {
                    //卧龙重要野生动物
                    setLayerVis(mwlybLayer, isChecked);
                    initWLYBs();
                    if (!isChecked && mapview.getCallout().isShowing()) {
                        clickVoid();
                    }
                } else if (buttonView.getId() == R.id.sc_xmxq) {
                    //熊猫轨迹
                    setLayerVis(mxmxqLayer, isChecked);
                    initXMXQs();
                    // Unlike its neighbours, turning this layer off always runs clickVoid, even
                    // when no callout is open.
                    if (!isChecked) {
                        clickVoid();
                    }
                } else if (buttonView.getId() == R.id.sc_zrfg) {
                    //3D林草图
                    setLayerVis(mzrfgLayer, isChecked);
                    initZRFGs();
                    if (!isChecked && mapview.getCallout().isShowing()) {
                        clickVoid();
                    }

                } else if (buttonView.getId() == R.id.sc_wxy) {
                    //危险源图
                    for (Layer layer : mapview.getMap().getOperationalLayers()) {
                        if (layer.getName().contains("危险源图"))
                            layer.setVisible(isChecked);
                    }
                } else if (buttonView.getId() == R.id.sc_gjhx) {
                    //国家火险
                    for (Layer layer : mapview.getMap().getOperationalLayers()) {
                        if (layer.getName().contains("国家火险"))
                            layer.setVisible(isChecked);
                    }
                } else if (buttonView.getId() == R.id.sc_sjyj) {
                    //省级火险
                    initSjyj(isChecked);
                    if (!isChecked && mapview.getCallout().isShowing()) {
                        clickVoid();
                    }
                } else if (buttonView.getId() == R.id.sc_kphx) {
                    //卡普火险
                    for (Layer layer : mapview.getMap().getOperationalLayers()) {
                        if (layer.getName().contains("卡普火险"))
                            layer.setVisible(isChecked);
                    }
                } else if (buttonView.getId() == R.id.sc_dzkd) {
                    //电子科大
                    for (Layer layer : mapview.getMap().getOperationalLayers()) {
                        if (layer.getName().contains("电子科大"))
                            layer.setVisible(isChecked);
                    }
                } else if (buttonView.getId() == R.id.sc_disaster_1) {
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
                    // The seventh disaster switch controls the monitoring-station overlay.
                    setLayerVis(monitorLayer, isChecked);
                }
            }
        };
        // All switches share the one listener, so adding a switch means registering it here and
        // adding a branch above.
        sc_hot.setOnCheckedChangeListener(checkedChangeListener);
        sc_yk_hot.setOnCheckedChangeListener(checkedChangeListener);
        sc_gjhx.setOnCheckedChangeListener(checkedChangeListener);
        sc_sjyj.setOnCheckedChangeListener(checkedChangeListener);
        sc_kphx.setOnCheckedChangeListener(checkedChangeListener);
        sc_ydt.setOnCheckedChangeListener(checkedChangeListener);
        sc_hly.setOnCheckedChangeListener(checkedChangeListener);
        sc_xhq.setOnCheckedChangeListener(checkedChangeListener);
        sc_spjk.setOnCheckedChangeListener(checkedChangeListener);
        sc_wlyb.setOnCheckedChangeListener(checkedChangeListener);
        sc_xmxq.setOnCheckedChangeListener(checkedChangeListener);
        sc_zrfg.setOnCheckedChangeListener(checkedChangeListener);
        sc_dzkd.setOnCheckedChangeListener(checkedChangeListener);
        sc_wxy.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster1.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster2.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster3.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster4.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster5.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster6.setOnCheckedChangeListener(checkedChangeListener);
        sc_disaster7.setOnCheckedChangeListener(checkedChangeListener);
        //默认全部关闭&巡护区开启
        sc_disaster1.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster1, false);
        sc_dzkd.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_dzkd, false);
        sc_gjhx.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_gjhx, false);
        sc_sjyj.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_sjyj, false);
        sc_kphx.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_kphx, false);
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
        sc_ydt.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_ydt, false);
        sc_hly.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_hly, false);
        sc_xhq.setChecked(true);
        // Only the patrol-area switch starts on. This lifts mXhLayer with setLayerVis before
        // initWkt fills it.
        checkedChangeListener.onCheckedChanged(sc_xhq, true);
        sc_disaster2.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster2, false);
        sc_disaster3.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster3, false);
        sc_disaster4.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster4, false);
        sc_disaster5.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster5, false);
        sc_disaster6.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster6, false);
        sc_disaster7.setChecked(false);
        checkedChangeListener.onCheckedChanged(sc_disaster7, false);

        // isYk users lose the patrol, sign-in and leave controls and the location panel. They get
        // the tourist title and notice icon, and the staff hotspot layer is forced off and its
        // switch hidden.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            tv_xhz.setVisibility(View.GONE);
            tv_kqxh.setVisibility(View.GONE);
            tv_dk.setVisibility(View.GONE);
            tv_qj.setVisibility(View.GONE);
            main_title.setText("地图(游客)");
            //初始关闭热点
            sc_hot.setChecked(false);
            checkedChangeListener.onCheckedChanged(sc_hot, false);
            sc_hot.setVisibility(View.GONE);
            tv_dk.setVisibility(View.GONE);
            loc_info.setVisibility(View.GONE);
            iv_tourist_notice.setVisibility(View.VISIBLE);
        } else if (UserCacheImpl.getInstance().getUserCache().isHly()) {
            //当hly登陆,初始关闭游客热点
            main_title.setText("地图(巡护员)");
            // Mirrors the isYk branch for isHly users: the tourist hotspot overlay is forced off
            // and its switch hidden. Users who are neither keep both hotspot layers in their
            // current state and the default title.
            sc_yk_hot.setChecked(false);
            checkedChangeListener.onCheckedChanged(sc_yk_hot, false);
            sc_yk_hot.setVisibility(View.GONE);
            iv_notice.setVisibility(View.VISIBLE);

        }

        //订阅通知红点发生改变
        getLifecycle().addObserver(MessageHelper.getInstance().setCallBack(unReadNum -> getActivity().runOnUiThread(() -> {
            // The callback posts to the UI thread and does nothing if the badge field is null. A
            // count above zero, such as 3, shows "3". Zero or less resets the text to "0" and
            // hides the badge.
            if (tv_num == null) return;
            if ((int) unReadNum > 0) {
                tv_num.setText(Integer.toString((Integer) unReadNum));
                tv_num.setVisibility(View.VISIBLE);
            } else {
                tv_num.setText("0");
                tv_num.setVisibility(View.GONE);
            }
        })));
        // Registered as a lifecycle observer of this fragment with no callback here.
        getLifecycle().addObserver(LocInfoHelper.getInstance());

        getLifecycle().addObserver(UrgentTaskTask.getInstance().setCallBack(unReadNum -> getActivity().runOnUiThread(() -> {
            // Same rule as the message badge: above zero shows the number, otherwise the badge
            // hides with "0".
            if (tv_urgent_task_num == null) return;
            if ((int) unReadNum > 0) {
                tv_urgent_task_num.setText(Integer.toString((Integer) unReadNum));
                tv_urgent_task_num.setVisibility(View.VISIBLE);
            } else {
                tv_urgent_task_num.setText("0");
                tv_urgent_task_num.setVisibility(View.GONE);
            }
        })));
    }

    /**
     * EventBus delivers these on the main thread. Every branch compares getMessage by string, so
     * the message must be non-null. A null tv_xhz means the views are not bound, and the event is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        //判断当tv_xhz为空，不执行
        if (tv_xhz == null)
            return;
        // The boolean picks one of two backgrounds for the patrol-in-progress button.
        if (event.getMessage().equals("BUS_IS_Valid")) {
            if (event.getB()) {
                tv_xhz.setBackgroundResource(R.drawable.hly_xh_status1);
            } else {
                tv_xhz.setBackgroundResource(R.drawable.hly_xh_status2);
            }
        }
        // The service stopped patrol on its own, so the button, the cached flag and the server are
        // set to off, as the confirm dialog's stop branch does.
        if (event.getMessage().equals(LocationService.XHStop)) {
            //定位自动停止
            refreshXhBtn(false);
            //更新数据库配置
            UserCacheImpl.getInstance().setIsAutoXh(false);
            //同步给后台
            InitDataActivity.synPatrolStatus(false);
        }
        // Redraws the button text from the cached flag so it reflects that a point has now been
        // uploaded.
        if (event.getMessage().equals(LocationService.XHIsUploadPoint)) {
            //定位点上传了
            refreshXhBtn(UserCacheImpl.getInstance().autoXh);
        }
        // getsData names a switch field as a string. setChecked fires the shared listener only on
        // a real change, so a request for the current state does nothing. Names not listed, such
        // as sc_wlyb, are ignored. These names match the keys ll_more hands to
        // ChooseLayerPopupWindow.
        if (event.getMessage().equals("BUS_CHANGE_LAYER")) {
            //切换显示
            switch (event.getsData()) {
                case "sc_hly": {
                    sc_hly.setChecked(event.getB());
                    break;
                }
                case "sc_hot": {
                    sc_hot.setChecked(event.getB());
                    break;
                }
                case "sc_wxy": {
                    sc_wxy.setChecked(event.getB());
                    break;
                }
                case "sc_xhq": {
                    sc_xhq.setChecked(event.getB());
                    break;
                }
                case "sc_ydt": {
                    sc_ydt.setChecked(event.getB());
                    break;
                }
                case "sc_yk_hot": {
                    sc_yk_hot.setChecked(event.getB());
                    break;
                }
                case "sc_dzkd": {
                    sc_dzkd.setChecked(event.getB());
                    break;
                }
                case "sc_gjhx": {
                    sc_gjhx.setChecked(event.getB());
                    break;
                }
                case "sc_kphx": {
                    sc_kphx.setChecked(event.getB());
                    break;
                }
                case "sc_sjyj": {
                    sc_sjyj.setChecked(event.getB());
                    break;
                }
                case "sc_spjk": {
                    sc_spjk.setChecked(event.getB());
                    break;
                }
            }
        }
    }

    /**
     * 刷新巡护状态显示
     */
    private void refreshXhBtn(boolean isAutoXh) {
        // Only the visible button and its text change; nothing is saved or sent. With patrol on,
        // the text follows LocationService in three steps: a point uploaded since patrol started,
        // otherwise a good fix with nothing uploaded, otherwise no fix yet.
        if (isAutoXh) {//开启
            tv_kqxh.setVisibility(View.GONE);
            tv_xhz.setVisibility(View.VISIBLE);
            if (LocationService.isUploadPointAfterXh()) {
                tv_xhz.setText("＜ 巡护中...＞");
            } else if (LocationService.isHasGoodLocation) {
                tv_xhz.setText("巡护中(数据未上传)");
            } else tv_xhz.setText("巡护中(未获取定位)");
        } else {//关闭
            tv_xhz.setVisibility(View.GONE);
            tv_kqxh.setVisibility(View.VISIBLE);
        }
    }

    private void initMap() {
        // Reports the visible area only after a pan or zoom has finished, not on every frame of
        // the gesture.
        mapview.addNavigationChangedListener(new NavigationChangedListener() {
            @Override
            public void navigationChanged(NavigationChangedEvent navigationChangedEvent) {
                if (!navigationChangedEvent.isNavigating()) {
                    ViewPointChangeEventsManger.getInstance().viewPointChanged(mapview.getVisibleArea());
                }
            }
        });

        //配置
        mapview.getSelectionProperties().setColor(Color.YELLOW);
        mapview.setAttributionTextVisible(false);

        //关闭循环模式
        mapview.setWrapAroundMode(WrapAroundMode.DISABLED);
        // A fresh empty map is set first, and resetBaseMap below then installs the configured base
        // map into this MapView.
        mapview.setMap(new ArcGISMap());

        mapview.setBackgroundColor(Color.parseColor("#C0C0C0"));
        // Callout look comes from an XML style resource. clickVoid and several switch branches
        // dismiss the callout.
        Callout.Style style = new Callout.Style(getContext(), R.xml.calloutstyle);
        mapview.getCallout().setStyle(style);
        Callout.ShowOptions showOptions = new Callout.ShowOptions(false, true, true);
        mapview.getCallout().setShowOptions(showOptions);
        mBaseMapDocument = new BaseMapDocument();
        // The config must load before getBaseMap can find the base map named "四川在线影像地图".
        mBaseMapDocument.loadConfig(SDCard.getMapConfigPath(getContext()));
        mBaseMapDocument.resetBaseMap(mapview, mBaseMapDocument.getBaseMap("四川在线影像地图"));

        // Overlays draw in list order, with later ones on top. mhotLayer and xhLayer are added
        // last, so they start above the rest. setLayerVis later inserts shown overlays just below
        // the last one, which keeps xhLayer topmost.
        mybglayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mybglayer);//我的位置
        msatelliteLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(msatelliteLayer);//卫星
        muavLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(muavLayer);//无人机
        trackLayer = new GraphicsOverlay();//轨迹
        mapview.getGraphicsOverlays().add(trackLayer);
        hotYkLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(hotYkLayer);
        mspjkLayer = new GraphicsOverlay();//视频监控
        mapview.getGraphicsOverlays().add(mspjkLayer);
        mydsLayer = new GraphicsOverlay();//云地闪
        mapview.getGraphicsOverlays().add(mydsLayer);
        mHlyLayer = new GraphicsOverlay();//护林员
        mapview.getGraphicsOverlays().add(mHlyLayer);
        mwlybLayer = new GraphicsOverlay();//重要野生动物
        mapview.getGraphicsOverlays().add(mwlybLayer);
        mxmxqLayer = new GraphicsOverlay();//熊猫轨迹
        mapview.getGraphicsOverlays().add(mxmxqLayer);
        mzrfgLayer = new GraphicsOverlay();//3D林草图
        mapview.getGraphicsOverlays().add(mzrfgLayer);

        monitorLayer = new GraphicsOverlay();//监测站点
        mapview.getGraphicsOverlays().add(monitorLayer);
        mXhLayer = new GraphicsOverlay();//巡护区
        mapview.getGraphicsOverlays().add(mXhLayer);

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

        mhotLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mhotLayer);//热点
        xhLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(xhLayer);//巡护
        // Routes taps to onMapSingleTap and suppresses rotation; see MyMapOnTouchListner.
        mapview.setOnTouchListener(new MyMapOnTouchListner(getContext(), mapview));
        // Zooms to the configured extent only when the config supplies one. Otherwise the map
        // keeps its default view.
        if (mBaseMapDocument.getmEnv() != null)
            GpsPointUtils.setViewPointnotime(mapview, mBaseMapDocument.getmEnv(), 15f);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The command is built once with the my-position overlay.
        if (mLocation == null) {
            mLocation = new LocationCommand(getContext(), mybglayer, mapview);
        }
        // Runs on every call, even when the command already existed.
        mLocation.initLocation();
    }


    /**
     * Keeps at most one popup registered in mPop and opens the new one. The argument must be
     * non-null, because its entity is read while comparing with the current popup.
     */
    private void setmPop(NewBasePopupWindow mPop) {
        //重复点击判断
        if (this.mPop != null && this.mPop.isShowing()) {
            // Tapping the same feature again, meaning the same entity object, while its popup is
            // open leaves that popup as it is and does not reopen it.
            if (this.mPop.getEntity() != null && this.mPop.getEntity() == mPop.getEntity()) {
                return;
            } else if (this.mPop.getEntity() != null && mPop.getEntity() != null && this.mPop.getEntity().getClass() == mPop.getEntity().getClass()) {
                this.mPop.setOnDismissListener(null);
            }
            this.mPop.dismiss();
        }
        // The new popup becomes current before onShow, so clickVoid and later setmPop calls see
        // it.
        this.mPop = mPop;
        this.mPop.onShow();
    }


    /**
     * Gesture listener for the MapView. It forwards single taps to onMapSingleTap and handles the
     * other gestures below.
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
        public boolean onSingleTapConfirmed(MotionEvent event) {
            //地图点击
            if (!onMapSingleTap(event)) {
                return false;
            }
            return super.onSingleTapConfirmed(event);
        }

        /**
         * Returns without calling super, so the default listener's rotate handling is skipped and
         * the map does not rotate with two-finger gestures.
         */
        @Override
        public boolean onRotate(MotionEvent event, double rotationAngle) {
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return super.onTouch(v, event);
        }
    }

    /**
     * 点击事件
     */
    protected boolean onMapSingleTap(final MotionEvent e) {
        final Point screenPoint = new Point((int) e.getX(), (int) e.getY());
        // Identifies graphics within a tolerance of 20 around the tap across all overlays. It
        // returns graphics rather than popups, up to 100 per overlay.
        final ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync = mapview.identifyGraphicsOverlaysAsync(screenPoint, 20, false, 100);
        identifyGraphicsOverlaysAsync.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // The future is complete when this listener runs, so get returns at once or
                    // throws ExecutionException if the identify failed. Both exceptions are only
                    // printed.
                    List<IdentifyGraphicsOverlayResult> gLayerResultLists = identifyGraphicsOverlaysAsync.get();
                    // Commands are asked in a fixed order, and the first whose select method
                    // returns true handles the tap. The whole result list goes to each one, so
                    // where graphics from several overlays overlap, the earlier command wins; for
                    // example, a disaster point beats a hotspot.
                    if (disaster1Command != null && disaster1Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            // Each handler first clears every selection so only the tapped graphic
                            // stays highlighted. It then registers its popup through setmPop,
                            // which closes the previous one.
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster1Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (disaster2Command != null && disaster2Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster2Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (disaster3Command != null && disaster3Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster3Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (disaster4Command != null && disaster4Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster4Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (disaster5Command != null && disaster5Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster5Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (disaster6Command != null && disaster6Command.selectDisaster(gLayerResultLists, screenPoint, new BaseDisasterCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DisasterEntity disasterEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(disaster6Command.ShowHotSpotPop(disasterEntity, isOutsideClick, true));
                        }
                    }))
                        return;
                    // Monitoring stations come after the six disaster overlays and before the
                    // forest-resource data.
                    if (monitorPointCommand != null && monitorPointCommand.selecthot(gLayerResultLists, screenPoint, new MonitorPointCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, MonitorPointEntity hotspotinfo, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(monitorPointCommand.ShowHotSpotPop(hotspotinfo, isOutsideClick, true));
                        }
                    }))
                        return;
                    if (mZRFGCommand != null && mZRFGCommand.selectzrfg(gLayerResultLists, screenPoint, new ZRFGCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, ZRFGEntity mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            // The command shows this popup itself rather than through setmPop, so
                            // mPop is not replaced. The SPJK, WLYB and UAV handlers below do the
                            // same.
                            mZRFGCommand.ShowzrfgSpotPop(mypopupEntity, false, mLocation);
                        }
                    }))
                        return;
                    if (mXMXQCommand != null && mXMXQCommand.selectxmxq(gLayerResultLists, screenPoint, new XMXQCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, final XMGJEntity entity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            // The XMXQ popup opens only after getDetailData has loaded the
                            // entity's details and run this callback.
                            mXMXQCommand.getDetailData(entity, new Runnable() {
                                @Override
                                public void run() {
                                    setmPop(mXMXQCommand.showXmxq(entity, false));
                                }
                            });
                        }
                    }))
                        return;
                    if (mWlybCommand != null && mWlybCommand.selectwlyb(gLayerResultLists, screenPoint, new WLYBCommand.ShowPopListener() {
                        @Override
                        public void showPop(List<Graphic> graphicList, List<WLYBEntity> gtracks, boolean isOutsideClick) {
                            cleanSelect();
                            // A WLYB hit can select several graphics at once, all passed in
                            // graphicList.
                            for (Graphic g : graphicList) {
                                g.setSelected(true);
                            }
                            mWlybCommand.ShowWLYBSpotPop(gtracks, false);
                        }
                    }))
                        return;
                    if (mYDSCommand != null && mYDSCommand.selectyds(gLayerResultLists, screenPoint, new YDSCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, YSspotInfo mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(mYDSCommand.ShowYSSpotPop(mypopupEntity));
                        }
                    }))
                        return;
                    if (mHlyCommand != null && mHlyCommand.selectHly(gLayerResultLists, screenPoint, new HlyCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, AroundaHlyEntity mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            setmPop(mHlyCommand.ShowYSSpotPop(mypopupEntity));
                        }
                    }))
                        return;
                    if (mSpjkCommand != null && mSpjkCommand.selectspjk(gLayerResultLists, screenPoint, new SPJKCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, SPJKEntity mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            mSpjkCommand.ShowSpjkSpotPop(mypopupEntity, false, mLocation);
                        }
                    }))
                        return;
                    if (mHotInfoCommand != null && mHotInfoCommand.selecthot(gLayerResultLists, screenPoint, new HotInfoCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, Object mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            // The hotspot command can report either an alarm hotspot or a strike
                            // point, and the matching popup is chosen by type. Any other entity
                            // type shows nothing.
                            if (mypopupEntity instanceof AlarmHotspotInfo)
                                setmPop(mHotInfoCommand.ShowHotSpotPop((AlarmHotspotInfo) mypopupEntity, isOutsideClick, true));
                            if (mypopupEntity instanceof YSspotInfo)
                                setmPop(mHotInfoCommand.ShowYSSpotPop((YSspotInfo) mypopupEntity));
                        }
                    })) {
                        return;
                    }
                    if (hotYkCommand != null && hotYkCommand.selecthot(gLayerResultLists, screenPoint, new HotYkCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, AlarmHotspotInfo mypopupEntity, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            // Same flow as the staff hotspot handler, but the third argument to
                            // ShowHotSpotPop is false instead of true.
                            setmPop(hotYkCommand.ShowHotSpotPop(mypopupEntity, isOutsideClick, false));
                        }
                    })) {
                        return;
                    }
                    if (mUavCommand != null && mUavCommand.selectuav(gLayerResultLists, screenPoint, new UavCommand.ShowPopListener() {
                        @Override
                        public void showPop(Graphic mResultG, DroneEntity uavinfo, boolean isOutsideClick) {
                            cleanSelect();
                            mResultG.setSelected(true);
                            // mUavCommand exists only after ct_uav has been clicked once, so until
                            // then UAV graphics are never handled here.
                            mUavCommand.ShowUav(uavinfo, false);
                        }
                    }))
                        return;
                    // No command claimed the tap. clickVoid closes what it is allowed to close and
                    // clears all selections.
                    clickVoid();//手动关闭
                } catch (ExecutionException ex) {
                    ex.printStackTrace();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Always true, because the identify result is handled later in the done listener.
        return true;
    }

    /**
     * Handles an empty map tap or a layer being turned off.
     */
    private void clickVoid() {
        if (mPop != null && mPop.isShowing()) {
            // Popups registered by the satellite, UAV and track commands set this flag, so they
            // survive empty map taps.
            if (!mPop.isClickMapNoDismiss()) {//需要点击地图就关闭
                mPop.dismiss();
            }
        }
        // The callout is dismissed unconditionally, whether or not a popup was open.
        mapview.getCallout().dismiss();

        cleanSelect();
    }

    /**
     * 清空所有选中
     */
    private void cleanSelect() {
        // Clears selection on seventeen overlays. mybglayer, msatelliteLayer, trackLayer and
        // xhLayer are not cleared here.
        mydsLayer.clearSelection();
        mHlyLayer.clearSelection();
        mhotLayer.clearSelection();
        hotYkLayer.clearSelection();
        mspjkLayer.clearSelection();
        mwlybLayer.clearSelection();
        mxmxqLayer.clearSelection();
        mzrfgLayer.clearSelection();
        muavLayer.clearSelection();
        disasterLayer1.clearSelection();
        disasterLayer2.clearSelection();
        disasterLayer3.clearSelection();
        disasterLayer4.clearSelection();
        disasterLayer5.clearSelection();
        disasterLayer6.clearSelection();
        monitorLayer.clearSelection();
        mXhLayer.clearSelection();
    }

    //3D林草
    private void initZRFGs() {
        // Runs only from the sc_zrfg switch, not from refresh. Success does nothing here; failure
        // closes the progress dialog and shows a toast.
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

    //省级火险
    private void initSjyj(boolean isChecked) {
        // Driven only by the sc_sjyj switch. Failure also restores the refresh icon through
        // startProgress(false).
        if (mSjyjCommand == null) {
            mSjyjCommand = new FireWarningCommand(this, mapview);
        }
        mSjyjCommand.initData(isChecked, new Runnable() {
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

    //熊猫坐标轨迹
    private void initXMXQs() {
        // Created bound to mxmxqLayer. Failure restores the refresh icon, closes the dialog and
        // shows a toast, and success adds nothing here.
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
                startProgress(false);
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取熊猫轨迹数据失败");
            }
        });
    }

    //重要野生动物
    private void initWLYBs() {
        // Same pattern for wildlife data on mwlybLayer, with the same failure steps as XMXQ.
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
                startProgress(false);
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取卧龙野保数据失败");
            }
        });
    }

    //视频监控
    private void initSPJKs() {
        // Same pattern for video-monitoring points on mspjkLayer. Failure resets the refresh icon
        // as well.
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

    //热点数据
    private void initHots() {
        // The staff and tourist hotspot loads are the only ones that call startProgress(false) on
        // success. A manual refresh's spinner therefore clears one second after the first of them
        // finishes, whatever the other loads do.
        if (mHotInfoCommand == null) {
            mHotInfoCommand = new HotInfoCommand(this, mhotLayer, mapview);
        }
        mHotInfoCommand.initData(new Runnable() {
            @Override
            public void run() {
                startProgress(false);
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

    //游客热点数据
    private void initYkHots() {
        // Loaded on every tick even for non-tourist users. Its switch decides whether the overlay
        // shows.
        if (hotYkCommand == null) {
            hotYkCommand = new HotYkCommand(this, hotYkLayer, mapview);
        }
        hotYkCommand.initData(new Runnable() {
            @Override
            public void run() {
                startProgress(false);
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

    //云地闪数据
    private void initYDSs() {
        // Success does nothing here; failure closes the progress dialog and shows a toast without
        // touching the refresh icon.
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

    //护林员数据
    private void initHly() {
        // Same failure handling as the strike data, for nearby patrol users on mHlyLayer.
        if (mHlyCommand == null) {
            mHlyCommand = new HlyCommand(this, mHlyLayer, mapview);
        }
        mHlyCommand.initData(new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getContext(), "获取周边护林员数据失败");
            }
        });
    }

    /**
     * The six disaster loaders and the monitoring-station loader share this shape and the same
     * failure message. Each differs only in its command class and overlay.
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

    //监测站点
    private void initMonitorPointCommand() {
        // Feeds monitorLayer, which the sc_disaster_7 switch toggles.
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
                ToastUtils.showToastSafe(getContext(), "获取灾害信息数据失败");
            }
        });
    }

    @OnClick(R.id.tv_qj)
    public void tv_qj(View v) {
        // Opens the leave list with no checks.
        startActivity(new Intent(getContext(), LeaveListActivity.class));
    }

    @OnClick(R.id.tv_bj)
    public void tv_bj(View v) {
        // A missing location only shows a toast; the alarm screen opens regardless.
        if (mLocation.mPoint == null) {
            ToastUtils.showToastSafe(getContext(), "暂时无法获取到您的位置");
        }
        startActivity(new Intent(getContext(), ForestAlarmActivity.class));
    }

    @OnClick(R.id.ll_more)
    public void ll_more(View v) {
        // Hands the current state of each switch to the layer chooser under its field name. The
        // isYk check decides which hotspot key is sent and which user type, 2 or 1, is set.
        ChooseLayerPopupWindow c = new ChooseLayerPopupWindow(getActivity());
        c.setState("sc_dzkd", sc_dzkd.isChecked());
        c.setState("sc_gjhx", sc_gjhx.isChecked());
        c.setState("sc_sjyj", sc_sjyj.isChecked());
        c.setState("sc_ydt", sc_ydt.isChecked());
        c.setState("sc_kphx", sc_kphx.isChecked());
        c.setState("sc_hly", sc_hly.isChecked());
        c.setState("sc_xhq", sc_xhq.isChecked());
        c.setState("sc_wxy", sc_wxy.isChecked());
        c.setState("sc_spjk", sc_spjk.isChecked());
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            c.setUser(2);
            c.setState("sc_yk_hot", sc_yk_hot.isChecked());
        } else {
            c.setUser(1);
            c.setState("sc_hot", sc_hot.isChecked());
        }
        c.showPopupWindow();
    }

    @OnClick(R.id.iv_tourist_notice)
    public void iv_tourist_notice(View v) {
        // Only isYk users reach the tourist alarm screen; for anyone else the click does nothing.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            Intent i = new Intent(getContext(), TouristAlarmActivity.class);
            startActivity(i);
        }

    }

    @OnClick(R.id.iv_notice)
    public void iv_notice(View v) {

        ViewUtil.doubleClick(v);
        // For isHly users the badge is reset locally to "0" and hidden before the notice screen
        // opens. The MessageHelper callback can show it again later.
        if (UserCacheImpl.getInstance().getUserCache().isHly()) {
            tv_num.setText("0");
            tv_num.setVisibility(View.GONE);
            Intent i = new Intent(getContext(), HlyNoticeActivity.class);
            startActivity(i);
        }
    }

    @OnClick(R.id.tv_dk)
    public void tv_dk(View v) {
        // As in tv_bj, a missing location only warns. isGzzHly users go to the offline sign-in
        // screen and everyone else to the online one.
        if (mLocation.mPoint == null) {
            ToastUtils.showToastSafe(getContext(), "暂时无法获取到您的位置");
        }
        if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {//离线签到
            ActivityUtils.startActivity(SignInOffLineActivity.class);
        } else
            ActivityUtils.startActivity(SignInActivity.class);
    }

    @OnClick(R.id.tv_urgent_task)
    public void tv_urgent_task(View v) {
        // Opens the urgent task list with no checks.
        startActivity(new Intent(getContext(), UrgentTaskActivity.class));
    }

    @OnClick(R.id.ct_tuceng)
    public void ct_tuceng(View v) {
        // The checked state is read after flipping. Unchecked shows ll_btns, and checked hides it.
        ct_tuceng.setChecked(!ct_tuceng.isChecked());
        if (!ct_tuceng.isChecked()) {
            ll_btns.setVisibility(View.VISIBLE);
        } else {
            ll_btns.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_refresh)
    public void iv_refresh(View v) {
        // refresh comes first, but its first tick is delivered through the main looper. It
        // therefore runs after this handler has shown the spinner.
        refresh();
        startProgress(true);

    }

    private void startProgress(boolean isLoading) {
        // true swaps in the spinner at once. false restores the refresh icon after a delay.
        if (isLoading) {
            iv_refresh.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
        } else {
            // new Handler() uses the calling thread's looper, the main thread here, so the icon
            // returns 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_refresh.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @OnClick(R.id.bt_show_location)
    public void showLocation(View v) {
        // Does nothing until a location fix exists. The fix is projected into the map's spatial
        // reference before the view is centred on it.
        if (mLocation.mPoint != null) {
            com.esri.arcgisruntime.geometry.Point pro = (com.esri.arcgisruntime.geometry.Point) GpsPointUtils.projectPoint(mLocation.mPoint, mapview);
            GpsPointUtils.setViewPoint(mapview, pro);
        }

    }

    //卫星
    @OnClick(R.id.ct_satellite)
    public void ct_satellite(View v) {
        // The command is created on the first click and bound to msatelliteLayer.
        if (mSatelliteCommand == null) {
            mSatelliteCommand = new SatelliteCommand(this, msatelliteLayer, mapview);
        }
        ct_satellite.setChecked(!ct_satellite.isChecked());
        // A click while the satellite popup is open closes it instead of reloading. The button's
        // checked state flips on every click either way.
        if (mSatelliteCommand.mPop != null && mSatelliteCommand.mPop.isShowing()) {
            mSatelliteCommand.close();
        } else {//弹出popwindow窗体
            mSatelliteCommand.initSatelliteAndShow(new SatelliteCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow base) {
                    // Clears earlier selections, marks the popup to survive map taps, and
                    // registers it through setmPop.
                    cleanSelect();//需要清除之前选中的要素
                    base.setClickMapNoDismiss(true);
                    setmPop(base);
                }
            });
        }
    }

    //无人机
    @OnClick(R.id.ct_uav)
    public void ct_uav(View v) {
        // Created on the first click. Its listener lets the command register its popup, marked to
        // survive map taps, and clear selections.
        if (mUavCommand == null) {
            mUavCommand = new UavCommand(this, muavLayer, mapview, new UavCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow base) {
                    base.setClickMapNoDismiss(true);
                    setmPop(base);
                }

                @Override
                public void cleanSele() {
                    cleanSelect();
                }
            });
        }
        ct_uav.setChecked(!ct_uav.isChecked());
        // Same toggle rule as the satellite button: an open popup is closed, and otherwise data
        // loads and shows.
        if (mUavCommand.mPop != null && mUavCommand.mPop.isShowing()) {
            mUavCommand.close();
        } else {
            mUavCommand.initUavAndShow();
        }
    }

    //轨迹
    @OnClick(R.id.ct_track)
    public void ct_track(View v) {
        if (trackCommand == null) {
            // Built with the track overlay and the same two-callback listener as the UAV command.
            trackCommand = new TrackCommand(getContext(), trackLayer, mapview, new TrackCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow base) {
                    base.setClickMapNoDismiss(true);
                    setmPop(base);
                }

                @Override
                public void cleanSele() {
                    cleanSelect();
                }
            });
        }
        ct_track.setChecked(!ct_track.isChecked());
        // An open track popup is closed; otherwise initData loads the track.
        if (trackCommand.mPop != null && trackCommand.mPop.isShowing()) {
            trackCommand.close();
        } else {
            trackCommand.initData();
        }
    }

    @OnClick(R.id.tv_legand)
    public void tv_legand(View v) {
        // Built once and anchored below the button on its left side, 10 dp lower. Later clicks
        // reuse it.
        if (mTLPopupWindow == null) {
            mTLPopupWindow = new TLPopupWindow(getContext(), false);
            mTLPopupWindow.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE);
            mTLPopupWindow.setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
            mTLPopupWindow.setOffsetY(Utility.dip2px(getContext(), 10));
        }
        // Toggles the legend: an open one is dismissed, and otherwise it is shown at the clicked
        // view.
        if (mTLPopupWindow.isShowing()) {
            mTLPopupWindow.dismiss();
        } else {
            mTLPopupWindow.showPopupWindow(v);
        }
    }

    @OnClick(R.id.ll_change)
    public void ll_change(View v) {
        // Opens HlySmallMainActivity and finishes the hosting activity. Only isGzzHly users see
        // this control.
        ActivityUtils.startActivity(new Intent(getActivity(), HlySmallMainActivity.class));
        getActivity().finish();
    }

    /**
     * 设置图层显隐，显示时将图层移到上层
     */
    private void setLayerVis(GraphicsOverlay o, boolean isChecked) {
        // Showing an overlay moves it to index size-1, just below the current last overlay. For
        // example, in [a, b, o, c, d] removing o leaves [a, b, c, d], and adding at index 3 gives
        // [a, b, c, o, d]. Hiding keeps the overlay where it is.
        ListenableList<GraphicsOverlay> olays = mapview.getGraphicsOverlays();
        if (isChecked) {
            olays.remove(o);
            olays.add(olays.size() - 1, o);
        }
        o.setVisible(isChecked);
    }

}
