/*
 * Shows a map screen with a track toggle button. onCreate binds the views, builds an empty
 * ArcGISMap with a base map and two graphics overlays, starts location, then calls ct_track once
 * as if the button had been tapped. The overlays created in initMap are handed to LocationCommand
 * and TrackCommand, so initMap has to run before initLocation and ct_track. TrackCommand reports
 * each popup it opens through a callback, and setmPop makes sure no more than one such popup is
 * showing. The map view's resume, pause and dispose follow the activity lifecycle.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.arcgisEx.BaseMapDocument;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.arcgisEx.SDCard;
import com.zentatix.arcgisEx.ViewPointChangeEventsManger;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.common.command.LocationCommand;
import com.zentatix.pandaForestFire.common.command.TrackCommand;
import com.zentatix.pandaForestFire.view.customview.HlyMainRightView;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;

public class HlyTrackActivity extends UpdateActivity {


    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.ct_track)
    HlyMainRightView ct_track;
    @BindView(R.id.iv_location_action)
    ImageView iv_location_action;


    /**
     * Popup currently shown for this screen; it is only replaced through setmPop, which dismisses
     * the earlier one first.
     */
    private NewBasePopupWindow mPop;



    private LocationCommand mLocation;
    private BaseMapDocument mBaseMapDocument;
    /**
     * Overlay given to LocationCommand. It is added to the map before trackLayer, so track
     * graphics draw above it.
     */
    private GraphicsOverlay mybglayer;
    private GraphicsOverlay trackLayer;
    private TrackCommand trackCommand;
    /**
     * Kept in a field so that onDestroy can remove the same listener instance that initMap added.
     */
    private NavigationChangedListener mNavigationListener;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hly_track);
        ButterKnife.bind(this);
        FirstOpenAurhority.permissionLocation(null);
        // Order matters: initMap creates mybglayer and trackLayer, and initLocation and ct_track
        // pass those fields on to their commands.
        initMap();
        initLocation();
        // Runs the same toggle as a tap, with a null view, so the track data is loaded when the
        // screen starts.
        ct_track(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.resume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the superclass call, in reverse of onResume, which resumes
        // it after the superclass call.
        mapview.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before dispose. mNavigationListener is assigned in initMap, so
        // it is null only if that never ran.
        if (mNavigationListener != null) {
            mapview.removeNavigationChangedListener(mNavigationListener);
        }
        mapview.dispose();
        mLocation.myOrientationListener.stop();
        super.onDestroy();
    }


    @OnClick(R.id.ct_track)
    public void ct_track(View v) {
        // TrackCommand is created on the first call and then reused, so later taps only open or
        // close its popup.
        if (trackCommand == null) {
            trackCommand = new TrackCommand(this, trackLayer, mapview, new TrackCommand.OnGetPopwindowsListener() {
                @Override
                public void OnGetPopwindows(NewBasePopupWindow mPopw) {
                    // The popup stays open when the map is tapped. It then goes through setmPop so
                    // that it replaces any other popup.
                    mPopw.setClickMapNoDismiss(true);
                    setmPop(mPopw);
                }

                @Override
                public void cleanSele() {
                    // Clears the selected graphics in the track overlay whenever TrackCommand asks
                    // for it.
                    trackLayer.clearSelection();
                }
            });
        }
        // The checked state flips on every call and is not derived from whether the popup ends up
        // shown.
        ct_track.setChecked(!ct_track.isChecked());
        // If the popup is showing, this call closes it. Otherwise initData loads the track data,
        // which includes the first call, when no popup exists yet.
        if (trackCommand.mPop != null && trackCommand.mPop.isShowing()) {
            trackCommand.close();
        } else {
            trackCommand.initData();
        }

    }

    /**
     * Makes mPop the only popup showing. If the popup already shown holds the very same entity
     * object, nothing changes and onShow is not called again. If its entity has the same class as
     * the new one, its dismiss listener is cleared before dismissing, so that listener does not
     * fire during the swap. Example: a popup for entity A is replaced by one for entity B of the
     * same class; A is dismissed silently and B is shown.
     */
    private void setmPop(NewBasePopupWindow mPop) {
        if (this.mPop != null && this.mPop.isShowing()) {
            // This is an identity check (==), not equals, so only the exact same entity object
            // counts as already shown.
            if (this.mPop.getEntity() != null && this.mPop.getEntity() == mPop.getEntity()) {
                return;
            }
            if (this.mPop.getEntity() != null && mPop.getEntity() != null && this.mPop.getEntity().getClass() == mPop.getEntity().getClass()) {
                this.mPop.setOnDismissListener(null);
            }
            this.mPop.dismiss();
        }
        this.mPop = mPop;
        this.mPop.onShow();
    }



    /**
     * LocationCommand is created only once, but initLocation runs on it every time this method is
     * called.
     */
    private void initLocation() {
        if (mLocation == null)
            mLocation = new LocationCommand(this, mybglayer,mapview);
        mLocation.initLocation();
    }


    private void initMap() {
        mNavigationListener = new NavigationChangedListener() {
            @Override
            public void navigationChanged(NavigationChangedEvent navigationChangedEvent) {


                // The visible area is reported only when navigation has stopped, not during every
                // step of a pan or zoom.
                if (!navigationChangedEvent.isNavigating()) {
                    ViewPointChangeEventsManger.getInstance().viewPointChanged(mapview.getVisibleArea());
                }
            }
        };
        mapview.addNavigationChangedListener(mNavigationListener);
        mapview.getSelectionProperties().setColor(Color.YELLOW);
        mapview.setAttributionTextVisible(false);
        mapview.setWrapAroundMode(WrapAroundMode.DISABLED);
        // The map starts empty; resetBaseMap below supplies its base layer.
        ArcGISMap map = new ArcGISMap();
        mapview.setMap(map);
        mapview.setBackgroundColor(Color.parseColor("#C0C0C0"));

        //地图点击气泡设置底部会伸缩以及不自动调整焦点点击
        Callout.Style style = new Callout.Style(this, R.xml.calloutstyle);
        mapview.getCallout().setStyle(style);
        mapview.getCallout().setShowOptions(new Callout.ShowOptions(false, true, true));

        // Base map settings are read from the config file at SDCard.getMapConfigPath, and then the
        // base map with the given name is applied to the view.
        mBaseMapDocument = new BaseMapDocument();
        mBaseMapDocument.loadConfig(SDCard.getMapConfigPath(this));
        mBaseMapDocument.resetBaseMap(mapview, mBaseMapDocument.getBaseMap("四川在线影像地图"));
        mybglayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mybglayer);
        trackLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(trackLayer);


        // The initial viewpoint is taken from the document's extent only when the config provides
        // one; otherwise the map keeps its default view.
        if (mBaseMapDocument.getmEnv() != null) {
            GpsPointUtils.setViewPointnotime(mapview, mBaseMapDocument.getmEnv(), 15);
        }
    }


}
