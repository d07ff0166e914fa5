/*
 * Fills a RecyclerView with a town's blocks for the checkout block picker. Each row shows the
 * block name, and a tap hands that block's Datum to CheckOutActivity.blockDislogDismiss.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.CheckOutActivity;
import com.brarenia.theGrill.models.blocksModel.Datum;

import java.util.List;

/**
 * Shows a town's blocks for checkout; the context must be a CheckOutActivity because a tap casts
 * to it.
 */
public class BlocksAdapter extends RecyclerView.Adapter<BlocksAdapter.MyViewHolder> {

    /**
     * Cast to CheckOutActivity on every tap.
     */
    Context context;
    /**
     * Kept by reference, not copied, so later changes need an adapter notify.
     */
    List<Datum> blocksList;

    public BlocksAdapter(Context context, List<Datum> blocksList) {
        this.context = context;
        this.blocksList = blocksList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the town row layout, and the block name goes into its town_name view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.town_single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.blockName.setText(blocksList.get(position).getBlockName());
        // The listener captures this bind's position and passes the Datum at that position to the
        // activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CheckOutActivity) context).blockDislogDismiss(blocksList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocksList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView blockName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            blockName = itemView.findViewById(R.id.town_name);
        }
    }
}
