package com.zentatix.pandaForestFire.view.customview.pullView.pullInterface;

import io.reactivex.Observable;

import java.util.List;

/**
 * PullView 的数据来源：create 按页码和搜索词生成请求；getData 可对每页结果过滤或替换，
 * 默认原样返回。
 */
public abstract class OnPullListCheck<T> {

    /**
     * @param page   页码，从 1 开始
     * @param search 搜索词，无搜索时为空字符串
     * @return 返回该页数据（ApiBean&lt;Page&lt;T&gt;&gt;）的请求
     */
    public abstract Observable create(int page, String search);

    /**
     * @param list   服务器返回的该页数据
     * @param search 搜索词
     * @param page   页码
     * @return 要显示的数据；返回 null 时显示服务器原数据
     */
    public List<T> getData(List<T> list, String search, int page) {
        return list;
    }
}
