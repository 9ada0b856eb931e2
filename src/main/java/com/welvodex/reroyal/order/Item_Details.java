/*
 * Fetches the items of one order from the web service and lists them with name, quantity and rate.
 * onCreate calls setGui first, so the views exist before any response is handled. It then reads
 * the order id from the intent and starts the request. When the request succeeds,
 * parseResponseDetails turns each element of the reply into an OrderDetailModel and attaches a
 * ListAdapter to the list view. The nested adapter reuses a shared row layout and hides the parts
 * of it that this screen does not use.
 */
package com.welvodex.reroyal.order;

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

public class Item_Details extends AppCompatActivity {
    String orderid,strorderid;
    TextView activity_name,txtorderid,txtitemname,txtitemqty,txtsaleprice;
    ImageButton button_back;
    ListView listView;
    ListAdapter listadapter;
    ArrayList<OrderDetailModel> listitem;
    OrderDetailModel orderDetailModel;
    UserInfo userInfo;
    String results, msg, error,StrItemName,StrQuantity,StrsalesPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item__details);
        userInfo=new UserInfo(this);
        // setGui must run before the back-button wiring below and before any response is parsed,
        // because both use views found there.
        setGui();
            orderid=getIntent().getStringExtra("orderid");

        // The list exists before the request starts so that parsing can append rows to it.
        listitem=new ArrayList<>();
        listitem.clear();

        itemDetails();



        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Item_Details.this.finish();

            }
        });
    }

    /**
     * Company and branch ids from UserInfo are converted to strings and sent together with the
     * order id. The URL is the base ERP path joined to the order-items endpoint. Any exception
     * thrown while parsing inside the callback is swallowed.
     */
    public void itemDetails() {
        String Comid = String.valueOf(userInfo.getCompid());
        String STr= String.valueOf(userInfo.getbranchid());

        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("Compid", Comid);
        hashMap2.put("Orderid", orderid);
        hashMap2.put("branchid", STr);

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String rslt) {


                try {

                    parseResponseDetails(rslt);


                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap2).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Ordernewitems);
    }

    /**
     * Each element whose "error" contains "true" only updates msg and results. Any other element
     * becomes one row, mapping Quantity, ItemName and orderid, and storing salesPrice in the
     * status field. For example, a reply of [error, ok, ok] gives two rows. A JSONException inside
     * one element skips only that element.
     */
    private void parseResponseDetails(String rslt) {

        if (rslt != null) {
            try {
                JSONArray jsonArray = new JSONArray(rslt);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Log.d("length", "length" + jsonArray.length());
                    try {
                        JSONObject jsonObject77 = jsonArray.getJSONObject(i);
                        error = jsonObject77.getString("error");
                        if (error.contains("true")) {

                            msg = jsonObject77.getString("message");
                            results = jsonObject77.getString("result");

                        } else {
                            msg = jsonObject77.getString("message");
                            results = jsonObject77.getString("result");

                            orderDetailModel = new OrderDetailModel();

                            orderDetailModel.setOrderqty(jsonObject77.getString("Quantity"));
                            orderDetailModel.setOrderitem(jsonObject77.getString("ItemName"));
                            orderDetailModel.setOrderid(jsonObject77.getString("orderid"));
                            orderDetailModel.setOrderstatus(jsonObject77.getString("salesPrice"));


                            listitem.add(orderDetailModel);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            } catch (JSONException e) {
                // This is reached only when the whole reply is not a JSON array. The dialog cannot
                // be cancelled, and its OK button closes this screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage("Uh-Oh something went wrong, please try again later");
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Item_Details.this.finish();
                    }
                });
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setCancelable(false);
                builder.show();

                e.printStackTrace();
            }

        }

        // The adapter is attached even when rslt is null or the parse failed. In those cases no
        // rows were added, so the list is empty.
        listadapter = new ListAdapter(Item_Details.this, listitem);
        listView.setAdapter(listadapter);
    }



        public  void setGui(){
        activity_name=(TextView)findViewById(R.id.activity_name);
            activity_name.setText("Order Item Details");
        button_back=(ImageButton)findViewById(R.id.button_back);

        txtorderid=(TextView)findViewById(R.id.txtitemcode);
        txtitemname=(TextView)findViewById(R.id.txtitemname);
        txtitemqty=(TextView)findViewById(R.id.txtvalue);
        txtsaleprice=(TextView)findViewById(R.id.txtsaleprice);
        listView=(ListView)findViewById(R.id.list_view_lead);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();


        }

    /**
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity.
     */
    public void AppExit() {
        this.finishAffinity();
        super.finish();

    }

    public class ListAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<OrderDetailModel> itemlist;
        View listView;

        public ListAdapter(Context context, ArrayList<OrderDetailModel> itemlist) {
            this.mContext = context;
            this.itemlist = itemlist;
        }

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

        /**
         * A recycled row is reused; otherwise lead_layout is inflated with no parent. That layout
         * holds more views than this list needs, so the call, update and due-date views are hidden
         * on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            listView = new View(mContext);
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listView = inflater.inflate(R.layout.lead_layout, null);

            } else {
                listView = (View) convertView;


            }

            OrderDetailModel listmodel = itemlist.get(position);
            TextView txtorderid = listView.findViewById(R.id.txtmaintitle);
            txtorderid.setText(listmodel.getOrderitem());


            TextView txtorderqty = listView.findViewById(R.id.txttassignto);
            txtorderqty.setText("Order Qty -" +listmodel.getOrderqty());
            txtorderqty.setVisibility(View.VISIBLE);

            TextView txtorderdate = listView.findViewById(R.id.txtdateofassign);
            // "Rate" shows salesPrice, which parsing stored in the status field.
            txtorderdate.setText("Rate - "+listmodel.getOrderstatus());
            txtorderdate.setVisibility(View.VISIBLE);

            TextView txtorderasign= listView.findViewById(R.id.txtduedate);
            txtorderasign.setText("Qty - "+listmodel.orderqty);
            txtorderasign.setVisibility(View.GONE);

            // This outer field is overwritten on every bind, so it holds the id of whichever row
            // was bound last.
            strorderid=listmodel.getOrderid();


            TextView txtorderstatus = listView.findViewById(R.id.bt_update);
            // The button is made visible and given its text, then hidden again below, so it always
            // ends up hidden.
            txtorderstatus.setVisibility(View.VISIBLE);
            txtorderstatus.setText("View More");


            txtorderstatus.setVisibility(View.GONE);
            ImageButton img=listView.findViewById(R.id.bt_call);
            img.setVisibility(View.GONE);

            LinearLayout lnlearout = listView.findViewById(R.id.call_layout);
            lnlearout.setVisibility(View.GONE);
            return listView;
        }

    }

}
