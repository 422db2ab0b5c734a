/*
 * Builds the add-hotjob screen's logic: a tapped map point becomes one key point, and the
 * presenter sends the job with it. Map taps drop a marker, reverse-geocode the spot and store it
 * as a WGS84 point in list1, while the view is told the point and its address. setData collects
 * the entity from the view and passes it with list1 to sendHotjob, which finishes the activity
 * with the returned id on success. openChoseHly builds a reusable receiver-selection dialog backed
 * by a tree adapter filled from local SQLite data; releaseData dismisses it. initMap must run
 * before any map tap or setData, since it creates aMap and list1.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.TreeSelectUsersAdapter;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ChildUsersViewHolder;
import com.zentatix.pandaForestFire.adapter.treeViewHolder.ParentUsersViewHolder;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectChildrenByIdAndTreeDepth;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.model.entity.ItemData;
import com.zentatix.pandaForestFire.model.entity.KeyPointViewModel;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHotjobDataService;
import com.zentatix.pandaForestFire.view.activity.AddHotjobActivity;
import com.zentatix.pandaForestFire.view.customview.ShowOwnViewDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter tied to AddHotjobActivity; every getView() call assumes that activity is still
 * attached.
 */
public class AddhotjobPresenter extends RxPresenter<AddHotjobActivity> {

    /**
     * Set by initMap; every map call in this class goes through it, so initMap must come first.
     */
    private AMap aMap;
    /**
     * Lets only the first location fix move the camera, so later fixes don't pull the view away
     * from where the user scrolled.
     */
    private boolean isFirstLoc = true;
    /**
     * Latest device position in map coordinates, overwritten on every location change.
     */
    private LatLng mCurrentLatlng;
    private BitmapDescriptor mLocation_start;
    /**
     * The single marker for the tapped point; a new tap removes it before adding a replacement.
     */
    private Marker mMarker_start;
    /**
     * Key points sent with the job; created in initMap and refilled with one entry per resolved
     * tap.
     */
    private ArrayList<KeyPointViewModel> list1;
    /**
     * Cached receiver dialog; reused by openChoseHly until releaseData clears it.
     */
    private ShowOwnViewDialog dialog;
    private RecyclerView rvContacts;
    /**
     * Created once in doSetDialogDatasAdapter and later only given new data; holds the checked
     * state read on confirm.
     */
    private TreeSelectUsersAdapter mTreeSelectUsersAdapter;

    public AddhotjobPresenter(AddHotjobActivity view) {
        super(view);
    }

