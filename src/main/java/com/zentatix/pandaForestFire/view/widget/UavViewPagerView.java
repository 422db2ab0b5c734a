/*
 * Shows drone entities as a horizontal card list that can swap to a detail pane for one entity.
 * Callers fill it with setData for current drones or setHistoryData for history. A card tap or
 * showEntity stores the entity as the adapter's selection and fills the detail pane, and the play
 * button later acts on that stored selection. The current and history tabs notify
 * OnChooseTypeListener and restyle themselves. Picking history, closing, or any GONE visibility
 * change destroys the shared DroneWebSocketHelper, INVISIBLE pauses it and VISIBLE resumes it.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.UavAdapter;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.helper.DroneWebSocketHelper;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.view.activity.DeviceControlActivity;
import com.zentatix.pandaForestFire.view.activity.DroneDetailActivity;

import java.util.Date;
import java.util.List;
import java.util.Timer;

public class UavViewPagerView extends FrameLayout {
    RecyclerView uavViewRV;
    UavAdapter mAdapter;
    protected Context context;
    LinearLayout ll_list;
    RelativeLayout rl_detail;
    TextView detail_back;
    TextView tv_drone_time;
    TextView tv_drone_people;
    TextView tv_drone_phone;
    TextView tv_drone_task;
    TextView tv_drone_jwd;
    TextView tv_drone_address;
    TextView tv_drone_name;
    TextView tv_search;
    ImageView iv_close;
    TextView tv_isInFly;
    TextView tv_isNotInFly;
    TextView playVideo;
    /**
     * Mutually exclusive tabs; chooseCurrent keeps exactly one of them checked and shown with
     * white text.
     */
    CheckedTextView ct_current;
    CheckedTextView ct_history;
    /**
     * Called after the panel hides itself, with a null View argument, so implementations must not
     * use the view parameter.
     */
    View.OnClickListener closeListener;
    View.OnClickListener openSearchListener;
    Timer mTimer;

    /**
     * Told which entity a card tap selected, after the detail pane has been filled.
     */
    OnGetDataListener getDataListener;

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Every constructor runs init, so inflating from XML and creating in code build the same child
     * hierarchy.
     */
    public UavViewPagerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UavViewPagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UavViewPagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Acts only if the adapter's current list holds the entity, compared with DroneEntity
     * equality; otherwise the call does nothing and the panel keeps its current pane.
     */
    public void showEntity(DroneEntity entity) {
        if (mAdapter.getData().contains(entity)) {
            mAdapter.setmSelectEntity(entity);
            uavViewRV.smoothScrollToPosition(mAdapter.getData().indexOf(entity));
            setDetailData(entity);
        }
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with a null parent, so the root's layout_ attributes are not applied; the
        // addView at the end of init attaches it with this FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_uav, null);
        uavViewRV = view.findViewById(R.id.uavViewRV);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        uavViewRV.setLayoutManager(manager);
        mAdapter = new UavAdapter();
        // The adapter shows this empty view in place of the cards whenever its data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.none, null);

        mAdapter.setEmptyView(emptyView);
        uavViewRV.setAdapter(mAdapter);

        ll_list = view.findViewById(R.id.ll_list);
        rl_detail = view.findViewById(R.id.rl_detail);

        tv_search = view.findViewById(R.id.tv_search);
        tv_isInFly = view.findViewById(R.id.tv_isInFly);
        tv_isNotInFly = view.findViewById(R.id.tv_isNotInFly);

        tv_drone_time = view.findViewById(R.id.tv_drone_time);
        tv_drone_people = view.findViewById(R.id.tv_drone_people);
        tv_drone_phone = view.findViewById(R.id.tv_drone_phone);
        tv_drone_task = view.findViewById(R.id.tv_drone_task);
        tv_drone_jwd = view.findViewById(R.id.tv_drone_jwd);
        tv_drone_address = view.findViewById(R.id.tv_drone_address);
        tv_drone_name = view.findViewById(R.id.tv_drone_name);

        playVideo = view.findViewById(R.id.playVideo);
        // Routes on the adapter's stored selection: nothing happens with no selection, a history
        // entity opens DeviceControlActivity, a current entity that is not flying only shows a
        // toast, and a current flying entity opens DroneDetailActivity. The entity travels as the
        // "data" extra.
        playVideo.setOnClickListener(v -> {
            DroneEntity entity = mAdapter.getmSelectEntity();
            if (entity == null) return;
            if (entity.isHistory()) {
                Intent intent = new Intent(getContext(), DeviceControlActivity.class);
                intent.putExtra("data", entity);
                getContext().startActivity(intent);
            } else {
                if (!entity.isInFly()) {
                    ToastUtils.showToastSafe(getContext(), "当前无人机尚未开启执飞");
                } else {
                    Intent intent = new Intent(getContext(), DroneDetailActivity.class);
                    intent.putExtra("data", entity);
                    getContext().startActivity(intent);
                }
            }
        });

        detail_back = view.findViewById(R.id.detail_back);
        // Returns to the card list without clearing the adapter's selection, so the play button
        // still targets the last opened entity.
        detail_back.setOnClickListener(v -> {
            ll_list.setVisibility(VISIBLE);
            rl_detail.setVisibility(GONE);
        });

        // Forwards the tap with a null View argument.
        tv_search.setOnClickListener(v -> {
            if (openSearchListener != null)
                openSearchListener.onClick(null);
        });

        iv_close = view.findViewById(R.id.iv_close);
        // Hiding first fires onVisibilityChanged with GONE, which destroys the socket before
        // closeListener runs.
        iv_close.setOnClickListener(v -> {
            setVisibility(GONE);
            if (closeListener != null)
                closeListener.onClick(null);
        });

        ct_current = view.findViewById(R.id.ct_current);
        // The listener runs before the tabs are restyled; this tab does not load data itself.
        ct_current.setOnClickListener(v -> {
            if (onChooseTypeListener != null) onChooseTypeListener.chooseType(true);
            chooseCurrent(true);
        });

        ct_history = view.findViewById(R.id.ct_history);
        // Tears down the live drone socket before switching, because history entries have no live
        // stream.
        ct_history.setOnClickListener(v -> {
            DroneWebSocketHelper.getInstance().destroy();
            if (onChooseTypeListener != null) onChooseTypeListener.chooseType(false);
            chooseCurrent(false);
        });
        addView(view);
    }

    /**
     * true selects the current tab and hides search; false selects history and shows the search
     * entry.
     */
    private void chooseCurrent(boolean b) {
        if (b) {
            tv_search.setVisibility(GONE);
            ct_current.setChecked(true);
            ct_history.setChecked(false);
            ct_current.setTextColor(Color.WHITE);
            ct_history.setTextColor(Color.BLACK);
        } else {
            tv_search.setVisibility(VISIBLE);

            ct_history.setChecked(true);
            ct_current.setChecked(false);
            ct_history.setTextColor(Color.WHITE);
            ct_current.setTextColor(Color.BLACK);
        }
    }

    /**
     * Told of tab taps only; setData and setHistoryData restyle the tabs without calling it.
     */
    OnChooseTypeListener onChooseTypeListener;

    public interface OnChooseTypeListener {
        void chooseType(boolean isCurrent);
    }

    /**
     * Switches to the detail pane and binds every field from the entity, replacing the previous
     * entity's values and phone handler.
     */
    private void setDetailData(DroneEntity entity) {
        ll_list.setVisibility(GONE);
        rl_detail.setVisibility(VISIBLE);
        tv_drone_name.setText(entity.getTitle());

        // Parsed only to reformat the start time; if the result is empty, the raw string from the
        // entity is shown instead.
        Date data = DateUtil.getDateByFormat(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        if (entity.isInFly() && !entity.isHistory()) {
            tv_isInFly.setVisibility(VISIBLE);
            tv_isNotInFly.setVisibility(GONE);
            playVideo.setVisibility(VISIBLE);
        } else {
            tv_isInFly.setVisibility(GONE);
            tv_isNotInFly.setVisibility(VISIBLE);
            playVideo.setVisibility(VISIBLE);
        }

        // Final status rules: for history, both status labels are hidden and play is shown. For a
        // current flying drone, the in-flight label and play are shown. For a current drone that
        // is not flying, the not-flying label is shown and play is hidden.
        if (entity.isHistory()) {
            tv_isInFly.setVisibility(GONE);
            tv_isNotInFly.setVisibility(GONE);
            playVideo.setVisibility(VISIBLE);
        } else {
            if (entity.isInFly()) {
                tv_isInFly.setVisibility(VISIBLE);
                tv_isNotInFly.setVisibility(GONE);
                playVideo.setVisibility(VISIBLE);
            } else {
                tv_isInFly.setVisibility(GONE);
                tv_isNotInFly.setVisibility(VISIBLE);
                playVideo.setVisibility(GONE);
            }
        }


        // Both branches reduce the start time to minutes, dropping the seconds.
        if (entity.isHistory()) {
            String start = DateUtil.dateFormat(data, "yyyy-MM-dd HH:mm");
            if (TextUtils.isEmpty(start)) start = entity.getStartTime();
            tv_drone_time.setText(start);
        } else {
            String start = DateUtil.dateFormat(data, "yyyy-MM-dd HH:mm");
            if (TextUtils.isEmpty(start)) start = entity.getStartTime();

            tv_drone_time.setText(start);
        }

        tv_drone_people.setText(entity.getContactName());
        tv_drone_phone.setText(entity.getContactNumber());
        tv_drone_task.setText(entity.getTaskType());

        // An empty address falls back to the district name.
        if (TextUtils.isEmpty(entity.getAddress())) {
            tv_drone_jwd.setText(entity.getDistrictName());
        } else {
            tv_drone_jwd.setText(entity.getAddress());
        }

        tv_drone_address.setText(entity.getDescribe());
        // An empty description is replaced by a grey placeholder; otherwise a darker grey is set
        // so the placeholder colour does not stick to later entities.
        if (TextUtils.isEmpty(entity.getDescribe())) {
            tv_drone_address.setText("情况未说明");
            tv_drone_address.setTextColor(Color.parseColor("#ff999999"));
        } else {
            tv_drone_address.setTextColor(Color.parseColor("#777777"));
        }

        // Rebound on every call so a tap dials the contact of the entity now shown.
        tv_drone_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallPhone(entity.getContactNumber(), v, context);
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(List<DroneEntity> data, int whose) {
        // Replaces the adapter list and rebinds the card-tap handler. The handler reads the entity
        // from this captured list by position, so the list must stay the one the adapter displays.
        // The parameter whose is not read.
        mAdapter.setNewData(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DroneEntity entity = data.get(position);
                mAdapter.setmSelectEntity(entity);
                setDetailData(entity);
                if (getDataListener != null) getDataListener.onGetData(entity);
            }
        });
        // Scrolls back to the first card only when there is one, since an empty list has no
        // position 0.
        if (data.size() > 0) uavViewRV.scrollToPosition(0);
        // New data always reopens the list pane and selects the current tab.
        ll_list.setVisibility(VISIBLE);
        rl_detail.setVisibility(GONE);
        chooseCurrent(true);
    }

    /**
     * 设置数据
     */
    public void setHistoryData(List<DroneEntity> data, int whose) {
        // Same flow as setData, but it selects the history tab, which also shows the search entry.
        mAdapter.setNewData(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DroneEntity entity = data.get(position);
                mAdapter.setmSelectEntity(entity);
                setDetailData(entity);
                if (getDataListener != null) getDataListener.onGetData(entity);
            }
        });
        if (data.size() > 0) uavViewRV.scrollToPosition(0);
        ll_list.setVisibility(VISIBLE);
        rl_detail.setVisibility(GONE);
        chooseCurrent(false);
    }

    /**
     * Returns this so calls can be chained.
     */
    public UavViewPagerView setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public void setOnChooseTypeListener(OnChooseTypeListener onChooseTypeListener) {
        this.onChooseTypeListener = onChooseTypeListener;
    }

    public interface OnGetDataListener {
        void onGetData(DroneEntity data);
    }

    public void setGetDataListener(OnGetDataListener getDataListener) {
        this.getDataListener = getDataListener;
    }

    public void setOpenSearchListener(OnClickListener openSearchListener) {
        this.openSearchListener = openSearchListener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs for visibility changes of this view and of its ancestors, so hiding a parent also
        // stops or pauses the shared socket.
        if (changedView != null && visibility == View.GONE) {
            DroneWebSocketHelper.getInstance().destroy();
        } else if (changedView != null && visibility == View.INVISIBLE) {
            DroneWebSocketHelper.getInstance().pause();
        } else if (changedView != null && visibility == View.VISIBLE) {
            DroneWebSocketHelper.getInstance().resume();
        }
    }
}
