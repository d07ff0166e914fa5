/*
 * Holds the same four rating keys as the branches package's rating model, but as a Serializable
 * object so it can travel through Java serialization; each accessor only reads or writes one
 * field.
 */
package com.brarenia.theGrill.models.getCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the members, and any field change
 * breaks reading copies serialized before it.
 */
public class Rating implements Serializable {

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
     * Object field: Gson stores text here as a String and numbers as Double, and anything passed
     * to setDateCreated must be Serializable or writing this object throws
     * NotSerializableException.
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