    public void initMap(MapView tMapView) {
        aMap = tMapView.getMap();
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // Asks for a location update every 5000 ms.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        // Enables the blue location dot, which drives onMyLocationChange below.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Tapping the marker deletes it, but list1 keeps the point already stored for it;
                // returning false leaves the map's default marker handling in place.
                marker.remove();
                return false;
            }
        });

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A null fix is skipped, leaving mCurrentLatlng at its previous value.
                if (location == null) {
                    return;
                }
                double gLat = location.getLatitude();
                double gLng = location.getLongitude();
                mCurrentLatlng = new LatLng(gLat, gLng);
                // The flag is cleared before the camera move, so only the first non-null fix
                // recenters the map.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    setToLatlng(mCurrentLatlng);
                }
            }
        });
        // 地图点击位置事件
        initBaiduMapAndLocationStatus();
        // list1 is created after the map listeners are set; any listener callback that fires first
        // would find it still null.
        list1 = new ArrayList<>();
    }


    /**
     * 地图点击位置事件
     */
    private void initBaiduMapAndLocationStatus() {
        // Each tap replaces the marker, then starts an asynchronous reverse geocode whose callback
        // updates the view and list1.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mMarker_start != null) {
                    mMarker_start.remove();
                }

                // The icon is rebuilt from the drawable on every tap instead of being cached.
                mLocation_start = BitmapDescriptorFactory.fromResource(R.drawable.position_start);
                MarkerOptions by = new MarkerOptions().icon(mLocation_start);
                by.position(latLng);
                mMarker_start = aMap.addMarker(by);
                // A failure to create the search object is only logged; the marker stays but
                // neither the view nor list1 is updated.
                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(getView());
                } catch (AMapException e) {
                    e.printStackTrace();
                    return;
                }
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
                        // The tapped point is converted from the map's GCJ-02 coordinates to WGS84
                        // before use; the util's map holds the results under "lat" and "lon".
                        Map<String, Double> wgs84 = GCJ02ToWGS84Util.gcj2wgs(latLng.latitude, latLng.longitude);
                        Double lng = wgs84.get("lon");
                        Double lat = wgs84.get("lat");
                        LatLng latLng1 = new LatLng(lat, lng);
                        // Without a geocode result the view still gets the converted point with an
                        // empty address, but list1 keeps its previous contents.
                        if (arg0 == null) {
                            getView().setContent(latLng1, "");
                            return;
                        }
                        // The formatted address becomes both the view's text and the key point's
                        // name.
                        String name = arg0.getRegeocodeAddress().getFormatAddress();

                        getView().setContent(latLng1, name);
                        // Every resolved tap replaces the list with one point with index 1, so only
                        // the last tapped point is sent.
                        list1.clear();
                        KeyPointViewModel keyPointViewModel = new KeyPointViewModel();
                        keyPointViewModel.setIndex(1);
                        keyPointViewModel.setLatitude(latLng1.latitude);
                        keyPointViewModel.setLongitude(latLng1.longitude);
                        keyPointViewModel.setName(name);
                        list1.add(keyPointViewModel);
                    }

                    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
                    }
                });
                // The search uses the raw map coordinate, not the WGS84 one, with a 200 m radius
                // and AMap coordinate type.
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP));
            }
        });
    }

    /**
     * Shows a progress dialog, sends the job on an io thread and handles the result on the main
     * thread. A null reply counts as failure; a non-null reply is the new id, stored on the entity
     * before the activity exits. The method itself returns null right away, before the request
     * completes.
     */
    public String sendHotjob(HotjobEntity hotjobEntity, ArrayList<KeyPointViewModel> list) {
        ProgressTools.showProgressDialog(getView(), "正在发送请等待...");
        GetHotjobDataService.getInstance().sendHotjob(hotjobEntity, list).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ProgressTools.closeProgressDialog();
                // A null string from the service means the send failed, so the screen stays open
                // for a retry.
                if (s == null) {
                    ToastUtils.showToastSafe(getView(), "发送失败，请检查网络");
                } else {
                    ToastUtils.showToastSafe(getView(), "发送成功");
                    LogUtil.e("紧急任务发送成功-------------   发送紧急 =");
                    // The server's id is written onto the caller's entity so the returned Intent
                    // carries it.
                    hotjobEntity.setId(s);
                    doExitActivity(hotjobEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // On error the dialog is closed here because onComplete will not run after
                // onError.
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(getView(), "请检查网络");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Completion closes the dialog again; closing after success or error keeps every
                // path free of a lingering spinner.
                ProgressTools.closeProgressDialog();
            }
        });
        // Callers get null whatever the outcome; the real result arrives through doExitActivity.
        return null;
    }

    //退出页面并返回数据
    private void doExitActivity(HotjobEntity hotjobEntity) {
        Intent intent = new Intent();
        // HotjobEntity must be Parcelable or Serializable for putExtra to accept it; the caller
        // reads it back under the "hotjobentity" key.
        intent.putExtra("hotjobentity", hotjobEntity);
        // The result is set before finish so the starting activity receives RESULT_OK with the
        // entity.
        getView().setResult(Activity.RESULT_OK, intent);
        getView().finish();
    }


    /**
     * 显示组织架构的__人员列表---接受人多选
     */
    public void openChoseHly() {
        try {
            // Later calls just reshow the cached dialog, so its checked state persists between
            // openings.
            if (dialog != null) {
                dialog.show();
                return;
            }
            View view_contact_list = LayoutInflater.from(getView()).inflate(R.layout.item_show_contacts_list, null);
            TextView tv_content_parent = view_contact_list.findViewById(R.id.tv_content_parent);
            LinearLayout ll_check_all_group = view_contact_list.findViewById(R.id.ll_check_all_group);
            CheckBox cb_check_all = view_contact_list.findViewById(R.id.cb_check_all);

            // The header shows the current user's department name, looked up from the cached
            // user's department id.
            String orzId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
            Organization organization = OrganizationSqlManager.getOrganizationById(orzId);
            tv_content_parent.setText("" + organization.getDepartmentName());
            rvContacts = view_contact_list.findViewById(R.id.rv_all_contacts);

            // The dialog wraps the inflated contact list; the sure listener below reads the
            // adapter's checks when the user confirms.
            dialog = DialogFactory.getInstance().getShowOwnViewDialog(getView(), view_contact_list, null);
            dialog.title(getView().getResources().getString(R.string.title_receiver_tips));
            dialog.titleTextColor(Color.BLACK);
            dialog.setCancelable(true);
            dialog.sureText(getView().getResources().getString(R.string.sure_str));
            dialog.setOnSureClickListener(new ShowOwnViewDialog.OnSureClickListener() {
                @Override
                public void doSureClick() {
                    // The dialog is hidden, not dismissed, so its views and selections stay for
                    // the next opening.
                    dialog.hide();
                    try {

                        // Work runs on an io thread: collect checked ids, look up their names in
                        // SQLite, then show them on the main thread.
                        Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                                // Keys are ranger ids and department ids mapped to checked flags;
                                // only entries set to true are kept.
                                HashMap<String, Boolean> mapForCheck = mTreeSelectUsersAdapter.getMapForCheck();
                                List<String> selectedKeys = new ArrayList<>();

                                for (Map.Entry<String, Boolean> entry : mapForCheck.entrySet()) {
                                    if (entry.getValue()) {
                                        selectedKeys.add(entry.getKey());
                                    }
                                }

                                emitter.onNext(selectedKeys);
                                emitter.onComplete();
                            }
                        })
                                .map(new Function<List<String>, List<String>>() {
                                    @Override
                                    public List<String> apply(List<String> strings) throws Exception {
                                        // Ids without a matching ranger record are left out of the
                                        // names but still passed to the view as selected ids.
                                        if (strings != null) {
                                            List<String> userNames = new ArrayList<>();
                                            for (String userId : strings) {
                                                HLYUser hlyUser = HLYUserSqlManager.getForestRangerById(userId);
                                                if (hlyUser != null) {
                                                    String userName = hlyUser.getUserName();
                                                    userNames.add(userName);
                                                }
                                            }
                                            // The view gets the raw id list, which may be longer
                                            // than the name list.
                                            getView().setSelectedHLYUserIds(strings);
                                            return userNames;
                                        }
                                        return null;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<String>>() {
                                    @Override
                                    public void accept(List<String> userNames) throws Exception {
                                        // An empty selection clears the receiver field and tells
                                        // the user nothing was chosen.
                                        if (userNames != null && userNames.size() > 0) {
                                            String gsonString = GsonUtil.GsonString(userNames);
                                            if (gsonString != null) {
                                                // Strips the JSON brackets only; for example
                                                // ["Li","Wang"] becomes "Li","Wang" with the quotes
                                                // kept.
                                                String s = gsonString.replace("[", "").replace("]", "");
                                                getView().setReceiverTextviewContent(s);
                                            }
                                        } else {
                                            getView().cleanTvHly();
                                            ToastUtils.showToastSafe(getView(), "您没有选中任何内容");
                                        }
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.cancelText(getView().getResources().getString(R.string.cacel_str));
            // The dialog is shown first, then the adapter is created with empty data so the list
            // exists before the SQLite load finishes.
            dialog.show();
            doSetDialogDatasAdapter(null, null, null, cb_check_all);
            // Loads contacts asynchronously; its result replaces the empty data through resetData.
            doGetContactsList(cb_check_all);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //设置接收人名字
    private void setReceversNames(String id) {
        // Null or empty ids leave the receiver text unchanged, as do ids with no matching ranger.
        if (TextUtils.isEmpty(id))
            return;
        HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(id);
        if (forestRangerById != null) {
            String userName = forestRangerById.getUserName();
            getView().setReceiverTextviewContent(userName);
        }
    }


    /**
     * 从本地数据库获取通讯录人员列表
     */
    private void doGetContactsList(CheckBox cb_check_all) {
        // Reads all rangers from SQLite on an io thread and builds the adapter data on the main
        // thread; errors and completion are ignored.
        GetHLYUsersService.getInstance().doGetAllForestRangersBySqlite()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemData>>() {
                    @Override
                    public void accept(List<ItemData> itemDataList) throws Exception {
                        // An empty or null list leaves the dialog showing the empty placeholder
                        // data.
                        if (itemDataList != null && !itemDataList.isEmpty()) {
                            List<HLYUser> allHLYUsers = HLYUserSqlManager.getAllHLYUsers();
                            // The adapter is not updated if the user table read returns null.
                            if (allHLYUsers == null) return;
                            HashMap<String, Boolean> map_users = new HashMap<>();
                            HashMap<String, Boolean> map_orzs = new HashMap<>();
                            // Every ranger starts unchecked; a duplicate ranger id keeps a single
                            // entry.
                            for (HLYUser hlyUser : allHLYUsers) {
                                map_users.put(hlyUser.getRangerId(), false);
                            }

                            // Departments start unchecked too; with no departments the map stays
                            // empty rather than null.
                            List<Organization> allOrzs = OrganizationSqlManager.getAllOrzs();
                            if (allOrzs != null) {
                                for (Organization organization : allOrzs) {
                                    map_orzs.put(organization.getDepartmentId(), false);
                                }
                            }
                            //获取组织列表数据
                            List<ItemData> childrendByIdAndTreeDepth = SelectChildrenByIdAndTreeDepth.getChildrendByIdAndTreeDepth(itemDataList.get(0).getOrganization().getDepartmentId(), 1);
                            //给适配器设置数据
                            doSetDialogDatasAdapter(childrendByIdAndTreeDepth, map_users, map_orzs, cb_check_all);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Creates the adapter and its click listeners on the first call and only swaps data on later
     * calls. Null data and user map become empty collections; the department map is passed as
     * given. rvContacts must already be set by openChoseHly.
     */
    private void doSetDialogDatasAdapter(List<ItemData> childrendByIdAndTreeDepth, HashMap<String, Boolean> map_users, HashMap<String, Boolean> map_orzs, CheckBox cb_check_all) {
        try {
            if (childrendByIdAndTreeDepth == null)
                childrendByIdAndTreeDepth = new ArrayList<>();
            if (map_users == null) map_users = new HashMap<>();
            // Listeners are attached only when the adapter is created, so later calls don't stack
            // them.
            if (mTreeSelectUsersAdapter == null) {
                //新的数据源
                mTreeSelectUsersAdapter = new TreeSelectUsersAdapter(getView(), childrendByIdAndTreeDepth, map_users, map_orzs, false, false);
                rvContacts.setLayoutManager(new LinearLayoutManager(getView()));
                rvContacts.setAdapter(mTreeSelectUsersAdapter);
                mTreeSelectUsersAdapter.setOnChildItemClickListener(new ChildUsersViewHolder.ChildItemClickListener() {
                    @Override
                    public void doChilItemClick(View view, String uuid) {
                        // The holder passes a uuid; it is mapped to a position and then to the
                        // row's item data.
                        int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(uuid);
                        ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                        if (itemData != null) {
                            // Toggles the checked flag for that ranger id in the adapter's map.
                            String rangerId = itemData.getHlyUser().getRangerId();
                            mTreeSelectUsersAdapter.setCheckedChangeByKey(rangerId);
                        }
                    }
                });

                // Tapping a department's check-all toggles every user under that department, and
                // the adapter also receives the dialog's overall check-all box.
                mTreeSelectUsersAdapter.setOnParentCheckAllListener(new ParentUsersViewHolder.CheckAllParentListener() {
                    @Override
                    public void doAllParentCheckListener(View view, String uuid) {
                        int currentPosition = mTreeSelectUsersAdapter.getCurrentPosition(uuid);
                        ItemData itemData = mTreeSelectUsersAdapter.getItemDataByCurrentPosition(currentPosition);
                        if (itemData != null) {
                            String departmentId = itemData.getOrganization().getDepartmentId();
                            mTreeSelectUsersAdapter.doSwitchCheckAllUnderORZ(departmentId, cb_check_all);
                        }
                    }
                });

            } else {
                //新的数据源
                mTreeSelectUsersAdapter.resetData(childrendByIdAndTreeDepth, map_users, map_orzs);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the entity from the view and sends it with the last tapped key point; list1 is empty
     * if no tap has resolved yet.
     */
    public void setData() {
        HotjobEntity hotjobEntity = getView().setHotJobEntity();
        sendHotjob(hotjobEntity, list1);
    }


    private void setToLatlng(LatLng glatlng) {
        // Zooms to level 16 centered on the given point with an animated move.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(glatlng, 16);
        aMap.animateCamera(cu);
    }

    /**
     * Dismisses the cached dialog and clears it, so a later openChoseHly builds a fresh one;
     * errors during dismissal are only logged.
     */
    public void releaseData() {
        try {
            if (dialog != null) {
                dialog.superDismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
