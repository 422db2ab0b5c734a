/*
 * Describes one attachment. A file picked on the device gets only localPath through the
 * constructor, and the other fields stay null until the chained setters set them. Serializable so
 * it can be passed with AdviceDto.
 */
package com.zentatix.pandaForestFire.view.activity.advice;

import java.io.Serializable;

public class AdviceFile implements Serializable {
    private String fileName;
    private String id;
    private String extension;
    /**
     * commitFile reads this path to build the upload and skips the file if the path no longer
     * exists on disk.
     */
    private String localPath;

    public AdviceFile(String localPath) {
        this.localPath = localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public AdviceFile setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getId() {
        return id;
    }

    public AdviceFile setId(String id) {
        this.id = id;
        return this;
    }

    public String getExtension() {
        return extension;
    }

    public AdviceFile setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }

    public AdviceFile setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }
}
