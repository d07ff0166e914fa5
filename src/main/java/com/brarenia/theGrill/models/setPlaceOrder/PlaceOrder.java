/*
 * Gson turns one instance into the JSON body of an order. The String and Double fields become
 * top-level keys, the OrderDetail list becomes an array of line objects, and DeliveryDetails
 * becomes a nested object with its own keys. Every field is boxed, so one the caller never sets
 * stays null and, under Gson's default settings, is left out instead of being sent as 0 or false.
 * Every field carries @Expose, so a Gson built to skip unexposed fields still writes all of them.
 */
package com.brarenia.theGrill.models.setPlaceOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body for placing an order: the charges, the cart lines and the delivery details, all
 * under snake_case keys.
 */
public class PlaceOrder {

    /**
     * This is a String, so the branch id goes out as a JSON string such as "12", not as a number.
     */
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    /**
     * The checkout always sends "3".
     */
    @SerializedName("order_type_id")
    @Expose
    private String orderTypeId;
    /**
     * The taxed amount plus the delivery fee.
     */
    @SerializedName("total")
    @Expose
    private Double total;
    /**
     * The untaxed amount of the cart.
     */
    @SerializedName("sub_total")
    @Expose
    private Double subTotal;
    /**
     * This is kept apart from the other amounts, so the tax is sent as a sum of its own next to
     * the rate.
     */
    @SerializedName("tax_amount")
    @Expose
    private Double taxAmount;
    @SerializedName("tax_percent")
    @Expose
    private Double taxPercent;
    /**
     * This is a Double, so a fee of 0.0 is written as 0.0, while a fee never set is omitted
     * altogether.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    @SerializedName("service_fee")
    @Expose
    private Double serviceFee;
    /**
     * This is a Boolean, not a boolean, so leaving it unset sends no key rather than false.
     */
    @SerializedName("tax_include")
    @Expose
    private Boolean taxInclude;
    /**
     * The social sign-in id, separate from the user id below.
     */
    @SerializedName("fb_id")
    @Expose
    private String fbId;
    /**
     * This is text like the other ids here, though the reply's order id comes back as an Integer.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * This starts null, so no "order_detail" key is written until a list is set; an empty list
     * that has been set is written as [].
     */
    @SerializedName("order_detail")
    @Expose
    private List<OrderDetail> orderDetail = null;
    /**
     * This is written as a nested object, not flattened into the top level.
     */
    @SerializedName("delivery_details")
    @Expose
    private DeliveryDetails deliveryDetails;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(Double taxPercent) {
        this.taxPercent = taxPercent;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Boolean getTaxInclude() {
        return taxInclude;
    }

    public void setTaxInclude(Boolean taxInclude) {
        this.taxInclude = taxInclude;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public DeliveryDetails getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

}
