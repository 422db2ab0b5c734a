/*
 * Loads the last 24 hours of disasters of one type for the user's department and draws one marker
 * per disaster on a shared graphics overlay. It also builds the info popup shown when a marker is
 * tapped. Control runs from initData to DisasterListConsumer, which replaces mList and calls
 * draw(); draw() then hands off to DisasterSymbolConsumer, which fills the overlay and mMap.
 * selectDisaster later uses mMap to turn a tapped graphic back into its entity. For earthquakes,
 * ShowHotSpotPop also fetches intensity rings, which drawLine adds to the overlay and records in
 * line, so they can be removed when the popup opens again or is dismissed.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.arcgisEx.MyTextSymbol;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.model.entity.DisasterEarthquakeEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmInfoEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.DeviceActivity;
import com.zentatix.pandaForestFire.view.activity.SendHlysActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.DisasterUploadActivity;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Subclasses supply only getType(); loading, symbol choice, drawing, hit testing and the popup are
 * shared here.
 */
public abstract class BaseDisasterCommand {
    private Fragment mFragment;
    /**
     * Shared with DisasterSymbolConsumer, which adds markers to it; draw() clears every graphic on
     * it, earthquake rings and labels included.
     */
    GraphicsOverlay mLayer;
    /**
     * Replaced as a whole by DisasterListConsumer and read by DisasterSymbolConsumer; it is null
     * until the first load delivers a list, so draw() must not run before then.
     */
    public List<DisasterEntity> mList;
    private MapView mMapView;
    /**
     * WGS84 lon/lat reference used for points parsed from the entities' "POINT(lon lat)"
     * locations.
     */
    SpatialReference sr4326 = SpatialReference.create(4326);
    private NewBasePopupWindow popWindow;
    private Graphic lineGraphic;
    private Graphic pointGraphic;
    /**
     * Maps each marker graphic to its entity. Only DisasterSymbolConsumer fills it and draw()
     * empties it, so ring and label graphics never appear here and selectDisaster ignores them.
     */
    HashMap<Graphic, DisasterEntity> mMap = new HashMap<>();
    /**
     * Symbol cache whose keys join type and intensity with a space; a double intensity of 2 gives
     * the key "积水 2.0".
     */
    private Map<String, PictureMarkerSymbol> symbolMap = new HashMap<>();

    /**
     * Graphics added by drawLine (one fill and one label per ring), tracked so ShowHotSpotPop and
     * the popup's dismiss listener can remove just these from mLayer.
     */
    List<Graphic> line = new ArrayList<>();
    /**
     * disposable holds the list-load subscription from initData; subscribe holds the redraw
     * subscription from draw().
     */
    Disposable disposable,subscribe;

    public BaseDisasterCommand(Fragment fragment, GraphicsOverlay mOverlay, MapView mMapView) {
        mFragment = fragment;
        mLayer = mOverlay;
        this.mMapView = mMapView;
    }

    /**
     * The returned string is sent as the disaster-type filter in initData's service query.
     */
    public abstract String getType();

