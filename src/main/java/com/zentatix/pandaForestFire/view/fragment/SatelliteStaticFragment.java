/*
 * Shows a fixed, locally built list of satellite descriptions with pull-to-refresh but no network
 * access. onCreateView binds rv and sr. initData then sets up the adapter, empty view and refresh
 * listener, and fills the list once. Each refresh rebuilds the same entries.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SatelliteStaticAdapter;
import com.zentatix.pandaForestFire.model.entity.SatelliteStaticEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SatelliteStaticFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sr)
    SmartRefreshLayout sr;
    SatelliteStaticAdapter adapter;
    /**
     * Rebuilt on every refresh. Each entry pairs a satellite name with its description text.
     */
    private List<SatelliteStaticEntity> list;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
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
        adapter = new SatelliteStaticAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.none, null);
        adapter.setEmptyView(view);
        rv.setAdapter(adapter);
        // Loads the entries directly, so the list is filled before any pull.
        getData();
    }

    private void getData() {
        // A new list is created on each call, so the adapter never shares a list with an earlier
        // refresh. 7 is only the initial capacity, and three entries are added.
        list = new ArrayList<>(7);
        list.add(new SatelliteStaticEntity("葵花9","\u2003\u2003葵花9（Himawari-9）是日本宇宙航空研究开发机构设计制造的向日葵系列卫星之一，该卫星于2016年11月2日由H-IIA运载火箭搭载发射成功，和葵花8号是同一系列卫星，作为其备份卫星待机，并于2022年替代葵花8号投入使用，主要用于监测暴雨云团、台风动向以及持续喷发活动的火山等防灾领域。其搭载的高级成像仪AHI传感器，空间分辨率为2km×2km，观测频率为10分钟1次，非常适用于火情监测及大火持续跟踪监测。"));
        list.add(new SatelliteStaticEntity("风云四号","“风云四号”是第二代静止气象卫星，由上海航天局的“风云二号”总设计师李卿领衔设计，充分考虑海洋、农业、林业、水利以及环境、空间科学等领域的需求，以实现综合利用。“风云四号”卫星主要探测仪器为10通道二维扫描成像仪、干涉型大气垂直探测器、闪电成像仪、CCD相机和地球辐射收支仪，地球圆盘图成像时间为15分钟。"));
        list.add(new SatelliteStaticEntity("高分四号","\u2003\u2003高分四号卫星是由中国航天科技集团公司空间技术研究院（航天五院）研制的一颗50m分辨率地球同步轨道光学卫星。高分四号运行在距地面36000公里的地球静止轨道，与此前发射的运行于低轨的高分一号、高分二号卫星组成星座，具备高时间分辨率和较高空间分辨率的优势。高分四号卫星是中国第一颗地球同步轨道遥感卫星，采用面阵凝视方式成像，具备可见光、多光谱和红外成像能力，可见光和多光谱分辨率优于50m，红外谱段分辨率优于400m，设计寿命8年，通过指向控制，实现对中国及周边地区的观测。"));
        adapter.setNewData(list);
        // There is no async work, so the refresh ends right away, and the 200 ms delay keeps the
        // spinner briefly visible.
        sr.finishRefresh(200);
    }


}
