package com.brarenia.theGrill.models.getBranchesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one branch entry in the branches response; every field is boxed or an object, so
 * any key missing from the JSON leaves null.
 */
public class Datum {
    @SerializedName("restaurant_id")
    @Expose
    private Integer restaurantId;
    /**
     * The JSON key has no underscore, unlike the rest of this class; renaming the annotation value
     * would stop the field from being filled.
     */
    @SerializedName("restaurantname")
    @Expose
    private String restaurantname;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Nested object parsed into the Rating class of this same package, not the one in
     * getCategoriesResponse.
     */
    @SerializedName("rating")
    @Expose
    private Rating rating;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * any number, a Map for an object, or a List; callers must check the type before casting.
     */
    @SerializedName("total_seats")
    @Expose
    private Object totalSeats;
    /**
     * Kept as raw strings; no time format is parsed or checked here.
     */
    @SerializedName("open_time")
    @Expose
    private String openTime;
    @SerializedName("close_time")
    @Expose
    private String closeTime;
    @SerializedName("feedback")
    @Expose
    private Object feedback;
    /**
     * Boolean here, while the service flags below are Integers; the two styles must be read
     * differently.
     */
    @SerializedName("restaurant_open")
    @Expose
    private Boolean restaurantOpen;
    /**
     * Integer flag rather than Boolean, so a JSON true or false in this key would fail to parse; a
     * missing key leaves null.
     */
    @SerializedName("is_freedelivery")
    @Expose
    private Integer isFreedelivery;
    /**
     * Null when absent, so comparing an order total against it needs a null check before unboxing.
     */
    @SerializedName("minimum_order_value")
    @Expose
    private Double minimumOrderValue;
    /**
     * The phone and mobile number fields are all Object, so a number sent as digits arrives as a
     * Double and may show a decimal point if printed directly.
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
    @SerializedName("contact_person")
    @Expose
    private String contactPerson;
    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("fb_post_id")
    @Expose
    private Object fbPostId;
    /**
     * Object rather than Double, so a fee sent as a number comes back as a Double and one sent as
     * text as a String.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Object deliveryFee;
    @SerializedName("order_taking")
    @Expose
    private Boolean orderTaking;
    /**
     * Takeaway, delivery and dine-in are Integer flags and can each be null.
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
    /**
     * The JSON key is camel case, unlike its neighbours, and must be matched exactly.
     */
    @SerializedName("isFav")
    @Expose
    private Boolean isFav;
    /**
     * Coordinates arrive as strings and must be parsed before any distance math; a malformed value
     * fails only at that parse.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("likes")
    @Expose
    private Object likes;
    /**
     * Separate from restaurantId; both are read from the same entry under different keys.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("town_id")
    @Expose
    private Integer townId;
    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     *
     * @return
     * The restaurantId
     */
    public Integer getRestaurantId() {
        return restaurantId;
    }

