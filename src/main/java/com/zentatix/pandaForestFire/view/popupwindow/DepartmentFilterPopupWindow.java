/*
 * Lets the user walk down an organization tree and pick a department. A horizontal breadcrumb list
 * starts at the root organization, and the vertical list below shows the children of the last
 * crumb, loaded by getData. Tapping a child first checks whether it has children of its own: a
 * child without any becomes the selection, and one with children is pushed onto the breadcrumb and
 * loaded. Tapping a crumb cuts the trail back to it and reloads. The confirm button hands the
 * selected child, or else the last crumb, to callBack.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DepartmentFilterCenterAdapter;
import com.zentatix.pandaForestFire.adapter.DepartmentFilterTopAdapter;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.impl.GetOrganizationService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DepartmentFilterPopupWindow extends BasePopupWindow implements View.OnClickListener {

    public DepartmentFilterPopupWindow(Activity context) {
        super(context);
        ((TextView) view.findViewById(R.id.tv_title)).setText("请选择部门");
        rv = view.findViewById(R.id.rv);
        rv_orz = view.findViewById(R.id.rv_orz);
        iv_close = view.findViewById(R.id.iv_close);
        pb = view.findViewById(R.id.pb);
        bt = view.findViewById(R.id.bt);

        iv_close.setOnClickListener(this);
        bt.setOnClickListener(this);


        // Outside touches do not close the popup; only iv_close dismisses it, and confirm leaves
        // it open.
        setOutsideTouchable(false);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);

            }
        });

        // initTopRv starts the first load before the center adapter exists. This works because
        // getData only touches that adapter in a callback posted to the main thread, which runs
        // after this constructor returns.
        initTopRv();
        initCenterRv();

    }

    @Override
    public ConfigBuilder getConfig() {
        return configBuilder.setLayout(R.layout.popup_filter_device)
                .setHeight(-2);
    }

    /**
     * adapter lists the children of the last crumb and tracks the selected row, with -1 meaning
     * none. topAdapter holds the trail; its first item stays the root, because truncation never
     * removes index 0.
     */
    DepartmentFilterCenterAdapter adapter;
    DepartmentFilterTopAdapter topAdapter;

    private void initTopRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_orz.setLayoutManager(linearLayoutManager);
        topAdapter = new DepartmentFilterTopAdapter();


        rv_orz.setAdapter(topAdapter);
        List<Organization> list = new ArrayList<>();
        list.add(Organization.getRootOrz());
        topAdapter.setNewData(list);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a load shows the progress bar, so the trail cannot change
                // mid-request.
                if (pb.getVisibility() == View.VISIBLE) return;
                // Tapping the last crumb while its children are listed only clears the selection.
                // If the list is empty, for example after a failed load, the tap falls through and
                // reloads.
                if (topAdapter.getData().size() - 1 == position && DepartmentFilterPopupWindow.this.adapter.getData() != null && DepartmentFilterPopupWindow.this.adapter.getData().size() > 0) {
                    DepartmentFilterPopupWindow.this.adapter.setSel(-1);
                    DepartmentFilterPopupWindow.this.adapter.notifyDataSetChanged();
                    return;
                }
                DepartmentFilterPopupWindow.this.adapter.setSel(-1);

                // Every crumb after the tapped one is dropped. Example: with trail [root, A, B],
                // tapping A at position 1 removes index 2, leaving [root, A], and then A's
                // children are loaded.
                for (int i = topAdapter.getData().size() - 1; i > position; i--) {
                    topAdapter.getData().remove(i);
                }
                topAdapter.notifyDataSetChanged();
                getData(topAdapter.getItem(position).getDepartmentId());
            }
        });

        getData(Organization.getRootOrz().getDepartmentId());

    }

    private void initCenterRv() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DepartmentFilterCenterAdapter();
        View none = LayoutInflater.from(context).inflate(R.layout.none, null);
        adapter.setEmptyView(none);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap makes a request to learn whether the department has children; a failed
                // request only shows a toast and changes nothing.
                isFinishCode(DepartmentFilterPopupWindow.this.adapter.getItem(position).getDepartmentId(), new DataCallBack<String>() {
                    @Override
                    public void callback(String s) {
                        // null means no children, so the item is a leaf and becomes the selection.
                        // Otherwise the item goes onto the trail and its children replace the
                        // center list.
                        if (s == null) {
                            DepartmentFilterPopupWindow.this.adapter.setSel(position);
                        } else {
                            topAdapter.addData(DepartmentFilterPopupWindow.this.adapter.getItem(position));
                            topAdapter.notifyDataSetChanged();
                            getData(DepartmentFilterPopupWindow.this.adapter.getItem(position).getDepartmentId());
                        }
                    }
                });


            }
        });

    }

    /**
     * Loads the children of id into the center list. The list stays hidden behind the progress bar
     * until the error or completion callback; the success callback only swaps the data.
     */
    private void getData(String id) {
        pb.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);


        GetOrganizationService.getInstance().getOrganizationById(id, "F").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                               @Override
                               public void accept(List<Organization> list) throws Exception {
                                   adapter.setNewData(list);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   pb.setVisibility(View.GONE);
                                   rv.setVisibility(View.VISIBLE);
                               }
                           }

                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                pb.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            }
                        }

                );
    }

    Disposable subscribe;

    /**
     * Reports through callBack whether department str has children: null for a null or empty
     * result, an empty string otherwise. The same "F" argument is passed as in getData.
     */
    private void isFinishCode(String str, final DataCallBack<String> callBack) {
        GetOrganizationService.getInstance().getOrganizationById(str, "F").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Organization>>() {
                               @Override
                               public void accept(List<Organization> list) throws Exception {
                                   if (list == null || list.size() == 0) {
                                       callBack.callback(null);
                                   } else {
                                       callBack.callback("");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   showToastShort("数据异常");
                               }
                           }

                        , new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }

                );
    }

    private RecyclerView rv;
    private RecyclerView rv_orz;
    private ImageView iv_close;
    private ProgressBar pb;
    private Button bt;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The selected child is preferred when one is set and its id is non-empty. Otherwise
            // the last crumb is used, which at first is the root organization. Neither branch
            // dismisses the popup, and when neither condition holds the tap does nothing.
            case R.id.bt:
                if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getSel() != -1 && adapter.getData().get(adapter.getSel()).getDepartmentId().length() >= 1) {
                    callBack.callback(adapter.getData().get(adapter.getSel()));
                    return;
                }
                if (topAdapter.getData() != null && topAdapter.getData().size() > 0 && topAdapter.getData().get(topAdapter.getData().size() - 1).getDepartmentId().length() >= 1) {
                    callBack.callback(topAdapter.getData().get(topAdapter.getData().size() - 1));
                    return;
                }
                break;


        }

    }


}
