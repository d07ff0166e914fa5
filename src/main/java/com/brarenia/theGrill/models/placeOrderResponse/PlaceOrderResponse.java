/*
 * Gson fills the three fields from the JSON reply to a placed order. Every field is boxed, so a
 * key missing from the reply leaves its field null instead of false or 0, and a caller that
 * unboxes success or orderId must allow for that.
 */
package com.brarenia.theGrill.models.placeOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a placed order: the success flag, a message and the new order's id.
 */
public class PlaceOrderResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The snake_case key "order_id" is read into the camelCase field.
     */
    @SerializedName("order_id")
    @Expose
    private Integer orderId;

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

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

}
