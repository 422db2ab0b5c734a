package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 红外相机照片的识别结果
 */
public class WLYBDataDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String distinguishName;
    private String distinguishCategory;
    private String confidence;

    public String getDistinguishName() {
        return distinguishName;
    }

    public String getDistinguishCategory() {
        return distinguishCategory;
    }

    public String getConfidence() {
        return confidence;
    }
}