    /**
     *
     * @param restaurantId
     * The restaurant_id
     */
    public void setRestaurantId(Integer restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     *
     * @return
     * The restaurantname
     */
    public String getRestaurantname() {
        return restaurantname;
    }

    /**
     *
     * @param restaurantname
     * The restaurantname
     */
    public void setRestaurantname(String restaurantname) {
        this.restaurantname = restaurantname;
    }

    /**
     *
     * @return
     * The logo
     */
    public String getLogo() {
        return logo;
    }

    /**
     *
     * @param logo
     * The logo
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     *
     * @return
     * The rating
     */
    public Rating getRating() {
        return rating;
    }

    /**
     *
     * @param rating
     * The rating
     */
    public void setRating(Rating rating) {
        this.rating = rating;
    }

    /**
     *
     * @return
     * The totalSeats
     */
    public Object getTotalSeats() {
        return totalSeats;
    }

    /**
     *
     * @param totalSeats
     * The total_seats
     */
    public void setTotalSeats(Object totalSeats) {
        this.totalSeats = totalSeats;
    }

    /**
     *
     * @return
     * The openTime
     */
    public String getOpenTime() {
        return openTime;
    }

    /**
     *
     * @param openTime
     * The open_time
     */
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     *
     * @return
     * The closeTime
     */
    public String getCloseTime() {
        return closeTime;
    }

    /**
     *
     * @param closeTime
     * The close_time
     */
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     *
     * @return
     * The feedback
     */
    public Object getFeedback() {
        return feedback;
    }

    /**
     *
     * @param feedback
     * The feedback
     */
    public void setFeedback(Object feedback) {
        this.feedback = feedback;
    }

    /**
     *
     * @return
     * The restaurantOpen
     */
    public Boolean getRestaurantOpen() {
        return restaurantOpen;
    }

    /**
     *
     * @param restaurantOpen
     * The restaurant_open
     */
    public void setRestaurantOpen(Boolean restaurantOpen) {
        this.restaurantOpen = restaurantOpen;
    }

    /**
     *
     * @return
     * The isFreedelivery
     */
    public Integer getIsFreedelivery() {
        return isFreedelivery;
    }

    /**
     *
     * @param isFreedelivery
     * The is_freedelivery
     */
    public void setIsFreedelivery(Integer isFreedelivery) {
        this.isFreedelivery = isFreedelivery;
    }

    /**
     *
     * @return
     * The minimumOrderValue
     */
    public Double getMinimumOrderValue() {
        return minimumOrderValue;
    }

    /**
     *
     * @param minimumOrderValue
     * The minimum_order_value
     */
    public void setMinimumOrderValue(Double minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    /**
     *
     * @return
     * The phoneNumber
     */
    public Object getPhoneNumber() {
        return phoneNumber;
    }

    /**
     *
     * @param phoneNumber
     * The phone_number
     */
    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     *
     * @return
     * The phoneNumber2
     */
    public Object getPhoneNumber2() {
        return phoneNumber2;
    }

    /**
     *
     * @param phoneNumber2
     * The phone_number2
     */
    public void setPhoneNumber2(Object phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    /**
     *
     * @return
     * The phoneNumber3
     */
    public Object getPhoneNumber3() {
        return phoneNumber3;
    }

    /**
     *
     * @param phoneNumber3
     * The phone_number3
     */
    public void setPhoneNumber3(Object phoneNumber3) {
        this.phoneNumber3 = phoneNumber3;
    }

    /**
     *
     * @return
     * The mobileNumber
     */
    public Object getMobileNumber() {
        return mobileNumber;
    }

    /**
     *
     * @param mobileNumber
     * The mobile_number
     */
    public void setMobileNumber(Object mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     *
     * @return
     * The mobileNumber2
     */
    public Object getMobileNumber2() {
        return mobileNumber2;
    }

    /**
     *
     * @param mobileNumber2
     * The mobile_number2
     */
    public void setMobileNumber2(Object mobileNumber2) {
        this.mobileNumber2 = mobileNumber2;
    }

    /**
     *
     * @return
     * The mobileNumber3
     */
    public Object getMobileNumber3() {
        return mobileNumber3;
    }

    /**
     *
     * @param mobileNumber3
     * The mobile_number3
     */
    public void setMobileNumber3(Object mobileNumber3) {
        this.mobileNumber3 = mobileNumber3;
    }

    /**
     *
     * @return
     * The contactPerson
     */
    public String getContactPerson() {
        return contactPerson;
    }

    /**
     *
     * @param contactPerson
     * The contact_person
     */
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     *
     * @return
     * The contactEmail
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     *
     * @param contactEmail
     * The contact_email
     */
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     *
     * @return
     * The contactNumber
     */
    public String getContactNumber() {
        return contactNumber;
    }

    /**
     *
     * @param contactNumber
     * The contact_number
     */
    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     *
     * @return
     * The fbPostId
     */
    public Object getFbPostId() {
        return fbPostId;
    }

    /**
     *
     * @param fbPostId
     * The fb_post_id
     */
    public void setFbPostId(Object fbPostId) {
        this.fbPostId = fbPostId;
    }

    /**
     *
     * @return
     * The deliveryFee
     */
    public Object getDeliveryFee() {
        return deliveryFee;
    }

    /**
     *
     * @param deliveryFee
     * The delivery_fee
     */
    public void setDeliveryFee(Object deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     *
     * @return
     * The orderTaking
     */
    public Boolean getOrderTaking() {
        return orderTaking;
    }

    /**
     *
     * @param orderTaking
     * The order_taking
     */
    public void setOrderTaking(Boolean orderTaking) {
        this.orderTaking = orderTaking;
    }

    /**
     *
     * @return
     * The isTakeaway
     */
    public Integer getIsTakeaway() {
        return isTakeaway;
    }

    /**
     *
     * @param isTakeaway
     * The is_takeaway
     */
    public void setIsTakeaway(Integer isTakeaway) {
        this.isTakeaway = isTakeaway;
    }

    /**
     *
     * @return
     * The isDelivery
     */
    public Integer getIsDelivery() {
        return isDelivery;
    }

    /**
     *
     * @param isDelivery
     * The is_delivery
     */
    public void setIsDelivery(Integer isDelivery) {
        this.isDelivery = isDelivery;
    }

    /**
     *
     * @return
     * The isDinein
     */
    public Integer getIsDinein() {
        return isDinein;
    }

    /**
     *
     * @param isDinein
     * The is_dinein
     */
    public void setIsDinein(Integer isDinein) {
        this.isDinein = isDinein;
    }

    /**
     *
     * @return
     * The isFav
     */
    public Boolean getIsFav() {
        return isFav;
    }

    /**
     *
     * @param isFav
     * The isFav
     */
    public void setIsFav(Boolean isFav) {
        this.isFav = isFav;
    }

    /**
     *
     * @return
     * The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     *
     * @param latitude
     * The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     *
     * @return
     * The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     *
     * @param longitude
     * The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     *
     * @return
     * The likes
     */
    public Object getLikes() {
        return likes;
    }

    /**
     *
     * @param likes
     * The likes
     */
    public void setLikes(Object likes) {
        this.likes = likes;
    }

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The address
     */
    public String getAddress() {
        return address;
    }

    /**
     *
     * @param address
     * The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     *
     * @return
     * The townId
     */
    public Integer getTownId() {
        return townId;
    }

    /**
     *
     * @param townId
     * The town_id
     */
    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    /**
     *
     * @return
     * The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     *
     * @param currency
     * The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
