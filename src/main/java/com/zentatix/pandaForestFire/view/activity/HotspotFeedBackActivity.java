/*
 * Shows hot-spot feedback entries passed in through the Intent, grouped by ranger name. init reads
 * the serialized list, and initData groups it into a LinkedHashMap. When more than one ranger name
 * is present, a side list of names is shown, and picking a name shows that ranger's entries.
 * Tapping an attachment in an entry opens it in ShowNoticeAttachmentActivity.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.HotspotFeedBackAdapter;
import com.zentatix.pandaForestFire.adapter.NameListAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HotspotFeedBackInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotspotFeedBackActivity extends BaseActivity {

    private RtlToolbar toolbar;

    private ListView list,list_name;

    private List<HotspotFeedBackInfo> hotspotFeedBackInfos;

    private HotspotFeedBackAdapter hotspotFeedBackAdapter;

    private final int REQUEST_CODE_FOR_UPDATE_ATTACHE = 21001;

    private List<String> mList;

    private NameListAdapter nameListAdapter;

    /**
     * Keyed by ranger name. Because it is a LinkedHashMap, the names keep the order in which they
     * first appear in the input.
     */
    private Map<String, List<HotspotFeedBackInfo>> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotspotfeedback);
        // The progress is hidden again at the start of initData, since all the work is local.
        showProgress();
        // init must run before initData, which iterates the list that init reads from the
        // "hotspotFeedBackInfos" extra.
        init();
        initView();
        initToolBar();
        initData();
    }

    private void initData() {
        hideProgress();
        map= new LinkedHashMap<>();
        List<HotspotFeedBackInfo> mList_c;
        // Groups the entries by ranger name. For example, entries for A, B, A give {A: [1st, 3rd],
        // B: [2nd]}.
        for (HotspotFeedBackInfo h : hotspotFeedBackInfos) {
            String rangerName = h.getRangerName();
            if (map.containsKey(rangerName)){
                List<HotspotFeedBackInfo> mList_b = map.get(rangerName);
                mList_b.add(h);
                map.put(rangerName,mList_b);
            }else {
                mList_c = new ArrayList<>();
                mList_c.add(h);
                map.put(rangerName,mList_c);
            }
        }
        // With a single ranger the name column is hidden and every entry is shown. With two or
        // more, the names are listed. An empty input reaches the else branch, builds no name list
        // and shows nothing.
        if (map.size()==1){
            list_name.setVisibility(View.GONE);
            setRecyclerViewAdaper(hotspotFeedBackInfos);
        }else {
            list_name.setVisibility(View.VISIBLE);
            List<String> list=new ArrayList<>();
            for (Map.Entry<String, List<HotspotFeedBackInfo>> entry : map.entrySet()) {
                list.add(entry.getKey());
            }
            if (list.size() > 0) {
                nameListAdapter = new NameListAdapter(this, list);
                list_name.setAdapter(nameListAdapter);
                nameListAdapter.setData(list);
                list_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String pri = (String) parent.getAdapter().getItem(position);
                        nameListAdapter.setSelectItem(position);
                        getList(pri);
                    }
                });
                // The first ranger's entries are shown before the user picks a name.
                getList(list.get(0));
            }
        }
    }
    //点击获取相应的列表
    private void getList(String pri){
        // Rebuilds mList with every key while scanning the map, and sets the adapter for the key
        // equal to pri. Keys are compared with pri.equals, so pri must not be null.
        mList = new ArrayList<>();
        for (Map.Entry<String, List<HotspotFeedBackInfo>> entry : map.entrySet()) {
            String key = entry.getKey();
            mList.add(key);
            if (pri.equals(key)){
                setRecyclerViewAdaper(entry.getValue());
            }
        }
    }

    private void doStartOpenAttachment(AlarmAttachment notice_Attachment,int request_code) {
        Intent intent = new Intent(HotspotFeedBackActivity.this, ShowNoticeAttachmentActivity.class);
        intent.putExtra("noticereplyattachment", notice_Attachment);
        startActivityForResult(intent, request_code);
    }

    /**
     * 设置toolBar的监听内容
     */
    private void initToolBar() {
        //设置toolba的左右边监听事件
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    public void setRecyclerViewAdaper(List<HotspotFeedBackInfo> hotspotFeedBackInfos1) {
        // A new adapter is created and the attachment listener is attached again on every call, so
        // switching rangers replaces the whole list.
        hotspotFeedBackAdapter = new HotspotFeedBackAdapter(this, hotspotFeedBackInfos1);
        list.setAdapter(hotspotFeedBackAdapter);
        hotspotFeedBackAdapter.setData(hotspotFeedBackInfos1);
        //设置Adapter的item点击事件
        hotspotFeedBackAdapter.setOnAttachmentItemClick(new HotspotFeedBackAdapter.OnAttachmentItemClickListener() {
            @Override
            public void onAttachmentItemClick(AlarmAttachment notice_Attachment) {
                try {
                    doStartOpenAttachment(notice_Attachment,REQUEST_CODE_FOR_UPDATE_ATTACHE);
                    //更新适配器
                    hotspotFeedBackAdapter.notifyDataSetChanged();
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });
    }

    //获取数据
    private void init() {
        try {
            Bundle extras = getIntent().getExtras();
            if ((extras != null)) {
                // The cast is unchecked. Any failure is printed and leaves the field unset.
                hotspotFeedBackInfos = (List<HotspotFeedBackInfo>) extras.getSerializable("hotspotFeedBackInfos");
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        list = (ListView) findViewById(R.id.list);
        list_name = (ListView) findViewById(R.id.list_name);
    }

    /**
     * toolba的左右边监听类
     *
     */

    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
            }
            // Returns true for every item, so menu clicks always count as handled.
            return true;
        }
    }
}
