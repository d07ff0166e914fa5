package com.brarenia.theGrill.models.setPlaceOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery details sent with a placed order, under its "delivery_details" key; the order history
 * returns the same keys. Serializable because a past order travels in an intent.
 */
public class DeliveryDetails implements Serializable {

    /**
     * Ids are sent as text, e.g. "182".
     */
    @SerializedName("town_id")
    @Expose
    private String townId;
    /**
     * Text like the town id. Every field here is a String or Double, both Serializable, so the
     * whole object can go into an intent.
     */
    @SerializedName("town_block_id")
    @Expose
    private String townBlockId;
    /**
     * As entered, e.g. "03/07/95".
     */
    @SerializedName("date_birth")
    @Expose
    private String dateBirth;
    /**
     * The chosen block's coordinates, or the earlier Constants values when it had none.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    /**
     * Boxed like lat, so a null is left out of the body rather than sent as 0.
     */
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Text, so a leading zero, as in "03001234567", is kept.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * May stay null; the key is then not sent.
     */
    @SerializedName("instructions")
    @Expose
    private String instructions;
    /**
     * "female" or "male"; left null, and so not sent, when none was picked.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Text, while a town Datum's id is an Integer: 182 must become "182" before comparing.
     */
    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownBlockId() {
        return townBlockId;
    }

    public void setTownBlockId(String townBlockId) {
        this.townBlockId = townBlockId;
    }

    public String getDateBirth() {
        return dateBirth;
    }

    public void setDateBirth(String dateBirth) {
        this.dateBirth = dateBirth;
    }

    /**
     * Boxed; unboxing an unset value throws.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

}
