/*
 * Shows the line items of one order. onCreate reads the orderid and partyname extras, binds the
 * views in setGui, and then calls itemDetails, which posts the company id and order id through
 * Web_Json. The success callback passes the response to parseResponseDetails, which turns each
 * element into an OrderDetailModel in listitem and then either shows the no-details text or
 * attaches the inner ListAdapter. setGui must run after partyname is read, because it prints that
 * name, and before parsing, because parsing writes to no_details and listView.
 */
package com.welvodex.reroyal.reroyal_order;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Royal_Item_Details extends AppCompatActivity {
    ListView listView;
    ListAdapter listadapter;
    TextView activity_name,txtorderid,txtitemname,txtitemqty, txtsaleprice,no_details,partynaem;
    ImageButton button_back;
    UserInfo userInfo;
    OrderDetailModel orderDetailModel;
    ArrayList<OrderDetailModel> listitem;
    /**
     * orderid and partyname come from the launching intent. strorderid is overwritten on every
     * getView call.
     */
    String StrItemName,StrQuantity,StrsalesPrice,strorderid,orderid,partyname;
    String  msg,error,results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item__details);
        userInfo = new UserInfo(this);
        orderid=getIntent().getStringExtra("orderid");
        partyname=getIntent().getStringExtra("partyname");
        // A missing partyname extra is null, which string concatenation prints as Party Name:
        // null.
        setGui();
        // Created before the request so the parser has a list to append to.
        listitem = new ArrayList<>();
        listitem.clear();
        itemDetails();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void itemDetails() {
        // compid comes from the stored user info and is sent together with the order id. A missing
        // order id extra goes into the map as null.
        String compid = String.valueOf(userInfo.getCompid());
        String branchid=String.valueOf(userInfo.getbranchid());
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("compid", compid);
        postParam.put("orderid", orderid);

        // The success callback parses the body. Any exception thrown while parsing is caught and
        // only its message is kept locally, so the screen stays as it was.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String json) {
                try {
                    parseResponseDetails(json);
                } catch (Exception e) {
                    String error_msg = e.getMessage();
                }
            }
        }, postParam).execute(Base_url_service.Erp_path_welvodex+Base_url_service.OrderTrasactionDetail);
    }
    /**
     * For each element, an error value containing true toasts that element's message. Otherwise
     * message, result, itemname, Quantity, Rate and Itemremarks are all required, and together
     * they become one OrderDetailModel appended to listitem.
     */
    private void parseResponseDetails(String mResponse) {
        if (mResponse != null) {
            try {
                JSONArray jsonArrayRate = new JSONArray(mResponse);
                for (int i = 0; i < jsonArrayRate.length(); i++) {
                    try {
                        Log.d("length", "length" + jsonArrayRate.length());
                        JSONObject jsonObjLead = jsonArrayRate.getJSONObject(i);
                        error = jsonObjLead.getString("error");
                        // The test uses contains, not equals, so any error text that includes true
                        // counts as an error.
                        if (error.contains("true")) {
                            msg = jsonObjLead.getString("message");
                            results = jsonObjLead.getString("result");
                            Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonObjLead.getString("message");
                            results = jsonObjLead.getString("result");

                            orderDetailModel = new OrderDetailModel();
                            orderDetailModel.setOrderitem(jsonObjLead.getString("itemname"));
                            orderDetailModel.setOrderqty(jsonObjLead.getString("Quantity"));
                            // Rate is stored through setOrderstatus and Itemremarks through
                            // setOrderid. ListAdapter reads them back as the Rate and Remarks
                            // lines.
                            orderDetailModel.setOrderstatus(jsonObjLead.getString("Rate"));
                            orderDetailModel.setOrderid(jsonObjLead.getString("Itemremarks"));
                            listitem.add(orderDetailModel);
                            }
                    } catch (JSONException e) {
                        // A bad element is logged and skipped, so the other elements still fill
                        // the list.
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Only a response that is not a JSON array reaches this point. The dialog cannot
                // be cancelled, and OK finishes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
                e.printStackTrace();
            }
        }
        // Runs after both branches and for a null response as well. For example,
        // [{"error":"true","message":"No items","result":""}] toasts No items, adds nothing and
        // shows no_details.
        if (listitem.isEmpty()) {
            no_details.setVisibility(View.VISIBLE);
        } else {
            // The new adapter is built over the listitem object itself, not a copy.
            listadapter = new ListAdapter(this, listitem);
            listView.setAdapter(listadapter);
        }
    }

    public void setGui()
    {
        activity_name=(TextView)findViewById(R.id.activity_name);
        activity_name.setText("Order Item Details");
        button_back=(ImageButton)findViewById(R.id.button_back);
        txtorderid=(TextView)findViewById(R.id.txtitemcode);
        txtitemname=(TextView)findViewById(R.id.txtitemname);
        txtitemqty=(TextView)findViewById(R.id.txtvalue);
        txtsaleprice=(TextView)findViewById(R.id.txtsaleprice);
        partynaem=(TextView)findViewById(R.id.clientname);
        no_details=(TextView)findViewById(R.id.no_details);
        partynaem.setText("Party Name: "+partyname);
        listView = (ListView) findViewById(R.id.list_view_lead);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity, and then finish is called again through super.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }
    /**
     * Renders each OrderDetailModel into a reroyal_item_layout row, reusing recycled rows where
     * the ListView offers them.
     */
    public  class ListAdapter extends BaseAdapter {

        ArrayList<OrderDetailModel> itemlist;
        Context mContext;
        /**
         * Inside the adapter this name refers to the row view being built, not to the activity's
         * ListView.
         */
        View listView;

        @Override
        public int getCount() {
            return itemlist.size();
        }
        @Override
        public Object getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            listView = new View(mContext);
            // A recycled convertView is reused. Otherwise a new row is inflated with no parent, so
            // the layout's root layout attributes get no parent to apply against.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listView = inflater.inflate(R.layout.reroyal_item_layout, null);
            }
            else {
                listView = (View) convertView;
            }
            OrderDetailModel orderDetailModel = itemlist.get(position);
            TextView textView = (TextView) listView.findViewById(R.id.txtmaintitle);
            textView.setText( orderDetailModel.getOrderitem());
            TextView textView1 = listView.findViewById(R.id.txttassignto);
            // Visibility is set on every bind because a recycled row can arrive in any earlier
            // state.
            textView1.setText("Order Qty -"+orderDetailModel.getOrderqty());
            textView1.setVisibility(View.VISIBLE);
            TextView textView2 = listView.findViewById(R.id.txtdateofassign);
            textView2.setText("Rate - "+orderDetailModel.getOrderstatus());
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = listView.findViewById(R.id.txtstatus);
            textView3.setText("Remarks - "+orderDetailModel.getOrderid());
            textView3.setVisibility(View.VISIBLE);
            strorderid = orderDetailModel.getOrderid();
            // bt_update ends up GONE after its text is set, and the call button and call layout
            // are hidden as well.
            TextView textView4 = listView.findViewById(R.id.bt_update);
            textView4.setVisibility(View.VISIBLE);
            textView4.setText("View More");
            textView4.setVisibility(View.GONE);
            ImageButton imageButton = listView. findViewById(R.id.bt_call);
            imageButton.setVisibility(View.GONE);
            LinearLayout linearLayout = listView. findViewById(R.id.call_layout);
            linearLayout.setVisibility(View.GONE);


            return listView;
        }

        public ListAdapter(Context cntx, ArrayList<OrderDetailModel> listitem) {
            mContext = cntx;
            // The adapter keeps the caller's list object, so items added to it later appear once
            // the ListView is told that the data changed.
            itemlist = listitem;
        }
    }
}
