/*
 * Shows top dishes, one card per entry: the name, the price after Constants.currency, and an image
 * Picasso loads from Constants.image_url joined with the dish's image path. Tapping a row's card
 * passes that dish to HomeFragment.getChoices, so the fragment given must be a HomeFragment.
 */
package com.brarenia.theGrill.adapters;

import android.app.Fragment;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.fragments.HomeFragment;
import com.brarenia.theGrill.models.mobileAppMainData.TopDishList;
import com.brarenia.theGrill.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopDishesAdapter extends RecyclerView.Adapter<TopDishesAdapter.MyViewHolder> {

    Context context;
    List<TopDishList> topDishList;
    /**
     * A platform android.app.Fragment, cast to HomeFragment when a card is tapped.
     */
    Fragment fragment;

    public TopDishesAdapter(Context context, List<TopDishList> topDishList, Fragment fragment) {
        this.context = context;
        this.topDishList = topDishList;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_dishes_single_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        myViewHolder.dishName.setText(topDishList.get(position).getName());
        // The price is appended directly, e.g. currency "Rs" and price "350" give "Rs350".
        myViewHolder.price.setText(Constants.currency + topDishList.get(position).getPrice());

        Log.e("RobinURL", Constants.image_url + topDishList.get(position).getImage());

        // The placeholder shows until the image loads. Loading into the same ImageView cancels
        // Picasso's earlier request for it, so a recycled row does not get the old dish's image.
        Picasso.get().load(Constants.image_url + topDishList.get(position).getImage()).placeholder(R.drawable.untitled_2).into(myViewHolder.mainDishesImage);

        // Set again on each bind so the card passes the dish now at this position.
        myViewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeFragment)fragment).getChoices(topDishList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return topDishList.size();
    }

    /**
     * An inner class holding the row's views, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dishName,price;
        ImageView mainDishesImage;
        CardView btn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dishName = itemView.findViewById(R.id.dish_name);
            price = itemView.findViewById(R.id.price);
            mainDishesImage = itemView.findViewById(R.id.image_view);
            // The whole CardView acts as the row's button.
            btn = itemView.findViewById(R.id.addcart);

        }
    }
}
