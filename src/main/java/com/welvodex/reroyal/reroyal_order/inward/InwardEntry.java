/*
 * Runs the inward entry screen: the user picks a party from a server-filled company spinner, then
 * a main group and one of its items, and adds each item with quantity, rate and remarks. Each
 * added item is kept both as a stored row and as one entry in five parallel lists. The "Save"
 * button joins those lists into one text payload and posts it with the date and party, then
 * fetches the inward list and opens Reryoal_InwardList with it. Two other buttons post the company
 * contact fields to lead endpoints and open LeadEntryList. Spinner choices are kept in fields that
 * later requests read, so a request sends whatever was selected last.
 */
package com.welvodex.reroyal.reroyal_order.inward;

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
 * One onClick switch handles the buttons registered in onCreate. Dates, back buttons, spinners and
 * list rows use their own listeners.
 */
public class InwardEntry extends AppCompatActivity implements View.OnClickListener {
    EditText qty;
    EditText rate,et_companyname,et_companyaddress,et_Mobileno,et_ownername,et_req,
            et_emailAddress,et_rquirement;
    AlertDialog alertD;
    Spinner itemlist, groupitemlist,sp_party,comapnylist ;
    Button bt_add,bt_direct_add,bt,bt_first,bt_next,add_details,
            bt_add_details_new,save_existuser,save_without_comp;
    TextView bt_back;
    ImageButton button_back;
    RadioGroup rg1;
    ImageButton btfilter;
    RadioButton rb_ExistUser,rb_DirectUser;
    TextView header_name;
    LinearLayout linearLayout,lay_first,lay_second,lay_third,lay_details,lay_qty,txtsearch;
    LinearLayout lay_item,lay_first_view;
    /**
     * Flattened item payload sent as "json". It is rebuilt from jsondata in the save methods and
     * keeps its previous value when their loops do not run.
     */
    String str;
    /**
     * Serial number stored with each row. updateitem always sets it to "1".
     */
    String strItemsrno;
    DatabaseHelper db;
    ListView listView;
    TextView no_details,txtdate,activity_name;
    ImageButton txtdelete;
    ImageView menu_logo;
    SwipeRefreshLayout swip_layout;
    /**
     * Rate text for the row being added. updateitem replaces it with the rate field's text before
     * storing.
     */
    String strItemRate = "0";
    /**
     * Remarks text for the row being added. save() hands it to userInfo.setSpec.
     */
    String str_spec;
    String strItemName;
    String strItemgroupName;
    /**
     * Stays "" until a company is selected. The bt_first_ branch uses that empty value to tell
     * that the company list never arrived.
     */
    String strcompName = "";
    /**
     * Id and name lists below are filled in response order, so a spinner position indexes the
     * matching id list directly.
     */
    ArrayList<SectionModal> add_itemlist;
    ArrayList<SectionModal> add_groupitemlist;
    ArrayList<SectionModal> add_compList;
    ArrayList<String> compList_Id;
    ArrayList<String> compList_Name;
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    ArrayList<String> groupitemlist_id;
    ArrayList<String> groupitemlist_Name;
    String str1;
    int selectedId;
    String stritemgroupcode;
    String strItemQty;
    String strItemCode;
    String strcompid;
    /**
     * Fields of the most recent server reply, overwritten by each parser that reads them.
     */
    String result,msg,error,results,msgs,errors;
    UserInfo userInfo;


    /**
     * These five lists are index-aligned, with one entry per added item in the order added. Index
     * i in every list describes the same item, and both add and delete touch all five at the same
     * index.
     */
    ArrayList<String> list_itemcode;
    ArrayList<String> list_qty;
    ArrayList<String> list_rate;
    ArrayList<String> list_maingroup;
    ArrayList<String> list_remarks;
    /**
     * Rebuilt from the five lists by save_existurer_details just before each inward upload.
     */
    ArrayList<UploadData>jsondata;
    TextView count_lead;
    /**
     * Date picker start values. The date click handler resets them to today each time it runs.
     */
    int mYear, mMonth, mDay;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * One item line of the inward upload payload, built from the same index of the five parallel
     * lists.
     */
    class UploadData {
        String maingroupid,itemid,itemqty,itemrate,remarks;


        public UploadData(String maingroupid,String itemid,String itemqty,String itemrate,String remarks) {
            this.maingroupid = maingroupid;
            this.itemid = itemid;
            this.itemqty=itemqty;
            this.itemrate=itemrate;
            this.remarks=remarks;
        }

