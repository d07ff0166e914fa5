package com.brarenia.theGrill.models.setPlaceOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One cart line sent with a placed order; ids, quantity and price are text, as the cart keeps
 * them.
 */
public class OrderDetail {

    /**
     * The dish (menu) id, hence the key.
     */
    @SerializedName("menu_id")
    @Expose
    private String id;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The unit price including the chosen choices, e.g. "9.75".
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("menu_name")
    @Expose
    private String menuName;
    /**
     * "" for a dish without variations.
     */
    @SerializedName("menu_variation_id")
    @Expose
    private String menuVariationId;
    @SerializedName("variation_name")
    @Expose
    private String variationName;
    /**
     * Null, and so not sent, for a dish added without options.
     */
    @SerializedName("choices")
    @Expose
    private List<Choice> choices = null;

    /**
     * Returns the dish id, though it is sent as "menu_id".
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Per unit, so a line of quantity "2" at "9.75" is worth 19.50.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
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
     * May return null rather than an empty list for a dish without options.
     */
    public List<Choice> getChoices() {
        return choices;
    }

    /**
     * An empty list still sends "choices": []; pass null to leave the key out.
     */
    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

}
