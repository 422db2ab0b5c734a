/*
 * Drill-down district picker. The horizontal top list holds the chosen path, starting at the
 * cached user's district, and the vertical list shows the server-fetched children of the path's
 * last entry. Tapping a child first asks the server whether it has children of its own: a leaf
 * becomes the selection, while a district with children is appended to the path and its children
 * are loaded. Tapping a path entry cuts the path back to it and reloads. The button reports the
 * selected leaf, or else the path's last entry, through the inherited callBack.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DistrictCenterAdapter;
import com.zentatix.pandaForestFire.adapter.DistrictTopAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseDistrictPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * These initializers run after the base constructor returns, so the inflated view they search
     * is already set.
     */
    private RecyclerView rv = view.findViewById(R.id.rv);
    private RecyclerView rv_orz = view.findViewById(R.id.rv_orz);
    private ImageView iv_close = view.findViewById(R.id.iv_close);
    private ProgressBar pb = view.findViewById(R.id.pb);
    private Button bt = view.findViewById(R.id.bt);

    DistrictTopAdapter topAdapter;
    DistrictCenterAdapter adapter;

    public ChooseDistrictPopupWindow(Activity context) {
        super(context);

        iv_close.setOnClickListener(this);
        bt.setOnClickListener(this);
        // Overrides the focusable setting made by the base constructor.
        setFocusable(false);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 window alpha set by the base constructor; without it the activity
                // stays dimmed after closing.
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);

            }
        });
        // initTopRv starts a request whose result is written to adapter, which initCenterRv
        // creates. That result arrives later on the main thread, after both methods have run.
        initTopRv();
        initCenterRv();
    }

    @Override
    public ConfigBuilder getConfig() {
        // The base constructor calls this three times; the setters just overwrite the same values
        // each time.
        return configBuilder
                .setLayout(R.layout.popup_filter_device)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initTopRv() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_orz.setLayoutManager(manager);
        topAdapter = new DistrictTopAdapter();
        rv_orz.setAdapter(topAdapter);

        // The path starts with one entry built from the cached user's district name and code.
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        DistrictEntity entity = new DistrictEntity();
        entity.setName(userCache.getDistrictName());
        entity.setCode(userCache.getDistrictCode());
        List<DistrictEntity> mData = new ArrayList<>();
        mData.add(entity);
        topAdapter.setNewData(mData);

        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores path taps while a child list is loading.
                if (pb.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Tapping the last path entry while children are shown only clears the selection.
                // With an empty child list it falls through and reloads.
                if (topAdapter.getData().size() - 1 == position && ChooseDistrictPopupWindow.this.adapter.getData() != null && ChooseDistrictPopupWindow.this.adapter.getData().size() > 0) {
                    ChooseDistrictPopupWindow.this.adapter.setSel(-1);
                    ChooseDistrictPopupWindow.this.adapter.notifyDataSetChanged();
                    return;
                }
                ChooseDistrictPopupWindow.this.adapter.setSel(-1);
                // Cancels a pending probe from isFinishCode so its late answer cannot extend the
                // path being cut back. getData requests are not kept in subscribe.
                if (subscribe != null && !subscribe.isDisposed()) {
                    subscribe.dispose();
                }
                // Removes entries from the end backwards so the indices stay valid. With four
                // entries and position 1, entries 3 and 2 go, leaving 0 and 1.
                for (int i = topAdapter.getData().size() - 1; i > position; i--) {
                    topAdapter.getData().remove(i);
                }
                topAdapter.notifyDataSetChanged();
                getData(topAdapter.getItem(position).getCode());
            }
        });

        UserInfo userCache1 = UserCacheImpl.getInstance().getUserCache();
        // Loads the children of the user's district for the first display.
        getData(userCache1.getDistrictCode());
    }

    private void initCenterRv() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DistrictCenterAdapter();
        // Shown by the adapter when the child list has no items.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.none, null);
        adapter.setEmptyView(emptyView);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap starts a probe, and isFinishCode disposes any earlier one, so only the
                // last tap's answer is applied.
                isFinishCode(ChooseDistrictPopupWindow.this.adapter.getItem(position).getCode(), new DataCallBack<String>() {
                    @Override
                    public void callback(String data) {

                        // null means the district has no children, so it becomes the selection.
                        // Otherwise it is pushed onto the path and its children replace the list.
                        if (data == null) {
                            ChooseDistrictPopupWindow.this.adapter.setSel(position);
                        } else {
                            topAdapter.addData(ChooseDistrictPopupWindow.this.adapter.getItem(position));
                            ChooseDistrictPopupWindow.this.adapter.setSel(-1);
                            topAdapter.notifyDataSetChanged();
                            getData(ChooseDistrictPopupWindow.this.adapter.getItem(position).getCode());
                        }
                    }
                });

            }
        });
    }


    /**
     * Holds only the latest probe from isFinishCode, so a new probe or a path tap can cancel it.
     */
    Disposable subscribe;

    private void getData(String code) {
        // While the progress bar is visible the list is hidden and path taps are ignored; both
        // completion and error hide it again.
        pb.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);


        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetDistricts";
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        Observable<String> observable = OkhttpServiceImpl.getInstance().asynPostByURLAndMap(url, map);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        String statusCode = object.optString("statusCode", "0");
                        // A status other than 1000, or an empty data string, is thrown here.
                        // RxJava routes the throw to the error consumer below, which leaves the
                        // current list unchanged.
                        if (!statusCode.equals("1000")) {
                            throw new Exception("返回错误");
                        }
                        String data = object.optString("data", "");
                        if (data == null || data.length() == 0) {
                            throw new Exception("返回错误");
                        }
                        List<DistrictEntity> mData = new Gson().fromJson(data, new TypeToken<List<DistrictEntity>>() {
                        }.getType());
                        adapter.setNewData(mData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pb.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        pb.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * 判断 data 是否有子项目
     *
     * @param code         当前的code 去查询是否有子级 如果有子级 则不能被选中
     * @param dataCallBack 无子级时回调 null，有子级时回调空字符串
     */
    private void isFinishCode(String code, DataCallBack<String> dataCallBack) {
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetDistricts";
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        Observable<String> observable = OkhttpServiceImpl.getInstance().asynPostByURLAndMap(url, map);
        // Disposing the previous probe keeps rapid taps from delivering an older answer after a
        // newer one.
        if (subscribe != null) {
            if (!subscribe.isDisposed()) {
                subscribe.dispose();
            }
        }
        subscribe = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        JSONObject object = new JSONObject(s);
                        String statusCode = object.optString("statusCode", "0");
                        if (!statusCode.equals("1000")) {
                            throw new Exception("返回错误");
                        }
                        String data = object.optString("data", "");
                        // An absent or empty data string counts as having no children here,
                        // whereas getData treats it as an error.
                        if (data == null || data.length() == 0) {
                            dataCallBack.callback(null);
                            return;
                        }
                        List<DistrictEntity> mData = new Gson().fromJson(data, new TypeToken<List<DistrictEntity>>() {
                        }.getType());
                        // Answers null for a leaf and an empty string when children exist; a
                        // parsed list of two districts, for example, gives an empty string.
                        if (mData == null || mData.size() == 0) {
                            dataCallBack.callback(null);
                        } else {
                            dataCallBack.callback("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure, including a non-1000 status, only a toast is shown and
                        // the callback is never called, so the tap has no effect.
                        showToastShort("数据异常");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Dismissing fires the listener that restores the window's opacity.
                dismiss();
                break;
            case R.id.bt:
                // A selected child with a non-empty code is reported first. Otherwise the path's
                // last entry is reported if its code is non-empty, and if neither holds nothing
                // happens. The popup is not dismissed here.
                if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getSel() != -1 && adapter.getData().get(adapter.getSel()).getCode().length() >= 1) {
                    callBack.callback(adapter.getData().get(adapter.getSel()));
                } else if (topAdapter.getData() != null && topAdapter.getData().size() > 0 && topAdapter.getData().get(topAdapter.getData().size() - 1).getCode().length() >= 1) {
                    callBack.callback(topAdapter.getData().get(topAdapter.getData().size() - 1));
                }
                break;
            default:
                break;
        }
    }
}
