package com.brarenia.theGrill.models.setRateDish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body rating one dish for a user.
 */
public class SetRateDish {

    /**
     * Text, as MysharedPreferences returns it; null while nobody is signed in, which leaves the
     * key out.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The dish (menu) id as text.
     */
    @SerializedName("dish_id")
    @Expose
    private String dishId;
    /**
     * Whole stars, e.g. 3; a fractional bar value is cut to an int before it is set.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public Integer getRating() {
        return rating;
    }

    /**
     * The cut to int drops the fraction and never rounds: a bar at 4.9 gives 4.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

}
