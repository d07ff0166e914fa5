package com.brarenia.theGrill.models.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing a user's past orders.
 */
public class OrderHistory {

    /**
     * Unboxed by the history screen, so a reply must carry it.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Read without a null check, so a successful reply must carry a list, empty when there are no
     * orders.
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
     * Hands back the stored list, not a copy, so a caller that edits it edits this reply.
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * Keeps the given list as is; setting null here breaks the history screen's read.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

}
