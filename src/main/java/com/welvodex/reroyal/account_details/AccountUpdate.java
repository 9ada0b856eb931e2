/*
 * Shows an account's ledger transactions in a list, fetched from the ERP web service for the
 * account held in UserInfo. A spinner picks either a fixed-range query or a custom range entered
 * in a dialog with two date fields. Both paths send the same parameter map, differing in the dates
 * and the flag value, through Web_Json. They also share one callback route into parsefollowup,
 * which fills followHistoryListModels, rebuilds the RecyclerView adapter and shows the total
 * balance. The activity fields carry the dialog views, the chosen date strings and the parsed rows
 * between these steps.
 */
package com.welvodex.reroyal.account_details;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.Leadentry.LeadEntryList;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.order.ItemListModel;
import com.welvodex.reroyal.preferences.UserInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the account details screen; the other members are reached only from the
 * listeners that onCreate wires up.
 */
public class AccountUpdate extends AppCompatActivity {
    TextView activity_name, et_rquirement;
    ImageButton button_back;
    DatabaseHelper db;
    ListView listView, followup_listview;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    UserInfo userInfo;
    /**
     * msg, results and error are overwritten by each element parsefollowup reads, so after a
     * response they hold the last element's values.
     */
    String msg, results, error, uploadImage = "";
    String strstatusName, strstatusid;
    File file;

    TextView upload_file, follow_Time, followup_date;
    ImageView imageview;
    private final static int TAKE_PICTURE = 1;
    private int PICK_IMAGE_REQUEST = 1;
    LinearLayout linearLayout, lay_dates, custom_lay, lay_history;
    TextView no_details;
    Button bt_add;

