/*
 * Binds the fragment's view fields to views in an inflated hierarchy by resource id, and routes
 * clicks on seventeen of those views to the fragment's single onClickView method. The constructor
 * does every lookup, cast and listener hookup in one pass. It stores the target and the clickable
 * views so that unbind can undo the work later. The constructor runs once against a hierarchy
 * holding every id. Unbind nulls all the fields, removes the listeners, and may be called only
 * once per binding.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.view.widget.HlyListView;
import com.google.android.material.navigation.NavigationView;

/**
 * Implements Unbinder, so the fragment holds this object and calls unbind when its views go away;
 * the object's only state is the target plus one reference per view that received a listener.
 */
public class TheNewDetaiMapFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the binding is
   * already undone, and unbind checks for that.
   */
  private TheNewDetaiMapFragment target;

  /**
   * Each of these keeps the exact view that got a click listener, so unbind can still detach it
   * after the fragment's own fields have been nulled.
   */
  private View alrmAreaView;
  private View locationActionView;
  private View playView;
  private View trackListCloseView;
  private View arrowsView;
  private View patrolOpenView;
  private View patrolCloseView;
  private View hotJobView;
  private View mapChangeView;
  private View totalView;
  private View hzhzView;
  private View onlineDetailView;
  private View offlineDetailView;
  private View fireStatisticsView;
  private View leaveManageView;
  private View layersCloseView;
  private View videoView;

  /**
   * Every id must exist in source: findRequiredView throws IllegalStateException when a view is
   * missing, and castView throws when the view is not of the requested class. The quoted
   * description strings appear only in those error messages.
   */
  public TheNewDetaiMapFragment_ViewBinding(final TheNewDetaiMapFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which must be kept both as a typed field
    // and as a listener holder.
    View view;
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the cast
    // in one call and attaches nothing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RtlToolbar.class);
    target.llTopDetailMap = Utils.findRequiredViewAsType(source, R.id.ll_top_detailMap, "field 'llTopDetailMap'", LinearLayout.class);
    target.aMapview = Utils.findRequiredViewAsType(source, R.id.mapView_detail_map, "field 'aMapview'", MapView.class);
    target.ivAlarmContent = Utils.findRequiredViewAsType(source, R.id.iv_alarm_content, "field 'ivAlarmContent'", ImageView.class);
    target.tvCountAlarm = Utils.findRequiredViewAsType(source, R.id.tv_count_alarm, "field 'tvCountAlarm'", TextView.class);
    target.tv_count_leave = Utils.findRequiredViewAsType(source, R.id.tv_count_leave, "field 'tv_count_leave'", TextView.class);
    // Clickable views follow a four-step pattern: look the view up untyped, cast it into the
    // fragment field, remember it in the matching private field, then attach the listener. The
    // description names both the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.ll_alrm_area, "field 'llAlrmArea' and method 'onClickView'");
    target.llAlrmArea = Utils.castView(view, R.id.ll_alrm_area, "field 'llAlrmArea'", RelativeLayout.class);
    alrmAreaView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. After a
    // click it ignores further clicks until a re-enable posted to the main thread runs, so a fast
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the constructor's target parameter, not this.target, so clearing
        // the binding's field alone would not stop clicks from reaching the fragment.
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_action, "field 'ivLocationAction' and method 'onClickView'");
    target.ivLocationAction = Utils.castView(view, R.id.iv_location_action, "field 'ivLocationAction'", ImageView.class);
    locationActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every handler passes the clicked view itself, so onClickView must tell the sources apart
        // by view id. Any new clickable view added here needs a matching case there.
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClickView'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The playback controls are bound without listeners; only btnPlay among them forwards clicks.
    target.ivControlBg = Utils.findRequiredViewAsType(source, R.id.iv_control_bg, "field 'ivControlBg'", ImageView.class);
    target.trackProgress = Utils.findRequiredViewAsType(source, R.id.track_progress, "field 'trackProgress'", SeekBar.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_track_list_close, "field 'btnTrackListClose' and method 'onClickView'");
    target.btnTrackListClose = Utils.castView(view, R.id.btn_track_list_close, "field 'btnTrackListClose'", ImageButton.class);
    trackListCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arrows, "field 'btnArrows' and method 'onClickView'");
    target.btnArrows = Utils.castView(view, R.id.btn_arrows, "field 'btnArrows'", ImageButton.class);
    arrowsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    target.tvTrackNum = Utils.findRequiredViewAsType(source, R.id.tv_track_num, "field 'tvTrackNum'", TextView.class);
    target.tv_upload_time = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'tv_upload_time'", TextView.class);
    target.tvStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'tvStartEnd'", TextView.class);
    target.tvTotaltime = Utils.findRequiredViewAsType(source, R.id.tv_totaltime, "field 'tvTotaltime'", TextView.class);
    target.tvTotallength = Utils.findRequiredViewAsType(source, R.id.tv_totallength, "field 'tvTotallength'", TextView.class);
    target.tv_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tv_valid_time'", TextView.class);
    target.tv_valid_length = Utils.findRequiredViewAsType(source, R.id.tv_valid_length, "field 'tv_valid_length'", TextView.class);
    // Only the reference is taken here; this class sets no adapter or layout manager on the list.
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rv_track, "field 'rvTrack'", RecyclerView.class);
    target.llListInfo = Utils.findRequiredViewAsType(source, R.id.ll_list_info, "field 'llListInfo'", LinearLayout.class);
    target.trackInfoWindow = Utils.findRequiredViewAsType(source, R.id.track_info_window, "field 'trackInfoWindow'", LinearLayout.class);
    // The layout element with this id must be an HlyListView or a subclass of it, or the cast
    // throws at bind time.
    target.hlyListView = Utils.findRequiredViewAsType(source, R.id.hlyListView, "field 'hlyListView'", HlyListView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
    // The drawer and its navigation view are bound as plain fields with no listeners from this
    // class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The open and close buttons both call the same onClickView, so which one was pressed is
    // decided only by the view id there.
    view = Utils.findRequiredView(source, R.id.btn_patrol_open, "field 'btnPatrolOpen' and method 'onClickView'");
    target.btnPatrolOpen = Utils.castView(view, R.id.btn_patrol_open, "field 'btnPatrolOpen'", ImageButton.class);
    patrolOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_patrol_close, "field 'btnPatrolClose' and method 'onClickView'");
    target.btnPatrolClose = Utils.castView(view, R.id.btn_patrol_close, "field 'btnPatrolClose'", ImageButton.class);
    patrolCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // These patrol list views are bound without listeners, the same way as the track list views
    // above.
    target.tvPatrolNum = Utils.findRequiredViewAsType(source, R.id.tv_patrol_num, "field 'tvPatrolNum'", TextView.class);
    target.llcontrol = Utils.findRequiredViewAsType(source, R.id.llcontrol, "field 'llcontrol'", LinearLayout.class);
    target.rvPatrol = Utils.findRequiredViewAsType(source, R.id.rv_patrol, "field 'rvPatrol'", RecyclerView.class);
    target.llPatrollistInfo = Utils.findRequiredViewAsType(source, R.id.ll_patrollist_info, "field 'llPatrollistInfo'", LinearLayout.class);
    target.patrolInfoWindow = Utils.findRequiredViewAsType(source, R.id.patrol_info_window, "field 'patrolInfoWindow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_job, "field 'llHotJob' and method 'onClickView'");
    target.llHotJob = Utils.castView(view, R.id.ll_hot_job, "field 'llHotJob'", RelativeLayout.class);
    hotJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The field name llmapchange differs from the id ll_mapchange; the string carries the field
    // name so error messages match the fragment's declaration.
    view = Utils.findRequiredView(source, R.id.ll_mapchange, "field 'llmapchange' and method 'onClickView'");
    target.llmapchange = Utils.castView(view, R.id.ll_mapchange, "field 'llmapchange'", RelativeLayout.class);
    mapChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // Both this entry and the ones below are bound as RelativeLayout; changing the element type in
    // the layout requires changing the cast class here as well.
    view = Utils.findRequiredView(source, R.id.ll_total, "field 'lltotal' and method 'onClickView'");
    target.lltotal = Utils.castView(view, R.id.ll_total, "field 'lltotal'", RelativeLayout.class);
    totalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hzhz, "field 'llhzhz' and method 'onClickView'");
    target.llhzhz = Utils.castView(view, R.id.ll_hzhz, "field 'llhzhz'", RelativeLayout.class);
    hzhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The online and offline detail entries share the one click method and differ only by id.
    view = Utils.findRequiredView(source, R.id.ll_OnlineDetail, "field 'll_OnlineDetail' and method 'onClickView'");
    target.ll_OnlineDetail = Utils.castView(view, R.id.ll_OnlineDetail, "field 'll_OnlineDetail'", RelativeLayout.class);
    onlineDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_OfflineDetail, "field 'll_OfflineDetail' and method 'onClickView'");
    target.ll_OfflineDetail = Utils.castView(view, R.id.ll_OfflineDetail, "field 'll_OfflineDetail'", RelativeLayout.class);
    offlineDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fireStatistics, "field 'll_fireStatistics' and method 'onClickView'");
    target.ll_fireStatistics = Utils.castView(view, R.id.ll_fireStatistics, "field 'll_fireStatistics'", RelativeLayout.class);
    fireStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaveManage, "field 'll_leaveManage' and method 'onClickView'");
    target.ll_leaveManage = Utils.castView(view, R.id.ll_leaveManage, "field 'll_leaveManage'", RelativeLayout.class);
    leaveManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // This field is bound from R.id.layers_close, a different id from the btn_layers_close button
    // bound next. Only the button gets a listener.
    target.ll_layersclose = Utils.findRequiredViewAsType(source, R.id.layers_close, "field 'll_layersclose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_layers_close, "field 'btn_layers_close' and method 'onClickView'");
    // This clickable is cast to ImageView, not ImageButton like the other buttons. The requested
    // class only has to be one the layout view is an instance of.
    target.btn_layers_close = Utils.castView(view, R.id.btn_layers_close, "field 'btn_layers_close'", ImageView.class);
    layersCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The rv_bac field holds a RelativeLayout despite its prefix; the cast class, not the name,
    // decides what the layout must contain.
    target.rv_bac = Utils.findRequiredViewAsType(source, R.id.rv_bac, "field 'rv_bac'", RelativeLayout.class);
    // The last of the seventeen listeners. Its view reference is kept in videoView for removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.cl_video, "field 'cl_video' and method 'onClickView'");
    target.cl_video = Utils.castView(view, R.id.cl_video, "field 'cl_video'", RelativeLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The last lookup. Once the constructor returns, every field listed in unbind is non-null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * Order matters. The target is read and cleared first, so a repeated call fails fast. The
   * fragment's fields are then nulled, and the listeners are removed last using the private
   * references, which never depended on those fields.
   */
  @Override
  public void unbind() {
    TheNewDetaiMapFragment target = this.target;
    // A second unbind finds target null and throws, so callers must not unbind twice or unbind a
    // binding whose constructor failed to return.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from a hierarchy it no longer
    // shows. This includes the map view and both lists.
    target.toolbar = null;
    target.llTopDetailMap = null;
    target.aMapview = null;
    target.ivAlarmContent = null;
    target.tvCountAlarm = null;
    target.tv_count_leave = null;
    target.llAlrmArea = null;
    target.ivLocationAction = null;
    target.btnPlay = null;
    target.ivControlBg = null;
    target.trackProgress = null;
    target.rlControl = null;
    target.btnTrackListClose = null;
    target.btnArrows = null;
    target.rlClose = null;
    target.tvTrackNum = null;
    target.tv_upload_time = null;
    target.tvStartEnd = null;
    target.tvTotaltime = null;
    target.tvTotallength = null;
    target.tv_valid_time = null;
    target.tv_valid_length = null;
    target.rvTrack = null;
    target.llListInfo = null;
    target.trackInfoWindow = null;
    target.hlyListView = null;
    target.navigation = null;
    target.drawerLayout = null;
    target.btnPatrolOpen = null;
    target.btnPatrolClose = null;
    target.tvPatrolNum = null;
    target.llcontrol = null;
    target.rvPatrol = null;
    target.llPatrollistInfo = null;
    target.patrolInfoWindow = null;
    target.llHotJob = null;
    target.llmapchange = null;
    target.lltotal = null;
    target.llhzhz = null;
    target.ll_OnlineDetail = null;
    target.ll_OfflineDetail = null;
    target.ll_fireStatistics = null;
    target.ll_leaveManage = null;
    target.ll_layersclose = null;
    target.btn_layers_close = null;
    target.rv_bac = null;
    target.cl_video = null;
    target.tv_title = null;

    // Removing each listener drops the anonymous listener, and with it the captured fragment
    // reference, so a retained view can no longer call back into the fragment.
    alrmAreaView.setOnClickListener(null);
    alrmAreaView = null;
    locationActionView.setOnClickListener(null);
    locationActionView = null;
    playView.setOnClickListener(null);
    playView = null;
    trackListCloseView.setOnClickListener(null);
    trackListCloseView = null;
    arrowsView.setOnClickListener(null);
    arrowsView = null;
    patrolOpenView.setOnClickListener(null);
    patrolOpenView = null;
    patrolCloseView.setOnClickListener(null);
    patrolCloseView = null;
    hotJobView.setOnClickListener(null);
    hotJobView = null;
    mapChangeView.setOnClickListener(null);
    mapChangeView = null;
    totalView.setOnClickListener(null);
    totalView = null;
    hzhzView.setOnClickListener(null);
    hzhzView = null;
    onlineDetailView.setOnClickListener(null);
    onlineDetailView = null;
    offlineDetailView.setOnClickListener(null);
    offlineDetailView = null;
    fireStatisticsView.setOnClickListener(null);
    fireStatisticsView = null;
    leaveManageView.setOnClickListener(null);
    leaveManageView = null;
    layersCloseView.setOnClickListener(null);
    layersCloseView = null;
    videoView.setOnClickListener(null);
    // After this line the binding holds no references at all; the object is spent and cannot be
    // rebound.
    videoView = null;
  }
}
