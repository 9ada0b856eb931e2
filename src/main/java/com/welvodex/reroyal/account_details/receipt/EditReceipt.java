/*
 * Edits an existing receipt voucher. onCreate fills the form from Intent extras and builds invoice
 * rows from parallel lists. It then loads the party spinner, and only after that reply is parsed
 * does it load the debit-account spinner. The save button validates the form, and save() posts the
 * voucher fields plus a text list of invoice rows; parsecustomer reads the reply and returns to
 * Account_View on success. The invoice link fetches the party's invoices into the same
 * RecyclerView, and the tick button totals the selected paid amounts through UserInfo to check
 * them against the typed amount.
 */
package com.welvodex.reroyal.account_details.receipt;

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
import com.welvodex.reroyal.account_details.EntryMarkspage_RecAdapter;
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

/**
 * Single screen for the edit form; most fields are either views bound in setGui or values copied
 * from the launching Intent, and the network callbacks below write back into these same fields.
 */
public class EditReceipt extends AppCompatActivity {

    private Uri filePath;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private int PICK_Pdf_REQUEST = 3;
    int ALL_PERMISSIONS = 101;
    /**
     * Voucher values copied from Intent extras in onCreate; transid and yearid are passed back
     * unchanged in the update request, while amount and narration only seed the editable fields.
     */
    String amount, narration, transid, vouchertype, yearid, status, mode, chequeno, Chequedate, image_name, vdate;
    LinearLayout paymentlayout, linearlayout, linearlayout_first, linearlayout_second, invoicelayout;
    TextView txtlinkinvoice, txtimage_name, followup_date, chequeTrno, chequeTrdate, txtvoucherid, user_name_ac, todaydate;
    ImageButton bt_checked, bt_checkednenw;
    ImageButton bt_cancel;
    EditText etid, etname, etmobile, etemailid, etaddress, etreporingto, etnarration;
    Button bt_add, btnSelection;
    /**
     * payno holds the "voucherno" extra; it is shown in the header and sent as the "Voucherno" key
     * by both save methods.
     */
    String path, mCurrentPhotoPath, uploadImage = "", uploadpdfimage = "", payno = "", partyid, imagefilename, image_id;
    File file;
    Button bt_submitimagefile, bt_addimage, bt_submitpdffile;
    RecyclerView studentExamlist;

    private EntryMarkspage_RecAdapter adapter;
    /**
     * Invoice row models shown in studentExamlist. They are built from Intent extras in onCreate
     * and replaced wholesale when load_linkinvoice_list succeeds; save() and the tick handler both
     * read whichever list is current.
     */
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    /**
     * Parallel lists: entry i of arraysrno, invid, paidamt, totalamt and arraydate all describe
     * the same invoice, so they must stay the same length and order.
     */
    ArrayList<String> numbers, statuslist, mlist, invid, paidamt, totalamt, arraydate, arraysrno, arraystatus, arrayotheracountid, arraytitle, attStautus;
    UserInfo userInfo;
    String date_n;
    ScaleGestureDetector scaleGestureDetector;
    ToggleSwitch toggleSwitch;
    int mYear, mMonth, mDay;
    String msg, error;
    AlertDialog alertD;
    /**
     * titleid is the party id and debitid the other-account id. Both are seeded from extras,
     * overwritten whenever the user picks a spinner item, and sent as "partyid" and
     * "otheraccountid".
     */
    String titleid, debitid;
    Spinner sp_title, spstatus, sp_debit;
    /**
     * Name and id lists appended together per party or account, so a spinner position indexes both
     * lists of its pair.
     */
    ArrayList<String> titlelistid, titlelist, debitlist, debitidlist;
    ArrayList<SectionModal> add_title_list, add_debit_list;
    ImageView imageView;
    Button bt_save;
    ImageButton button_back;
    String results, titlename, filename, debitname, strotheracid;
    TextView activity_name;
    /**
     * Rows rebuilt by save() whose joined toString text becomes the "json" request field.
     */
    ArrayList<Examupdate> exammarkeslist;
    /**
     * Running total of selected paid amounts in the tick handler; it is reset to 0 after each tap
     * so a second tap does not add onto the first total.
     */
    int sum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setGui must run before anything else here, because every later step dereferences the
        // views and userInfo that it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receipt);
        setGui();
        mlist = new ArrayList<>();
        numbers = new ArrayList<>();
        exammarkeslist = new ArrayList<>();
        mlist.clear();
        numbers.clear();

