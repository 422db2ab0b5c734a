/*
 * Shows a row of buttons that each open a different activity, and hides two of them depending on
 * the user's department level. onCreateView binds the views and takes the department id from the
 * cached user. It then looks up that organization and reads its level, and at 64 or more the
 * base-info and patrol-info buttons are hidden. The unbinder kept from binding is released in
 * onDestroyView.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.view.activity.NewAlarmInfoChartActivity;
import com.zentatix.pandaForestFire.view.activity.BaseInfoChartActivity;
import com.zentatix.pandaForestFire.view.activity.CheckWorkActivity;
import com.zentatix.pandaForestFire.view.activity.JournalActivity;
import com.zentatix.pandaForestFire.view.activity.MonthCheckActivity;
import com.zentatix.pandaForestFire.view.activity.PatrolInfoChartActivity;

public class MoreFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @BindView(R.id.journal)
    Button journal;
    @BindView(R.id.patrolInof)
    Button patrolInof;
    @BindView(R.id.alarmInfo)
    Button alarmInfo;
    @BindView(R.id.baseInof)
    Button baseInof;
    @BindView(R.id.check_work)
    Button check_work;
    @BindView(R.id.monthCheck)
    Button monthCheck;
    private int organ_level;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Needs a cached user and a matching organization record. A null from either lookup throws
        // here, during view creation.
        organ_level = OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId()).getDepartmentLevel();
        // Level 64 hides both buttons and 63 keeps them. GONE also frees their layout space.
        if(organ_level>=64){
            baseInof.setVisibility(View.GONE);
            patrolInof.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the unbinder is checked for null and then reset, a repeated onDestroyView does
        // not reach unbind a second time, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * One handler serves all six buttons and dispatches on the view id. Each case starts its
     * activity with a plain intent and no extras, and a hidden button cannot be clicked, so its
     * case is not reached.
     */
    @OnClick({R.id.baseInof, R.id.patrolInof, R.id.check_work, R.id.monthCheck, R.id.alarmInfo, R.id.journal})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.baseInof:
                intent = new Intent(getActivity(), BaseInfoChartActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.patrolInof:
                intent = new Intent(getActivity(), PatrolInfoChartActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.check_work:
                intent = new Intent(getActivity(), CheckWorkActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.monthCheck:
                intent = new Intent(getActivity(), MonthCheckActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.alarmInfo:
                intent = new Intent(getActivity(), NewAlarmInfoChartActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.journal:
                intent = new Intent(getActivity(), JournalActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }
}
