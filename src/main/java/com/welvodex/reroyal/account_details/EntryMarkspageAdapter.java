/*
 * Shows one row per ExammarkUpdateModel with name, date and due amount, and takes each row's entry
 * from the UserInfo marks list at the same index. Tapping the entry opens a dialog, and a
 * non-empty submit writes the value to the row and to that list index, then stores the list back
 * through setMarkes_list. A TextWatcher compares the entry with the row's due amount and resets it
 * to "0" when it is higher. Toggling the checkbox sets the model's selection and "yes"/"no" status
 * and logs the sum of the list. The UserInfo list must hold at least as many entries as itemlist.
 */
package com.welvodex.reroyal.account_details;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class EntryMarkspageAdapter extends RecyclerView.Adapter<EntryMarkspageAdapter.ViewHolder> {
    UserInfo userInfo;
    boolean isPClicked;
    int count = 0;
    boolean isLClicked;
    boolean isAClicked;
    /**
     * Holds the most recently built dialog; the submit button dismisses whatever dialog this field
     * refers to when it is pressed.
     */
    AlertDialog alertD;
    RadioGroup.OnCheckedChangeListener listener;
    /**
     * Overwritten with the checkbox label on every bind and toggle; the shown code only writes it.
     */
    String attstaus;
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Activity mContext;

    /**
     * Leaves itemlist as the empty list, so this adapter shows no rows.
     */
    public EntryMarkspageAdapter(Activity mContext) {
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public EntryMarkspageAdapter(Activity mContext, ArrayList<ExammarkUpdateModel> itemlist) {
        this.mContext = mContext;
        this.itemlist = itemlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public EntryMarkspageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.linkinvoice_view, parent, false);
        return new EntryMarkspageAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EntryMarkspageAdapter.ViewHolder holder, final int position) {
        // A new UserInfo is made on every bind; the listeners below read the field, so they use
        // the instance from the latest bind of any row.
        userInfo = new UserInfo(mContext);
        ExammarkUpdateModel marksmodel = itemlist.get(position);
        holder.marks_et.setFocusable(true);
        holder.marks_et.requestFocus();
        holder.txtinvoiceno.setText(marksmodel.getStudentname());
        holder.txtinvoicedate.setText(marksmodel.getInvdate());
        holder.txtdueamt.setText(marksmodel.getDueamt());
        // Indexed by adapter position, so get throws IndexOutOfBoundsException when the UserInfo
        // list is shorter than itemlist.
        holder.marks_et.setText(userInfo.getMarkes_list().get(position));
        // The listener is cleared first so that unchecking a recycled holder does not fire the
        // previous bind's listener against the old model.
        holder.chkSelected.setOnCheckedChangeListener(null);
        holder.chkSelected.setChecked(false);

        // The box was just unchecked, so this always takes the else branch and every bind sets
        // status "no".
        if (holder.chkSelected.isChecked()) {
            marksmodel.setStatus("yes");
            attstaus = holder.chkSelected.getText().toString();
        } else {
            marksmodel.setStatus("no");
            attstaus = holder.chkSelected.getText().toString();
        }
        holder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.chkSelected.setText("Add Amount from invoice");
                    marksmodel.isSelected=isChecked;
                    marksmodel.setStatus("yes");
                    marksmodel.getMarkes();
                    // parseInt accepts whole numbers only; "" or "12.5" in the field throws
                    // NumberFormatException here, although the watcher allows decimals.
                    Log.d("price1",String.valueOf(Integer.parseInt(holder.marks_et.getText().toString()) + 0));
                    holder.chkSelected.setChecked(true);

                    Integer.parseInt(userInfo.amount());
                } else if (!isChecked) {
                    holder.chkSelected.setText("Not add from invoice");
                    marksmodel.isSelected=isChecked;
                    marksmodel.setStatus("no");
                    holder.chkSelected.setChecked(false);
                }

                attstaus = holder.chkSelected.getText().toString();
                Log.d("check", holder.chkSelected.getText().toString());
                Log.d("totalsum", String.valueOf(count));
                // The list argument only sets the loop bound; the sum is used only for logging.
                grandTotal(userInfo.getMarkes_list());
                Log.d("grandtotal", String.valueOf(grandTotal(userInfo.getMarkes_list())));

            }
        });
        holder.marks_et.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(mContext);
                View promptsView = li.inflate(R.layout.enter_markes_layout_sec, null);
                alertD = new AlertDialog.Builder(mContext).create();
                final EditText markes_et = promptsView.findViewById(R.id.markes_et);
                Button selectaccstatus_bn = promptsView.findViewById(R.id.submit_bn);
                selectaccstatus_bn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (markes_et.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                        } else {

                            holder.marks_et.setText(markes_et.getText().toString());
                            ArrayList<String> list = userInfo.getMarkes_list();
                            // set replaces the value at this position and needs the list to
                            // already have that index.
                            list.set(position, holder.marks_et.getText().toString());
                            userInfo.setMarkes_list(list);
                            // If the box was checked, this fires its listener, which logs the
                            // total again with the new value.
                            holder.chkSelected.setChecked(false);
                            alertD.dismiss();
                        }
                    }
                });

                alertD.setView(promptsView);
                alertD.show();

            }
        });
        // Removal comes after the setText at bind, so the previous bind's watcher still checks
        // that text against the new due amount.
        if (holder.marksWatcher != null) {
            holder.marks_et.removeTextChangedListener(holder.marksWatcher);
        }
        holder.marksWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable edt) {
                // The due amount must parse as a number, or every text change throws
                // NumberFormatException.
                double maxmarks = Double.parseDouble(holder.txtdueamt.getText().toString());
                Log.d("maxmarks", String.valueOf(maxmarks));
                double enterMrks1 = 0;
                // An empty field or the text "null" counts as 0, so it passes whenever the due
                // amount is not negative.
                if (!holder.marks_et.getText().toString().equals("") && !holder.marks_et.getText().toString().equals("null")) {
                    String enterMrks = holder.marks_et.getText().toString();
                    enterMrks1 = Double.parseDouble(enterMrks);
                }
                if (enterMrks1 > maxmarks) {
                    Toast.makeText(mContext, "Invalid Entry! Limit Crossed .", Toast.LENGTH_SHORT).show();
                    // This fires the watcher again, and since 0 does not exceed a non-negative due
                    // amount, it stops there.
                    holder.marks_et.setText("0");
                }
            }
        };
        holder.marks_et.addTextChangedListener(holder.marksWatcher);
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }


    public List<ExammarkUpdateModel> getStudentist() {
        return itemlist;
    }
    /**
     * Parses every list entry as an int; for ["10","20","5"] it returns 35, and any empty or
     * decimal entry throws.
     */
    private int grandTotal(List<String> list) {

        int sum1 = 0;
        for (int i = 0; i < list.size(); i++) {
            sum1 += Integer.parseInt((userInfo.getMarkes_list()).get(i));
        }

        return sum1;
    }

    /**
     * The id is just the position, so it changes whenever rows move.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Only the views found in the constructor are set; ref, spmarks_et, spspinerid and listlayout
     * stay at their defaults.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int ref;
        Spinner spmarks_et;
        RelativeLayout spspinerid;
        LinearLayout mainlayout;
        TextView listlayout, txtinvoiceno,txtdueamt, txtinvoicedate, marks_et;
        CheckBox chkSelected;
        /**
         * Kept per holder so the next bind can remove the old watcher before adding a new one.
         */
        TextWatcher marksWatcher;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtinvoiceno = itemLayoutView.findViewById(R.id.invoiceno);
            txtinvoicedate = itemLayoutView.findViewById(R.id.invoicedate);
            txtdueamt = itemLayoutView.findViewById(R.id.dueamt);
            marks_et = itemLayoutView.findViewById(R.id.marks_et);
            chkSelected = itemLayoutView.findViewById(R.id.checkstatus);
            mainlayout=itemLayoutView.findViewById(R.id.mainlayout);
        }
    }
}
