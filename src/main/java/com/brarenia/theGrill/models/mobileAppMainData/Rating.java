/*
 * Maps the nested rating object of the restaurant record: the rating text, the ratedby and
 * user_rating integers and a date_created value. Being Serializable lets a Data that holds a
 * Rating go through Java serialization.
 */
package com.brarenia.theGrill.models.mobileAppMainData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rating implements Serializable {

    /**
     * rating arrives as a string, so a caller wanting a number must parse it.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("ratedby")
    @Expose
    private Integer ratedby;
    @SerializedName("user_rating")
    @Expose
    private Integer userRating;
    /**
     * date_created is untyped: Gson yields a String, Double, map or null depending on the JSON
     * value, and no date parsing happens.
     */
    @SerializedName("date_created")
    @Expose
    private Object dateCreated;


    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public Integer getRatedby() {
        return ratedby;
    }

    public void setRatedby(Integer ratedby) {
        this.ratedby = ratedby;
    }

    public Integer getUserRating() { return userRating; }

    public void setUserRating(Integer userRating) { this.userRating = userRating; }

    public Object getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Object dateCreated) {
        this.dateCreated = dateCreated;
    }

}
