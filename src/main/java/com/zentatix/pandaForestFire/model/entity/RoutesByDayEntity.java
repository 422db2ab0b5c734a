package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class RoutesByDayEntity {
    private List data;

    public List getData() {
        return data;
    }
}
