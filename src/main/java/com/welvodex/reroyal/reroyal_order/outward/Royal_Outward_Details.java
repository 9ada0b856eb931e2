/*
 * Shows the line items of one outward transaction. onCreate reads the order id and party name from
 * the launching intent and binds the views in setGui. itemDetails then sends the company id and
 * order id to the outward-detail web service through Web_Json. The success callback passes the
 * response to parseResponseDetails, which turns each non-error JSON element into an
 * OrderDetailModel in listitem. It then shows either the empty-state text or the inner
 * ListAdapter, which renders each model into reroyal_item_layout.
 */
package com.welvodex.reroyal.reroyal_order.outward;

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

public class Royal_Outward_Details extends AppCompatActivity {
    TextView activity_name,no_details;
    ImageButton button_back;

    UserInfo userInfo;
    /**
     * Read from the "orderid" extra; it is null if the activity is started without that extra.
     */
    String orderid;

    TextView txtorderid,txtitemname,txtitemqty,txtsaleprice,partynaem;
    String  partyname,StrItemName,StrQuantity,StrsalesPrice,strorderid;

    ListView listView;
    ListAdapter listadapter;

    /**
     * Filled by parseResponseDetails and handed to ListAdapter by reference, so both work on the
     * same list.
     */
    ArrayList<OrderDetailModel> listitem;
    OrderDetailModel orderDetailModel;
    String error,msg,results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item__details);

        userInfo=new UserInfo(this);
        // These extra keys match the ones put in by the gallery adapter's row click.
        orderid=getIntent().getStringExtra("orderid");
        partyname=getIntent().getStringExtra("partyname");


        // The order matters: setGui writes "Party Name: " plus partyname, so partyname must be
        // read first, and the views must be bound before itemDetails' callback touches no_details
        // and listView.
        setGui();
        listitem=new ArrayList<>();
        listitem.clear();
        itemDetails();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void itemDetails(){
        String comId = String.valueOf(userInfo.getCompid());
        String brandid = String.valueOf(userInfo.getbranchid());

        HashMap<String, String> mParams = null;
        mParams = new HashMap<String, String>();
        mParams.put("compid", comId);
        // The order id is sent under the key "inwardid".
        mParams.put("inwardid", orderid);

        Web_Json web_json = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseResponseDetails(result);
                } catch (Exception e) {
                    String error = e.getMessage();
                }
            }
        }, mParams);
        // The request URL is the base path constant followed by the outward transaction detail
        // path.
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.OutwardTrasactionDetail);

    }

    /**
     * A null response skips parsing but still reaches the empty check below, so the no-details
     * text is shown.
     */
    private void parseResponseDetails(String response) {
        if (response != null) {
            try{
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Log.d("length","length"+jsonArray.length());
                        JSONObject jObjectRatl = jsonArray.getJSONObject(i);
                        error = jObjectRatl.getString("error");
                        // Each error element shows its own toast, and the loop goes on to the next
                        // element.
                        if (error.contains("true")) {
                            msg = jObjectRatl.getString("message");
                            results = jObjectRatl.getString("result");
                            Toast.makeText(Royal_Outward_Details.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {

                            msg = jObjectRatl.getString("message");
                            results = jObjectRatl.getString("result");
                            // A new model is made for each element so the list entries stay
                            // distinct. Rate is stored as the status and Itemremarks as the id,
                            // which is what ListAdapter later shows as rate and remarks.
                            orderDetailModel =new OrderDetailModel();
                            orderDetailModel.setOrderitem(jObjectRatl.getString("itemname"));
                            orderDetailModel.setOrderqty(jObjectRatl.getString("Quantity"));
                            orderDetailModel.setOrderstatus(jObjectRatl.getString("Rate"));
                            orderDetailModel.setOrderid(jObjectRatl.getString("Itemremarks"));
                            listitem.add(orderDetailModel);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {

                // Shown when the response is not a JSON array. It cannot be cancelled, and OK
                // closes the activity.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
        // An empty array, all-error elements or a null response leave the list empty, so the
        // empty-state text shows and the ListView gets no adapter.
        if (listitem.isEmpty()){
            no_details.setVisibility(View.VISIBLE);
        }else {
            listadapter = new ListAdapter(Royal_Outward_Details.this, listitem);
            listView.setAdapter(listadapter);
        }

    }


    public void setGui(){
        activity_name=findViewById(R.id.activity_name);
        activity_name.setText("Outward Item Details");
        button_back=findViewById(R.id.button_back);
        txtorderid=findViewById(R.id.txtitemcode);
        txtitemname=findViewById(R.id.txtitemname);
        txtitemqty=findViewById(R.id.txtvalue);
        txtsaleprice=findViewById(R.id.txtsaleprice);
        partynaem=findViewById(R.id.clientname);
        no_details = findViewById(R.id.no_details);
        partynaem.setText("Party Name: "+partyname);
        listView=findViewById(R.id.list_view_lead);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity,
     * then finish is called as well.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }

    /**
     * Renders OrderDetailModel rows from the list it is given; item ids are simply positions.
     */
    public class ListAdapter extends BaseAdapter {
        Context mContext;

        ArrayList<OrderDetailModel> itemlist;
        View listView;

        public ListAdapter(Context context, ArrayList<OrderDetailModel> listitem) {
            this.mContext = context;
            this.itemlist = listitem;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int i) {
            return itemlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            listView = new View(mContext);
            // A recycled convertView is reused; otherwise the row is inflated without a parent.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listView = inflater.inflate(R.layout.reroyal_item_layout, null);
            } else {
                listView = convertView;
            }
            OrderDetailModel listEntity = itemlist.get(position);
            TextView leadtitle = listView.findViewById(R.id.txtmaintitle);
            leadtitle.setText(listEntity.getOrderitem());

            TextView approx_value = listView.findViewById(R.id.txttassignto);
            approx_value.setText("Order Qty -" + listEntity.getOrderqty());
            // Visibility is set on every call, so a recycled row always shows the same fields
            // whatever state it had before.
            approx_value.setVisibility(View.VISIBLE);

            TextView duedate = listView.findViewById(R.id.txtdateofassign);
            duedate.setText("Rate - " + listEntity.getOrderstatus());
            duedate.setVisibility(View.VISIBLE);

            TextView status = listView.findViewById(R.id.txtstatus);
            status.setText("Remarks - " + listEntity.getOrderid());
            status.setVisibility(View.VISIBLE);

            // Overwritten on every getView, so it holds the remarks of whichever row was rendered
            // last.
            strorderid=listEntity.getOrderid();

            TextView bt_update = listView.findViewById(R.id.bt_update);
            bt_update.setVisibility(View.VISIBLE);
            bt_update.setText("View More");

            bt_update.setVisibility(View.GONE);

            // The call button and its layout are hidden on every row.
            ImageButton bt_call = listView.findViewById(R.id.bt_call);
            bt_call.setVisibility(View.GONE);

            LinearLayout call_layout = listView.findViewById(R.id.call_layout);
            call_layout.setVisibility(View.GONE);

            return listView;
        }

    }
}
