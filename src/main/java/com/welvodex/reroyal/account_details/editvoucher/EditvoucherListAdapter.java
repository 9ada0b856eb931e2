/*
 * Lists account vouchers in a RecyclerView and, when a row's edit button is tapped, fetches that
 * voucher's details from the server and opens an edit screen with them. Each bound row shows the
 * voucher date, ledger, number, type and debit amount from its AccountDetailModel. The click
 * handler posts the company id and the row's transaction id, and the response goes to
 * parseResponsefordoc. That method fills the adapter's shared header fields and parallel invoice
 * lists, then starts EditPayment for voucher type "2" or EditReceipt for any other type, passing
 * everything as intent extras.
 */
package com.welvodex.reroyal.account_details.editvoucher;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.AccountDetailModel;
import com.welvodex.reroyal.account_details.payment.EditPayment;
import com.welvodex.reroyal.account_details.receipt.EditReceipt;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditvoucherListAdapter extends RecyclerView.Adapter<EditvoucherListAdapter.MyViewHolder> {


    List<AccountDetailModel> itemLIsts;
    Context context;
    UserInfo userInfo;

    /**
     * Parallel lists with one entry per successful response row, index-aligned across all seven;
     * they live on the adapter, so each parse clears them before refilling.
     */
    ArrayList<String> invoiceno;
    ArrayList<String> invoiceid;
    ArrayList<String> totalamount;
    ArrayList<String> paidamount;
    ArrayList<String> status;
    ArrayList<String> otheraccountid;
    ArrayList<String> invdate;


    /**
     * Voucher header values shared between parseResponsefordoc and the intent it builds; each
     * successful row overwrites them, so the last such row supplies what is sent.
     */
    String voucherno;
    String vdate;
    String narration;
    String amount;
    String transid;
    String vouchertype;
    String partyid;
    String mode;
    String yearid;
    String chequeno;
    String Chequedate;
    String strotheraccountid;

    /**
     * The list is held by reference, not copied, so getItemCount and binding always reflect its
     * current contents.
     */
    public EditvoucherListAdapter(Context context, List<AccountDetailModel> itemLIsts) {
        this.context = context;
        this.itemLIsts = itemLIsts;
        userInfo = new UserInfo(context);

        invoiceno = new ArrayList<>();
        invoiceid = new ArrayList<>();
        totalamount = new ArrayList<>();
        paidamount = new ArrayList<>();
        status = new ArrayList<>();
        otheraccountid = new ArrayList<>();
        invdate = new ArrayList<>();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.editvoucheritem, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {

        // The model is final so the click listener created below can capture it and send this
        // row's transaction id.
        final AccountDetailModel getDataAdapter1 = itemLIsts.get(position);

        String mydate = getDataAdapter1.getVoucherDate();
        SpannableString ss = new SpannableString(mydate);
        // The spans cover characters 0 to 3, enlarging and whitening the first three characters of
        // the date; the date string must be at least three characters long or setSpan throws.
        ss.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 3, 0);
        viewHolder.txtvoucherdate.setText(ss);

        viewHolder.txtleadger.setText(getDataAdapter1.getLedgername());

        viewHolder.txtnarration.setText("Voucher No : " + getDataAdapter1.getVoucherno());
        viewHolder.txtvouchertype.setText("Voucher Type : " + getDataAdapter1.getVoucherType());

        viewHolder.txtdebit.setText(getDataAdapter1.getDebit());
        // A fresh listener is set on every bind, replacing the one from the row this holder
        // previously showed, so the request always uses the currently bound item.
        viewHolder.bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("compid", String.valueOf(userInfo.getCompid()));
                parms.put("transid", (getDataAdapter1.getInt_id()));
                Web_Json webJson = new Web_Json(context, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        try {
                            parseResponsefordoc(result);

                        } catch (Exception ecx) {

                            ecx.getMessage();
                        }
                    }

                }, parms);
                // The full endpoint is the ERP base path joined to the voucher-detail path; only a
                // successful response reaches the callback above, and any exception during parsing
                // is swallowed there.
                webJson.execute(Base_url_service.Erp_path_welvodex + Base_url_service.Voucherdetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemLIsts.size();
    }

    /**
     * Holds the row views looked up once per inflated layout; only the six views assigned in the
     * constructor are set, and the remaining declared TextViews stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtvoucherdate, txtleadger, txtnarration, txtvouchertype, txtdebit, txtcredit, txtbalance, txtfromdate, txttodate, txtparticuler;
        ImageButton bt_edit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtvoucherdate = itemView.findViewById(R.id.txtvoucherdate);
            // The ledger name is shown in the view with id txtparticuler.
            txtleadger = itemView.findViewById(R.id.txtparticuler);
            txtnarration = itemView.findViewById(R.id.txtnarration);
            txtvouchertype = itemView.findViewById(R.id.txtvouchertype);
            txtdebit = itemView.findViewById(R.id.txtdramt);
            bt_edit = itemView.findViewById(R.id.bt_edit);
        }

    }

    /**
     * A null result does nothing. If the text cannot be parsed as a JSON array, an alert dialog is
     * shown instead of navigating. A malformed single row is skipped by the inner catch, and the
     * loop goes on to the next row.
     */
    private void parseResponsefordoc(String result) {

        if (result != null) {
            try {
                String error = "";
                String message = "";
                String results = "";
                JSONArray jsonArr = new JSONArray(result);

                // drop invoice rows left over from a previously opened voucher
                otheraccountid.clear();
                invoiceid.clear();
                invoiceno.clear();
                invdate.clear();
                totalamount.clear();
                paidamount.clear();
                status.clear();

                for (int i = 0; i < jsonArr.length(); i++) {
                    try {

                        JSONObject obj = jsonArr.getJSONObject(i);

                        // error, message and result are read before anything else, so a row
                        // missing any of them fails here and changes no field or list.
                        error = obj.getString("error");
                        message = obj.getString("message");
                        results = obj.getString("result");

                        if (error.contains("true")) {

                        } else {

                            // Header fields are assigned before the list adds; a row missing a
                            // later key such as status still updates the headers but adds to only
                            // some of the lists. For example, three complete rows leave seven
                            // lists of three entries and headers from the third row.
                            voucherno = obj.getString("voucherno");
                            vouchertype = obj.getString("vouchertype");
                            transid = obj.getString("transid");
                            vdate = obj.getString("vdate");
                            narration = obj.getString("narration");
                            amount = obj.getString("amount");
                            yearid = obj.getString("yearid");
                            mode = obj.getString("mode");
                            partyid = obj.getString("partyid");
                            chequeno = obj.getString("chequeno");
                            Chequedate = obj.getString("Chequedate");
                            strotheraccountid = obj.getString("otheraccountid");


                            otheraccountid.add(obj.getString("otheraccountid"));
                            invoiceid.add(obj.getString("invoiceid"));
                            invoiceno.add(obj.getString("invoiceno"));
                            // The invoice date list is filled from each row's vdate key, the same
                            // key used for the voucher date.
                            invdate.add(obj.getString("vdate"));
                            totalamount.add(obj.getString("totalamount"));
                            paidamount.add(obj.getString("paidamount"));
                            status.add(obj.getString("status"));

                        }


                    } catch (Exception ecx) {

                        ecx.printStackTrace();
                    }
                }


                // This tests the error value of the last row whose error key was read, not of
                // every row.
                if (!error.contains("true")) {

                    // Type "2", compared ignoring case, opens the payment editor; every other type
                    // value opens the receipt editor with the same extras.
                    if (vouchertype.equalsIgnoreCase("2")) {

                        Intent payment = new Intent(context, EditPayment.class);
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context,
                                R.anim.animation, R.anim.animation2).toBundle();

                        payment.putExtra("voucherno", voucherno);
                        payment.putExtra("transid", transid);
                        payment.putExtra("vouchertype", vouchertype);
                        payment.putExtra("vdate", vdate);
                        payment.putExtra("narration", narration);
                        payment.putExtra("amount", amount);
                        payment.putExtra("yearid", yearid);
                        payment.putExtra("mode", mode);
                        payment.putExtra("partyid", partyid);
                        payment.putExtra("chequeno", chequeno);
                        payment.putExtra("Chequedate", Chequedate);
                        payment.putExtra("strotheraccountid", strotheraccountid);

                        // The lists go in as serializable extras under short keys (invno, invid,
                        // totalamt, paidamt, arraystatus) that the edit screens must read with
                        // these exact names.
                        payment.putExtra("otheraccountid", otheraccountid);
                        payment.putExtra("invno", invoiceno);
                        payment.putExtra("invid", invoiceid);
                        payment.putExtra("invdate", invdate);
                        payment.putExtra("totalamt", totalamount);
                        payment.putExtra("paidamt", paidamount);
                        payment.putExtra("arraystatus", status);


                        // Both animation resources are applied as the enter and exit transition
                        // through the options bundle.
                        context.startActivity(payment, bndlanimation);



                    } else {

                        Intent payment = new Intent(context, EditReceipt.class);
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context,
                                R.anim.animation, R.anim.animation2).toBundle();

                        payment.putExtra("voucherno", voucherno);
                        payment.putExtra("transid", transid);
                        payment.putExtra("vouchertype", vouchertype);
                        payment.putExtra("vdate", vdate);
                        payment.putExtra("narration", narration);
                        payment.putExtra("amount", amount);
                        payment.putExtra("yearid", yearid);
                        payment.putExtra("mode", mode);
                        payment.putExtra("partyid", partyid);
                        payment.putExtra("chequeno", chequeno);
                        payment.putExtra("Chequedate", Chequedate);
                        payment.putExtra("strotheraccountid", strotheraccountid);

                        payment.putExtra("otheraccountid", otheraccountid);
                        payment.putExtra("invno", invoiceno);
                        payment.putExtra("invid", invoiceid);
                        payment.putExtra("invdate", invdate);
                        payment.putExtra("totalamt", totalamount);
                        payment.putExtra("paidamt", paidamount);
                        payment.putExtra("arraystatus", status);

                        context.startActivity(payment, bndlanimation);

                    }

                } else {
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("OOpss something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

}
