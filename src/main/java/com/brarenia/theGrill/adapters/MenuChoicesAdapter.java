/*
 * Renders one row per menu choice group: its name, a required or optional label, and one button
 * per choice with its price beside it. Each pick is recorded in state held as statics on
 * DishDetail. Binding asks DishDetail.haveOrNot whether each choice is already in
 * DishDetail.choicesList, and sets the button's check from that. A click either removes a checked
 * choice (checkbox rows only) or does three things: adds the price to DishDetail.total, refreshes
 * the activity's price text and appends a new Choice to choicesList. Clicks cast the context to
 * DishDetail, so the adapter works only when built with that activity as its context.
 */
package com.brarenia.theGrill.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.DishDetail;
import com.brarenia.theGrill.models.addMenu.Choice;
import com.brarenia.theGrill.models.menuChoices.Choice__1;
import com.brarenia.theGrill.models.menuChoices.MenuChoiceGroup;
import com.brarenia.theGrill.utils.Constants;

import java.util.List;

public class MenuChoicesAdapter extends RecyclerView.Adapter<MenuChoicesAdapter.MyViewHolder> {

    /**
     * Used to create the per-choice buttons and price labels, and cast to DishDetail for lookups,
     * price updates and removals.
     */
    Context context;
    /**
     * One entry per row; getItemCount returns its size, and each bind reads the group at the bound
     * index.
     */
    List<MenuChoiceGroup> data;

