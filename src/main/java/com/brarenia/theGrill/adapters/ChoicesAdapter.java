/*
 * Binds each choice group of a dish to one row, rebuilding that row's RadioGroup on every bind
 * with one check box or radio button per choice, each followed by a right-aligned price label.
 * Picks are not kept in the adapter: every click and every default pick updates DishDetail's
 * static total and choicesList and rewrites the activity's price text, so the context must be a
 * DishDetail. Whether a choice is already picked is asked of DishDetail.haveOrNot, both when a
 * button is drawn and when it is clicked. Rows come from onCreateViewHolder, which inflates the
 * layout and lets the holder look up its views; onBindViewHolder then fills them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenia.theGrill.R;
import com.brarenia.theGrill.activities.DishDetail;
import com.brarenia.theGrill.models.menuChoices.Choice;
import com.brarenia.theGrill.models.menuChoices.ChoiceGroup;
import com.brarenia.theGrill.utils.Constants;

import java.util.List;

/**
 * Rows index into the groups list by adapter position, so the list may change only together with a
 * RecyclerView notify call.
 */
public class ChoicesAdapter extends RecyclerView.Adapter<ChoicesAdapter.MyViewHolder> {

    Context context;
    List<ChoiceGroup> data;
    public ChoicesAdapter(Context context, List<ChoiceGroup> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ChoicesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_choice_layout, parent, false);
        return new ChoicesAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoicesAdapter.MyViewHolder myViewHolder, final int position) {
        myViewHolder.chNameTextView.setText(data.get(position).getName());
        // A group whose max is 1 is labelled "1 Required" whatever its min; groups with min 0 and
        // max above 1 show "Optional"; any other group gets the layout's empty label, also on a
        // recycled row.
        if (data.get(position).getMaxChoices() == 1)
            myViewHolder.tvMinRequired.setText(data.get(position).getMaxChoices() + " Required");
        else if (data.get(position).getMinChoices() == 0)
            myViewHolder.tvMinRequired.setText("Optional");
        else
            myViewHolder.tvMinRequired.setText("");
        final List<Choice> choices = data.get(position).getChoices();
        myViewHolder.mRgAllButtons.setOrientation(LinearLayout.VERTICAL);
        myViewHolder.mRgAllButtons.setPadding(4,12,4,12);
        // A recycled row drops the buttons and the check of the group it showed before; each new
        // button shows whether its choice is already picked.
        myViewHolder.mRgAllButtons.removeAllViews();
        myViewHolder.mRgAllButtons.clearCheck();
        // optional groups with several picks use check boxes, all others radio buttons
        if (data.get(position).getMinChoices() == 0 && data.get(position).getMaxChoices() > 1){
            // Each check box takes its list index as its view id, and its click listener reads
            // that id back to find its choice, because the loop variable changes and cannot be
            // captured.
            for(int i = 0; i < choices.size(); i++) {
                final CheckBox cb = new CheckBox(context);
                cb.setId(i);
                cb.setText(choices.get(i).getName());
                // The checked state comes from DishDetail.haveOrNot for this choice's id and group
                // id, with 2 passed as the third argument.
                cb.setChecked(((DishDetail) context).haveOrNot(choices.get(i).getId(), choices.get(i).getChoiceGroupId(), 2));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                // The label uses the raw price string, so a price of "2.5" reads "+ " followed by
                // the currency and "2.5", with no reformatting.
                textView.setText("+ "+ Constants.currency + choices.get(i).getPrice());
                textView.setLayoutParams (params);
                textView.setGravity(Gravity.RIGHT);
                // The box and its label are added as a pair, so the group holds two views per
                // choice, in list order.
                myViewHolder.mRgAllButtons.addView(cb);
                myViewHolder.mRgAllButtons.addView(textView);

                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When the activity already counts this choice, the click goes to
                        // removeChoice; otherwise the price is added and a new record is appended
                        // to DishDetail.choicesList.
                        if (((DishDetail) context).haveOrNot(choices.get(cb.getId()).getId(), choices.get(cb.getId()).getChoiceGroupId(), 2)){
                            ((DishDetail) context).removeChoice(choices.get(cb.getId()).getId());
                            Log.e("Zafar", "You already have this.");
                        }
                        else {
                            // Example: a total of 10.00 and a price of "2.5" give 12.50, shown as
                            // the currency followed by "12.50". A price string that is not a
                            // number makes parseDouble throw here.
                            DishDetail.total += Double.parseDouble(choices.get(cb.getId()).getPrice());
                            ((DishDetail) context).dishPriceTextView.setText(Constants.currency + String.format("%.2f",DishDetail.total));
                            // The model is written with its full name because the imported
                            // menuChoices Choice already takes the short name.
                            com.brarenia.theGrill.models.addMenu.Choice choice = new com.brarenia.theGrill.models.addMenu.Choice();
                            choice.setChoiceId(choices.get(cb.getId()).getId());
                            choice.setChoiceName(choices.get(cb.getId()).getName());
                            choice.setPrice(Double.valueOf(choices.get(cb.getId()).getPrice()));
                            choice.setChoiceGroupId(choices.get(cb.getId()).getChoiceGroupId());
                            DishDetail.choicesList.add(choice);
                        }
                    }
                });
            }
        }
        else{
            // The group's pick from an earlier bind of this row, or -1 when it has none yet.
            int held = -1;
            // The scan keeps the last held index, so if more than one choice were held, the later
            // one is shown checked.
            for (int i = 0; i < choices.size(); i++) {
                if (((DishDetail) context).haveOrNot(choices.get(i).getId(), choices.get(i).getChoiceGroupId(), 2)) held = i;
            }
            for(int i = 0; i < choices.size(); i++) {
                final RadioButton rdBtn = new RadioButton(context);
                // Ids run 0 to n-1 within this group; the click listener and the check(0) call
                // below both rely on them.
                rdBtn.setId(i);
                rdBtn.setText(choices.get(i).getName());
                rdBtn.setChecked(i == held);
                rdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Radio clicks pass 1 as the third argument. When haveOrNot returns true
                        // nothing changes; otherwise the price and a record are added as they are
                        // for a check box.
                        if (((DishDetail) context).haveOrNot(choices.get(rdBtn.getId()).getId(), choices.get(rdBtn.getId()).getChoiceGroupId(), 1)){
                            Log.e("Zafar", "You already have this.");
                        }
                        else {
                            DishDetail.total += Double.parseDouble(choices.get(rdBtn.getId()).getPrice());
                            ((DishDetail) context).dishPriceTextView.setText(Constants.currency + String.format("%.2f",DishDetail.total));
                            com.brarenia.theGrill.models.addMenu.Choice choice = new com.brarenia.theGrill.models.addMenu.Choice();
                            choice.setChoiceId(choices.get(rdBtn.getId()).getId());
                            choice.setChoiceName(choices.get(rdBtn.getId()).getName());
                            choice.setPrice(Double.valueOf(choices.get(rdBtn.getId()).getPrice()));
                            choice.setChoiceGroupId(choices.get(rdBtn.getId()).getChoiceGroupId());
                            DishDetail.choicesList.add(choice);
                        }
                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setText("+ "+ Constants.currency + choices.get(i).getPrice());
                textView.setLayoutParams (params);
                textView.setGravity(Gravity.RIGHT);
                myViewHolder.mRgAllButtons.addView(rdBtn);
                myViewHolder.mRgAllButtons.addView(textView);
                // preselect the first option and add it to the total, unless the group already
                // holds a pick, as a row bound again does
                if (i == 0 && held == -1) {
                    // check(0) finds the button given id 0 above, so it works only because that
                    // button has just been added. Example: a total of 10.00 and a first price of
                    // "1.00" give 11.00.
                    myViewHolder.mRgAllButtons.check(0);
                    DishDetail.total += Double.parseDouble(choices.get(0).getPrice());
                    ((DishDetail) context).dishPriceTextView.setText(Constants.currency + String.format("%.2f",DishDetail.total));
                    com.brarenia.theGrill.models.addMenu.Choice choice = new com.brarenia.theGrill.models.addMenu.Choice();
                    choice.setChoiceId(choices.get(0).getId());
                    choice.setChoiceName(choices.get(0).getName());
                    choice.setPrice(Double.valueOf(choices.get(0).getPrice()));
                    choice.setChoiceGroupId(choices.get(0).getChoiceGroupId());
                    DishDetail.choicesList.add(choice);
                }
            }
            // The row's nested RecyclerView gets its layout manager only for radio-button groups.
            myViewHolder.recyclerView.setLayoutManager(myViewHolder.llManager);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each holder builds its own LinearLayoutManager once, so rebinds reuse it and no manager is
     * shared between two RecyclerViews.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView chNameTextView, tvMinRequired;
        RadioGroup mRgAllButtons;
        RecyclerView recyclerView;
        LinearLayoutManager llManager;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvMinRequired = itemView.findViewById(R.id.tvMinRequired);
            chNameTextView = itemView.findViewById(R.id.choiceName);
            mRgAllButtons = itemView.findViewById(R.id.mRgAllButtons);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            llManager = new LinearLayoutManager(context);
            llManager.setOrientation(RecyclerView.VERTICAL);
        }
    }

}
