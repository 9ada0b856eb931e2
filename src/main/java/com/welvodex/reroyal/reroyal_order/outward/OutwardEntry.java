/*
 * Collects an outward entry. A party is picked from a spinner loaded from the server, which pulls
 * that party's contact details into the form; items are then picked by main group and added with
 * quantity, rate and remarks. Each added item goes into the local DatabaseHelper list, shown in
 * the ListView through ListAdapter, and also into five index-aligned lists that
 * save_existurer_details turns into UploadData rows and posts with the date and party. Every
 * request goes through Web_Json and returns through RequestCallbacks.success to a parse method; a
 * success reply to the outward post loads the outward list and opens Reryoal_OutwardList, while
 * two lead-entry paths post the contact fields and then open LeadEntryList. The five lists are
 * changed only together, by updateitem and by the row delete, so the upload pairs each code with
 * its own quantity, rate and remarks.
 */
package com.welvodex.reroyal.reroyal_order.outward;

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
 * One activity owns all form state: spinner selections are held in the str fields and read later
 * by the upload methods, so each value stays as last selected until another selection replaces it.
 */
public class OutwardEntry extends AppCompatActivity implements View.OnClickListener {
    TextView header_name, bt_back, activity_name, no_details, txtdate, count_lead;
    /**
     * strcompName starts as "" and is set only when the party spinner reports a selection, and
     * bt_first_ treats "" as no party chosen; str holds the last built upload string and is shared
     * by both item-carrying uploads.
     */
    String str_spec, strItemQty, strItemRate = "0", strItemName, strItemCode, strItemgroupName, stritemgroupcode, strcompid, strcompName = "", strItemsrno, str, str1;
    UserInfo userInfo;
    DatabaseHelper db;
    EditText qty, rate, et_emailAddress, et_companyname, et_companyaddress, et_ownername, et_Mobileno, et_req;
    EditText et_rquirement;
    Spinner itemlist, groupitemlist, sp_party, comapnylist;
    RadioGroup rg1;
    RadioButton rb_DirectUser, rb_ExistUser;
    /**
     * mYear, mMonth and mDay hold the date last set in the picker, with mMonth counted from zero
     * as Calendar does; selectedId is the radio group's checked id, read once in setGui.
     */
    int mYear, mMonth, mDay, selectedId;
    ListView listView;
    Button bt_add, bt_direct_add, bt_next, save_existuser, add_details, bt, bt_first, bt_add_details_new, save_without_comp;
    LinearLayout lay_qty, lay_first, lay_second, lay_third, lay_item, lay_details, linearLayout, lay_first_view, txtsearch;
    ImageButton txtdelete, button_back, btfilter;
    ImageView menu_logo;
    AlertDialog alertD;
    SwipeRefreshLayout swip_layout;
    /**
     * Rows of UploadData rebuilt by save_existurer_details from the five item lists;
     * save_existurer_wihtout_Comp_details reads it as last built.
     */
    ArrayList<UploadData> jsondata;
    /**
     * list_itemcode, list_qty, list_rate, list_maingroup and list_remarks are parallel, so index i
     * of each belongs to the same added item in the order items were added. The compList,
     * groupitemlist and itemlist id/name pairs are parallel the same way and line up with the
     * positions of their spinners.
     */
    ArrayList<String> list_qty, list_rate, list_itemcode, list_maingroup, list_remarks, compList_Name, compList_Id, groupitemlist_id, groupitemlist_Name, itemlist_id, itemlist_Name;
    /**
     * SectionModal copies of each spinner row, filled alongside the matching id and name lists.
     */
    ArrayList<SectionModal> add_compList, add_groupitemlist, add_itemlist;
    /**
     * Hold the "error", "message" and "result" strings of the last reply row a parser handled;
     * which of the two sets is written depends on the parser.
     */
    String result, msg, errors, error, results, msgs;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because setGui looks up every view in it and the rest of
        // onCreate works on those views.
        setContentView(R.layout.activity_reroyal_order);
        userInfo = new UserInfo(this);
        // setGui also creates db, which the rest of onCreate and the later onResume call rely on.
        setGui();
        final Calendar c = Calendar.getInstance();

