/*
 * RecyclerView adapter that lists ExammarkUpdateModel rows, each showing a name, a due amount and
 * a tappable quantity field. Tapping the field opens a dialog, and a non-empty entry is written
 * both to the row's view and to its model, after which every row is rebound. The list given to the
 * two-argument constructor is kept by reference, so the caller sees the edited models through its
 * own list. The one-argument constructor leaves an empty list, so nothing is shown.
 */
package com.welvodex.reroyal.reroyal_order.production;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.account_details.ExammarkUpdateModel;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class EntryMarkspage_ProductionAdapter extends RecyclerView.Adapter<EntryMarkspage_ProductionAdapter.ViewHolder> {

    /**
     * Replaced by the caller's list in the two-argument constructor. The initial empty list is
     * used only with the one-argument constructor.
     */
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<ExammarkUpdateModel>();
    RadioGroup.OnCheckedChangeListener listener;
    String attstaus;
    boolean isAClicked;
    boolean isLClicked;
    boolean isPClicked;
    private Activity mContext;
    int count = 0;
    AlertDialog alertD;
    UserInfo userInfo;

    private LayoutInflater inflater = null;

    public EntryMarkspage_ProductionAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public EntryMarkspage_ProductionAdapter(Activity mContext, ArrayList<ExammarkUpdateModel> listlist) {
        this.mContext = mContext;
        itemlist = listlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.production_list, parent, false);

        return new EntryMarkspage_ProductionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // A fresh UserInfo is created on every bind; grandTotal relies on it being set, so it
        // needs at least one bind first.
        userInfo = new UserInfo(mContext);
        ExammarkUpdateModel exammarkUpdateModel = itemlist.get(position);
        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtinvoiceno.setText(exammarkUpdateModel.getStudentname());
        viewHolder.txtdueamt.setText(exammarkUpdateModel.getDueamt());
        // Rebinding writes the model's stored value over whatever the view showed, which is why
        // the dialog updates the model as well as the view.
        viewHolder.marks_et.setText(exammarkUpdateModel.getMarkes());
        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog view is inflated on each tap. alertD always holds the most recent
                // one, which the submit handler dismisses.
                View yes = LayoutInflater.from(mContext).inflate(R.layout.enter_markes_layout_sec, null);
                alertD = new AlertDialog.Builder(mContext).create();


                final EditText markes_et = (EditText) yes.findViewById(R.id.markes_et);
                final Button submit_bn = (Button) yes.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input is rejected with a toast and the dialog stays open. Any
                        // other text, numeric or not, is accepted as is.
                        if (markes_et.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please Enter Quantity", Toast.LENGTH_SHORT).show();
                        } else {

                            viewHolder.marks_et.setText(markes_et.getText().toString());
                            // Writes into the shared model, so the value persists across recycling
                            // and is visible to the list's owner.
                            exammarkUpdateModel.setMarkes(markes_et.getText().toString());
                            Log.d("listdata1", markes_et.getText().toString());
                            alertD.dismiss();
                            // Rebinds every row, which restores each field from its model.
                            notifyDataSetChanged();
                        }

                    }
                });
                alertD.setView(yes);
                alertD.show();
            }
        });


        // A watcher is added on every bind.
        viewHolder.marks_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text other than "" or "null" is parsed as a double. Non-numeric text throws
                // NumberFormatException here, and the parsed value is not stored.
                if (!viewHolder.marks_et.getText().toString().equals("") && !viewHolder.marks_et.getText().toString().equals("null")) {
                    double d_qty = Double.parseDouble(viewHolder.marks_et.getText().toString());

                } else {

                }


            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    /**
     * Returns the backing list itself, so changes to it change what the adapter shows.
     */
    public List<ExammarkUpdateModel> getStudentist() {
        return itemlist;
    }

    /**
     * The argument only sets how many entries are summed; the values come from the UserInfo marks
     * list at the same indexes. For a 3-element argument and stored ["4","5","6"], the result is
     * 15. Non-integer strings throw NumberFormatException, and a shorter stored list throws
     * IndexOutOfBoundsException.
     */
    private int grandTotal(List<String> list) {
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += Integer.parseInt(userInfo.getMarkes_list().get(i));
        }
        return total;
    }


    /**
     * Holds the row's views. Unlike the model, the holder is reused between positions, so values
     * live in the model.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtinvoiceno, txtinvoicedate, txtdueamt;
        TextView marks_et;
        Spinner spmarks_et;
        LinearLayout mainlayout;
        CheckBox chkSelected;
        TextView listlayout;
        RelativeLayout spspinerid;
        int ref;

        public ViewHolder(View itemView) {
            super(itemView);
            txtinvoiceno = itemView.findViewById(R.id.invoiceno);
            txtinvoicedate = itemView.findViewById(R.id.invoicedate);
            txtdueamt = itemView.findViewById(R.id.dueamt);
            marks_et = itemView.findViewById(R.id.marks_et);
            // Placeholder underlined text, replaced in onBindViewHolder by the model's value.
            SpannableString content = new SpannableString("Content");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            marks_et.setText(content);

            mainlayout = itemView.findViewById(R.id.mainlayout);


        }
    }

}
