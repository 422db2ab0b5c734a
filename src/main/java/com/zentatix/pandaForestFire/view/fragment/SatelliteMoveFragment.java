/*
 * Fetches satellite orbit entries over HTTP into a pull-to-refresh list and returns the tapped
 * entry to the host activity as its result. The views bound in onCreateView are set up in
 * initData, which starts the first load, and each pull calls getData again. Each load replaces the
 * shared list field, which both the adapter and the click handler read. Pending requests are
 * cancelled when the view is destroyed.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SatelliteMoveAdapter;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.SatelliteMoveEntity;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class SatelliteMoveFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;
    SatelliteMoveAdapter adapter;
    /**
     * Replaced on each successful load and sent whole in the result intent. It stays null until
     * the first load succeeds and keeps its previous value when a load fails.
     */
    private List<SatelliteMoveEntity> list;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills rv and sr. initData dereferences both, so it only works after this bind has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        sr.setEnableLoadMore(false);
        adapter = new SatelliteMoveAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        adapter.setEmptyView(view);
        rv.setAdapter(adapter);
        View view_head = LayoutInflater.from(getContext()).inflate(R.layout.item_satellite_top, null);
        adapter.addHeaderView(view_head);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Passes the whole list plus the tapped position so the caller can pick the entry.
                // The cast works because Gson builds an ArrayList for a List target type.
                intent.putExtra("data", (Serializable) list);
                intent.putExtra("index", position);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        getData();
    }

    private void getData() {
        // Network work runs on the io scheduler and results arrive on the main thread, where
        // touching the adapter and sr is allowed.
        disposables.add(OkhttpServiceImpl.getInstance().asynGetByURL("http://satellite.example:8951/Orbits/getSatelliteOrbits?centerFlag=0", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   JSONObject object = new JSONObject(s);
                                   String result = object.optString("code", "0");
                                   // optString turns a numeric code into text, so both 200 and
                                   // "200" pass. A missing code falls back to "0" and fails.
                                   if (result.equals("200")) {
                                       // If data is a JSON array, optString returns its text, for
                                       // example [{...},{...}], which Gson then parses into
                                       // entities.
                                       String data = object.optString("data", "");
                                       if (data!=null && data.length() != 0) {
                                           // 解析JSON数据
                                           Gson gson = new Gson();
                                           list = gson.fromJson(data, new TypeToken<List<SatelliteMoveEntity>>() {}.getType());
                                           adapter.setNewData(list);
                                           adapter.notifyDataSetChanged();
                                           sr.finishRefresh();
                                           return;
                                       }
                                   }
                                   // Throwing here makes RxJava send the failure to the error
                                   // consumer below. A bad code or empty data therefore gets the
                                   // same toast and refresh reset as a network error.
                                   throw new Exception("返回错误");
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ToastUtils.showToastSafe(getContext(),"获取列表数据失败");
                                   sr.finishRefresh();
                               }
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    @Override
    public void onDestroyView() {
        // Calling clear rather than dispose keeps the composite reusable if the view is created
        // again. It also stops callbacks that would touch unbound views.
        disposables.clear();
        super.onDestroyView();
    }


}
