package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a dish's variations and menu choice groups; it also travels between screens as JSON
 * text.
 */
public class GetChoices {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * This package's Data, holding the variations and menu choice groups. It crosses screens as
     * JSON, so it must survive a Gson round trip.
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
