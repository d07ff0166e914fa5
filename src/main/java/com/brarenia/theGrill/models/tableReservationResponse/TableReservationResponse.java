package com.brarenia.theGrill.models.tableReservationResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a table reservation: the success flag and a message. No screen calls this endpoint.
 */
public class TableReservationResponse {

    /**
     * Boxed; null when the key is absent, so compare with Boolean.TRUE.equals instead of unboxing.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the reply carries no message.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
