/*
 * RecyclerView adapter for the production stage entry screen. Each row shows an item name, a
 * quantity field and a remarks field, and both fields are edited through dialogs. The values shown
 * and edited live in UserInfo's production and remarks lists, indexed by row position, not in the
 * row models. EnterMarks fills those lists before it creates the adapter and reads them again when
 * saving. Submitting a dialog writes the text into the row, replaces that position's entry, stores
 * the list back in UserInfo and re-binds all rows so they reload from it.
 */
package com.welvodex.reroyal.reroyal_order.production;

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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;

public class EntryStagepageAdapter extends RecyclerView.Adapter<EntryStagepageAdapter.ViewHolder> {

    /**
     * The caller's list is kept as it is; this class uses only its size and each model's item
     * name.
     */
    ArrayList<ExammarkUpdateModel> itemlist = new ArrayList<ExammarkUpdateModel>();
    RadioGroup.OnCheckedChangeListener listener;
    String attstaus;
    private Activity mContext;
    int count = 0;
    AlertDialog alertD;
    UserInfo userInfo;

    private LayoutInflater inflater = null;

    public EntryStagepageAdapter(Activity mContext, ArrayList<ExammarkUpdateModel> listlist) {
        this.mContext = mContext;
        itemlist = listlist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @NonNull
    @Override
    public EntryStagepageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.production_list, parent, false);

        return new EntryStagepageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EntryStagepageAdapter.ViewHolder viewHolder, final int position) {
        userInfo = new UserInfo(mContext);
        ExammarkUpdateModel exammarkUpdateModel = itemlist.get(position);
        viewHolder.marks_et.setFocusable(true);
        viewHolder.marks_et.requestFocus();
        viewHolder.txtstudentname.setText(exammarkUpdateModel.getItemname());
        // A recycled holder still carries the watchers added for its previous row. Removing them
        // before the setText calls below keeps those calls from firing the old watchers. Both
        // watchers are assigned together later in every bind, so checking marksWatcher alone is
        // enough.
        if (viewHolder.marksWatcher != null) {
            viewHolder.marks_et.removeTextChangedListener(viewHolder.marksWatcher);
            viewHolder.txtremarks.removeTextChangedListener(viewHolder.remarksWatcher);
        }
        // Both UserInfo lists need an entry at every position of itemlist, or get throws
        // IndexOutOfBoundsException.
        viewHolder.txtremarks.setText(userInfo.getremarks().get(position));
        viewHolder.marks_et.setText(userInfo.getproduction().get(position));

        // Listeners are replaced on every bind, so position here always refers to the row
        // currently shown.
        viewHolder.marks_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View yes = LayoutInflater.from(mContext).inflate(R.layout.enter_markes_layout_sec, null);
                alertD = new AlertDialog.Builder(mContext).create();


                final EditText markes_et = (EditText) yes.findViewById(R.id.markes_et);
                final Button submit_bn = (Button) yes.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // An empty submit is accepted and stores an empty string at this
                            // position.
                            viewHolder.marks_et.setText(markes_et.getText().toString());
                            // The list from getproduction is changed at position and passed back
                            // to setproduction, so the value survives re-binding and is what
                            // EnterMarks sends on save. For example, entering 12 on row 2 turns
                            // [5, 7, 9] into [5, 7, 12].
                            ArrayList<String> distance_list = userInfo.getproduction();
                            distance_list.set(position, markes_et.getText().toString());
                            userInfo.setproduction(distance_list);

                            // Re-binds every row from UserInfo, then closes the dialog.
                            notifyDataSetChanged();
                            alertD.dismiss();

                    }
                });
                alertD.setView(yes);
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

                // Any text other than an empty string or the literal null must be numeric, or
                // Double.parseDouble throws NumberFormatException.
                if (!viewHolder.marks_et.getText().toString().equals("") && !viewHolder.marks_et.getText().toString().equals("null")) {
                    double d_qty = Double.parseDouble(viewHolder.marks_et.getText().toString());

                } else {

                }


            }
        };
        // Attached only after this bind's setText calls, so the bind's own text update does not
        // trigger it.
        viewHolder.marks_et.addTextChangedListener(viewHolder.marksWatcher);


        viewHolder.txtremarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the quantity dialog, but uses its own layout and the remarks list;
                // empty text is stored too.
                View yes = LayoutInflater.from(mContext).inflate(R.layout.enter_markes_layout_remarks, null);
                alertD = new AlertDialog.Builder(mContext).create();


                final EditText remarks_Et = (EditText) yes.findViewById(R.id.remarks_et);
                final Button submit_bn = (Button) yes.findViewById(R.id.submit_bn);
                submit_bn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.txtremarks.setText(remarks_Et.getText().toString());
                        ArrayList<String> remarks = userInfo.getremarks();
                        remarks.set(position, remarks_Et.getText().toString());
                        userInfo.setremarks(remarks);

                        notifyDataSetChanged();
                        alertD.dismiss();

                    }
                });
                alertD.setView(yes);
                alertD.show();

            }
        });

        viewHolder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!viewHolder.txtremarks.getText().toString().equals("") && !viewHolder.txtremarks.getText().toString().equals("null")) {
                    String remarks = viewHolder.txtremarks.getText().toString();

                } else {

                }


            }
        };
        viewHolder.txtremarks.addTextChangedListener(viewHolder.remarksWatcher);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }


    /**
     * Inflates the same production_list layout as EntryMarkspage_ProductionAdapter: the invoiceno
     * view shows the item name and the dueamt view holds the remarks. marksWatcher and
     * remarksWatcher keep the watchers currently attached, so the next bind can remove them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtstudentname, txtremarks;
        TextView marks_et;
        Spinner spmarks_et;
        LinearLayout listlayout;
        TextView attandanceStatus, txtstudentrollno;
        RelativeLayout spspinerid;
        int ref;
        TextWatcher marksWatcher, remarksWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            txtstudentname = itemView.findViewById(R.id.invoiceno);
            marks_et = itemView.findViewById(R.id.marks_et);
            txtremarks = itemView.findViewById(R.id.dueamt);


        }
    }

}
