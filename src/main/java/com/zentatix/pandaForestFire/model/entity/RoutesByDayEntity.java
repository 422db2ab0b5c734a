package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * RangerRoute/GetRoutesByDay 的返回
 */
public class RoutesByDayEntity {
    private List<RouteEntity> data;

    public List<RouteEntity> getData() {
        return data;
    }
}
