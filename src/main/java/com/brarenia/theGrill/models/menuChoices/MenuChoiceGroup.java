/*
 * Maps one element of the menu_choice_groups array, pairing a menu id with a choice group id and
 * carrying the nested choice_group object as a ChoiceGroup__1; no check ties the two ids to the
 * nested object's contents.
 */
package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuChoiceGroup {
    /**
     * Ids are boxed Integers left null when their keys are missing, so unboxing one without a
     * check throws NullPointerException.
     */
    @SerializedName("menu_id")
    @Expose
    private Integer menuId;
    @SerializedName("choice_group_id")
    @Expose
    private Integer choiceGroupId;
    @SerializedName("choice_group")
    @Expose
    private ChoiceGroup__1 choiceGroup;

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public Integer getChoiceGroupId() {
        return choiceGroupId;
    }

    public void setChoiceGroupId(Integer choiceGroupId) {
        this.choiceGroupId = choiceGroupId;
    }

    public ChoiceGroup__1 getChoiceGroup() {
        return choiceGroup;
    }

    public void setChoiceGroup(ChoiceGroup__1 choiceGroup) {
        this.choiceGroup = choiceGroup;
    }

}
