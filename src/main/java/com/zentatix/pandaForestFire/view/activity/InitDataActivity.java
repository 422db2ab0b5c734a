package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.presenter.activityPresenter.InitDataPresenter;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.service.dataService.impl.LoginService;

import org.json.JSONObject;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import io.reactivex.schedulers.Schedulers;

/**
 * 启动程序：初始化地图数据，已登录的用户直接进入其角色的主界面，否则进入巡护员登录。
 * 也提供上线/下线、巡护状态同步和GPS服务启停的全局方法。
 */
public class InitDataActivity extends BaseActivity {

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.bt2)
    Button bt2;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_data);
        ButterKnife.bind(this);
        //复制地图配置
        new InitDataPresenter(this);
        tv.setText("数据初始化完成");

        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (userInfo != null && userInfo.isLogin()) {
            toMainActivity(userInfo);
            return;
        }
        //通知权限 -> 电池白名单
        new FirstOpenAurhority(this);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, HlyLoginActivity.class));
                finish();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 按角色进入主界面：管理员/干部 -> MainActivity，工作站巡护员 -> HlySmallMainActivity，其他巡护员和游客 -> HlyMainActivity
     */
    private void toMainActivity(UserInfo userInfo) {
        Class<?> cls;
        if (userInfo.isGly() || userInfo.isZggb()) {
            cls = MainActivity.class;
        } else if (userInfo.isGzzHly()) {
            cls = HlySmallMainActivity.class;
        } else {
            cls = HlyMainActivity.class;
        }
        Intent intent = new Intent(activity, cls);
        intent.putExtra("fromInitData", true);
        startActivity(intent);
        finish();
    }

    private static Context context() {
        return Application.getmAppContext();
    }

    /**
     * 开启GPS记录服务
     */
    public static void openGPSService() {
        context().startService(new Intent(context(), LocationService.class));
    }

    /**
     * 停止GPS记录服务
     */
    public static void stopGPSService() {
        context().stopService(new Intent(context(), LocationService.class));
    }

    /**
     * 通知后台：当前人员下线
     */
    public static void offline() {
        rangerEvent(AppConstant.OFFLINE);
    }

    /**
     * 登录后通知后台：当前人员在线（管理员、游客、巡护员各走各的接口）
     */
    public static void userOnline() {
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        if (userInfo == null) {
            return;
        }
        if (userInfo.isGly() || userInfo.isZggb()) {
            LoginService.getInstance().UserOnline().subscribeOn(Schedulers.io())
                    .subscribe(s -> { }, Throwable::printStackTrace);
        } else if (userInfo.isYk()) {
            rangerEvent(AppConstant.YKONLINE);
        } else {
            rangerEvent(AppConstant.ONLINE);
        }
    }

    /**
     * 退出登录时通知后台：当前人员下线
     */
    public static void userOffline() {
        offline();
    }

    /**
     * 同步巡护状态给后台，并开启/停止GPS记录
     */
    public static void synPatrolStatus(boolean isPatrol) {
        rangerEvent(isPatrol ? AppConstant.STARTPATROL : AppConstant.STOPPATROL);
        if (isPatrol) {
            openGPSService();
        } else {
            stopGPSService();
        }
    }

    private static void rangerEvent(String url) {
        HttpUtils.get(url, new HashMap<String, Object>(), new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject result) {
            }

            @Override
            public void failed(Throwable throwable) {
            }

            @Override
            public void finished() {
            }
        });
    }
}
