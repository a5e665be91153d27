package com.hi.videostatus.utils;

/**
 * A downloaded video file, known by its name in the download folder.
 */
public class FileModel {
    private String mName;

    public FileModel(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
