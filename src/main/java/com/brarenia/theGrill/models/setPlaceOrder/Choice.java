/*
 * Gson model for one menu choice with its id, name and price, serialized under the keys choice_id,
 * choice_name and price.
 */
package com.brarenia.theGrill.models.setPlaceOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Choice {

    @SerializedName("choice_id")
    @Expose
    private Integer choiceId;
    @SerializedName("choice_name")
    @Expose
    private String choiceName;
    /**
     * Under Gson's defaults a null price is left out of the JSON rather than sent as 0.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    public String getChoiceName() {
        return choiceName;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(Integer choiceId) {
        this.choiceId = choiceId;
    }
}