        @Override
        public String toString() {
            // Builds a brace block with unquoted keys and a newline after each comma. For example,
            // maingroupid 3, item 12, quantity 5, rate 100 and remarks "ok" gives
            // "{maingroupid:3,\nitemid:12,\nquantity:5,\nrate:100,\nremarks:ok}". The save methods
            // strip the newlines afterwards.
            return "{" +
                    "maingroupid:" + maingroupid + ",\n"+
                    "itemid:" + itemid + ",\n"+
                    "quantity:" + itemqty + ",\n"+
                    "rate:" + itemrate + ",\n"+
                    "remarks:" + remarks + "}";
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setGui, because setGui looks up every view in it.
        setContentView(R.layout.activity_reroyal_order);
        userInfo = new UserInfo(this);
        // Binds the view fields. Everything below reads them, so this call has to come first.
        setGui();

        // Preselects today's date as yyyy-MM-dd. The English locale keeps the digits ASCII for the
        // "date" value sent on upload.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String sCalendar = df.format(c.getTime());
        txtdate.setText(sCalendar);
        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on today's date, because these fields are refreshed here
                // on every click.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(InwardEntry.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Rebuilds a calendar from the picked parts so the same yyyy-MM-dd
                                // pattern formats it. The month is zero-based in both Calendar and
                                // the callback, so no adjustment is needed.
                                final Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String sCalendar = df.format(c.getTime());
                                txtdate.setText(sCalendar);


                                // Kept in the fields, but the next click overwrites them with
                                // today's date before the dialog opens.
                                mDay = dayOfMonth;
                                mMonth = monthOfYear;
                                mYear = year;

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }

        });

        // All working lists start empty for this screen. The spinner parsers and updateitem fill
        // them later.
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

        jsondata = new ArrayList<> ();
        jsondata.clear();
        list_qty = new ArrayList<>();
        list_qty.clear();
        list_rate = new ArrayList<> ();
        list_rate.clear();
        list_itemcode = new ArrayList<>();
        list_itemcode.clear();
        list_maingroup = new ArrayList<>();
        list_maingroup.clear();
        list_remarks = new ArrayList<>();
        list_remarks.clear();
        listView = (ListView) findViewById(R.id.listview_item);
        // Lets the item list scroll inside a scrolling parent. On press the parent is asked not to
        // intercept touches, and on release it may intercept again.
        listView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:

                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // The event is still passed to the list's own handler, and returning true marks it
                // consumed so the parent does not handle it.
                view.onTouchEvent(event);
                return true;
            }
        });
        bt_add_details_new.setOnClickListener(this);
        add_details.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_direct_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        save_existuser.setOnClickListener(this);
        save_without_comp.setOnClickListener(this);
        bt_first.setOnClickListener(this);
        // Both lookups start together at creation. The company list fills the party spinner, and
        // the group list fills the main group spinner, whose first selection then loads the items.
        companyListItem();
        selectmain_group();
        db.deletstudentlist();
        // Returns from the item section to the first view and restores the visibility the first
        // view needs. It does not touch entered text or added items.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
        // Leaves for Dashboard and finishes this screen, unlike the system back key, which only
        // finishes.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(InwardEntry.this, Dashboard.class);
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
        // Passing zero for both animations turns off the transition when this screen is paused.
        overridePendingTransition(0, 0);
    }

    /**
     * Redraws the item list from getStudentlist. When no rows are returned it shows the no_details
     * text instead of the list. The method runs after each add and delete, and from onResume.
     */
    public void save()
    {
        ArrayList<ItemListModel> details= db.getStudentlist();
        if(details.size()==0)
        {
            listView.setVisibility(View.GONE);
            no_details.setVisibility(View.VISIBLE);
        }else
        {
            listView.setVisibility(View.VISIBLE);
            no_details.setVisibility(View.GONE);
            // Set details at adapter
            ListAdapter listAdapter = new ListAdapter(this,details);
            listView.setAdapter(listAdapter);
            userInfo.setSpec(str_spec);
            super.onResume();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the item section only once a company has been selected. While the company
            // spinner is still empty the name stays "", which is why the message mentions the
            // internet connection.
            case R.id.bt_first_:
                if (strcompName.equalsIgnoreCase(""))
                {
                    Toast.makeText(this, "Party Name not Selected \n Check Your Internet connection", Toast.LENGTH_SHORT).show();
                } else
                {
                    lay_first_view.setVisibility(View.GONE);
                    lay_first.setVisibility(View.VISIBLE);
                    selectmain_group();

                }
                // The contact and rate fields are cleared in both branches, even when the section
                // does not open.
                et_emailAddress.setText("");
                et_Mobileno.setText("");
                et_companyname.setText("");
                et_companyaddress.setText("");
                et_ownername.setText("");
                et_req.setText("");
                rate.setText("");
                break;
            // Checks company name, address and mobile number in that order and reports only the
            // first one missing. After a successful send the button is hidden so the same lead is
            // not sent twice.
            case R.id.bt_add_details_new:
                if (et_companyname.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                }else if (et_companyaddress.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                }else if (et_Mobileno.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();

                } else
                {
                    saveDirect_user();
                    bt_add_details_new.setVisibility(View.GONE);

                }
                break;
            case R.id.add_details:
                et_emailAddress.setText("");
                et_Mobileno.setText("");
                et_companyname.setText("");
                et_companyaddress.setText("");
                et_ownername.setText("");
                et_req.setText("");
                rate.setText("");
                break;
            case R.id.bt_add1:
                updateitem();
                break;
            // Same three required fields as the direct lead button, but this button posts the lead
            // as an existing buyer.
            case R.id.signin_bn_tv:
                if (et_companyname.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                }else if (et_companyaddress.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                }else if (et_Mobileno.getText().toString().isEmpty())
                {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();

                } else
                {
                    save_existurer_wihtout_Comp_details();

                }
                break;
            case R.id.save_bn_tv:
                // Blocks the upload while the selected company's text equals "Select Company",
                // compared without regard to case.
                if (comapnylist.getSelectedItem().toString().equalsIgnoreCase("Select Company"))
                {
                    Snackbar.make(linearLayout, "Please Select Company", Snackbar.LENGTH_SHORT).show();
                } else
                {
                    save_existurer_details();
                }
                break;
            // The upload needs at least one row, counted through getStudentlist rather than the
            // parallel lists.
            case R.id.btnext:
                if(db.getStudentlist().size()==0)
                {
                    Snackbar.make(linearLayout, "Please Add MIn 1 Item", Snackbar.LENGTH_SHORT).show();
                }else
                {
                    save_existurer_details();
                }
                break;

        }
    }

    /**
     * Posts compid to the Maingroup endpoint and hands the reply text to parsecustomer_party. Any
     * exception thrown while parsing ends inside this callback.
     */
    public void selectmain_group()
    {
        HashMap<String, String> map = new HashMap<>();
        Log.d("compid", String.valueOf(userInfo.getCompid()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                try {
                    parsecustomer_party(d);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.Maingroup);
    }
    /**
     * Expects a JSON array of objects with MainId and ClaasificationName. The three group lists
     * are cleared first, so the second call from the bt_first_ button replaces the earlier entries
     * instead of appending to them.
     */
    private void parsecustomer_party(String d)
    {
        if (d != null)
        {
            try {
                JSONArray jsonarray = new JSONArray(d);
                Log.d("response", d);
                groupitemlist_id.clear();
                groupitemlist_Name.clear();
                add_groupitemlist.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // getInt and getString throw when a key is missing. The element is then
                        // skipped before anything is added, so the id and name lists stay the same
                        // length.
                        SectionModal sectionModal = new SectionModal(jsonobject.getInt("MainId"), jsonobject.getString("ClaasificationName"));

                        sectionModal.setId(jsonobject.optInt("MainId"));
                        // Tildes in the names are shown as commas, both in the model and in the
                        // spinner text.
                        sectionModal.setName(jsonobject.optString("ClaasificationName").replace("~", ","));

                        add_groupitemlist.add(sectionModal);

                        // Main group spinner entries
                        groupitemlist_id.add(jsonobject.optString("MainId"));
                        groupitemlist_Name.add(jsonobject.optString("ClaasificationName").replace("~", ","));

                        // The adapter wraps groupitemlist_Name itself, and it is replaced on every
                        // loop pass. After the loop the spinner shows every group name in response
                        // order.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, groupitemlist_Name);
                        groupitemlist.setAdapter(adapter1);
                        groupitemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The id is taken from the same position because both lists were
                                // filled together. A spinner also reports its initial selection,
                                // so the first group's items load without a tap.
                                stritemgroupcode = String.valueOf(groupitemlist_id.get(position));
                                Log.d("group", stritemgroupcode);
                                strItemgroupName = groupitemlist.getSelectedItem().toString();

                                // Load the items of the selected main group
                                HashMap<String, String> map = new HashMap<>();
                                // Items are requested per company and main group. Each new group
                                // selection sends a fresh request whose reply replaces the item
                                // spinner's entries.
                                map.put("CompanyID", String.valueOf(userInfo.getCompid()));
                                map.put("maingroupid", "" + stritemgroupcode);
                                Web_Json regToken = new Web_Json(InwardEntry.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String d) {
                                        parseitem(d);
                                    }
                                }, map);
                                regToken.execute(Base_url_service.Erp_path_welvodex + Base_url_service.ItemNamebymaingroup);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                // Shown only when the reply is not a JSON array. The OK button just closes the
                // dialog.
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Same parsing pattern as the group list, using itemid and itemname. The three item lists are
     * cleared first, so choosing another group replaces the items instead of adding to them.
     */
    private void parseitem(String d)
    {
        if (d != null)
        {
            try {
                JSONArray jsonarray = new JSONArray(d);
                Log.d("response", d);
                add_itemlist.clear();
                itemlist_id.clear();
                itemlist_Name.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(jsonobject.getInt("itemid"), jsonobject.getString("itemname"));

                        sectionModal.setId(jsonobject.optInt("itemid"));
                        sectionModal.setName(jsonobject.optString("itemname").replace("~", ","));
                        add_itemlist.add(sectionModal);

                        // Item spinner entries
                        itemlist_id.add(jsonobject.optString("itemid"));
                        itemlist_Name.add(jsonobject.optString("itemname").replace("~", ","));

                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name);
                        itemlist.setAdapter(adapter1);
                        itemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Sets the code and name that updateitem stores. Both keep their
                                // last values until another item is selected.
                                strItemCode = String.valueOf(itemlist_id.get(position));
                                Log.d("ItemCode", strItemCode);
                                strItemName = itemlist.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        // Refreshes the item list whenever the screen returns to the foreground.
        super.onResume();
        save();
    }

    /**
     * Checks in order: main group, item, quantity empty, quantity "0" or "00", then rate empty.
     * Only the first failure is shown. Quantity is compared as exact text, so "000" or "0.5"
     * passes to the next check.
     */
    public void updateitem() {

         // A null name means no selection has arrived yet. "--Select--" is treated as no choice,
         // compared without regard to case.
         if (strItemgroupName == null || strItemgroupName.equalsIgnoreCase("--Select--"))
        {
            Snackbar.make(linearLayout, "Main Group not Selected", Snackbar.LENGTH_SHORT).show();
        }
        else if (strItemName == null || strItemName.equalsIgnoreCase("--Select--")) {
            Snackbar.make(linearLayout, "Item not Selected", Snackbar.LENGTH_SHORT).show();
        }else if (qty.getText().toString().isEmpty())
        {
            Snackbar.make(linearLayout, "Please Enter Quantity", Snackbar.LENGTH_SHORT).show();

        }else if (qty.getText().toString().equals("0")||qty.getText().toString().equals("00"))
        {
            Snackbar.make(linearLayout, "Please Enter Quantity greater then 0", Snackbar.LENGTH_SHORT).show();

        }
        else {
             if (rate.getText().toString().isEmpty())
             {
                 // An empty rate is refused, and the message asks for 0. After a successful add
                 // the field is reset to "0" so the next item passes this check.
                 Snackbar.make(linearLayout, "Rate not Empty please Enter 0", Snackbar.LENGTH_SHORT).show();

             }else
             {
                 lay_third.setVisibility(View.VISIBLE);
                 strItemsrno=String.valueOf(1);
                 strItemQty = qty.getText().toString();
                 str_spec= et_rquirement.getText().toString();
                 strItemRate=rate.getText().toString();

                 if (strItemRate.equals("")){
                     strItemRate = "0";
                 }else if(et_rquirement.getText().toString().equals(""))
                 {
                     str_spec="";
                 } else
                 {
                     strItemRate=rate.getText().toString();
                     str_spec=et_rquirement.getText().toString();
                 }
                 db.hasObject(strItemCode);
                 // An item code for which hasObject reports true is refused, so each code appears
                 // at most once in list_itemcode. The delete handler depends on this when it finds
                 // the code with indexOf.
                 if (db.hasObject(strItemCode))
                 {
                     Toast.makeText(this, "Item Already Exist choose another", Toast.LENGTH_SHORT).show();

                 }else
                 {
                     // save_existurer_details reads index i of these five lists for every stored
                     // row. They must therefore grow by exactly one entry for each row inserted
                     // here.
                     list_itemcode.add(strItemCode);
                     list_qty.add(qty.getText().toString().trim());
                     list_rate.add(rate.getText().toString().trim());
                     list_maingroup.add(stritemgroupcode);
                     list_remarks.add(et_rquirement.getText().toString());

                     // Inserting into DB
                     lay_second.setVisibility(View.GONE);
                     // The row is keyed by the item code parsed as an int. The same code text is
                     // also stored as a column, and the delete handler later matches on it.
                     db.InsertStudentlist(Integer.parseInt(strItemCode),strItemsrno,strItemCode,strItemQty,strItemName,
                             strItemRate, et_rquirement.getText().toString(),"0","0","0","0");

                     // Redraws the list so the new row appears, then clears the entry fields for
                     // the next item.
                     save();
                     qty.setText("");
                     rate.setText("0");
                     et_rquirement.setText("");
                     // The next-step button doubles as the save button once at least one item has
                     // been added.
                     bt_next.setVisibility(View.VISIBLE);
                     bt_next.setText("Save");
                     Toast.makeText(this, "Item Added successfully", Toast.LENGTH_SHORT).show();
                 }
             }


        }
    }
    /**
     * Posts compid to the CompanyName endpoint, and parsecompany fills the party spinner from the
     * reply.
     */
    public void companyListItem()
    {
        HashMap<String, String> map = new HashMap<>();
        String strUserId = String.valueOf(userInfo.getCompid());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                try {
                    parsecompany(d);

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.CompanyName);
    }
    /**
     * Expects objects with Id and LGName. Unlike the group and item parsers it does not clear its
     * lists first, so each call appends to them.
     */
    private void parsecompany(String d) {
        if (d != null) {
            try {
                JSONArray jsonarray = new JSONArray(d);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(jsonobject.getInt("Id"), jsonobject.getString("LGName"));
                        sectionModal.setId(jsonobject.optInt("Id"));
                        sectionModal.setName(jsonobject.optString("LGName"));
                        add_compList.add(sectionModal);
                        // Company spinner entries
                        compList_Id.add(jsonobject.optString("Id"));
                        compList_Name.add(jsonobject.optString("LGName"));
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, compList_Name);
                        comapnylist.setAdapter(adapter1);
                        comapnylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Selecting a company sets the party id and name used by the
                                // bt_first_ check and the upload. It also requests that company's
                                // contact details.
                                strcompid = String.valueOf(compList_Id.get(position));
                                Log.d("companyCode", strcompid);
                                strcompName = comapnylist.getSelectedItem().toString();

                                // Load the details of the selected company
                               HashMap<String, String> map = new HashMap<>();
                                String strUserId = String.valueOf(userInfo.getCompid());
                                // The selected company id goes out as buyerid. parsecompanydetails
                                // writes the reply into the contact fields.
                                map.put("buyerid", strcompid);
                                map.put("compid", String.valueOf(userInfo.getCompid()));
                                Web_Json token = new Web_Json(InwardEntry.this, new RequestCallbacks() {
                                    @Override
                                    public void success(String d) {
                                        try {
                                            parsecompanydetails(d);

                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }, map);

                                token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.FollowLeadCompanyDetailsFill);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the inward upload from the parallel lists and posts it to InsertInward. The reply
     * goes to parseLeadEntry, which opens the inward list when the save succeeds.
     */
    public void save_existurer_details()
    {
        HashMap<String, String> map = new HashMap<>();
        String strUserId = String.valueOf(userInfo.getCompid());
        jsondata.clear();
        // The loop runs once per stored row and reads the same index from all five lists. The
        // lists must therefore hold at least as many entries as there are rows.
        for (int i = 0; i < db.getStudentlist().size(); i++)
        {
            jsondata.add(new UploadData(list_maingroup.get(i), list_itemcode.get(i), list_qty.get(i), list_rate.get(i),list_remarks.get(i)));
            // str is rebuilt from the whole list on each pass, so only the value after the last
            // pass is sent. For two items the list prints "[{...}, {...}]", which becomes
            // "[{maingroupid:3,itemid:12,...},{maingroupid:4,...}]" after newlines are removed and
            // ", " is turned into ",". A remark containing ", " loses its space too.
            str1 = String.valueOf(jsondata).replace("\n","").trim();
            str = str1.replace(", ",",");
        }
        Log.d("jsondata", str);
        map.put("date", txtdate.getText().toString());
        map.put("partyid", strcompid);
        map.put("partyname", strcompName);
        // Narration is the remarks field's current text. updateitem empties that field after each
        // add, so this holds only text typed since the last item.
        map.put("narration", et_rquirement.getText().toString());
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", userInfo.YearId());
        // Zero is sent as the inward id for every upload from this screen.
        map.put("inwardid", "0");
        map.put("json", str);

        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                try {
                    parseLeadEntry(d);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertInward);

    }

    /**
     * Handles each reply object separately. An "error" value containing "true" only shows the
     * message. Any other value shows the message and then fetches the inward list.
     */
    private void parseLeadEntry(String d) {
        if (d != null) {
            try {
                JSONArray jsonarray = new JSONArray(d);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        error = jsonobject.getString("error");
                        if (error.contains("true")) {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                            load_royal_inwardlist();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }
    /**
     * The callback fills these local lists, and the filled lists are then passed to
     * Reryoal_InwardList as intent extras.
     */
    private void load_royal_inwardlist()
    {

        final ArrayList<String> arraysrno = new ArrayList<>();

        final ArrayList<String> arrayid = new ArrayList<>();

        final ArrayList<String> arraytaskname = new ArrayList<>();

        final ArrayList<String> arraydateofassing = new ArrayList<>();

        final ArrayList<String> arrayStatus = new ArrayList<>();

        final ArrayList<String> arrayduedate = new ArrayList<>();
        final ArrayList<String> arrayAssignBy = new ArrayList<>();
        final ArrayList<String> arrayAssignTo = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arrayStatus.clear();
        arrayduedate.clear();
        arrayAssignBy.clear();
        arrayAssignTo.clear();

        HashMap<String, String> map = new HashMap<>();

        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", String.valueOf(userInfo.UserId()));

        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                parseResponsefordoc(d);
            }

            private void parseResponsefordoc(String d) {
                if (d != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(d);
                        // Holds the error flag of the last element read, and the branch after the
                        // loop is chosen by that value alone.
                        String error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                error = jsonobject.getString("error");
                                // The values are not used, but getString throws when either key is
                                // missing, so such an element is skipped by the catch below.
                                jsonobject.getString("message");
                                jsonobject.getString("result");

                                if (!error.contains("true"))
                                {
                                    // Only elements not flagged as errors add entries. The fields
                                    // are added in one order, so the five lists stay index-aligned
                                    // for the next screen.
                                    arrayid.add(jsonobject.getString("inwardid"));
                                    arraysrno.add(jsonobject.getString("InwardNo"));
                                    arrayduedate.add(jsonobject.getString("date"));
                                    arraytaskname.add(jsonobject.getString("ClientName"));
                                    arraydateofassing.add(jsonobject.getString("TotalQuntity"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error on the last element opens the list screen with strType "1" and
                        // no data, and finishes this screen. With data, strType is "0" and the
                        // arrays are passed with a custom animation; that branch does not finish,
                        // so this screen stays on the back stack. With neither, nothing happens.
                        if (error.contains("true"))
                        {
                            Intent intent = new Intent(InwardEntry.this, Reryoal_InwardList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            finish();

                        }  else if (arraysrno.size() > 0) {
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent = new Intent(InwardEntry.this, Reryoal_InwardList.class);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
                            intent.putExtra("arraysrno", arraysrno);
                            intent.putExtra("arrayid", arrayid);
                            intent.putExtra("arraytaskname", arraytaskname);
                            intent.putExtra("arraydateofassing", arraydateofassing);
                            intent.putExtra("arrayduedate", arrayduedate);
                            intent.putExtra("strType","0");
                            startActivity(intent, bndlanimation);


                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(InwardEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(
                                        android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.InwardEntryDetail);

    }

    /**
     * Posts the contact fields as an "Existing Buyer" lead with buyerid "0" to the LeadEntry
     * endpoint. parseLeadEntry1 handles the reply.
     */
    public void save_existurer_wihtout_Comp_details()
    {
        HashMap<String, String> map = new HashMap<>();
        String strUserId = String.valueOf(userInfo.getCompid());
        // The loop only recomputes str from jsondata, which only save_existurer_details fills.
        // With no items added the body never runs and str keeps its earlier value.
        for (int i = 0; i < list_itemcode.size(); i++)
        {
            str1 = String.valueOf(jsondata).replace("\n","").trim();
            str = str1.replace(", ",",");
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

        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                try {
                    parseLeadEntry1(d);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntry);

    }

    /**
     * On error this shows the result text rather than the message. On success it shows nothing and
     * goes straight to loadleadlist.
     */
    private void parseLeadEntry1(String d) {
        if (d != null) {
            try {
                JSONArray jsonarray = new JSONArray(d);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        errors = jsonobject.getString("error");
                        if (errors.contains("true")) {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            Toast.makeText(this,results,Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonobject.getString("message");
                            result = jsonobject.getString("result");
                            loadleadlist();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the user's leads from LeadEntryDetails for this company, user and branch, then opens
     * LeadEntryList with the fields as parallel arrays.
     */
    private void loadleadlist() {

        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arraytaskname = new ArrayList<>();
        final ArrayList<String> arraydateofassing = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arrayduedate = new ArrayList<>();
        final ArrayList<String> arrayassingby = new ArrayList<>();
        final ArrayList<String> arrayassignto = new ArrayList<>();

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

        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                parseResponsefordoc(d);
            }

            private void parseResponsefordoc(String d) {
                if (d != null) {
                    try {
                        JSONArray jsonarray = new JSONArray(d);
                        String error = "";
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                error = jsonobject.getString("error");
                                jsonobject.getString("message");
                                jsonobject.getString("result");

                                if (!error.contains("true"))
                                {
                                    // LeadEntryId fills both the serial and the id arrays. The
                                    // other six fields go in matching order, so index i describes
                                    // one lead on the next screen.
                                    arraysrno.add(jsonobject.getString("LeadEntryId"));
                                    arrayid.add(jsonobject.getString("LeadEntryId"));
                                    arraytaskname.add(jsonobject.getString("companyname"));
                                    arraydateofassing.add(jsonobject.getString("FollowUp_date"));
                                    arrayduedate.add(jsonobject.getString("Lastupdate"));
                                    arraystatus.add(jsonobject.getString("contactperson"));
                                    arrayassingby.add(jsonobject.getString("Specification"));
                                    arrayassignto.add(jsonobject.getString("mobileno"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Mirrors the inward list branch, but both outcomes here finish this
                        // screen after opening LeadEntryList. With no error and no leads, it stays
                        // put.
                        if (error.contains("true"))
                        {
                            Intent intent = new Intent(InwardEntry.this, LeadEntryList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            finish();

                        }  else if (arraysrno.size() > 0) {
                            Log.e("srnolist", String.valueOf(arraysrno));
                            Intent intent = new Intent(InwardEntry.this, LeadEntryList.class);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
                            intent.putExtra("arraysrno", arraysrno);
                            intent.putExtra("arrayid", arrayid);
                            intent.putExtra("arraytaskname", arraytaskname);
                            intent.putExtra("arraydateofassing", arraydateofassing);
                            intent.putExtra("arrayduedate", arrayduedate);
                            intent.putExtra("arraystatus", arraystatus);
                            intent.putExtra("arrayassingby", arrayassingby);
                            intent.putExtra("arrayassignto",arrayassignto);
                            intent.putExtra("strType","0");
                            startActivity(intent, bndlanimation);
                            finish();

                        }

                    } catch (JSONException e) {
                        new AlertDialog.Builder(InwardEntry.this)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")
                                .setPositiveButton(
                                        android.R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                            }
                                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                        e.printStackTrace();
                    }
                }
            }

        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDetails);

    }
    /**
     * Posts a "Direct" lead with no items, sending "no item" as json and the company id from
     * userInfo as buyerid. parseLead_direct handles the reply.
     */
    public void saveDirect_user()
    {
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

        Web_Json token = new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String d) {
                try {
                    parseLead_direct(d);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map);

        token.execute(Base_url_service.Erp_path_welvodex + Base_url_service.LeadEntryDirect);

    }
    /**
     * On error it shows the result text. On success it clears the six contact fields, so a second
     * tap cannot resend them, then opens the lead list.
     */
    private void parseLead_direct(String d) {
        if (d != null) {
            try {
                JSONArray jsonarray = new JSONArray(d);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        if (jsonobject.getString("error").contains("true")) {
                            jsonobject.getString("message");
                            Toast.makeText(this,jsonobject.getString("result"),Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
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
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up every view this screen uses and sets the titles. onCreate calls it before attaching
     * any listener, because the listeners are set on these fields.
     */
    public void setGui() {
        rg1 = (RadioGroup) findViewById(R.id.radioGroup);
        // Reads the radio button checked in the layout at creation time. Later changes to the
        // group are not read back into this field.
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);
        qty = (EditText) findViewById(R.id.qty);
        rate=(EditText)findViewById(R.id.rate);
        rb_DirectUser = (RadioButton) findViewById(selectedId);
        rb_ExistUser = (RadioButton) findViewById(selectedId);
        lay_item = (LinearLayout) findViewById(R.id.lay_item);
        lay_qty = (LinearLayout) findViewById(R.id.lay_qty);
        lay_first = (LinearLayout) findViewById(R.id.lay_first);
        lay_second = (LinearLayout) findViewById(R.id.lay_second);
        lay_third=(LinearLayout) findViewById(R.id.lay_third);
        bt_add = (Button) findViewById(R.id.bt_add1);
        bt_direct_add=(Button) findViewById(R.id.direct_bt_add);
        bt_back = (TextView) findViewById(R.id.bt_back);
        txtdate=(TextView) findViewById(R.id.txtdate);

        lay_details=(LinearLayout)findViewById(R.id.lay_details);
        lay_first_view=(LinearLayout)findViewById(R.id.lay_first_view);
        add_details = (Button) findViewById(R.id.add_details);
        bt_add_details_new=(Button) findViewById(R.id.bt_add_details_new);
        bt_first=(Button) findViewById(R.id.bt_first_);
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        itemlist = (Spinner) findViewById(R.id.sp_item);
        groupitemlist=(Spinner) findViewById(R.id.sp_group);
        comapnylist=(Spinner) findViewById(R.id.sp_companylist);
        txtsearch=(LinearLayout)findViewById(R.id.txtsearch);
        et_rquirement=(EditText)findViewById(R.id.et_enterLead);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);

        activity_name = (TextView) findViewById(R.id.activity_name);
        // The activity name is fixed text, while the header takes its text from a string resource.
        activity_name.setText("Inward");

        bt_next=(Button) findViewById(R.id.btnext);
        save_existuser=(Button) findViewById(R.id.save_bn_tv);
        et_companyname=(EditText) findViewById(R.id.et_companyname);
        et_ownername=(EditText) findViewById(R.id.et_ownername);
        et_companyaddress=(EditText) findViewById(R.id.et_companyAddress);
        et_Mobileno=(EditText) findViewById(R.id.et_Mobileno);
        et_req=(EditText) findViewById(R.id.et_req);
        et_emailAddress=(EditText)  findViewById(R.id.et_emailAddress);
        save_without_comp=(Button) findViewById(R.id.signin_bn_tv);

        no_details = (TextView) findViewById(R.id.no_details);
        header_name = (TextView) findViewById(R.id.text);
        header_name.setText(R.string.inward_details);
    }

    /**
     * On success it writes email, mobile, lgname, address and ContactPerson into the contact
     * fields. The bt_first_ button clears those fields again, so they show the details only until
     * the item section opens.
     */
    private void parsecompanydetails(String d) {
        if (d != null) {
            try {
                JSONArray jsonarray = new JSONArray(d);
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        if (jsonobject.getString("error").contains("true")) {
                            jsonobject.getString("message");
                            Toast.makeText(this,jsonobject.getString("result"),Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = jsonobject.getString("message");
                            results = jsonobject.getString("result");
                            et_emailAddress.setText(jsonobject.getString("email"));
                            et_Mobileno.setText(jsonobject.getString("mobile"));
                            et_companyname.setText(jsonobject.getString("lgname"));
                            et_companyaddress.setText(jsonobject.getString("address"));
                            et_ownername.setText(jsonobject.getString("ContactPerson"));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")

                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the rows from getStudentlist as name, quantity and rate. Each row has a delete button
     * that removes the item from both the stored rows and the five parallel lists.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ItemListModel> itemlist= new ArrayList<>();


        /**
         * Keeps the given list directly, so getCount and getView read exactly the rows passed by
         * save().
         */
        public ListAdapter(Context context, ArrayList<ItemListModel> details) {
            mContext = context;
            itemlist =details;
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
            // The row position doubles as its id, because nothing else identifies a row in this
            // adapter.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            new View(mContext);
            // Reuses the recycled row view when one is given, and inflates itemlist only when none
            // exists.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.itemlist, null);
            }

            final ItemListModel currentListPos = itemlist.get(i);

            final TextView srno = (TextView)view.findViewById(R.id.txtsrno);
            // The serial number and code are filled in but hidden, so each row shows only name,
            // quantity and rate.
            srno.setText(""+(i+1));
            srno.setVisibility(View.GONE);

            final TextView name = (TextView)view.findViewById(R.id.txtitemname);
            name.setText("Name -"+currentListPos.getItemName());

            final TextView value= (TextView)view.findViewById(R.id.txtvalue);
            value.setText("Qty -"+currentListPos.getItemQty());

            final TextView rate= (TextView)view.findViewById(R.id.txtrate);
            rate.setVisibility(View.VISIBLE);
            rate.setText("Rate -"+currentListPos.getSaleprice());

            final TextView remark= (TextView)view.findViewById(R.id.txtitemcode);
            remark.setText("Code -"+ currentListPos.getItemCode());
            remark.setVisibility(View.GONE);

            ImageButton txtdelete = (ImageButton)view.findViewById(R.id.txtdelete);
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item code is the link between the stored row and the parallel lists. Its
                    // position in list_itemcode is removed from all five lists, so the remaining
                    // entries stay index-aligned with the remaining rows.
                    db.delete(currentListPos.getItemCode());
                    int n = list_itemcode.indexOf(currentListPos.getItemCode());
                    list_itemcode.remove(n);
                    list_qty.remove(n);
                    list_rate.remove(n);
                    list_maingroup.remove(n);
                    list_remarks.remove(n);
                    // Notifies the current adapter, and then save() reads the rows again and
                    // installs a fresh adapter.
                    notifyDataSetChanged();

                    save();
                    Toast.makeText(mContext, "Item Delete successfully", Toast.LENGTH_SHORT).show();

                }
            });

            return view;
        }
    }
    @Override
    public void onBackPressed() {

       // The system back key only closes this screen, while the header back button opens Dashboard
       // first.
       finish();
    }

}
