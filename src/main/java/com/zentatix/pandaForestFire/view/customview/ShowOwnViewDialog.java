/*
 * Builds a bottom-sheet dialog that wraps a caller-supplied view between a title bar with a
 * divider and a row of cancel and confirm buttons. The constructor fills in default colours, texts
 * and dp sizes, then init sets the width and builds a staggered slide-up layout animation.
 * onCreateView only creates and stacks the views, and setUiBeforShow later copies every stored
 * setting onto them and wires the button clicks. The chainable setters only change fields, so they
 * reach the screen only if called before setUiBeforShow runs.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ShowOwnViewDialog extends BottomBaseDialog<ShowOwnViewDialog> {
	/**
	 * Measured in dp and converted to pixels in setUiBeforShow; it rounds both the title's top
	 * corners and the button backgrounds.
	 */
	private float mCornerRadius;
	private TextView mTvTitle;
	private LinearLayout ll_bottom;
	private TextView mTvCancel;
	private TextView mTvSure;
	private View mVLineTitle;

	private int mTitleBgColor;
	private String mTitle;
	/**
	 * Heights here are dp values, converted with dp2px only when applied to the views.
	 */
	private float mTitleHeight;
	private int mTitleTextColor;
	private float mTitleTextSize;

	private int mLvBgColor;
	private int mDividerColor;
	private float mDividerHeight;
	private int mItemPressColor;
	private float mItemHeight;
	/**
	 * Built in init and replaceable through layoutAnimation.
	 */
	private LayoutAnimationController mLac;

	private OnSureClickListener listener;
	private OnCancleClickListener cancleListener;

	private boolean mIsTitleShow;
	/**
	 * The one flag that starts true by initializer; shown code can only turn it to false, through
	 * setBottomButtonVisibility.
	 */
	private boolean mIsBottomShow = true;
	private String mCancelText;
	private int mCancelTextColor;
	private float mCancelTextSize;

	private String mSureText;
	private int mSureTextColor;
	private float mSureTextSize;
	private boolean isShowPositiveButton;


	/**
	 * Placed between the title divider and the button row; onCreateView overwrites its layout
	 * params, so any the caller set are replaced.
	 */
	private View ownView;

	public ShowOwnViewDialog(Context context, View ownView, View animView) {
		super(context, animView);
		mCornerRadius = 5;
		mTitleBgColor = Color.parseColor("#ffffff");
		mTitle = "提示";
		mTitleHeight = 48;

		mTitleTextColor = Color.parseColor("#8F8F8F");
		mTitleTextSize = 17.5f;

		mLvBgColor = Color.parseColor("#ffffff");
		mDividerColor = Color.parseColor("#D7D7D9");
		mDividerHeight = 0.8f;
		mItemPressColor = Color.parseColor("#ffcccccc");
		mItemHeight = 40;

		mIsTitleShow = true;
		mCancelText = "取消";
		mCancelTextColor = Color.parseColor("#fc6161");
		mCancelTextSize = 15f;

		mSureText = "确定";
		mSureTextColor = Color.parseColor("#44A2FF");
		mSureTextSize = 15f;

		isShowPositiveButton = true;
		this.ownView = ownView;


		init();
	}

	private void init() {
		// The base dialog sizes the window to 95% of the screen width.
		widthScale(0.95f);

		// X stays fixed while Y starts six of the child's own heights below its final place and
		// slides up to 0.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
				6, TranslateAnimation.RELATIVE_TO_SELF, 0);
		ta.setInterpolator(new DecelerateInterpolator());
		ta.setDuration(350);
		ta.setStartOffset(150);
		// A delay of 0.12 makes each child start 0.12 × 350 = 42 ms after the previous one, on top
		// of the 150 ms start offset.
		mLac = new LayoutAnimationController(ta, 0.12f);
		mLac.setInterpolator(new DecelerateInterpolator());
	}

	@Override
	public View onCreateView() {

		// Children stack top to bottom as title, divider, own view, button row; setUiBeforShow
		// reaches them through these fields, so this must run before it.
		LinearLayout ll_popup = new LinearLayout(mContext);
		ll_popup.setOrientation(LinearLayout.VERTICAL);
		ll_popup.setBackgroundColor(Color.TRANSPARENT);

		mTvTitle = new TextView(mContext);
		mTvTitle.setGravity(Gravity.CENTER);
		mTvTitle.setPadding(dp2px(10), dp2px(5), dp2px(10), dp2px(5));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.topMargin = dp2px(20);//设置top控件也一个外边距

		ll_popup.addView(mTvTitle, params);//将控件添加到父容器

		mVLineTitle = new View(mContext);
		// Added without params; its height is set in setUiBeforShow once the divider height is
		// final.
		ll_popup.addView(mVLineTitle);

		//为传进来到 view 设置宽高
		this.ownView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Weight 1 gives ownView the leftover height of the column so the button row stays at the
		// bottom; the fading-edge and scrollbar settings only matter if it scrolls.
		this.ownView.setFadingEdgeLength(0);
		this.ownView.setVerticalScrollBarEnabled(false);
		ll_popup.addView(this.ownView);


		ll_bottom = new LinearLayout(mContext);
		ll_bottom.setOrientation(LinearLayout.HORIZONTAL);
		ll_bottom.setBackgroundColor(Color.TRANSPARENT);


		//取消
		mTvCancel = new TextView(mContext);
		mTvCancel.setGravity(Gravity.CENTER);

		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = dp2px(5);
		// Both buttons are MATCH_PARENT with weight 1, so the row splits its width equally between
		// them after margins.
		params.weight = 1;
		params.bottomMargin = dp2px(5);
		mTvCancel.setLayoutParams(params);//设置控件的参数

		ll_bottom.addView(mTvCancel);

		//确定
		mTvSure = new TextView(mContext);
		mTvSure.setGravity(Gravity.CENTER);//添加重力
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.topMargin = dp2px(5);
		params.bottomMargin = dp2px(5);
		// This left margin is the 5 dp gap between the cancel and confirm buttons.
		params.leftMargin = dp2px(5);
		mTvSure.setLayoutParams(params);

		ll_bottom.addView(mTvSure);

		ll_popup.addView(ll_bottom);


		return ll_popup;
	}

	@Override
	public void setUiBeforShow() {
		// With the default 5 dp on a density-2 screen this is about 10 px.
		float cornerRadius = dp2px(mCornerRadius);
		//标题
		mTvTitle.setHeight(dp2px(mTitleHeight));
		// The eight radii are x/y pairs for top-left, top-right, bottom-right, bottom-left, so
		// only the title's two top corners are rounded.
		mTvTitle.setBackgroundDrawable(CornerUtils.cornerDrawable(mTitleBgColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}));
		mTvTitle.setText(mTitle);
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);//字体单位 TypedValue.COMPLEX_UNIT_SP
		mTvTitle.setTextColor(mTitleTextColor);
		mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);//GONE代表控件消失 出现空间一直消失控件原来点位置被下方补齐
		// Only hides the row; it is visible by default and is not turned back on here.
		if (!mIsBottomShow) {
			ll_bottom.setVisibility(View.GONE);
		}

		// The 0.8 dp default times density 2 gives 1.6 before conversion to whole pixels.
		mVLineTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mDividerHeight)));
		mVLineTitle.setBackgroundColor(mDividerColor);
		mVLineTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);



		mTvCancel.setHeight(dp2px(mItemHeight));
		mTvCancel.setText(mCancelText);
		mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
		mTvCancel.setTextColor(mCancelTextColor);
		// Count 1 and position 0 treat each button as a lone list item whose background switches
		// to mItemPressColor while pressed.
		mTvCancel.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius, mLvBgColor, mItemPressColor, 1, 0));//listItemSelector 点击item变色
		//取消点击事件
		mTvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cancleListener != null) {//设置点击取消事件
					cancleListener.doCancelClick();
				}else{
					dismiss();//关闭对话框
				}

			}
		});

		//确定
		mTvSure.setHeight(dp2px(mItemHeight));
		mTvSure.setText(mSureText);
		mTvSure.setTextColor(mSureTextColor);
		mTvSure.setTextSize(mSureTextSize);
		mTvSure.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius, mLvBgColor, mItemPressColor, 1, 0));
		//确定点击事件
		mTvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener == null){
					return;//不做任何操作
				}
				listener.doSureClick();
			}
		});
		//是否显示
		if(!isShowPositiveButton){
			mTvSure.setVisibility(View.GONE);
		}

	}

	/**
	 * Each builder setter only stores its value and returns this for chaining; views pick the
	 * value up in setUiBeforShow.
	 */
	public ShowOwnViewDialog  titleBgColor(int titleBgColor) {
		this.mTitleBgColor = titleBgColor;
		return this;
	}
	public ShowOwnViewDialog title(String title) {
		this.mTitle = title;
		return this;
	}

	public ShowOwnViewDialog titleHeight(float titleHeight) {
		this.mTitleHeight = titleHeight;
		return this;
	}

	public ShowOwnViewDialog titleTextSize_SP(float titleTextSize_SP) {
		this.mTitleTextSize = titleTextSize_SP;
		return this;
	}
	public ShowOwnViewDialog titleTextColor(int titleTextColor) {
		this.mTitleTextColor = titleTextColor;
		return this;
	}

	/**
	 * Drives both the title and its divider line.
	 */
	public ShowOwnViewDialog isTitleShow(boolean isTitleShow) {
		this.mIsTitleShow = isTitleShow;
		return this;
	}

	public ShowOwnViewDialog lvBgColor(int lvBgColor) {
		this.mLvBgColor = lvBgColor;
		return this;
	}
	public ShowOwnViewDialog cornerRadius(float cornerRadius) {
		this.mCornerRadius = cornerRadius;
		return this;
	}
	public ShowOwnViewDialog dividerColor(int dividerColor) {
		this.mDividerColor = dividerColor;
		return this;
	}
	public ShowOwnViewDialog dividerHeight(float dividerHeight) {
		this.mDividerHeight = dividerHeight;
		return this;
	}
	public ShowOwnViewDialog itemPressColor(int itemPressColor) {
		this.mItemPressColor = itemPressColor;
		return this;
	}
	public ShowOwnViewDialog itemHeight(float itemHeight) {
		this.mItemHeight = itemHeight;
		return this;
	}

	public ShowOwnViewDialog layoutAnimation(LayoutAnimationController lac) {
		this.mLac = lac;
		return this;
	}


	public ShowOwnViewDialog sureText(String sureText) {
		this.mSureText = sureText;
		return this;
	}

	/**
	 * This int overload stores the confirm button's text colour, while the String overload sets
	 * its text.
	 */
	public ShowOwnViewDialog sureText(int mSureTextColor) {
		this.mSureTextColor = mSureTextColor;
		return this;
	}

	public ShowOwnViewDialog sureTextSize(float mSureTextSize) {
		this.mSureTextSize = mSureTextSize;
		return this;
	}


	public ShowOwnViewDialog cancelText(String cancelText) {
		this.mCancelText = cancelText;
		return this;
	}

	/**
	 * This int overload stores the cancel button's text colour, while the String overload sets its
	 * text.
	 */
	public ShowOwnViewDialog cancelText(int mCancelTextColor) {
		this.mCancelTextColor = mCancelTextColor;
		return this;
	}

	public ShowOwnViewDialog cancelTextSize(float mCancelTextSize) {
		this.mCancelTextSize = mCancelTextSize;
		return this;
	}

	/**
	 * Only false is stored; true leaves the flag as it was, so once hidden the confirm button
	 * stays hidden on later setUiBeforShow runs.
	 */
	public void doSetPositiveButtonVisibility(boolean buttonVisibility){
		if(!buttonVisibility){
			this.isShowPositiveButton = buttonVisibility;
		}

	}
	///确定按钮点击回调
	public void setOnSureClickListener(OnSureClickListener listener) {
		this.listener = listener;
	}
	///取消按钮点击回调
	public void setOnCancelClickListener(OnCancleClickListener canclelistener) {
		this.cancleListener = canclelistener;
	}
	/**
	 * 是否显示底部按钮
	 * @param buttons false 时隐藏底部按钮
	 */
	public void setBottomButtonVisibility(boolean buttons) {
		// Passing true does nothing.
		if (!buttons) {
			// Before the dialog's view is made, ll_bottom is hidden when it is shown.
			mIsBottomShow = false;
			if (ll_bottom != null) {
				ll_bottom.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * 点击确定Click回调
	 */
	public interface OnSureClickListener {
		/**
		 * Called from the confirm button's click handler, which does not dismiss the dialog.
		 */
		void doSureClick();
	}
	/**
	 * 点击取消Click回调
	 */
	public interface OnCancleClickListener {
		/**
		 * Called in place of the default dismiss when the cancel button is tapped.
		 */
		void doCancelClick();
	}

}
