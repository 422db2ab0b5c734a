/*
 * A SmartRefreshLayout that inflates its own layout holding a RecyclerView and lets callers attach
 * an adapter with a linear layout manager. The list is looked up once during construction and kept
 * for setDefaultAndAdapter and getRv, and it shows nothing until setDefaultAndAdapter is called.
 */
package com.zentatix.pandaForestFire.view.customview.pullView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePullView extends SmartRefreshLayout {

    private RecyclerView rv;
    private Context context;

    public BasePullView(Context context) {
        super(context);
        initView(context);
    }

    public BasePullView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // With attach set to true the layout is added under this view and the returned view is
        // this view itself, so findViewById searches the whole inflated hierarchy.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_pull_view, this, true);
        rv = layout.findViewById(R.id.rv);
    }


    public void setDefaultAndAdapter(BaseQAdapter adapter) {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
    }

    public RecyclerView getRv() {
        return rv;
    }
}
