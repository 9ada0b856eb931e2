/*
 * Shows a list of ExammarkUpdateModel rows, each with a name, a date, a due amount and a tappable
 * marks value, and lets the user change that value through a dialog. onBindViewHolder fills a row
 * from its model, then wires up a hidden checkbox, a click-to-edit dialog and a TextWatcher that
 * caps the value at the row's due amount. An accepted entry is written to the model and, by row
 * index, to the list returned by UserInfo.getOMarkes_list. Adapter fields such as userInfo and
 * attstaus are shared by every row and hold whatever the latest bind or callback set.
 */
package com.welvodex.reroyal.account_details;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class EntryMarkspage_secAdapter extends RecyclerView.Adapter<EntryMarkspage_secAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Row data; the first constructor stores the caller's list reference, so getStudentist returns
     * that same list.
     */
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<>();
    private LayoutInflater inflater = null;
    AlertDialog alertD;
    RadioGroup.OnCheckedChangeListener listener;
    UserInfo userInfo;
    int count=0;
    String attstaus;
    boolean isAClicked;
    boolean isPClicked;

    boolean isLClicked;


    public EntryMarkspage_secAdapter(Activity context, ArrayList<ExammarkUpdateModel> items) {
        mContext = context;
        this.itemlist = items;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Leaves itemlist as the empty list from its initializer, so getItemCount returns 0 and no
     * rows are shown.
     */
    public EntryMarkspage_secAdapter(Activity context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtinvoiceno;
        TextView txtinvoicedate;
        TextView txtdueamt;
        TextView marks_et;
        CheckBox chkSelected;
        TextView listlayout;
        Spinner spmarks_et;
        LinearLayout mainlayout;
        int ref;
        RelativeLayout spspinerid;
        TextWatcher marksWatcher;


        public ViewHolder(View itemView) {
            super(itemView);

            txtinvoiceno = (TextView) itemView.findViewById(R.id.invoiceno);
            txtinvoicedate=(TextView)itemView.findViewById(R.id.invoicedate) ;
            txtdueamt=(TextView)itemView.findViewById(R.id.dueamt);
            marks_et = (TextView) itemView.findViewById(R.id.marks_et);

            // Placeholder underlined text; onBindViewHolder replaces it with the model's marks.
            SpannableString content = new SpannableString("Content");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            marks_et.setText(content);

            chkSelected = (CheckBox) itemView.findViewById(R.id.checkstatus);
            mainlayout=(LinearLayout)itemView.findViewById(R.id.mainlayout);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.linkinvoice_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
       // A new UserInfo is created on every bind and stored in the shared field, so the listeners
       // of every row use the one from the latest bind.
       userInfo = new UserInfo(mContext);
        final ExammarkUpdateModel marksmodel = itemlist.get(position);

        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtinvoiceno.setText(marksmodel.getStudentname());
        viewHolder.txtinvoicedate.setText(marksmodel.getInvdate());
        viewHolder.txtdueamt.setText(marksmodel.getDueamt());
        // The watcher from an earlier bind of this holder is detached before the model value is
        // set, so loading a row never runs the limit check or its toast; the new watcher is
        // attached only at the end of this method.
        if (viewHolder.marksWatcher != null) {
            viewHolder.marks_et.removeTextChangedListener(viewHolder.marksWatcher);
        }
        viewHolder.marks_et.setText(marksmodel.getMarkes());
        viewHolder.chkSelected.setChecked(false);

        // The box was just unchecked, so the else branch runs and every bind resets the model's
        // status to "no".
        if(viewHolder.chkSelected.isChecked()){
            marksmodel.setStatus("yes");
            attstaus=viewHolder.chkSelected.getText().toString();
        }else{
            marksmodel.setStatus("no");
            attstaus=viewHolder.chkSelected.getText().toString();

        }


        // The checkbox is hidden, so its listener runs only from setChecked calls in code, such as
        // the one in the dialog's submit handler; CompoundButton fires it only when the state
        // actually changes.
        viewHolder.chkSelected.setVisibility(View.GONE);
        viewHolder.chkSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked){
                    viewHolder.chkSelected.setText("Add Amount from invoice");
                    marksmodel.isSelected=isChecked;
                    marksmodel.setStatus("yes");
                    marksmodel.getMarkes();

                    // Integer.parseInt throws NumberFormatException if the marks text is not a
                    // whole number, for example "12.5" or an empty string.
                    int price1 = 0 + Integer.parseInt(viewHolder.marks_et.getText().toString());
                    Log.d("price1", String.valueOf(price1));
                    viewHolder.chkSelected.setChecked(true);
                }
                else if (!isChecked)
                {
                    viewHolder.chkSelected.setText("Not add from invoice");
                    marksmodel.isSelected=isChecked;
                    marksmodel.setStatus("no");
                    viewHolder.chkSelected.setChecked(false);
                }

                attstaus=viewHolder.chkSelected.getText().toString();
                Log.d("check", viewHolder.chkSelected.getText().toString());
                Log.d("totalsum", String.valueOf(count));

                // The total is the sum of UserInfo.getMarkes_list, and it is only logged.
                grandTotal(userInfo.getMarkes_list());
                int grandtotal = grandTotal(userInfo.getMarkes_list());
                Log.d("grandtotal", String.valueOf(grandtotal));
            }
        });


        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog view is inflated on each tap, and alertD is overwritten, so it
                // refers only to the latest dialog.
                View mView = LayoutInflater.from(mContext).inflate(R.layout.enter_markes_layout_sec, null);

                alertD = new AlertDialog.Builder(mContext).create();

                final EditText markes_et=(EditText)mView.findViewById(R.id.markes_et);
                final Button submit_bn=(Button)mView.findViewById(R.id.submit_bn);

                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only empty input is rejected here; a value above the due amount is
                        // caught by the watcher below.
                        if(markes_et.getText().toString().equalsIgnoreCase(""))
                        {
                            Toast.makeText(mContext,"Please Enter Amount",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // setText runs the watcher synchronously, so if the value exceeds the
                            // due amount the text is already "0" when it is read on the next line;
                            // with a due amount of 50 and an input of 60, the model stores "0".
                            viewHolder.marks_et.setText(markes_et.getText().toString());
                            marksmodel.setMarkes(viewHolder.marks_et.getText().toString());

                            // Replaces the entry at this row's bind-time position; the stored list
                            // needs at least position+1 items, or set throws
                            // IndexOutOfBoundsException.
                            ArrayList<String> oprnlist = userInfo.getOMarkes_list();
                            oprnlist.set(position, viewHolder.marks_et.getText().toString());
                            userInfo.setOMarkes_list(oprnlist);

                            viewHolder.chkSelected.setChecked(false);
                            alertD.dismiss();
                        }

                    }
                });

                alertD.setView(mView);
                alertD.show();

            }
        });

        viewHolder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Double.parseDouble throws NumberFormatException if the due amount text is not
                // numeric.
                double maxMarks = Double.parseDouble(viewHolder.txtdueamt.getText().toString());
                Log.d("maxmarks", String.valueOf(maxMarks));
                // Empty text and the literal "null" count as 0, which never exceeds a non-negative
                // limit.
                double enteredMarks = (!viewHolder.marks_et.getText().toString().equals("") && !viewHolder.marks_et.getText().toString().equals("null"))
                        ? Double.parseDouble(viewHolder.marks_et.getText().toString()) : 0d;
                if (enteredMarks > maxMarks)
                {
                    Toast.makeText(mContext,"Invalid Entry! Limit Crossed .",Toast.LENGTH_SHORT).show();
                    // Setting "0" re-enters this method, and 0 passes the check, so with a
                    // non-negative limit the re-entry stops after one pass.
                    viewHolder.marks_et.setText("0");
                }
            }
        };
        viewHolder.marks_et.addTextChangedListener(viewHolder.marksWatcher);
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    /**
     * Returns the row index as the item id.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Returns the adapter's own list, so edits made through setMarkes and setStatus are visible to
     * the caller.
     */
    public List<ExammarkUpdateModel> getStudentist() {
        return itemlist;
    }

    /**
     * Loops once per item of the passed list but reads each value from userInfo.getMarkes_list();
     * every entry must be an integer string, so ["10","5"] gives 15, while an entry such as ""
     * throws NumberFormatException.
     */
    private int grandTotal(List<String> markes_list)  {
        int p = 0;
        for (int i = 0; i < markes_list.size(); i++) {
            String freight =userInfo.getMarkes_list().get(i);
            int feightUnit = Integer.parseInt(freight);
            p = p + feightUnit;

        }
        return p;
    }

}
