/*
 * Hosts TheNewDetaiMapFragment in the R.id.fl container of an otherwise empty layout. After the
 * views are bound, initData reuses a fragment the manager already holds or adds a new one. It then
 * passes the intent's "title" extra to the fragment after half a second.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.view.fragment.TheNewDetaiMapFragment;

public class HLYActivity extends BaseActivity {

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

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up the container first means no second copy is added when the fragment manager
        // has already restored one, for example after recreation.
        TheNewDetaiMapFragment existing = (TheNewDetaiMapFragment) fragmentManager.findFragmentById(R.id.fl);
        TheNewDetaiMapFragment animationFragment = existing != null ? existing : new TheNewDetaiMapFragment();
        if (existing == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl, animationFragment);
            fragmentTransaction.show(animationFragment);
            fragmentTransaction.commit();
        }

        // the title is set after a delay so the fragment's view exists by then
        getWindow().getDecorView().postDelayed(()->{
            // A missing "title" extra is passed on as null.
            animationFragment.setTitle(getIntent().getStringExtra("title"));
        },500);

    }

}
