package com.brarenia.theGrill.models.setCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for a branch's menu categories.
 */
public class SetCategoryById {

    /**
     * The menu screen sends 0 here.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * The Java name ends in "ID", unlike the key.
     */
    @SerializedName("branch_id")
    @Expose
    private Integer branchID;

    public Integer getUserId() {
        return userId;
    }

    /**
     * Boxed, so a null id is left out of the body rather than sent as 0.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getBranchID() {
        return branchID;
    }

    /**
     * Null also leaves "branch_id" out.
     */
    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }

}
