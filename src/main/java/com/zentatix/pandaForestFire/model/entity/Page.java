package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 分页数据（question/GetUserQuestionPage 等 Retrofit 接口）：list 为当前页数据，totalPage 为总页数。
 */
public class Page<T> {

    private int totalPage;

    private List<T> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
