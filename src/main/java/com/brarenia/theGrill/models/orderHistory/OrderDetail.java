package com.brarenia.theGrill.models.orderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of a past order; camelCase keys like the rest of this package. Serializable because
 * the order travels in an intent.
 */
public class OrderDetail implements Serializable {

    /**
     * The dish (menu) id, not the id of the order line: it is sent back as the dish id when the
     * dish is rated, hence the key.
     */
    @SerializedName("menuId")
    @Expose
    private Integer id;
    @SerializedName("menuName")
    @Expose
    private String menuName;
    /**
     * A number here, while Menu keeps its price as text. Unboxing a missing price throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Boxed; a missing quantity stays null.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Text, as it was sent with the order; "" for a dish without variations.
     */
    @SerializedName("menuVariationId")
    @Expose
    private String menuVariationId;
    @SerializedName("variationName")
    @Expose
    private String variationName;
    /**
     * The user's own rating of the dish is read from it; a missing rating leaves the row's rating
     * bar unset.
     */
    @SerializedName("rating")
    @Expose
    private Rating rating;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getMenuVariationId() {
        return menuVariationId;
    }

    /**
     * Kept as text so that "" can mark a dish without variations, which no Integer can hold.
     */
    public void setMenuVariationId(String menuVariationId) {
        this.menuVariationId = menuVariationId;
    }

    public String getVariationName() {
        return variationName;
    }

    public void setVariationName(String variationName) {
        this.variationName = variationName;
    }

    /**
     * Null when the reply has no rating, so check before reading the user's rating from it.
     */
    public Rating getRating() {
        return rating;
    }

    /**
     * Rating must stay Serializable, or writing the order into an intent fails.
     */
    public void setRating(Rating rating) {
        this.rating = rating;
    }

}
