package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable choice inside a variation's choice group.
 */
public class Choice {

    /**
     * Unboxed to int when a pick is checked, so it must not be null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as text and parsed on every pick; a non-numeric price throws there.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Unboxed to int like the id, so it must not be null.
     */
    @SerializedName("choice_group_id")
    @Expose
    private Integer choiceGroupId;

    /**
     * Choice__1 inherits every field here, so these rules hold for dish-level choices too.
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
     * E.g. "1.50" parses to 1.5, while "" throws NumberFormatException.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getChoiceGroupId() {
        return choiceGroupId;
    }

    public void setChoiceGroupId(Integer choiceGroupId) {
        this.choiceGroupId = choiceGroupId;
    }

}
