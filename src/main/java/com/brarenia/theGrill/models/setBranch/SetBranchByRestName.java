package com.brarenia.theGrill.models.setBranch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body asking for a restaurant's branches by its name. No screen sends it.
 */
public class SetBranchByRestName {

    /**
     * Sent under "restaurant_name"; a null name is left out of the body.
     */
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

}
