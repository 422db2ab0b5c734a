/*
 * Adapts an RxJava observer to ApiBean responses. A successful envelope passes its data to the
 * abstract success method. A failed one becomes an exception and goes through onError, which logs
 * it and shows a short toast.
 */
package com.zentatix.pandaForestFire.network;

import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.model.entity.ApiBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx处理回调
 */

public abstract class NetCallback<T> implements Observer<ApiBean<T>> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ApiBean<T> model) {
        if (model.isSuccess()) {
            success(model.getData());
        } else {
            // Calls onError directly, so a subclass that overrides onError handles both transport
            // errors and failed envelopes.
            onError(new Exception(model.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        DLog.e(e);
        String desc = ErrorTipsHelper.exceptionTips(e);
        //提示内容过长时改为通用提示
        desc = desc.length()>500 ? "数据通信异常，请重试":desc;
        ToastUtils.showShort(desc);
    }

    @Override
    public void onComplete() {

    }

    public abstract void success(T t);
}
