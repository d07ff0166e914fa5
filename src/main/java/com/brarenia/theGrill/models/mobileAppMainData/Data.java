/*
 * Carries the main restaurant record that Gson fills from JSON: identity, service flags, contact
 * numbers, location, fees, opening hours, tax settings, a nested Rating and a list of top dishes.
 * Every field is boxed or a reference, so a key missing from the payload leaves null rather than a
 * default such as 0 or false. Java serialization of this object succeeds only if every object it
 * reaches is serializable too, including the list elements and whatever the Object-typed fields
 * hold.
 */
package com.brarenia.theGrill.models.mobileAppMainData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * The is_* flags are held as Integer, not Boolean, so callers compare numeric values, and a
     * null means the key was absent.
     */
    @SerializedName("is_takeaway")
    @Expose
    private Integer isTakeaway;
    @SerializedName("is_delivery")
    @Expose
    private Integer isDelivery;
    @SerializedName("is_dinein")
    @Expose
    private Integer isDinein;
    @SerializedName("is_freedelivery")
    @Expose
    private Integer isFreedelivery;
    /**
     * Unlike the is_* flags, this and the other Boolean fields read JSON true/false and stay null
     * when absent.
     */
    @SerializedName("order_taking")
    @Expose
    private Boolean orderTaking;

    /**
     * A Double stores the nearest binary value, so an amount such as 10.1 is not held exactly, and
     * sums of such amounts can drift by tiny fractions.
     */
    @SerializedName("minimum_order_value")
    @Expose
    private Double minimumOrderValue;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    /**
     * The phone and mobile fields are typed Object, so Gson picks the Java type from the JSON
     * value: a string gives String, a number gives Double, an object gives a map, an array gives a
     * list, and null stays null; callers must check the runtime type before casting.
     */
    @SerializedName("phone_number")
    @Expose
    private Object phoneNumber;
    @SerializedName("phone_number2")
    @Expose
    private Object phoneNumber2;
    @SerializedName("phone_number3")
    @Expose
    private Object phoneNumber3;
    @SerializedName("mobile_number")
    @Expose
    private Object mobileNumber;
    @SerializedName("mobile_number2")
    @Expose
    private Object mobileNumber2;
    @SerializedName("mobile_number3")
    @Expose
    private Object mobileNumber3;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Coordinates are kept as strings, so a caller needing numbers must parse them, and
     * Double.parseDouble throws NumberFormatException on non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * town_id is read into a Double, so a JSON 7 comes back as 7.0 and needs intValue() where an
     * integer id is expected.
     */
    @SerializedName("town_id")
    @Expose
    private Double townId;
    @SerializedName("rating")
    @Expose
    private Rating rating;
    /**
     * Fees are typed Object like the phone fields: a numeric fee becomes Double and a quoted one
     * String, so arithmetic needs a type check and conversion first.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Object deliveryFee;
    @SerializedName("service_fee")
    @Expose
    private Object serviceFee;
    /**
     * Times stay raw strings in whatever format the payload uses; nothing here parses them, and
     * restaurant_open is read from its own key rather than derived from these times.
     */
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("restaurant_open")
    @Expose
    private Boolean restaurantOpen;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * tax_include and tax_percent are independent fields read as sent; nothing in this class
     * computes a tax amount from them.
     */
    @SerializedName("tax_include")
    @Expose
    private Boolean taxInclude;

    @SerializedName("tax_percent")
    @Expose
    private Double taxPercent;

    /**
     * Unlike the snake_case keys above, this key is matched exactly as topDishList; it stays null
     * when absent, while an empty JSON array gives an empty list.
     */
    @SerializedName("topDishList")
    @Expose
    private List<TopDishList> topDishList = null;

    /**
     * With a no-arg constructor present, Gson creates instances through it, so field initializers
     * such as topDishList = null run before fields are filled.
     */
    public Data(){
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getIsTakeaway() {
        return isTakeaway;
    }

    public void setIsTakeaway(Integer isTakeaway) {
        this.isTakeaway = isTakeaway;
    }

    public Integer getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(Integer isDelivery) {
        this.isDelivery = isDelivery;
    }

    public Integer getIsDinein() {
        return isDinein;
    }

    public void setIsDinein(Integer isDinein) {
        this.isDinein = isDinein;
    }

    public Integer getIsFreedelivery() {
        return isFreedelivery;
    }

    public void setIsFreedelivery(Integer isFreedelivery) {
        this.isFreedelivery = isFreedelivery;
    }

    public Boolean getOrderTaking() {
        return orderTaking;
    }

    public void setOrderTaking(Boolean orderTaking) {
        this.orderTaking = orderTaking;
    }

    public Double getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public void setMinimumOrderValue(Double minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Object getPhoneNumber2() {
        return phoneNumber2;
    }

    public void setPhoneNumber2(Object phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public Object getPhoneNumber3() {
        return phoneNumber3;
    }

    public void setPhoneNumber3(Object phoneNumber3) {
        this.phoneNumber3 = phoneNumber3;
    }

    public Object getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Object mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Object getMobileNumber2() {
        return mobileNumber2;
    }

    public void setMobileNumber2(Object mobileNumber2) {
        this.mobileNumber2 = mobileNumber2;
    }

    public Object getMobileNumber3() {
        return mobileNumber3;
    }

    public void setMobileNumber3(Object mobileNumber3) {
        this.mobileNumber3 = mobileNumber3;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Double getTownId() {
        return townId;
    }

    public void setTownId(Double townId) {
        this.townId = townId;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Returns the boxed value, so writing if (data.getRestaurantOpen()) throws
     * NullPointerException when the key was absent.
     */
    public Boolean getRestaurantOpen() {
        return restaurantOpen;
    }

    public void setRestaurantOpen(Boolean restaurantOpen) {
        this.restaurantOpen = restaurantOpen;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getTaxInclude() {
        return taxInclude;
    }

    public void setTaxInclude(Boolean taxInclude) {
        this.taxInclude = taxInclude;
    }

    public Double getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(Double taxPercent) {
        this.taxPercent = taxPercent;
    }


    /**
     * Returns the stored list itself, so changes made through it alter this object's state; the
     * setter likewise keeps the caller's list reference.
     */
    public List<TopDishList> getTopDishList() {
        return topDishList;
    }

    public void setTopDishList(List<TopDishList> topDishList) {
        this.topDishList = topDishList;
    }



}
