/*
 * Lists the menu's main categories and marks the tapped one with a divider color. A tap stores the
 * position in the adapter's own index and redraws every row, so the old pick loses the highlight
 * and the new one gains it. It then calls MenuActivity.updateItems and stores the position in the
 * static selectedIndexOfCategory, which DishesAdapter reads.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.MenuActivity;
import com.brarenia.theGrill.models.getCategoriesResponse.Datum;

import java.util.List;

public class GetAllMenuAdapter extends RecyclerView.Adapter<GetAllMenuAdapter.MyViewHolder> {
    Context context;
    /**
     * This is the highlighted position. It starts at 0, so the first category is marked before any
     * tap.
     */
    private int index;

    List<Datum> mainCategories;

    public GetAllMenuAdapter(Context context, List<Datum> mainCategories) {

        this.context = context;
        this.mainCategories = mainCategories;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_menu_category_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.categoryName.setText(mainCategories.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Zafar", mainCategories.get(position).getName());
                index = position;
                // Every row is rebound because the previously highlighted row is not tracked
                // separately.
                notifyDataSetChanged();
                ((MenuActivity) context).updateItems();
                MenuActivity.selectedIndexOfCategory = position;
                Log.e("selectedIndexOfCategory", String.valueOf(position));
            }
        });
        // This runs on every bind, so a recycled row always gets one of the two colors and never
        // keeps the color from its last use.
        if (index == position) {
            holder.devider.setBackgroundColor(Color.parseColor("#fec107"));
        } else {
            holder.devider.setBackgroundColor(Color.parseColor("#672C2C"));
        }
    }


    @Override
    public int getItemCount() {
        return mainCategories.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View devider;
        public TextView categoryName;

        public MyViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.category_Name);
            devider = view.findViewById(R.id.divider);




        }
    }
}
