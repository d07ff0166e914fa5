package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One variation of a dish (e.g. a size) with its own price and the choice groups that come with
 * it.
 */
public class Variation {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as text and parsed with Double.valueOf when picked; a non-numeric price throws there.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Stays null when the key is absent; send an empty list for a variation without groups.
     */
    @SerializedName("choice_groups")
    @Expose
    private List<ChoiceGroup> choiceGroups = null;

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
     * E.g. "12.5" parses to 12.5, while "" throws NumberFormatException.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the list itself, not a copy. Null means the reply had no choice_groups key.
     */
    public List<ChoiceGroup> getChoiceGroups() {
        return choiceGroups;
    }

    public void setChoiceGroups(List<ChoiceGroup> choiceGroups) {
        this.choiceGroups = choiceGroups;
    }

}
