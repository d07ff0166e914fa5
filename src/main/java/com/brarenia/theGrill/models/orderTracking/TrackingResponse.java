package com.brarenia.theGrill.models.orderTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an order tracking request: the success flag, the order's current status and a
 * message. No screen calls this endpoint.
 */
public class TrackingResponse {

    /**
     * Boxed, so a reply without "success" leaves it null; unboxing that throws, so test with
     * Boolean.TRUE.equals.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The order's status name, as in the history's "status".
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no "message" key.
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

    /**
     * Null when the reply carries no "status" key.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