        // Both arraysrno and arrayotheracountid read the "invno" extra; the field arraysrno serves
        // only as the row-loop bound below, while arrayotheracountid supplies the invoice numbers.
        // Every list extra here must be present, since the row loop indexes each of them.
        arraysrno = (ArrayList<String>) getIntent().getSerializableExtra("invno");
        arrayotheracountid = (ArrayList<String>) getIntent().getSerializableExtra("invno");
        invid = (ArrayList<String>) getIntent().getSerializableExtra("invid");
        paidamt = (ArrayList<String>) getIntent().getSerializableExtra("paidamt");
        totalamt = (ArrayList<String>) getIntent().getSerializableExtra("totalamt");
        arraydate = (ArrayList<String>) getIntent().getSerializableExtra("invdate");
        arraystatus = (ArrayList<String>) getIntent().getSerializableExtra("arraystatus");
        payno = getIntent().getStringExtra("voucherno");
        // For a "voucherno" extra of 45 the header reads "Receipt No #45".
        txtvoucherid.setText("Receipt No #" + payno + "");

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
        // Toggle position 1 shows the cheque panel and positions 0 and 2 hide it. That visibility
        // later decides which save-validation branch runs and whether "cheque" or "cash" is sent
        // as mode.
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
        // Lists the names of selected rows from the list returned by a new
        // EntryMarkspage_RecAdapter built with only the context, then shows them in a long toast.
        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //This method returns the student which are selected
                List<ExammarkUpdateModel> studentist = new EntryMarkspage_RecAdapter(EditReceipt.this).getStudentist();
                String data = "";
                // Names are joined with leading newlines: selected rows named INV1 and INV2 give
                // "\nINV1\nINV2".
                for (int i = 0; i < studentist.size(); i++) {
                    ExammarkUpdateModel model = studentist.get(i);
                    if (model.isSelected()) {
                        data = data + "\n" + model.getStudentname().toString();
                        Log.d("data", data);
                    }
                }
                Toast.makeText(EditReceipt.this, "Selected Students: \n" + data, Toast.LENGTH_LONG).show();
            }
        });
        followup_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker always opens on the device's current date, not on the voucher date
                // already shown in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(EditReceipt.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The
                        // picker's month is zero-based, so monthOfYear 2 with day 5 is written as
                        // "-03-05" after the year.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        String fdate = dateFormat.format(cal.getTime());
                        followup_date.setText(fdate);
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        etmobile.setEnabled(true);
        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        // Only the party request starts here; its parser chains the debit-account request, so the
        // debit lists below must exist before that parser finishes.
        title();

        add_debit_list = new ArrayList<>();
        add_debit_list.clear();
        debitlist = new ArrayList<>();
        debitlist.clear();
        debitidlist = new ArrayList<>();
        debitidlist.clear();
