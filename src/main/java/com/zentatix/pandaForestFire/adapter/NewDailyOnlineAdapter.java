/*
 * Binds an expandable, possibly nested list of department online-attendance rows. Each row shows a
 * department's name with its online count, total and online percentage, plus an optional title. A
 * row whose title is empty fills its inner sub_list through a NewDailyOnlineSubAdapter. A row with
 * a title fills it through another NewDailyOnlineAdapter, which can nest further. Expansion is
 * kept as a list of department codes in opens. Binding a row shows or hides its inner list and
 * sets the fold icons from whether its code is in that list.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ValueFormatter;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineDepartMentViewModel;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewDailyOnlineAdapter extends BaseQuickAdapter<DailyOnlineDepartMentViewModel, BaseViewHolder> {
    /**
     * Shadows the context field inherited from BaseQuickAdapter, so convert and nested adapters
     * use the context passed to the constructor.
     */
    private Context mContext;

    public NewDailyOnlineAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    /**
     * Department codes of the rows currently expanded in this adapter. Membership, not order,
     * decides a row's state, and the click handler adds each code at most once.
     */
    private List<String> opens;

    /**
     * Lazily creates the list, so callers and convert never get null, even after setOpens(null).
     */
    public List<String> getOpens() {
        if (opens == null) {
            opens = new ArrayList<>();
        }
        return opens;
    }

    /**
     * Replaces the list by reference, so later changes made through getOpens affect the caller's
     * list as well. Bound rows change only on the next bind or notify.
     */
    public void setOpens(List<String> opens) {
        this.opens = opens;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyOnlineDepartMentViewModel dailyOnlineDepartMentViewModel) {
        RecyclerView recyclerView = baseViewHolder.getView(R.id.sub_list);
        LinearLayout llTop = baseViewHolder.getView(R.id.ll_top);
        LinearLayout llMain = baseViewHolder.getView(R.id.ll_main);
        TextView tvEnterprise = baseViewHolder.getView(R.id.tv_enterprise);
        ImageView ivUnfold = baseViewHolder.getView(R.id.iv_unfold);
        TextView textView = baseViewHolder.getView(R.id.title);
        // With no item animator, the notifyItemChanged calls from expand and collapse redraw rows
        // at once instead of cross-fading them.
        recyclerView.setItemAnimator(null);

        // Hidden first, because a recycled holder may still show a title from an earlier row.
        textView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(dailyOnlineDepartMentViewModel.getTitle())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(dailyOnlineDepartMentViewModel.getTitle());
        }
        // Multiplying by 100f first forces float arithmetic, so 3 of 8 gives 37.5 instead of a
        // truncated integer. A total of 0 gives 0.
        String percent = ValueFormatter.get2Double((double) (dailyOnlineDepartMentViewModel.getTotal() == 0 ? 0f : 100f * dailyOnlineDepartMentViewModel.getCount() / dailyOnlineDepartMentViewModel.getTotal()));

        // A null or empty department name hides the whole header block, including the unfold
        // arrow.
        if (TextUtils.isEmpty(dailyOnlineDepartMentViewModel.getDepartmentName())) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            // Rows whose name starts with one of these four literal prefixes get no unfold arrow.
            // Other named rows show it.
            if (dailyOnlineDepartMentViewModel.getDepartmentName().startsWith("生态护林护草员") || dailyOnlineDepartMentViewModel.getDepartmentName().startsWith("各类林草经营单位巡护员") || dailyOnlineDepartMentViewModel.getDepartmentName().startsWith("火情早期处理队伍") || dailyOnlineDepartMentViewModel.getDepartmentName().startsWith("其他巡护员")) {
                ivUnfold.setVisibility(View.GONE);
            } else {
                ivUnfold.setVisibility(View.VISIBLE);
            }
        }

        // The header text is built from the department name, count, total and the percent string
        // above.
        tvEnterprise.setText(dailyOnlineDepartMentViewModel.getDepartmentName() + "(上线" + dailyOnlineDepartMentViewModel.getCount() + "/" + dailyOnlineDepartMentViewModel.getTotal() + "人,上线率" + percent + "%）");

        NewDailyOnlineSubAdapter adapter;
        // The nested adapter is reused across rebinds and only created when this holder's
        // sub_list has none of the kind the row needs.
        if (TextUtils.isEmpty(dailyOnlineDepartMentViewModel.getTitle())) {
            // Only an inner adapter of the expected kind is reused. If the holder last showed a
            // titled row, a new sub adapter and layout manager replace the old pair.
            adapter = recyclerView.getAdapter() instanceof NewDailyOnlineSubAdapter ? (NewDailyOnlineSubAdapter) recyclerView.getAdapter() : null;
            if (adapter == null) {
                adapter = new NewDailyOnlineSubAdapter(R.layout.item_newdailyonlinesub);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            adapter.setNewData(dailyOnlineDepartMentViewModel.getCountryList());

        } else {
            // The nested adapter uses the item_dailyonline layout, so its own rows go through this
            // convert again. Each nested instance keeps its own opens list.
            NewDailyOnlineAdapter adapter1 = recyclerView.getAdapter() instanceof NewDailyOnlineAdapter ? (NewDailyOnlineAdapter) recyclerView.getAdapter() : null;
            if (adapter1 == null) {
                adapter1 = new NewDailyOnlineAdapter(R.layout.item_dailyonline, mContext);
                recyclerView.setAdapter(adapter1);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
            adapter1.setNewData(dailyOnlineDepartMentViewModel.getCountryList());
            // Re-registered on every bind, replacing the earlier listener. A tap toggles the
            // tapped row's code in the nested adapter's opens and rebinds only that row. The
            // change shows up when the row is bound again below.
            adapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NewDailyOnlineAdapter newDailyOnlineAdapter = (NewDailyOnlineAdapter) adapter;
                    DailyOnlineDepartMentViewModel item = newDailyOnlineAdapter.getItem(position);
                    if (newDailyOnlineAdapter.getOpens().contains(item.getDepartmentCode())) {
                        newDailyOnlineAdapter.getOpens().remove(item.getDepartmentCode());
                    } else {
                        newDailyOnlineAdapter.getOpens().add(item.getDepartmentCode());
                    }
                    newDailyOnlineAdapter.notifyItemChanged(position);
                }
            });
        }

        // Expansion here depends only on this adapter's opens. Codes toggled inside a nested
        // adapter affect that adapter's rows, not this one.
        if (getOpens().contains(dailyOnlineDepartMentViewModel.getDepartmentCode())) {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            Drawable drawable_top_down = mContext.getResources().getDrawable(R.drawable.fold_down);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to 10dp
            // square first. Without bounds the icon would not show.
            drawable_top_down.setBounds(0, 0, DensityUtil.dip2px(10), DensityUtil.dip2px(10));
            textView.setCompoundDrawables(null, null, drawable_top_down, null);
            ivUnfold.setRotation(90f);

        } else {
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            Drawable drawable_top_down = mContext.getResources().getDrawable(R.drawable.fold);
            drawable_top_down.setBounds(0, 0, DensityUtil.dip2px(10), DensityUtil.dip2px(10));
            textView.setCompoundDrawables(null, null, drawable_top_down, null);
            ivUnfold.setRotation(0);
        }
    }
}
