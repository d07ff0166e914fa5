package com.brarenia.theGrill.models.addMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One dish as kept in the cart: stored as JSON inside a cart row and read back when the order is
 * built. Ids, price and quantity are all text.
 */
public class Menu {

    /**
     * The dish (menu) id as text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("menu_name")
    @Expose
    private String menuName;
    /**
     * Unit price as text, e.g. "8.5".
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * The cart shows and changes the row's own quantity, not this text, so the two can differ
     * after + or -.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * "" for a dish without variations; null only while a dish with variations has none picked.
     */
    @SerializedName("menu_variation_id")
    @Expose
    private String menuVariationId;
    /**
     * Shown first on the cart row's choices line; null leaves it out.
     */
    @SerializedName("variation_name")
    @Expose
    private String variationName;
    /**
     * Starts null, and stays null for a dish added without options.
     */
    @SerializedName("choices")
    @Expose
    private List<Choice> choices = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMenuVariationId() {
        return menuVariationId;
    }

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
     * Null for a dish added without options; callers check before looping, as the cart row does.
     */
    public List<Choice> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

}
