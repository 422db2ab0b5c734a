/*
 * Lets the user pick people from a list passed in under the "data" extra and returns the checked
 * ones to the caller. A select-all CheckBox and the RecyclerView adapter drive each other.
 * Toggling the box checks or unchecks every item, and each item click works out whether all items
 * are checked and shows that on the box. The time field keeps these two paths from looping, and
 * confirm sends the checked items back as the activity result.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.ChooseHlyAdapter;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseHlyActivity extends FragmentActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cb)
    CheckBox cb;
    ChooseHlyAdapter adapter;

    private List<AroundaHlyEntity> data;
    // Time of the last item click; check changes right after it don't toggle all items
    Long time = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_hlys);
        ButterKnife.bind(this);
        // Unchecked cast of the serialized list; it stays null when the extra is absent.
        data = (List<AroundaHlyEntity>) getIntent().getSerializableExtra("data");

        initView();
    }

    private void initView() {
        adapter = new ChooseHlyAdapter(this);
        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 4, getResources().getColor(R.color.gray)));
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check change within 50 ms of the last stamp comes from the code below, not the
                // user, so it must not rewrite every item. For example, an item click at t=1000
                // sets the box at about t=1001 and returns here. Because time starts at creation,
                // changes in the first 50 ms are skipped too.
                if (System.currentTimeMillis() - time < 50) {
                    return;
                }
                adapter.setAllCheck(isChecked);
            }
        });
        adapter.setNewData(data);

        // The adapter reports its own all-checked state here, and this setChecked also runs the
        // listener above.
        adapter.setCallback(checked -> {
            cb.setChecked(checked);
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List datas = adapter.getData();
                boolean checked = ((AroundaHlyEntity) datas.get(position)).isCheck();
                ((AroundaHlyEntity) datas.get(position)).setCheck(!checked);
                adapter.notifyItemChanged(position);
                // Stays true only if no item is unchecked, so an empty list also counts as all
                // checked. With three items, two of them checked, clicking the third gives true.
                boolean isCheckAll = true;
                for (int i = 0; i < datas.size(); i++) {
                    if (Boolean.valueOf(((AroundaHlyEntity) datas.get(i)).isCheck()).equals(false)) {
                        isCheckAll = false;
                        break;
                    }
                }
                // Stamped before setChecked so the listener sees a gap under 50 ms and leaves the
                // items as they are.
                time = System.currentTimeMillis();
                cb.setChecked(isCheckAll);
            }
        });
    }

    //关闭
    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    @OnClick(R.id.ll)
    public void checkClick() {
        // Flipping the box goes through the listener and, outside the 50 ms window, checks or
        // unchecks all items.
        cb.setChecked(!cb.isChecked());
    }

    //确定
    @OnClick(R.id.tv_ok)
    public void confirm() {
        // Reads the adapter's current list, which holds the check flags changed by clicks and by
        // select-all.
        List<AroundaHlyEntity> data = adapter.getData();
        if (data == null || data.size() == 0) {
            ToastUtils.showToastSafe(this, "暂无可选择人员");
            return;
        }
        List<AroundaHlyEntity> list = new ArrayList<>();
        // Keeps the checked items in list order.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                list.add(data.get(i));
            }
        }
        // With nothing checked, a toast is shown and the screen stays open. Otherwise the
        // selection goes back under the same "data" key with RESULT_OK.
        if (list.size() == 0) {
            ToastUtils.showToastSafe(this, "请选择人员");
        } else {
            Intent intent = new Intent();
            // ArrayList is Serializable, so the cast holds for this list.
            intent.putExtra("data", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
