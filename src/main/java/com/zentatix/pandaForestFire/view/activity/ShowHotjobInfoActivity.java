/*
 * Shows one hot task passed in the launching intent under the "HotjobEntity" extra: its title,
 * publish time, content and ranger names, plus the replies grouped by ranger name. onCreate shows
 * progress, binds views, creates the presenter and then runs init. init either fetches the task
 * detail through GetHotjobDataService, when the entity is marked as replied, or renders the intent
 * entity directly, and both paths end in setUI. With more than one ranger, a name list decides
 * which ranger's replies the shared HotJobDetailAdapter shows, through getList and
 * setRecyclerViewAdaper. The isread flag, set once a replied task is rendered, is handed to the
 * presenter's doExtit on the home menu item and again in onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.HotJobDetailAdapter;
import com.zentatix.pandaForestFire.adapter.NameListAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.model.entity.TaskRepliesEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.ShowHotjobPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHotjobDataService;
import com.zentatix.pandaForestFire.view.customview.photoview.PhotoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点任务的界面
 */

public class ShowHotjobInfoActivity extends BaseActivity {
    private RtlToolbar toolbar;
    private TextView tvTitle;
    private TextView tvHotjobHly;
    private TextView tvHotjobSendtime;
    private TextView tvContent;
    private PhotoView ivContent;
    private ShowHotjobPresenter showHotjobPresenter;
    /**
     * Becomes true in setUI only when the task is marked as replied; it is passed to doExtit on
     * exit.
     */
    private boolean isread = false;
    /**
     * Request code handed to doStartOpenAttachment when a reply attachment is tapped;
     * ShowNoticeAttachmentActivity checks the same value, 21001, in onActivityResult.
     */
    private final int REQUEST_CODE_FOR_UPDATE_ATTACHE = 21001;
    private LinearLayout ll_no_hotjob;
    private LinearLayout ll_all;
    private ListView list_name;
    private NameListAdapter nameListAdapter;
    /**
     * Replies keyed by ranger name. As a LinkedHashMap it keeps names in the order they first
     * appear, so the name list and the default first selection follow reply order.
     */
    private Map<String,List<TaskRepliesEntity>> map;
    /**
     * Filled by getList with every ranger name, in map order.
     */
    private List<String> mList;
    private TextView tv_hotjob_answer;
    /**
     * Entity read from the intent. setUI takes ranger names from this field rather than from its
     * argument, and the error path of GetTaskDetail renders it.
     */
    private HotjobEntity entity;
    /**
     * Reply list view. Local lists inside setUI share this name, which is why
     * setRecyclerViewAdaper writes this.list.
     */
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress indicator is shown before any data loads. It is hidden in
        // setRecyclerViewAdaper or in setUI when there are no replies to list.
        showProgress();
        // initView must run before initDate, because init may call setUI, which writes to the
        // views looked up here.
        initView();
        initDate();
    }

    private void initView() {
        setContentView(R.layout.activity_hot_job_info);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tvHotjobHly = findViewById(R.id.tv_hotjob_hly);
        tvHotjobSendtime = findViewById(R.id.tv_hotjob_sendtime);
        tvContent = findViewById(R.id.tv_content);
        ivContent = findViewById(R.id.iv_content);
        list = findViewById(R.id.list);
        list_name = findViewById(R.id.list_name);
        tv_hotjob_answer = findViewById(R.id.tv_hotjob_answer);
        ll_no_hotjob = findViewById(R.id.ll_no_hotjob);
        ll_all = findViewById(R.id.ll_all);
    }

    private void initDate() {
        showHotjobPresenter = new ShowHotjobPresenter(this);
        showHotjobPresenter.getCommitNoticeReply();
        // Relies on toolbar having been found in initView.
        initToolBar();
        init();
    }

    /**
     * Renders text fields from the argument and then, only for a replied task with at least one
     * reply, builds the per-ranger groups. Every other outcome hides the progress indicator here
     * instead of in setRecyclerViewAdaper.
     */
    private void setUI(HotjobEntity entity){
        ll_all.setVisibility(View.VISIBLE);
        tvTitle.setText(entity.getTitle());
        tvHotjobSendtime.setText("发送时间：" + entity.getPublishTime());
        tvContent.setText(entity.getContent());
        List<String> rangerNames = this.entity.getRangerNames();
        if (rangerNames == null) {
            tvHotjobHly.setText("护林员：" + "未知");
        } else {
            // Joins names with commas and no trailing comma: [A, B, C] gives "A,B,C", and an empty
            // list gives an empty string after the label.
            String name = "";
            for (int i = 0; i < rangerNames.size(); i++) {
                String s = rangerNames.get(i);
                if (i == rangerNames.size() - 1) {
                    name += s;
                } else {
                    name += s + ",";
                }
            }
            tvHotjobHly.setText("护林员：" + name);

        }

        if (entity.isReply()) {
            ll_no_hotjob.setVisibility(View.GONE);
            isread = true;
            List<TaskRepliesEntity> taskReplies = entity.getTaskReplies();
            if (taskReplies != null && taskReplies.size() > 0) {
                list.setVisibility(View.VISIBLE);
                map = new LinkedHashMap<>();
                // Groups replies by ranger name in first-seen order: replies from A, B, A give
                // {A=[r1, r3], B=[r2]}.
                for (int i = 0; i < taskReplies.size(); i++) {
                    TaskRepliesEntity taskRepliesEntity = taskReplies.get(i);
                    String rangerName = taskRepliesEntity.getRangerName();
                    if (map.containsKey(rangerName)) {
                        List<TaskRepliesEntity> list = map.get(rangerName);
                        list.add(taskRepliesEntity);
                        map.put(rangerName, list);
                    } else {
                        List<TaskRepliesEntity> list = new ArrayList<>();
                        list.add(taskRepliesEntity);
                        map.put(rangerName, list);
                    }
                }

                // With a single ranger the name list is hidden and the full reply list goes
                // straight to the adapter. Otherwise names are listed and the first name's group
                // is shown.
                if (map.size() == 1) {
                    list_name.setVisibility(View.GONE);
                    setRecyclerViewAdaper(taskReplies);
                } else {
                    list_name.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    for (Map.Entry<String, List<TaskRepliesEntity>> entry : map.entrySet()) {
                        list.add(entry.getKey());
                    }
                    if (list.size() > 0) {
                        nameListAdapter = new NameListAdapter(this, list);
                        list_name.setAdapter(nameListAdapter);
                        nameListAdapter.setData(list);
                        list_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String item = (String) parent.getAdapter().getItem(position);
                                // Highlights the tapped name, then swaps the detail list to that
                                // ranger's replies.
                                nameListAdapter.setSelectItem(position);
                                getList(item);
                            }
                        });
                        // Shows the first ranger's replies without a tap, which also clears the
                        // progress indicator through setRecyclerViewAdaper.
                        getList(list.get(0));
                    }

                }

            } else {
                // Replied but with no replies: there is nothing to list, so only the progress
                // indicator is cleared.
                hideProgress();
            }
        } else {
            hideProgress();
            list.setVisibility(View.GONE);
            ll_no_hotjob.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the groups for a key equal to s and hands that group to the adapter. s is the receiver
     * of equals, so it must be non-null.
     */
    private void getList(String s) {
        mList = new ArrayList<>();
        for (Map.Entry<String, List<TaskRepliesEntity>> entry : map.entrySet()) {
            String key = entry.getKey();
            mList.add(key);
            if (s.equals(key)) {
                setRecyclerViewAdaper(entry.getValue());
            }
        }
    }

    private HotJobDetailAdapter hotJobDetailAdapter;
    /**
     * The detail adapter is created once and then reused: each call swaps its data with setData
     * and reattaches it to the list. Hiding progress here makes this the end point of every path
     * that shows replies.
     */
    private void setRecyclerViewAdaper(List<TaskRepliesEntity> list) {
        hideProgress();
        if (hotJobDetailAdapter == null) {
            hotJobDetailAdapter = new HotJobDetailAdapter(this,list);
        }
        this.list.setAdapter(hotJobDetailAdapter);
        hotJobDetailAdapter.setData(list);
        hotJobDetailAdapter.setOnAttachmentItemClick(new HotJobDetailAdapter.OnAttachmentItemClickListener() {
            @Override
            public void onAttachmentItemClick(AlarmAttachment attachment) {
                // Opens the tapped attachment through the presenter with the request code, then
                // redraws the rows.
                showHotjobPresenter.doStartOpenAttachment(attachment,REQUEST_CODE_FOR_UPDATE_ATTACHE);
                hotJobDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    private void init() {
        // A missing extras bundle, a wrong type or any later failure is printed and closes the
        // activity.
        try {
            entity = (HotjobEntity) getIntent().getExtras().getSerializable("HotjobEntity");
            if (entity == null) {
                finish();
            }

            // A replied task is refetched by id to get its replies; an unreplied one is rendered
            // from the intent copy.
            if (entity.isReply()) {
                GetTaskDetail(entity.getId());

            } else {
                setUI(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The result is observed on the main thread because setUI touches views. On error the entity
     * from the intent is shown. Completion is not handled.
     */
    private void GetTaskDetail(String noticeID) {
        GetHotjobDataService.getInstance().getTaskDetail(noticeID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotjobEntity>() {
                    @Override
                    public void accept(HotjobEntity hotjobEntity) throws Exception {
                        setUI(hotjobEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        setUI(entity);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    /**
     * Handles only the home item, and returns true so every click counts as consumed.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case android.R.id.home:
                    showHotjobPresenter.doExtit(isread);
                    break;
            }
            return true;
        }
    }

    public PhotoView getImgForPic() {
        return ivContent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes reply rows each time the activity comes back to the foreground. There is no
        // adapter until replies have been shown once.
        if(hotJobDetailAdapter != null){
            hotJobDetailAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the read state to the presenter on destruction, as well as on the home item.
        showHotjobPresenter.doExtit(isread);
    }
}
