/*
 * Runs the compact home screen for a patrol worker: it shows the user's name, network state and
 * patrol status, and lets the user start or stop patrolling, report an alarm, sign in, view tracks
 * or permissions, or switch to the full home screen. The patrol flag lives in UserCacheImpl. The
 * confirm popup and EventBus messages from the location side change that flag and then call
 * refreshXhBtn, which redraws every status view from the value it is given. A back press either
 * opens an exit popup or needs a second press within three seconds, and exiting stops GPS,
 * finishes the activity and kills the process.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.helper.PatrolAreaHelper;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.service.NotificationUtils;
import com.zentatix.pandaForestFire.task.NetStateTask;
import com.zentatix.pandaForestFire.task.UpdatePatrolInfoTask;
import com.zentatix.pandaForestFire.view.activity.alarm.ForestAlarmActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HlySmallMainActivity extends UpdateActivity {

  @BindView(R.id.tv_state)
  TextView tv_state;

  @BindView(R.id.tv_net_state)
  TextView tv_net_state;

  @BindView(R.id.tv_name)
  TextView tv_name;

  @BindView(R.id.ll_patrol) LinearLayout ll_patrol;
  @BindView(R.id.ll_patrol_state) LinearLayout ll_patrol_state;

  @BindView(R.id.iv_patrol)
  ImageView iv_patrol;
  @BindView(R.id.tv_patrol) TextView tv_patrol;

  @BindView(R.id.tv_patrol_state)
  TextView tv_patrol_state;

  @BindView(R.id.tv_distance) TextView tv_distance;
  @BindView(R.id.tv_time) TextView tv_time;

  PatrolAreaHelper patrolAreaHelper;

  /**
   * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
   */
  private long mFirstTime = 0;
  /**
   * Exit popup only; showPopForExit uses it to tell whether the popup is already open.
   */
  private PopupWindow mPopupWindow;
  /**
   * Kept so onDestroy can unregister the same listener instance.
   */
  private NetworkUtils.OnNetworkStatusChangedListener mNetListener;

  /**
   * Because super is not called, the framework's saved view-hierarchy state is skipped as well.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // State is deliberately not saved.
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_small_main);
    // Binding must follow setContentView and come before refreshXhBtn, which writes to the bound
    // views.
    ButterKnife.bind(this);
    // Clearing this makes refreshXhBtn use the default patrol badge until a new validity event
    // arrives.
    LocationService.isValidEvent = null;
    EventBus.getDefault().register(this);
    // Draws the initial patrol state from the cached flag so the screen matches a patrol that is
    // already running.
    refreshXhBtn(UserCacheImpl.getInstance().autoXh);
    HWMHelp.initHwy();

    UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
    tv_name.setText(userInfo.getUserName() + "  " + userInfo.getYkphone());

    NetworkUtils.registerNetworkStatusChangedListener(
        mNetListener = new NetworkUtils.OnNetworkStatusChangedListener() {
          @Override
          public void onDisconnected() {
          }

          @Override
          public void onConnected(NetworkUtils.NetworkType networkType) {
            // Each reconnect re-runs the offline sign-in check, as the startup call below does.
            SignInOffLineHistoryActivity.check();
          }
        });
    getLifecycle().addObserver(UpdatePatrolInfoTask.getInstance());
    // Both tasks follow this activity's lifecycle. The net-state callback writes its text straight
    // into tv_net_state.
    getLifecycle().addObserver(NetStateTask.getInstance().setCallBack(
        s -> {
          tv_net_state.setText(s);
        }
    ));
    SignInOffLineHistoryActivity.check();
    // The update check runs only when the launching intent sets fromInitData to true.
    if (getIntent().getBooleanExtra("fromInitData", false)) {
      checkUpdate();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    HWMHelp.initHwy();
    // The helper is created once and kept, but its update check repeats on every resume.
    if (patrolAreaHelper == null) {
      patrolAreaHelper = new PatrolAreaHelper();
    }
    patrolAreaHelper.checkUpdate();
  }

  @OnClick(R.id.ll_report)
  public void ll_report(View view) {
    // The toast is only a warning; the alarm screen opens whether or not a GPS fix exists.
    if (LocationService.currentGpsInfo == null) {
      showToast("暂时无法获取到您的位置");
    }
    startActivity(new Intent(getActivity(), ForestAlarmActivity.class));
  }

  @OnClick(R.id.ll_change)
  public void ll_change(View view) {
    startActivity(new Intent(getActivity(), HlyMainActivity.class));
    // Finishing this activity keeps it off the back stack when switching to the full home screen.
    finish();
  }

  @OnClick(R.id.ll_qx)
  public void ll_qx(View view) {
    startActivity(new Intent(getActivity(), AuthorityActivity.class));
  }

  @OnClick(R.id.ll_track)
  public void ll_track(View view) {
    ActivityUtils.startActivity(HlyTrackActivity.class);
  }


  @OnClick(R.id.ll_patrol)
  public void ll_patrol(View view) {
    showPop();
  }

  @OnClick(R.id.ll_sign)
  public void ll_sign(View view) {
    if (LocationService.currentGpsInfo == null) {
      showToast("暂时无法获取到您的位置");
    }

    // Users for whom isGzzHly is true go to the offline sign-in screen; everyone else goes to
    // SignInActivity.
    if (UserCacheImpl.getInstance().getUserCache().isGzzHly()) {
      ActivityUtils.startActivity(SignInOffLineActivity.class);
    } else {
      ActivityUtils.startActivity(SignInActivity.class);
    }
  }

  private void showPop() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.alarm_delete_pop, null);
    Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
    Button sureButton = (Button) view.findViewById(R.id.button_sure);
    TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
      // The prompt asks to end patrol when the flag is on and to start it when it is off.
      if (UserCacheImpl.getInstance().autoXh){
      txt_msg.setText("是否结束巡护？");
    }else {
      txt_msg.setText("是否开启巡护？");
    }
    // 创建一个PopupWindow
    // 参数1：contentView 指定PopupWindow的内容
    // 参数2：width 指定PopupWindow的width
    // 参数3：height 指定PopupWindow的height
    final PopupWindow mPopupWindow =
        new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            false);
    mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
    mPopupWindow.showAtLocation(tv_state, Gravity.CENTER, 0, 0);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
      }
    });

    sureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirming flips the cached flag, redraws the views and syncs the new state, in either
        // direction.
        if (UserCacheImpl.getInstance().autoXh){
          refreshXhBtn(false);
          UserCacheImpl.getInstance().setIsAutoXh(false);
          InitDataActivity.synPatrolStatus(false);
        }else {
          UserCacheImpl.getInstance().setIsAutoXh(true);
          refreshXhBtn(true);
          InitDataActivity.synPatrolStatus(true);
        }
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
      }
    });
  }

  /**
   * When patrolling, the labels pick one of three states: points uploaded; a good fix but nothing
   * uploaded yet; or no fix at all. For example, with isUploadPointAfterXh false and
   * isHasGoodLocation true, both labels read the data-not-uploaded text.
   */
  private void refreshXhBtn(boolean isAutoXh) {
    if (isAutoXh) {
      if (LocationService.isUploadPointAfterXh()) {
        tv_state.setText("护林护草员  ·  巡护中");
        tv_patrol_state.setText("巡护中");
      } else {
        if (LocationService.isHasGoodLocation) {
          tv_state.setText("巡护中(数据未上传)");
          tv_patrol_state.setText("巡护中(数据未上传)");
        } else {
          tv_state.setText("巡护中(未获取定位)");
          tv_patrol_state.setText("巡护中(未获取定位)");
        }
      }
      ll_patrol_state.setBackgroundColor(0xe85d865c);
      // The second badge drawable is used only when a validity event exists and its getB is false;
      // a null event keeps the first drawable.
      if(LocationService.isValidEvent!=null &&!LocationService.isValidEvent.getB()){
        tv_patrol_state.setBackgroundResource(R.drawable.hly_xh_status2);
      }else {
        tv_patrol_state.setBackgroundResource(R.drawable.hly_xh_status1);
      }

      ll_patrol.setBackgroundResource(R.drawable.shape_d0a723_r5);
      tv_patrol.setText("结束巡护");
      iv_patrol.setImageResource(R.drawable.iv_main_small3);
    } else {
      ll_patrol_state.setBackgroundColor(0xe8595019);
      tv_patrol_state.setBackgroundResource(R.drawable.shape_e8dcb024_r12);

      tv_state.setText("护林护草员  ·  结束巡护");
      tv_patrol_state.setText("结束巡护");
      ll_patrol.setBackgroundResource(R.drawable.shape_669b62_r5);
      tv_patrol.setText("开启巡护");
      iv_patrol.setImageResource(R.drawable.iv_main_small4);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnGetMessage(MessageEvent messageEvent) {
    // Returns early if the views are not bound, so events cannot reach null views.
    if (null == tv_state) return;
    if (messageEvent.getMessage().equals("BUS_IS_Valid")) {
      refreshXhBtn(UserCacheImpl.getInstance().autoXh);
    }
    // A stop message from the location service forces patrol off, updating the cache and syncing,
    // just as the confirm popup does.
    if (messageEvent.getMessage().equals(LocationService.XHStop)) {
      refreshXhBtn(false);
      UserCacheImpl.getInstance().setIsAutoXh(false);
      InitDataActivity.synPatrolStatus(false);
    }
    if (messageEvent.getMessage().equals(LocationService.XHIsUploadPoint)) {
      refreshXhBtn(UserCacheImpl.getInstance().autoXh);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        //护林护草员 且开启巡护
        boolean b = (UserCacheImpl.getInstance().getUserCache() != null)
            && (UserCacheImpl.getInstance().getUserCache().isHly())
            && (UserCacheImpl.getInstance().autoXh);
        if (b) {
          showPopForExit();
        } else {
          long curTime = System.currentTimeMillis();
          // Example: with mFirstTime at 0, a press at 10000 ms is more than 3000 ms later, so the
          // hint shows and mFirstTime becomes 10000. A second press at 12000 ms is 2000 ms later,
          // so destroy runs.
          if ((curTime - mFirstTime) > 3000) {
            ToastUtils.showToastSafe(this, "再按一次退出程序");
            mFirstTime = curTime;
          } else {
            destroy();
          }
        }
        // Back is always consumed here, so the default back handling never runs.
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void destroy() {
    // If any step throws, the steps after it, including the scheduled process kill, are skipped.
    try {
      InitDataActivity.offline();
      InitDataActivity.stopGPSService();
      finish();
      closeApp();
    } catch (Exception e) {
      e.getMessage();
    }
  }

  private void closeApp() {
    // The 500 ms delay lets finish and the offline and GPS-stop calls get underway before the
    // process is killed.
    new Handler().postDelayed(new Runnable() {
      public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
      }
    }, 500);
  }

  private void showPopForExit() {
    // A back press while the exit popup is open closes it instead of opening another.
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      mPopupWindow.dismiss();
      return;
    }

    View view = LayoutInflater.from(this).inflate(R.layout.home_exit_pop, null);
    Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
    Button back_btn = (Button) view.findViewById(R.id.button_back);
    Button sureButton = (Button) view.findViewById(R.id.button_sure);
    mPopupWindow = new PopupWindow(view,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
    mPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
      }
    });

    sureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirming exit marks patrol closed in the notification and syncs the off state before
        // shutting down.
        NotificationUtils.updateNotificationContentText("巡护已关闭");
        InitDataActivity.synPatrolStatus(false);
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
        destroy();
      }
    });

    back_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
        // This button only sends the task to the background, without calling destroy, and leaves
        // the patrol flag unchanged.
        moveTaskToBack(true);
      }
    });
  }

  @Override
  protected void onDestroy() {
    dismissUpdateDialog();
    // Undoes the EventBus and network registrations made in onCreate.
    EventBus.getDefault().unregister(this);
    NetworkUtils.unregisterNetworkStatusChangedListener(mNetListener);
    super.onDestroy();
  }
}
