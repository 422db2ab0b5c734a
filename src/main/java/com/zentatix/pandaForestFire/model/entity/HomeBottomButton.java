/*
 * Carries four enable flags for the action buttons under a home-bottom record. Each flag defaults
 * to false, and each setter returns this so the flags can be chained.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * @desc:首页底部 at/fire表数据按钮权限控制
 */

public class HomeBottomButton implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * One flag covers both accept and reject; true enables that handling action.
     */
    private boolean btn_handle; // 接收/拒绝按钮使能, 接收处理-->true
    private boolean btn_close; // 关闭按钮使能
    private boolean btn_release; // 解除按钮使能
    private boolean btn_push; // 推送按钮使能

    public boolean isBtn_handle() {
        return btn_handle;
    }

    public HomeBottomButton setBtn_handle(boolean btn_handle) {
        this.btn_handle = btn_handle;
        return this;
    }

    public boolean isBtn_close() {
        return btn_close;
    }

    public HomeBottomButton setBtn_close(boolean btn_close) {
        this.btn_close = btn_close;
        return this;
    }

    public boolean isBtn_release() {
        return btn_release;
    }

    public HomeBottomButton setBtn_release(boolean btn_release) {
        this.btn_release = btn_release;
        return this;
    }

    public boolean isBtn_push() {
        return btn_push;
    }

    public HomeBottomButton setBtn_push(boolean btn_push) {
        this.btn_push = btn_push;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