        // The date is written as year-month-day with Locale.ENGLISH, so the digits stay ASCII
        // whatever the device language; this text is what save_existurer_details sends as "date".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        txtdate.setText(formattedDate);
        // Tapping the date opens a picker, and the picked date replaces the shown text in the same
        // format.
        txtdate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
        /* date picker */
                final Calendar c = Calendar.getInstance();
                // The picker always opens on today's date rather than on the last pick, because
                // these fields are refreshed from a new Calendar just before the dialog is built.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // date picker dialog
                DatePickerDialog datePickerDialo = new DatePickerDialog(OutwardEntry.this,

                        new DatePickerDialog.OnDateSetListener() {


                            public void onDateSet(DatePicker view, int year,

                                                  int monthOfYear, int dayOfMonth) {

                                Calendar newDate = Calendar.getInstance();
                                // Calendar and DatePicker both count months from zero, so
                                // monthOfYear goes into set unchanged; March arrives as 2 and
                                // Calendar also reads 2 as March.
                                newDate.set(year, monthOfYear, dayOfMonth);

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String formattedDate = df.format(newDate.getTime());
                                txtdate.setText(formattedDate);
                                // The pick is stored back into the fields, but the next tap
                                // overwrites them with today before the dialog opens, and the
                                // upload reads only the text.
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }

                        }, mYear, mMonth, mDay);

