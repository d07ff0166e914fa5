/*
 * Gson writes an instance as a four-key JSON body. The user id is text, while the branch id and
 * seat count are Integers and go out as JSON numbers. The reservation date is sent as whatever
 * string the caller set, because nothing here parses or checks it.
 */
package com.brarenia.theGrill.models.setTableReservation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for reserving tables at a branch. No screen sends it.
 */
public class SetTableReservation {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("branch_id")
    @Expose
    private Integer branchId;
    /**
     * This is boxed, so an unset seat count is left out of the body rather than sent as 0.
     */
    @SerializedName("total_seats")
    @Expose
    private Integer totalSeats;
    @SerializedName("reservation_date")
    @Expose
    private String reservationDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getTotalSeats() {
        return totalSeats;
    }

    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

}
