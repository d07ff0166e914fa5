/*
 * Lists past orders from one OrderHistory response, one row per entry of getData(). Each row shows
 * the daily order number, total, date and status. The detail button opens OrderDetailActivity with
 * that order as the "orderData" extra. dateTimeFormat separately turns an ISO-8601 timestamp with
 * offset into a local date-time string.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.OrderDetailActivity;
import com.brarenia.theGrill.models.orderHistory.OrderHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

    Context context;
    /**
     * The whole response is kept, and getData() is read again on every count and bind, so it must
     * not be null.
     */
    OrderHistory orderHistory;

    public OrderHistoryAdapter(Context context, OrderHistory orderHistory) {
        this.context = context;
        this.orderHistory = orderHistory;
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.history_single_item,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.orderNo.setText("Order No: " + orderHistory.getData().get(position).getDailyOrderId().toString());
        // The total gets a fixed "PKR " prefix rather than Constants.currency.
        holder.price.setText("PKR " + orderHistory.getData().get(position).getTotal().toString());
        // Keeps only the text before the first 'T', so "yyyy-MM-ddTHH:mm..." shows as
        // "yyyy-MM-dd". With no 'T', indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        holder.orderDate.setText(orderHistory.getData().get(position).getOrderDate().substring(0, orderHistory.getData().get(position).getOrderDate().indexOf('T')));
        holder.orderStatus.setText(orderHistory.getData().get(position).getStatus());

        // The listener is set on each bind with that bind's position, so a recycled row opens the
        // order it now shows.
        holder.detailOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole order to the detail screen.
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderData", orderHistory.getData().get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderHistory.getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

         TextView orderNo,price,orderDate,orderStatus;
         Button detailOrderBtn,trackOrderBtn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            orderNo = itemView.findViewById(R.id.order_no);
            price = itemView.findViewById(R.id.price);
            orderDate = itemView.findViewById(R.id.order_date);
            orderStatus = itemView.findViewById(R.id.order_status);
            detailOrderBtn = itemView.findViewById(R.id.detail_order_button);
            trackOrderBtn = itemView.findViewById(R.id.track_order_button);

        }
    }

    /**
     * A null input returns "". On a parse failure it prints the stack trace and also returns "".
     * Otherwise the input is parsed as a timestamp with milliseconds and an offset such as Z or
     * +05:00, then re-rendered in the device's default zone as, e.g., "04-Mar-2021 3:15 PM".
     */
    public String dateTimeFormat(String string){

        if(string == null){
            return "";
        }

        // The offset in the string fixes the instant, so it is shifted correctly whatever the
        // device zone.
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        fromFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String outPutDateTime = "";

        try {
            Date date = fromFormat.parse(string);

            // Month name and AM/PM follow the device's default locale, since no locale is given.
            SimpleDateFormat toFormat = new SimpleDateFormat(
                    "dd-MMM-yyyy h:mm a");
            toFormat.setTimeZone(TimeZone.getDefault());
            outPutDateTime = toFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outPutDateTime;
    }

}
