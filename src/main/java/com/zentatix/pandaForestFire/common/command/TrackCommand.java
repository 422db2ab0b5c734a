/*
 * Lets the user pick a day from a month calendar in a popup and then shows that day's patrol
 * tracks on an ArcGIS graphics overlay. initData builds the calendar popup and marks the days that
 * have tracks. The month arrows and horizontal flings shift a shared month offset and reload the
 * grid. Tapping a day inside the month queries its routes, and drawPatrolTrack flattens them into
 * parallel lists where index 0 holds the day's totals and index i holds route i. showTrackTextInfo
 * then opens a bottom info popup with a looping pager; selecting a route page redraws that route,
 * and closing either popup clears the overlay.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.CalendarViewAdapter;
import com.zentatix.pandaForestFire.adapter.TrackAdapter;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.CalendarUtils;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastInfoTip;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.TrackDataUtil;
import com.zentatix.pandaForestFire.model.callback.TrackQueryCallBack;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.GpsInfosBean;
import com.zentatix.pandaForestFire.model.entity.RouteEntity;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * 轨迹分析类
 */
public class TrackCommand implements View.OnClickListener, AdapterView.OnItemClickListener, GestureDetector.OnGestureListener,
        View.OnTouchListener
{

    /**
     * Both marker symbols are built on the first drawTrack call and reused for every later track.
     */
    private PictureMarkerSymbol startSymbol;
    private PictureMarkerSymbol endSymbol;

    /**
     * Created as an empty list by initData when it is still null.
     */
    public List<DroneEntity> mList;
    private List<Marker> mDrawedPointList;
    private List<Polyline> mDrawedLineList;

    /**
     * Every point and polyline built in drawTrack uses this reference, so the stored latitude and
     * longitude are drawn as plain degrees.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);//WGS84坐标系


    //日历
    private CalendarUtils mCalendarUtil = new CalendarUtils();// 日历工具
    private LinearLayout layout_track;
    private int mYear;//跳转到对应年
    private int mMonth;//跳转到对应月
    /**
     * Month offset from today's month. It is static, so every instance shares it and it survives
     * between popups. The arrows and flings move it by one, and initData also builds from its
     * current value, so a new calendar opens on the month last viewed rather than on today's
     * month.
     */
    private static int jumpMonth = 0;// 滑动跳转
    private TextView calendar_textall;// 正上方标题显示
    private TextView calendar_imglift;// 上一个月箭头
    private TextView calendar_imgright;// 下一个月箭头
    private GestureDetector mGestureDetector;// 手势动作
    private GridView gridView;// 日历布局
    private CalendarViewAdapter mCalendarViewAdapter;// 日历填充适配器

    public NewBasePopupWindow mPop;

    /**
     * Index of the pager dot that is currently enabled. onPageSelected disables this dot before it
     * enables the new one, so the value must go back to 0 whenever a new dot row is built with dot
     * 0 enabled.
     */
    private int previousSelectedPosition = 0; //当前页面
    /**
     * Holds one image per pager page and is rebuilt by addImageAndPoint. Its size is the page
     * count, which is used for the modulo in onPageSelected and for the pager's starting position.
     */
    private ArrayList<ImageView> imageViewList; //创建中间图片的集合

    private Context mContext;
    private HashMap<Graphic, DroneEntity> mMap = new HashMap();
    private int current_Map = 2;
    /**
     * Holds all drawn track graphics. clear, close, ClearTrack, clearTrackAndPoint and drawTrack
     * each empty it, so at most one route's graphics are on the map at a time.
     */
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    private OnGetPopwindowsListener mListener;

    /**
     * Only stores the references. onClick, onItemClick and the gesture callbacks use the adapter,
     * views and detector that initData creates, so initData must run before any of them fire.
     */
    public TrackCommand(Context context, GraphicsOverlay layer,MapView mapView, OnGetPopwindowsListener listener)
    {
        mContext = context;
        mLayer = layer;
        this.mMapView = mapView;
        mListener = listener;
    }

    /**
     * 按钮的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view)
    {
        // Only the two month arrows act here. layout_track also sends its clicks to this method,
        // and those fall through to the default case and do nothing.
        switch (view.getId())
        {
            case R.id.track_calendar_imglift: // 点击上一月
                liftScroll();
                break;
            case R.id.track_calendar_imgright: // 点击下一月
                rightScroll();
                break;
            default:
                break;
        }
    }

    private void liftScroll()
    {
        jumpMonth--; // 上一个月

        // Recomputes the shown year and month from mYear, mMonth and the offset that was just
        // decreased.
        initCalendarDate();

    }

    private void rightScroll()
    {
        jumpMonth++; // 下一个月

        // Same path as liftScroll, with the offset increased by one instead.
        initCalendarDate();
    }

    private void initCalendarDate()
    {
        // mYear and mMonth stay fixed at the month when initData ran, so the shown month always
        // comes from that base plus jumpMonth.
        Map<String, Integer> calendar = mCalendarUtil.calculateMonth(mYear, mMonth, jumpMonth);
        Map map = new CalendarUtils().setDayNumber(calendar.get("year"), calendar.get("month"));
        addTextToTopTextView(calendar_textall, map);


        // Shows the new month's grid at once with no marks, then loads the track-date marks for
        // it asynchronously. On failure the grid keeps showing the new month without marks.
        mCalendarViewAdapter.setData(null, map);
        // Records which offset this request is for. A reply that arrives after the user has moved
        // to another month is dropped, so it cannot paint marks onto the wrong month.
        final int requestJumpMonth = jumpMonth;
        TrackDataUtil.getTrackTagDate(mContext, calendar.get("year"), calendar.get("month"), new TrackQueryCallBack<String>()
        {
            @Override
            public void getCallbackData(List<String> list)
            {
                if (requestJumpMonth != jumpMonth)
                {
                    return;
                }
                mCalendarViewAdapter.setData(list, map);//显示对应巡护轨迹的日期
            }

            @Override
            public void fail(Throwable throwable)
            {
                // A failure that belongs to a month no longer on screen is ignored and shows no
                // toast.
                if (requestJumpMonth == jumpMonth)
                {
                    ToastUtils.showToastSafe(mContext, "查询轨迹日期失败," + throwable.getMessage());
                }
            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Any earlier day's info popup and drawn track are removed on every tap, even a tap on a
        // padding cell that belongs to a neighbouring month.
        ClearTrack();

        int startPositon = mCalendarViewAdapter.getStartPositon();
        int endPosition = mCalendarViewAdapter.getEndPosition();
        // Cells before startPositon or after endPosition belong to the previous or next month.
        // They are ignored after the clear above.
        if (startPositon <= position && position <= endPosition)
        {
            String showYear = mCalendarViewAdapter.getShowYear();
            String showMonth = mCalendarViewAdapter.getShowMonth();
            String day = mCalendarViewAdapter.getDateByClickItem(position, showMonth);

            // Only the text before the first dot is used as the day number. For example, a cell
            // text of "7" gives "7", and so does "7.x".
            String[] dayHavePoint = day.split("\\.");

            String dayNum = dayHavePoint[0];
            queryTrackData(showYear, showMonth, dayNum);
            // The calendar closes as soon as the query starts. Its dismiss listener also empties
            // the overlay.
            if(mPop!=null&&mPop.isShowing()){
                mPop.dismiss();
            }

        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
    {
        // A rightward swipe of more than 30 pixels goes to the previous month, and a leftward one
        // goes to the next month. Shorter swipes change nothing, but the fling is still reported
        // as handled.
        if ((motionEvent1.getX() - motionEvent.getX()) > 30)
        {
            liftScroll();
        } else if ((motionEvent1.getX() - motionEvent.getX()) < -30)
        {
            rightScroll();
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Grid touches are passed to the gesture detector so that a fling over the calendar
        // changes the month.
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Removes only the graphics. It serves as the calendar popup's dismiss action.
     */
    public void clear()
    {
        mLayer.getGraphics().clear();
    }

    public void close()
    {
        // Dismissing the calendar already clears the overlay through its listener. The explicit
        // clear below covers the case where the calendar is not showing. The info popup is left as
        // it is.
        if (mPop != null && mPop.isShowing())
        {
            mPop.dismiss();
        }
        mLayer.getGraphics().clear();
    }

    /**
     * Each call inflates a new calendar view and a new popup and hands the popup to the listener.
     * The popup is not shown here.
     */
    public void initData()
    {
        if (mList == null)
        {
            mList = new ArrayList<>();
        }


        // The overlay is made visible so that tracks drawn later can be seen.
        mLayer.setVisible(true);


        View view = LayoutInflater.from(mContext).inflate(R.layout.home_track, null);

        gridView = view.findViewById(R.id.track_gridview);
        //关闭的时候
        LinearLayout ll_patrol_close = view.findViewById(R.id.ll_patrol_close);
        ll_patrol_close.setOnClickListener((v) -> {
            if(mPop!=null&&mPop.isShowing()){
                mPop.dismiss();
            }
        });
        gridView.setOnItemClickListener(this);
        gridView.setOnTouchListener(this);
        // This class is the gesture listener, and onFling is the only callback in it that acts.
        mGestureDetector = new GestureDetector(this);// 用来识别手势动作


        calendar_textall = view.findViewById(R.id.track_calendar_textall);
        calendar_imglift = view.findViewById(R.id.track_calendar_imglift);
        calendar_imgright = view.findViewById(R.id.track_calendar_imgright);
        calendar_imglift.setOnClickListener(this);
        calendar_imgright.setOnClickListener(this);


        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one gives the 1 to 12 range that
        // calculateMonth receives.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mCalendarViewAdapter = new CalendarViewAdapter(mContext);
        Map<String, Integer> calendar1 = mCalendarUtil.calculateMonth(mYear, mMonth, jumpMonth);
        Map map = new CalendarUtils().setDayNumber(calendar1.get("year"), calendar1.get("month"));
        gridView.setAdapter(mCalendarViewAdapter);
        // The grid is shown at once without marks. Unlike initCalendarDate, this first reply is
        // applied without an offset check, and a failure is ignored silently.
        mCalendarViewAdapter.setData(null, map);
        addTextToTopTextView(calendar_textall, map);//日历的标题日期
        TrackDataUtil.getTrackTagDate(mContext, calendar1.get("year"), calendar1.get("month"), new TrackQueryCallBack<String>()
        {
            @Override
            public void getCallbackData(List<String> list)
            {
                mCalendarViewAdapter.setData(list, map);//显示对应巡护轨迹的日期
            }

            @Override
            public void fail(Throwable throwable)
            {

            }
        });
        layout_track = view.findViewById(R.id.layout_track);
        layout_track.setOnClickListener(this);


        mPop = new NewBasePopupWindow(mContext,view);
        // However the calendar closes (the close row, a day tap or an outside dismiss), the
        // overlay is cleared.
        mPop.setOnDismissListener(new BasePopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                clear();

            }
        });
        // The caller receives the popup and decides when to show it.
        if(mListener!=null){
            mListener.OnGetPopwindows(mPop);
        }
    }

    /**
     * 给头部年月
     *
     * @param textView
     */
    public void addTextToTopTextView(TextView textView, Map<String, Object> map)
    {
        // Joins the map's showYear value with 年 and its showMonth value with 月 to form the bold
        // white title.
        StringBuffer textDate = new StringBuffer();
        textDate.append(map.get("showYear") + "年").append(map.get("showMonth") + "月");
        textView.setText(textDate);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }


    private void queryTrackData(String year, String month, String day)
    {
        //日补零
        int ymdlength = day.length();
        // Pads single-digit parts with a zero, so day "5" becomes "05" and "12" stays the same. An
        // empty day string stays empty.
        if (ymdlength == 1)
        {
            day = "0" + day;
        }

        //月补零
        int lenoMonth = month.length();
        if (lenoMonth == 1)
        {
            month = "0" + month;
        }


        // The dialog is closed in both the success and the failure callback, so every reply
        // removes it.
        ProgressTools.showProgressDialog(mContext, "正在查询轨迹数据...");

        TrackDataUtil.getWebTrackData(mContext, year, month, day, new TrackQueryCallBack<RouteEntity>()
        {
            @Override
            public void getCallbackData(List<RouteEntity> list)
            {
                ProgressTools.closeProgressDialog();
                // When no routes come back, only a tip is shown. The overlay stays empty because
                // onItemClick already cleared it.
                if (list != null && list.size() > 0)
                {

                    drawPatrolTrack(list);
                } else
                {
                    ToastInfoTip.show(mContext, "所选日期没有数据");
                }
            }

            @Override
            public void fail(Throwable throwable)
            {
                ToastUtils.showToastSafe(mContext, "查询轨迹数据失败," + throwable.getMessage());

                ProgressTools.closeProgressDialog();
            }
        });
    }

    /**
     * 画巡护轨迹
     */
    private void drawPatrolTrack(List<RouteEntity> list)
    {
        // Builds parallel lists in which slot 0 sums up the whole day and slot i describes route
        // i, counting from one. The pager later indexes all of them by the same page number.
        if (list != null && !list.isEmpty())
        {
            if (mDrawedPointList != null || mDrawedLineList != null)
            {
                ClearTrack();
            }

            //起止时间
            String zStartTime = list.get(0).getStartDateTime();
            // The day's span runs from the first route's start to the last route's end, taken in
            // list order.
            String zEndTime = list.get(list.size() - 1).getEndDateTime();
            //总时间+总里程

            double totalValidMileage = 0;
            double totalValidTime = 0;
            double totalMileage = 0;
            double totalTime = 0;

            List<String> mStartTime = new ArrayList<>();
            List<String> mEndTime = new ArrayList<>();
            // These go in before the loop, so the day span takes index 0 and route i lands at
            // index i in both time lists.
            mStartTime.add(zStartTime);
            mEndTime.add(zEndTime);
            List<String> uploadTime = new ArrayList<>();//上传时间
            // The numeric lists get one value per route inside the loop. The totals are inserted
            // at their front afterwards to keep the same indexing.
            List<Double> mValidTime = new ArrayList<Double>();
            List<Double> mValidMileage = new ArrayList();
            List<Double> time = new ArrayList<Double>();
            List<Double> mileage = new ArrayList();
            List<List<GpsInfosBean>> mGpsInfosList = new ArrayList<>();
            List<List<LatLng>> mLatLngsLists = new ArrayList<>();
            for (int i = 0; i < list.size(); i++)
            {
                RouteEntity bean = list.get(i);
                double validPatrolTime = bean.getValidPatrolTime();
                totalValidTime += validPatrolTime;

                double validMileage = bean.getValidMileage();
                totalValidMileage += validMileage;

                double totalTime1 = bean.getTotalTime();
                totalTime += totalTime1;

                double totalMileage1 = bean.getTotalMileage();
                totalMileage += totalMileage1;

                String updateTime = bean.getUpdateTime();//更新时间
                uploadTime.add(updateTime);
                String startTime = bean.getStartDateTime();

                mStartTime.add(startTime);
                String endTime = bean.getEndDateTime();
                mEndTime.add(endTime);
                mValidTime.add(bean.getValidPatrolTime());
                mValidMileage.add(bean.getValidMileage());
                time.add(bean.getTotalTime());
                mileage.add(bean.getTotalMileage());

                //需要转经纬度
                List<GpsInfosBean> gpsInfosBeans = bean.getGpsInfos();
                List<LatLng> latLngsList = new ArrayList<>();
                // Each track must have a non-null GPS list. An empty list only yields an empty
                // track here, and drawTrack later draws nothing for it.
                for (int j = 0; j < gpsInfosBeans.size(); j++)
                {
                    double latitude = gpsInfosBeans.get(j).getLatitude();//纬度
                    double longitude = gpsInfosBeans.get(j).getLongitude();//经度
                    LatLng latLng = new LatLng(latitude, longitude);
                    latLngsList.add(latLng);


                    //赋值后替换掉之前的
                    gpsInfosBeans.get(j).setLongitude(latLng.longitude);
                    gpsInfosBeans.get(j).setLatitude(latLng.latitude);

                }

                // These two lists have one entry per route counting from zero, with no summary
                // slot. drawTrack therefore subtracts one from the page index.
                mLatLngsLists.add(latLngsList);
                mGpsInfosList.add(gpsInfosBeans);

            }
            // The summary slot reuses the first route's upload time. For example, routes uploaded
            // at a and b give the list [a, a, b].
            uploadTime.add(0, uploadTime.get(0));
            // Totals go in front. For example, two routes with valid mileage 1200 and 800 give
            // [2000, 1200, 800].
            mValidTime.add(0, totalValidTime);
            mValidMileage.add(0, totalValidMileage);
            time.add(0, totalTime);
            mileage.add(0, totalMileage);


            //展示所有的
            showTrackTextInfo(mStartTime, mEndTime, time, mileage, mValidTime, mValidMileage, uploadTime, mLatLngsLists, mGpsInfosList);


        } else
        {
            ToastInfoTip.show(mContext, "没有离线上传的数据");
        }

    }

    /**
     * These views belong to the current info popup. Each showTrackTextInfo call reassigns them,
     * and setTrackText writes them on every page change.
     */
    TextView patrolMileage, patrolTime, patrolDate, tv_upload_time;//工作时长/工作里程/工作时间
    TextView tv_patrol_num;//轨迹条数


    /**
     * Only the latest info popup is tracked. ClearTrack dismisses it and then sets the reference
     * to null.
     */
    PopupWindow trackInfoPW;//轨迹信息的弹框
    TextView track_name;

    /**
     * @param mStartTime
     * @param mEndTime
     * @param time
     * @param mileage
     * @param mValidTime
     * @param mValidMileage
     */
    private void showTrackTextInfo(List<String> mStartTime, List<String> mEndTime, List<Double> time, List<Double> mileage, List<Double> mValidTime, List<Double> mValidMileage, List<String> uploadTime,
                                   List<List<LatLng>> mLatLngsLists, List<List<GpsInfosBean>> mGpsInfosList)
    {
        //设置信息布局
        View infoView = LayoutInflater.from(mContext).inflate(R.layout.track_textinfo_layout1, null);

        track_name = infoView.findViewById(R.id.track_name);

        // The header shows the cached user's name and phone, separated by a space.
        String userName = UserCacheImpl.getInstance().getUserCache().getUserName();
        String ykphone = UserCacheImpl.getInstance().getUserCache().getYkphone();
        track_name.setText(userName+" "+ykphone);
        patrolMileage = infoView.findViewById(R.id.tv_patrol_mileage);
        patrolTime = infoView.findViewById(R.id.tv_patrol_time);
        patrolDate = infoView.findViewById(R.id.tv_patrol_date);
        tv_mileage = infoView.findViewById(R.id.tv_mileage);
        tv_time = infoView.findViewById(R.id.tv_time);
        tv_upload_time = infoView.findViewById(R.id.tv_upload_time);
        tv_patrol_num = infoView.findViewById(R.id.tv_patrol_num);
        ll_point_container = infoView.findViewById(R.id.ll_point_container);
        ViewPager viewPager = infoView.findViewById(R.id.viewpager);

        // The listener keeps the lists built by drawPatrolTrack, so page changes read exactly the
        // data that was drawn from.
        TrackPagerChange trackPagerChange = new TrackPagerChange(mStartTime, mEndTime, time, mileage, mValidTime, mValidMileage, uploadTime, mLatLngsLists, mGpsInfosList);
        viewPager.setOnPageChangeListener(trackPagerChange);

        // There is one page and one dot per list entry, which is the route count plus the summary.
        // Dot 0 starts enabled for the summary page.
        addImageAndPoint(ll_point_container, mStartTime.size());
        ll_point_container.getChildAt(0).setEnabled(true);

        // The route count is the list size minus the summary entry. For example, three routes give
        // a size of 4 and show 3.
        tv_patrol_num.setText("轨迹条数：" + (mStartTime.size() - 1) + "条");
        // The first screen shows the day's valid mileage and valid duration totals, read from slot
        // 0.
        patrolMileage.setText("巡护里程：" + FormatUtils.MetersToKiloMeters2(mValidMileage.get(0)));
        patrolTime.setText("巡护时长：" + FormatUtils.fmtDurWork2(mValidTime.get(0)));
        patrolDate.setText("巡护日期：" + mStartTime.get(0).split(" ")[0]);
        tv_upload_time.setText("最新上传：" + uploadTime.get(0));

        //从中间位置开始，以便左右循环滑动
        previousSelectedPosition = 0;
        TrackAdapter trackAda = new TrackAdapter(mContext, imageViewList);
        viewPager.setAdapter(trackAda);
        // Starts near the middle at a multiple of the page count, so position modulo size is 0
        // (the summary) and the user can swipe either way. For example, with 4 pages,
        // Integer.MAX_VALUE / 2 is 1073741823, and subtracting its remainder 3 gives 1073741820,
        // which modulo 4 is 0.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2 % imageViewList.size()));


        /*
        关闭事件
        */
        LinearLayout trackInfo_btn_close = infoView.findViewById(R.id.trackinfo_btn_close);
        trackInfo_btn_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The close button goes through ClearTrack, which empties the overlay and
                // dismisses this popup. It does nothing when the popup is not showing.
                if (trackInfoPW != null && trackInfoPW.isShowing())
                {
                    ClearTrack();
                }
            }
        });

        /**
         * 悬浮在地图的最下面
         */
        trackInfoPW = new PopupWindow(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The popup is created non-focusable, then shown at full width at the bottom of the top
        // activity's window.
        trackInfoPW.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Runs before each day query and from the close button. Setting the reference to null makes
     * later checks see no info popup.
     */
    private void ClearTrack()
    {

        mLayer.getGraphics().clear();
        if (trackInfoPW != null && trackInfoPW.isShowing())
        {
            trackInfoPW.dismiss();
            trackInfoPW = null;
        }
    }

    LinearLayout ll_point_container;
    TextView tv_mileage, tv_time;//每条轨迹的工作时长/工作里程/工作时间

    /**
     * 添加图片和点
     */
    private void addImageAndPoint(LinearLayout ll_point_container, int size)
    {
        //定义图片
        int[] ids = new int[size];
        // Every page uses the same white image. The pages act only as swipe targets, and the text
        // views carry the data.
        for (int i = 0; i < size; i++)
        {
            ids[i] = R.drawable.image_white;
        }
        //创建中间图片的集合
        imageViewList = new ArrayList<>();
        // A fresh list is made on every call, so pages from an earlier day are never reused.
        imageViewList.clear();
        //添加点，根据图片的属性添加
        for (int i = 0; i < size; i++)
        {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackgroundResource(ids[i]);
            imageViewList.add(imageView);

            //添加点
            View point = new View(mContext);
            point.setBackgroundResource(R.drawable.selector_point_bg);

            // Each dot is 5 by 5 pixels with a 10-pixel gap before every dot except the first.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(5, 5);
            if (i != 0)
            {
                layoutParams.leftMargin = 10;
            }
            //让所有的点都不可用，默认第一个是可用得；
            point.setEnabled(false);
            ll_point_container.addView(point, layoutParams);
        }
    }

    /**
     * Maps raw pager positions to indexes into the parallel lists that drawPatrolTrack built. It
     * keeps references to those lists rather than copies.
     */
    private class TrackPagerChange implements ViewPager.OnPageChangeListener
    {
        private final List<String> mStartTime;
        private final List<String> mEndTime;
        private final List<Double> time;
        private final List<Double> mileage;
        private final List<Double> mValidTime;
        private final List<Double> mValidMileage;
        private final List<String> uploadTime;
        private final List<List<LatLng>> mLatLngsLists;
        private final List<List<GpsInfosBean>> mGpsInfosList;

        public TrackPagerChange(List<String> mStartTime, List<String> mEndTime, List<Double> time, List<Double> mileage, List<Double> mValidTime, List<Double> mValidMileage, List<String> uploadTime,
                                List<List<LatLng>> mLatLngsLists, List<List<GpsInfosBean>> mGpsInfosList)
        {
            this.mStartTime = mStartTime;
            this.mEndTime = mEndTime;
            this.time = time;
            this.mileage = mileage;
            this.mValidTime = mValidTime;
            this.mValidMileage = mValidMileage;
            this.uploadTime = uploadTime;
            this.mLatLngsLists = mLatLngsLists;
            this.mGpsInfosList = mGpsInfosList;
        }

        /**
         * 当页面滚动的时候触发此方法
         *
         * @param position             页面滚动的下标位置
         * @param positionOffset       当前页面滚动百分比
         * @param positionOffsetPixels 当前页面滚动的像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        /**
         * 当页面选中的时候就会触发此方法
         *
         * @param position 选中页面的下标位置
         */
        @Override
        public void onPageSelected(int position)
        {
            // Raw positions are large because the pager starts near Integer.MAX_VALUE / 2, and
            // position modulo the page count gives 0 for the summary and 1 to n for routes. The
            // overlay is cleared first, so the summary page leaves the map empty while a route
            // page is redrawn. The enabled dot then moves from previousSelectedPosition to the new
            // index.
            System.out.println("onPageSelected: " + position);

            //中间页面对应的下标
            int realPosition = position % imageViewList.size();

            //1.先清除轨迹点和线
            clearTrackAndPoint();

            //2.绘制新的轨迹
            setTrackText(realPosition, mStartTime, mEndTime, time, mileage, mValidTime, mValidMileage, uploadTime, mGpsInfosList);
            //把上一个高亮的设置为默认状态
            ll_point_container.getChildAt(previousSelectedPosition).setEnabled(false);
            //把当前选中的设置为高亮状态
            ll_point_container.getChildAt(realPosition).setEnabled(true);
            //把当前的设置为上一个
            previousSelectedPosition = realPosition;

        }

        /**
         * 当页面滚动状态改变的时候触发此方法
         *
         * @param state 当前页面滚动的状态（空闲、拖动、惯性滑动）
         */
        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }

    /**
     * 根据滑动位置设置轨迹上的文本内容
     *
     * @param realPosition
     * @param mStartTime
     * @param mEndTime
     * @param time
     * @param mileage
     * @param mValidTime
     * @param mValidMileage
     * @param mGpsInfosList
     */
    private void setTrackText(int realPosition, List<String> mStartTime, List<String> mEndTime, List<Double> time, List<Double> mileage, List<Double> mValidTime, List<Double> mValidMileage, List<String> uploadTime, List<List<GpsInfosBean>> mGpsInfosList)
    {
        // Index 0 shows the first route's upload time, which was copied into the summary slot.
        tv_upload_time.setText("最新上传：" + uploadTime.get(realPosition));
        // On the summary page, tv_mileage and tv_time show the day's total mileage and time.
        // patrolMileage and patrolTime switch to the valid totals.
        if (realPosition == 0)//这个是代表总的轨迹数量
        {
            tv_patrol_num.setText("轨迹条数：" + (mStartTime.size() - 1) + "条");
            tv_mileage.setText("巡护里程：" + FormatUtils.MetersToKiloMeters2(mileage.get(0)));
            tv_time.setText("巡护时长：" + FormatUtils.fmtDurWork2(time.get(0)));
            patrolMileage.setText("有效里程：" + FormatUtils.MetersToKiloMeters2(mValidMileage.get(0)));
            patrolTime.setText("有效时长：" + FormatUtils.fmtDurWork2(mValidTime.get(0)));
            String date = mStartTime.get(0);
            String[] split = date.split(" ");
            String date1 = split[0];
            patrolDate.setText("巡护日期：" + date1);
        } else//代表单个轨迹点,需要画
        {
            // Shows the route number out of the total, for example "2/3".
            tv_patrol_num.setText("轨迹条数：" + realPosition + "/" + (mStartTime.size() - 1) + "条");

            Double validMileage = mValidMileage.get(realPosition);
            // Zero or negative values show a fixed zero text. Positive values are rounded half-up
            // to two decimals before formatting, so 1234.5678 becomes 1234.57.
            if (validMileage <= 0)
            {
                patrolMileage.setText("有效里程：0.00公里");
            } else
            {
                // new BigDecimal(double) takes the exact binary value of the double, so the
                // rounding acts on that value and not on a decimal string.
                BigDecimal b1 = new BigDecimal(validMileage);
                double d1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入保留两位小数点
                patrolMileage.setText("有效里程：" + FormatUtils.MetersToKiloMeters2(d1));
            }
            Double validTime = mValidTime.get(realPosition);
            if (validTime <= 0)
            {
                patrolTime.setText("有效时长：0小时");
            } else
            {
                BigDecimal b2 = new BigDecimal(validTime);
                double d2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入保留两位小数点
                patrolTime.setText("有效时长：" + FormatUtils.fmtDurWork2(d2));
            }

            Double mileage1 = mileage.get(realPosition);
            if (mileage1 <= 0)
            {
                tv_mileage.setText("巡护里程：0.00公里");
            } else
            {
                BigDecimal b3 = new BigDecimal(mileage1);
                double d3 = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入保留两位小数点
                tv_mileage.setText("巡护里程：" + FormatUtils.MetersToKiloMeters2(d3));
            }
            Double time1 = time.get(realPosition);
            if (time1 <= 0)
            {
                tv_time.setText("巡护时长：0小时");
            } else
            {
                BigDecimal b4 = new BigDecimal(time1);
                double d4 = b4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 四舍五入保留两位小数点
                tv_time.setText("巡护时长：" + FormatUtils.fmtDurWork2(d4));
            }
            // Takes the part after the first space of each start and end date-time string as the
            // clock time, so every such string needs a space. The route is then drawn.
            String[] split1 = mStartTime.get(realPosition).split(" ");
            String startTime = split1[1];
            patrolDate.setText("起止时间：" + mStartTime.get(realPosition).split(" ")[1] + "-" + mEndTime.get(realPosition).split(" ")[1]);


            //绘制轨迹
            drawTrack(realPosition, mGpsInfosList);
        }

    }


    /**
     * Same effect as clear; it runs on every page change before any redraw.
     */
    private void clearTrackAndPoint()
    {
        mLayer.getGraphics().clear();
    }


    /**
     * 绘制轨迹
     *
     * @param realPosition
     * @param mGpsInfosList
     */
    private void drawTrack(int realPosition, List<List<GpsInfosBean>> mGpsInfosList)
    {
        // Page 1 maps to route 0 because the GPS lists have no summary slot.
        List<GpsInfosBean> gpsInfosBeans = mGpsInfosList.get(realPosition - 1);//实际轨迹点数据


        // Both markers are 20 by 29 and shifted 14 along Y.
        int offset_level = 14;
        if(startSymbol==null){
            startSymbol = new CustomPictureMarkerSymbol(mContext.getDrawable(R.drawable.track_start), 20, 29).getSymbol();
            startSymbol.setOffsetY(offset_level);
        }
        if(endSymbol==null){
            endSymbol = new CustomPictureMarkerSymbol(mContext.getDrawable(R.drawable.track_end), 20, 29).getSymbol();
            endSymbol.setOffsetY(offset_level);
        }

        // Clears before the empty check, so the previous route disappears even when this route has
        // no points.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        // An empty route draws nothing and leaves the map view where it was.
        if (gpsInfosBeans.isEmpty())
        {
            return;
        }
        //加起点和终点
        if (gpsInfosBeans.size() == 1)
        {
            // A single-point route gets only the end marker and no line.
            Point point = new Point(gpsInfosBeans.get(0).getLongitude(), gpsInfosBeans.get(0).getLatitude(),sr4326);
            Graphic ptGraphic = new Graphic(point, endSymbol);
            mLayer.getGraphics().add(ptGraphic);
        } else
        {
            Point point = new Point(gpsInfosBeans.get(0).getLongitude(), gpsInfosBeans.get(0).getLatitude(),sr4326);
            Graphic ptGraphic = new Graphic(point, startSymbol);
            mLayer.getGraphics().add(ptGraphic);
            int i = gpsInfosBeans.size() - 1;
            Point endPoint = new Point(gpsInfosBeans.get(i).getLongitude(), gpsInfosBeans.get(i).getLatitude(),sr4326);
            Graphic endGraphic = new Graphic(endPoint, endSymbol);
            mLayer.getGraphics().add(endGraphic);
        }
        // Collects every point so that the final zoom covers the whole route.
        PolylineBuilder mainPolylineBuilder = new PolylineBuilder(sr4326);
        //每段连接相邻两点，下标在循环体内推进
        for (int i = 0; i < gpsInfosBeans.size(); )
        {
            // Each pass draws one segment between neighbouring points, and the index advances
            // inside the body. For example, with 3 points, pass 0 draws p0 to p1, pass 1 draws p1
            // to p2, and pass 2 adds p2 to the extent and breaks.
            PolylineBuilder polylineBuilder = new PolylineBuilder(sr4326);
            //画点
            Point wgs84Point = new Point(gpsInfosBeans.get(i).getLongitude(), gpsInfosBeans.get(i).getLatitude(),sr4326);
            GpsInfosBean gpsInfosBean = gpsInfosBeans.get(i);
            mainPolylineBuilder.addPoint(wgs84Point);

            polylineBuilder.addPoint(wgs84Point);

            //画线
            if (i == gpsInfosBeans.size() - 1)
                break;
            i++;
            GpsInfosBean gpsInfosbaen1 = gpsInfosBeans.get(i);
            Point gpsInfosBean1WGS84 = new Point(gpsInfosbaen1.getLongitude(), gpsInfosbaen1.getLatitude(),sr4326);

            polylineBuilder.addPoint(gpsInfosBean1WGS84);


            Graphic lineGraphic;

            // A segment is opaque green only when both of its ends carry the exact string "true".
            // Otherwise it is opaque red, and both colours are 2 wide.
            if (gpsInfosBean.getIsvalid().equals("true") && gpsInfosbaen1.getIsvalid().equals("true"))
            {
                lineGraphic = new Graphic(polylineBuilder.toGeometry(),
                        new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, 0xFF00FF00, 2));
            } else
            {
                lineGraphic = new Graphic(polylineBuilder.toGeometry(),
                        new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, 0xFFFF0000, 2));
            }
            mLayer.getGraphics().add(lineGraphic);

        }

        // Moves the map to the route's extent with 40 padding.
        GpsPointUtils.setViewPoint(mMapView, mainPolylineBuilder.getExtent(), 40.0F);

    }

    /**
     * Of the gesture callbacks, only onFling acts. The rest do nothing and report the event as not
     * consumed.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent)
    {

    }

    public interface ShowPopListener
    {
        void showPop(Graphic graphic, DroneEntity entity, boolean isClick);
    }

    /**
     * initData calls OnGetPopwindows with each new calendar popup.
     */
    public interface OnGetPopwindowsListener{
        /*
         * 设置历史页面popwindows
         * @param popWindows
         * */
        void OnGetPopwindows(NewBasePopupWindow popWindows);

        /*
         * 清除当前选中要素
         * */
        void cleanSele();
    }

}
