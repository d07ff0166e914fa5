/*
 * Request body for RestHandler's getOrderHistory call. userId is sent as a JSON string, whereas
 * Datum in the reply carries userId as a number, and null fields are left out of the JSON.
 */
package com.brarenia.theGrill.models.setOrderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetOrderHistory {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("branchId")
    @Expose
    private Integer branchId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

}
