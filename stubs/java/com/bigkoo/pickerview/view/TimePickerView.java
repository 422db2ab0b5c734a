// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls:
// a date/time picker made of WheelViews (one per shown field, in the order year, month, day,
// hours, minutes, seconds) under either the app's own layout (setLayoutRes, whose buttons the app
// wires to returnData()/dismiss()) or a plain cancel/title/submit bar. Shown in a Dialog
// (isDialog(true)) or over the activity's content. returnData() hands the chosen date, kept within
// the range set, to the OnTimeSelectListener; hidden fields keep the value of the opening date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final LinearLayout mContentContainer;
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mOpening;
    private Dialog mDialog;
    private ViewGroup mDecorView;
    private FrameLayout mRootView;
    private boolean mShowing;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        mStart = Calendar.getInstance();
        mEnd = Calendar.getInstance();
        if (options.startDate != null) {
            mStart.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (options.endDate != null) {
            mEnd.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        mOpening = Calendar.getInstance();
        if (options.date != null) {
            mOpening.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp(mOpening);

        mContentContainer = new LinearLayout(options.context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setBackgroundColor(Color.WHITE);
        mContentContainer.setClickable(true);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            mContentContainer.addView(createTopBar());
        }
        mContentContainer.addView(createWheels(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createTopBar() {
        LinearLayout bar = new LinearLayout(mOptions.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView cancel = new TextView(mOptions.context);
        cancel.setText(mOptions.textContentCancel);
        cancel.setTextColor(mOptions.textColorCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = new TextView(mOptions.context);
        title.setText(mOptions.textContentTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(mOptions.context);
        submit.setText(mOptions.textContentConfirm);
        submit.setTextColor(mOptions.textColorConfirm);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private View createWheels() {
        LinearLayout row = new LinearLayout(mOptions.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boolean[] type = mOptions.type == null ? new boolean[0] : mOptions.type;
        for (int i = 0; i < 6; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(mOptions.context);
            wheel.setCyclic(mOptions.cyclic);
            wheel.setTextSize(mOptions.textSizeContent);
            String label = mOptions.labels != null && i < mOptions.labels.length ? mOptions.labels[i] : null;
            int min = minOf(i);
            int max = maxOf(i);
            wheel.setAdapter(new NumericAdapter(min, max, mOptions.isCenterLabel ? null : label));
            if (mOptions.isCenterLabel) {
                wheel.setLabel(label);
            }
            wheel.setCurrentItem(displayed(mOpening, i) - min);
            mWheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        if (mWheels[0] != null) {
            mWheels[0].setOnItemSelectedListener(daysFollow);
        }
        if (mWheels[1] != null) {
            mWheels[1].setOnItemSelectedListener(daysFollow);
        }
        updateDays();
        return row;
    }

    /** The day wheel holds as many days as the chosen month has. */
    private void updateDays() {
        WheelView dayWheel = mWheels[2];
        if (dayWheel == null) {
            return;
        }
        Calendar c = (Calendar) mOpening.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mWheels[0] != null) {
            c.set(Calendar.YEAR, mStart.get(Calendar.YEAR) + mWheels[0].getCurrentItem());
        }
        if (mWheels[1] != null) {
            c.set(Calendar.MONTH, mWheels[1].getCurrentItem());
        }
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = dayWheel.getCurrentItem();
        String label = mOptions.isCenterLabel || mOptions.labels == null ? null : mOptions.labels[2];
        dayWheel.setAdapter(new NumericAdapter(1, days, label));
        dayWheel.setCurrentItem(Math.min(current, days - 1));
    }

    private int minOf(int field) {
        switch (field) {
            case 0:
                return mStart.get(Calendar.YEAR);
            case 1:
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int maxOf(int field) {
        switch (field) {
            case 0:
                return mEnd.get(Calendar.YEAR);
            case 1:
                return 12;
            case 2:
                return mOpening.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** The field as shown on its wheel (months count from 1). */
    private static int displayed(Calendar c, int field) {
        int value = c.get(FIELDS[field]);
        return field == 1 ? value + 1 : value;
    }

    private void clamp(Calendar c) {
        if (c.before(mStart)) {
            c.setTimeInMillis(mStart.getTimeInMillis());
        } else if (c.after(mEnd)) {
            c.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /** The date on the wheels (hidden fields from the opening date), kept within the range. */
    public Date getSelectedDate() {
        Calendar c = (Calendar) mOpening.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int day = mOpening.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            int value = minOf(i) + mWheels[i].getCurrentItem();
            if (i == 1) {
                c.set(Calendar.MONTH, value - 1);
            } else if (i == 2) {
                day = value;
            } else {
                c.set(FIELDS[i], value);
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        return c.getTime();
    }

    /** Hands the chosen date to the OnTimeSelectListener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(getSelectedDate(), null);
        }
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        if (mOptions.isDialog || !(mOptions.context instanceof Activity)) {
            showAsDialog();
        } else {
            showOverContent((Activity) mOptions.context);
        }
    }

    private void showAsDialog() {
        detach(mContentContainer);
        mDialog = new Dialog(mOptions.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(mOptions.cancelable);
        mDialog.setCanceledOnTouchOutside(mOptions.cancelable);
        mDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                mShowing = false;
            }
        });
        mDialog.show();
    }

    private void showOverContent(Activity activity) {
        mDecorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        detach(mContentContainer);
        mRootView = new FrameLayout(activity);
        mRootView.setBackgroundColor(mOptions.outSideColor);
        mRootView.setClickable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptions.cancelable) {
                    dismiss();
                }
            }
        });
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDecorView.addView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDecorView != null && mRootView != null) {
            mDecorView.removeView(mRootView);
            mRootView = null;
        }
    }

    /** The picker's own view (the app's layout or the bar, then the wheels). */
    public ViewGroup getContentView() {
        return mContentContainer;
    }

    private int dp(int value) {
        return (int) (value * mOptions.context.getResources().getDisplayMetrics().density);
    }

    /** Whole numbers from min to max, with the unit after each when given. */
    private static class NumericAdapter implements WheelAdapter<Object> {

        private final int mMin;
        private final int mMax;
        private final String mUnit;

        NumericAdapter(int min, int max, String unit) {
            mMin = min;
            mMax = max;
            mUnit = unit;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public Object getItem(int index) {
            int value = mMin + index;
            return mUnit == null ? String.valueOf(value) : value + mUnit;
        }

        @Override
        public int indexOf(Object o) {
            try {
                return Integer.parseInt(String.valueOf(o).replaceAll("[^0-9-]", "")) - mMin;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
