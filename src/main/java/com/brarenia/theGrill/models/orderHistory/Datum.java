/*
 * Gson model for one order record in the order-history response, with the order's money fields,
 * ids, delivery details and line items. Gson fills the fields by reflection using each
 * @SerializedName key, and the getters and setters read and write them without checks or
 * conversion. Being Serializable lets a Datum go through Java serialization, which also requires
 * the DeliveryDetails and OrderDetail objects it holds to be serializable.
 */
package com.brarenia.theGrill.models.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boxed numbers stay null when the key is missing or null in the JSON, so unboxing
     * getSubTotal() or getTotal() into a double then throws NullPointerException.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("branchId")
    @Expose
    private Integer branchId;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("orderTypeId")
    @Expose
    private Integer orderTypeId;
    @SerializedName("dailyOrderId")
    @Expose
    private Integer dailyOrderId;
    @SerializedName("statusId")
    @Expose
    private Integer statusId;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a number becomes a Double (5
     * becomes 5.0), a string stays a String, null stays null and an object becomes a map. Callers
     * must check the type before using the value, and the same holds for the other Object fields
     * below.
     */
    @SerializedName("amountPaid")
    @Expose
    private Object amountPaid;
    @SerializedName("amountReturn")
    @Expose
    private Object amountReturn;
    @SerializedName("discountPer")
    @Expose
    private Object discountPer;
    @SerializedName("discountAmount")
    @Expose
    private Object discountAmount;
    @SerializedName("taxInclude")
    @Expose
    private Boolean taxInclude;
    @SerializedName("taxPercent")
    @Expose
    private Object taxPercent;
    @SerializedName("taxAmount")
    @Expose
    private Object taxAmount;
    @SerializedName("deliveryFee")
    @Expose
    private Object deliveryFee;
    @SerializedName("serviceFee")
    @Expose
    private Object serviceFee;
    @SerializedName("tableNo")
    @Expose
    private Object tableNo;
    /**
     * The only snake_case key in this class: the JSON must use delivery_details, not
     * deliveryDetails, or the field stays null.
     */
    @SerializedName("delivery_details")
    @Expose
    private DeliveryDetails deliveryDetails;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when orderDetail is absent from the JSON, so callers should check for null before
     * iterating.
     */
    @SerializedName("orderDetail")
    @Expose
    private List<OrderDetail> orderDetail = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public Integer getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(Integer orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public Integer getDailyOrderId() {
        return dailyOrderId;
    }

    public void setDailyOrderId(Integer dailyOrderId) {
        this.dailyOrderId = dailyOrderId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public Object getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Object amountPaid) {
        this.amountPaid = amountPaid;
    }

    public Object getAmountReturn() {
        return amountReturn;
    }

    public void setAmountReturn(Object amountReturn) {
        this.amountReturn = amountReturn;
    }

    public Object getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(Object discountPer) {
        this.discountPer = discountPer;
    }

    public Object getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Object discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Boolean getTaxInclude() {
        return taxInclude;
    }

    public void setTaxInclude(Boolean taxInclude) {
        this.taxInclude = taxInclude;
    }

    public Object getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(Object taxPercent) {
        this.taxPercent = taxPercent;
    }

    public Object getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Object taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Object getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Object deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Object getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Object serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Object getTableNo() {
        return tableNo;
    }

    public void setTableNo(Object tableNo) {
        this.tableNo = tableNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
