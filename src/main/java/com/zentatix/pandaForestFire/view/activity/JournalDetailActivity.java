/*
 * Shows one patrol journal entry read-only. onCreate takes the serialized JournalEntity from the
 * launching Intent and fills four text views from it. It then wires the toolbar so that its home
 * item closes the screen. The three setup calls must run in this order: the view step reads the
 * entity, and the toolbar step uses the toolbar that the view step finds.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.JournalEntity;

/**
 * 巡逻日记的详情
 */
public class JournalDetailActivity extends Activity implements View.OnClickListener {

	private TextView tv_note_title;
	private TextView tv_note_data;
	private TextView tv_note_name;
	private TextView tv_note_content;

	private JournalEntity journalEntity;// 您传递过来的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrollog_detail);
		// Must run before initView, which reads journalEntity without a null check, so an Intent
		// lacking the "mJournalEntity" extra fails there.
		getData();
		initView();
		// Must follow initView, because toolbar is assigned only there.
		initToolBar();
	}
	private RtlToolbar toolbar;
	private void initToolBar() {
		toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
	}
	private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener{

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Only home finishes the activity, but true is returned for every item, so every menu
			// click counts as handled.
			switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					break;
			}
			return true;
		}
	}
	public void getData() {
		Intent intent = getIntent();
		journalEntity = (JournalEntity) intent.getSerializableExtra("mJournalEntity");
	}
	private void initView() {
		toolbar = findViewById(R.id.toolbar);
		//查找控件
		tv_note_title = (TextView) findViewById(R.id.tv_note_title);
		tv_note_data = (TextView) findViewById(R.id.tv_note_data);
		tv_note_content = (TextView) findViewById(R.id.tv_note_content);
		tv_note_name = (TextView) findViewById(R.id.tv_note_name);
		//显示数据
		tv_note_title.setText(journalEntity.getTitle());
		tv_note_content.setText(journalEntity.getContent());
		// The tv_note_data view holds the journal's date.
		tv_note_data.setText(journalEntity.getJournaldate());
		tv_note_name.setText(journalEntity.getRangerName());
	}
	@Override
	public void onClick(View v) {
	}
}
