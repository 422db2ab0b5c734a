package com.zentatix.pandaForestFire.service.internetService.hly;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.UserInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit实例：护林员接口（HlyHttpApi，基地址 gethlyUrl，令牌 AppConstant.TOKEN）与
 * 管理员接口（GlyHttpApi，基地址 getUrl，令牌 UserInfo.accessToken）。
 * 令牌在每次请求时读取，登录后换的令牌立即生效。
 */
public class HlyOkhttp {

    private static volatile HlyOkhttp instance = null;

    private final Retrofit mRetrofit;
    private final Retrofit mGlyRetrofit;

    private HlyOkhttp() {
        mRetrofit = build(ConfigSettings.gethlyUrl(), false);
        mGlyRetrofit = build(ConfigSettings.getUrl(), true);
    }

    public static HlyOkhttp getInstance() {
        if (instance == null) {
            synchronized (HlyOkhttp.class) {
                if (instance == null) {
                    instance = new HlyOkhttp();
                }
            }
        }
        return instance;
    }

    /**
     * 护林员接口
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * 管理员接口
     */
    public Retrofit getGlyRetrofit() {
        return mGlyRetrofit;
    }

    private static Retrofit build(String baseUrl, final boolean gly) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        String token = gly ? glyToken() : AppConstant.TOKEN;
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // 相对路径（如 question/addQuestion）需要基地址以 / 结尾
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String glyToken() {
        UserInfo userInfo = UserCacheImpl.getInstance().getUserCache();
        return userInfo == null ? null : userInfo.getAccessToken();
    }
}
