/*
 * Shows the dishes of the category picked in MenuActivity, reading every row straight from the
 * static MenuActivity.resObject at selectedIndexOfCategory rather than from a list of its own.
 * Both the row count and each bind read that index, so it must point at a valid category whenever
 * the list is laid out, and a new index shows up only after the list is redrawn. A tap stores the
 * row in selectedIndexOfMenu and asks the MenuActivity, which the context must be, to load that
 * dish's choices.
 */
package com.brarenia.theGrill.adapters;

import static com.brarenia.theGrill.activities.MenuActivity.resObject;
import static com.brarenia.theGrill.activities.MenuActivity.selectedIndexOfCategory;
import static com.brarenia.theGrill.activities.MenuActivity.selectedIndexOfMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.MenuActivity;
import com.brarenia.theGrill.utils.Constants;
import com.squareup.picasso.Picasso;

public class DishesAdapter extends RecyclerView.Adapter<DishesAdapter.MyViewHolder> {

    Context context;

    public DishesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DishesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_single_item_layout, parent, false);
        return new DishesAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DishesAdapter.MyViewHolder myViewHolder, final int position) {
        myViewHolder.dishNameTextView.setText(resObject.getData().get(selectedIndexOfCategory).getMenu().get(position).getName());
        myViewHolder.priceTextView.setText("PKR " + resObject.getData().get(selectedIndexOfCategory).getMenu().get(position).getPrice());
        // The rating arrives as a string; a value that is not a number makes parseFloat throw
        // during the bind.
        myViewHolder.ratingBar.setRating(Float.parseFloat(resObject.getData().get(selectedIndexOfCategory).getMenu().get(position).getRating().getRating()));
        // Picasso shows the placeholder until the image named by Constants.image_url plus the
        // dish's image field has loaded into the row.
        Picasso.get().load(Constants.image_url + resObject.getData().get(selectedIndexOfCategory).getMenu().get(position).getImage()).placeholder(R.drawable.untitled_2).into(myViewHolder.dishImage);

        myViewHolder.itemView.setOnClickListener((View v) -> {
            // The menu index is stored before getChoices is called, so it is already in place when
            // the choices are requested.
            selectedIndexOfMenu = position;
            ((MenuActivity) context).getChoices(resObject.getData().get(selectedIndexOfCategory).getMenu().get(position).getId());
        });

    }

    @Override
    public int getItemCount() {
        return resObject.getData().get(selectedIndexOfCategory).getMenu().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dishNameTextView, priceTextView, countTextView;

        ImageView dishImage, incrementButton, decrementButton;
        RatingBar ratingBar;
        CardView addToCart;
        public MyViewHolder(View itemView) {
            super(itemView);
            dishImage = itemView.findViewById(R.id.dish_image);
            ratingBar = itemView.findViewById(R.id.rating);
            dishNameTextView = itemView.findViewById(R.id.dish_name);
            priceTextView = itemView.findViewById(R.id.dish_price);

        }
    }

}
