/*
 * Lets a user build an order and send it to a web service, and also files lead entries. At startup
 * the activity fills a company spinner and a main-group spinner from web requests. Choosing a
 * group loads its items, and choosing a company fills the contact fields. Each added item is
 * written to the local table behind DatabaseHelper and appended to five parallel in-memory lists,
 * and the on-screen list is redrawn from that table. Saving joins the parallel lists into one
 * payload string and posts it. A success reply triggers a second request whose rows open
 * Reryoal_OrderList or LeadEntryList. setGui must run before any listener or request, because
 * every handler reads the view fields it assigns.
 */
package com.welvodex.reroyal.reroyal_order;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.welvodex.reroyal.Leadentry.LeadEntryList;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.order.ItemListModel;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons registered in onCreate. Most state lives in fields
 * because the web callbacks, spinner listeners and row delete buttons all read and write it after
 * onCreate returns.
 */
public class OrderEntry extends AppCompatActivity implements View.OnClickListener {
    UserInfo userInfo;
    LinearLayout lay_first,lay_second,lay_first_view,lay_item,lay_details, lay_third,lay_qty, txtsearch;
    DatabaseHelper db;
    TextView txtdate,bt_back, activity_name, count_lead,no_details;
    /**
     * Form inputs. qty, rate and et_rquirement describe the item being added. The remaining fields
     * hold company contact details, which are typed in or filled from the server.
     */
    EditText qty, rate, et_companyname, et_companyaddress, et_Mobileno, et_req, et_emailAddress, et_ownername,et_rquirement;
    Button bt_first, bt_add, bt_direct_add, bt, save_existuser, save_without_comp,add_details, bt_add_details_new,bt_next;
    ImageButton btfilter, button_back,txtdelete;
    int mYear, mMonth, mDay;
    /**
     * Selection and reply state shared between callbacks. strcompName starts empty and is only set
     * by the company spinner's listener, so the party button uses it to tell whether the company
     * list has loaded. strItemgroupName, strItemName and strItemCode start null until their
     * spinners report a selection, and updateitem rejects an add while they are null.
     */
    String strItemgroupName,strItemRate = "0",strItemQty,strItemsrno,strcompName ="",strItemCode,strItemName,strcompid,stritemgroupcode, result, results,error,errors, msg, msgs, str,str1,str_spec;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * The compList, groupitemlist and itemlist pairs match their spinner positions one to one.
     * Position p selects id p and name p. The five list_ lists together describe the added items:
     * index n in each belongs to the same item. updateitem appends to all five, and the row delete
     * button removes from all five at one index, so they stay the same length.
     */
    ArrayList<String> compList_Id,compList_Name,groupitemlist_id,itemlist_id,groupitemlist_Name,itemlist_Name,list_qty,list_rate,list_itemcode,list_maingroup,list_remarks;
    /**
     * Parsed SectionModal objects kept beside the id and name lists. They are filled and cleared
     * together with those lists.
     */
    ArrayList<SectionModal> add_compList,add_groupitemlist,add_itemlist;
    /**
     * Rebuilt from the parallel lists on each order save, then turned into the payload string
     * through UploadData.toString.
     */
    ArrayList<UploadData> jsondata;
    ListView listView;
    LinearLayout linearLayout;
    ImageView menu_logo;
    SwipeRefreshLayout swip_layout;
    RadioGroup rg1;
    AlertDialog alertD;
    RadioButton rb_DirectUser,rb_ExistUser;
    Spinner sp_party, itemlist, groupitemlist,comapnylist;
    /**
     * The radio button checked when the layout was inflated. setGui reads it once to pick the view
     * for both radio button fields.
     */
    int selectedId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reroyal_order);
        userInfo = new UserInfo(this);
        setGui();
        // Shows today's date first so an order can be saved without opening the picker. The
        // English locale keeps the digits and format fixed, because the text is sent as orderdate
        // as it stands.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        txtdate.setText(df.format(c.getTime()));
        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded from a fresh Calendar on every click, so it opens on today
                // even if another date was picked before.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(OrderEntry.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker and Calendar both count months from zero, so monthOfYear goes
                        // in directly. For example, picking 5 March gives monthOfYear 2, and the
                        // text becomes yyyy-03-05 for that year.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR,year);
                        c.set(Calendar.MONTH,monthOfYear);
                        c.set(Calendar.DATE,dayOfMonth);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        txtdate.setText(df.format(c.getTime()));
                        mDay =dayOfMonth;
                        mMonth=monthOfYear;
                        mYear =year;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Every list is created here, before the requests started below can deliver replies that
        // fill them.
        add_itemlist = new ArrayList<>();
        add_itemlist.clear();
        add_groupitemlist = new ArrayList<>();
        add_groupitemlist.clear();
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
        groupitemlist_id = new ArrayList<>();
        groupitemlist_id.clear();
        groupitemlist_Name = new ArrayList<>();
        groupitemlist_Name.clear();
        jsondata = new ArrayList<>();
        jsondata.clear();
        list_qty = new ArrayList<>();
        list_qty.clear();
        list_rate = new ArrayList<>();
        list_rate.clear();
        list_itemcode = new ArrayList<>();
        list_itemcode.clear();
        list_maingroup = new ArrayList<>();
        list_maingroup.clear();
        list_remarks = new ArrayList<>();
        list_remarks.clear();
        listView = (ListView) findViewById(R.id.listview_item);
        // While a finger is down on the list, the parent view is told not to steal the gesture, so
        // the list scrolls inside the outer scrolling layout. The claim is released on ACTION_UP.
        // The event is then passed to the list itself, and returning true marks it handled.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                return true;
            }
        });
        // These buttons all go to this activity's onClick switch. The date, back and dashboard
        // buttons get their own listeners below.
        bt_add_details_new.setOnClickListener(this);
        add_details.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_direct_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        save_existuser.setOnClickListener(this);
        save_without_comp.setOnClickListener(this);
        bt_first.setOnClickListener(this);
        // Both requests start at once and fill their spinners when replies arrive. The party
        // button stays blocked until the company reply has set strcompName.
        companyListItem();
        selectmain_group();
        // Runs before onResume calls save(), which reads db.getStudentlist() to decide between the
        // item list and the no-details text.
        db.deletstudentlist();

        // Returns to the first screen: the company section is shown again, the item and detail
        // sections are hidden, and the quantity row and the existing-user add and save buttons are
        // restored.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_first_view.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);  lay_third.setVisibility(View.GONE);
                rb_ExistUser.setChecked(true);
                lay_qty.setVisibility(View.VISIBLE);
                bt_direct_add.setVisibility(View.GONE);
                bt_add.setVisibility(View.VISIBLE);
                lay_details.setVisibility(View.GONE);
                txtsearch.setVisibility(View.VISIBLE);
                save_without_comp.setVisibility(View.VISIBLE);
                bt_add_details_new.setVisibility(View.GONE);
                bt_next.setVisibility(View.GONE);
            }
        });
        // Opens the dashboard and finishes this activity, so going back from the dashboard does
        // not return to the unfinished order.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderEntry.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });


    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Passing zero for both animations turns off the transition when this activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first
        overridePendingTransition(0,0);

    }
    /**
     * Despite its name, this only redraws: it reads every row from the local item table and shows
     * either the list or the no-details message. A new ListAdapter is built on every call, so the
     * list always matches the table. It is called from onResume, after an item is added, and after
     * a row is deleted.
     */
    public void save() {
        final ArrayList<ItemListModel> itemlist = db.getStudentlist();
        if (itemlist.size()==0){
            listView.setVisibility(View.GONE);
            no_details.setVisibility(View.VISIBLE);
        }
        else {
            listView.setVisibility(View.VISIBLE);
            no_details.setVisibility(View.GONE);
            ListAdapter listAdapter = new ListAdapter(this, itemlist);
            listView.setAdapter(listAdapter);
            super.onResume();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_details:
                break;
            case R.id.btnext:
                // An order needs at least one row in the local table; the check reads the table,
                // not the parallel lists.
                if (db.getStudentlist().size()==0){
                    Snackbar.make(linearLayout, "Please Add MIn 1 Item", Snackbar.LENGTH_SHORT).show();
                }else{
                    save_existurer_details();

                }
                return;
            case R.id.signin_bn_tv:
                // The checks run in this order, and only the first empty field is reported. Email,
                // owner name and requirement are never required.
                if (et_companyname.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                } else if (et_companyaddress.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                } else if (et_Mobileno.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                } else {
                    save_existurer_wihtout_Comp_details();
                }

                return;
            case R.id.bt_add_details_new:
                if (et_companyname.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                } else if (et_companyaddress.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                } else if (et_Mobileno.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The button is hidden only after a request is sent, so a failed check leaves
                    // it usable.
                    saveDirect_user();
                    bt_add_details_new.setVisibility(View.GONE);
                }
                return;
            case R.id.bt_add1:
                // The third section is shown before the checks in updateitem run, so it appears
                // even if the add is rejected.
                lay_third.setVisibility(View.VISIBLE);

                updateitem();
                return;
            case R.id.bt_first_:
                  // An empty name means the company spinner has not reported a selection yet. That
                  // happens only after parsecompany has loaded the list, hence the hint about the
                  // connection.
                  if(strcompName.equalsIgnoreCase("")){
                      Toast.makeText(this, "Party Name not Selected \n Check Your Internet connection", Toast.LENGTH_SHORT).show();
                  }else {
                      lay_first_view.setVisibility(View.GONE);
                      lay_first.setVisibility(View.VISIBLE);
                  }

                break;
            case R.id.save_bn_tv:
                   // Compares the spinner's display text with the placeholder label, so a
                   // placeholder entry returned by the server cannot be saved as the party.
                   if(comapnylist.getSelectedItem().toString().equalsIgnoreCase("Select Company")){
                       Snackbar.make(linearLayout, "Please Select Company", Snackbar.LENGTH_SHORT).show();
                   }
                   else {
                       save_existurer_details();
                   }
                return;
            default:
                return;

        }
        et_emailAddress.setText("");
        et_Mobileno.setText("");
        et_companyname.setText("");
        et_companyaddress.setText("");
        et_ownername.setText("");
        et_req.setText("");
        rate.setText("");
    }
    /**
     * Posts the company id to the main group endpoint. parsecustomer_party turns the reply into
     * the group spinner, and picking a group loads its items.
     */
    public void selectmain_group() {
        HashMap<String, String> params = new HashMap<>();
        Log.d("compid",String.valueOf(userInfo.getCompid()));
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecustomer_party(response);
                } catch (Exception e) {
                    String error = e.getMessage();
                }

            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.Maingroup);
    }

    /**
     * Expects a JSON array of objects with MainId and ClaasificationName. A reply that is not an
     * array goes to the JSONException alert. A bad element only skips itself.
     */
    private void parsecustomer_party(String response) {
        if (response != null) {
            try {

                JSONArray array = new JSONArray(response);
                Log.d("response", response);
                // Cleared first so a repeated load replaces the groups instead of appending to
                // them.
                groupitemlist_id.clear();
                groupitemlist_Name.clear();
                add_groupitemlist.clear();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject result = array.getJSONObject(i);

                        // getInt and getString throw if a key is missing, before anything is
                        // added, so a bad element is skipped whole and the id and name lists stay
                        // the same length.
                        SectionModal sp = new SectionModal(result.getInt("MainId"), result.getString("ClaasificationName"));


                        sp.setId(result.optInt("MainId"));
                        // The tilde in a group name is shown as a comma, in both the model and the
                        // spinner text.
                        sp.setName(result.optString("ClaasificationName").replace("~", ","));
                        add_groupitemlist.add(sp);

                        //set dropdown of parent

                        groupitemlist_id.add(result.optString("MainId"));
                        groupitemlist_Name.add(result.optString("ClaasificationName").replace("~", ","));
                        // The adapter and listener are replaced on every pass. After the loop, the
                        // spinner holds the full list.
                        groupitemlist.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, groupitemlist_Name));
                        groupitemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Position p in the spinner matches groupitemlist_id p, because
                                // both lists are filled in the same pass. A Spinner also reports
                                // its first selection once the adapter is set, so the first
                                // group's items are requested without a tap.
                                stritemgroupcode = String.valueOf(groupitemlist_id.get(position));
                                Log.d("group", stritemgroupcode);
                                strItemgroupName=groupitemlist.getSelectedItem().toString();
                                // The item request sends the company id under the key CompanyID,
                                // unlike the compid key used by the other requests.
                                HashMap<String, String> params = new HashMap<>();
                                params.put("CompanyID", String.valueOf(userInfo.getCompid()));
                                params.put("maingroupid", "" + stritemgroupcode);

                                RequestCallbacks detailcallback = new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        parseitem(response);
                                    }
                                };
                                Web_Json jsonObjReq = new Web_Json(OrderEntry.this, detailcallback, params);
                                jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.ItemNamebymaingroup);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Same shape as the group parser, with itemid and itemname. Each reply replaces the item
     * spinner's contents, so the items shown always belong to the last group whose reply arrived.
     */
    private void parseitem(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                Log.d("response", response);
                add_itemlist.clear();
                itemlist_id.clear();
                itemlist_Name.clear();
                for (int i = 0; i < array.length(); i++) {

                    try {
                        JSONObject result = array.getJSONObject(i);
                        SectionModal sp = new SectionModal(result.getInt("itemid"), result.getString("itemname"));


                        sp.setId(result.optInt("itemid"));
                        sp.setName(result.optString("itemname").replace("~", ","));
                        add_itemlist.add(sp);

                            //set dropdown of parent
                            itemlist_id.add(result.optString("itemid"));
                            itemlist_Name.add(result.optString("itemname").replace("~", ","));
                            itemlist.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name));
                                itemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // Records the picked item's id and display name.
                                        // updateitem reads both when the add button is pressed.
                                        strItemCode = String.valueOf(itemlist_id.get(position));
                                        Log.d("ItemCode", strItemCode);
                                        strItemName=itemlist.getSelectedItem().toString();


                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Redraws the item list whenever the activity comes back to the foreground, so rows added or
     * deleted elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        save();
    }

  /**
   * Checks the form and, if it passes, adds the picked item as one row in the local table and one
   * entry in each parallel list. Rate and quantity are read before the checks. For quantity, only
   * the strings 0 and 00 are rejected as zero, and a rate must be typed in even when it is 0.
   */
  public void updateitem() {
        strItemRate=rate.getText().toString();
        strItemQty=qty.getText().toString();
    if(strItemgroupName == null || strItemgroupName.equalsIgnoreCase("--Select--")){
        Snackbar.make(linearLayout, "Main Group not Selected", Snackbar.LENGTH_SHORT).show();
        }
        else if (strItemName == null || strItemCode == null || strItemName.equalsIgnoreCase("--Select--")) {
            Snackbar.make(linearLayout, "Item not Selected", Snackbar.LENGTH_SHORT).show();
        }
        else if (qty.getText().toString().isEmpty()) {
            Snackbar.make(linearLayout, "Please Enter Quantity", Snackbar.LENGTH_SHORT).show();
        }
        else if (qty.getText().toString().equals("0")|| qty.getText().toString().equals("00")) {
            Snackbar.make(linearLayout, "Please Enter Quantity greater then 0", Snackbar.LENGTH_SHORT).show();
        }
        else if (rate.getText().toString().isEmpty()) {
            Snackbar.make(linearLayout, "Rate not Empty please Enter 0", Snackbar.LENGTH_SHORT).show();
        } else {
            // Every added row gets the serial value 1. The adapter shows position plus one, and
            // that label is hidden.
            strItemsrno = String.valueOf(1);

            // If the remarks field is empty, str_spec becomes empty and rate and quantity keep the
            // values read at the top. Otherwise all three are read again from their fields.
            if (strItemRate.equals("")) {
                strItemRate = "0";
            } else if (strItemQty.equals("")){
                strItemQty ="0" ;
            }else if (et_rquirement.getText().toString().equals("")){
                str_spec="";
            }
            else {
                strItemRate = rate.getText().toString();
                strItemQty = qty.getText().toString();
                str_spec=et_rquirement.getText().toString();

            }
              // hasObject is checked with the item code, so the same item cannot be added twice.
              // The user sees a message, and nothing is changed.
              boolean cv=db.hasObject(strItemCode);
              if (cv==true){
                  Toast.makeText(this, "Item Already Exist choose another", Toast.LENGTH_SHORT).show();
              }else {
                  // All five lists get their entry here, in one step, so index n keeps pointing at
                  // the same item. save_existurer_details and the row delete button rely on that.
                  list_itemcode.add(strItemCode);
                  list_qty.add(qty.getText().toString().trim());
                  list_rate.add(rate.getText().toString().trim());
                  list_maingroup.add(stritemgroupcode);
                  list_remarks.add(et_rquirement.getText().toString());
                  lay_second.setVisibility(View.GONE);
                  // The item code is stored both as the parsed integer and as the text. The three
                  // group fields and the rate are taken from their strings.
                  db.InsertStudentlist(Integer.parseInt(strItemCode), strItemsrno, strItemCode, strItemQty, strItemName, strItemRate, et_rquirement.getText().toString(), "0", "0", "0", "0");
                  save();
                  qty.setText("");
                  // Resets the rate to 0 rather than empty, so the next add passes the empty-rate
                  // check unless the user clears it.
                  rate.setText("0");
                  strItemQty = "0";
                  strItemRate = "0";
                  // The Save button appears once the first item is in. onResume does not hide it
                  // when the table is empty.
                  bt_next.setVisibility(View.VISIBLE);
                  bt_next.setText("Save");
                  et_rquirement.setText("");
                  Toast.makeText(this, "Item Added successfully", Toast.LENGTH_SHORT).show();
              }
            }
      }
    /**
     * Posts the company id to the company name endpoint. parsecompany fills the party spinner, and
     * a selection there fills the contact fields.
     */
    public void companyListItem() {
        HashMap<String, String> params = new HashMap<>();
        String IMEI = String.valueOf(userInfo.getCompid());
        params.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json jsonLeadTypeReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecompany(response);
                } catch (Exception e) {
                    String error = e.getMessage();
                }

            }
        }, params);
        jsonLeadTypeReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.CompanyName);
    }
    /**
     * Expects an array of objects with Id and LGName. Unlike the group and item parsers, it does
     * not clear the lists first; it is called only once, from onCreate.
     */
    private void parsecompany(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject result = array.getJSONObject(i);
                        SectionModal sp = new SectionModal(result.getInt("Id"), result.getString("LGName"));
                        sp.setId(result.optInt("Id"));
                        sp.setName(result.optString("LGName"));
                        add_compList.add(sp);
                        //set dropdown of client
                        compList_Id.add(result.optString("Id"));
                        compList_Name.add(result.optString("LGName"));
                        comapnylist.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, compList_Name));
                        comapnylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Position p selects the matching id from compList_Id. The id goes
                                // out as buyerid, and the selected text becomes strcompName, which
                                // the party button and the order post read.
                                strcompid = String.valueOf(compList_Id.get(position));
                                Log.d("companyCode",strcompid);
                                strcompName=comapnylist.getSelectedItem().toString();
                                HashMap<String, String> params = new HashMap<>();
                                String IMEI = String.valueOf(userInfo.getCompid());
                                params.put("buyerid",strcompid);
                                params.put("compid", String.valueOf(userInfo.getCompid()));
                                RequestCallbacks detailcallback = new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        try {
                                            parsecompanydetails(response);
                                        } catch (Exception e) {
                                            String error = e.getMessage();
                                        }

                                    }
                                };
                                Web_Json jsonObjReq = new Web_Json(OrderEntry.this, detailcallback, params);
                                // The reply goes to parsecompanydetails, which overwrites the
                                // contact fields. Picking another company replaces whatever was
                                // typed there.
                                jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.FollowLeadCompanyDetailsFill);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the order payload from the parallel lists and posts it with the header fields. The
     * loop runs once per row in the local table and reads index n of each list, so it depends on
     * the lists being at least as long as the table.
     */
    public void save_existurer_details() {
        HashMap<String, String> params = new HashMap<>();
        String IMEI = String.valueOf(userInfo.getCompid());

        jsondata.clear();
        for (int n = 0; n < db.getStudentlist().size(); n++) {
            jsondata.add(new UploadData(list_maingroup.get(n),list_itemcode.get(n),list_qty.get(n),list_rate.get(n),list_remarks.get(n)));
            // The string is rebuilt on each pass, and only the value from the last pass is sent.
            // String.valueOf on the list gives bracketed UploadData strings joined by comma and
            // space. Removing newlines and then comma-space gives, for two items,
            // [{maingroupid:3,itemid:17,quantity:2,rate:0,remarks:x},{...}]. The comma-space step
            // also joins any comma-space inside a remark.
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata",str);


        params.put("orderdate",txtdate.getText().toString());
        params.put("partyid",strcompid);
        params.put("partyname",strcompName);
        // The narration is whatever is in the remarks field at save time. updateitem clears that
        // field after each add.
        params.put("narration",et_rquirement.getText().toString());
        params.put("userid",String.valueOf(userInfo.UserId()));
        params.put("compid",String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid",userInfo.YearId());
        // Zero as the order id, with the item rows in json.
        params.put("orderid","0");
        params.put("json",str);


        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLeadEntry(response);
                } catch (Exception e) {
                    String error = e.getMessage();
                }

            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertOrder);
    }
    /**
     * Expects an array of objects with error, message and result, and stores them in fields. An
     * error value containing true only shows the message. Any other value shows it and loads the
     * order list, which decides which screen opens next.
     */
    private void parseLeadEntry(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {

                        JSONObject result = array.getJSONObject(i);
                        error = result.getString("error");
                        msg = result.getString("message");
                        this.result = result.getString("result");
                        if (error.contains("true")) {

                                 Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                             load_royal_orderlist();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Posts the contact fields as an Existing Buyer lead with buyerid 0. The loop does not change
     * jsondata; it serializes whatever the last order save left there, and every pass produces the
     * same string. If list_itemcode is empty, the loop does not run, and str keeps its earlier
     * value.
     */
    public void save_existurer_wihtout_Comp_details() {
        HashMap<String, String> params = new HashMap<>();
        String IMEI = String.valueOf(userInfo.getCompid());

        for (int n = 0; n < list_itemcode.size(); n++) {
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata",str);


        params.put("json",str);
        params.put("leadtype","Existing Buyer");
        params.put("buyerid","0");
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("email", et_emailAddress.getText().toString());
        params.put("mobileno", et_Mobileno.getText().toString());
        params.put("requiredspec", et_req.getText().toString());
        params.put("address", et_companyaddress.getText().toString());
        params.put("ownername", et_ownername.getText().toString());
        params.put("companyname", et_companyname.getText().toString());


        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLeadEntry1(response);
                } catch (Exception e) {
                    String error = e.getMessage();
                }

            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntry);
    }
    /**
     * On an error reply it shows the result text, not the message. Otherwise it stores message and
     * result and loads the lead list.
     */
    private void parseLeadEntry1(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {

                        JSONObject result = array.getJSONObject(i);
                        errors = result.getString("error");

                        if (errors.contains("true")) {
                            msgs = result.getString("message");
                            results = result.getString("result");
                            Toast.makeText(this, results, Toast.LENGTH_SHORT).show();

                        } else {
                            msg = result.getString("message");
                            this.result = result.getString("result");
                            loadleadlist();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * A Direct lead carries no items: json is the fixed text "no item", and buyerid is the
     * logged-in company id. Contact fields are sent as typed.
     */
    public void saveDirect_user() {
        HashMap<String, String> params = new HashMap<>();
        params.put("json","no item");
        params.put("leadtype","Direct");
        params.put("buyerid",String.valueOf(userInfo.getCompid()));
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("yearid", userInfo.YearId());
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("email", et_emailAddress.getText().toString());
        params.put("mobileno", et_Mobileno.getText().toString());
        params.put("requiredspec", et_req.getText().toString());
        params.put("address", et_companyaddress.getText().toString());
        params.put("ownername", et_ownername.getText().toString());
        params.put("companyname", et_companyname.getText().toString());


        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLead_direct(response);
                } catch (Exception e) {
                    String error = e.getMessage();
                }

            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDirect);
    }
    /**
     * Unlike the other lead reply, success clears the six contact fields before loading the lead
     * list. On failure they are kept, so the user can retry.
     */
    private void parseLead_direct(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {

                        JSONObject result = array.getJSONObject(i);

                        if (result.getString("error").contains("true")) {
                            result.getString("message");
                            Toast.makeText(this, result.getString("result"), Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = result.getString("message");
                            results = result.getString("result");
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");

                            loadleadlist();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }
    /**
     * Requests the user's orders and opens the order list screen. The lists are final locals,
     * captured by the callback and filled when the reply is parsed. They are passed on as extras
     * under keys that name other meanings: arraysrno holds OrderNo, arrayid orderid, arraytaskname
     * ClientName, arraydateofassing TotalQuntity and arrayduedate Orderdate.
     */
    private void load_royal_orderlist() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassingby = new ArrayList<String>();
        final ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();




        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid",String.valueOf(userInfo.UserId()));
        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {


                        JSONArray array = new JSONArray(response);
                        String isError="";
                        // isError keeps the error value of the last element that was read. An
                        // element missing any of the three common keys throws and adds nothing,
                        // which keeps the five lists the same length.
                        for (int i = 0; i < array.length(); i++) {

                            try {
                                JSONObject result = array.getJSONObject(i);
                                isError = result.getString("error");
                                result.getString("message");
                                result.getString("result");
                                if(isError.contains("true")){
                                }else {
                                    arrayid.add(result.getString("orderid"));
                                    arraysrno.add(result.getString("OrderNo"));
                                    arrayduedate.add(result.getString("Orderdate"));
                                    arraytaskname.add(result.getString("ClientName"));
                                    arraydateofassing.add(result.getString("TotalQuntity"));
                                }
                           } catch (Exception ex) {
                                ex.printStackTrace();
                           }
                        }
                       // Only the last element's flag decides. If it contains true, the list
                       // screen opens with strType 1 and no data, and this activity finishes.
                       if (isError.contains("true")){
                           Intent i = new Intent(OrderEntry.this, Reryoal_OrderList.class);
                           i.putExtra("strType","1");
                           startActivity(i);
                           finish();
                        }
                       else if (arraysrno.size()>0) {
                           Log.e("srnolist", String.valueOf(arraysrno));
                           Intent intent = new Intent(OrderEntry.this, Reryoal_OrderList.class);
                           Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                           intent.putExtra("arraysrno", arraysrno);
                           intent.putExtra("arrayid", arrayid);
                           intent.putExtra("arraytaskname", arraytaskname);
                           intent.putExtra("arraydateofassing", arraydateofassing);
                           intent.putExtra("arrayduedate", arrayduedate);
                           intent.putExtra("strType","0");
                           startActivity(intent, bndlanimation);
                       }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(OrderEntry.this)

                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                {   public void onClick(DialogInterface dialog, int which) {
                                }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.OrderEntryDetail);

    }
    /**
     * Looks up every view the handlers use and creates the database helper. onCreate calls it
     * before registering listeners or starting requests. Both radio button fields point to the
     * same view: the one checked at inflation, or null if none was checked.
     */
    public void setGui(){




        rg1=(RadioGroup) findViewById(R.id.radioGroup);
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);
        qty = findViewById(R.id.qty);
        rate = findViewById(R.id.rate);
        rb_DirectUser = (RadioButton)findViewById(selectedId);
        rb_ExistUser = (RadioButton)findViewById(selectedId);
        lay_item = findViewById(R.id.lay_item);
        lay_qty = findViewById(R.id.lay_qty);
        lay_first = findViewById(R.id.lay_first);
        lay_second = findViewById(R.id.lay_second);
        lay_third = findViewById(R.id.lay_third);
        bt_add =findViewById(R.id.bt_add1);
        bt_direct_add=findViewById(R.id.direct_bt_add);
        bt_back =findViewById(R.id.bt_back);
        txtdate =findViewById(R.id.txtdate);
        lay_details =findViewById(R.id.lay_details);
        lay_first_view =findViewById(R.id.lay_first_view);
        add_details =findViewById(R.id.add_details);
        bt_add_details_new =findViewById(R.id.bt_add_details_new);
        bt_first = findViewById(R.id.bt_first_);
        button_back = (ImageButton) findViewById(R.id.button_back);
        // The dashboard button is made visible here, so its visibility does not depend on the
        // layout file.
        button_back.setVisibility(View.VISIBLE);
        itemlist =findViewById(R.id.sp_item);
        groupitemlist =findViewById(R.id.sp_group);
        comapnylist =findViewById(R.id.sp_companylist);
        txtsearch =findViewById(R.id.txtsearch);
        et_rquirement =findViewById(R.id.et_enterLead);
        linearLayout =findViewById(R.id.linearLayout);
        activity_name =findViewById(R.id.activity_name);
        // The title is set in code; the shared header layout is reached through activity_name.
        activity_name.setText("Order Entry");
        bt_next =findViewById(R.id.btnext);
        save_existuser = findViewById(R.id.save_bn_tv);
        et_companyname =findViewById(R.id.et_companyname);
        et_ownername =findViewById(R.id.et_ownername);
        et_companyaddress =findViewById(R.id.et_companyAddress);
        et_Mobileno =findViewById(R.id.et_Mobileno);
        et_req =findViewById(R.id.et_req);
        et_emailAddress =findViewById(R.id.et_emailAddress);
        save_without_comp =findViewById(R.id.signin_bn_tv);
        no_details =findViewById(R.id.no_details);




    }
    /**
     * Shows the rows read from the local item table; save() gives it a new list each time. Its own
     * list is not changed on delete: the redraw comes from save(), which reads the table again.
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
            return itemlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position is the id because rows have no stable key here; the delete button finds its
            // row through the item code.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            // Recycled rows are reused, and every field is set again below, so no value from an
            // earlier row remains.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.itemlist, null);
            }
            final ItemListModel item = itemlist.get(position);
            TextView txtsrno = (TextView) view.findViewById(R.id.txtsrno);
            // Position 0 is shown as 1, but the serial view is hidden, along with the item code.
            txtsrno.setText(position + 1 + "");
            txtsrno.setVisibility(View.GONE);
            TextView txtitemname = (TextView) view.findViewById(R.id.txtitemname);
            txtitemname.setText("Name -" + item.getItemName());
            TextView remarks = (TextView) view.findViewById(R.id.txtvalue);
            remarks.setText("Qty -" + item.getItemQty());
            TextView txtrate = (TextView) view.findViewById(R.id.txtrate);
            txtrate.setVisibility(View.VISIBLE);
            txtrate.setText("Rate -" + item.getSaleprice());
            TextView txtitemcode = (TextView) view.findViewById(R.id.txtitemcode);
            txtitemcode.setText("Code -"+item.getItemCode());
            txtitemcode.setVisibility(View.GONE);
            ImageButton bt = view.findViewById(R.id.txtdelete);

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the row from the table, then finds the same code in list_itemcode
                    // and removes that index from all five parallel lists. The payload built later
                    // then matches the table. save() redraws the list from the table.
                    db.delete(item.getItemCode());
                    int n = list_itemcode.indexOf(item.getItemCode());
                    list_itemcode.remove(n);
                    list_qty.remove(n);
                    list_rate.remove(n);
                    list_maingroup.remove(n);
                    list_remarks.remove(n);
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "Item Delete successfully", Toast.LENGTH_SHORT).show();
                    save();
                }
            });
            return view;
        }
    }
    /**
     * One order line for the payload. Field order and the names maingroupid, itemid, quantity,
     * rate and remarks make up the text the order endpoint receives.
     */
    class UploadData {
        String maingroupid;
        String itemid;
        String itemqty;
        String itemrate;
        String remarks;
        public UploadData(String maingroupid,String itemid,String itemqty,String itemrate,String remarks) {
            this.maingroupid = maingroupid;
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
            this.remarks = remarks;
        }

        @Override
        public String toString() {
            // Fields are separated by a comma and a newline. save_existurer_details removes the
            // newlines, so the fields end up joined by plain commas. Values are written unquoted,
            // so a remark with a comma or brace becomes part of the structure.
            return  "{maingroupid:" +maingroupid+",\n"+
                    "itemid:" +itemid+",\n"+
                    "quantity:" +itemqty+",\n"+
                    "rate:" +itemrate+",\n"+
                    "remarks:" +remarks+
                    "}";
        }
    }
    /**
     * Fills the contact fields from the picked company's details, using the keys email, mobile,
     * lgname, address and ContactPerson. A missing key throws after earlier fields are set, so the
     * form can be left partly filled. An error reply shows the result text and changes nothing.
     */
    private void parsecompanydetails(String response) {
        if (response != null) {
            try {


                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject result = array.getJSONObject(i);

                        if (result.getString("error").contains("true")) {
                            result.getString("message");
                            Toast.makeText(this, result.getString("result"), Toast.LENGTH_SHORT).show();

                        } else {
                            msgs = result.getString("message");
                            results = result.getString("result");
                            et_emailAddress.setText(result.getString("email"));
                            et_Mobileno.setText(result.getString("mobile"));
                            et_companyname.setText(result.getString("lgname"));
                            et_companyaddress.setText(result.getString("address"));
                            et_ownername.setText(result.getString("ContactPerson"));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (JSONException e) {

                new AlertDialog.Builder(this)

                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {   public void onClick(DialogInterface dialog, int which) {
                        }
                        })

                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes without opening the dashboard, unlike the header back button. Items already in the
     * local table stay until the next onCreate.
     */
    @Override
    public void onBackPressed() {
       finish();
    }

    /**
     * Same flow as the order list loader, with branchid added and the lead endpoint as target. It
     * fills eight lists, with arraysrno and arrayid both holding LeadEntryId. Unlike the order
     * loader, it finishes this activity after opening the list with rows as well as on an error
     * flag.
     */
    private void loadleadlist() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arraytaskname = new ArrayList<String>();
        final ArrayList<String> arraydateofassing = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arrayduedate = new ArrayList<String>();
        final ArrayList<String> arrayassingby = new ArrayList<String>();
        final ArrayList<String> arrayassignto = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayassingby.clear();
        arrayassignto.clear();




        HashMap<String, String> params = new HashMap<>();
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid",String.valueOf(userInfo.UserId()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        Web_Json jsonObjReq = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {


                        JSONArray array = new JSONArray(response);
                        String isError="";
                        for (int i = 0; i < array.length(); i++) {

                            try {
                                JSONObject result = array.getJSONObject(i);
                                isError = result.getString("error");
                                result.getString("message");
                                result.getString("result");
                                if(isError.contains("true")){
                                }else {

                                    arraysrno.add(result.getString("LeadEntryId"));
                                    arrayid.add(result.getString("LeadEntryId"));
                                    arraytaskname.add(result.getString("companyname"));
                                    arraydateofassing.add(result.getString("FollowUp_date"));
                                    arrayduedate.add(result.getString("Lastupdate"));
                                    arraystatus.add(result.getString("contactperson"));
                                    arrayassingby.add(result.getString("Specification"));
                                    arrayassignto.add(result.getString("mobileno"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // The last element's error flag decides, as in the order loader. A true
                        // value opens the lead list with strType 1, and an empty array opens
                        // nothing.
                        if (isError.contains("true")){
                            Intent i = new Intent(OrderEntry.this, LeadEntryList.class);
                            i.putExtra("strType","1");
                            startActivity(i);
                            finish();
                        }

                        else if (arraysrno.size()>0) {
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent = new Intent(OrderEntry.this, LeadEntryList.class);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();

                            // The extra keys must match what LeadEntryList reads. The values
                            // inside them mean company name, follow-up date, last update, contact
                            // person, specification and mobile number, not what the key names say.
                            intent.putExtra("arraysrno", arraysrno);
                            intent.putExtra("arrayid", arrayid);
                            intent.putExtra("arraytaskname", arraytaskname);
                            intent.putExtra("arraydateofassing", arraydateofassing);
                            intent.putExtra("arrayduedate", arrayduedate);
                            intent.putExtra("arraystatus", arraystatus);
                            intent.putExtra("arrayassingby", arrayassingby);
                            intent.putExtra("arrayassignto", arrayassignto);
                            intent.putExtra("strType","0");

                            startActivity(intent, bndlanimation);
                             finish();

                        }

                    } catch (JSONException e) {

                        new AlertDialog.Builder(OrderEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                                {   public void onClick(DialogInterface dialog, int which) {
                                }
                                })

                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }
                }
            }
        }, params);
        jsonObjReq.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);
    }
}
