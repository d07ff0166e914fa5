package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A choice group attached to a variation, with its pick limits, its choices and the pivot record
 * linking it to that variation.
 */
public class ChoiceGroup {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The limits decide the widgets: max 1 means radio buttons, min 0 with max above 1 means check
     * boxes. Both are compared after unboxing, so neither may be null.
     */
    @SerializedName("min_choices")
    @Expose
    private Integer minChoices;
    /**
     * E.g. min 1, max 1 gives radio buttons and min 0, max 3 gives check boxes. Min 1 with max 3,
     * or a max of 0, matches neither rule.
     */
    @SerializedName("max_choices")
    @Expose
    private Integer maxChoices;
    /**
     * Stays null when the key is absent.
     */
    @SerializedName("choices")
    @Expose
    private List<Choice> choices = null;
    /**
     * Only variation-level groups carry it; ChoiceGroup__1 has no pivot.
     */
    @SerializedName("pivot")
    @Expose
    private Pivot pivot;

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

    public Integer getMinChoices() {
        return minChoices;
    }

    public void setMinChoices(Integer minChoices) {
        this.minChoices = minChoices;
    }

    public Integer getMaxChoices() {
        return maxChoices;
    }

    public void setMaxChoices(Integer maxChoices) {
        this.maxChoices = maxChoices;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice> choices) {
        this.choices = choices;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

}
