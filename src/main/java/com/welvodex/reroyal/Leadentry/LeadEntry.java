/*
 * Runs a multi-step screen that collects sale items, buyer contact details and a lead type, posts
 * them to a web service and then opens the lead list. Items come from a spinner filled by
 * listItem. updateitem checks the quantity and rate, stores each pick through DatabaseHelper, and
 * appends the same code, quantity and rate to three parallel lists that the save methods turn into
 * the "json" field. The panels lay_first, lay_second, lay_third and lay_details are shown and
 * hidden by the radio buttons and click handlers to step through the form, together with the
 * checks in onClick. Each save method reads the shared EditText fields and sends a HashMap through
 * Web_Json; on a reply without an error it calls loadleadlist, which fetches the user's leads and
 * starts LeadEntryList.
 */
package com.welvodex.reroyal.Leadentry;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.order.ItemListModel;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for the add, next and save buttons. Its fields hold the
 * views, the current choices and the values carried between web callbacks.
 */
public class LeadEntry extends AppCompatActivity implements View.OnClickListener  {
    DatabaseHelper db;
    Button bt_add, bt_direct_add, bt_add_details_new, add_details, bt_next, save_existuser, save_without_comp;
    EditText qty, rate, et_ownername, et_companyname, et_companyaddress, et_Mobileno, et_emailAddress, et_req, et_rquirement;
    ListView listView;
    LinearLayout txtsearch, lay_item, lay_qty, lay_first, lay_second, lay_third, lay_details, linearLayout;
    UserInfo userInfo;
    Spinner itemlist, comapnylist;
    RadioGroup rg1;
    RadioButton rb_DirectUser, rb_ExistUser;
    ImageButton button_back;
    ImageButton btfilter, txtdelete;
    SwipeRefreshLayout swip_layout;
    AlertDialog alertD;
    /**
     * Choices written by the spinner listeners and by updateitem. strItemCode stays null until the
     * item spinner reports a selection, and updateitem refuses to add an item while it is null.
     * str holds the item payload built by the save methods.
     */
    String strItemsrno, strItemCode, strItemName, strItemQty, str, str_spec, str1, strcompid, strcompName, msgs;
    /**
     * Default rate, used when the rate field is left blank; updateitem resets it to "0" for an
     * empty entry.
     */
    String strItemRate = "0";
    TextView bt_back, activity_name, count_lead;
    ImageView menu_logo;
    boolean doubleBackToExitPressedOnce = false;
    ArrayList<SectionModal> add_itemlist, add_compList;
    Button bt;
    /**
     * itemlist_id and itemlist_Name are filled in the same order by parsecustomer, so a spinner
     * position indexes both of them. compList_Id and compList_Name are paired the same way for the
     * company spinner.
     */
    ArrayList<String> itemlist_id, compList_Id, itemlist_Name, compList_Name;
    int selectedId;
    /**
     * Rebuilt from the three parallel lists on each save, so that its toString yields the
     * bracketed item payload.
     */
    ArrayList<UploadData> jsondata;
    /**
     * Parallel lists: index i in each describes the same added item. updateitem appends to all
     * three together, and the row delete button removes the same index from all three, so they
     * keep equal length.
     */
    ArrayList<String> list_qty, list_rate, list_itemcode;
    /**
     * Fields of the latest server reply, overwritten by each parse method.
     */
    String msg, error, errors, result, results;

