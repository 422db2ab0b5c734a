// Stand-in for NiceSpinner (org.angmarch.views), written from the app's calls:
// a text view showing the selected item of the list given to attachDataSource (the first one at
// first). A click opens a drop-down list of all items (and still runs any click listener the app
// set); picking one shows it and tells the OnSpinnerItemSelectedListener its position in the list.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener mListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine();
    }

    /** Shows these items; the first one is selected. */
    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        mSelectedIndex = 0;
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    public OnSpinnerItemSelectedListener getOnSpinnerItemSelectedListener() {
        return mListener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public Object getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    /** Selects an item from code; the listener is not told. */
    public void setSelectedIndex(int position) {
        if (position >= 0 && position < mItems.size()) {
            mSelectedIndex = position;
            setText(String.valueOf(mItems.get(position)));
        }
    }

    @Override
    public boolean performClick() {
        if (isEnabled() && !mItems.isEmpty()) {
            if (mPopup != null && mPopup.isShowing()) {
                dismissDropDown();
            } else {
                showDropDown();
            }
        }
        return super.performClick();
    }

    public void showDropDown() {
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        List<String> texts = new ArrayList<>();
        for (Object item : mItems) {
            texts.add(String.valueOf(item));
        }
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                dismissDropDown();
                if (mListener != null) {
                    mListener.onItemSelected(NiceSpinner.this, view, position, id);
                }
            }
        });
        mPopup.show();
    }

    public void dismissDropDown() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    public ListPopupWindow getPopupWindow() {
        return mPopup;
    }
}