    public MenuChoicesAdapter(Context context, List<MenuChoiceGroup> list) {
        this.context = context;
        this.data=list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params but not attached to; RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_choice_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        myViewHolder.chNameTextView.setText(data.get(i).getChoiceGroup().getName());

        // A group with max 1 shows "1 Required"; otherwise min 0 shows "Optional". Any other group
        // gets the layout's empty label, so a recycled row drops the label it showed before.
        if (data.get(i).getChoiceGroup().getMaxChoices() == 1){
            myViewHolder.tvMinRequired.setText(data.get(i).getChoiceGroup().getMaxChoices()+" Required");
        }

        else if (data.get(i).getChoiceGroup().getMinChoices() == 0){
            myViewHolder.tvMinRequired.setText("Optional");
        }

        else {
            myViewHolder.tvMinRequired.setText("");
        }

        // Held final so the click listeners can look up the choice behind the clicked button
        // later.
        final List<Choice__1> choices = data.get(i).getChoiceGroup().getChoices();

        // A recycled holder drops the buttons and the check of the group it showed before; each
        // new button shows whether its choice is already picked.
        myViewHolder.mRgAllButtons.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so this spacing does not scale with screen density.
        myViewHolder.mRgAllButtons.setPadding(4,12,4,12);
        myViewHolder.mRgAllButtons.removeAllViews();
        myViewHolder.mRgAllButtons.clearCheck();

        // optional groups allowing several picks use checkboxes, all others radio buttons
        if (data.get(i).getChoiceGroup().getMinChoices() == 0 && data.get(i).getChoiceGroup().getMaxChoices()>1) {

            for (int j = 0; j < choices.size(); j++) {
                final CheckBox checkBox = new CheckBox(context);
                // The id is the choice's index j, which the click listener reads back through
                // getId to find its choice.
                checkBox.setId(j);
                checkBox.setText(choices.get(j).getName());
                // The null check short-circuits, so the activity is only asked about the choice
                // when choicesList exists.
                checkBox.setChecked(DishDetail.choicesList != null && ((DishDetail)context).haveOrNot(choices.get(j).getId(), choices.get(j).getChoiceGroupId(), 2));

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                // Currency and price are joined with no space; a currency of "Rs" and a price of
                // "50" give "+ Rs50".
                textView.setText("+ "+ Constants.currency + choices.get(j).getPrice());
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.RIGHT);

                // Button and price label are added as two separate children, so the group's
                // children alternate button, label, button, label.
                myViewHolder.mRgAllButtons.addView(checkBox);
                myViewHolder.mRgAllButtons.addView(textView);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If haveOrNot reports the choice as already picked, removeChoice gets its
                        // id. Otherwise the steps below add it.
                        if (((DishDetail)context).haveOrNot(choices.get(checkBox.getId()).getId(),choices.get(checkBox.getId()).getChoiceGroupId(),2)){
                            ((DishDetail)context).removeChoice(choices.get(checkBox.getId()).getId());
                            Log.e("Robin", "You already have this.");
                        } else {

                            // getPrice is a string parsed here, and a non-numeric price throws
                            // NumberFormatException. Example: a total of 450.0 plus "50" gives
                            // 500.0, shown as the currency followed by "500.00".
                            DishDetail.total = DishDetail.total + Double.parseDouble(choices.get(checkBox.getId()).getPrice());
                            ((DishDetail)context).dishPriceTextView.setText(Constants.currency + String.format("%.2f", DishDetail.total));
                            // The picked choice is copied into a new Choice with id, name, price
                            // and group id, and the price is parsed a second time for it.
                            Choice choice = new Choice();
                            choice.setChoiceId(choices.get(checkBox.getId()).getId());
                            choice.setChoiceName(choices.get(checkBox.getId()).getName());
                            choice.setPrice(Double.valueOf(choices.get(checkBox.getId()).getPrice()));
                            choice.setChoiceGroupId(choices.get(checkBox.getId()).getChoiceGroupId());
                            DishDetail.choicesList.add(choice);

                            Toast.makeText(context, "Add Into The List.", Toast.LENGTH_SHORT).show();
                        }
                    }

                });

            }

        }

        else {

            for (int k = 0; k < choices.size(); k++) {

                // The button's id is its index k, read back in the listener to find its choice.
                RadioButton rdbtn = new RadioButton(context);
                rdbtn.setId(k);
                rdbtn.setText(choices.get(k).getName());
                rdbtn.setChecked(DishDetail.choicesList != null && ((DishDetail)context).haveOrNot(choices.get(k).getId(), choices.get(k).getChoiceGroupId(), 2));
                rdbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the checkbox path, this asks haveOrNot with 1 rather than 2. A
                        // radio button already recorded only logs, changing neither total nor
                        // choicesList.
                        if (((DishDetail)context).haveOrNot(choices.get(rdbtn.getId()).getId(),choices.get(rdbtn.getId()).getChoiceGroupId(),1)){
                            Log.e("Robin", "You already have this.");
                        } else {

                            // Same arithmetic as the checkbox path: the parsed price is added to
                            // the static total and shown with two decimals.
                            DishDetail.total = DishDetail.total + Double.parseDouble(choices.get(rdbtn.getId()).getPrice());
                            ((DishDetail)context).dishPriceTextView.setText(Constants.currency + String.format("%.2f", DishDetail.total));
                            Choice choice = new Choice();
                            choice.setChoiceId(choices.get(rdbtn.getId()).getId());
                            choice.setChoiceName(choices.get(rdbtn.getId()).getName());
                            choice.setPrice(Double.valueOf(choices.get(rdbtn.getId()).getPrice()));
                            choice.setChoiceGroupId(choices.get(rdbtn.getId()).getChoiceGroupId());
                            DishDetail.choicesList.add(choice);

                            Toast.makeText(context, "Add Into The List.", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setText("+ "+ Constants.currency + choices.get(k).getPrice());
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.RIGHT);

                myViewHolder.mRgAllButtons.addView(rdbtn);
                myViewHolder.mRgAllButtons.addView(textView);
            }
            // Only the radio-button branch gives the row's inner RecyclerView its layout manager.
            myViewHolder.recyclerView.setLayoutManager(myViewHolder.llManager);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }



     /**
      * An inner, non-static class, so it can read the adapter's context to build its layout
      * manager.
      */
     class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        RadioGroup mRgAllButtons;
        TextView chNameTextView,tvMinRequired;
        LinearLayoutManager llManager;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMinRequired=itemView.findViewById(R.id.tvMinRequired);
            chNameTextView=itemView.findViewById(R.id.choiceName);
            mRgAllButtons=itemView.findViewById(R.id.mRgAllButtons);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            // Each holder builds its own LinearLayoutManager because a layout manager can be
            // attached to only one RecyclerView.
            llManager = new LinearLayoutManager(context);
            llManager.setOrientation(LinearLayout.VERTICAL);

        }
    }
}
