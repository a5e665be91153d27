/*
 * Gson model of a video list answer: a "data" array of VideoModel entries, plus whatever
 * BaseResponse adds. VideoModel's JSON names match the column names DatabaseHelper writes and
 * reads. One model can therefore move between the server answer, the list rows and the local
 * tables.
 */
package com.hi.videostatus.category.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.widget.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class VideoResponse extends BaseResponse {
    @SerializedName("data")
    private List<VideoModel> mData;

    /**
     * Null when the answer has no "data" key.
     */
    public List<VideoModel> getData() {
        return mData;
    }

    /**
     * One video; also a row of the watch history and of the downloads.
     */
    public static class VideoModel implements Serializable {
        /**
         * Being Serializable lets a whole model be put into an Intent extra or a Bundle.
         */
        @SerializedName("v_id")
        private int mVId;
        @SerializedName("v_thumbnail")
        private String mVThumbnail;
        @SerializedName("v_path")
        private String mVPath;
        /**
         * The size is kept as text; nothing here parses it.
         */
        @SerializedName("v_size")
        private String mVSize;
        /**
         * The view count is kept as text and shown through the views string resource.
         */
        @SerializedName("v_view")
        private String mVView;
        @SerializedName("v_category")
        private String mVCategory;
        @SerializedName("v_title")
        private String mVTitle;
        @SerializedName("v_language")
        private String mVLanguage;
        /**
         * Numeric language id, next to the language name text in v_language.
         */
        @SerializedName("v_language_id")
        private int mVLanguageId;
        /**
         * The value 1 marks the video of the day; VideoAdapter shows its label only for that
         * value.
         */
        @SerializedName("v_video_of_day")
        private int mVVideoOfDay;

        public int getVId() {
            return mVId;
        }

        /**
         * DatabaseHelper uses these setters to rebuild models from table rows; Gson fills the
         * fields directly without them.
         */
        public void setVId(int value) {
            this.mVId = value;
        }

        public String getVThumbnail() {
            return mVThumbnail;
        }

        public void setVThumbnail(String value) {
            this.mVThumbnail = value;
        }

        public String getVPath() {
            return mVPath;
        }

        public void setVPath(String value) {
            this.mVPath = value;
        }

        public String getVSize() {
            return mVSize;
        }

        public void setVSize(String value) {
            this.mVSize = value;
        }

        public String getVView() {
            return mVView;
        }

        public void setVView(String value) {
            this.mVView = value;
        }

        public String getVCategory() {
            return mVCategory;
        }

        public void setVCategory(String value) {
            this.mVCategory = value;
        }

        public String getVTitle() {
            return mVTitle;
        }

        public void setVTitle(String value) {
            this.mVTitle = value;
        }

        public String getVLanguage() {
            return mVLanguage;
        }

        public void setVLanguage(String value) {
            this.mVLanguage = value;
        }

        public int getVLanguageId() {
            return mVLanguageId;
        }

        public void setVLanguageId(int value) {
            this.mVLanguageId = value;
        }

        public int getVVideoOfDay() {
            return mVVideoOfDay;
        }

        public void setVVideoOfDay(int value) {
            this.mVVideoOfDay = value;
        }
    }
}
