/*
 * Base for BaseQuickAdapter lists that adds three placeholder states: an empty list, an empty
 * search result and a network error, each installed as the library's empty view. Each state
 * inflates its own copy of the same placeholder layout on first use and then reuses it, only
 * rewriting the image and text. Switching states therefore just swaps which view is registered as
 * the empty view. Attaching to a RecyclerView captures that view's context for inflation and
 * installs the plain empty state by default.
 */
package com.zentatix.pandaForestFire.view.customview.pullView;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;

import java.util.List;

public abstract class BaseQAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private View theView;
    private View emptyView;

    public  BaseQAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQAdapter(int layoutId) {
        super(layoutId);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The placeholder methods inflate with mContext, so it is taken from the RecyclerView
        // before showEmpty runs.
        mContext = recyclerView.getContext();
        showEmpty();
    }


    public void showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.none, null, false);
        }
        TextView textView = emptyView.findViewById(R.id.tv_none);
        ImageView textI = emptyView.findViewById(R.id.iv);
        textI.setImageResource(R.drawable.no_list);
        textView.setText("暂无内容");
        setEmptyView(emptyView);
    }


    public void showSearchEmpty() {
        if (theView == null) {
            theView = LayoutInflater.from(mContext).inflate(R.layout.none, null, false);
        }
        TextView textView = theView.findViewById(R.id.tv_none);
        ImageView textI = theView.findViewById(R.id.iv);
        textI.setImageResource(R.drawable.no_list);
        textView.setText("没有搜索到相关内容");
        setEmptyView(theView);
    }

    /**
     * Cached error placeholder, kept apart from the other two views so each one keeps its own
     * text.
     */
    private View errorView;

    public void showNetError() {
        if (errorView == null) {
            errorView = LayoutInflater.from(mContext).inflate(R.layout.none, null, false);
        }
        TextView textView = errorView.findViewById(R.id.tv_none);
        textView.setText("网络开小差了~");
        ImageView textI = errorView.findViewById(R.id.iv);
        textI.setImageResource(R.drawable.no_list);
        setEmptyView(errorView);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }




}
