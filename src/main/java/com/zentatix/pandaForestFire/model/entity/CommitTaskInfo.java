package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CommitTaskInfo {
    private String content;
    private String title;
    private List rangerIdList;
    private String publishTime;
    private ArrayList keyPoints;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRangerIdList(List rangerIdList) {
        this.rangerIdList = rangerIdList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setKeyPoints(ArrayList keyPoints) {
        this.keyPoints = keyPoints;
    }
}
