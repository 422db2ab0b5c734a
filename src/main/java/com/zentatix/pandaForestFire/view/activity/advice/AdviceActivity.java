/*
 * Shows a searchable, paged list of questions through a PullView and lets the user open
 * AdviceAddActivity to add one. The PullView asks the OnPullListCheck for each page's Observable,
 * which is taken from one of two APIs depending on the user's role. Typing in the search box
 * passes the text back to the PullView. Results from child screens either restart the list or
 * update one row's feedback count in place.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.AdviceAdapter;
import com.zentatix.pandaForestFire.network.gly.GlyHttpApi;
import com.zentatix.pandaForestFire.network.gly.gly.HlyHttpApi;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.customview.TopView;
import com.zentatix.pandaForestFire.view.customview.pullView.PullView;
import com.zentatix.pandaForestFire.view.customview.pullView.pullInterface.OnPullListCheck;

import io.reactivex.Observable;

import java.util.List;

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.pv)
    PullView pv;
    @BindView(R.id.et_search)
    EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        // Request code 1001 ties the add screen's result to the restart branch in
        // onActivityResult.
        topView.setImageRight(R.drawable.iv_white_add, view ->
                startActivityForResult(new Intent(this, AdviceAddActivity.class), 1001));

        pv.setConfig(new AdviceAdapter(), new OnPullListCheck() {
            @Override
            public Observable create(int index, String search) {
                // Users for whom isYkOrHly is true go through HlyHttpApi and all others through
                // GlyHttpApi. Both calls get the same search text, department code, fixed date
                // bounds, the index supplied by the PullView, and 30.
                if (getUserInfo().isYkOrHly()) {
                    return HlyHttpApi.getApi().getQuestionPage(search, getUserInfo().getDepartmentCode(),
                            "2020-01-01", "2199-01-01", index, 30);
                } else {
                    return GlyHttpApi.getApi().getQuestionPage(search, getUserInfo().getDepartmentCode(),
                            "2020-01-01", "2199-01-01", index, 30);
                }
            }
        }).setItemPadding(3).start();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, so each keystroke starts a new search, including
                // clearing the box to an empty string.
                pv.search(editable.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful add restarts the list with the same start call used in onCreate.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            pv.start();
        } else if (requestCode == 1002 && resultCode==RESULT_OK && data!=null){
            String id = data.getStringExtra("id");
            String replyCount = data.getStringExtra("replyCount");
            // A result without replyCount is shown as a count of "0".
            if (replyCount==null)
                replyCount="0";

            List<AdviceDto> items = ((AdviceAdapter) pv.getAdapter()).getData();
            // Only the first item whose id matches is changed and redrawn. If no item matches,
            // nothing changes.
            for (int i = 0; i < items.size(); i++) {
                AdviceDto dto = items.get(i);
                if (dto.getId().equals(id)){
                    dto.setTotalFeedback(replyCount);
                    pv.getAdapter().notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
