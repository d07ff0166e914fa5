package com.brarenia.theGrill.models.townsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One town of a city, as offered at checkout.
 */
public class Datum {

    /**
     * An Integer, while DeliveryDetails keeps town ids as text: 182 is sent as "182".
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Logged when the row is bound, and Log.e rejects null, so it must be present.
     */
    @SerializedName("town_name")
    @Expose
    private String townName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

}
