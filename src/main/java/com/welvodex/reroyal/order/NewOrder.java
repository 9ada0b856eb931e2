/*
 * Builds and submits a sales order from one screen, showing and hiding panels so they act as
 * steps. Item ids and names are fetched from a web service into a spinner. Each item the user adds
 * is written to the local DatabaseHelper table and also appended, in the same order, to the
 * list_itemcode, list_qty and list_rate lists, and save() rebuilds the ListView from the database.
 * Pressing Next loads the buyer list; saving then turns the lists into a bracketed text payload
 * and posts it, and the server reply decides whether the order list or the Dashboard opens. Direct
 * mode skips items and posts only the typed contact details to its own endpoint.
 */
package com.welvodex.reroyal.order;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrder extends AppCompatActivity implements View.OnClickListener {

    RadioButton rb_DirectUser, rb_ExistUser;
    /**
     * The buttons toggle these panels to move between steps: Next hides lay_first and lay_third
     * and shows lay_second, where the company spinner is filled, while the direct and details
     * buttons hide lay_first and show lay_details with the contact form.
     */
    LinearLayout lay_details, txtsearch, lay_first, lay_third, lay_second;
    LinearLayout lay_qty;
    RadioGroup rg1;
    /**
     * Id of the radio button that is checked in the layout when onCreate runs; it is read once and
     * is not updated by later radio clicks.
     */
    int selectedId;
    Button bt_direct_add;
    Button bt_add;
    ImageButton bt_back;
    EditText qty, rate;
    Button add_details, bt_add_details_new;
    ImageButton button_back;
    Spinner sp_itemlist, sp_comapnylist;
    EditText et_rquirement, et_emailAddress, et_Mobileno, et_companyname, et_companyaddress,et_ownername,et_req;
    ImageButton txtdelete;
    DatabaseHelper db;
    ListView listView;
    Button bt_next, save_existuser,save_without_comp;
    /**
     * parsecompany fills compList_Id and compList_Name from the same JSON object, so position i in
     * the company spinner and compList_Id.get(i) describe the same buyer.
     */
    ArrayList<String> compList_Id;
    ArrayList<String> compList_Name;
    LinearLayout lay_item;
    LinearLayout linearLayout;
    ArrayList<SectionModal> add_itemlist;
    ArrayList<SectionModal> add_compList;
    /**
     * parsecustomer fills itemlist_id and itemlist_Name in step, so the item spinner position
     * indexes straight into itemlist_id.
     */
    ArrayList<String> itemlist_id;
    ArrayList<String> itemlist_Name;
    /**
     * list_itemcode, list_qty and list_rate are parallel: entry i in each belongs to the i-th item
     * added, and the delete handler removes the same index from all three. list_code gets the
     * chosen company id appended on every company spinner selection.
     */
    ArrayList<String> list_qty, list_itemcode, list_rate,list_code;
    /**
     * Rebuilt from the parallel lists each time an order is posted; its string form becomes the
     * "json" request field.
     */
    ArrayList<UploadData> jsondata;
    UserInfo userInfo;
    /**
     * strItemCode and strItemName follow the item spinner selection, and strcompid and strcompName
     * follow the company spinner selection; both are set by the spinner listeners, not by the
     * buttons.
     */
    String strcompid, strItemCode, strItemQty, strItemName, strItemsrno,strcompName;
    /**
     * Starts at "0", and updateitem resets it to "0" whenever the rate field is left blank, so the
     * database and payload get "0" rather than an empty rate.
     */
    String strItemRate = "0";
    TextView activity_name;
    /**
     * str_spec holds the requirement text from the last added item and is stored in UserInfo by
     * save(). str holds the serialized item list sent to the server.
     */
    String str_spec, str, str1;
    /**
     * Keep the error flag, message and result text from the last server reply parsed by the
     * order-saving callbacks.
     */
    String error,errors;
    String msg,msgs;
    String result,results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // UserInfo supplies the company, branch, year and user ids that every request below sends.
        userInfo = new UserInfo(NewOrder.this);

        rg1 = (RadioGroup) findViewById(R.id.radioGroup);
        selectedId = rg1.getCheckedRadioButtonId();
        db = new DatabaseHelper(this);

        qty = findViewById(R.id.qty);
        rate = findViewById(R.id.rate);

        rb_DirectUser = (RadioButton) findViewById(selectedId);
        rb_ExistUser = (RadioButton) findViewById(selectedId);
        lay_item = (LinearLayout) findViewById(R.id.lay_item);
        lay_qty = (LinearLayout) findViewById(R.id.lay_qty);
        lay_first = (LinearLayout) findViewById(R.id.lay_first);
        lay_second = (LinearLayout) findViewById(R.id.lay_second);
        lay_third = (LinearLayout) findViewById(R.id.lay_third);
        bt_add = (Button) findViewById(R.id.bt_add);
        bt_direct_add = (Button) findViewById(R.id.direct_bt_add);
        bt_back = findViewById(R.id.bt_back);
        bt_back.setVisibility(View.GONE);
        lay_details = (LinearLayout) findViewById(R.id.lay_details);
        add_details = (Button) findViewById(R.id.add_details);
        bt_add_details_new = (Button) findViewById(R.id.bt_add_details_new);
        button_back = (ImageButton) findViewById(R.id.button_back);
        sp_itemlist = findViewById(R.id.sp_item);
        sp_comapnylist = findViewById(R.id.sp_companylist);
        txtsearch = findViewById(R.id.txtsearch);
        et_rquirement = findViewById(R.id.et_enterLead);
        linearLayout = findViewById(R.id.linearLayout);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("New Order");
        bt_next = findViewById(R.id.btnext);
        save_existuser = (Button) findViewById(R.id.save_bn_tv);
        et_companyname = findViewById(R.id.et_companyname);
        et_ownername = findViewById(R.id.et_ownername);
        et_companyaddress = findViewById(R.id.et_companyAddress);
        et_Mobileno = findViewById(R.id.et_Mobileno);
        et_req = findViewById(R.id.et_req);
        et_emailAddress = findViewById(R.id.et_emailAddress);
        save_without_comp=findViewById(R.id.signin_bn_tv);

        add_itemlist = new ArrayList<SectionModal>();
        add_itemlist.clear();
        add_compList = new ArrayList<SectionModal>();
        add_compList.clear();
        compList_Id = new ArrayList<>();
        compList_Id.clear();
        compList_Name = new ArrayList<>();
        compList_Name.clear();
        itemlist_id = new ArrayList<>();
        itemlist_id.clear();
        itemlist_Name = new ArrayList<>();
        itemlist_Name.clear();
        jsondata=new ArrayList<>();
        jsondata.clear();

        list_qty = new ArrayList<>();
        list_qty.clear();
        list_rate = new ArrayList<>();
        list_rate.clear();
        list_code= new ArrayList<>();
        list_code.clear();

        list_itemcode = new ArrayList<>();
        list_itemcode.clear();
        // Shows the items stored in the database; save() gives it a new adapter each time the data
        // changes.
        listView = (ListView) findViewById(R.id.listview_item);

        // Registers the activity's onClick for these buttons. A view keeps only the last click
        // listener set on it, so the anonymous listeners assigned to bt_add and direct_bt_add
        // further down replace these two registrations.
        bt_add_details_new.setOnClickListener(this);
        add_details.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_direct_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        save_existuser.setOnClickListener(this);
        save_without_comp.setOnClickListener(this);
        // Starts the asynchronous item catalogue request; the spinner stays empty until the reply
        // reaches parsecustomer.
        listItem();

        // Runs once per activity creation, before any item is added on this screen and before
        // onResume first calls save() to read the table.
        db.deletstudentlist();
        // Shows the item list panel and adds the currently selected item. Validation and storage
        // happen in updateitem.
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_third.setVisibility(View.VISIBLE);
                updateitem();
            }
        });
        // Switches straight to the contact form and hides Next, because direct orders carry no
        // items and need no company selection step.
        bt_direct_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);
                bt_next.setVisibility(View.GONE);
            }
        });
        // bt_back is hidden in onCreate, so this handler runs only if something makes the button
        // visible again. It returns to the item entry step.
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_second.setVisibility(View.GONE);
                lay_first.setVisibility(View.VISIBLE);
                lay_third.setVisibility(View.VISIBLE);
                rb_ExistUser.setChecked(true);
            }
        });
        // Opens the Dashboard and finishes this activity, so the back stack does not return to a
        // half-built order.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrder.this, Dashboard.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Renders one row per ItemListModel from the database table and lets the user delete a row. A
     * delete updates the database and the parallel lists, and save() then replaces this adapter
     * with a new one.
     */
    public class ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ItemListModel> itemlist;


        public ListAdapter(Context c, ArrayList<ItemListModel> itemlist) {
            mContext = c;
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
         * Reuses convertView when the list supplies one; otherwise it inflates R.layout.itemlist
         * without a parent. Either way, every text field is set again below, so recycled rows show
         * no stale values.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final View gridView = new View(mContext);
            View grid;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                grid = inflater.inflate(R.layout.itemlist, null);

            } else {
                grid = (View) convertView;
            }
            final ItemListModel item = itemlist.get(position);

            TextView txtsrno = (TextView) grid.findViewById(R.id.txtsrno);
            // The serial number is the one-based position, so the third row gets "3", but the view
            // is hidden straight away.
            txtsrno.setText("" + (position + 1));
            txtsrno.setVisibility(View.GONE);
            TextView txtitemname = (TextView) grid.findViewById(R.id.txtitemname);
            txtitemname.setText("Name -" + item.getItemName());

            TextView txtrate = grid.findViewById(R.id.txtrate);
            txtrate.setVisibility(View.VISIBLE);
            txtrate.setText("Rate -" + item.getSaleprice());

            TextView txtvalue = (TextView) grid.findViewById(R.id.txtvalue);
            txtvalue.setText("Qty -" + item.getItemQty());

            TextView txtitemcode = (TextView) grid.findViewById(R.id.txtitemcode);
            txtitemcode.setText("Code -" + item.getItemCode());
            ImageButton txtdelete = (ImageButton) grid.findViewById(R.id.txtdelete);

            // The row is removed from the database by item code. getIndex finds where that code
            // sits in list_itemcode, and the same index is removed from all three parallel lists
            // so later payloads stay aligned. save() then reloads the table into a new adapter.
            txtdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    db.delete(item.getItemCode());
                    int n = getIndex(item.getItemCode());
                    list_itemcode.remove(n);
                    list_qty.remove(n);
                    list_rate.remove(n);
                    notifyDataSetChanged();
                    save();

                }
            });
            return grid;
        }

    }

    /**
     * Reloads every item row from the database into a fresh ListAdapter, so the list always
     * matches the table and not the in-memory lists. It also stores the last requirement text in
     * UserInfo.
     */
    public void save() {
        ArrayList<ItemListModel> studentlist = db.getStudentlist();

        ListAdapter adapter = new ListAdapter(NewOrder.this, studentlist);
        listView.setAdapter(adapter);
        userInfo.setSpec(str_spec);
        super.onResume();
    }

    /**
     * Switches the form between the two order modes by view id. Item mode shows item and quantity
     * entry, the add button and the save-without-company button. Direct mode hides the item fields
     * and shows the direct add button and the details submit button.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {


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
        }
    }

    /**
     * Handles the buttons registered with the activity in onCreate, choosing the action by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Counts rows in the database, not the in-memory lists. With at least one item, it
            // moves to the company step and requests the company list for that step.
            case R.id.btnext:
                if (db.getStudentlist().size() == 0) {
                    Snackbar.make(linearLayout, "Please Add MIn 1 Item", Snackbar.LENGTH_SHORT).show();
                } else {
                    lay_second.setVisibility(View.VISIBLE);
                    lay_first.setVisibility(View.GONE);
                    lay_third.setVisibility(View.GONE);
                    bt_next.setVisibility(View.GONE);
                    companyListItem();
                }
                break;
            case R.id.add_details:
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);

                break;
            case R.id.direct_bt_add:
                lay_second.setVisibility(View.GONE);
                lay_details.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);

                break;
            case R.id.bt_add:
                lay_second.setVisibility(View.VISIBLE);
                lay_first.setVisibility(View.GONE);
                break;

            // Checks company name, then address, then mobile number, and shows a message for the
            // first empty one. Email, owner name and requirement are optional. After a send the
            // button is hidden, so the same details cannot be posted twice from it.
            case R.id.bt_add_details_new:
                if (et_companyname.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter CompanyName", Snackbar.LENGTH_SHORT).show();
                } else if (et_companyaddress.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Address", Snackbar.LENGTH_SHORT).show();
                } else if (et_Mobileno.getText().toString().isEmpty()) {
                    Snackbar.make(linearLayout, "Please Enter Mobile No", Snackbar.LENGTH_SHORT).show();
                } else {
                    saveDirect_user();
                    bt_add_details_new.setVisibility(View.GONE);
                }
                break;
            // Blocks saving while the selected entry reads "Select Company" (compared ignoring
            // case). That text comes from the server list, since parsecompany adds no placeholder
            // of its own.
            case R.id.save_bn_tv:
                if (sp_comapnylist.getSelectedItem().toString().equalsIgnoreCase("Select Company")){
                    Snackbar.make(linearLayout, "Please Select Company", Snackbar.LENGTH_SHORT).show();
                }
              else {
                    save_existurer_details();
                }
                break;
            // Posts the stored items with whatever contact fields are typed, without checking the
            // company spinner.
            case R.id.signin_bn_tv:
                    save_existurer_wihtout_Comp_details();
                break;

            default:
                break;
        }
    }

            /**
             * Posts the company id as "CompanyID" to the item list endpoint. The callback passes
             * the reply to parsecustomer, and any exception thrown there is caught and dropped.
             */
            public void listItem() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CompanyID", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String callBack) {
                try {
                    parsecustomer(callBack);
                } catch (Exception e) {
                    String s= e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.listItem);

    }

    /**
     * Expects a JSON array of objects with "itemid" and "itemname". Each object is appended to the
     * three item collections, and the spinner adapter is rebuilt over itemlist_Name after every
     * append, so the last adapter covers all items. For example,
     * [{itemid:7,itemname:"Bolt"},{itemid:9,itemname:"Nut"}] makes position 1 select code "9".
     */
    private void parsecustomer(String response) {
        JSONArray studentsObj = null;
        try {
            if (response != null) {
                studentsObj = new JSONArray(response);
                for (int i = 0; i < studentsObj.length(); i++) {
                    try {
                        JSONObject hit = studentsObj.getJSONObject(i);
                        // getInt and getString throw when a key is missing, before anything is
                        // appended. The inner catch then skips that object, so the id and name
                        // lists stay the same length.
                        SectionModal items = new SectionModal(hit.getInt("itemid"), hit.getString("itemname"));
                        items.setId(hit.optInt("itemid"));
                        items.setName(hit.optString("itemname"));
                        add_itemlist.add(items);
                        itemlist_id.add(hit.optString("itemid"));
                        itemlist_Name.add(hit.optString("itemname"));
                        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemlist_Name);
                        sp_itemlist.setAdapter(arrayAdapter);
                        sp_itemlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Because both lists were filled in the same order, the spinner
                                // position maps straight to the item id; the value is kept as
                                // text.
                                strItemCode = String.valueOf(itemlist_id.get(position));
                                Log.d("ItemCode", strItemCode);
                                strItemName = sp_itemlist.getSelectedItem().toString();
                                // The chosen name is also stored in UserInfo, apart from
                                // strItemName, which updateitem writes to the database.
                                userInfo.setItemname(strItemName);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } else {

            }
        } catch (JSONException e) {

            // Only a reply that is not a JSON array reaches here; a null reply leaves the spinner
            // empty with no message.
            AlertDialog.Builder builder = new AlertDialog.Builder(NewOrder.this).setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

            e.printStackTrace();

        }
    }

    /**
     * Adds the selected item as one order line. Quantity is required and a blank rate becomes "0";
     * for example, qty "5" with an empty rate stores rate "0". If the code is already in the
     * database, the user sees "Item Already Exist" and nothing changes; otherwise the line goes to
     * the lists and the table.
     */
    public void updateitem() {
        if (qty.getText().toString().isEmpty()) {
            Snackbar.make(linearLayout, "Please Enter Quantity", Snackbar.LENGTH_SHORT).show();
        } else {
            // Every inserted row gets serial "1"; row numbering is shown from the list position
            // instead.
            strItemsrno = String.valueOf(1);
            strItemQty = qty.getText().toString();
            strItemRate = rate.getText().toString();
            str_spec = et_rquirement.getText().toString();

            if (strItemRate.equals("")) {
                strItemRate = "0";
            } else {
                strItemRate = rate.getText().toString();
            }

            // The company panel is hidden whether or not the item ends up being added.
            lay_second.setVisibility(View.GONE);
            Boolean isInserted = db.hasObject(strItemCode);
            if (isInserted) {
                Toast.makeText(this, "Item Already Exist", Toast.LENGTH_SHORT).show();


            } else {
                // Appending here, in the same call as the database insert, keeps index i of the
                // lists matched to the i-th stored row. The save methods rely on this when they
                // read the lists up to the database row count.
                list_itemcode.add(strItemCode);
                list_qty.add(qty.getText().toString().trim());
                list_rate.add(strItemRate.trim());

                // strItemCode must hold a numeric id from the item spinner, because
                // Integer.parseInt throws NumberFormatException on null or non-digit text. The
                // trailing "0" arguments fill the remaining columns.
                db.InsertStudentlist(Integer.parseInt(strItemCode), strItemsrno, strItemCode, strItemQty, strItemName, strItemRate, "0", "0", "0", "0", "0");
                // Refreshes the list from the table, clears the entry fields for the next item and
                // shows Next now that at least one item exists.
                save();
                qty.setText("");
                rate.setText("");
                et_rquirement.setText("");
                bt_next.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * A user whose type equals "customer" (ignoring case) sends company id and account code to the
     * account_code endpoint. Any other user type sends only the company id to the CompanyName
     * endpoint. Both replies go to parsecompany.
     */
    public void companyListItem() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (userInfo.getuserType().equalsIgnoreCase("customer")){
            hashMap.put("compid", String.valueOf(userInfo.getCompid()));
            hashMap.put("accountcode", String.valueOf(userInfo.accountcode()));
            new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String callBack) {
                    try {
                        parsecompany(callBack);
                    } catch (Exception e) {
                        String s= e.getMessage();
                    }
                }
            }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.account_code);

        }
        else {
            hashMap.put("compid", String.valueOf(userInfo.getCompid()));
            new Web_Json(this, new RequestCallbacks() {
                @Override
                public void success(String callBack) {
                    try {
                        parsecompany(callBack);
                    } catch (Exception e) {
                        String s= e.getMessage();
                    }
                }
            }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.CompanyName);
        }
    }

    /**
     * Expects a JSON array of objects with "Id" and "LGName". Each valid object is appended to the
     * company lists, and the spinner adapter is reset over compList_Name. An object missing either
     * key is skipped by the inner catch before any list changes.
     */
    private void parsecompany(String response) {
        JSONArray studentsObj = null;
        try {
            if (response != null) {
                studentsObj = new JSONArray(response);
                for (int i = 0; i < studentsObj.length(); i++) {
                    try {
                        JSONObject hit = studentsObj.getJSONObject(i);
                        SectionModal items = new SectionModal(hit.getInt("Id"), hit.getString("LGName"));
                        items.setId(hit.optInt("Id"));
                        items.setName(hit.optString("LGName"));
                        add_compList.add(items);
                        compList_Id.add(hit.optString("Id"));
                        compList_Name.add(hit.optString("LGName"));
                        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, compList_Name);
                        sp_comapnylist.setAdapter(arrayAdapter);
                        sp_comapnylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Picks the id at the same position as the selected name and
                                // records the name and the id for the save requests.
                                strcompid = String.valueOf(compList_Id.get(position));
                                Log.d("companyCode", strcompid);
                                strcompName = sp_comapnylist.getSelectedItem().toString();
                                list_code.add(strcompid);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } else {

            }
        } catch (JSONException e) {

            // Only a reply that cannot be read as a JSON array shows this dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(NewOrder.this).setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

            e.printStackTrace();

        }
    }

    /**
     * Posts the stored items to the selected buyer as an "Existing Buyer" order, with contact
     * fields sent blank. The loop runs to the database row count and reads the parallel lists at
     * each index, so those lists must hold at least that many entries.
     */
    public void save_existurer_details() {
        final HashMap<String, String> hashMap = new HashMap<>();
        String s1=String.valueOf(userInfo.getCompid());
        jsondata.clear();
        for (int i = 0; i < db.getStudentlist().size(); i++) {
            jsondata.add(new UploadData(list_itemcode.get(i),list_qty.get(i),list_rate.get(i)));
            // The string is rebuilt on every pass, and only the value after the last pass is sent.
            // With two items, ArrayList.toString gives "[{itemid:7,\nquantity:5,\nrate:0},
            // {itemid:9,\nquantity:2,\nrate:12}]". Removing newlines and then ", " yields
            // "[{itemid:7,quantity:5,rate:0},{itemid:9,quantity:2,rate:12}]".
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");

        }
        Log.d("jsondata",str);
        hashMap.put("json", str);
        hashMap.put("Ordertype", "Existing Buyer");
        hashMap.put("buyerid", strcompid);
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        // This path sends UserId as userid, while the other two order paths send EmpId.
        hashMap.put("userid", String.valueOf(userInfo.UserId()));
        hashMap.put("email", "");
        hashMap.put("mobileno", "");
        hashMap.put("requiredspec", "");
        hashMap.put("address", "");
        hashMap.put("ownername", "");
        hashMap.put("companyname", strcompName);
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String callBack) {
                try {
                    parseLeadEntry(callBack);
                } catch (Exception e) {
                    String s= e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertOrderNew);

    }

    /**
     * Reads an array of objects with "error", "message" and "result". If error contains "true", it
     * shows the message and leaves the form alone. Otherwise it shows the message, clears the
     * contact fields and calls loadorderlist, which runs once for each successful object in the
     * array.
     */
    private void parseLeadEntry(String response) {
        JSONArray studentsObj = null;
        try {
            if (response != null) {
                studentsObj = new JSONArray(response);
                for (int i = 0; i < studentsObj.length(); i++) {
                    try {
                        JSONObject hit = studentsObj.getJSONObject(i);
                        error = hit.getString("error");
                        if (error.contains("true")) {
                            msg = hit.getString("message");
                            result = hit.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                        } else {

                            msg = hit.getString("message");
                            result = hit.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText( "");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            loadorderlist();

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewOrder.this).setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

            e.printStackTrace();

        }
    }
    /**
     * Posts the same item payload as save_existurer_details, but fills email, mobile, requirement,
     * address, owner and company name from the contact form and takes userid from EmpId. buyerid
     * is whatever the company spinner last set. The reply goes to parseLeadEntry1.
     */
    public void save_existurer_wihtout_Comp_details() {
        final HashMap<String, String> hashMap = new HashMap<>();
        String s1=String.valueOf(userInfo.getCompid());
        jsondata.clear();
        for (int i = 0; i < db.getStudentlist().size(); i++) {
            jsondata.add(new UploadData(list_itemcode.get(i),list_qty.get(i),list_rate.get(i)));
            str1 = String.valueOf(jsondata).replace("\n", "").trim();
            str = str1.replace(", ", ",");
        }
        Log.d("jsondata",String.valueOf(str));
        hashMap.put("json", str);
        hashMap.put("Ordertype", "Existing Buyer");
        hashMap.put("buyerid", strcompid);
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("email", et_emailAddress.getText().toString());
        hashMap.put("mobileno", et_Mobileno.getText().toString());
        hashMap.put("requiredspec", et_req.getText().toString());
        hashMap.put("address", et_companyaddress.getText().toString());
        hashMap.put("ownername", et_ownername.getText().toString());
        hashMap.put("companyname", et_companyname.getText().toString());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String callBack) {
                try {
                    parseLeadEntry1(callBack);
                } catch (Exception e) {
                    String s= e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.InsertOrderNew);

    }

    /**
     * On an error reply it shows the "result" text, not the message. On success it shows the
     * message, opens the Dashboard and finishes this activity, so it does not open the order list
     * the way parseLeadEntry does.
     */
    private void parseLeadEntry1(String response) {
        JSONArray studentsObj = null;
        try {
            if (response != null) {
                studentsObj = new JSONArray(response);
                for (int i = 0; i < studentsObj.length(); i++) {
                    try {
                        JSONObject hit = studentsObj.getJSONObject(i);
                        errors = hit.getString("error");
                        if (errors.contains("true")) {
                            msgs = hit.getString("message");
                            results = hit.getString("result");
                            Toast.makeText(this, results, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = hit.getString("message");
                            result = hit.getString("result");
                            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(this, Dashboard.class));
                            finish();

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewOrder.this).setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

            e.printStackTrace();

        }
    }
    /**
     * Direct orders carry no items: the json field is the literal "no item". buyerid is the user's
     * own company id, the same value as compid. The typed contact details are posted to the
     * OrdernewDirect endpoint and the reply goes to parseLead_direct.
     */
    public void saveDirect_user(){
        final HashMap<String, String> hashMap = new HashMap<>();
        String s2 = "no item";
        hashMap.put("json", s2);
        hashMap.put("Ordertype", "Direct");
        hashMap.put("buyerid", String.valueOf(userInfo.getCompid()));
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("userid", String.valueOf(userInfo.EmpId()));
        hashMap.put("email", et_emailAddress.getText().toString());
        hashMap.put("mobileno", et_Mobileno.getText().toString());
        hashMap.put("requiredspec", et_req.getText().toString());
        hashMap.put("address", et_companyaddress.getText().toString());
        hashMap.put("ownername", et_ownername.getText().toString());
        hashMap.put("companyname", et_companyname.getText().toString());
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String callBack) {
                try {
                    parseLead_direct(callBack);
                } catch (Exception e) {
                    String s= e.getMessage();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.OrdernewDirect);

    }
    /**
     * An error reply shows its "result" text and keeps the form so the user can retry. Success
     * shows the message, clears the contact and rate fields, opens the Dashboard and finishes this
     * activity.
     */
    private void parseLead_direct(String response) {
        JSONArray studentsObj = null;
        try {
            if (response != null) {
                studentsObj = new JSONArray(response);
                for (int i = 0; i < studentsObj.length(); i++) {
                    try {
                        JSONObject hit = studentsObj.getJSONObject(i);
                        if (hit.getString("error").contains("true")) {
                            hit.getString("message");
                            Toast.makeText(this, hit.getString("result"), Toast.LENGTH_SHORT).show();
                        } else {
                            msgs = hit.getString("message");
                            results = hit.getString("result");
                            Toast.makeText(this, msgs, Toast.LENGTH_SHORT).show();
                            et_emailAddress.setText("");
                            et_Mobileno.setText("");
                            et_companyname.setText( "");
                            et_companyaddress.setText("");
                            et_ownername.setText("");
                            et_req.setText("");
                            rate.setText("");

                            startActivity(new Intent(this, Dashboard.class));
                            finish();

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewOrder.this).setTitle("")
                    .setMessage("OOpss somthing went wrong, please try again later")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);
            builder.show();

            e.printStackTrace();

        }
    }
/**
 * Set by the first back press and cleared by a delayed task, so only a second press within the
 * window exits.
 */
boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set runs the normal back handling and then
        // AppExit, closing the whole task stack.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Multi Company Erp Apps", Toast.LENGTH_SHORT).show();

        // A Handler built with no arguments posts to the looper of the calling thread, here the
        // main thread. After 2000 ms the flag resets, so a press three seconds later only shows
        // the toast again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
    /**
     * finishAffinity finishes this activity and the activities below it in the current task that
     * share its affinity.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }
    /**
     * Linear search of list_itemcode that returns the first matching index, or -1 when the code is
     * absent. For list ["7","9"], code "9" gives 1.
     */
    public int getIndex(String code){
        for (int i=0;i<list_itemcode.size();i++)
            if (code.equals(list_itemcode.get(i)))
               return i;
        return -1;
    }
    /**
     * One order line for the upload payload. toString writes unquoted keys with a newline after
     * each comma; the save methods remove those newlines when they build the request string.
     */
    class UploadData {
        String itemid;
        String itemqty;
        String itemrate;

        public UploadData(String itemid, String itemqty, String itemrate) {
            this.itemid = itemid;
            this.itemqty = itemqty;
            this.itemrate = itemrate;
        }

        @Override
        public String toString() {
            return "{itemid:" + itemid + "," + "\n" +
                    "quantity:" + itemqty + "," + "\n" +
                    "rate:" + itemrate + "}";
        }
    }
    /**
     * Each time the screen comes to the foreground, the item list is rebuilt from the database, so
     * rows added or deleted while away appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        save();

    }


    /**
     * Requests the order list for the user's company, user id and branch, and collects id, number,
     * date, company name, mobile and status for each order into local lists. After parsing, it
     * opens OrderList with the collected lists, or with strType "1" when the reply reports an
     * error.
     */
    private void loadorderlist() {
        ArrayList<String> arraysrno = new ArrayList<>();
        ArrayList<String> arrayid = new ArrayList<>();
        ArrayList<String> arraytaskname = new ArrayList<>();
        ArrayList<String> arraydateofassing = new ArrayList<>();
        ArrayList<String> arraystatus = new ArrayList<>();
        ArrayList<String> arrayduedate = new ArrayList<String>();
        ArrayList<String> arrayprojectid = new ArrayList<>();
        ArrayList<String> taskid = new ArrayList<>();

        arraysrno.clear();
        arrayid.clear();
        arraytaskname.clear();
        arraydateofassing.clear();
        arraystatus.clear();
        arrayduedate.clear();
        arrayprojectid.clear();
        taskid.clear();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("userid", String.valueOf(userInfo.UserId()));
        hashMap.put("branchid",String.valueOf(userInfo.getbranchid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String callBack) {
                parseResponsefordoc(callBack);
            }

            private void parseResponsefordoc(String response) {
                JSONArray assignmentObj = null;
                try {
                    if (response != null) {
                        assignmentObj = new JSONArray(response);
                        // Starts empty, so an empty array leaves no error flag; the else branch
                        // then finds no orders and no screen is opened.
                        String error = "";

                        for (int i = 0; i < assignmentObj.length(); i++) {
                            try {
                                JSONObject hit = assignmentObj.getJSONObject(i);
                                // error is assigned before the other fields are read, so an object
                                // that fails on a later field still sets the flag checked after
                                // the loop.
                                error = hit.getString("error");
                                String msg = hit.getString("message");
                                String result = hit.getString("result");
                                // Only objects without "true" in their error flag add an order.
                                // The six lists grow together, so index i across them describes
                                // one order, and companyname and mobileno are kept in
                                // arraytaskname and arraydateofassing.
                                if (!error.contains("true")) {
                                    arrayid.add(hit.getString("orderid"));
                                    arraysrno.add(hit.getString("orderno"));
                                    arrayduedate.add(hit.getString("orederdate"));
                                    arraytaskname.add(hit.getString("companyname"));
                                    arraydateofassing.add(hit.getString("mobileno"));
                                    arraystatus.add(hit.getString("status"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The decision uses the error flag of the last object parsed. An error
                        // there opens OrderList with strType "1" and no lists, and finishes this
                        // activity.
                        if (error.contains("true")) {
                            Intent intent = new Intent(NewOrder.this, OrderList.class);
                            intent.putExtra("strType","1");
                            startActivity(intent);
                            finish();


                        } else {
                            // Opens OrderList only when at least one order was collected, passing
                            // every list plus strType "0" with the custom enter and exit
                            // animations. This activity is not finished on this path.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));

                                Intent intent = new Intent(NewOrder.this, OrderList.class);
                                Bundle bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
                                                R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arraytaskname", arraytaskname);
                                intent.putExtra("arraydateofassing", arraydateofassing);
                                intent.putExtra("arrayduedate", arrayduedate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("strType","0");

                                startActivity(intent,
                                        bndlanimation);

                            }
                        }
                    }
                } catch (JSONException e) {
                    // Only a reply that is not a JSON array reaches this dialog; a null reply does
                    // nothing.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(NewOrder.this).setTitle("")
                            .setMessage("OOpss something went wrong, please try again later")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    builder.show();

                    e.printStackTrace();
                }


            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.OrdernewitemsDetails);

    }
}
