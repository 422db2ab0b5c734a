/*
 * Pairs one monitoring point's ID and name with its scenic area name and the YTMrts object for its
 * video channels, as four independent fields with plain getters and setters and no logic.
 */
package com.zentatix.pandaForestFire.model.entity;

public class YTPlayUrlModel {
    private String scenic_area;    //风景区名称
    private String monitor_id;    //监控点ID
    /**
     * Held by reference; it stays null until setMrts is called.
     */
    private YTMrts mrts;    //监控视频通道组
    private String monitoring_point;    //监控点名称
    public void setScenic_area(String scenic_area) {
        this.scenic_area = scenic_area;
    }
    public String getScenic_area() {
        return this.scenic_area;
    }

    public void setMonitor_id(String monitor_id) {
        this.monitor_id = monitor_id;
    }
    public String getMonitor_id() {
        return this.monitor_id;
    }

    public void setMrts(YTMrts mrts) {
        this.mrts = mrts;
    }
    public YTMrts getMrts() {
        return this.mrts;
    }

    public void setMonitoring_point(String monitoring_point) {
        this.monitoring_point = monitoring_point;
    }
    public String getMonitoring_point() {
        return this.monitoring_point;
    }

}
