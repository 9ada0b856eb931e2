/*
 * Shows the line items of one inward entry. onCreate reads the "orderid" and "partyname" extras,
 * binds views in setGui, creates listitem and calls itemDetails. itemDetails posts compid and
 * inwardid through Web_Json, and its success callback passes the response text to
 * parseResponseDetails. That method builds an OrderDetailModel for each non-error element, then
 * either shows no_details or attaches a ListAdapter over listitem. The order in onCreate matters:
 * setGui prints partyname, so the extras must be read first, and listitem must exist before the
 * callback adds to it.
 */
package com.welvodex.reroyal.reroyal_order.inward;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.reroyal_order.OrderDetailModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Royal_Inward_Details extends AppCompatActivity {

    TextView txtorderid, txtitemname, txtitemqty,txtsaleprice,no_details,partynaem,activity_name;
    ImageButton button_back;

    /**
     * Holds the rows parsed from the response and is shared with ListAdapter as the same list
     * object.
     */
    ArrayList<OrderDetailModel> listitem;
    ListView listView;
    /**
     * getView overwrites strorderid each time it draws a row.
     */
    String orderid, strorderid,msg, results,error,StrItemName,StrQuantity,StrsalesPrice,partyname;

    ListAdapter listadapter;
    OrderDetailModel orderDetailModel;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item__details);

        userInfo = new UserInfo(Royal_Inward_Details.this);
        orderid = getIntent().getStringExtra("orderid");
        partyname= getIntent().getStringExtra("partyname");

        // setGui runs after the extras are read because it writes partyname into the header; a
        // missing extra shows "Party Name: null".
        setGui();
        listitem = new ArrayList<>();
        listitem.clear();

        // This call comes after listitem is created, because parseResponseDetails adds to that
        // list.
        itemDetails();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the company id from UserInfo and the entry id (under the key "inwardid") to the
     * inward-detail endpoint, built by joining the two Base_url_service strings.
     */
    public void itemDetails() {

                String compid = String.valueOf(userInfo.getCompid());
                String branchid = String.valueOf(userInfo.getbranchid());

                HashMap<String, String> params = new HashMap<>();
                params.put("compid", compid);
                params.put("inwardid", orderid);

                new Web_Json(Royal_Inward_Details.this, new RequestCallbacks() {
                            @Override
                            public void success(String result) {
                                // Any exception from parsing or from updating the views is caught
                                // here and not rethrown, so the screen stays as it was.
                                try {
                                    parseResponseDetails(result);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        }, params
                ).execute(Base_url_service.Erp_path_welvodex + Base_url_service.InwardTrasactionDetail);

    }

    /**
     * Each array element is handled on its own. An element whose error contains "true" shows its
     * message as a toast, and every other element becomes one list row.
     */
    private void parseResponseDetails(String result) {
        if (result != null) {
            try {
                // Parse the string to a object
                JSONArray jresults = new JSONArray(result);
                // Loop through the array elements
                for (int t = 0; t < jresults.length(); t++) {
                    Log.d("length", "length" + jresults.length());
                    try {

                        // Get current json object
                        JSONObject jobject = jresults.getJSONObject(t);
                        // A missing message or result key throws a JSONException that skips only
                        // this element; in the error branch, the toast is then not shown.
                        error = jobject.getString("error");
                        if (error.contains("true")) {
                            msg = jobject.getString("message");
                            results = jobject.getString("result");
                            Toast.makeText(Royal_Inward_Details.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {

                            msg = jobject.getString("message");
                            results = jobject.getString("result");
                            orderDetailModel = new OrderDetailModel();
                            // Rate is stored through setOrderstatus and Itemremarks through
                            // setOrderid, and ListAdapter reads them back under those names. For
                            // example,
                            // {"error":"false","itemname":"A","Quantity":"2","Rate":"10","Itemremarks":"ok"}
                            // draws "A", "Order Qty -2", "Rate - 10" and "Remarks - ok".
                            orderDetailModel.setOrderitem(jobject.getString("itemname"));
                            orderDetailModel.setOrderqty(jobject.getString("Quantity"));
                            orderDetailModel.setOrderstatus(jobject.getString("Rate"));
                            orderDetailModel.setOrderid(jobject.getString("Itemremarks"));
                            listitem.add(orderDetailModel);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {

                /* Display alert for exception */
                AlertDialog.Builder builder = new AlertDialog.Builder(Royal_Inward_Details.this);
                // The dialog cannot be cancelled, so the user must press OK, which closes this
                // screen.
                builder.setTitle("").setMessage("Uh-Oh something went wrong, please try again later").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            }
        }

        // This step runs even for a null result or a failed parse; an empty list then shows the
        // no-details message.
        if (listitem.isEmpty()) {
            no_details.setVisibility(View.VISIBLE);
        } else {
            // A new adapter is built for each response and attached in place of any earlier one.
            listadapter = new ListAdapter(Royal_Inward_Details.this, listitem);
            listView.setAdapter(listadapter);
        }
    }
    public void setGui() {
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Inward Item Details");

        button_back = findViewById(R.id.button_back);

        txtorderid = findViewById(R.id.txtitemcode);
        txtitemname = findViewById(R.id.txtitemname);
        txtitemqty = findViewById(R.id.txtvalue);
        txtsaleprice = findViewById(R.id.txtsaleprice);

        partynaem=findViewById(R.id.clientname);
        no_details = findViewById(R.id.no_details);
        // This reads partyname, so onCreate must set it before calling setGui.
        partynaem.setText("Party Name: "+partyname);
        listView = findViewById(R.id.list_view_lead);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }


    /**
     * Draws one row for each OrderDetailModel and keeps a reference to the caller's list rather
     * than a copy.
     */
    public class ListAdapter extends BaseAdapter {
        Context mContext;
        View view;
        ArrayList<OrderDetailModel> itemlist;

        public ListAdapter(Context mContext, ArrayList<OrderDetailModel> leadlist) {
            this.mContext = mContext;
            this.itemlist = leadlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        public Object getItem(int position) {
            return itemlist.get(position);
        }

        /**
         * The row id is just its position.
         */
        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {

            this.view = new View(mContext);
            // A recycled row view is reused when one is passed in; otherwise reroyal_item_layout
            // is inflated with no parent.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                this.view = inflater.inflate(R.layout.reroyal_item_layout, null);
            } else {
                this.view = view;
            }

            OrderDetailModel orderDetailModel = itemlist.get(i);

            TextView txtmaintitle = this.view.findViewById(R.id.txtmaintitle);
            txtmaintitle.setText(orderDetailModel.getOrderitem());

            TextView txttassignto = this.view.findViewById(R.id.txttassignto);
            txttassignto.setText("Order Qty -"+orderDetailModel.getOrderqty());
            txttassignto.setVisibility(View.VISIBLE);

            TextView txtdateofassign = this.view.findViewById(R.id.txtdateofassign);
            txtdateofassign.setText("Rate - "+orderDetailModel.getOrderstatus());
            txtdateofassign.setVisibility(View.VISIBLE);

            TextView txtstatus = this.view.findViewById(R.id.txtstatus);
            txtstatus.setText("Remarks - "+orderDetailModel.getOrderid());
            txtstatus.setVisibility(View.VISIBLE);

            // strorderid ends up holding the remarks of whichever row was drawn last.
            strorderid=orderDetailModel.getOrderid();

            TextView bt_update = this.view.findViewById(R.id.bt_update);
            bt_update.setVisibility(View.VISIBLE);
            bt_update.setText("View More");
            // The update button always ends up hidden, so setting its text has no visible effect.
            bt_update.setVisibility(View.GONE);

            ImageButton bt_call = this.view.findViewById(R.id.bt_call);
            bt_call.setVisibility(View.GONE);

            // The call button and its layout are hidden on every row.
            LinearLayout call_layout = this.view.findViewById(R.id.call_layout);
            call_layout.setVisibility(View.GONE);


            return this.view;
        }
    }
}