    TrackViewListAdapter recyclerViewadapter;
    int ALL_PERMISSIONS = 101;
    static final int TIME_DIALOG_ID = 1111;
    private int hour;
    private int minute;
    private int REQUEST_CAMERA = 2, PICK_Pdf_REQUEST = 3;
    /**
     * statuslist_id and statuslist_name are created in onCreate; list_date backs the sp_date
     * spinner with exactly two choices whose labels the selection listener matches by text.
     */
    ArrayList<String> itemlist_Name, itemlist_id, statuslist_id, statuslist_name, list_date;
    ArrayList<SectionModal> statusList, add_compList, add_itemlist;
    ArrayList<ItemListModel> totalItem;
    Spinner sp_statuslist, sp_date, itemlist;
    private Uri imageUri;
    private Uri filePath;
    private TextView output;
    AlertDialog alertD;
    /**
     * Shared row list: cleared before every request and by the dialog actions, appended to by
     * parsefollowup, and handed by reference to each new TrackViewListAdapter.
     */
    ArrayList<AccountDetailModel> followHistoryListModels;
    AccountDetailModel followHistoryListModel;
    ItemListModel itemListModel;
    /**
     * str_totalbal takes the "Totalbalance" of each success element in turn, so the label shows
     * the value from the last one parsed.
     */
    String data, str_totalbal;
    Dialog dialog;
    TextView todaydate, totalbal;
    /**
     * Today's date in dd/MM/yyyy, set once in setGui.
     */
    String date_n;
    /**
     * mYear, mMonth and mDay seed both date pickers; each picker click resets them to today first,
     * so a previous pick never preselects the next one.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Raw texts of the two dialog date fields, captured by submit_followup and sent unchanged by
     * custom_data.
     */
    String strDate1, strDate2;
    String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_status);
        // userInfo must exist before setGui, because setGui reads userInfo.getSpec() to fill the
        // requirement text.
        userInfo = new UserInfo(this);
        db = new DatabaseHelper(this);
        setGui();
        statuslist_id = new ArrayList<String>();
        statuslist_id.clear();
        statuslist_name = new ArrayList<String>();
        statuslist_name.clear();
        statusList = new ArrayList<SectionModal>();
        statusList.clear();
        followHistoryListModels = new ArrayList<AccountDetailModel>();
        followHistoryListModels.clear();
        list_date = new ArrayList<>();
        list_date.clear();
        list_date.add("Last 10 Trans");
        list_date.add("Custom");
        // Back arrow opens Account_View and finishes this screen instead of returning to whatever
        // was below it.
        button_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(AccountUpdate.this, Account_View.class);
                startActivity(intent);
                finish();
            }
        });

        // The selection listener is attached right after the adapter; a Spinner reports its
        // initial position 0 once laid out, so the "Last 10 Trans" request runs when the screen
        // opens.
        sp_date.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list_date));
        sp_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();
                // "Custom" builds a fresh dialog on every selection and stores it in the dialog
                // field, which parsefollowup later dismisses.
                if (item.equalsIgnoreCase("Custom")) {
                    followHistoryListModels.clear();
                    LayoutInflater dialogview = LayoutInflater.from(AccountUpdate.this);
                    View dialogelements = dialogview.inflate(R.layout.activity_account_dialog, null);
                    dialog = new Dialog(AccountUpdate.this);
                    dialog.setContentView(dialogelements);
                    // Not cancelable, so back presses and outside taps leave it open; it closes
                    // when parsefollowup dismisses it after a response.
                    dialog.setCancelable(false);
                    dialog.setTitle("Select Date");

                    followup_date = dialogelements.findViewById(R.id.et_followupdate);
                    follow_Time = dialogelements.findViewById(R.id.txt_followtime);
                    bt_add = dialogelements.findViewById(R.id.bt_add);

                    Calendar c = Calendar.getInstance(Locale.getDefault());
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = df.format(c.getTime());
                    // The "from" field starts at a fixed date literal rather than today's date.
                    followup_date.setText("01/04/2020");

                    // Despite its name, follow_Time holds the "to" date, starting at today in the
                    // same dd/MM/yyyy pattern that submit_followup parses.
                    Calendar c1 = Calendar.getInstance(Locale.getDefault());
                    SimpleDateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedTime = df1.format(c1.getTime());
                    follow_Time.setText(formattedTime);

                    followup_date.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Calendar c = Calendar.getInstance();
                            mYear = c.get(Calendar.YEAR);
                            mMonth = c.get(Calendar.MONTH);
                            mDay = c.get(Calendar.DAY_OF_MONTH);
                            // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                            // set directly; picking January gives index 0, which formats as 01 in
                            // the MM slot.
                            DatePickerDialog datePickerDialog = new DatePickerDialog(AccountUpdate.this, new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    Calendar myCalendar = Calendar.getInstance();
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                                    followup_date.setText(sdf.format(myCalendar.getTime()));
                                    mDay = dayOfMonth;
                                    mMonth = monthOfYear;
                                    mYear = year;
                                }
                            }, mYear, mMonth, mDay);
                            datePickerDialog.setTitle("");
                            datePickerDialog.show();
                        }
                    });

                    // The first tap only records the current hour and minute and swaps in the
                    // date-picker listener from addButtonClickListener, so the picker opens from
                    // the next tap on.
                    follow_Time.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            hour = c.get(Calendar.HOUR_OF_DAY);
                            minute = c.get(Calendar.MINUTE);
                            addButtonClickListener();
                        }
                    });

                    bt_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing before validation means an out-of-order range still empties
                            // the list held by the adapter, even though no request is sent.
                            followHistoryListModels.clear();
                            submit_followup();
                        }
                    });
                    dialog.show();
                }
                // Fixed-range query: flag "0" with constant from and to literals, the same
                // endpoint and the same parse path as the custom query.
                if (item.equalsIgnoreCase("Last 10 Trans")) {
                    followHistoryListModels.clear();
                    HashMap<String, String> params = new HashMap<>();
                    // Ledger, company, year and branch identifiers all come from the saved
                    // UserInfo preferences; numeric ones are turned into strings because the map
                    // is String to String.
                    params.put("ledgerid", String.valueOf(userInfo.accountcode()));
                    params.put("strdatefrom", "01/04/2020");
                    params.put("strdateTo", "01/01/2021");
                    params.put("compid", String.valueOf(userInfo.getCompid()));
                    params.put("stryearid", userInfo.YearId());
                    params.put("branchid", String.valueOf(userInfo.getbranchid()));
                    params.put("flag", "0");
                    RequestCallbacks requestCallbacks = new RequestCallbacks() {
                        @Override
                        public void success(String result) {
                            try {
                                // Any exception thrown while parsing is caught here and its
                                // message read but not shown or logged, so a failure simply leaves
                                // the screen as it was.
                                parsefollowup(result);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    };
                    Web_Json loadJson = new Web_Json(AccountUpdate.this, requestCallbacks, params);
                    loadJson.execute(Base_url_service.Erp_path_welvodex + Base_url_service.accoundetail);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

    }

    /**
     * Replaces follow_Time's click listener with one that opens a date picker and writes the pick
     * back into follow_Time as dd/MM/yyyy; calling it again only swaps in an equivalent listener.
     */
    public void addButtonClickListener() {
        follow_Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AccountUpdate.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        follow_Time.setText(sdf.format(myCalendar.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("");
                datePickerDialog.show();
            }
        });
    }

    /**
     * Binds views to fields and prepares the RecyclerView; sp_date is bound last, but onCreate
     * only touches it after this returns.
     */
    public void setGui() {
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Account Details");
        button_back = findViewById(R.id.button_back);
        itemlist = findViewById(R.id.sp_item);
        et_rquirement = findViewById(R.id.et_enterLead);
        et_rquirement.setText(userInfo.getSpec());
        no_details = findViewById(R.id.no_details);
        // This bt_add is the activity layout's button; the Custom dialog later reassigns the field
        // to the dialog's own button.
        bt_add = findViewById(R.id.bt_add);
        listView = findViewById(R.id.listview_item);
        followup_listview = findViewById(R.id.listviewfollowup);
        sp_statuslist = findViewById(R.id.sp_status);
        linearLayout = findViewById(R.id.linearLayout);
        lay_dates = (LinearLayout) findViewById(R.id.lay_dates);
        custom_lay = (LinearLayout) findViewById(R.id.lay_third_one);
        upload_file = (TextView) findViewById(R.id.upload_file);
        imageview = (ImageView) findViewById(R.id.imageView);
        Calendar c = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        date_n = df.format(c.getTime());
        totalbal = findViewById(R.id.total_bal);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        // Vertical, non-reversed list, so the first parsed row appears at the top.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        sp_date = findViewById(R.id.sp_date);
    }

    /**
     * Reads both dialog fields as dd/MM/yyyy and sends the request only when the sign from
     * LeadEntryList.compareTo is zero or negative; a positive result, meaning from is after to,
     * shows a toast and leaves the dialog open.
     */
    public void submit_followup() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        strDate1 = followup_date.getText().toString();
        strDate2 = follow_Time.getText().toString();
        Date date1 = null;
        Date date2 = null;
        try {
            // A parse failure is only printed, leaving that date as null for the comparison below.
            date1 = sdf.parse(strDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = sdf.parse(strDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println("1. " + sdf.format(date1).toUpperCase());
        System.out.println("2. " + sdf.format(date2).toUpperCase());

        // compareTo is called again in the else-if branch rather than its result being reused;
        // both calls get the same arguments.
        if (LeadEntryList.compareTo(date1, date2) < 0) {
            System.out.println("d1 is before d2");
            custom_data();

        } else if (LeadEntryList.compareTo(date1, date2) > 0) {
            System.out.println("d1 is after d2");
            Toast.makeText(this, "InValid Date Selection", Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("d1 is equal to d2");
            custom_data();
        }
    }

    /**
     * Custom-range query: flag "1" with the raw field texts, so the server receives exactly what
     * the dialog shows.
     */
    public void custom_data() {
        followHistoryListModels.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("ledgerid", String.valueOf(userInfo.accountcode()));
        params.put("strdatefrom", strDate1);
        params.put("strdateTo", strDate2);
        params.put("compid", String.valueOf(userInfo.getCompid()));
        params.put("stryearid", userInfo.YearId());
        params.put("branchid", String.valueOf(userInfo.getbranchid()));
        params.put("flag", "1");
        RequestCallbacks requestCallbacks = new RequestCallbacks() {
            @Override
            public void success(String result) {
                try {
                    parsefollowup(result);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json loadJson = new Web_Json(AccountUpdate.this, requestCallbacks, params);
        // Web_Json receives the full URL, base path plus account-detail path, and reports the raw
        // response string to success.
        loadJson.execute(Base_url_service.Erp_path_welvodex + Base_url_service.accoundetail);
    }

    /**
     * Turns the JSON array response into AccountDetailModel rows; a null result only closes the
     * dialog, and a top-level array parse failure shows an alert.
     */
    private void parsefollowup(String result) {
        // Dismissed first so the Custom dialog closes whatever the response holds.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (result != null) {
            try {
                JSONArray jarry = new JSONArray(result);
                // Each element is handled inside its own try, so one malformed element is logged
                // and the loop moves on to the next.
                for (int i = 0; i < jarry.length(); i++) {
                    try {
                        JSONObject obj1 = jarry.getJSONObject(i);
                        error = obj1.getString("error");
                        // Any "error" text containing "true" marks a message-only element: message
                        // and result are kept and no row is added.
                        if (error.contains("true")) {
                            msg = obj1.getString("message");
                            results = obj1.getString("result");
                        } else {
                            msg = obj1.getString("message");
                            results = obj1.getString("result");
                            String vno = obj1.getString("vno");
                            String vtype = obj1.getString("vtype");
                            String vdate = obj1.getString("vdate");
                            String ledgername = obj1.getString("ledgername");
                            String dramount = obj1.getString("dramount");
                            String cramount = obj1.getString("cramount");
                            String bal = obj1.getString("bal");
                            String baltype = obj1.getString("baltype");
                            String narration = obj1.getString("narration");
                            String intid = obj1.getString("intid");
                            String transid = obj1.getString("transid");
                            // Keys are case-sensitive: "Chequeno" and "Totalbalance" start with
                            // capitals while the other keys are lower case, and a missing key
                            // throws here and skips the element.
                            String chequeno = obj1.getString("Chequeno");
                            str_totalbal = obj1.getString("Totalbalance");

                            followHistoryListModel = new AccountDetailModel();
                            followHistoryListModel.setVoucherno(vno);
                            followHistoryListModel.setVoucherType(vtype);
                            followHistoryListModel.setVoucherDate(vdate);
                            followHistoryListModel.setLedgername(ledgername);
                            followHistoryListModel.setDebit(dramount);
                            followHistoryListModel.setCredit(cramount);
                            followHistoryListModel.setBalance(bal);
                            followHistoryListModel.setBal_type(baltype);
                            followHistoryListModel.setNarration(narration);
                            followHistoryListModel.setInt_id(intid);
                            followHistoryListModel.setTransid(transid);
                            followHistoryListModel.setCheckno(chequeno);
                            followHistoryListModel.setTotalbal(str_totalbal);
                            followHistoryListModels.add(followHistoryListModel);
                        }
                        // Checked after every element, not once after the loop, so the adapter is
                        // rebuilt and the total redrawn as each row arrives; with no rows at all
                        // the empty-state view is shown.
                        if (followHistoryListModels.size() == 0) {
                            no_details.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        } else {
                            // A new adapter is built over the same shared list each time, and
                            // setAdapter already redraws it, ahead of the explicit notify call.
                            recyclerViewadapter = new TrackViewListAdapter(this, followHistoryListModels);
                            recyclerView.setAdapter(recyclerViewadapter);
                            // Shows the last parsed total, updated once per added row.
                            totalbal.setText(str_totalbal);
                            recyclerViewadapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Only a response that is not a JSON array reaches this alert; its OK button just
                // closes it.
                new AlertDialog.Builder(this)
                        .setTitle("")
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
     * Set by the first back press and cleared by a delayed task, so a second press counts only
     * within that window.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Two-press exit: one press shows a toast, and a second press within 2000 ms exits the app
     * through AppExit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppExit();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit Multi Company Erp Apps", Toast.LENGTH_SHORT).show();

        // The Handler is bound to the main thread's looper, so the reset runs on the UI thread
        // 2000 ms after the first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * finishAffinity finishes this activity and every activity below it in the task that shares
     * its affinity, and then finish is called on this one as well.
     */
    public void AppExit() {
        finishAffinity();
        super.finish();
    }

}
