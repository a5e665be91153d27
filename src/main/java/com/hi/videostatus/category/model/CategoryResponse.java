/*
 * Gson model of the categories answer: two lists of id-name pairs under "category" and "language",
 * plus whatever BaseResponse adds.
 */
package com.hi.videostatus.category.model;

import com.google.gson.annotations.SerializedName;
import com.hi.videostatus.widget.BaseResponse;

import java.util.List;

public class CategoryResponse extends BaseResponse {
    @SerializedName("category")
    private List<Category> mCategory;
    @SerializedName("language")
    private List<Language> mLanguage;

    /**
     * Null when the answer has no "category" key, since Gson leaves absent fields unset.
     */
    public List<Category> getCategory() {
        return mCategory;
    }

    /**
     * The same null case applies to a missing "language" key.
     */
    public List<Language> getLanguage() {
        return mLanguage;
    }

    public static class Category {
        @SerializedName("c_id")
        private int mCId;
        @SerializedName("c_name")
        private String mCName;

        public int getCId() {
            return mCId;
        }

        public String getCName() {
            return mCName;
        }
    }

    public static class Language {
        @SerializedName("l_id")
        private int mLId;
        @SerializedName("l_name")
        private String mLName;

        public int getLId() {
            return mLId;
        }

        public String getLName() {
            return mLName;
        }
    }
}
