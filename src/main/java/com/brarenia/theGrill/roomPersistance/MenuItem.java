/*
 * Room maps each instance to one row of the cart table, with one column per field. The text id is
 * the primary key, so a menu id can appear at most once, and repeat additions have to change
 * quantity instead of adding a row.
 */
package com.brarenia.theGrill.roomPersistance;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cart row: the menu id, its quantity, the unit price and the whole addMenu.Menu as JSON.
 */
@Entity(tableName = "cart")
public class MenuItem {

    /**
     * Room requires a primary key that cannot be null.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private int quantity;
    private String price;
    private String object;

    /**
     * Room rebuilds rows through this constructor by matching its parameter names to the columns.
     */
    public MenuItem(@NonNull String id, int quantity, String price, String object) {
        this.id = id;
        this.quantity = quantity;
        this.price = price;
        this.object = object;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
