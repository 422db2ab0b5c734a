/*
 * Drives the settings screen. Its bound rows either open other screens, hand work to a
 * HlyFragmentPersonSettingPresenter, or change app-wide singletons. initData must run before
 * anything touches the presenter, because it builds the presenter and then fills the views from
 * the user cache, the package info, the presenter's cache size, LocationTime and
 * MultiLanguageUtil. The cache size lives in fileSize and is re-read from the presenter whenever
 * the fragment is shown again, or pushed in through setCacheView. A frequency change is written to
 * LocationTime and announced over EventBus, while a language change rebuilds the task from
 * InitDataActivity.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.LocationTime;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.languagelib.MultiLanguageUtil;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.presenter.activityPresenter.HlyFragmentPersonSettingPresenter;
import com.zentatix.pandaForestFire.view.activity.AuthorityActivity;
import com.zentatix.pandaForestFire.view.activity.ChangePasswordActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.PersonInfoActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewCanCloseActivity;
import com.zentatix.pandaForestFire.view.activity.advice.AdviceActivity;
import com.zentatix.pandaForestFire.view.popupwindow.ChooseTwoPopupWindow;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HlySettingFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.settings_DropOut)
    Button settingsDropOut;
    @BindView(R.id.ll_changeLanguage)
    LinearLayout ll_changeLanguage;
    @BindView(R.id.ll_changePassword)
    LinearLayout ll_changePassword;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.ll_cleanCache)
    LinearLayout llCleanCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_callNum)
    LinearLayout llCallNum;
    @BindView(R.id.ll_checkVersion)
    LinearLayout llCheckVersion;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_account_personseting)
    TextView tvAccountPersonseting;
    @BindView(R.id.ll_get_personInfo)
    LinearLayout llGetPersonInfo;
    @BindView(R.id.tv_change_language)
    TextView tv_change_language;
    @BindView(R.id.rg_gpsRate)
    RadioGroup rg_gpsRate;
    @BindView(R.id.rb_normal)
    RadioButton rb_normal;
    @BindView(R.id.rb_high_useEnergy)
    RadioButton rb_high_useEnergy;
    @BindView(R.id.tv_beian)
    TextView tv_beian;
    /**
     * Holds the about popup, so a second tap on the about row can dismiss the one already showing
     * before a new one replaces it.
     */
    private PopupWindow mPopupWindow;
    private HlyFragmentPersonSettingPresenter mPersonSetttingPresenter;
    /**
     * versionName stays null if the package lookup fails; formatSize is the display text derived
     * from fileSize.
     */
    private String versionName, formatSize;
    /**
     * Last known cache size. cheanCache only offers to clear when this is above zero, so every
     * path that changes the cache label also updates this field.
     */
    private long fileSize;
    /**
     * Request code used when the authority screen is started from ll_authority.
     */
    private int REQUEST_CODE_FOR_Collection = 0x6c;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_hly, container, false);
        // Fills the @BindView fields and wires the @OnClick methods through the generated binding
        // class; those fields stay null until this has run.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initData() {
        // The presenter must exist before initUIData runs, because initUIData reads the cache size
        // from it.
        mPersonSetttingPresenter = new HlyFragmentPersonSettingPresenter(this);
        initUIData();
        initToolBar();
    }

    private void initUIData() {
        // Underline plus anti-aliasing make this text look like a link; the click opens a
        // WebViewActivity with the url and title extras.
        tv_beian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_beian.getPaint().setAntiAlias(true);
        tv_beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn");
                intent.putExtra("title", "信息备案管理系统");
                startActivity(intent);
            }
        });
        String userName = UserCacheImpl.getInstance().getUserCache().getUserName();
        tvAccountPersonseting.setText("" + userName);
        /**
         * 版本信息的描述
         */
        try {
            // Reads the installed package's version name; on NameNotFoundException only the stack
            // trace is printed and versionName keeps its previous value.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        tvVersionName.setText("V " + versionName);

        /**
         * 缓存的大小
         */
        fileSize = mPersonSetttingPresenter.getFileSize();
        // FormatUtils turns the raw size from the presenter into the display text shown in the
        // cache row.
        formatSize = FormatUtils.getFormatSize(fileSize);
        tvCache.setText(formatSize);
        //自动定位频率
        if (LocationTime.getInstance().getTime() == 10000) {
            rb_high_useEnergy.setChecked(true);
        } else {
            rb_normal.setChecked(true);
        }
        rg_gpsRate.setOnCheckedChangeListener(new MyRadioButtonListener());
        // Types 1, 2 and 3 match the three labels offered in ll_changeLanguage, in the same order;
        // any other type leaves the label as the layout set it.
        int currentLanguageType = MultiLanguageUtil.getInstance().getLanguageType(getContext());
        if (currentLanguageType == 1) {
            tv_change_language.setText("汉语");
        } else if (currentLanguageType == 2) {
            tv_change_language.setText("藏语");
        } else if (currentLanguageType == 3) {
            tv_change_language.setText("彝语");
        }
    }

    @OnClick(R.id.settings_DropOut)
    public void doExitAccountAction() {
        //退出登录
        mPersonSetttingPresenter.doExitAccountAction();
    }

    private void initToolBar() {
        // Only the home item reacts; see MyMenuItemClick.
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    @OnClick(R.id.ll_checkVersion)
    public void onClick() {
        //检查版本
        mPersonSetttingPresenter.doUpdate();
    }

    @OnClick(R.id.ll_about)
    public void getVersionInfo() {
        //获取版本信息
        showAboutPopu();
    }

    @OnClick(R.id.ll_advice)
    public void ll_advice() {
        ActivityUtils.startActivity(AdviceActivity.class);
    }

    @OnClick(R.id.ll_changePassword)
    public void changePassword() {
        //修改密码
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    /**
     * 弹出版本信息的对话框
     */
    private void showAboutPopu() {
        // Dismissing the existing popup first keeps at most one about popup on screen, since the
        // field is replaced just below.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.settings_about, null);

        // The popup fills the screen and is created non-focusable, so a tap on its content is how
        // it gets closed.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView tv_version = (TextView) contentView.findViewById(R.id.tv_version);

        tv_version.setText("版本:" + versionName);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        View rootview = llAbout.getRootView();
        // The root view supplies the window to attach to, while the gravity and offsets set the
        // position.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 7);
    }

    @OnClick(R.id.ll_cleanCache)
    public void cheanCache() {
        //清除缓存
        if (fileSize > 0) {
            new ChooseTwoPopupWindow(getActivity(), "您确定要清除吗?", view -> mPersonSetttingPresenter.doCleanCache()).showPopupWindow();
        } else {
            ToastUtils.showToastSafe(getActivity(), "没有缓存文件");
        }

    }

    /**
     * Updates the stored size and its label together, so the next cheanCache check sees the same
     * value the user sees. The argument is a raw size that FormatUtils formats.
     */
    public void setCacheView(long fileSize) {
        this.fileSize = fileSize;
        String s = FormatUtils.getFormatSize(fileSize);
        tvCache.setText(s);
    }

    @OnClick(R.id.ll_callNum)
    public void onViewClicked() {
        //拨打电话
        mPersonSetttingPresenter.doCallPhone(tvPhone);

    }

    @OnClick(R.id.ll_changeLanguage)
    public void ll_changeLanguage() {
        // The order of this list fixes the mapping used in the listener: position 0 gives type 1,
        // position 1 gives type 2, and position 2 gives type 3.
        List<String> mLanguageList = new ArrayList<>();
        mLanguageList.add("汉语");
        mLanguageList.add("藏语");
        mLanguageList.add("彝语");
        NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(getContext(), mLanguageList.toArray(new String[mLanguageList.size()]));
        selectAlarmType.layoutAnimation(null);
        selectAlarmType.titleBgColor(getResources().getColor(R.color.colorPrimary))
                .title("选择语言")
                .show();
        selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAlarmType.dismiss();
                // Starts at type 1, so any position outside 0 to 2 falls back to the first
                // language.
                int languageType = 1;
                if (position == 0) {
                    languageType = 1;
                } else if (position == 1) {
                    languageType = 2;
                } else if (position == 2) {
                    languageType = 3;
                }
                // Saves the new language, then restarts at InitDataActivity with NEW_TASK,
                // CLEAR_TOP and CLEAR_TASK, so every existing screen is dropped and rebuilt with
                // the new resources. The zero transition removes the switch animation.
                MultiLanguageUtil.getInstance().updateLanguage(getMainActvity(), languageType);
                Intent intent = new Intent(getActivity(), InitDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        selectAlarmType.show();
    }

    @OnClick(R.id.ll_authority)
    public void ll_authority() {
        //跳转到权限管理
        startActivityForResult(new Intent(getActivity(), AuthorityActivity.class), REQUEST_CODE_FOR_Collection);
    }

    @OnClick(R.id.ll_get_personInfo)
    public void doOpenPersonInfoActivity() {
        startActivity(new Intent(getActivity(), PersonInfoActivity.class));
    }

    @OnClick(R.id.ll_forum)
    public void ll_forum() {
        //打开论坛网页
        Intent intent = new Intent(getActivity(), WebViewCanCloseActivity.class);
        // Both web rows open WebViewCanCloseActivity with the same title and url extra keys that
        // the record link uses.
        intent.putExtra("title", "论坛");
        intent.putExtra("url", "http://forum.example/#/pages/auto-login/auto-login?sign=YOUR_SIGN&appKey=YOUR_APP_KEY&user_token=not_login&endtimestamp=1665467318");
        startActivity(intent);
    }

    @OnClick(R.id.ll_shop)
    public void ll_shop() {
        //打开商城网页
        Intent intent = new Intent(getActivity(), WebViewCanCloseActivity.class);
        intent.putExtra("title", "商城");
        // The shop link puts the cached account phone number into the query string.
        intent.putExtra("url", "https://shop.example:5005/mobile/pages/login/login?account=" + UserCacheImpl.getInstance().getUserCache().getYkphone() + "&password=YOUR_PASSWORD");
        startActivity(intent);
    }

    /**
     * Returns the hosting activity, which is null once the fragment is detached; the language
     * listener passes it to updateLanguage.
     */
    public Activity getMainActvity() {
        return getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the cache may have changed on other screens, so the
        // size is read from the presenter again. This relies on initData having created the
        // presenter.
        if (!hidden) {
            //更新缓存文件大小
            fileSize = mPersonSetttingPresenter.getFileSize();
            formatSize = FormatUtils.getFormatSize(fileSize);
            tvCache.setText(formatSize);
        }
    }

    /**
     * Each choice stores the new value in LocationTime before posting bus_change_interval, so a
     * subscriber that reads LocationTime on the event already sees the new value.
     */
    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                //高频率
                case R.id.rb_high_useEnergy:
                    LocationTime.getInstance().setTime(10000);
                    EventBus.getDefault().post(new MessageEvent("bus_change_interval"));
                    Toast.makeText(getActivity(), "已设置为高频率模式", Toast.LENGTH_LONG).show();
                    break;
                //普通频率
                case R.id.rb_normal:
                    LocationTime.getInstance().setTime(60000);
                    EventBus.getDefault().post(new MessageEvent("bus_change_interval"));
                    Toast.makeText(getActivity(), "已设置为普通耗电模式", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true for every item, consuming it; only the home id triggers the presenter's
            // back handling.
            if (menuItem.getItemId() == android.R.id.home) {
                mPersonSetttingPresenter.doBackClick();
            }
            return true;
        }
    }
}
