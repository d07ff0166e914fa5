package com.brarenia.theGrill.models.mobileAppMainData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One dish, as listed among the top dishes and in a category's menu. Serializable because it is
 * passed to the dish detail screen as an intent extra, so Rating_ must stay serializable too.
 */
public class TopDishList implements Serializable {

    /**
     * The dish (menu) id, also used to ask for its variations and choices.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as text and parsed with Double.valueOf on the detail screen, e.g. "8.5".
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * A path relative to Constants.image_url.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Its rating is text and is parsed as a float for the rating bar, so it must hold a number.
     */
    @SerializedName("rating")
    @Expose
    private Rating_ rating;

    /**
     * Boxed, so a missing id stays null until something unboxes it.
     */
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

    /**
     * E.g. "8.5" becomes 8.5, while "" throws NumberFormatException.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Null when the reply has no rating key, which leaves the rating bar nothing to parse.
     */
    public Rating_ getRating() {
        return rating;
    }

    public void setRating(Rating_ rating) {
        this.rating = rating;
    }

}