                datePickerDialo.show();

            }

        });
        // These lists must exist before companyListItem and selectmain_group run below, since the
        // reply parsers for those requests append to them.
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


        // The list sits inside a scrolling parent, and the touch listener lets the list scroll on
        // its own while a finger is down.
        listView = (ListView) findViewById(R.id.listview_item);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow the touch request for parent scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true marks the event handled after the list has already processed it,
                // so no further listener receives it.
                return true;
            }
        });
        // Every form button here is routed to onClick(View), which picks the action by view id.
        bt_add_details_new.setOnClickListener(this);


        add_details.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_direct_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        save_existuser.setOnClickListener(this);
        save_without_comp.setOnClickListener(this);
        bt_first.setOnClickListener(this);
        // The party and main-group requests start together; their replies may come back in either
        // order, and each reply fills only its own spinner.
        companyListItem();
        selectmain_group();
        // deletstudentlist runs here, before onResume, so the first save() that onResume makes
        // reads the database after this call.
        db.deletstudentlist();
        // bt_back returns to the party-selection view: it shows lay_first_view, hides the
        // item-entry and list panels, and puts the buttons back into their state for adding items.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_first_view.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);
                lay_third.setVisibility(View.GONE);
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

        // button_back opens Dashboard and finishes this screen, whereas the system back press only
        // finishes it.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OutwardEntry.this, Dashboard.class);
                startActivity(intent);
                finish();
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
        // Passing 0, 0 turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    /**
     * Rebuilds the visible item list from the local database; it runs from onResume, after an item
     * is added, and after a row is deleted.
     */
    public void save() {
        ArrayList<ItemListModel> itemlist = db.getStudentlist();
        // With no stored items the list is hidden and the no_details message is shown instead.
        if (itemlist.size() == 0) {
            listView.setVisibility(View.GONE);

            no_details.setVisibility(View.VISIBLE);

        } else {
            listView.setVisibility(View.VISIBLE);
            no_details.setVisibility(View.GONE);
            // A new adapter is made on each call, so the ListView always shows what getStudentlist
            // returned just now.
            ListAdapter listAdapter = new ListAdapter(this, itemlist);
            listView.setAdapter(listAdapter);
            super.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that return handle their button completely; add_details and bt_first_ break out of
        // the switch to the field reset below it.
        switch (v.getId()) {
            case R.id.btnext:
                // Saving needs at least one stored item; with an empty list only a snackbar
                // appears and nothing is posted.
                if (db.getStudentlist().size() == 0) {
                    Snackbar.make(linearLayout, "Please Add MIn 1 Item", Snackbar.LENGTH_SHORT).show();
                } else {
                    save_existurer_details();
                }
                return;
            case R.id.save_bn_tv:
                // The same outward upload is reached here, but guarded by the party spinner
                // instead: a selected "Select Company" entry, matched without regard to case,
                // blocks it.
                if (comapnylist.getSelectedItem().toString().equalsIgnoreCase("Select Company")) {
                    Snackbar.make(linearLayout, "Please Select Company", Snackbar.LENGTH_SHORT).show();
                } else {
                    save_existurer_details();
                }
                return;
            case R.id.bt_add1:
                updateitem();
                return;
            case R.id.bt_add_details_new:
                // The checks run in order and only the first empty field is reported; email, owner
                // name and requirement may stay blank.
                if (et_companyname.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                } else if (et_companyaddress.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                } else if (et_Mobileno.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                } else {
                    saveDirect_user();
                    // The button is hidden as soon as the request starts, without waiting for the
                    // reply.
                    bt_add_details_new.setVisibility(View.GONE);
                }
                return;
            case R.id.add_details:
                break;
            case R.id.bt_first_:
                // strcompName stays "" until the party spinner reports a selection, so this blocks
                // moving on while the party list hasn't loaded; a selected "Select Company" entry
                // also sets it and passes, since only emptiness is checked.
                if (strcompName.equalsIgnoreCase("")) {
                    Toast.makeText(OutwardEntry.this, "Party Name not Selected \n Check Your Internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    lay_first_view.setVisibility(View.GONE);
                    lay_first.setVisibility(View.VISIBLE);
                    // The main groups are requested again each time, and parsecustomer_party
                    // clears the old entries first, so the spinner isn't filled twice.
                    selectmain_group();

                }
                break;
            case R.id.signin_bn_tv:
                // Same three required fields as the direct path, but this path posts a lead of
                // type "Existing Buyer" together with the last built item string.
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
            default:
                return;
        }
        // Only add_details and bt_first_ reach this reset of the input fields
        et_emailAddress.setText("");
        et_Mobileno.setText("");
        et_companyname.setText("");
        et_companyaddress.setText("");
        et_ownername.setText("");
        et_req.setText("");
        rate.setText("");
    }

    /**
     * Requests the main groups for the user's company; parsecustomer_party fills the group spinner
     * from the reply. Called from onCreate and again from bt_first_.
     */
    public void selectmain_group() {
        HashMap<String, String> params = new HashMap<>();
        Log.d("compid", String.valueOf(userInfo.getCompid()));
        params.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(OutwardEntry.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    // Any exception thrown while parsing is caught here and goes no further, so a
                    // failed parse leaves the spinner as it was.
                    parsecustomer_party(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, params).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Maingroup);
    }

    /**
     * Expects a JSON array of objects with MainId and ClaasificationName. A reply that isn't an
     * array shows the alert below; a null reply does nothing.
     */
    private void parsecustomer_party(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                Log.d("response", json);
                // The three lists are cleared first because this parser runs on every reload;
                // without it the names would be appended a second time.
                groupitemlist_id.clear();
                groupitemlist_Name.clear();
                add_groupitemlist.clear();
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        // getInt and getString throw when the key is missing or of the wrong type,
                        // so such a row is skipped by the inner catch before any list is touched,
                        // which keeps the id and name lists aligned.
                        SectionModal allinfo = new SectionModal(row.getInt("MainId"), row.getString("ClaasificationName"));
                        allinfo.setId(row.optInt("MainId"));
                        // A tilde in the name is shown as a comma, so "Pipes~Fittings" becomes
                        // "Pipes,Fittings"; the same replaced text goes into groupitemlist_Name.
                        allinfo.setName(row.optString("ClaasificationName").replace("~", ","));
                        add_groupitemlist.add(allinfo);
                        groupitemlist_id.add(row.optString("MainId"));
                        groupitemlist_Name.add(row.optString("ClaasificationName").replace("~", ","));
                        // The adapter and listener are set again for each row, so once the loop
                        // ends the spinner lists every parsed name in reply order.
                        groupitemlist.setAdapter(new ArrayAdapter(OutwardEntry.this, android.R.layout.simple_spinner_dropdown_item, groupitemlist_Name));
                        groupitemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // read the selected main group and load its items
                                stritemgroupcode = String.valueOf(groupitemlist_id.get(position));
                                Log.d("group", stritemgroupcode);
                                // The spinner text and groupitemlist_id share a position because
                                // both come from the same rows; updateitem checks this name
                                // against "--Select--".
                                strItemgroupName = groupitemlist.getSelectedItem().toString();
                                HashMap<String, String> params = new HashMap<>();

                                // A new group clears and refills the item spinner, but strItemCode
                                // and strItemName keep their old values until the item spinner
                                // reports a new selection.
                                params.put("CompanyID", String.valueOf(userInfo.getCompid()));
                                params.put("maingroupid", "" + stritemgroupcode);

                                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        parseitem(response);
                                    }
                                };
                                Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
                                web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.ItemNamebymaingroup);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Same pattern as parsecustomer_party for the item spinner, keyed on itemid and itemname, with
     * the same skip of unreadable rows and alert on a non-array reply.
     */
    private void parseitem(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                Log.d("response", json);
                // Clearing first means that choosing another main group replaces the items rather
                // than adding to them.
                add_itemlist.clear();
                itemlist_id.clear();
                itemlist_Name.clear();
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        SectionModal allinfo = new SectionModal(row.getInt("itemid"), row.getString("itemname"));
                        allinfo.setId(row.optInt("itemid"));
                        allinfo.setName(row.optString("itemname").replace("~", ","));
                        add_itemlist.add(allinfo);
                        itemlist_id.add(row.optString("itemid"));
                        itemlist_Name.add(row.optString("itemname").replace("~", ","));
                        itemlist.setAdapter(new ArrayAdapter(OutwardEntry.this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name));
                        itemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // read the selected item
                                strItemCode = String.valueOf(itemlist_id.get(position));
                                Log.d("ItemCode", strItemCode);
                                // These two values are what updateitem stores when Add is pressed.
                                strItemName = itemlist.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        save();

    }

    /**
     * Validates the current selections and inputs, then adds one item. Checks run in order and
     * stop at the first failure, shown in a snackbar; a null group or item name, meaning no
     * selection has been reported yet, fails like the "--Select--" entry.
     */
    public void updateitem() {
        if (strItemgroupName == null || strItemgroupName.equalsIgnoreCase("--Select--")) {
            Snackbar.make(linearLayout, "Main Group not Selected", Snackbar.LENGTH_SHORT).show();
        } else if (strItemName == null || strItemName.equalsIgnoreCase("--Select--")) {
            Snackbar.make(linearLayout, "Item not Selected", Snackbar.LENGTH_SHORT).show();
        } else if (qty.getText().toString().isEmpty()) {
            Snackbar.make(linearLayout, "Please Enter Quantity", Snackbar.LENGTH_SHORT).show();
        } else if (qty.getText().toString().equals("0") || qty.getText().toString().equals("00")) {
            Snackbar.make(linearLayout, "Please Enter Quantity greater then 0", Snackbar.LENGTH_SHORT).show();
        } else if (rate.getText().toString().isEmpty()) {
            Snackbar.make(linearLayout, "Rate not Empty please Enter 0", Snackbar.LENGTH_SHORT).show();
        } else {
            lay_third.setVisibility(View.VISIBLE);

            // Every row is stored with serial "1".
            strItemsrno = String.valueOf(1);
            strItemQty = qty.getText().toString();


            str_spec = et_rquirement.getText().toString();
            strItemRate = rate.getText().toString();
            if (strItemRate.equals("")) {
                strItemRate = "0";
            } else if (et_rquirement.getText().toString().equals("")) {
                str_spec = "";
            } else {
                strItemRate = rate.getText().toString();
                str_spec = et_rquirement.getText().toString();
            }
            db.hasObject(strItemCode);
            // An item code already in the database is refused with a toast and nothing is added,
            // so each code appears at most once in the database and in list_itemcode.
            if (db.hasObject(strItemCode)) {
                Toast.makeText(this, "Item Already Exist choose another", Toast.LENGTH_SHORT).show();

            } else {

                // The five lists are appended in the same step as the database insert, so index i
                // in each refers to the i-th stored item; the delete handler in ListAdapter
                // removes the same index from all five.
                list_itemcode.add(strItemCode);
                list_qty.add(qty.getText().toString().trim());
                list_rate.add(rate.getText().toString().trim());
                list_maingroup.add(stritemgroupcode);
                list_remarks.add(et_rquirement.getText().toString());
                lay_second.setVisibility(View.GONE);
                // Integer.parseInt throws NumberFormatException if strItemCode isn't a plain
                // integer.
                db.InsertStudentlist(Integer.parseInt(strItemCode), strItemsrno, strItemCode, strItemQty, strItemName, strItemRate, et_rquirement.getText().toString(), "0", "0", "0", "0");
                // save() rebuilds the list from the database so the new row shows at once.
                save();
                qty.setText("");
                rate.setText("0");
                et_rquirement.setText("");
                // The Save button becomes visible once an item has been added, relabelled "Save".
                bt_next.setVisibility(View.VISIBLE);
                bt_next.setText("Save");
                Toast.makeText(this, "Item Added successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the party list for the user's company; parsecompany fills the party spinner. Only
     * onCreate calls it.
     */
    public void companyListItem() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecompany(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        String.valueOf(userInfo.getCompid());
        params.put("compid", String.valueOf(userInfo.getCompid()));

        Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.CompanyName);
    }

    /**
     * Unlike the group and item parsers, this one doesn't clear its lists first; it is reached
     * only from companyListItem, which runs once per onCreate.
     */
    private void parsecompany(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Rows whose Id or LGName can't be read are skipped by the inner catch, which
                // keeps compList_Id and compList_Name aligned with the spinner positions.
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        SectionModal allinfo = new SectionModal(row.getInt("Id"), row.getString("LGName"));
                        allinfo.setId(row.optInt("Id"));
                        allinfo.setName((row.optString("LGName")));
                        add_compList.add(allinfo);
                        compList_Id.add(row.optString("Id"));
                        compList_Name.add(row.optString("LGName"));
                        comapnylist.setAdapter(new ArrayAdapter(OutwardEntry.this, android.R.layout.simple_spinner_dropdown_item, compList_Name));
                        comapnylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // read the selected party and load its details
                                strcompid = String.valueOf(compList_Id.get(position));
                                Log.d("companyCode", strcompid);
                                // Any selection sets strcompName and starts a details request,
                                // including a "Select Company" entry; that entry is only blocked
                                // later by the save_bn_tv check.
                                strcompName = comapnylist.getSelectedItem().toString();
                                HashMap<String, String> params = new HashMap<>();

                                String.valueOf(userInfo.getCompid());
                                // buyerid is the chosen party's Id and compid the user's company;
                                // parsecompanydetails puts the reply into the contact fields.
                                params.put("buyerid", strcompid);
                                params.put("compid", String.valueOf(userInfo.getCompid()));

                                RequestCallbacks requestCallbacks = new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        try {
                                            parsecompanydetails(response);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                };
                                Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
                                web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.FollowLeadCompanyDetailsFill);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Posts the outward entry: one UploadData per stored item plus the date, party and narration.
     * parseLeadEntry handles the reply.
     */
    public void save_existurer_details() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLeadEntry(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        String.valueOf(userInfo.getCompid());
        // jsondata is cleared first, so a second save doesn't send the earlier rows again.
        jsondata.clear();
        // The loop runs for the database row count and reads the five lists at the same index, so
        // they have to hold at least that many entries.
        for (int i = 0; i < db.getStudentlist().size(); i++) {
            jsondata.add(new UploadData(list_maingroup.get(i), list_itemcode.get(i), list_qty.get(i), list_rate.get(i), list_remarks.get(i)));
            // Each pass rebuilds str from all of jsondata, so the string after the last pass holds
            // every row; ArrayList.toString joins rows as "[a, b]", and removing newlines then
            // collapsing ", " gives "[{maingroupid:3,itemid:7,quantity:2,rate:0,remarks:},{...}]"
            // for two rows.
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            // The ", " collapse also applies inside remarks, so a remark "red, blue" is sent as
            // "red,blue"; keys and values are written without quotes.
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata", str);
        // The date is the text of txtdate, in the yyyy-MM-dd form set at start or by the picker.
        params.put("date", txtdate.getText().toString());
        params.put("partyid", strcompid);
        params.put("partyname", strcompName);
        // narration is read from the same field used for per-item remarks, which updateitem
        // empties after each add.
        params.put("narration", et_rquirement.getText().toString());
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));

        params.put("yearid", userInfo.YearId());
        // outwardid "0" is sent on every post from this screen.
        params.put("outwardid", "0");
        params.put("json", str);

        Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertOutward);

    }

    /**
     * Each reply row carries an error flag, a message and a result. A flag containing "true" shows
     * the message only; any other flag shows it and then loads the outward list.
     */
    private void parseLeadEntry(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        error = row.getString("error");
                        // contains is case sensitive, so a flag of "True" doesn't match and is
                        // handled as success.
                        if (error.contains("true")) {
                            msg = row.getString("message");
                            result = row.getString("result");

                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = row.getString("message");
                            result = row.getString("result");

                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            // Each success row starts its own list load, so a reply with one row
                            // opens the list once.
                            load_royal_outwardlist();
                        }
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Posts a lead of type "Existing Buyer" with buyerid "0" and the typed contact fields;
     * parseLeadEntry1 handles the reply.
     */
    public void save_existurer_wihtout_Comp_details() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLeadEntry1(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        String.valueOf(userInfo.getCompid());
        // Every pass builds the same string from jsondata, which isn't rebuilt here, so it holds
        // whatever save_existurer_details last put there.
        for (int i = 0; i < list_itemcode.size(); i++) {
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata", str);
        params.put("json", str);
        params.put("leadtype", "Existing Buyer");
        params.put("buyerid", "0");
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

        Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntry);

    }

    /**
     * Same error test as parseLeadEntry; on error the toast shows the result field rather than the
     * message, and on success the lead list is loaded.
     */
    private void parseLeadEntry1(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        errors = row.getString("error");
                        if (errors.contains("true")) {
                            msgs = row.getString("message");
                            results = row.getString("result");
                            Toast.makeText(OutwardEntry.this, results, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = row.getString("message");
                            result = row.getString("result");

                            loadleadlist();
                        }
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Posts a lead of type "Direct" with no items, sending the fixed text "no item" as json and
     * the user's own company id as buyerid.
     */
    public void saveDirect_user() {
        HashMap<String, String> params = new HashMap<>();
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseLead_direct(response);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        };

        params.put("json", "no item");
        params.put("leadtype", "Direct");
        params.put("buyerid", String.valueOf(userInfo.getCompid()));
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

        Web_Json web_json = new Web_Json(OutwardEntry.this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDirect);

    }

    /**
     * On error the result text is shown; on success the contact fields are cleared and
     * loadleadlist opens LeadEntryList.
     */
    private void parseLead_direct(String json) {
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        if (row.getString("error").contains("true")) {
                            row.getString("message");
                            Toast.makeText(OutwardEntry.this, row.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = row.getString("message");
                            results = row.getString("result");
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText("");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            loadleadlist();
                        }
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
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
     * Shows the stored items from the list that save() passes in; each save() call builds a new
     * instance over a freshly read list.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ItemListModel> itemlist;

        public ListAdapter(Context context, ArrayList<ItemListModel> student) {
            mContext = context;
            itemlist = student;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;
            // A recycled row is reused, and a new one is inflated only when convertView is null.
            if (row == null) {
                // Get a new instance of the row layout view
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.itemlist, null);
            }
            final ItemListModel item = itemlist.get(position);

            TextView txtsrno = (TextView) row.findViewById(R.id.txtsrno);
            // The serial is position + 1, so the first row reads 1, but this view is hidden.
            txtsrno.setText("" + (position + 1));
            txtsrno.setVisibility(View.GONE);
            TextView txtdateofbarith = (TextView) row.findViewById(R.id.txtitemname);
            txtdateofbarith.setText("Name -" + item.getItemName());

            TextView txtclass = (TextView) row.findViewById(R.id.txtvalue);
            txtclass.setText("Qty -" + item.getItemQty());

            TextView txtrate = (TextView) row.findViewById(R.id.txtrate);
            txtrate.setVisibility(View.VISIBLE);
            txtrate.setText("Rate -" + item.getSaleprice());

            TextView txtItemcode = (TextView) row.findViewById(R.id.txtitemcode);
            txtItemcode.setText("Code -" + item.getItemCode());
            txtItemcode.setVisibility(View.GONE);

            // Each row gets its own listener capturing that row's item, so a tap deletes exactly
            // the item shown in that row.
            ImageButton txtdelete = (ImageButton) row.findViewById(R.id.txtdelete);
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    db.delete(item.getItemCode());
                    // The five lists are trimmed together at the index of the item's code in
                    // list_itemcode; indexOf gives -1 when the code isn't there, and remove(-1)
                    // throws IndexOutOfBoundsException.
                    int n = list_itemcode.indexOf(item.getItemCode());
                    list_itemcode.remove(n);
                    list_qty.remove(n);
                    list_rate.remove(n);
                    list_maingroup.remove(n);
                    list_remarks.remove(n);
                    notifyDataSetChanged();
                    // save() then rereads the database and sets a fresh adapter, replacing this
                    // one.
                    save();
                    Toast.makeText(mContext, "Item Delete successfully", Toast.LENGTH_SHORT).show();
                }
            });


            return row;

        }

    }

    /**
     * Binds every view and creates db; onCreate calls it right after setContentView, before any
     * view or db is used.
     */
    public void setGui() {

        rg1 = (RadioGroup) findViewById(R.id.radioGroup);
        // selectedId is the group's checked id at this moment, and both radio-button fields are
        // looked up by that same id.
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);
        qty = findViewById(R.id.qty);
        rate = findViewById(R.id.rate);
        rb_DirectUser = (RadioButton) findViewById(selectedId);
        rb_ExistUser = (RadioButton) findViewById(selectedId);
        lay_item = findViewById(R.id.lay_item);
        lay_qty = findViewById(R.id.lay_qty);
        lay_first = findViewById(R.id.lay_first);
        lay_second = findViewById(R.id.lay_second);
        lay_third = findViewById(R.id.lay_third);
        bt_add = findViewById(R.id.bt_add1);
        bt_direct_add = findViewById(R.id.direct_bt_add);
        bt_back = findViewById(R.id.bt_back);
        txtdate = findViewById(R.id.txtdate);
        lay_details = findViewById(R.id.lay_details);
        lay_first_view = findViewById(R.id.lay_first_view);
        add_details = findViewById(R.id.add_details);
        bt_add_details_new = findViewById(R.id.bt_add_details_new);
        bt_first = findViewById(R.id.bt_first_);
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        itemlist = findViewById(R.id.sp_item);
        groupitemlist = findViewById(R.id.sp_group);
        comapnylist = findViewById(R.id.sp_companylist);
        txtsearch = findViewById(R.id.txtsearch);
        et_rquirement = findViewById(R.id.et_enterLead);
        linearLayout = findViewById(R.id.linearLayout);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Outward");
        bt_next = findViewById(R.id.btnext);
        save_existuser = findViewById(R.id.save_bn_tv);
        et_companyname = findViewById(R.id.et_companyname);
        et_ownername = findViewById(R.id.et_ownername);
        et_companyaddress = findViewById(R.id.et_companyAddress);
        et_Mobileno = findViewById(R.id.et_Mobileno);
        et_req = findViewById(R.id.et_req);
        et_emailAddress = findViewById(R.id.et_emailAddress);
        save_without_comp = findViewById(R.id.signin_bn_tv);
        no_details = findViewById(R.id.no_details);
        header_name = findViewById(R.id.text);
        header_name.setText(R.string.outward_details);
    }

    /* Fills the party detail fields */
    private void parsecompanydetails(String json) {
        // The fields are copied in order, so if a key is missing getString throws and the rest are
        // skipped: a row with email and mobile but no lgname fills only email and mobile, and the
        // later fields keep their old text.
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int e = 0; e < jsonArray.length(); ++e) {
                    try {
                        JSONObject row = jsonArray.getJSONObject(e);
                        // An error row shows the result text and leaves the fields alone.
                        if (row.getString("error").contains("true")) {
                            row.getString("message");
                            Toast.makeText(OutwardEntry.this, row.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = row.getString("message");
                            results = row.getString("result");
                            et_emailAddress.setText(row.getString("email"));
                            et_Mobileno.setText(row.getString("mobile"));
                            et_companyname.setText(row.getString("lgname"));
                            et_companyaddress.setText(row.getString("address"));
                            et_ownername.setText(row.getString("ContactPerson"));


                        }
                    } catch (Exception d) {
                        d.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /* Fetches the outward list and opens it */
    private void load_royal_outwardlist() {
        // These lists are captured by the callback below and filled only when the reply arrives.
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

        HashMap<String, String> params = new HashMap<>();

        // compid and userid select the list; unlike loadleadlist, no branchid is sent.
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));

        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }


            private void parseResponsefordoc(String json) {
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        // error starts empty and ends as the flag of the last row read, so only
                        // the last row decides which branch runs after the loop.
                        String error = "";

                        for (int e = 0; e < jsonArray.length(); ++e) {
                            try {
                                JSONObject row = jsonArray.getJSONObject(e);
                                error = row.getString("error");
                                row.getString("message");
                                row.getString("result");
                                // Rows flagged as error add nothing; every other row adds one
                                // entry to each of the five filled lists.
                                if (!error.contains("true")) {

                                    // Reply keys map to extras as follows: arrayid from inwardid,
                                    // arraysrno from InwardNo, arrayduedate from date,
                                    // arraytaskname from ClientName and arraydateofassing from
                                    // TotalQuntity.
                                    arrayid.add(row.getString("inwardid"));
                                    arraysrno.add(row.getString("InwardNo"));
                                    arrayduedate.add(row.getString("date"));
                                    arraytaskname.add(row.getString("ClientName"));
                                    arraydateofassing.add(row.getString("TotalQuntity"));


                                }
                            } catch (Exception d) {
                                d.printStackTrace();
                            }
                        }

                        // A last-row error opens the list with strType "1" and no data, and closes
                        // this screen.
                        if (error.contains("true")) {
                            Intent main = new Intent(OutwardEntry.this, Reryoal_OutwardList.class);
                            main.putExtra("strType", "1");
                            startActivity(main);
                            finish();

                        } else {
                            // An empty array leaves error as "" and arraysrno empty, so nothing
                            // opens. With data the list opens with strType "0" and a custom
                            // animation, and this screen stays open underneath.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(OutwardEntry.this, Reryoal_OutwardList.class);
                                Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("strType", "0");
                                startActivity(intent, b);
                            }
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(OutwardEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        };

        // Posts to the outward detail endpoint; parseResponsefordoc above handles the reply.
        Web_Json web_json = new Web_Json(this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.OutwardEntryDetail);

    }

    /**
     * Back only finishes this screen, without opening Dashboard as button_back does.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * One item row for the outward upload, built from the five parallel lists at one index.
     */
    class UploadData {

        String maingroupid, itemid, itemqty, itemrate, remarks;

        public UploadData(String maingroupid, String itemid, String itemqty, String itemrate, String remarks) {
            this.maingroupid = maingroupid;
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
            this.remarks = remarks;
        }

        @Override
        public String toString() {
            // Writes the row as brace-wrapped key:value pairs split by newlines, e.g.
            // "{maingroupid:3,\nitemid:7,\nquantity:2,\nrate:0,\nremarks:}";
            // save_existurer_details strips the newlines before sending.
            return "{" + "maingroupid:" + maingroupid + ",\n" + "itemid:" + itemid + ",\n" + "quantity:" + itemqty + ",\n" + "rate:" + itemrate + ",\n" + "remarks:" + remarks + "}";
        }
    }

    /**
     * Loads the lead list for the user's company, user and branch and opens LeadEntryList; it runs
     * after a lead is saved by either lead path.
     */
    private void loadleadlist() {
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

        HashMap<String, String> params = new HashMap<>();

        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("userid", String.valueOf(userInfo.UserId()));
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);
            }


            private void parseResponsefordoc(String json) {
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        // As in load_royal_outwardlist, error ends as the last row's flag and
                        // alone decides the branch after the loop.
                        String error = "";

                        for (int e = 0; e < jsonArray.length(); ++e) {
                            try {
                                JSONObject row = jsonArray.getJSONObject(e);
                                error = row.getString("error");
                                row.getString("message");
                                row.getString("result");
                                if (!error.contains("true")) {

                                    // LeadEntryId fills both arraysrno and arrayid; the other six
                                    // keys each go to their own extra.
                                    arraysrno.add(row.getString("LeadEntryId"));
                                    arrayid.add(row.getString("LeadEntryId"));
                                    arraytaskname.add(row.getString("companyname"));
                                    arraydateofassing.add(row.getString("FollowUp_date"));
                                    arrayduedate.add(row.getString("Lastupdate"));
                                    arraystatus.add(row.getString("contactperson"));
                                    arrayassingby.add(row.getString("Specification"));
                                    arrayassignto.add(row.getString("mobileno"));


                                }
                            } catch (Exception d) {
                                d.printStackTrace();
                            }
                        }

                        // Both outcomes finish this screen, unlike load_royal_outwardlist, which
                        // leaves it open when data is shown.
                        if (error.contains("true")) {
                            Intent main = new Intent(OutwardEntry.this, LeadEntryList.class);
                            main.putExtra("strType", "1");
                            startActivity(main);
                            finish();

                        } else {
                            // An empty reply array opens nothing and leaves this screen as it is.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent main = new Intent(OutwardEntry.this, LeadEntryList.class);
                                Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                main.putExtra("arraysrno", arraysrno);
                                main.putExtra("arrayid", arrayid);
                                main.putExtra("arraytaskname", arraytaskname);
                                main.putExtra("arraydateofassing", arraydateofassing);
                                main.putExtra("arrayduedate", arrayduedate);
                                main.putExtra("arraystatus", arraystatus);
                                main.putExtra("arrayassingby", arrayassingby);
                                main.putExtra("arrayassignto", arrayassignto);
                                main.putExtra("strType", "0");
                                startActivity(main, b);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        new AlertDialog.Builder(OutwardEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        e.printStackTrace();
                    }
                }
            }
        };


        Web_Json web_json = new Web_Json(this, requestCallbacks, params);
        web_json.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);

    }

}
