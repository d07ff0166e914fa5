/*
 * Room generates the cart's SQL from these declarations. getAllItems returns LiveData that emits
 * again whenever the cart table changes. The other methods run synchronously, and the database is
 * built without allowing main-thread queries, so they must be called off the main thread.
 */
package com.brarenia.theGrill.roomPersistance;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AddToCartDao {

    @Query("SELECT * FROM cart")
    LiveData<List<MenuItem>> getAllItems();

    @Query("SELECT * FROM cart WHERE id = :id")
    List<MenuItem> getSingleItem(String id);

    @Insert
    void inset(MenuItem menuItem);

    @Update
    void upDate(MenuItem menuItem);

    @Query("UPDATE cart SET quantity = :quantity WHERE id = :id")
    void upDateCount(int quantity, int id);

    @Delete
    void delete(MenuItem menuItem);

    @Query("DELETE FROM cart")
    void deleteAll();
}
