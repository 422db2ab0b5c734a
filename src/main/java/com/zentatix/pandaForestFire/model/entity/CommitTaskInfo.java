package com.zentatix.pandaForestFire.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布任务（Task/CommitTask）
 */
public class CommitTaskInfo {
    private String title;
    private String content;
    private List<String> rangerIdList;
    private String publishTime;
    private ArrayList<KeyPointViewModel> keyPoints;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRangerIdList(List<String> rangerIdList) {
        this.rangerIdList = rangerIdList;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setKeyPoints(ArrayList<KeyPointViewModel> keyPoints) {
        this.keyPoints = keyPoints;
    }
}
