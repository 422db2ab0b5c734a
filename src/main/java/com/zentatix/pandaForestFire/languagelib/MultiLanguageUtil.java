package com.zentatix.pandaForestFire.languagelib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 应用内语言切换：1 汉语、2 藏语、3 彝语。所选语言保存在 SharedPreferences 中，
 * 页面在 attachBaseContext 中按所选语言创建资源。
 */
public class MultiLanguageUtil {

    public static final int LANGUAGE_CHINESE = 1;
    public static final int LANGUAGE_TIBETAN = 2;
    public static final int LANGUAGE_YI = 3;

    private static final String SP_NAME = "multi_language";
    private static final String KEY_LANGUAGE_TYPE = "language_type";
    private static final String KEY_SYSTEM_LANGUAGE = "system_language";

    private static volatile MultiLanguageUtil instance;

    private MultiLanguageUtil() {
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 所选语言，未选过时为汉语
     */
    public int getLanguageType(Context context) {
        if (context == null) {
            return LANGUAGE_CHINESE;
        }
        return sp(context).getInt(KEY_LANGUAGE_TYPE, LANGUAGE_CHINESE);
    }

    private static Locale localeOf(int languageType) {
        switch (languageType) {
            case LANGUAGE_TIBETAN:
                return new Locale("bo", "CN");
            case LANGUAGE_YI:
                return new Locale("ii", "CN");
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    /**
     * 记下系统当前语言
     */
    public void saveSystemCurrentLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        sp(context).edit().putString(KEY_SYSTEM_LANGUAGE, locale.toString()).apply();
    }

    /**
     * 把所选语言设置到 context 的资源配置上；context 为 null 时不处理
     */
    @SuppressWarnings("deprecation")
    public void setConfiguration(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = localeOf(getLanguageType(context));
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * 切换语言并保存，随后由调用方重启页面
     */
    public void updateLanguage(Activity activity, int languageType) {
        sp(activity).edit().putInt(KEY_LANGUAGE_TYPE, languageType).commit();
        setConfiguration(activity);
        setConfiguration(activity.getApplicationContext());
    }

    /**
     * 返回按所选语言配置的 context，供 attachBaseContext 使用
     */
    public static Context attachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = localeOf(getInstance().getLanguageType(context));
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }
        getInstance().setConfiguration(context);
        return context;
    }
}