    /**
     * 加载近24小时该类灾害（本部门），并重绘；失败时运行error
     */
    public void initData(Runnable update, Runnable error) {
        // The query window is [now − 86,400,000 ms, now], both ends formatted as "yyyy-MM-dd
        // HH:mm:ss"; the L suffix makes the subtraction a long operation.
        long now = System.currentTimeMillis();
        String begin = DateUtils.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", now - 24 * 60 * 60 * 1000L);
        String end = DateUtils.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", now);
        // The consumer stores the list and redraws, so by the time update runs, mList and the
        // overlay already hold the new data.
        DisasterListConsumer consumer = new DisasterListConsumer(this);
        // The request runs on an io thread, and results are observed on the main thread because
        // the consumer changes the map overlay. The department comes from the cached user, and
        // getType() supplies the type filter.
        disposable = GetTwentyfourHostpotService.getInstance()
                .getDisasterList(begin, end, UserCacheImpl.getInstance().getUserCache().getDepartmentId(), getType(), 1, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    consumer.accept(list);
                    if (update != null) {
                        update.run();
                    }
                }, new ErrorConsumer(this, error), new EmptyAction(this));
    }


    /**
     * Empty in this class; the no-argument draw() below does not call it.
     */
    public void draw(GraphicsOverlay mLayer, HashMap<Graphic, DisasterEntity> mMap, DisasterEntity disaster) {
    }

    /**
     * DisasterListConsumer calls this after replacing mList: one marker per disaster.
     */
    public void draw() {
        // Both the overlay and the map are cleared before rebuilding, so a marker from the
        // previous list can never be matched by selectDisaster.
        mLayer.getGraphics().clear();
        mMap.clear();
        // Observable.just has no scheduler here, so DisasterSymbolConsumer runs synchronously on
        // the calling thread; the emitted size is not read by the consumer.
        subscribe = Observable.just(mList.size()).subscribe(new DisasterSymbolConsumer(this));
    }

    /**
     * 获取相应的图标
     *
     * @param type 图标类型
     * @return 返回相应的图标
     */
    final PictureMarkerSymbol getSymbol(String type, double intensity) {
        PictureMarkerSymbol symbol = null;
        if (symbolMap.get(type) != null) {
            return symbolMap.get(type + " " + intensity);

        } else {
            // A matching band returns a new symbol at once; only the default branch and
            // out-of-range values reach the cache write below.
            switch (type) {
                case "积水":
                    //深度1，2，3，4，5
                    if (intensity <= 1) {
                        return getSymbol(R.drawable.disaster_jishui_1);
                    } else if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_jishui_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_jishui_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_jishui_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_jishui_5);
                    }
                    break;
                case "地震":
                    //预警强度 2，3，4，5
                    if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_dizhen_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_dizhen_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_dizhen_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_dizhen_5);
                    }
                    break;
                case "泥石流":
                    //图标 1，2，3，4，5
                    if (intensity <= 1) {
                        return getSymbol(R.drawable.disaster_nishiliu_1);
                    } else if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_nishiliu_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_nishiliu_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_nishiliu_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_nishiliu_5);
                    }
                    break;
                case "山洪":
                    //图标 1，2，3，4，5
                    if (intensity <= 1) {
                        return getSymbol(R.drawable.disaster_shanhong_1);
                    } else if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_shanhong_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_shanhong_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_shanhong_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_shanhong_5);
                    }
                    break;
                case "滑坡":
                    //图标 1，2，3，4，5
                    if (intensity <= 1) {
                        return getSymbol(R.drawable.disaster_huapo_1);
                    } else if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_huapo_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_huapo_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_huapo_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_huapo_5);
                    }
                    break;
                case "沉降":
                    //图标 1，2，3，4，5
                    if (intensity <= 1) {
                        return getSymbol(R.drawable.disaster_chenjiang_1);
                    } else if (intensity <= 2) {
                        return getSymbol(R.drawable.disaster_chenjiang_2);
                    } else if (intensity <= 3) {
                        return getSymbol(R.drawable.disaster_chenjiang_3);
                    } else if (intensity <= 4) {
                        return getSymbol(R.drawable.disaster_chenjiang_4);
                    } else if (intensity <= 5) {
                        return getSymbol(R.drawable.disaster_chenjiang_5);
                    }
                    break;
                default:
                    // Unknown types get a transparent icon, so they still produce a tappable
                    // marker.
                    symbol = getSymbol(R.drawable.transparent);
                    break;
            }
            // Stores the result, null included, under the combined key.
            symbolMap.put(type + " " + intensity, symbol);
            return symbol;

        }
    }

    /**
     * Builds a new 25×25 symbol from a drawable each time; mFragment must be attached, because
     * getContext() is null otherwise.
     */
    private PictureMarkerSymbol getSymbol(int id) {
        return new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(id), 25.0F, 25.0F).getSymbol();
    }

    /**
     * Fetches earthquake rings and draws each returned entity's WKT shape with its colour. The
     * intensity string is truncated to an int, so "6.8" becomes 6.
     */
    private void getEarthquakeDetail(DisasterEntity data) {
        GetTwentyfourHostpotService.getInstance().getDisasterDetail(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DisasterEarthquakeEntity>>() {
                    @Override
                    public void accept(List<DisasterEarthquakeEntity> earthquakeEntities) throws Exception {
                        for (DisasterEarthquakeEntity entity : earthquakeEntities) {
                            // A non-numeric intensity makes Float.parseFloat throw inside onNext;
                            // RxJava routes that to the empty error consumer, so the remaining
                            // rings are not drawn.
                            drawLine(entity.getPoints(), entity.getColor(), (int) Float.parseFloat(entity.getIntensity()));
                        }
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
    }

    /**
     * Builds the popup for one disaster; a null entity yields an empty popup with no content view.
     * isMove recentres the map on the disaster.
     */
    public NewBasePopupWindow ShowHotSpotPop(final DisasterEntity entity, boolean isMove, boolean isSelect) {
        if (entity == null) {
            return new NewBasePopupWindow(mFragment.getContext());
        }
        // Clears rings left from a previously shown earthquake before any new ones arrive.
        mLayer.getGraphics().removeAll(line);
        if (entity.getType().equals("地震")) {
            // Asynchronous: the rings are added after the popup has already been returned.
            getEarthquakeDetail(entity);
        }
        View contentView = View.inflate(mFragment.getContext(), R.layout.popwindow_disaster_info, null);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView earlyWarnType = (TextView) contentView.findViewById(R.id.tv_early_warn_type);
        TextView earlyWarnLevel = (TextView) contentView.findViewById(R.id.tv_early_warn_level);
        TextView district = (TextView) contentView.findViewById(R.id.tv_district);
        TextView earthquakeLevel = (TextView) contentView.findViewById(R.id.tv_earthquakeLevel);
        TextView earthquakeCenterAddress = (TextView) contentView.findViewById(R.id.tv_earthquakeCenterAddress);
        TextView address = (TextView) contentView.findViewById(R.id.tv_address);
        TextView lon = (TextView) contentView.findViewById(R.id.tv_lon);
        TextView lat = (TextView) contentView.findViewById(R.id.tv_lat);
        TextView description = (TextView) contentView.findViewById(R.id.tv_description);
        TextView time = (TextView) contentView.findViewById(R.id.tv_upload_time);
        TextView firstReportTime = (TextView) contentView.findViewById(R.id.tv_first_report);
        TextView uploadType = (TextView) contentView.findViewById(R.id.tv_upload_type);
        TextView tipTime = (TextView) contentView.findViewById(R.id.tv_tip_time);
        TextView signature = (TextView) contentView.findViewById(R.id.tv_signature);
        TextView waterHasDeep = (TextView) contentView.findViewById(R.id.tv_water_has_deep);
        TextView waterDeep = (TextView) contentView.findViewById(R.id.tv_water_deep);
        TextView maxIntensity = (TextView) contentView.findViewById(R.id.tv_maxIntensity);

        TextView shikuang = (TextView) contentView.findViewById(R.id.tv_shikuang);
        TextView hlys = (TextView) contentView.findViewById(R.id.tv_hlys);
        TextView upload = (TextView) contentView.findViewById(R.id.tv_upload);
        TextView seeId = (TextView) contentView.findViewById(R.id.tv_seeId);

        ImageView moreImage = (ImageView) contentView.findViewById(R.id.iv_more);
        title.setText("灾害：" + entity.getType());
        // Earthquakes, and entries whose warning type is null or empty, show "无" (none).
        if (!entity.getType().equals("地震") && entity.getWarnType() != null) {
            earlyWarnType.setText("预警类型：" + (TextUtils.isEmpty(entity.getWarnType()) ? "无" : entity.getWarnType()));
        } else {
            earlyWarnType.setText("预警类型：无");
        }
        // An earthquake shows the epicentre and magnitude rows in place of the warning-type and
        // address rows.
        if (entity.getType().equals("地震")) {
            earlyWarnType.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
            earthquakeCenterAddress.setVisibility(View.VISIBLE);
            earthquakeLevel.setVisibility(View.VISIBLE);
        } else {
            earlyWarnType.setVisibility(View.VISIBLE);
            earthquakeCenterAddress.setVisibility(View.GONE);
            earthquakeLevel.setVisibility(View.GONE);
        }
        earthquakeCenterAddress.setText("震中位置：" + entity.getAddress());
        // The label switches between magnitude and early-warning magnitude depending on whether
        // the report type equals "修正报".
        earthquakeLevel.setText(("修正报".equals(entity.getReportType()) ? "震级：" : "预警震级：") + entity.getEarlywaringLevel());
        earlyWarnLevel.setText("风险等级：" + entity.getRiskLevel());
        // Flash floods ("山洪") label the address as the outflow point.
        if (entity.getType().equals("山洪")) {
            address.setText("倾泻点：" + entity.getAddress());

        } else {
            address.setText("所在地址：" + entity.getAddress());
        }
        // Strips WKT to "lon lat" and splits on the space; "POINT(104.06 30.67)" gives ["104.06",
        // "30.67"]. With no space, the coordinate rows are hidden.
        String[] split = entity.getLocation().replace("POINT(", "").replace(")", "").split(" ");
        if (!entity.getLocation().replace("POINT(", "").replace(")", "").contains(" ")) {
            lon.setVisibility(View.GONE);
            lat.setVisibility(View.GONE);
        } else {
            lon.setText("经度：" + MathTools.convertToSexagesimal(Double.parseDouble(split[0])));
            lat.setText("纬度：" + MathTools.convertToSexagesimal(Double.parseDouble(split[1])));
        }
        uploadType.setText("上报类型：" + entity.getReportType());
        if (TextUtils.isEmpty(entity.getReportType())) {
            uploadType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.getSignature())) {
            signature.setText("来源：" + entity.getSignature());
        } else {
            signature.setVisibility(View.GONE);
        }
        if (entity.getMaxIntensity() != null) {
            maxIntensity.setText("最大烈度：" + entity.getMaxIntensity());
        } else {
            maxIntensity.setVisibility(View.GONE);
        }
        // For "APP上报" entries, the upload time is publishTime. For other sources, earthquakes show
        // publishTime as the tip time and other types show sourceCreateTime.
        if (entity.getSignature() != null && entity.getSignature().equals("APP上报")) {
            if (entity.getType().equals("地震")) {
                time.setText("发震时刻：" + (TextUtils.isEmpty(entity.getSourceCreateTime()) ? "无" : entity.getSourceCreateTime()));
            } else {
                time.setVisibility(View.GONE);
            }
            tipTime.setText("上报时间：" + entity.getPublishTime());
        } else {
            if (entity.getType().equals("地震")) {
                time.setText("发震时刻：" + (TextUtils.isEmpty(entity.getSourceCreateTime()) ? "无" : entity.getSourceCreateTime()));
                tipTime.setText("提示时间：" + entity.getPublishTime());
            } else {
                time.setVisibility(View.GONE);
                tipTime.setText("提示时间：" + entity.getSourceCreateTime());
            }

        }

        if (entity.getType().equals("地震")) {
            firstReportTime.setText("首报时间：" + (TextUtils.isEmpty(entity.getFirstReportTime()) ? "无" : entity.getFirstReportTime()));
        } else {
            firstReportTime.setVisibility(View.GONE);
        }
        // Only waterlogging ("积水") shows a depth, with a placeholder when it is empty; the
        // has-depth row is always hidden.
        if (!entity.getType().equals("积水")) {
            waterHasDeep.setVisibility(View.GONE);
            waterDeep.setVisibility(View.GONE);
        } else {
            waterHasDeep.setVisibility(View.GONE);
            waterDeep.setVisibility(View.VISIBLE);
            waterDeep.setText("积水深度：" + (TextUtils.isEmpty(entity.getDepth()) ? "暂无该信息" : entity.getDepth()));
        }
        if (!TextUtils.isEmpty(entity.getDetails())) {
            if (entity.getType().equals("地震")) {
                description.setText("" + entity.getDetails());
            } else {
                description.setText("研判说明：" + entity.getDetails());
            }
            // Posted so it runs after layout, when getLayout() is non-null and the line count
            // reflects the real width. The more icon is hidden only when there are under 3 lines
            // and the last line is not ellipsized. Otherwise the entity's isMore flag picks
            // expanded (999 lines) or collapsed (2 lines).
            description.post(() -> {
                Layout layout = description.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    if (lineCount > 0) {
                        if (description.getLineCount() < 3 && layout.getEllipsisCount(lineCount - 1) <= 0) {
                            moreImage.setVisibility(View.GONE);
                        } else {
                            moreImage.setVisibility(View.VISIBLE);
                            if (entity.isMore()) {
                                description.setMaxLines(999);
                                moreImage.setImageResource(R.drawable.iv_note_back);
                            } else {
                                description.setMaxLines(2);
                                moreImage.setImageResource(R.drawable.iv_more_up);
                            }

                        }
                    }
                }
                // The expanded state is stored on the entity, so reopening the popup for the same
                // entity restores it.
                moreImage.setOnClickListener(v -> {
                    if (entity.isMore()) {
                        description.setMaxLines(2);
                        moreImage.setImageResource(R.drawable.iv_more_up);
                        entity.setMore(false);
                    } else {
                        description.setMaxLines(999);
                        moreImage.setImageResource(R.drawable.iv_note_back);
                        entity.setMore(true);
                    }
                });
            });
        } else {
            description.setVisibility(View.GONE);
        }
        // Recentres only when both coordinates parsed; the WGS84 point is projected with
        // GpsPointUtils before setting the viewpoint.
        if (isMove && split.length > 1) {
            com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(Double.parseDouble(split[0]), Double.parseDouble(split[1]), sr4326);
            com.esri.arcgisruntime.geometry.Point point2 = (com.esri.arcgisruntime.geometry.Point) GpsPointUtils.projectPoint(point, mMapView);
            GpsPointUtils.setViewPoint(mMapView, point2);
        }

        // Passes the disaster's longitude as "x" and latitude as "y" to DeviceActivity.
        shikuang.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getContext(), DeviceActivity.class);
            intent.putExtra("x", Double.parseDouble(split[0]));
            intent.putExtra("y", Double.parseDouble(split[1]));
            mFragment.startActivity(intent);
        });
        // Sends the coordinates together with an empty AlarmInfoEntity under "data".
        hlys.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getContext(), SendHlysActivity.class);
            intent.putExtra("longitude", Double.parseDouble(split[0]));
            intent.putExtra("latitude", Double.parseDouble(split[1]));
            AlarmInfoEntity data = new AlarmInfoEntity();
            intent.putExtra("data", data);
            mFragment.startActivity(intent);
        });

        // The upload button is hidden, though its listener is still attached.
        upload.setVisibility(View.GONE);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mFragment.getContext(), DisasterUploadActivity.class);
                intent.putExtra("data",entity);
                mFragment.startActivity(intent);
            }
        });
        seeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mFragment.getContext(), AlarmDetailActivity.class);
                intent.putExtra("data", entity.getEventId());
                intent.putExtra("type", entity.getAlarmType());
                // Request code 1001 comes back through the fragment's onActivityResult.
                mFragment.startActivityForResult(intent, 1001);
            }
        });
        // Keeps a reference to the most recently built popup.
        popWindow = new NewBasePopupWindow(mFragment.getContext(), contentView);
        popWindow.setEntity(entity);
        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal removes the earthquake rings and labels and clears the overlay
                // selection, leaving markers in place.
                mLayer.getGraphics().removeAll(line);
                mLayer.clearSelection();
            }
        });
        return popWindow;
    }


    /**
     * Parses WKT with JTS, using SRID 4326 and floating precision. For a Polygon or MultiPolygon
     * it appends every part's exterior-ring vertices to one PointCollection; holes are not read.
     * Any other geometry type leaves pc empty.
     */
    private void drawLine(String points, String mColor, int intensity) {
        final PointCollection pc = new PointCollection(SpatialReference.create(4326));
        PrecisionModel pm = new PrecisionModel(PrecisionModel.FLOATING);
        GeometryFactory factory = new GeometryFactory(pm, 4326);
        WKTReader rader = new WKTReader(factory);
        Geometry geo;
        try {
            geo = rader.read(points);
            String geometryType = geo.getGeometryType();
            if (!TextUtils.isEmpty(geometryType)
                    && geometryType.equalsIgnoreCase("Polygon") || geometryType.equalsIgnoreCase("MULTIPOLYGON")) {
                List<List<com.esri.arcgisruntime.geometry.Point>> lineList = new ArrayList<>();
                for (int k = 0; k < geo.getNumGeometries(); k++) {
                    Polygon polygon = (Polygon) geo.getGeometryN(k);
                    Coordinate[] coordinates = polygon.getExteriorRing().getCoordinates();
                    List<com.esri.arcgisruntime.geometry.Point> parts = new ArrayList<>();
                    for (int i = 0; i < coordinates.length; i++) {
                        Coordinate coordinate = coordinates[i];
                        com.esri.arcgisruntime.geometry.Point tempPnt = new com.esri.arcgisruntime.geometry.Point(coordinate.x, coordinate.y);
                        parts.add(tempPnt);
                        pc.add(tempPnt);
                    }
                    lineList.add(parts);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        final com.esri.arcgisruntime.geometry.Polygon polygon = new com.esri.arcgisruntime.geometry.Polygon(pc);
        // mColor must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
        // The outline is drawn at 70% alpha and width 4, the fill at 30% alpha.
        SimpleLineSymbol alertLine = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, ColorUtils.setAlphaComponent(Color.parseColor(mColor), 0.7f), 4);
        SimpleFillSymbol boulder = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, ColorUtils.setAlphaComponent(Color.parseColor(mColor), 0.3f), alertLine);
        Graphic temp = new Graphic(polygon, boulder);
        // The label text is the intensity plus "度圈"; an intensity of 6 gives "6度圈".
        MyTextSymbol mySymbol = new MyTextSymbol("", intensity + "度圈", "H4", "样式3", false);
        Envelope t = polygon.getExtent();
        // The label sits at the horizontal centre of the polygon's extent, on its top edge.
        com.esri.arcgisruntime.geometry.Point tempPoint = new com.esri.arcgisruntime.geometry.Point(t.getCenter().getX(), t.getYMax(), SpatialReference.create(4326));
        Graphic p = new Graphic(tempPoint, mySymbol.getSymbol());
        mLayer.getGraphics().add(p);
        line.add(p);
        line.add(temp);
        // The fill is inserted at index 0 so it draws beneath markers and labels; both graphics
        // are recorded in line for later removal.
        mLayer.getGraphics().add(0, temp);
    }

    public interface ShowPopListener {
        void showPop(Graphic graphic, DisasterEntity userData,boolean isSelect);
    }

    /**
     * Checks only the topmost identified graphic from this command's overlay. Returns true and
     * calls the listener, with isSelect false, only when that graphic is a marker in mMap and a
     * listener is given; otherwise the result is false.
     */
    public boolean selectDisaster(List<IdentifyGraphicsOverlayResult> identifyLayerResults, Point screenPoint, ShowPopListener
            listener) {
        for (IdentifyGraphicsOverlayResult result : identifyLayerResults) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> res = result.getGraphics();
                if (res != null && res.size() > 0) {
                    Graphic graphic = res.get(0);
                    if (mMap.keySet().contains(graphic) && listener != null) {
                        listener.showPop(graphic, mMap.get(graphic),false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Records a per-type enabled flag in showMap, overwriting any earlier value for the same type.
     */
    public void setShow(int type, boolean enabled) {
        showMap.put(type, enabled);
    }

    Map<Integer, Boolean> showMap = new HashMap<>();
}
