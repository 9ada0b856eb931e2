/*
 * Screen for editing an existing payment voucher: it pre-fills the form from the launching Intent
 * and builds the list of invoices linked to the voucher. It then fetches the party list and, only
 * after that parses, the debit-account list, and uses them to fill two spinners and reselect the
 * ids it was given. The user can reload the party's invoices, tick rows and have their paid
 * amounts summed against the typed amount; `userInfo` carries that sum and the per-row paid
 * amounts between the click handlers and `save()`. Saving checks the fields in a fixed order and
 * posts the voucher with a JSON-like invoice list, and a success reply returns to `Account_View`.
 */
package com.welvodex.reroyal.account_details.payment;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.Account_View;
import com.welvodex.reroyal.account_details.EntryMarkspage_secAdapter;
import com.welvodex.reroyal.account_details.ExammarkUpdateModel;
import com.welvodex.reroyal.executive.ExecutiveList;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPayment extends AppCompatActivity {

    /**
     * `followup_date` holds the voucher date sent as "vdate"; `txtvoucherid` shows the voucher
     * number and `txtlinkinvoice` starts the invoice reload.
     */
    TextView activity_name, user_name_ac, followup_date, todaydate, txtvoucherid, txtlinkinvoice;
    /**
     * Last date chosen in the picker; the picker overwrites these with today's date each time it
     * opens.
     */
    int mYear, mMonth, mDay;
    ImageButton bt_cancel, bt_checked, bt_checkednenw;
    ImageButton button_back;
    Spinner sp_title;
    TextView txtimage_name;
    UserInfo userInfo;
    /**
     * Party rows parsed from the credit-account reply, kept in step with `titlelist` and
     * `titlelistid`.
     */
    ArrayList<SectionModal> add_title_list;

    EditText etid, etname, etmobile, etemailid, etaddress, etreporingto, etnarration;
    Button bt_save, btnSelection;
    /**
     * Selected party id: it starts from the "partyid" extra, the party spinner replaces it, and
     * both the invoice request and `save()` send it.
     */
    String titleid;

    LinearLayout linearlayout, invoicelayout, linearlayout_first, linearlayout_second;

    ImageView imageView;
    String filename, imagefilename, uploadImage = "", uploadpdfimage = "";
    Spinner sp_debit;

    ArrayList<SectionModal> add_debit_list;
    AlertDialog alertD;

    /**
     * `titlelist`/`titlelistid` and `debitlist`/`debitidlist` are parallel name/id lists, so a
     * spinner position indexes both. `mlist` and `numbers` collect per-row paid amounts.
     */
    ArrayList<String> titlelist, numbers, titlelistid, debitidlist, debitlist, mlist;
    ArrayList<String> arraytitle, arraydate, arraystatus;


    File file;
    private Uri filePath;

    /**
     * `debitid` starts from the "strotheraccountid" extra, the debit spinner replaces it, and it
     * is posted as "otheraccountid".
     */
    String titlename, error, path, msg, debitname, debitid, Chequedate;

    ToggleSwitch toggleSwitch;
    Button bt_addimage, bt_submitpdffile, bt_submitimagefile, bt_add;
    /**
     * Cheque section; whether it is visible decides both which fields the save check requires and
     * the "mode" sent ("cheque" or "cash").
     */
    LinearLayout paymentlayout;
    /**
     * Running total of ticked invoice amounts, reset to 0 after each confirm click.
     */
    int sum = 0;
    ScaleGestureDetector scaleGestureDetector;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    String status, mCurrentPhotoPath, mode, chequeno,
            date_n, vdate, amount, narration, results,
            vouchertype, yearid,
            strotheracid, image_name, image_id, transid, partyid;
    /**
     * Voucher number from the "voucherno" extra, sent back as "Voucherno" so the server updates
     * this voucher.
     */
    String payno = "";

    TextView chequeTrno, chequeTrdate;
    ArrayList statuslist;
    Spinner spstatus;
    int ALL_PERMISSIONS = 101;

    RecyclerView studentExamlist;
    private EntryMarkspage_secAdapter adapter;
    /**
     * Invoice rows shown in the RecyclerView; `load_linkinvoice_list` replaces this list, and the
     * confirm button and `save()` both read it.
     */
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    /**
     * Rebuilt by `save()` from `exammarkUpdate`; its string form becomes the "json" parameter.
     */
    ArrayList<Examupdate> exammarkeslist;

    /**
     * Parallel per-invoice lists from the Intent; entry i of each describes the same invoice.
     */
    ArrayList<String> arraysrno;
    ArrayList<String> arrayotheracountid;
    ArrayList<String> invid;
    ArrayList<String> paidamt;
    ArrayList<String> totalamt;
    ArrayList<String> attStautus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `setGui()` must run before anything below, because every view field and `userInfo` are
        // assigned there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment);
        setGui();

        mlist = new ArrayList<String>();
        numbers = new ArrayList<String>();
        exammarkeslist = new ArrayList<Examupdate>();
        mlist.clear();
        numbers.clear();

        // Both this list and `arrayotheracountid` come from the same "invno" extra; the loop below
        // uses the first for the row count and the second for each row's displayed invoice number.
        arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("invno");
        arrayotheracountid = (ArrayList<String>) getIntent().getSerializableExtra("invno");
        invid = (ArrayList<String>) getIntent().getSerializableExtra("invid");
        paidamt = (ArrayList<String>) getIntent().getSerializableExtra("paidamt");
        totalamt = (ArrayList<String>) getIntent().getSerializableExtra("totalamt");
        arraydate = (ArrayList<String>) getIntent().getSerializableExtra("invdate");
        arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");

        // Every value below comes from the launching Intent; a missing string extra leaves the
        // field null, and that null is later put into the request map as is.
        payno = getIntent().getStringExtra("voucherno");
        txtvoucherid.setText("Payment No #" + payno);
        vdate = getIntent().getStringExtra("vdate");
        followup_date.setText(vdate);

        amount = getIntent().getStringExtra("amount");
        etname.setText(amount);
        narration = getIntent().getStringExtra("narration");
        etnarration.setText(narration);
        transid = getIntent().getStringExtra("transid");
        vouchertype = getIntent().getStringExtra("vouchertype");
        yearid = getIntent().getStringExtra("yearid");
        mode = getIntent().getStringExtra("mode");
        titleid = getIntent().getStringExtra("partyid");
        chequeno = getIntent().getStringExtra("chequeno");
        Chequedate = getIntent().getStringExtra("Chequedate");
        chequeTrno.setText(chequeno);
        chequeTrdate.setText(Chequedate);
        debitid = getIntent().getStringExtra("strotheraccountid");

        // Position 1 shows the cheque section, which switches the save check to cheque mode;
        // positions 0 and 2 hide it, so the voucher saves as cash.
        toggleSwitch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                if (position == 1) {
                    paymentlayout.setVisibility(View.VISIBLE);

                } else if (position == 0) {
                    paymentlayout.setVisibility(View.GONE);
                } else if (position == 2) {
                    paymentlayout.setVisibility(View.GONE);
                }
            }
        });

        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a separate adapter from the context alone and lists the names of the rows
                // it reports as selected in a long toast; the adapter bound to the list is not
                // consulted.
                EntryMarkspage_secAdapter adapter1 = new EntryMarkspage_secAdapter(EditPayment.this);
                List<ExammarkUpdateModel> modelList = adapter1.getStudentist();
                String data = "";
                for (int i = 0; i < modelList.size(); i++) {
                    ExammarkUpdateModel singleStudent = modelList.get(i);
                    if (singleStudent.isSelected() == true) {
                        data = data + "\n" + singleStudent.getStudentname()
                                .toString();
                        Log.d("data", data);
                    }
                }
                Toast.makeText(
                        EditPayment.this,
                        "Selected Students: \n"
                                + data, Toast.LENGTH_LONG).show();

            }
        });
        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, because the fields are reset from a
                // fresh Calendar before the dialog is built.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditPayment.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The month argument is zero-based, so index 2 with day 5 formats as
                        // "...-03-05"; Locale.ENGLISH keeps the digits Western whatever the device
                        // locale.
                        String myFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
                        followup_date.setText(sdf.format(c.getTime()));
                        mDay = dayOfMonth;
                        mMonth = month;
                        mYear = year;
                    }
                }
                        , mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        etmobile.setEnabled(true);

        titlelist = new ArrayList<String>();
        titlelist.clear();

        titlelistid = new ArrayList<String>();
        titlelistid.clear();

        add_title_list = new ArrayList<SectionModal>();
        add_title_list.clear();
        title();

        add_debit_list = new ArrayList<SectionModal>();
        add_debit_list.clear();
        debitlist = new ArrayList<String>();
        debitlist.clear();
        debitidlist = new ArrayList<String>();
        debitidlist.clear();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditPayment.this, Account_View.class));
                finish();
            }
        });
        txtlinkinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed amount goes into `userInfo` and the parent value is zeroed before the
                // invoices for the current `titleid` are requested.
                userInfo.amount(etname.getText().toString());
                userInfo.setParent("0");
                load_linkinvoice_list();
            }
        });

        etname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the amount hides the link-invoice text (INVISIBLE keeps its space in
                // the layout).
                txtlinkinvoice.setVisibility(View.INVISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the invoice-picking panel and returns to the main form without changing
                // any amounts.
                linearlayout_second.setVisibility(View.GONE);
                linearlayout_first.setVisibility(View.VISIBLE);
            }
        });
        bt_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click appends every row's paid amount to `numbers`, which is not cleared
                // here, so it grows across clicks.
                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel singleStudent = exammarkUpdate.get(i);
                    numbers.add(singleStudent.getMarkes());
                    // Only ticked rows add to `sum`, and the amount is read from position i of the
                    // list `userInfo` holds, not from the row itself; for stored amounts "300" and
                    // "200" with both rows ticked, sum is 500.
                    if (singleStudent.isSelected() == true && exammarkUpdate.size() > 0) {
                        sum += Integer.parseInt((String) userInfo.getMarkes_list().get(i));

                    }
                }

                Log.d("_grandtotal", String.valueOf(sum));
                // The total is stored as both the parent value and the value, then `sum` is zeroed
                // so the next click starts from nothing.
                userInfo.setParent(String.valueOf(sum));
                Log.d("_grandtotal_new", String.valueOf(sum));
                userInfo.setvalue(String.valueOf(sum));
                sum = 0;
                // The confirm dialog's OK button checks the total against the typed amount; Cancel
                // closes the whole activity.
                new android.app.AlertDialog.Builder(EditPayment.this)
                        .setTitle("")
                        .setMessage("Are You Sure you want to add from invoice")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // `Integer.parseInt` throws NumberFormatException if either string
                                // is empty or not a whole number.
                                int amount_paid = Integer.parseInt(userInfo.getvalue());
                                int amount_enter = Integer.parseInt(etname.getText().toString());

                                Log.d("prev", String.valueOf(userInfo.getvalue()));
                                Log.d("next", String.valueOf(amount_enter));
                                // A zero typed amount only shows a toast; the check on the ticked
                                // total below still runs.
                                if (amount_enter == 0) {
                                    Toast.makeText(EditPayment.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                }
                                if (amount_paid == 0) {
                                    Toast.makeText(EditPayment.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The typed amount must cover the ticked total: with a total
                                    // of 500, typing 600 returns to the form, while typing 400
                                    // shows "Please add valid Amount" and keeps the panel open.
                                    if (amount_enter >= amount_paid) {
                                        linearlayout_second.setVisibility(View.GONE);
                                        linearlayout_first.setVisibility(View.VISIBLE);
                                        Toast.makeText(EditPayment.this, "Amount Added from invoice", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(EditPayment.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                    }


                                }

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // Stores the incoming paid amounts in `userInfo`; `save()` later reads each row's paid
        // amount back from here by index.
        userInfo.setOMarkes_list(paidamt);
        exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
        exammarkUpdate.clear();
        // Walks `arraysrno`'s length and indexes the other lists with it, so every parallel extra
        // needs at least that many entries.
        for (int i = 0; i < arraysrno.size(); i++) {
            ExammarkUpdateModel singleStudent = new ExammarkUpdateModel();
            singleStudent.setStudentname(arrayotheracountid.get(i));
            singleStudent.setStudentid(invid.get(i));
            singleStudent.setInvdate(arraydate.get(i));
            singleStudent.setDueamt(totalamt.get(i));
            singleStudent.setMarkes(paidamt.get(i));
            exammarkUpdate.add(singleStudent);
        }

        // The list's string form with brackets removed equals "0" only for a one-entry list
        // holding "0" (for example ["0"] gives "0"), and then the invoice panel is hidden;
        // ["0","0"] gives "0, 0" and still shows the list.
        if ((totalamt.toString().replace("[", "").replace("]", "")).equalsIgnoreCase("0")) {
            invoicelayout.setVisibility(View.GONE);
        } else {
            // The adapter's row order matches `exammarkUpdate`, which matters because the confirm
            // handler and `save()` pair row i with entry i of the `userInfo` lists.
            adapter = new EntryMarkspage_secAdapter(this, exammarkUpdate);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            studentExamlist.setLayoutManager(mLayoutManager);
            studentExamlist.setAdapter(adapter);

        }


        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strusernane = etname.getText().toString();
                String strtsmobile = etemailid.getText().toString();
                // The checks run in order and stop at the first failure: party chosen (not
                // "--Select--"), amount not empty, then either the cheque fields or just the
                // narration.
                if (sp_title.getSelectedItem() == null || sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Party ", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (!isnamecheck(strusernane)) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Amount", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                }
                else if (paymentlayout.getVisibility() == View.VISIBLE) {

                    if (chequeTrno.getText().toString().equals("")) {
                        Snackbar snackbarf2 = Snackbar.make(linearlayout, "Please Enter Cheque Tr Number", Snackbar.LENGTH_SHORT);
                        View sbViewf2 = snackbarf2.getView();
                        sbViewf2.setBackgroundColor(getResources().getColor(R.color.black_text));
                        snackbarf2.show();
                    } else if (chequeTrdate.getText().toString().equals("")) {
                        Snackbar snackbarf2 = Snackbar.make(linearlayout, "Please Enter Cheque Tr Date", Snackbar.LENGTH_SHORT);
                        View sbViewf2 = snackbarf2.getView();
                        sbViewf2.setBackgroundColor(getResources().getColor(R.color.black_text));
                        snackbarf2.show();
                    } else if (etnarration.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar
                                .make(linearlayout, "Please Enter Narration", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                        snackbar.show();
                    } else {
                        save();
                    }
                } else if (etnarration.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Narration", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else {

                    save();
                }
            }
        });

    }

    public void setGui() {
        // `userInfo` is created first because the username label below reads from it.
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Edit Payment Voucher");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        // The save button is the view with id `bt_send`.
        bt_save = (Button) findViewById(R.id.bt_send);
        btnSelection = (Button) findViewById(R.id.btnSelection);
        etid = (EditText) findViewById(R.id.editTextId);
        etname = (EditText) findViewById(R.id.editTextName);
        etmobile = (EditText) findViewById(R.id.editTextMobile);
        etemailid = (EditText) findViewById(R.id.editTextEmail);
        etnarration = (EditText) findViewById(R.id.editTextnarration);
        spstatus = (Spinner) findViewById(R.id.sp_status);
        sp_title = (Spinner) findViewById(R.id.spreportingto);
        sp_debit = (Spinner) findViewById(R.id.spdebit);
        bt_submitimagefile = (Button) findViewById(R.id.bt_file_image);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        txtimage_name = (TextView) findViewById(R.id.imagename);
        imageView = (ImageView) findViewById(R.id.imageView);
        toggleSwitch = (ToggleSwitch) findViewById(R.id.customized_items_toggle_switch);
        paymentlayout = (LinearLayout) findViewById(R.id.paymentlayout);

        followup_date = (TextView) findViewById(R.id.txt_date);
        chequeTrno = (TextView) findViewById(R.id.chequeTrno);
        chequeTrdate = (TextView) findViewById(R.id.chequeTrdate);
        txtvoucherid = (TextView) findViewById(R.id.txtvoucherid);
        txtlinkinvoice = (TextView) findViewById(R.id.txtlinkinvoice);
        linearlayout_first = (LinearLayout) findViewById(R.id.linearlayout_first);
        linearlayout_second = (LinearLayout) findViewById(R.id.linearlayout_second);
        bt_cancel = (ImageButton) findViewById(R.id.bt_cancels);
        bt_checked = (ImageButton) findViewById(R.id.bt_right);
        bt_checkednenw = (ImageButton) findViewById(R.id.bt_rightnew);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        invoicelayout = (LinearLayout) findViewById(R.id.invoicelayout);
    }


    public void save() {
        // Clears the shared lists so that repeated save attempts do not resend rows from an
        // earlier attempt.
        mlist.clear();
        numbers.clear();
        exammarkeslist.clear();

        // One entry per displayed invoice row, ticked or not, each with status "yes".
        for (int i = 0; i < exammarkUpdate.size(); i++) {
            ExammarkUpdateModel singleStudent = exammarkUpdate.get(i);
            mlist.add(singleStudent.getMarkes());
            // Arguments map as invoice id, invoice number, total amount, paid amount taken from
            // `userInfo`'s list at the same index, and status; `Examupdate.toString` labels them
            // in that order.
            exammarkeslist.add(new
                    Examupdate(singleStudent.getStudentid().toString(), singleStudent.getStudentname().toString(), singleStudent.getDueamt().toString(), (String) userInfo.getOMarkes_list().get(i), "yes"));

        }

        // `ArrayList.toString` joins elements with ", "; replacing it gives "[{...},{...}]". Any
        // ", " inside a value is collapsed the same way.
        String str = String.valueOf(exammarkeslist).replace(", ", ",");
        Log.e("str data=", str);

        // Company, branch and user come from `userInfo`; the date, amount, narration and cheque
        // fields are read from the views at save time, not from the original extras.
        HashMap<String, String> map = new HashMap<>();
        map.put("Voucherno", payno);
        map.put("vdate", followup_date.getText().toString());
        map.put("partyid", titleid);
        map.put("amount", etname.getText().toString());
        map.put("narration", etnarration.getText().toString());
        map.put("otheraccountid", debitid);
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", yearid);
        map.put("chequeno", chequeTrno.getText().toString());
        map.put("chequedate", chequeTrdate.getText().toString());
        map.put("transid", transid);
        map.put("json", str);
        // The mode follows the visibility of the cheque section, which the toggle controls.
        map.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");

        // The server reply goes to `parsecustomer`; an exception thrown there is caught and its
        // message discarded.
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                try {
                    parsecustomer(data);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.updatePayment);

    }

    /*without json save*/

    public void withoutjosnsave() {
        // Builds the same request as `save()`, but the "json" value is a fixed single placeholder
        // entry with zero amounts and status No instead of the invoice rows.
        HashMap<String, String> map = new HashMap<>();
        map.put("Voucherno", payno);
        map.put("vdate", followup_date.getText().toString());
        map.put("partyid", titleid);
        map.put("amount", etname.getText().toString());
        map.put("narration", etnarration.getText().toString());
        map.put("otheraccountid", debitid);
        map.put("userid", String.valueOf(userInfo.UserId()));
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("branchid", String.valueOf(userInfo.getbranchid()));
        map.put("yearid", yearid);
        map.put("chequeno", chequeTrno.getText().toString());
        map.put("chequedate", chequeTrdate.getText().toString());
        map.put("transid", transid);
        map.put("json", "[{invoiceid :0, invoiceno :0, totalamount :0, paidamount :0, status :No}]");
        map.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");

        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                try {
                    parsecustomer(data);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.updatePayment);

    }

    /**
     * Each element of the reply array is handled on its own. An "error" value containing "true"
     * only shows the message, and anything else is treated as success.
     */
    private void parsecustomer(String response) {
        if (response != null) {
            try {
                JSONArray JA = new JSONArray(response);
                for (int i = 0; i < JA.length(); i++) {
                    try {
                        JSONObject json = JA.getJSONObject(i);
                        error = json.getString("error");
                        // `contains` rather than `equals`, so any error text that includes "true"
                        // counts as a failure.
                        if (error.contains("true")) {
                            msg = json.getString("message");
                            results = json.getString("result");
                            Toast.makeText(EditPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {
                            msg = json.getString("message");
                            results = json.getString("result");
                            // On success the stored value is cleared, the message is shown, and
                            // the activity moves to `Account_View` and finishes.
                            userInfo.setvalue("");
                            Toast.makeText(EditPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(EditPayment.this, Account_View.class));
                            finish();


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Reached when the reply is not a JSON array; the dialog's OK button only closes
                // it.
                new android.app.AlertDialog.Builder(this)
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
     * Fetches the invoices of the current party and, on a good reply, swaps the main form for the
     * invoice-picking panel.
     */
    private void load_linkinvoice_list() {
        // These locals hide the fields of the same names, so the Intent data held in the fields
        // stays untouched.
        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        // Only the company and the current `titleid` are sent, so the result depends on the party
        // selected at the time of the click.
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("partyid", titleid);
        new Web_Json(this, new RequestCallbacks() {
            String msg, result, error;

            @Override
            public void success(String data) {
                parseResponsefordoc(data);
            }

            // The callback keeps the `error` and `msg` of the last element it parsed, and the
            // check after the loop uses only those.
            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray JA = new JSONArray(response);
                        for (int i = 0; i < JA.length(); i++) {
                            try {
                                JSONObject json = JA.getJSONObject(i);
                                error = json.getString("error");
                                if (error.contains("true")) {
                                    msg = json.getString("message");
                                    result = json.getString("result");
                                    Toast.makeText(EditPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Columns are stored under the reused list names: invoice
                                    // number in `arraytitle`, invoice id in `arrayid`, date in
                                    // `arrayquery`, total in `arraydate`, paid amount in
                                    // `arraystatus`.
                                    arraysrno.add(json.getString("Paymentno"));
                                    arrayid.add(json.getString("InvoiceID"));
                                    arraytitle.add(json.getString("InvoiceNo"));
                                    arrayquery.add(json.getString("Invoicedate"));
                                    arraydate.add(json.getString("totalamount"));
                                    arraystatus.add(json.getString("paidamount"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Decided by the last element only: if it carried an error, nothing is
                        // shown beyond the toast.
                        if (error.contains("true")) {
                            Toast.makeText(EditPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                        } else {

                            // Replaces the row list the other handlers read, so later confirm
                            // clicks and saves work on these invoices instead of the ones from the
                            // Intent.
                            exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
                            exammarkUpdate.clear();
                            for (int i = 0; i < arraysrno.size(); i++) {
                                ExammarkUpdateModel singleStudent = new ExammarkUpdateModel();
                                singleStudent.setStudentname(arraytitle.get(i));
                                singleStudent.setStudentid(arrayid.get(i));
                                singleStudent.setInvdate(arrayquery.get(i));
                                singleStudent.setDueamt(arraydate.get(i));
                                singleStudent.setMarkes(arraystatus.get(i));
                                exammarkUpdate.add(singleStudent);

                            }
                            linearlayout_second.setVisibility(View.VISIBLE);
                            linearlayout_first.setVisibility(View.GONE);
                            // A one-column grid is used; the layout manager is set again just
                            // below before the new adapter is attached.
                            studentExamlist.setLayoutManager(new GridLayoutManager(EditPayment.this, 1));
                            adapter = new EntryMarkspage_secAdapter(EditPayment.this, exammarkUpdate);
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(EditPayment.this, 1);
                            studentExamlist.setLayoutManager(mLayoutManager);
                            studentExamlist.setItemAnimator(new DefaultItemAnimator());
                            studentExamlist.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditPayment.this)
                                .setTitle("")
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
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LinkOfinvoiceforpayment);
    }

    /**
     * Requests the executive list (executive id "0") from the other base path and opens
     * `ExecutiveList` with the result.
     */
    private void loadquerylist() {

        final ArrayList<String> arraysrno = new ArrayList<>();
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        // A raw `HashMap`, so the user id goes in as whatever type `UserId()` returns, not
        // converted to a String.
        HashMap map = new HashMap<>();
        map.put("userid", userInfo.UserId());
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("executiveid", "0");
        new Web_Json(this, new RequestCallbacks() {
            String msg, result, error;

            @Override
            public void success(String data) {
                parseResponsefordoc(data);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {
                        JSONArray JA = new JSONArray(response);
                        for (int i = 0; i < JA.length(); i++) {
                            try {
                                JSONObject json = JA.getJSONObject(i);
                                error = json.getString("error");
                                if (error.contains("true")) {
                                    msg = json.getString("message");
                                    result = json.getString("result");
                                    Toast.makeText(EditPayment.this, "" + msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    arraysrno.add(json.getString("Sno"));
                                    arrayid.add(json.getString("Executiveid"));
                                    arraytitle.add(json.getString("Name"));
                                    arrayquery.add(json.getString("mobileno"));
                                    arraydate.add(json.getString("address"));
                                    arraystatus.add(json.getString("status"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An error reply opens `ExecutiveList` with `strType` "1" and no data; a
                        // good reply with rows passes the six lists with `strType` "0".
                        if (error.contains("true")) {
                            Intent intent = new Intent(EditPayment.this, ExecutiveList.class);
                            intent.putExtra("strType", "1");
                            startActivity(intent);
                            finish();
                        } else {
                            // A good reply with no rows starts nothing and leaves this screen
                            // open.
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent intent = new Intent(EditPayment.this, ExecutiveList.class);
                                // The custom enter/exit animations go in an options Bundle passed
                                // to `startActivity`.
                                Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                intent.putExtra("arraysrno", arraysrno);
                                intent.putExtra("arrayid", arrayid);
                                intent.putExtra("arrayquery", arrayquery);
                                intent.putExtra("arraydate", arraydate);
                                intent.putExtra("arraystatus", arraystatus);
                                intent.putExtra("arraytitle", arraytitle);
                                intent.putExtra("strType", "0");
                                startActivity(intent, options);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditPayment.this)
                                .setTitle("")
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
        }, map).execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }


    /**
     * First step of the spinner chain: `debitaccount()` is only called after this reply parses as
     * an array, so the debit spinner depends on this request succeeding.
     */
    public void title() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                try {
                    parseres_query(data);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.creditaccount);
    }

    /**
     * Each reply row adds to the party lists and rebuilds the spinner adapter, then reselects the
     * entry whose id matches `titleid`, ignoring case.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            try {
                JSONArray JA = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < JA.length(); i++) {
                    try {
                        JSONObject json = JA.getJSONObject(i);
                        // The id is read as an int for the model, but `titlelistid` keeps it as a
                        // string for comparison with `titleid`.
                        final SectionModal section = new SectionModal(json.getInt("partyid"), json.getString("partyname"));
                        section.setId(json.optInt("partyid"));
                        // Only the model's name has "~" turned into ","; the spinner text below
                        // uses the raw `partyname`.
                        section.setName(json.optString("partyname").replace("~", ","));
                        add_title_list.add(section);

                        // `titlelist`/`titlelistid` are never cleared here, so a second reply
                        // would append duplicate entries.
                        titlelistid.add(json.optString("partyid"));
                        titlelist.add(json.optString("partyname"));

                        // The adapter and listener are set again for every row, so after the loop
                        // the spinner shows all parsed rows.
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        // When several ids match, the last one wins; when none match, no selection
                        // is made here.
                        for (int k = 0; k < titlelist.size(); k++) {
                            if (titleid.equalsIgnoreCase(titlelistid.get(k))) {
                                sp_title.setSelection(k);
                            }
                        }

                        // A user selection writes the chosen party id into `titleid`, which later
                        // requests and saves use.
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("party", titleid);
                                titlename = sp_title.getSelectedItem().toString();
                            }


                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Called only after the whole party reply parsed as an array.
                debitaccount();


            } catch (JSONException e) {
                // Because the chain stops here, a bad party reply leaves the debit spinner empty
                // as well.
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

    /*debit*/
    public void debitaccount() {
        // Fetches debit accounts for the company; the reply uses the same `partyid`/`partyname`
        // keys as the party list.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(this, new RequestCallbacks() {
            @Override
            public void success(String data) {
                try {
                    parseres_debit(data);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }, map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Debitaccount);
    }

    /**
     * Same steps as `parseres_query`, but filling the debit lists and matching `debitid`; no
     * further request follows.
     */
    private void parseres_debit(String response) {
        if (response != null) {
            add_debit_list.clear();
            try {
                JSONArray JA = new JSONArray(response);
                Log.d("response", response);
                add_debit_list.clear();
                for (int i = 0; i < JA.length(); i++) {
                    try {
                        JSONObject json = JA.getJSONObject(i);
                        final SectionModal section = new SectionModal(json.getInt("partyid"), json.getString("partyname"));
                        section.setId(json.optInt("partyid"));
                        section.setName(json.optString("partyname").replace("~", ","));
                        add_debit_list.add(section);

                        debitidlist.add(json.optString("partyid"));
                        debitlist.add(json.optString("partyname"));

                        // The adapter is rebuilt per row so that the reselection loop below sees
                        // every id parsed so far.
                        sp_debit.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, debitlist));

                        // `equalsIgnoreCase` is called on `debitid`, so a missing
                        // "strotheraccountid" extra makes this line throw; the exception is caught
                        // and printed for each row.
                        for (int k = 0; k < debitlist.size(); k++) {
                            if (debitid.equalsIgnoreCase(debitidlist.get(k))) {
                                sp_debit.setSelection(k);
                            }
                        }

                        sp_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {
                                // Choosing an entry replaces `debitid`, which `save()` posts as
                                // "otheraccountid".
                                debitid = String.valueOf(debitidlist.get(position));
                                Log.d("debit", debitid);
                                debitname = sp_debit.getSelectedItem().toString();
                            }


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
     * One invoice entry in the save payload; only the five fields set by the constructor are read,
     * by `toString`.
     */
    class Examupdate {
        String flag, remarks;
        String userid, sectionid, classid, yearid, schoolid;
        String subjectid, examid, markes, grade, rollno, status;

        /**
         * The parameter names do not match the meaning: `rollno` holds the invoice id, `examid`
         * the invoice number, `classid` the total amount and `markes` the paid amount.
         */
        Examupdate(String rollno, String examid, String classid, String markes
                , String status) {
            this.status = status;
            this.rollno = rollno;
            this.classid = classid;
            this.examid = examid;
            this.markes = markes;
        }

        @Override
        public String toString() {
            // Writes a brace-wrapped, unquoted "key :value" text with ",\n" between fields, for
            // example {invoiceid :12,\ninvoiceno :INV1,\ntotalamount :500,\npaidamount
            // :300,\nstatus :yes}; the server receives this text, not standard JSON.
            return "{invoiceid :" + rollno + "" +
                    ",\ninvoiceno :" + examid + "" +
                    ",\ntotalamount :" + classid + "" +
                    ",\npaidamount :" + markes + "" +
                    ",\nstatus :" + status + "" + "}";
        }
    }

    /**
     * Returns true when the whole string matches the pattern: a local part of letters, digits,
     * "_", "-" or "+" with optional dot-separated segments, then "@", domain labels, and a final
     * part of at least two letters.
     */
    private boolean isemailcheck(String email) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        // The pattern is compiled again on every call.
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns false only for the exact empty string, so whitespace counts as content.
     */
    private boolean isnamecheck(String name) {
        boolean text;
        if (name.equals("")) {
            text = false;

        } else {
            text = true;

        }
        return text;
    }

}
