/*
 * Holds one selectable option as Gson reads it from JSON, with each field bound to the snake_case
 * key in its @SerializedName; the getters and setters only read and write the fields, with no
 * checks or derived values.
 */
package com.brarenia.theGrill.models.addMenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Choice {

    @SerializedName("choice_name")
    @Expose
    private String choiceName;
    /**
     * Boxed Double, so a missing or null price key leaves this null rather than 0.0; callers that
     * add prices must check for null before unboxing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("choice_id")
    @Expose
    private Integer choiceId;
    /**
     * Holds whatever group id the JSON sends, and nothing here checks it against any group.
     */
    @SerializedName("choice_group_id")
    @Expose
    private Integer choiceGroupId;

    /**
     *
     * @return
     * The choiceName
     */
    public String getChoiceName() {
        return choiceName;
    }

    /**
     *
     * @param choiceName
     * The choice_name
     */
    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    /**
     *
     * @return
     * The price
     */
    public Double getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The choiceId
     */
    public Integer getChoiceId() {
        return choiceId;
    }

    /**
     *
     * @param choiceId
     * The choice_id
     */
    public void setChoiceId(Integer choiceId) {
        this.choiceId = choiceId;
    }

    /**
     *
     * @return
     * The choiceGroupId
     */
    public Integer getChoiceGroupId() {
        return choiceGroupId;
    }

    /**
     *
     * @param choiceGroupId
     * The choice_group_id
     */
    public void setChoiceGroupId(Integer choiceGroupId) {
        this.choiceGroupId = choiceGroupId;
    }

}