    /**
     * One item line of the upload payload. Its toString gives the brace form that the save methods
     * join into the "json" value.
     */
    class UploadData {
        String itemid,itemqty,itemrate;
        public UploadData(String itemid, String itemqty, String itemrate){
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
        }
        /**
         * Produces for example {itemid:12,\nquantity:3,\nrate:0} with unquoted keys; the save
         * methods strip the newlines before sending.
         */
        @Override
        public String toString() {
            return "{"+
                    "itemid:" + itemid  +",\n"+
                    "quantity:"+ itemqty +",\n"+
                    "rate:"+itemrate +"}";
        }
    }
    /**
     * setGui binds views, then empty working lists are created, listeners are attached, the item
     * catalogue request starts and the stored item rows are cleared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_client);
        userInfo = new UserInfo(this);
        // Must run first: it assigns every view field and creates db, and everything below uses
        // them.
        setGui();
        // Each list starts empty for this screen; parsecustomer, parsecompany and updateitem only
        // append to them.
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        add_compList = new ArrayList<>();
        add_compList.clear();
        compList_Id = new ArrayList<>();
        compList_Id.clear();
        compList_Name = new ArrayList<>();
        compList_Name.clear();
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        jsondata = new ArrayList<>();
        jsondata.clear();
        list_qty = new ArrayList<>();
        list_qty.clear();
        list_rate = new ArrayList<>();
        list_rate.clear();
        list_itemcode = new ArrayList<>();
        list_itemcode.clear();

        // Bound here rather than in setGui. save() needs this view, and save runs from onResume,
        // which follows onCreate.
        listView = (ListView) findViewById(R.id.listview_item);
        bt_add_details_new.setOnClickListener(this);
        add_details.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_direct_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        save_existuser.setOnClickListener(this);
        save_without_comp.setOnClickListener(this);
        // Starts the item spinner request; parsecustomer handles the reply.
        listItem();
        // Runs while the three parallel lists are empty. save_existurer_details pairs database
        // rows with those lists by index, so the database list has to start in step with them.
        db.deletstudentlist();
        // Replaces the listener set to this activity above, because a view keeps only one click
        // listener. Besides switching to the details panel, this one also hides the Next button.
        bt_direct_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);
                bt_next.setVisibility(View.GONE);
            }
        });
        // The text back button returns to the item step. It shows the first and third panels,
        // restores the item controls, the save without company button and Next, and hides the
        // details panel.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_second.setVisibility(View.GONE);
                lay_first.setVisibility(View.VISIBLE);
                lay_third.setVisibility(View.VISIBLE);
                // rb_ExistUser refers to the radio button that was checked when setGui ran, so
                // this line checks that button again.
                rb_ExistUser.setChecked(true);
                lay_item.setVisibility(View.VISIBLE);
                lay_qty.setVisibility(View.VISIBLE);
                bt_direct_add.setVisibility(View.GONE);
                bt_add.setVisibility(View.VISIBLE);
                lay_details.setVisibility(View.GONE);
                txtsearch.setVisibility(View.VISIBLE);
                save_without_comp.setVisibility(View.VISIBLE);
                bt_add_details_new.setVisibility(View.GONE);
                bt_next.setVisibility(View.VISIBLE);


            }
        });
        // The toolbar back button leaves through loadleadlist, which opens LeadEntryList only once
        // the lead list request has answered. The system back key just finishes the activity.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadleadlist();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations suppresses the transition when the activity pauses.
        overridePendingTransition(0, 0);
    }

    /**
     * Rebuilds the item ListView from db.getStudentlist() with a new ListAdapter and stores the
     * last requirement text through userInfo.setSpec. It is called from onResume, after each added
     * item and after each row delete, so the list is refreshed from the database rows after every
     * change made on this screen.
     */
    public void save() {
        ArrayList<ItemListModel> itemList = db.getStudentlist();
        ListAdapter adapter = new ListAdapter(this, itemList);
        listView.setAdapter(adapter);
        // str_spec is assigned only in updateitem, so before the first add this passes null.
        userInfo.setSpec(str_spec);
        super.onResume();
    }

