/*
 * Drives the settings screen. It shows the user name, app version, cache size and current
 * language, and turns clicks into presenter calls or screen launches. initData creates
 * FragmentPersonSettingPresenter before initUIData, which reads the cache size from it. The
 * fileSize field is shared state: initUIData, setCacheView and onHiddenChanged write it, and
 * cheanCache reads it to decide between offering a clear and showing a toast. The language dialog
 * saves the chosen language and then restarts the app from InitDataActivity with the task cleared.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.languagelib.MultiLanguageUtil;
import com.zentatix.pandaForestFire.presenter.activityPresenter.FragmentPersonSettingPresenter;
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

public class SettingFragment extends BaseFragment {

    @BindView(R.id.tv_account_personseting)
    TextView tvAccountPersonseting;

    @BindView(R.id.settings_DropOut)
    Button settingsDropOut;


    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_get_personInfo)
    LinearLayout llGetPersonInfo;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @BindView(R.id.tv_cache)
    TextView tvCache;

    @BindView(R.id.ll_cleanCache)
    LinearLayout llCleanCache;

    @BindView(R.id.tv_change_language)
    TextView tv_change_language;
    @BindView(R.id.ll_changePassword)
    LinearLayout ll_changePassword;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_callNum)
    LinearLayout llCallNum;
    @BindView(R.id.ll_checkVersion)
    LinearLayout llCheckVersion;
    @BindView(R.id.tv_beian)
    TextView tv_beian;
    @BindView(R.id.ll_changeLanguage)
    LinearLayout ll_changeLanguage;
    private PopupWindow mPopupWindow;
    private String versionName;

    private FragmentPersonSettingPresenter mPersonSetttingPresenter;
    private long fileSize;
    private String formatSize;
    /**
     * Request code for the AuthorityActivity launch; this fragment does not override
     * onActivityResult to handle it.
     */
    private int REQUEST_CODE_FOR_Collection = 108;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The presenter must be created before initUIData, which calls its getFileSize.
        mPersonSetttingPresenter = new FragmentPersonSettingPresenter(this);

        //加载布局
        initUIData();
        initToolBar();
    }

    @OnClick(R.id.ll_authority)
    public void ll_authority() {
        Intent intent = new Intent(getActivity(), AuthorityActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_Collection);
    }

    private void initUIData() {
        tv_beian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_beian.getPaint().setAntiAlias(true);//抗锯齿
        tv_beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an in-app web page, passing the address and page title as the "url" and
                // "title" extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn");
                intent.putExtra("title", "信息备案管理系统");
                startActivity(intent);
            }
        });
        String userName = UserCacheImpl.getInstance().getUserCache().getUserName();
        tvAccountPersonseting.setText(userName + "");
        try {
            // The version name is stored in a field because the about popup shows it again.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionName.setText("V " + versionName);
        // The size is kept in fileSize so cheanCache can later decide whether there is anything to
        // clear.
        fileSize = mPersonSetttingPresenter.getFileSize();

        formatSize = FormatUtils.getFormatSize(fileSize);
        tvCache.setText(formatSize);

        // Language types 1, 2 and 3 map to the three labels offered in the language dialog; any
        // other value leaves the label unchanged.
        int currentLanguage = MultiLanguageUtil.getInstance().getLanguageType(getContext());
        if (currentLanguage == 1) {
            tv_change_language.setText("汉语");
        } else if (currentLanguage == 2) {
            tv_change_language.setText("藏语");
        } else if (currentLanguage == 3) {
            tv_change_language.setText("彝语");
        }

    }

    /**
     * 退出账号
     */
    @OnClick(R.id.settings_DropOut)
    public void doExitAccountAction() {
        // Logging out is handled entirely by the presenter.
        mPersonSetttingPresenter.doExitAccountAction();
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    @OnClick(R.id.ll_checkVersion)
    public void onClick() {
        mPersonSetttingPresenter.doUpdate();
    }

    //关于
    @OnClick(R.id.ll_about)
    public void getVersionInfo() {
        showAboutPopu();
    }

    @OnClick(R.id.ll_forum)
    public void ll_forum() {
        // Opens a closable web page; the title and url travel as intent extras.
        Intent intent = new Intent(getActivity(), WebViewCanCloseActivity.class);
        intent.putExtra("title", "论坛");
        intent.putExtra("url", "http://forum.example/#/pages/auto-login/auto-login?sign=YOUR_SIGN&appKey=YOUR_APP_KEY&user_token=not_login&endtimestamp=1665467318");
        startActivity(intent);
    }

    @OnClick(R.id.ll_shop)
    public void ll_shop() {
        // Uses the same closable web page launch as the forum entry, with a different title and
        // url.
        Intent intent = new Intent(getActivity(), WebViewCanCloseActivity.class);
        intent.putExtra("title", "商城");
        intent.putExtra("url", "https://shop.example:5005/mobile/pages/login/login?account=YOUR_ACCOUNT&password=YOUR_PASSWORD");
        startActivity(intent);
    }

    @OnClick(R.id.ll_changePassword)
    public void changePassword() {
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        startActivity(intent);
    }

    private void showAboutPopu() {
        // Any earlier popup is dismissed first so repeated taps don't stack windows. The new one
        // passes -1, which is ViewGroup.LayoutParams.MATCH_PARENT, for width and height, so it
        // covers the whole window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        //将布局文件转换为VIEW对象
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.settings_about, null);
        // A tap anywhere on the popup content closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView versionTv = contentView.findViewById(R.id.tv_version);
        versionTv.setText("版本:" + versionName);
        //参数1：引入的view
        //参数2、3,popupWindow宽高
        //参数4，是否可获取焦点
        mPopupWindow = new PopupWindow(contentView, -1, -1, false);

        View view = llAbout;
        //参数1：用于获取窗口的View
        //参数2，显示的位置， 垂直居中
        //参数3，参数4 相对于父控件的x轴，y轴的偏量
        mPopupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 7);
    }


    @OnClick({R.id.ll_cleanCache})
    public void cheanCache() {
        // A size of zero or less only shows a toast. A positive size shows a confirmation popup
        // whose confirm action runs the presenter's doCleanCache.
        if (fileSize > 0) {
            new ChooseTwoPopupWindow(getActivity(), "您确定要清除吗?",
                    v -> mPersonSetttingPresenter.doCleanCache()).showPopupWindow();
        } else {
            ToastUtils.showToastSafe(getActivity(), "没有缓存文件");
        }
    }

    @OnClick(R.id.ll_advice)
    public void ll_advice() {
        ActivityUtils.startActivity(AdviceActivity.class);
    }

    /**
     * Updating the field as well as the label lets cheanCache see the new size, for example 0
     * after clearing.
     */
    public void setCacheView(long fileSize) {
        this.fileSize = fileSize;
        String formatSize = FormatUtils.getFormatSize(fileSize);
        tvCache.setText(formatSize);
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem items) {

            int i = items.getItemId();
            // Only the home item triggers the presenter's back handling, but returning true marks
            // every item as consumed.
            if (i == android.R.id.home) {
                mPersonSetttingPresenter.doBackClick();
            }

            return true;
        }
    }

    /**
     * 拨打电话
     */
    @OnClick(R.id.ll_callNum)
    public void onViewClicked() {
        // The phone TextView is handed to the presenter, which handles placing the call.
        mPersonSetttingPresenter.doCallPhone(tvPhone);
    }

    @OnClick(R.id.ll_changeLanguage)
    public void ll_changeLanguage() {
        List<String> strings = new ArrayList<>();
        strings.add("汉语");
        strings.add("藏语");
        strings.add("彝语");
        NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(getContext(),
                strings.toArray(new String[strings.size()]));
        selectAlarmType.layoutAnimation(null);
        selectAlarmType.titleBgColor(getResources().getColor(R.color.colorPrimary)).title("选择语言").show();
        selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAlarmType.dismiss();
                // Maps the list position to a language type: 0→1, 1→2, 2→3, matching the labels in
                // initUIData. Picking the third entry, for example, gives position 2 and type 3.
                int alarmType = 1;
                if (position == 1) {
                    alarmType = 2;
                } else if (position == 2) {
                    alarmType = 3;
                }
                MultiLanguageUtil.getInstance().updateLanguage(getMainActvity(), alarmType);
                // 前往initdata
                Intent intent = new Intent(getMainActvity(), InitDataActivity.class);
                // These flags clear the existing task, so the app restarts from InitDataActivity
                // and rebuilds its screens in the chosen language.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Passing 0 for both animations makes the restart happen without a transition.
                getActivity().overridePendingTransition(0, 0);
            }
        });
        selectAlarmType.show();
    }

    public Activity getMainActvity() {
        return getActivity();
    }

    @OnClick(R.id.ll_get_personInfo)
    public void doOpenPersonInfoActivity() {
        startActivity(new Intent(getActivity(), PersonInfoActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cache size is recomputed each time the fragment becomes visible again, so the label
        // and fileSize reflect changes made while it was hidden.
        if (!hidden) {
            fileSize = mPersonSetttingPresenter.getFileSize();
            formatSize = FormatUtils.getFormatSize(fileSize);
            tvCache.setText(formatSize);
        }
    }
}
