/*
 * Shows one image full screen in a DragImageView, loaded from the intent's "imagePath" on a
 * background task behind a non-cancellable progress dialog. The path is first decoded as a local
 * file, downsampled to the screen size. If that gives no bitmap, the path is fetched as a URL
 * through Glide with a Bearer token, and the downloaded file is decoded the same way. The bitmap
 * lives in the bmp field, which the task sets, onPostExecute reads and onDestroy recycles. Tapping
 * the image or pressing back closes the activity.
 */
package com.zentatix.pandaForestFire.view.activity.alarm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listview.DragImageView;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.widget.AppConstant;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class SelectImageActivity extends Activity{

	private DragImageView mDragImageView;
	private ViewTreeObserver mViewTreeObserver;
	
	/**
	 * Screen size read in onCreate before loading starts; decodeSampled uses it as the target size
	 * and skips downsampling when either value is 0.
	 */
	private int mWindow_width;
	private int mWindow_height;
	
	private int mState_height;

	private Bitmap bmp = null;
	private BitmapFactory.Options options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drag_image);
		
		WindowManager wm = this.getWindowManager();
		mWindow_width = wm.getDefaultDisplay().getWidth();
		mWindow_height = wm.getDefaultDisplay().getHeight();

		findView();
		setListener();
		// init starts loading only after findView, since the task writes into mDragImageView.
		init();
	}
	
	//获取资源ID	
	private void findView() { 
		mDragImageView = (DragImageView) findViewById(R.id.div_image);
		mDragImageView.setmActivity(this);
	}
	//添加监听
	private void setListener() {
		mDragImageView.setOnClickListener(new ButtonListener());
	}

	//初始化加载图片
	private void init() {
		String path = getIntent().getStringExtra("imagePath");
		new LoadLocalImageTask().execute(path);
	}

	class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.div_image:
				SelectImageActivity.this.finish();
				break;
			}
		}
	}

	private class LoadLocalImageTask extends AsyncTask<String, Void, Bitmap> {
		private String path;
		private ProgressDialog mDialog = null;

		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(SelectImageActivity.this);
			mDialog.setCancelable(false);
			mDialog.setMessage("加载中...");
			mDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			DLog.e("----图片进入");
			path = params[0].toString();

			bmp = decodeSampled(path);
			if (bmp == null) {
				// 本地解码失败时按网络地址带令牌下载
				 String token;
				 // The token is AppConstant.TOKEN when the cached user isHly, otherwise the user's
				 // access token.
				 if (UserCacheImpl.getInstance().getUserCache().isHly()) {
		               token = AppConstant.TOKEN;
		         } else {
		               token = UserCacheImpl.getInstance().getUserCache().getAccessToken();
		         }
				 GlideUrl glideUrl = new GlideUrl(path,
						 new LazyHeaders.Builder().addHeader("Authorization", "Bearer " + token).build());
				 // downloadOnly fetches the file at original size into Glide's cache; future.get
				 // blocks, which this background thread allows.
				 FutureTarget<File> future = Glide.with(SelectImageActivity.this)
				            .load(glideUrl)
				            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
				try {
					File cacheFile = future.get();
					bmp = decodeSampled(cacheFile.toString());
					DLog.e("----图片使用Glide");
					return bmp;
				} catch (ExecutionException e) {
					e.printStackTrace();
					// A failed or interrupted download returns null, and the placeholder image is
					// shown.
					return null;
				} catch (InterruptedException e) {
					e.printStackTrace();
					return null;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Decides from the shared bmp field, not from result, because the local-file branch of
			// doInBackground returns null after setting bmp.
			if(bmp!=null){
			mDragImageView.setmIsAcquisition(true);
		   }else{
		   mDragImageView.setmIsAcquisition(false);
		}
	    	if(bmp!=null){
			mDragImageView.setImageBitmap(bmp);
               }else{
            mDragImageView.setImageResource(R.drawable.corrupted_file);
			}
			// Dismissing after the activity's window has gone can throw IllegalArgumentException,
			// so it is caught and logged.
			try {
				mDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads only the image bounds first, then doubles the sample size while the halved image still
	 * covers the screen in both directions. Example, screen 1080x1920, image 4608x8192: 2304x4096
	 * passes, so sample 2; 1152x2048 passes, so 4; 576x1024 fails, so the image decodes at
	 * 1152x2048. An unreadable file leaves outWidth at -1, so the loop is skipped and decodeFile
	 * returns null.
	 */
	private Bitmap decodeSampled(String file) {
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		int sample = 1;
		while (mWindow_width > 0 && mWindow_height > 0
				&& options.outWidth / (sample * 2) >= mWindow_width
				&& options.outHeight / (sample * 2) >= mWindow_height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file, options);
	}

	@Override
	protected void onDestroy() {
		// The bitmap is recycled only here, so it must not be used after the activity is
		// destroyed.
		if (bmp != null)
			bmp.recycle();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and consumes the event; other keys get default
		// handling.
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
			break;
		default:
			return super.onKeyDown(keyCode,event);
		}
		return true;
	}
}
