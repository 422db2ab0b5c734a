/*
 * Shows a map legend popup whose arrow points at the anchor view. It has fixed status and
 * warning-level entries, hot-type and alarm-type entries read as JSON from SPUtils, and a
 * percentage-range section that the constructor shows or hides. The popup registers with EventBus
 * when built. Each bus_alarm_type message rebuilds the legend on the main thread, so lists cached
 * later appear without reopening it. It unregisters when its dismiss animation is created.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;
import com.zentatix.pandaForestFire.model.entity.LegendEntity;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.view.widget.LegendWidget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class TLPopupWindow extends razerdp.basepopup.BasePopupWindow {
	@BindView(R.id.iv_arrow) ImageView mIvArrow;

	@BindView(R.id.lw3)
	LegendWidget lw3;

	@BindView(R.id.lw4)
	LegendWidget lw4;

	@BindView(R.id.lw5)
	LegendWidget lw5;

	@BindView(R.id.lw6)
	LegendWidget lw6;

	@BindView(R.id.tv4)
	TextView tv4;

	@BindView(R.id.tv5)
	TextView tv5;

	@BindView(R.id.tv6)
	TextView tv6;

	private SetModeListener listener;

	public interface SetModeListener{
		void setMode(boolean which);
	}

	public void setListener(SetModeListener listener) {
		this.listener=listener;
	}

	/**
	 * setContentView must come before setData and the visibility calls, because those use fields
	 * that onViewCreated binds from the content view.
	 */
	public TLPopupWindow(Context context,boolean isShowsxzs) {
		super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Registration happens once per construction and is undone in onCreateDismissAnimation.
		EventBus.getDefault().register(this);
		setContentView(LayoutInflater.from(context).inflate(R.layout.tl_pop_arrow, null));
		setOutSideDismiss(false);
		setOutSideTouchable(true);
		setBackgroundColor(Color.TRANSPARENT);
		// Sets the arrow's pivot to its centre.
		ViewUtil.setViewPivotRatio(mIvArrow, 0.5f, 0.5f);

		setData();

		if (isShowsxzs){
			tv5.setVisibility(View.VISIBLE);
			lw5.setVisibility(View.VISIBLE);
		}else {
			tv5.setVisibility(View.GONE);
			lw5.setVisibility(View.GONE);
		}

	}

	private void setData(){
		UserCacheImpl.getInstance().getUserCache();

		List<LegendEntity> hotTypes = new ArrayList<>();
		hotTypes.add(new LegendEntity("待核查", R.drawable.no_feekback_fire_marker));
		hotTypes.add(new LegendEntity("核查中", R.drawable.inspect_fire_marker));
		hotTypes.add(new LegendEntity("火情", R.drawable.normal_fire_marker));
		hotTypes.add(new LegendEntity("非火情", R.drawable.no_fire_marker));


		// A missing key falls back to an empty JSON array, so it parses to an empty list instead
		// of null. The four fixed status entries always come before the cached hot types.
		String hotTypeStr = SPUtils.getInstance().getString("sp_hot_type_legend", "[]");
		Gson gson = new Gson();
		java.lang.reflect.Type listTypeHot = new TypeToken<List<LegendEntity>>(){}.getType();

		List<LegendEntity> dataListHotType = gson.fromJson(hotTypeStr,listTypeHot);

		hotTypes.addAll(dataListHotType);
		lw3.setData(hotTypes);


		String alarmTypeStr = SPUtils.getInstance().getString("sp_alarm_type_legend", "[]");

		java.lang.reflect.Type listType = new TypeToken<List<LegendEntity>>(){}.getType();

		List<LegendEntity> dataList = gson.fromJson(alarmTypeStr,listType);

		// The alarm-type section appears only when the cache holds at least one entry. Because
		// setData runs again on bus messages, the section can appear or disappear while the popup
		// is open.
		if (dataList.size() == 0){
			tv4.setVisibility(View.GONE);
			lw4.setVisibility(View.GONE);
		}else {
			tv4.setVisibility(View.VISIBLE);
			lw4.setVisibility(View.VISIBLE);
			lw4.setData(dataList);
		}

		// These four fixed ranges fill lw5 on every run. Whether lw5 is visible depends only on
		// the constructor flag.
		List<LegendEntity> sxtjs = new ArrayList<>();
		sxtjs.add(new LegendEntity("0%-30%", R.drawable.legend_sxtj0));
		sxtjs.add(new LegendEntity("30%-50%", R.drawable.legend_sxtj30));
		sxtjs.add(new LegendEntity("50%-70%", R.drawable.legend_sxtj50));
		sxtjs.add(new LegendEntity("70%-100%", R.drawable.legend_sxtj70));
		lw5.setData(sxtjs);

		List<LegendEntity> warnings = new ArrayList<>();
		warnings.add(new LegendEntity("红色预警", R.drawable.icon_hong));
		warnings.add(new LegendEntity("橙色预警", R.drawable.icon_cheng));
		warnings.add(new LegendEntity("黄色预警", R.drawable.icon_huang));
		warnings.add(new LegendEntity("蓝色预警", R.drawable.icon_lan));
		lw6.setData(warnings);

	}

	@Override
	public void onViewCreated(View contentView) {
		ButterKnife.bind(this, contentView);
	}

	@Override protected Animation onCreateShowAnimation(int w, int h) {
		return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
	}

	/**
	 * Unregisters as the dismiss begins, so bus messages stop rebuilding the legend, then returns
	 * a fade-out animation.
	 */
	@Override protected Animation onCreateDismissAnimation(int w, int h) {
		EventBus.getDefault().unregister(this);
		return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
	}

	/**
	 * Any message text other than bus_alarm_type is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnGetMessage(MessageEvent message){
		if (message.getMessage().equals("bus_alarm_type")){
			DLog.e("setData");
			setData();
		}
	}

	/**
	 * Places the arrow by the anchor's size alone: it moves right by the anchor width minus the
	 * converted 11 and down by the anchor height minus the converted 35. The popup's own rectangle
	 * is not used.
	 */
	@Override
	public void onPopupLayout(Rect anchorViewRect, Rect popupRect) {
		mIvArrow.setVisibility(View.VISIBLE);
		mIvArrow.setTranslationX(anchorViewRect.width() - Utility.dip2px(getContext(), 11));
		mIvArrow.setTranslationY(anchorViewRect.height() - Utility.dip2px(getContext(), 35));
	}
}