// back button
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent int_profile = new Intent(EditReceipt.this, Account_View.class);
                startActivity(int_profile);
                finish();
            }
        });
        // Stores the typed amount and resets parent to "0" in UserInfo before the fetch. The fetch
        // uses the current titleid, so a party chosen in the spinner replaces the one from the
        // Intent.
        txtlinkinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInfo.amount(etname.getText().toString());
                userInfo.setParent("0");
                load_linkinvoice_list();
            }
        });
        // The watcher is attached after onCreate has already set the amount text, so the initial
        // fill does not trigger it. INVISIBLE keeps the link's layout space.
        etname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Hide the invoice link once the amount is edited
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtlinkinvoice.setVisibility(View.INVISIBLE);

            }

            @Override
            public void afterTextChanged(Editable theWatchedText) {

            }
        });
        // Returns from the invoice panel to the main form without touching amounts or UserInfo.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_second.setVisibility(View.GONE);
                linearlayout_first.setVisibility(View.VISIBLE);
            }
        });
        // Walks every row, appending its paid amount to numbers, and for selected rows adds the
        // integer found at the same index of userInfo.getMarkes_list(). For example, rows paying
        // 100, 250 and 50 with the first and third selected give a sum of 150. Each value read
        // must be plain integer text, or parseInt throws and the handler stops.
        bt_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel model = exammarkUpdate.get(i);
                    numbers.add(model.getMarkes());
                    if (model.isSelected()) {
                        if (exammarkUpdate.size() > 0) {
                            sum = sum + Integer.parseInt((String) userInfo.getMarkes_list().get(i));
                        }
                    }
                }
                Log.d("_grandtotal", String.valueOf(sum));
                // The total is written to UserInfo both as parent and as value; the OK handler
                // below reads it back through getvalue.
                userInfo.setParent(String.valueOf(sum));
                Log.d("_grandtotal_new", String.valueOf(sum));
                userInfo.setvalue(String.valueOf(sum));
                sum = 0;

                // Confirmation dialog: OK compares the typed amount with the selected invoice
                // total, while Cancel finishes the whole activity instead of just closing the
                // dialog.
                new android.app.AlertDialog.Builder(EditReceipt.this)
                        .setTitle("")
                        .setMessage("Are You Sure you want to add from invoice")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // With a selected total of 150, an amount of 200 passes (200 >=
                                // 150), returns to the main form and toasts success, while an
                                // amount of 100 shows "Please add valid Amount". A total of 0
                                // always shows that message. The amount field must hold integer
                                // text; empty or decimal text makes parseInt throw.
                                int results = (Integer.parseInt(userInfo.getvalue()));
                                int finalvalue = (Integer.parseInt(etname.getText().toString()));
                                Log.d("prev", String.valueOf(userInfo.getvalue()));
                                Log.d("next", String.valueOf(finalvalue));
                                if (finalvalue == 0) {
                                    Toast.makeText(EditReceipt.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                }
                                if (results == 0) {
                                    Toast.makeText(EditReceipt.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                } else if (finalvalue >= results) {

                                    linearlayout_second.setVisibility(View.GONE);
                                    linearlayout_first.setVisibility(View.VISIBLE);
                                    Toast.makeText(EditReceipt.this, "Amount Added from invoice", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(EditReceipt.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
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
        // Seeds UserInfo with the paid amounts from the Intent; save() reads them back by row
        // index instead of taking them from the row models.
        userInfo.setSMarkes_list(paidamt);
        exammarkUpdate = new ArrayList<>();
        exammarkUpdate.clear();
        // Builds one row per invoice; every invoice list extra must be at least as long as
        // arraysrno, or get(i) throws.
        for (int i = 0; i < arraysrno.size(); i++) {
            ExammarkUpdateModel model = new ExammarkUpdateModel();
            model.setStudentname(arrayotheracountid.get(i)); // invoice number
            model.setStudentid(invid.get(i)); // invoice id
            model.setInvdate(arraydate.get(i)); // invoice date
            model.setDueamt(totalamt.get(i)); // total amount
            model.setMarkes(paidamt.get(i)); // paid amount
            exammarkUpdate.add(model);
        }
        // totalamt.toString() gives "[0]" for a single zero total, and stripping the brackets
        // leaves "0", so the invoice section hides only when the list holds exactly one "0". A
        // list "[0, 0]" becomes "0, 0" and an empty list becomes "", and both of these still get
        // the adapter.
        if (totalamt.toString().replace("[", "").replace("]", "").equalsIgnoreCase("0")) {
            invoicelayout.setVisibility(View.GONE);
        } else {
            adapter = new EntryMarkspage_RecAdapter(this, exammarkUpdate);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            studentExamlist.setLayoutManager(manager);
            studentExamlist.setAdapter(adapter);
        }

        // Checks run in order: party chosen, amount non-empty, then cheque number and cheque date
        // only when the cheque panel is visible, then narration in both branches. The first
        // failure shows a snackbar and nothing is sent.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strname = (etname.getText().toString());
                String strcommentstatus = (etemailid.getText().toString());


                // getSelectedItem() is null until the party list has loaded into the spinner, so
                // Save must not be reached before then or toString() throws.
                if (sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Select Party ", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (!isnamecheck(strname)) {
                    Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Amount", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (paymentlayout.getVisibility() == View.VISIBLE) {
                    if (chequeTrno.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Cheque Tr Number", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                        snackbar.show();
                    } else if (chequeTrdate.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Cheque Tr Date", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                        snackbar.show();
                    } else if (etnarration.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Narration", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                        snackbar.show();
                    } else {
                        save();
                    }
                } else {
                    if (etnarration.getText().toString().equals("")) {
                        Snackbar snackbar = Snackbar.make(linearlayout, "Please Enter Narration", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getResources().getColor(R.color.black_text));
                        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                        snackbar.show();
                    } else {
                        save();
                    }

                }

            }


        });

    }

    /**
     * Row holder whose toString text is what save() sends. From toString, rollno is labelled
     * invoiceid, examid invoiceno, classid totalamount, markes paidamount and status status; the
     * other fields are not set by the constructor or printed.
     */
    class Examupdate {

        String subjectid, userid, schoolid, yearid, grade, remarks, flag;
        String rollno;
        String examid;
        String classid;
        String markes;
        String status;

        @Override
        public String toString() {

            return "{" + "invoiceid :" + rollno + ",\n" +
                    "invoiceno :" + examid + ",\n" +
                    "totalamount :" + classid + ",\n" +
                    "paidamount :" + markes + ",\n" +
                    "status :" + status + "}";
        }

        /**
         * Argument order matches the call in save(): invoice id, invoice number, total, paid
         * amount, status.
         */
        Examupdate(String rollno, String examid, String classid, String markes, String status) {
            this.rollno = rollno;
            this.examid = examid;
            this.classid = classid;
            this.markes = markes;
            this.status = status;

        }

    }


    /**
     * Binds every view and creates UserInfo, which the later handlers and requests use. The save
     * button is the view with id bt_send, and the header name comes from userInfo.Username().
     */
    public void setGui() {
        userInfo = new UserInfo(EditReceipt.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Edit Receipt Voucher");
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        bt_save = findViewById(R.id.bt_send);
        btnSelection = findViewById(R.id.btnSelection);
        etid = findViewById(R.id.editTextId);
        etname = findViewById(R.id.editTextName);
        etmobile = findViewById(R.id.editTextMobile);
        etemailid = findViewById(R.id.editTextEmail);
        etnarration = findViewById(R.id.editTextnarration);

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
        // for invoic link
        txtlinkinvoice = (TextView) findViewById(R.id.txtlinkinvoice);
        linearlayout_first = (LinearLayout) findViewById(R.id.linearlayout_first);
        linearlayout_second = (LinearLayout) findViewById(R.id.linearlayout_second);
        bt_cancel = (ImageButton) findViewById(R.id.bt_cancels);
        bt_checked = (ImageButton) findViewById(R.id.bt_right);
        bt_checkednenw = (ImageButton) findViewById(R.id.bt_rightnew);
        studentExamlist = (RecyclerView) findViewById(R.id.studentExamlist);
        invoicelayout = (LinearLayout) findViewById(R.id.invoicelayout);

    }
// Update api

    public void save() {
        // Rebuilds exammarkeslist from the current exammarkUpdate. The paid amount comes from
        // userInfo.getSMarkes_list() at the same index, not from the model, and status is fixed to
        // "yes". That UserInfo list must have at least as many entries as there are rows.
        mlist.clear();
        numbers.clear();
        exammarkeslist.clear();
        for (int i = 0; i < exammarkUpdate.size(); i++) {
            ExammarkUpdateModel model = exammarkUpdate.get(i);
            mlist.add(model.getMarkes());
            exammarkeslist.add(new Examupdate(model.getStudentid().toString(), model.getStudentname().toString(), model.getDueamt().toString(), (String) userInfo.getSMarkes_list().get(i), "yes"));
        }
        // ArrayList.toString joins rows with ", ", and the replacement turns that into a bare
        // comma: two rows become "[{...},{...}]". Any ", " inside a value is squeezed the same
        // way, while the ",\n" inside each row is untouched.
        String str = String.valueOf(exammarkeslist).replace(", ", ",");
        Log.e("str data=", str);
        // Ids from UserInfo get "" appended so that non-String values are sent as text.
        HashMap<String, String> add_update_map = new HashMap<>();
        add_update_map.put("Voucherno", payno);
        add_update_map.put("vdate", followup_date.getText().toString());
        add_update_map.put("partyid", titleid);
        add_update_map.put("amount", etname.getText().toString());
        add_update_map.put("narration", etnarration.getText().toString());
        add_update_map.put("otheraccountid", debitid);
        add_update_map.put("userid", userInfo.UserId() + "");
        add_update_map.put("compid", userInfo.getCompid() + "");
        add_update_map.put("branchid", userInfo.getbranchid() + "");
        add_update_map.put("yearid", yearid);
        add_update_map.put("chequeno", chequeTrno.getText().toString());
        add_update_map.put("chequedate", chequeTrdate.getText().toString());
        add_update_map.put("transid", transid);
        add_update_map.put("json", str);
        // Mode is derived from the cheque panel's visibility, not from the "mode" extra read in
        // onCreate.
        add_update_map.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");
        // Web_Json posts the map to the UpdateReceipt endpoint and passes the reply text to
        // success. Any exception thrown while parsing is caught there and discarded.
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecustomer(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, add_update_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.UpdateReceipt);
    }

    /**
     * Sends the same fields as save(), but replaces the invoice rows with a fixed single
     * placeholder row of zeros and status No.
     */
    public void withoutjosnsave() {

        HashMap<String, String> add_update_map = new HashMap<>();
        add_update_map.put("Voucherno", payno);
        add_update_map.put("vdate", followup_date.getText().toString());
        add_update_map.put("partyid", titleid);
        add_update_map.put("amount", etname.getText().toString());
        add_update_map.put("narration", etnarration.getText().toString());
        add_update_map.put("otheraccountid", debitid);
        add_update_map.put("userid", userInfo.UserId() + "");
        add_update_map.put("compid", userInfo.getCompid() + "");
        add_update_map.put("branchid", userInfo.getbranchid() + "");
        add_update_map.put("yearid", yearid);
        add_update_map.put("chequeno", chequeTrno.getText().toString());
        add_update_map.put("chequedate", chequeTrdate.getText().toString());
        add_update_map.put("transid", transid);
        add_update_map.put("json", "[{invoiceid :0, invoiceno :0, totalamount :0, paidamount :0, status :No}]");
        add_update_map.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parsecustomer(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, add_update_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.UpdateReceipt);
    }


    private void parsecustomer(String response) {
        // A null reply does nothing at all, with no toast and no navigation.
        if (response != null) {
            JSONArray jsonArray;
            try {
                // The reply must be a JSON array of objects with error, message and result keys.
                // If it is not an array, the generic alert is shown. A missing key in one object
                // is caught for that object only.
                jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        error = jsonObject.getString("error");
                        // The error text is tested with contains("true"), so any value containing
                        // that word counts as failure; the screen then stays open showing the
                        // server message.
                        if (error.contains("true")) {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            Toast.makeText(EditReceipt.this, msg + "", Toast.LENGTH_SHORT).show();
                        } else {
                            msg = jsonObject.getString("message");
                            results = jsonObject.getString("result");
                            // On success, the UserInfo value left by the tick handler is cleared
                            // before returning to Account_View.
                            userInfo.setvalue("");
                            Toast.makeText(EditReceipt.this, msg + "", Toast.LENGTH_SHORT).show();
                            Intent i1 = new Intent(EditReceipt.this, Account_View.class);
                            startActivity(i1);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new android.app.AlertDialog.Builder(EditReceipt.this)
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
    // end of update api


    private void load_linkinvoice_list() {
        // These local lists hide the same-named fields. They are final so that the callback can
        // fill them, and each call starts them empty.
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arrayquery = new ArrayList<String>();
        final ArrayList<String> arraydate = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arraytitle = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> add_title_map = new HashMap<>();
        add_title_map.put("compid", String.valueOf(userInfo.getCompid()));
        // Sends the current titleid, so the invoices listed belong to whichever party is selected
        // at tap time.
        add_title_map.put("partyid", titleid);
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);

            }

            String result, msg, error;

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                // Objects flagged as errors toast their message; all other objects
                                // are added as invoice rows.
                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    result = jsonObject.getString("result");
                                    Toast.makeText(EditReceipt.this, msg + "", Toast.LENGTH_SHORT).show();
                                } else {

                                    // Key to list mapping: Paymentno goes to arraysrno (the loop
                                    // bound), InvoiceID to arrayid, InvoiceNo to arraytitle,
                                    // Invoicedate to arrayquery, totalamount to arraydate and
                                    // paidamount to arraystatus. A missing key skips that object
                                    // before any list grows, so the lists stay aligned.
                                    arraysrno.add(jsonObject.getString("Paymentno"));
                                    arrayid.add(jsonObject.getString("InvoiceID"));
                                    arraytitle.add(jsonObject.getString("InvoiceNo"));
                                    arrayquery.add(jsonObject.getString("Invoicedate"));
                                    arraydate.add(jsonObject.getString("totalamount"));
                                    arraystatus.add(jsonObject.getString("paidamount"));


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Tests only the error value of the last object parsed. With an empty
                        // array, error stays null and contains() throws NullPointerException,
                        // which the JSONException handler below does not catch.
                        if (error.contains("true")) {
                            //message
                            Toast.makeText(EditReceipt.this, msg + "", Toast.LENGTH_SHORT).show();
                        } else {

                            // Replacing exammarkUpdate means the tick handler and save() now work
                            // on the fetched invoices, not the ones from the Intent.
                            exammarkUpdate = new ArrayList<>();
                            exammarkUpdate.clear();
                            for (int i = 0; i < arraysrno.size(); i++) {

                                ExammarkUpdateModel model = new ExammarkUpdateModel();
                                model.setStudentname(arraytitle.get(i)); // invoice number
                                model.setStudentid(arrayid.get(i)); // invoice id
                                model.setInvdate(arrayquery.get(i)); // invoice date
                                model.setDueamt(arraydate.get(i)); // total amount
                                model.setMarkes(arraystatus.get(i)); // paid amount
                                exammarkUpdate.add(model);
                            }
                            // Switches from the main form to the invoice panel, where the tick and
                            // cancel buttons return to the form.
                            linearlayout_second.setVisibility(View.VISIBLE);
                            linearlayout_first.setVisibility(View.GONE);
                            studentExamlist.setLayoutManager(new GridLayoutManager(EditReceipt.this, 1));
                            adapter = new EntryMarkspage_RecAdapter(EditReceipt.this, exammarkUpdate);
                            GridLayoutManager manager = new GridLayoutManager(EditReceipt.this, 1);
                            studentExamlist.setLayoutManager(manager);
                            studentExamlist.setItemAnimator(new DefaultItemAnimator());
                            studentExamlist.setAdapter(adapter);


                        }

                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditReceipt.this)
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

        }, add_title_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LinkOfinvoiceforReceipt);

    }


    /**
     * Fetches executives for this user and company (with executiveid "0") from the Erp_path base,
     * unlike the other requests, and hands the results to ExecutiveList.
     */
    private void loadquerylist() {
        final ArrayList<String> arraysrno = new ArrayList<String>();
        final ArrayList<String> arrayid = new ArrayList<String>();
        final ArrayList<String> arrayquery = new ArrayList<String>();
        final ArrayList<String> arraydate = new ArrayList<String>();
        final ArrayList<String> arraystatus = new ArrayList<String>();
        final ArrayList<String> arraytitle = new ArrayList<String>();

        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> add_title_map = new HashMap<>();
        add_title_map.put("userid", userInfo.UserId());
        add_title_map.put("compid", String.valueOf(userInfo.getCompid()));
        // Fixed "0" sent as executiveid in every request.
        add_title_map.put("executiveid", "0");
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseResponsefordoc(response);

            }

            String result, msg, error;

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                error = jsonObject.getString("error");
                                if (error.contains("true")) {
                                    msg = jsonObject.getString("message");
                                    result = jsonObject.getString("result");
                                    Toast.makeText(EditReceipt.this, msg + "", Toast.LENGTH_SHORT).show();
                                } else {

                                    arraysrno.add(jsonObject.getString("Sno"));
                                    arrayid.add(jsonObject.getString("Executiveid"));
                                    arraytitle.add(jsonObject.getString("Name"));
                                    arrayquery.add(jsonObject.getString("mobileno"));
                                    arraydate.add(jsonObject.getString("address"));
                                    arraystatus.add(jsonObject.getString("status"));


                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // An error on the last object opens ExecutiveList with only strType "1".
                        // When there is no error but no rows came back, nothing happens and this
                        // screen stays open.
                        if (error.contains("true")) {
                            Intent i = new Intent(EditReceipt.this, ExecutiveList.class);
                            String myString = "1";
                            i.putExtra("strType", myString);
                            startActivity(i);
                            finish();
                        } else {
                            if (arraysrno.size() > 0) {
                                Log.e("srnolist", String.valueOf(arraysrno));
                                Intent i = new Intent(EditReceipt.this, ExecutiveList.class);
                                // Custom enter and exit animations for the switch to
                                // ExecutiveList; the six parallel lists travel as extras with
                                // strType "0".
                                Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();

                                i.putExtra("arraysrno", arraysrno);
                                i.putExtra("arrayid", arrayid);
                                i.putExtra("arrayquery", arrayquery);
                                i.putExtra("arraydate", arraydate);
                                i.putExtra("arraystatus", arraystatus);
                                i.putExtra("arraytitle", arraytitle);
                                String myString = "0";
                                i.putExtra("strType", myString);
                                startActivity(i, b);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        new android.app.AlertDialog.Builder(EditReceipt.this)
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

        }, add_title_map).execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);

    }

    /**
     * Requests the party list by company id; on reply parseres_query fills the party spinner and
     * then starts the debit-account request.
     */
    public void title() {
        HashMap<String, String> add_title_map = new HashMap<>();
        add_title_map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_query(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, add_title_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.creditaccount);

    }

    /**
     * For each object, parseres_query appends the id and name, rebuilds the spinner adapter from
     * the whole list so far, reselects titleid's position and re-attaches the listener, so all of
     * these repeat once per party. If the top-level parse throws JSONException, debitaccount() is
     * skipped and the debit spinner stays empty.
     */
    private void parseres_query(String response) {
        if (response != null) {
            add_title_list.clear();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_title_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getInt and getString throw when partyid or partyname is missing, which
                        // skips that object before either list grows and keeps titlelistid and
                        // titlelist aligned.
                        SectionModal sectionModal = new SectionModal(jsonObject.getInt("partyid"),
                                jsonObject.getString("partyname"));
                        sectionModal.setId(jsonObject.optInt("partyid"));
                        // The "~" to "," replacement applies only to the SectionModal name; the
                        // spinner shows the raw partyname from titlelist.
                        sectionModal.setName(jsonObject.optString("partyname").replace("~", ","));
                        add_title_list.add(sectionModal);
                        titlelistid.add(jsonObject.optString("partyid"));
                        titlelist.add(jsonObject.optString("partyname"));
                        sp_title.setAdapter(new ArrayAdapter<String>(EditReceipt.this, R.layout.spinner_item, titlelist));
                        for (int j = 0; j < titlelist.size(); j++) {
                            // Matches by id text ignoring case; if ids repeat, the last matching
                            // position is the one left selected.
                            if (titleid.equalsIgnoreCase(titlelistid.get(j))) {

                                sp_title.setSelection(j);
                            }
                        }
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Keeps titleid in step with the spinner; position indexes
                                // titlelistid because both lists are appended together.
                                titleid = String.valueOf(titlelistid.get(position));
                                Log.d("party", titleid);
                                titlename = sp_title.getSelectedItem().toString();

                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // Chained here so that debit accounts load only after the party list has parsed.
                debitaccount();

            } catch (JSONException e) {
                // Same generic alert as the other parsers, but built with the androidx dialog
                // builder.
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
     * Requests debit accounts by company id; the reply goes to parseres_debit, which mirrors
     * parseres_query for sp_debit and debitid.
     */
    public void debitaccount() {
        HashMap<String, String> add_title_map = new HashMap<>();
        add_title_map.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(EditReceipt.this, new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_debit(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

        }, add_title_map).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Debitaccount);

    }

    private void parseres_debit(String response) {
        if (response != null) {
            // Clears only the SectionModal list; debitlist and debitidlist keep growing if this
            // runs again.
            add_debit_list.clear();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(response);
                Log.d("response", response);
                add_debit_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Missing partyid or partyname skips that object before either debit list
                        // grows, so debitidlist and debitlist stay aligned.
                        SectionModal sectionModal = new SectionModal(jsonObject.getInt("partyid"),
                                jsonObject.getString("partyname"));
                        sectionModal.setId(jsonObject.optInt("partyid"));
                        sectionModal.setName(jsonObject.optString("partyname").replace("~", ","));
                        add_debit_list.add(sectionModal);
                        debitidlist.add(jsonObject.optString("partyid"));
                        debitlist.add(jsonObject.optString("partyname"));
                        // Rebuilt after each account is added, so the last pass shows the full
                        // list.
                        sp_debit.setAdapter(new ArrayAdapter<String>(EditReceipt.this, R.layout.spinner_item, debitlist));
                        for (int j = 0; j < debitlist.size(); j++) {
                            // debitid comes from the "strotheraccountid" extra; if ids repeat, the
                            // last match is the position selected.
                            if (debitid.equalsIgnoreCase(debitidlist.get(j))) {

                                sp_debit.setSelection(j);
                            }
                        }
                        sp_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Selecting an item replaces debitid with the id at that position;
                                // save() sends it as "otheraccountid".
                                debitid = String.valueOf(debitidlist.get(position));
                                Log.d("debit", debitid);
                                debitname = sp_debit.getSelectedItem().toString();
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

    private boolean isemailcheck(String emailString) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(emailString);
        return matcher.matches();
    }

    private boolean isnamecheck(String strname) {
        // Only the exact empty string fails; text such as " " or "0" passes the amount check.
        return !strname.equals("");
    }


}
