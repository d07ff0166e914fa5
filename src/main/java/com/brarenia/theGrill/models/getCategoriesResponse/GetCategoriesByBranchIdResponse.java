package com.brarenia.theGrill.models.getCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing a branch's menu categories, each with its dishes.
 */
public class GetCategoriesByBranchIdResponse {

    /**
     * Boxed, so a reply missing the key leaves null, and unboxing it throws.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Gson fills it with a mutable list, which the menu screen reverses in place.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Returns the list itself, not a copy, so a reversal done on it shows in every later read.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