    /**
     * Radio handler. The direct choice hides the item controls, the search area and the third
     * panel, and shows the direct-add and new-details buttons. The item-user choice restores the
     * item entry controls and hides those two buttons.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.direct_user:
                lay_item.setVisibility(View.GONE);
                lay_qty.setVisibility(View.GONE);
                bt_direct_add.setVisibility(View.VISIBLE);
                bt_add.setVisibility(View.GONE);
                lay_details.setVisibility(View.GONE);
                txtsearch.setVisibility(View.GONE);
                lay_third.setVisibility(View.GONE);
                save_without_comp.setVisibility(View.GONE);
                bt_add_details_new.setVisibility(View.VISIBLE);

                break;
            case R.id.item_user:
                lay_item.setVisibility(View.VISIBLE);
                lay_qty.setVisibility(View.VISIBLE);
                bt_direct_add.setVisibility(View.GONE);
                bt_add.setVisibility(View.VISIBLE);
                lay_details.setVisibility(View.GONE);
                txtsearch.setVisibility(View.VISIBLE);
                lay_third.setVisibility(View.VISIBLE);
                save_without_comp.setVisibility(View.VISIBLE);
                bt_add_details_new.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Dispatches by view id. Each save path first checks its required fields and shows a Snackbar
     * for the first one missing, in the order company name, address, mobile number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adding an item shows the third panel even when updateitem then rejects the input.
            case R.id.bt_add1:
                lay_third.setVisibility(View.VISIBLE);
                updateitem();

                break;

            case R.id.direct_bt_add:
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);


                break;
            // Starts manual entry of buyer details. It blanks the contact fields and the rate, and
            // swaps the existing-buyer save button for the save without company button.
            case R.id.add_details:
                et_emailAddress.setText("");
                et_Mobileno.setText("");
                et_companyname.setText("");
                et_companyaddress.setText("");
                et_ownername.setText("");
                et_req.setText("");
                rate.setText("");
                save_existuser.setVisibility(View.GONE);
                save_without_comp.setVisibility(View.VISIBLE);
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);
                break;
            // Direct lead: only company name, address and mobile number are required; email, owner
            // and requirement may be empty. The button is hidden once the request has been sent.
            case R.id.bt_add_details_new:
                if(et_companyname.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                }else if(et_companyaddress.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                }else if(et_Mobileno.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                }
                else{
                    saveDirect_user();
                    bt_add_details_new.setVisibility(View.GONE);
                }

                break;
            // Existing-buyer save is refused while the company spinner shows an entry whose text
            // is "Select Company" in any letter case. Otherwise the contact fields, possibly
            // filled by parsecompanydetails, are sent.
            case R.id.save_bn_tv:
                if(comapnylist.getSelectedItem().toString().equalsIgnoreCase("Select Company")){
                    Snackbar.make(linearLayout, "Please Select Company", Snackbar.LENGTH_SHORT).show();
                }else{
                    save_existurer_details();
                }

                break;
            // Next requires at least one stored item row. It then moves to the company step and
            // requests the company list; each press that passes this check issues a new request.
            case R.id.btnext:
                if (db.getStudentlist().size() == 0) {
                    Snackbar.make(linearLayout, "Please Add MIn 1 Item", Snackbar.LENGTH_SHORT).show();
                } else {
                    lay_second.setVisibility(View.VISIBLE);
                    lay_first.setVisibility(View.GONE);
                    lay_third.setVisibility(View.GONE);
                    companyListItem();
                    bt_next.setVisibility(View.GONE);
                    save_existuser.setVisibility(View.VISIBLE);
                    save_without_comp.setVisibility(View.GONE);
                }

                break;
            // Save without company checks the same three fields as the direct lead, but it posts
            // the item list with buyerid "0".
            case R.id.signin_bn_tv:
                if(et_companyname.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                }else if(et_companyaddress.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                }else if(et_Mobileno.getText().toString().isEmpty()){
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                }
                else{
                    save_existurer_wihtout_Comp_details();
                }


                break;

        }
    }
    /**
     * Requests the item catalogue for the user's company id, and parsecustomer reads the reply.
     * Exceptions thrown while parsing are caught here and dropped.
     */
    public void listItem() {
        HashMap<String, String> map = new HashMap<>();

        Log.d("compid", String.valueOf(userInfo.getCompid()));
        map.put("CompanyID", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);

                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.listItem);

    }

    /**
     * Fills the item spinner from a JSON array of {itemid, itemname} objects, appending the model,
     * id and name to three lists in the same order. A bad element is skipped by the inner catch. A
     * reply that is not a JSON array shows an error dialog, and a null response does nothing.
     */
    private void parsecustomer(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                Log.d("response", response);


                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // getInt and getString throw when itemid or itemname is missing, and this
                        // happens before any list is touched, so a skipped element leaves the
                        // lists aligned.
                        SectionModal model = new SectionModal(jsonObject.getInt("itemid"), jsonObject.getString("itemname"));
                        model.setId(jsonObject.optInt("itemid"));
                        // A "~" in the name is shown as a comma, so "Bolt~M8" becomes "Bolt,M8" in
                        // both the model and the spinner list.
                        model.setName(jsonObject.optString("itemname").replace("~",","));
                        add_itemlist.add(model);
                        itemlist_id.add(jsonObject.optString("itemid"));
                        itemlist_Name.add(jsonObject.optString("itemname").replace("~",","));

                        // The adapter is rebuilt and the listener set again for every element. The
                        // last pass covers the whole list and is the one that remains.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LeadEntry.this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name);
                        itemlist.setAdapter(adapter);

                        itemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // The position indexes itemlist_id because both lists were
                                // appended together. The selected name is also stored in userInfo.
                                strItemCode = String.valueOf(itemlist_id.get(position));
                                Log.d("ItemCode", strItemCode);
                                strItemName = itemlist.getSelectedItem().toString();
                                userInfo.setItemname(strItemName);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Refreshes the item list from the database each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        save();
    }
    /**
     * Checks and adds one item. It rejects an empty quantity, the exact texts "0" and "00", and a
     * missing item selection. A blank rate becomes "0". An item whose code db.hasObject reports is
     * refused with a toast; otherwise the code, trimmed quantity and trimmed rate go into the
     * parallel lists, one row goes to the database, the list is refreshed and the inputs are
     * cleared.
     */
    public void updateitem() {

        if(qty.getText().toString().isEmpty()){
            Snackbar.make(linearLayout, "Please Enter Quantity", Snackbar.LENGTH_SHORT).show();
        }else if(qty.getText().toString().equals("0") || qty.getText().toString().equals("00")){
            Snackbar.make(linearLayout, "Please Enter Quantity greater then 0", Snackbar.LENGTH_SHORT).show();
        } else if (strItemCode == null) {
            Snackbar.make(linearLayout, "Please Select Item", Snackbar.LENGTH_SHORT).show();
        } else {
            // Every row is stored with serial "1"; the list view numbers its rows by position
            // instead.
            strItemsrno = String.valueOf("1");
            strItemQty = qty.getText().toString();
            str_spec = et_rquirement.getText().toString();
            strItemRate = rate.getText().toString();
            if(strItemRate.equals("")){
                strItemRate = "0";
            }else {
                strItemRate = rate.getText().toString();
            }
        db.hasObject(strItemCode);
        // Duplicate check by item code, so through this method a code is added at most once to
        // both the database rows and the parallel lists.
        if(db.hasObject(strItemCode)){
            Toast.makeText(this, "Item Already Exist", Toast.LENGTH_SHORT).show();
        }else{
            list_itemcode.add(strItemCode);
            list_qty.add(qty.getText().toString().trim());
            list_rate.add(strItemRate.trim());
            lay_second.setVisibility(View.GONE);
            // parseInt relies on the code being digits. The code comes from itemid, which
            // parsecustomer read with getInt before accepting the element.
            db.InsertStudentlist(Integer.parseInt(strItemCode), strItemsrno, strItemCode, strItemQty, strItemName, strItemRate, "0",  "0", "0", "0", "0");
            save();
            qty.setText("");
            rate.setText("");
            et_rquirement.setText("");
            // Next becomes visible once at least one item has been added.
            bt_next.setVisibility(View.VISIBLE);
        }




        }
    }
    /**
     * Requests the buyer company list for the user's company id; parsecompany fills the company
     * spinner from the reply.
     */
    public void companyListItem() {
        HashMap<String, String> map = new HashMap<>();
        String sting = String.valueOf((userInfo.getCompid()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsecompany(result);

                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.CompanyName);

    }
    /**
     * Fills the company spinner from a JSON array of {Id, LGName} objects, appending to the
     * company lists in matching order. Nothing here clears those lists, so a later call adds its
     * rows after the earlier ones. Choosing an entry shows the details panel and requests that
     * company's details.
     */
    private void parsecompany(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SectionModal model = new SectionModal(jsonObject.getInt("Id"), jsonObject.getString("LGName"));
                        model.setId(jsonObject.optInt("Id"));
                        model.setName(jsonObject.optString("LGName"));
                        add_compList.add(model);
                        compList_Id.add(jsonObject.optString("Id"));
                        compList_Name.add(jsonObject.optString("LGName"));

                        // As in parsecustomer, the adapter and listener are replaced on every
                        // element, and the last pass covers the full list.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compList_Name);
                        comapnylist.setAdapter(adapter);

                        // A spinner reports its first selection when the adapter is laid out, so
                        // the details for position 0 are requested without any tap.
                        comapnylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                lay_details.setVisibility(View.VISIBLE);
                                // strcompid becomes the buyerid that save_existurer_details sends.
                                strcompid = String.valueOf(compList_Id.get(position));
                                Log.d("companyCode", strcompid);
                                strcompName = comapnylist.getSelectedItem().toString();

                                // Details are fetched with the chosen buyerid and the user's
                                // company id; parsecompanydetails writes them into the contact
                                // fields.
                                HashMap<String, String> map = new HashMap<>();
                                String sting = String.valueOf((userInfo.getCompid()));
                                map.put("buyerid", strcompid);
                                map.put("compid", String.valueOf(userInfo.getCompid()));
                                new Web_Json(LeadEntry.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String result) {
                                        try {
                                            parsecompanydetails(result);

                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.FollowLeadCompanyDetailsFill);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Sends an Existing Buyer lead for the company chosen in the spinner. It includes the item
     * payload and the contact fields as they stand, which the user may have edited after they were
     * filled.
     */
    public void save_existurer_details() {
        HashMap<String, String> map = new HashMap<>();
        String sting = String.valueOf((userInfo.getCompid()));
        // Cleared first so that repeated saves do not carry earlier entries.
        jsondata.clear();
        // Items are sent as a compact "[{itemid:..,quantity:..,rate:..},...]" string
        for(int i=0;i<db.getStudentlist().size();i++){
            // The loop bound is the database row count, but the values come from the parallel
            // lists, so both must hold the same items in the same order.
            jsondata.add(new UploadData(list_itemcode.get(i),list_qty.get(i),list_rate.get(i)));

            // ArrayList.toString joins the entries with ", " inside brackets. Removing the
            // newlines and then ", " turns items 12 (qty 3, rate 0) and 15 (qty 1, rate 50) into
            // [{itemid:12,quantity:3,rate:0},{itemid:15,quantity:1,rate:50}]. str is rebuilt on
            // each pass, so the last pass holds all items.
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        // str is assigned only inside the loop; with no item rows it keeps whatever value it held
        // before.
        Log.d("jsondata", str);
        map.put("json", str);
        map.put("leadtype", "Existing Buyer");
        // strcompid is set only by the company spinner listener.
        map.put("buyerid", strcompid);
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", userInfo.YearId());
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("email", et_emailAddress.getText().toString());
        map.put("mobileno", et_Mobileno.getText().toString());
        map.put("requiredspec", et_req.getText().toString());
        map.put("address", et_companyaddress.getText().toString());
        map.put("ownername", et_ownername.getText().toString());
        map.put("companyname", et_companyname.getText().toString());
        new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseLeadEntry(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntry);

    }
    /**
     * Handles the lead save reply, an array of objects with error, message and result. An error
     * value containing "true" shows the message in a toast and keeps the form as it is. Otherwise
     * the contact fields and rate are cleared and loadleadlist moves on to the lead list. A
     * missing key skips that element, and a reply that is not an array shows the error dialog.
     */
    private void parseLeadEntry(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // contains is a substring test, so any value that includes "true" counts
                        // as an error.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            Toast.makeText(LeadEntry.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");

                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            rate.setText("");
                            loadleadlist();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Sends an Existing Buyer lead with buyerid "0", using the typed company details instead of a
     * chosen company. Here the loop runs over list_itemcode, so the payload depends only on the
     * parallel lists.
     */
    public void save_existurer_wihtout_Comp_details() {
        HashMap<String, String> map = new HashMap<>();
        String sting = String.valueOf((userInfo.getCompid()));
        jsondata.clear();
        for(int i=0;i<list_itemcode.size();i++){
            jsondata.add(new UploadData(list_itemcode.get(i),list_qty.get(i),list_rate.get(i)));

            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata", str);
        map.put("json", str);
        map.put("leadtype", "Existing Buyer");
        map.put("buyerid", "0");
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", userInfo.YearId());
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("email", et_emailAddress.getText().toString());
        map.put("mobileno", et_Mobileno.getText().toString());
        map.put("requiredspec", et_req.getText().toString());
        map.put("address", et_companyaddress.getText().toString());
        map.put("ownername", et_ownername.getText().toString());
        map.put("companyname", et_companyname.getText().toString());
        new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseLeadEntry1(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntry);

    }
    /**
     * Same reply shape as parseLeadEntry, but an error toasts the result text rather than the
     * message, and success calls loadleadlist without clearing the fields.
     */
    private void parseLeadEntry1(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        errors = jsonObject.getString("error");
                        if (errors.contains("true")) {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(LeadEntry.this, results, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonObject.getString("message");
                            result = jsonObject.getString("result");
                            loadleadlist();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * Sends a Direct lead to the LeadEntryDirect endpoint, with the literal "no item" in place of
     * the item payload and the user's own company id as buyerid.
     */
    public void saveDirect_user() {
        HashMap<String, String> map = new HashMap<>();
        map.put("json", "no item");
        map.put("leadtype", "Direct");
        map.put("buyerid", String.valueOf(userInfo.getCompid()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", userInfo.YearId());
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("email", et_emailAddress.getText().toString());
        map.put("mobileno", et_Mobileno.getText().toString());
        map.put("requiredspec", et_req.getText().toString());
        map.put("address", et_companyaddress.getText().toString());
        map.put("ownername", et_ownername.getText().toString());
        map.put("companyname", et_companyname.getText().toString());
        new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parseLead_direct(result);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDirect);

    }
    /**
     * Error replies toast the result text. Success clears the contact fields, leaves the rate
     * field unchanged, and calls loadleadlist.
     */
    private void parseLead_direct(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("error").contains("true")) {
                            jsonObject.getString("message");
                            Toast.makeText(LeadEntry.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            loadleadlist();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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
    /**
     * Adapter over the item rows that save() reads from the database. It shares the activity's db
     * and parallel lists, so a delete here updates both.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ItemListModel> itemlist;

        public ListAdapter(Context context, ArrayList<ItemListModel> itemlist) {
            this.mContext = context;
            this.itemlist = itemlist;
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }

        @Override
        public Object getItem(int position) {
            return this.itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given and otherwise inflates the itemlist row. Each row
         * shows the name, quantity, rate taken from getSaleprice, and code, with the serial number
         * hidden.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            new View(this.mContext);
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.itemlist, null);
            }
            final ItemListModel item = this.itemlist.get(position);
            TextView txtsrno = (TextView) view.findViewById(R.id.txtsrno);
            // Position plus one, so the first row gets 1; the next line hides it.
            txtsrno.setText(position + 1 + "");
            txtsrno.setVisibility(View.GONE);
            TextView txtitemname = (TextView) view.findViewById(R.id.txtitemname);
            txtitemname.setText("Name -" + item.getItemName());
            TextView txtvalue = (TextView) view.findViewById(R.id.txtvalue);
            txtvalue.setText("Qty -" + item.getItemQty());
            TextView txtrate = (TextView) view.findViewById(R.id.txtrate);
            txtrate.setVisibility(View.VISIBLE);
            txtrate.setText("Rate -" + item.getSaleprice());
            TextView txtitemcode = (TextView) view.findViewById(R.id.txtitemcode);
            txtitemcode.setText("Code -" + item.getItemCode());
            ImageButton txtdelete = (ImageButton) view.findViewById(R.id.txtdelete);
            // Removes the database row by code, finds the code's index in list_itemcode, and
            // removes that index from all three parallel lists to keep them aligned. save() then
            // installs a fresh adapter built from the database.
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    db.delete(item.getItemCode());
                    // indexOf gives -1 when the code is absent, and remove(-1) throws. So every
                    // listed row is expected to have entered through updateitem, which filled both
                    // the database and the lists.
                    int i = list_itemcode.indexOf(item.getItemCode());
                    list_itemcode.remove(i);
                    list_qty.remove(i);
                    list_rate.remove(i);
                    notifyDataSetChanged();
                    save();

                }
            });

            return view;
        }
    }
    /**
     * Looks up every view field and creates db. It must run after setContentView and before any
     * listener is attached.
     */
    public void setGui() {
        rg1 = (RadioGroup) findViewById(R.id.radioGroup);
        // Id of the radio button checked in the layout at this point. Both rb_DirectUser and
        // rb_ExistUser below are bound to that single button.
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);
        qty = (EditText) findViewById(R.id.qty);
        rate = (EditText) findViewById(R.id.rate);
        rb_DirectUser = (RadioButton) findViewById(selectedId);
        rb_ExistUser = (RadioButton) findViewById(selectedId);
        lay_item = (LinearLayout) findViewById(R.id.lay_item);
        lay_qty = (LinearLayout) findViewById(R.id.lay_qty);
        lay_first  = (LinearLayout) findViewById(R.id.lay_first);
        lay_second = (LinearLayout) findViewById(R.id.lay_second);
        lay_third = (LinearLayout) findViewById(R.id.lay_third);
        bt_add = (Button) findViewById(R.id.bt_add1);
        bt_direct_add = (Button) findViewById(R.id.direct_bt_add);
        bt_back = (TextView) findViewById(R.id.bt_back);
        lay_details = (LinearLayout) findViewById(R.id.lay_details);
        add_details = (Button) findViewById(R.id.add_details);
        bt_add_details_new = (Button) findViewById(R.id.bt_add_details_new);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        itemlist = (Spinner) findViewById(R.id.sp_item);
        comapnylist = (Spinner) findViewById(R.id.sp_companylist);
        txtsearch = (LinearLayout) findViewById(R.id.txtsearch);
        et_rquirement = (EditText) findViewById(R.id.et_enterLead);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Lead Entry");
        bt_next = (Button) findViewById(R.id.btnext);
        save_existuser = (Button) findViewById(R.id.save_bn_tv);
        et_companyname = (EditText) findViewById(R.id.et_companyname);
        et_ownername = (EditText) findViewById(R.id.et_ownername);
        et_companyaddress = (EditText) findViewById(R.id.et_companyAddress);
        et_Mobileno = (EditText) findViewById(R.id.et_Mobileno);
        et_req = (EditText) findViewById(R.id.et_req);
        et_emailAddress = (EditText) findViewById(R.id.et_emailAddress);
        save_without_comp = (Button) findViewById(R.id.signin_bn_tv);

    }
    /**
     * Fills the contact fields from the selected company's details: email, mobile, lgname, address
     * and ContactPerson. Keys are read in that order, so if a later key is missing, the fields set
     * before it keep their new values and the rest are left untouched.
     */
    private void parsecompanydetails(String response) {

        if (response != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("error").contains("true")) {
                            jsonObject.getString("message");
                            Toast.makeText(LeadEntry.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                                msgs = jsonObject.getString("message");
                                results = jsonObject.getString("result");
                                et_emailAddress.setText(jsonObject.getString("email"));
                                et_Mobileno.setText(jsonObject.getString("mobile"));
                                et_companyname.setText(jsonObject.getString("lgname"));
                                et_companyaddress.setText(jsonObject.getString("address"));
                                et_ownername.setText(jsonObject.getString("ContactPerson"));
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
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

    /**
     * The back key closes the screen directly, without the lead list request that the toolbar back
     * button makes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Requests the user's leads for the company, user and branch ids, then opens LeadEntryList.
     * The reply is read into eight parallel lists, one per column. Elements whose error value
     * contains "true", or that lack a key, add nothing.
     */
    private void loadleadlist(){

        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<>();
        ArrayList<String> arrayassingby = new ArrayList<>();
        ArrayList<String> arrayassignto = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        new Web_Json(LeadEntry.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parseResponsefordoc(result);
            }
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response);
                        // Holds the error value of the last element read, so only the final
                        // element decides the branch below. An empty array leaves it as "", which
                        // takes the else branch.
                        String error = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String msg, result;

                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                error = jsonObject.getString("error");
                                msg = jsonObject.getString("message");
                                result = jsonObject.getString("result");
                                if (!error.contains("true")) {
                                    // arraysrno and arrayid both receive LeadEntryId.
                                    arraysrno.add(jsonObject.getString("LeadEntryId"));
                                    arrayid.add(jsonObject.getString("LeadEntryId"));
                                    arraytaskname.add(jsonObject.getString("companyname"));
                                    arraydateofassing.add(jsonObject.getString("FollowUp_date"));
                                    arrayduedate.add(jsonObject.getString("Lastupdate"));
                                    arraystatus.add(jsonObject.getString("contactperson"));
                                    arrayassingby.add(jsonObject.getString("Specification"));
                                    arrayassignto.add(jsonObject.getString("mobileno"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // When the last element reports an error, the list opens with strType "1"
                        // and no data extras, and this screen finishes.
                        if (error.contains("true")) {
                            Intent intent = new Intent(LeadEntry.this, LeadEntryList.class);

                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else {

                            // With no rows collected, as with an empty array, no activity starts
                            // and this screen stays open.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));

                                Intent intent = new Intent(LeadEntry.this, LeadEntryList.class);
                                // Custom enter and exit animations for the switch to the list.
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arrayassingby", arrayassingby);
                                intent.putExtra("arrayassignto", arrayassignto);
                                // strType "0" travels with the data extras; "1" is sent only on
                                // the error branch above.
                                intent.putExtra("strType", "0");
                                startActivity(intent, bndlanimation);
                                finish();

                            }
                        }
                    } catch (JSONException e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(LeadEntry.this);
                        builder.setTitle("")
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

        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);

    }


}
