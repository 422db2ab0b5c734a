/*
 * Lets the user pick a district for filtering devices by walking down a district tree: a
 * horizontal breadcrumb row starts at the cached user's district, and a vertical list below shows
 * the children of the last breadcrumb entry, fetched from the GetVideoDistricts endpoint. Tapping
 * a list entry first probes whether it has children of its own; if it does it is pushed onto the
 * breadcrumb and its children are loaded, otherwise it just becomes the selection. Tapping a
 * breadcrumb entry cuts the trail back to that entry and reloads its children. The submit button
 * hands the chosen district to the inherited callBack.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DeviceFilterCenterAdapter;
import com.zentatix.pandaForestFire.adapter.DeviceFilterTopAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.DeviceFilterOrganization;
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

public class DeviceFilterPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * These initializers run only after super(context) has returned, so they depend on the
     * inherited view already holding the inflated layout.
     */
    private RecyclerView rv = view.findViewById(R.id.rv);
    private RecyclerView rv_orz =  view.findViewById(R.id.rv_orz);
    private ImageView iv_close = view.findViewById(R.id.iv_close);
    private ProgressBar pb = view.findViewById(R.id.pb);
    private Button bt = view.findViewById(R.id.bt);
    DeviceFilterCenterAdapter adapter;
    DeviceFilterTopAdapter topAdapter;
    /**
     * Holds only the subscription from isFinishCode, so that a newer probe or a breadcrumb tap can
     * cancel a probe that is still pending.
     */
    Disposable subscribe;


    /**
     * Sets the popup_filter_device layout and a wrap-content height on the inherited builder.
     */
    @Override
    public ConfigBuilder getConfig() {
        return configBuilder.setLayout(R.layout.popup_filter_device).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DeviceFilterPopupWindow(Activity context) {
        super(context);
        iv_close.setOnClickListener(this);
        bt.setOnClickListener(this);
        // Not focusable and not dismissed by outside touches, so it closes only through iv_close
        // or an explicit dismiss.
        setFocusable(false);
        setOutsideTouchable(false);
        // When the popup closes, the host activity's window alpha is set back to fully opaque.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
        // The breadcrumb adapter must exist before the first load, and getData, called from
        // initTopRv, fills the list adapter asynchronously; that adapter is created in
        // initCenterRv on the next line, before any response can arrive on the main thread.
        initTopRv();
        initCenterRv();
    }

    private void initTopRv(){
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_orz.setLayoutManager(llm);
        topAdapter = new DeviceFilterTopAdapter();
        rv_orz.setAdapter(topAdapter);
        // 取出用户信息
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();

        DeviceFilterOrganization top = new DeviceFilterOrganization();
        top.setName(userCache.getDistrictName());
        top.setCode(userCache.getDistrictCode());
        List<DeviceFilterOrganization> data = new ArrayList<>();
        data.add(top);
        topAdapter.setNewData(data);

        // 点击事件
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the progress bar is visible a load is running, so breadcrumb taps are
                // ignored to keep the trail and the list in step.
                if (pb.getVisibility() == View.VISIBLE) return; // 正在刷新 拒绝点击
                // 最后一项且已有下级数据时只清除选中
                if (topAdapter.getData().size() - 1 == position && DeviceFilterPopupWindow.this.adapter.getData() != null && DeviceFilterPopupWindow.this.adapter.getData().size() > 0) {
                    DeviceFilterPopupWindow.this.adapter.setSel(-1);
                    DeviceFilterPopupWindow.this.adapter.notifyDataSetChanged();
                    return;
                }
                // Cancel any pending child probe so that its callback cannot push an entry onto
                // the trail after it has been cut.
                DeviceFilterPopupWindow.this.adapter.setSel(-1);
                if (subscribe != null && !subscribe.isDisposed()) {
                    subscribe.dispose();
                }
                // 需要做成点击该项后，该项后的item删除。
                for (int i = topAdapter.getData().size() - 1; i > position; i--) {
                    topAdapter.getData().remove(i);
                }
                topAdapter.notifyDataSetChanged();

                getData(topAdapter.getItem(position).getCode());


            }
        });

        // First load: the children of the user's own district, which matches the single breadcrumb
        // entry.
        getData(UserCacheImpl.getInstance().getUserCache().getDistrictCode());
    }

    private void initCenterRv(){
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceFilterCenterAdapter();
        // Shown by the adapter in place of rows whenever the loaded list is empty.
        View inflate = LayoutInflater.from(context).inflate(R.layout.none, null);
        adapter.setEmptyView(inflate);
        rv.setAdapter(adapter);

        // 点击后查询
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The callback receives null when the tapped district has no children and "" when
                // it has some.
                isFinishCode(DeviceFilterPopupWindow.this.adapter.getItem(position).getCode(), new DataCallBack<String>() {
                    @Override
                    public void callback(String content) {
                        if (content == null) {
                            // Leaf district: it becomes the selection that the submit button will
                            // deliver.
                            DeviceFilterPopupWindow.this.adapter.setSel(position);
                        }else{
                            // Has children: push it as the new breadcrumb tail, clear the
                            // selection and show its children.
                            DeviceFilterOrganization item = DeviceFilterPopupWindow.this.adapter.getItem(position);
                            topAdapter.addData(item);
                            topAdapter.notifyDataSetChanged();
                            DeviceFilterPopupWindow.this.adapter.setSel(-1);
                            getData(item.getCode());

                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the progress bar in place of the list, then replaces the list data with the children
     * of code. This subscription is not kept in subscribe.
     */
    private void getData(String code){
        pb.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetVideoDistricts";
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        Observable<String> stringObservable = OkhttpServiceImpl.getInstance().asynPostByURLAndMap(url, map);
        stringObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                // Any exception thrown in this consumer, such as the status or empty-data checks
                // below or a JSON parse failure, is passed by RxJava to the error consumer, which
                // restores the list view.
                JSONObject jsonObject = new JSONObject(response);
                // 查看statusCode
                String statusCode = jsonObject.optString("statusCode", "0");
                if (!statusCode.equals("1000")) {
                    // 返回错误
                    throw new Exception("返回错误");
                }
                String __JsonString__ = jsonObject.optString("data", "");
                if (__JsonString__ == null || __JsonString__.length() == 0) {
                    throw new Exception("返回错误");
                }
                Gson gson = new Gson();
                List<DeviceFilterOrganization> de = gson.fromJson(__JsonString__, new TypeToken<List<DeviceFilterOrganization>>() {
                }.getType());
                // The progress bar stays up here; the completion action hides it once the stream
                // finishes.
                adapter.setNewData(de);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the list keeps whatever data it had before and becomes visible again.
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
     * Asks the same endpoint for the children of code only to decide whether it is a leaf. It
     * disposes any earlier probe first, so only the most recent tap gets a callback.
     */
    private void isFinishCode(String code, DataCallBack<String> callBack){
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetVideoDistricts";
        Map<String, String> map = new HashMap<>();
        map.put("code",code);
        Observable<String> stringObservable = OkhttpServiceImpl.getInstance().asynPostByURLAndMap(url, map);
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = stringObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // 查看statusCode
                String statusCode = jsonObject.optString("statusCode", "0");
                // A statusCode other than "1000", including the default "0" when the field is
                // missing, ends in the toast and the callback is never called.
                if (!statusCode.equals("1000")) {
                    // 返回错误
                    throw new Exception("返回错误");
                }
                String __JsonString__ = jsonObject.optString("data", "");
                // No data, or an empty parsed list, means no children and reports null.
                if (__JsonString__ == null || __JsonString__.length() == 0) {
                    callBack.callback(null);
                    return;
                }
                Gson gson = new Gson();
                List<DeviceFilterOrganization> de = gson.fromJson(__JsonString__, new TypeToken<List<DeviceFilterOrganization>>() {
                }.getType());
                if (de == null || de.size() == 0) {
                    callBack.callback(null);
                }else{
                    callBack.callback("");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Probe errors only show a toast; the breadcrumb and the selection stay unchanged.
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
            // 返回
            case R.id.iv_close:
                dismiss();
                break;
            // 提交或者筛选
            case R.id.bt:
                // Prefers the selected list entry, which requires a selection other than -1 and a
                // non-empty code. Otherwise the last breadcrumb entry is used, e.g. trail [A,B]
                // with no selection delivers B. If neither has a non-empty code, nothing is
                // delivered.
                if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getSel() != -1 && adapter.getData().get(adapter.getSel()).getCode().length() >= 1) {
                    callBack.callback(adapter.getData().get(adapter.getSel()));
                }else if (topAdapter.getData() != null && topAdapter.getData().size() > 0 && topAdapter.getData().get(topAdapter.getData().size() - 1).getCode().length() >= 1) {
                    callBack.callback(topAdapter.getData().get(topAdapter.getData().size() - 1));
                }
                break;
        }
    }
}
