/*
 * Carries the rating block that Gson nests inside a branch record, mapping four JSON keys to
 * fields with plain getters and setters and no validation.
 */
package com.brarenia.theGrill.models.getBranchesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {

    /**
     * Integer field: Gson rejects a fractional value such as 4.5 here with a JsonSyntaxException
     * instead of rounding it, and a missing key leaves null.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("ratedby")
    @Expose
    private Integer ratedby;
    @SerializedName("user_rating")
    @Expose
    private Integer userRating;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a string stays a String, a
     * number becomes a Double and an object becomes a map, so callers must check the type before
     * casting.
     */
    @SerializedName("date_created")
    @Expose
    private Object dateCreated;

    /**
     *
     * @return
     * The rating
     */
    public Integer getRating() {
        return rating;
    }

    /**
     *
     * @param rating
     * The rating
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    /**
     *
     * @return
     * The ratedby
     */
    public Integer getRatedby() {
        return ratedby;
    }

    /**
     *
     * @param ratedby
     * The ratedby
     */
    public void setRatedby(Integer ratedby) {
        this.ratedby = ratedby;
    }

    /**
     *
     * @return
     * The userRating
     */
    public Integer getUserRating() {
        return userRating;
    }

    /**
     *
     * @param userRating
     * The user_rating
     */
    public void setUserRating(Integer userRating) {
        this.userRating = userRating;
    }

    /**
     *
     * @return
     * The dateCreated
     */
    public Object getDateCreated() {
        return dateCreated;
    }

    /**
     *
     * @param dateCreated
     * The date_created
     */
    public void setDateCreated(Object dateCreated) {
        this.dateCreated = dateCreated;
    }

}
