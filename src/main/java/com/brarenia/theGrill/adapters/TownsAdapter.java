/*
 * Lists town names, one row each. Tapping any row passes that town to
 * CheckOutActivity.dislogDismiss, so the context must be that activity.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.CheckOutActivity;
import com.brarenia.theGrill.models.townsResponse.Datum;

import java.util.List;

public class TownsAdapter extends RecyclerView.Adapter<TownsAdapter.MyViewHolder> {

    Context context;
    /**
     * Kept by reference; getItemCount returns its size.
     */
    List<Datum> townsList;

    public TownsAdapter(Context context, List<Datum> townsList) {
        this.context = context;
        this.townsList = townsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated from the parent's context, with the parent used for layout params but not
        // attached to.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.town_single_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.townName.setText(townsList.get(position).getTownName());

        // The whole row is the tap target. Its listener is set on each bind so it sends the town
        // now at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CheckOutActivity)context).dislogDismiss(townsList.get(position));
            }
        });

        // Logs each bound town name at error level.
        Log.e("hekjhjhghh", townsList.get(position).getTownName());

    }

    @Override
    public int getItemCount() {
        return townsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView townName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            townName = itemView.findViewById(R.id.town_name);

        }
    }
}
