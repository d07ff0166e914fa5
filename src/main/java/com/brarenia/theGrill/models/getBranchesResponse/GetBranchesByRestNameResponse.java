/*
 * Gson target for the branch list reply: a boxed success flag and a "data" list of branch records.
 */
package com.brarenia.theGrill.models.getBranchesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing a restaurant's branches.
 */
public class GetBranchesByRestNameResponse {

    /**
     * Boxed, so a reply without "success" leaves null.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Stays null when the key is absent, so check before iterating.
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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
