/*
 * Edits a list of subject marks in place. Each row shows a subject name, total marks and obtained
 * marks from an ExammarkUpdateModel. Tapping one of these opens a small dialog, and an accepted
 * value is written to both the row and its model. Total and obtained values are checked against
 * each other, and a text watcher resets the obtained field to 0 if it exceeds the total. The last
 * row shows add and remove buttons: add appends a placeholder row, and remove deletes any row
 * except the first. Changes end in notify calls, so rows are rebound and their listeners pick up
 * current positions.
 */
package com.welvodex.reroyal.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;

public class EntryMarkspageAdapter extends RecyclerView.Adapter<EntryMarkspageAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so every edit made here also changes
     * that list.
     */
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<ExammarkUpdateModel>();
    int count = 0;
    RadioGroup.OnCheckedChangeListener listener;
    private Activity mContext;
    /**
     * Holds the dialog most recently opened from any row; each submit handler dismisses the dialog
     * through this field.
     */
    AlertDialog alertD;
    boolean isAClicked, isPClicked, isLClicked;
    UserInfo userInfo;
    String attstaus;
    double editmarkes;
    /**
     * Bound read from the opposite field at submit time: the obtained marks when a new total is
     * entered, and the total when a new obtained value is entered.
     */
    double maxmarkes;
    private LayoutInflater inflater = null;


    // data is passed into the constructor
    public EntryMarkspageAdapter(Activity context, ArrayList<ExammarkUpdateModel> missedpunch) {
        this.mContext = context;
        this.itemlist = missedpunch;
        // The inflater is taken once from the activity and reused for every row created in
        // onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rowdetailmark, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        userInfo = new UserInfo(mContext);


        // The listeners below capture this model and this position, so a row has to be rebound
        // before they see a changed position.
        final ExammarkUpdateModel marksmodel = itemlist.get(position);
        viewHolder.totalmarks_et.setFocusable(true);
        viewHolder.totalmarks_et.requestFocus();
        viewHolder.obtainmarks_et.setFocusable(true);
        viewHolder.obtainmarks_et.requestFocus();

        viewHolder.txtsubname.setFocusable(true);
        viewHolder.txtsubname.requestFocus();

        viewHolder.txtsubname.setText(marksmodel.getSubjectname());
        viewHolder.totalmarks_et.setText(marksmodel.getTotalmarks());
        viewHolder.obtainmarks_et.setText(marksmodel.getObtainmarks());


        // Only the last row is switched to show add and remove; with three items that is position
        // 2.
        if (position == itemlist.size() - 1) {

            viewHolder.btnAdd.setVisibility(View.VISIBLE);
            viewHolder.btnRemove.setVisibility(View.VISIBLE);
        }


        // A new total is accepted only if it is at least the current obtained marks. With obtained
        // 45, a total of 40 is refused with a toast quoting 45.0, while 50 is stored in the row
        // and the model.
        viewHolder.totalmarks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater1 = LayoutInflater.from(mContext);
                View dialogView = inflater1.inflate(R.layout.enter_markes_layout, null);
                alertD = new AlertDialog.Builder(mContext).create();
                final EditText markes_et = (EditText) dialogView.findViewById(R.id.markes_et);
                Button submit_bn = (Button) dialogView.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (markes_et.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please Enter Total Marks", Toast.LENGTH_SHORT).show();
                        } else {

                            // Empty input has already been stopped; the obtained field's current
                            // text is parsed as the lower bound.
                            maxmarkes = Double.parseDouble(viewHolder.obtainmarks_et.getText().toString());

                            double enterdmarkes = Double.parseDouble(markes_et.getText().toString());
                            if (enterdmarkes >= maxmarkes) {
                                viewHolder.totalmarks_et.setText(markes_et.getText().toString());
                                marksmodel.setTotalmarks(markes_et.getText().toString());

                                // Rebinding every row redraws all fields from their models after
                                // the change.
                                notifyDataSetChanged();
                                alertD.dismiss();
                            } else {
                                Toast.makeText(mContext, "Enter Valid Total marks Obtain marks is " + maxmarkes, Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                });
                alertD.setView(dialogView);
                alertD.show();
            }
        });
        // Mirrors the total dialog. An obtained value is accepted only if it does not exceed the
        // current total, so with a total of 100 an entry of 101 is refused and 100 is stored.
        viewHolder.obtainmarks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater1 = LayoutInflater.from(mContext);
                View dialogView = inflater1.inflate(R.layout.enter_markes_layout, null);
                alertD = new AlertDialog.Builder(mContext).create();
                final EditText markes_et = (EditText) dialogView.findViewById(R.id.markes_et);
                Button submit_bn = (Button) dialogView.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (markes_et.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please Enter Obtain Marks", Toast.LENGTH_SHORT).show();
                        } else {

                            maxmarkes = Double.parseDouble(viewHolder.totalmarks_et.getText().toString());

                            double enterdmarkes = Double.parseDouble(markes_et.getText().toString());
                            if (maxmarkes >= enterdmarkes) {
                                userInfo.getOMarkes_list();
                                viewHolder.obtainmarks_et.setText(markes_et.getText().toString());
                                marksmodel.setObtainmarks(markes_et.getText().toString());

                                notifyDataSetChanged();
                                alertD.dismiss();
                            } else {
                                Toast.makeText(mContext, "Enter Valid Obtain marks Total marks is " + maxmarkes, Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                });
                alertD.setView(dialogView);
                alertD.show();
            }
        });
        // Any non-empty text becomes the subject name; unlike the two marks dialogs, there is no
        // bound to check.
        viewHolder.txtsubname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater1 = LayoutInflater.from(mContext);
                View dialogView = inflater1.inflate(R.layout.enter_subject_layout, null);
                alertD = new AlertDialog.Builder(mContext).create();
                final EditText markes_et = (EditText) dialogView.findViewById(R.id.markes_et);
                Button submit_bn = (Button) dialogView.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (markes_et.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(mContext, "Please Enter Subject Name", Toast.LENGTH_SHORT).show();
                        } else {
                            viewHolder.txtsubname.setText(markes_et.getText().toString());
                            marksmodel.setSubjectname(markes_et.getText().toString());

                            notifyDataSetChanged();
                            alertD.dismiss();

                        }
                    }
                });
                alertD.setView(dialogView);
                alertD.show();
            }
        });


        // Guards values that are typed or set from code: when obtained exceeds total, the field is
        // set back to "0". That fires this watcher again, and 0 then passes as long as the total
        // is not negative.
        viewHolder.obtainmarks_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double totmark = Double.parseDouble(viewHolder.totalmarks_et.getText().toString());

                double obtmark = Double.parseDouble(viewHolder.obtainmarks_et.getText().toString());


                // An empty obtained field, or a total field that reads "null", counts as 0 before
                // the comparison.
                double markes = viewHolder.obtainmarks_et.getText().toString().equals("") || viewHolder.totalmarks_et.getText().toString().equals("null") ? 0 : Double.parseDouble(viewHolder.obtainmarks_et.getText().toString());

                if (markes > totmark) {
                    Toast.makeText(mContext, "Invalid Entry! max markes Limit Crossed .", Toast.LENGTH_SHORT).show();
                    viewHolder.obtainmarks_et.setText("0");


                }

            }
        });

        // The first row is refused, so removing through this button leaves at least one subject in
        // the list.
        viewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {

                    Toast.makeText(mContext, " One Subject is mandatory", Toast.LENGTH_SHORT).show();

                } else {
                    // The range notify rebinds rows from the removed position onward, so their
                    // listeners capture their shifted positions. For example, after removing 2 of
                    // 5 items, the old rows 3 and 4 are rebound as 2 and 3.
                    itemlist.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, itemlist.size());
                    viewHolder.btnAdd.setVisibility(View.GONE);
                    notifyDataSetChanged();

                }

            }
        });

        viewHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends a row with subject "n/a" and both marks "0". The full refresh inside
                // newAddeddata rebinds the new last row, which then shows its own add button.
                newAddeddata("n/a", "0", "0");
                viewHolder.btnAdd.setVisibility(View.GONE);
                viewHolder.btnRemove.setVisibility(View.VISIBLE);

            }
        });

    }


    /**
     * Works outside the RecyclerView. It inflates rowdetail into the activity's linearLayoutForm
     * and gives it a visible remove button that takes that same view back out. The activity must
     * contain a view with that id.
     */
    public void add(Activity context) {
        final LinearLayout linearLayoutForm = (LinearLayout) context.findViewById(R.id.linearLayoutForm);
        final LinearLayout newView = (LinearLayout) context.getLayoutInflater().inflate(R.layout.rowdetail, null);
        newView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton cancelButton = (ImageButton) newView.findViewById(R.id.btnRemove);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutForm.removeView(newView);
            }
        });

        linearLayoutForm.addView(newView);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return itemlist.size();
    }


    // stores and recycles views as they are scrolled off screen
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton btn_update, btnRemove, btnAdd;
        LinearLayout listlayout;
        RelativeLayout spspinerid;
        int ref;
        TextView totalmarks_et, obtainmarks_et, txtsubname;


        public ViewHolder(View itemView) {
            super(itemView);

            txtsubname = (TextView) itemView.findViewById(R.id.editsubname);
            totalmarks_et = (TextView) itemView.findViewById(R.id.edittotalmark);
            obtainmarks_et = (TextView) itemView.findViewById(R.id.editobtainmark);
            btnRemove = (ImageButton) itemView.findViewById(R.id.btnRemove);
            btnAdd = (ImageButton) itemView.findViewById(R.id.bt_add);


        }

    }


    private void InsertItem(int pos) {
        ExammarkUpdateModel data = itemlist.get(pos);
        data.setTotalmarks("0");
        data.setObtainmarks("0");
        data.setSubjectname("0");
        itemlist.add(0, data);
        notifyItemInserted(pos);

    }


    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes when a row before it is removed.
        return position;
    }

    /**
     * The second argument becomes total marks and the third becomes obtained marks, so ("n/a",
     * "0", "0") gives a subject n/a with 0 out of 0. The new item goes to the end, and every row
     * is rebound.
     */
    public void newAddeddata(String subnam, String strpassyear, String totmarks) {

        ExammarkUpdateModel missedPunch_data = new ExammarkUpdateModel();
        missedPunch_data.setSubjectname(subnam);
        missedPunch_data.setTotalmarks(strpassyear);
        missedPunch_data.setObtainmarks(totmarks);
        itemlist.add(missedPunch_data);
        notifyDataSetChanged();
    }

}
