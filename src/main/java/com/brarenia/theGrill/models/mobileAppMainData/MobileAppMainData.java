package com.brarenia.theGrill.models.mobileAppMainData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply for the home screen: the success flag and the restaurant record with its top dishes.
 */
public class MobileAppMainData {

    /**
     * Unboxed by the home screen, so a reply must carry it.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * This package's Data: the restaurant record with its top dishes. Null when the key is absent,
     * so read it only after success.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

}
