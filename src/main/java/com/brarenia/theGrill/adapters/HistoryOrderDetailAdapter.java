/*
 * Shows the lines of a past order and lets the user rate each dish, either by changing the row's
 * rating bar or through the dialog that RateUs.Rate opens from the row's rate-now text. Both paths
 * build a SetRateDish from the stored user id, the line's id and a whole-star rating, write that
 * rating back into the cached line, and pass the request to OrderDetailActivity.doRating, so the
 * context must be that activity. Binding runs inside a try block, so an exception in one row is
 * logged rather than thrown.
 */
package com.brarenia.theGrill.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.OrderDetailActivity;
import com.brarenia.theGrill.activities.RateUs;
import com.brarenia.theGrill.models.orderHistory.OrderDetail;
import com.brarenia.theGrill.models.setRateDish.SetRateDish;
import com.brarenia.theGrill.utils.MysharedPreferences;

import guy4444.smartrate.SmartRate;

import java.util.List;

public class HistoryOrderDetailAdapter extends RecyclerView.Adapter<HistoryOrderDetailAdapter.MyViewHolder> {

    Context context;
    List<OrderDetail> orderDetailList;
    /**
     * All rows share this field, and it is replaced with a new object for each rating, so it holds
     * only the latest request.
     */
    SetRateDish setRateDish;


    public HistoryOrderDetailAdapter(Context context, List<OrderDetail> orderDetail) {
        this.context = context;
        this.orderDetailList = orderDetail;
    }

    @NonNull
    @Override
    public HistoryOrderDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryOrderDetailAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryOrderDetailAdapter.MyViewHolder myViewHolder, final int position) {

        try {
            // A missing name, price or quantity falls back to the placeholder words shown.
            myViewHolder.dishName.setText(orderDetailList.get(position).getMenuName() != null ? orderDetailList.get(position).getMenuName() : "Dish Name");
            myViewHolder.price.setText(orderDetailList.get(position).getPrice() != null ?  orderDetailList.get(position).getPrice().toString() : "Price");
            myViewHolder.quantity.setText(orderDetailList.get(position).getQuantity() != null ?  orderDetailList.get(position).getQuantity().toString() : "Quantity");
            // A recycled row still holds the listener of the line it showed before; it is dropped
            // and the rating set before the listener below is attached, so a bind sends no rating.
            myViewHolder.ratingBar.setOnRatingBarChangeListener(null);
            myViewHolder.ratingBar.setRating(orderDetailList.get(position).getRating().getUserRating());


            myViewHolder.rateNowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity for the dialog; colorPrimary and -1 are
                    // passed as given, and the callback receives the picked star count.
                    RateUs.Rate((Activity) context, context.getResources().getColor(R.color.colorPrimary), -1, new SmartRate.CallBack_UserRating() {
                        @Override
                        public void userRating(int star) {
                            setRateDish = new SetRateDish();
                            // This setRating is not the user's own change, so the bar's listener
                            // sends nothing and the pick is sent once, below.
                            myViewHolder.ratingBar.setRating(star);
                            setRateDish.setUserId(MysharedPreferences.getInstance(context).getUserId());
                            // The dish id sent is the order line's own id, converted to text.
                            setRateDish.setDishId(orderDetailList.get(position).getId().toString());
                            setRateDish.setRating(star);
                            orderDetailList.get(position).getRating().setUserRating(star);
                            ((OrderDetailActivity) context).doRating(setRateDish);
                            Toast.makeText(context, "Rating: " + star + " Stars", Toast.LENGTH_LONG).show();


                        }
                    });
                }
            });

            myViewHolder.ratingBar.setRating(orderDetailList.get(position).getRating().getUserRating());
            myViewHolder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // b is the fromUser flag: bar changes made in code, such as the setRating
                    // calls at bind or in the dialog callback, return here without sending
                    // anything.
                    if (!b) return;
                    setRateDish = new SetRateDish();
                    myViewHolder.ratingBar.setRating(v);
                    setRateDish.setUserId(MysharedPreferences.getInstance(context).getUserId());
                    setRateDish.setDishId(orderDetailList.get(position).getId().toString());
                    // The cast drops any fraction, so a bar value of 3.5 is sent and stored as 3.
                    setRateDish.setRating((int) v);
                    // Kept on the cached line too, as the dialog's pick is, so a row bound again
                    // shows it.
                    orderDetailList.get(position).getRating().setUserRating((int) v);
                    ((OrderDetailActivity) context).doRating(setRateDish);
                }
            });
        }
        catch (Exception  e){
            // Any exception during the bind lands here, for example from a line whose rating
            // object is null. The row keeps whatever was set before the failure and may be left
            // without its listeners.
            Log.e("error",e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return orderDetailList.size();
    }

    /**
     * If a layout id does not match, findViewById leaves that field null and the next bind falls
     * into the catch.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RatingBar ratingBar;
        TextView dishName, price, quantity, rateNowText;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.dishName = itemView.findViewById(R.id.dish_name);
            this.price = itemView.findViewById(R.id.price);
            this.quantity = itemView.findViewById(R.id.quantity);
            this.rateNowText = itemView.findViewById(R.id.rate_now_text);

            ratingBar = itemView.findViewById(R.id.myRatingBar);

        }

    }
}
