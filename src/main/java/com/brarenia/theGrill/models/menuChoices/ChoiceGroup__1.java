package com.brarenia.theGrill.models.menuChoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A choice group attached to the dish itself (nested under a MenuChoiceGroup); same keys as
 * ChoiceGroup but without the pivot, and its choices are Choice__1.
 */
public class ChoiceGroup__1 {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Compared after unboxing, like the max below, so neither may be null.
     */
    @SerializedName("min_choices")
    @Expose
    private Integer minChoices;
    /**
     * Same widget rule as ChoiceGroup: max 1 gives radio buttons, and min 0 with a larger max
     * gives check boxes.
     */
    @SerializedName("max_choices")
    @Expose
    private Integer maxChoices;
    /**
     * Holds Choice__1, which inherits Choice's fields, so a null id or group id still throws when
     * unboxed.
     */
    @SerializedName("choices")
    @Expose
    private List<Choice__1> choices = null;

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

    public List<Choice__1> getChoices() {
        return choices;
    }

    public void setChoices(List<Choice__1> choices) {
        this.choices = choices;
    }

}
