/*
 * Request body for RestHandler's getMobileAppMainData call, serialized by Gson to JSON.
 */
package com.brarenia.theGrill.models.setMainAppData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetMobileAppMainData {

    /**
     * The field is named fbId but goes out under the key user_id. Gson's default skips null
     * fields, so an unset id leaves the key out entirely.
     */
    @SerializedName("user_id")
    @Expose
    private String fbId;
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    @SerializedName("branch_id")
    @Expose
    private Integer branchId;

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

}
