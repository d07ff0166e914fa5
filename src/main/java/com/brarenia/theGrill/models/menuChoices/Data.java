/*
 * Holds the two lists of a menu-choice payload, variations and menu choice groups, which Gson
 * fills from the matching JSON keys; callers read them back through the getters, and nothing here
 * validates or links the two lists.
 */
package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("variations")
    @Expose
    private List<Variation> variations = null;
    @SerializedName("menu_choice_groups")
    @Expose
    private List<MenuChoiceGroup> menuChoiceGroups = null;

    public Data()
    {

    }

    public List<Variation> getVariations() {
        return variations;
    }

    public void setVariations(List<Variation> variations) {
        this.variations = variations;
    }

    public List<MenuChoiceGroup> getMenuChoiceGroups() {
        return menuChoiceGroups;
    }

    public void setMenuChoiceGroups(List<MenuChoiceGroup> menuChoiceGroups) {
        this.menuChoiceGroups = menuChoiceGroups;
    }

}
