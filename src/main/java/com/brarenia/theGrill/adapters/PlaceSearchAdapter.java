/*
 * Backs a list of place search results, each a map of string keys. Each row fills a name line and
 * a city/state line, choosing among "KEY_city", "KEY_state" and "KEY_description" by whether
 * "KEY_google" is "Yes". Rows are reused through a ViewHolder kept in the view's tag. Tapping a
 * row's img_press image reports the row's position to the OnRowClickListener registered through
 * setOnRowClickListenere.
 */
package com.brarenia.theGrill.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenia.theGrill.R;

import java.util.HashMap;
import java.util.List;

public class PlaceSearchAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so its later changes show after a data-set-changed
     * notice.
     */
    private List<HashMap<String, String>> data;

    /**
     * Each adapter keeps the inflater of the activity it was made for.
     */
    private LayoutInflater inflater;

    ViewHolder holder;
    Context ctx;
    private Activity mActivity;
    private OnRowClickListener mListener;


    public PlaceSearchAdapter(List<HashMap<String, String>> strings, Context ctx, Activity mActivity) {
        data = strings;
        this.ctx =ctx;
        this.mActivity=mActivity;
        // The inflater comes from the activity, so mActivity must be non-null when the adapter is
        // built.
        inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the root's layout params in the XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.list_item_place, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a reused view skip its findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // The click listener is attached on every call, so a recycled view reports its new position.
        holder.img_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, taps do nothing.
                if(mListener!=null)
                    mListener.onRowClick(position);
            }
        });

        // With a null or empty list, the reused row keeps whatever text it showed before.
        if (data!=null&&data.size()!=0) {
            // The match ignores case, so "yes" and "YES" count too. A row map without "KEY_google"
            // throws NullPointerException here.
            if ((data.get(position).get("KEY_google")).equalsIgnoreCase("Yes")) {
                holder.txt_plc_name.setText(data.get(position).get("KEY_city"));
            } else {
                holder.txt_plc_name.setText(data.get(position).get("KEY_description"));
            }

            // Google rows show the state alone. Other rows show "city,state" with no space, or
            // just the state when the city is missing or empty; e.g. city "A" and state "B" give
            // "A,B".
            if ((data.get(position).get("KEY_google")).equalsIgnoreCase("Yes")) {
                holder.tv_city_state.setText(data.get(position).get("KEY_state"));
            } else {
                if (data.get(position).get("KEY_city") == null || data.get(position).get("KEY_city").length() == 0) {
                    holder.tv_city_state.setText((data.get(position).get("KEY_state")));
                } else {
                    holder.tv_city_state.setText((data.get(position).get("KEY_city")) + "," + (data.get(position).get("KEY_state")));
                }
            }
        }

        return convertView;

    }


    public class ViewHolder {

        RelativeLayout relative3;


        TextView txt_start_point, txt_end_point, txt_plc_name,tv_city_state;

        ImageView img_back, img_press;

        /**
         * Only the place, city/state and two image views are looked up, once per inflated row.
         */
        public ViewHolder(View view) {



            txt_plc_name = view.findViewById(R.id.tv_place);
            tv_city_state = view.findViewById(R.id.tv_city_state);

            img_back = view.findViewById(R.id.img_back);
            img_press = view.findViewById(R.id.img_press);

        }
    }


    /**
     * Replaces any earlier listener, and passing null turns taps off.
     */
    public void setOnRowClickListenere(OnRowClickListener mListener){
        this.mListener =mListener;
    }
    /**
     * The position given is the one getView had for the tapped row.
     */
    public interface OnRowClickListener{
        public void onRowClick(int postion);
    }

}
