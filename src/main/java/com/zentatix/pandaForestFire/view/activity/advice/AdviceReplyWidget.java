/*
 * Shows one reply as a row. It inflates its own layout into itself and finds the four text views
 * and the file grid once in init, then setData fills them from an AdviceDto. All three
 * constructors call init, so the row works when built in code, as the detail screen does, or from
 * XML.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AdviceFileRvAdapter;

public class AdviceReplyWidget extends FrameLayout {


    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private RecyclerView rv;

    public AdviceReplyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AdviceReplyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdviceReplyWidget(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the layout is added as this frame's child and view is this
        // frame, so the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_advice_reply, this, true);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        rv = view.findViewById(R.id.rv);
    }

    /**
     * The text order differs from the detail header: here tv2 holds the time and tv3 the
     * department. The grid gets a new three-column adapter only when there are files; otherwise rv
     * is left without an adapter.
     */
    public void setData(AdviceDto data) {
        tv1.setText(data.getUserName());
        tv2.setText(data.getCreateTime());
        tv3.setText(data.getDepartmentFullName());
        tv4.setText(data.getContent());
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            AdviceFileRvAdapter adviceFileRvAdapter = new AdviceFileRvAdapter();
            rv.setAdapter(adviceFileRvAdapter);
            adviceFileRvAdapter.setNewData(data.getFiles());
        }
    }
}
