/*
 * Hosts a NoticeFragment in the fl container of an otherwise empty layout.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.fragment.NoticeFragment;

public class NoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_empty);
        ButterKnife.bind(this);
    }

    private void initData() {
        // After recreation the fragment manager restores the earlier fragment into fl. Adding
        // again would stack a second copy, so this check skips it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
            return;
        }
        NoticeFragment noticeFragment = new NoticeFragment();
        FragmentTransaction fragmentTrans = getSupportFragmentManager().beginTransaction();
        fragmentTrans.add(R.id.fl, noticeFragment);
        fragmentTrans.show(noticeFragment);
        fragmentTrans.commit();
    }
}
