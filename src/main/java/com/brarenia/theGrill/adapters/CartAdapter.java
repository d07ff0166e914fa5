/*
 * Binds each cart row (a Room MenuItem) to cart_single_item. The row's stored JSON is parsed as a
 * Menu to get the dish name, variation and choices, while price and quantity come from the
 * MenuItem itself. The plus and minus buttons change the quantity on the same MenuItem object and
 * pass it to CartActivity.update. Remove passes it to CartActivity.delete.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.CartActivity;
import com.brarenia.theGrill.models.addMenu.Menu;
import com.brarenia.theGrill.roomPersistance.MenuItem;
import com.brarenia.theGrill.utils.Constants;
import com.google.gson.Gson;

import java.util.List;

/**
 * Lists the cart rows; + and - change a row's quantity (never below 1) and remove deletes it,
 * all through CartActivity, so the context must be a CartActivity.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list, held by reference, so rows change only after the adapter is notified.
     */
    List<MenuItem> menuItems;

    public CartAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final MenuItem item = menuItems.get(position);
        // Parsed on every bind, so item.getObject() must hold a Menu as JSON.
        Menu menu = new Gson().fromJson(item.getObject(), Menu.class);
        holder.dishName.setText(menu.getMenuName());
        // The variation and the choices picked, e.g. "Large, Extra cheese"; none hides the line.
        StringBuilder choices = new StringBuilder(menu.getVariationName() == null ? "" : menu.getVariationName());
        if (menu.getChoices() != null) {
            for (int i = 0; i < menu.getChoices().size(); i++) {
                // A separator is added only once text exists. With no variation and choices "A"
                // and "B" the line is "A, B"; with variation "Large" it is "Large, A, B".
                choices.append(choices.length() > 0 ? ", " : "").append(menu.getChoices().get(i).getChoiceName());
            }
        }
        holder.choices.setText(choices);
        holder.choices.setVisibility(choices.length() > 0 ? View.VISIBLE : View.GONE);
        // Shows the row's stored price with the currency prefix, not the Menu's unit price text.
        holder.price.setText(Constants.currency + item.getPrice());
        holder.quantity.setText(String.valueOf(item.getQuantity()));

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mutates the bound object before handing it to the activity, so the list entry
                // changes as well.
                item.setQuantity(item.getQuantity() + 1);
                ((CartActivity) context).update(item);
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1, minus does nothing; the remove button is the way to drop the row.
                if (item.getQuantity() > 1) {
                    item.setQuantity(item.getQuantity() - 1);
                    ((CartActivity) context).update(item);
                }
            }
        });
        // Removal is left entirely to CartActivity.delete.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CartActivity) context).delete(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused when a holder is rebound to another row.
         */
        TextView dishName, choices, price, quantity;
        ImageView increment, decrement, remove;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dishName = itemView.findViewById(R.id.dish_name);
            choices = itemView.findViewById(R.id.choices);
            price = itemView.findViewById(R.id.price);
            quantity = itemView.findViewById(R.id.quantity);
            increment = itemView.findViewById(R.id.increment);
            decrement = itemView.findViewById(R.id.decrement);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}
