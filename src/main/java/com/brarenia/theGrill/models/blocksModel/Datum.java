package com.brarenia.theGrill.models.blocksModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One block of a town, with the coordinates used as the delivery location.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    @SerializedName("town_id")
    @Expose
    private Integer townId;
    /**
     * Coordinates arrive as strings and are parsed when the block is picked; an empty latitude
     * means the block has no location.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    /**
     * Text like the latitude; parsing a non-numeric value throws NumberFormatException when the
     * block is picked.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The text shown on each row of the checkout blocks dialog.
     */
    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public Integer getTownId() {
        return townId;
    }

    public void setTownId(Integer townId) {
        this.townId = townId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
