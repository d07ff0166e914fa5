/*
 * Maps a pivot object that pairs a menu variation id with a choice group id, both boxed Integers
 * that stay null when their keys are absent; no check here ties them to any other record.
 */
package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pivot {
    @SerializedName("menu_variation_id")
    @Expose
    private Integer menuVariationId;
    @SerializedName("choice_group_id")
    @Expose
    private Integer choiceGroupId;

    public Integer getMenuVariationId() {
        return menuVariationId;
    }

    public void setMenuVariationId(Integer menuVariationId) {
        this.menuVariationId = menuVariationId;
    }

    public Integer getChoiceGroupId() {
        return choiceGroupId;
    }

    public void setChoiceGroupId(Integer choiceGroupId) {
        this.choiceGroupId = choiceGroupId;
    }


}
