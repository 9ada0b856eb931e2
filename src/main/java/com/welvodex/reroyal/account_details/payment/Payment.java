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
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.Account_View;
import com.welvodex.reroyal.account_details.EntryMarkspageAdapter;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment extends AppCompatActivity {
    ImageButton button_back;
    TextView user_name_ac, activity_name;
    UserInfo userInfo;
    Button bt_save, bt_add, bt_addimage, bt_submitimagefile, bt_submitpdffile,btnSelection;
    EditText etid, etname, etmobile, etemailid, etreporingto, etnarration, etaddress;
    Spinner spstatus;
    ArrayList<String> attStautus;
    TextView followup_date,chequeTrno,chequeTrdate;
    ToggleSwitch toggleSwitch;
    LinearLayout paymentlayout;
    String date_n;
    private EntryMarkspageAdapter adapter;
    ArrayList<Examupdate> exammarkeslist;
    int mYear, mMonth, mDay;
    TextView txtimage_name,txtvoucherid,txtlinkinvoice;
    LinearLayout linearlayout_first,linearlayout_second;
    ScaleGestureDetector scaleGestureDetector;
    String status;
    ArrayList statuslist;
    String titlename;
    String debitname, str;
    Spinner sp_title, sp_debit;
    String results, msg, error;
    ArrayList<String> titlelist, titlelistid, debitlist, debitidlist;
    ArrayList<SectionModal> add_title_list, add_debit_list;
    String titleid, debitid, filename;
    AlertDialog alertD;
    ImageView imageView;

    LinearLayout linearlayout;
    private int PICK_IMAGE_REQUEST = 1, REQUEST_CAMERA = 2, PICK_Pdf_REQUEST = 3;
    private Uri filePath;

    ImageButton bt_checked, bt_checkednenw, bt_cancel;
    String image_name, image_id;
    File file;
    int ALL_PERMISSIONS = 101;
    String path, imagefilename;
    RecyclerView studentExamlist;
    ArrayList<String> mlist;
    ArrayList<String> numbers;
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    String uploadImage = "";
    String uploadpdfimage = "";
    String  mCurrentPhotoPath,payno = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setGui();
        mlist = new ArrayList<>();
        numbers = new ArrayList<>();
        exammarkeslist = new ArrayList<>();
        mlist.clear();
        numbers.clear();
        Intent intent = getIntent();
        payno = intent.getStringExtra("payno");
        txtvoucherid.setText("Payment No #" + payno);
        toggleSwitch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                if (position == 0) {
                    paymentlayout.setVisibility(View.GONE);
                    userInfo.setaadharNo("0");
                } else if (position == 1) {
                    paymentlayout.setVisibility(View.VISIBLE);
                    userInfo.setaadharNo("1");
                } else if (position == 2) {
                    userInfo.setaadharNo("0");
                    paymentlayout.setVisibility(View.GONE);
                }
            }
        });
        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "";

                List<ExammarkUpdateModel> stList = new EntryMarkspageAdapter(Payment.this).getStudentist();

                for (int i = 0; i < stList.size(); i++) {
                    ExammarkUpdateModel singleStudent = stList.get(i);
                    if (singleStudent.isSelected() == true) {

                        data = data + "\n" + singleStudent.getStudentname().toString();
                        Log.d("data", data);

                    }
                }
                Toast.makeText(Payment.this, "Selected Students: \n" + data, Toast.LENGTH_LONG).show();

            }
        });
        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(Payment.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Display Selected date in TextView
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        followup_date.setText(sdf.format(calendar.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;

                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        etmobile.setEnabled(true);

        titlelist = new ArrayList<>();
        titlelist.clear();
        titlelistid = new ArrayList<>();
        titlelistid.clear();
        add_title_list = new ArrayList<>();
        add_title_list.clear();
        title();
        add_debit_list = new ArrayList<>();
        add_debit_list.clear();
        debitlist = new ArrayList<>();
        debitlist.clear();
        debitidlist = new ArrayList<>();
        debitidlist.clear();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Payment.this, Account_View.class);
                startActivity(i);
                finish();
            }
        });
        txtlinkinvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                txtlinkinvoice.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout_second.setVisibility(View.GONE);
                linearlayout_first.setVisibility(View.VISIBLE);
                userInfo.setvalue("");
            }
        });

        bt_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < exammarkUpdate.size(); i++) {
                    ExammarkUpdateModel model = exammarkUpdate.get(i);
                    numbers.add(model.getMarkes());
                    boolean flag = model.isSelected();
                    if (flag && exammarkUpdate.size() > 0) {
                        sum = sum + Integer.parseInt((String) userInfo.getMarkes_list().get(i));
                    }
                }

                Log.d("_grandtotal", String.valueOf(sum));
                userInfo.setParent(String.valueOf(sum));
                Log.d("_grandtotal_new", String.valueOf(sum));
                userInfo.setvalue(String.valueOf(sum));

                sum = 0;

                new android.app.AlertDialog.Builder(Payment.this)
                        .setTitle("")
                        .setMessage("Are You Sure you want to add from invoice")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int prev, next;
                                try {
                                    prev = Integer.parseInt( userInfo.getvalue());
                                    next =Integer.parseInt(etname.getText().toString());
                                } catch (NumberFormatException e) {
                                    userInfo.setvalue("");
                                    Toast.makeText(Payment.this,"Please add valid Amount",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.d("prev", String.valueOf(userInfo.getvalue()));
                                Log.d("next", String.valueOf(next));

                                if (next == 0){
                                    Toast.makeText(Payment.this,"Please add valid Amount",Toast.LENGTH_SHORT).show();
                                }if(prev == 0){
                                    Toast.makeText(Payment.this,"Please add valid Amount",Toast.LENGTH_SHORT).show();
                                }
                                else if (next >= prev) {
                                    linearlayout_second.setVisibility(View.GONE);
                                    linearlayout_first.setVisibility(View.VISIBLE);
                                    Toast.makeText(Payment.this, "Amount Added from invoice", Toast.LENGTH_SHORT).show();


                                } else {
                                    userInfo.setvalue("");
                                    Toast.makeText(Payment.this,"Please add valid Amount",Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gname = etname.getText().toString();
                String emailid = etemailid.getText().toString();

                if (sp_title.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Party ", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();
                }

                else if (!isnamecheck(gname)) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Amount", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                }
                else if (paymentlayout.getVisibility() == View.VISIBLE && chequeTrno.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Cheque Tr Number", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    snackbar.show();
                } else if (paymentlayout.getVisibility() == View.VISIBLE && chequeTrdate.getText().toString().equals("")) {

                   Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Cheque Tr Date", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    snackbar.show();
                }

                else if(sp_debit.getSelectedItem().toString().trim().equals("--Select--")){

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Debtor ", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();
                }
                else  if(etnarration.getText().toString().equals("")){
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Narration", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.black_text));
                    TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    snackbar.show();

                }
                else {

                    if (exammarkUpdate == null || userInfo.getvalue().isEmpty()) {

                        withoutjosnsave();

                    } else {

                        save();
                    }


                }

            }
        });

    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Payment Voucher");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        bt_save = (Button) findViewById(R.id.bt_send);
        btnSelection = (Button) findViewById(R.id.btnSelection);
        etid = (EditText) findViewById(R.id.editTextId);
        etname = (EditText) findViewById(R.id.editTextName);
        etmobile = (EditText) findViewById(R.id.editTextMobile);
        etemailid = (EditText) findViewById(R.id.editTextEmail);
        etnarration = (EditText) findViewById(R.id.editTextnarration);
        spstatus = (Spinner) findViewById(R.id.sp_status);
        sp_title = (Spinner) findViewById(R.id.spreportingto);
        sp_debit=(Spinner)findViewById(R.id.spdebit);
        bt_submitimagefile = (Button) findViewById(R.id.bt_file_image);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        txtimage_name = (TextView) findViewById(R.id.imagename);
        imageView=(ImageView)findViewById(R.id.imageView);
        toggleSwitch = (ToggleSwitch) findViewById(R.id.customized_items_toggle_switch);
        paymentlayout = (LinearLayout) findViewById(R.id.paymentlayout);
        followup_date = (TextView)findViewById(R.id.txt_date);
        date_n = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        followup_date.setText(date_n);
        chequeTrno = (TextView)findViewById(R.id.chequeTrno);
        chequeTrdate = (TextView)findViewById(R.id.chequeTrdate);
        txtvoucherid = (TextView)findViewById(R.id.txtvoucherid);
        txtlinkinvoice = (TextView)findViewById(R.id.txtlinkinvoice);
        linearlayout_first = (LinearLayout)findViewById(R.id.linearlayout_first);
        linearlayout_second = (LinearLayout)findViewById(R.id.linearlayout_second);
        bt_cancel = (ImageButton)findViewById(R.id.bt_cancels);
        bt_checked = (ImageButton) findViewById(R.id.bt_right);
        bt_checkednenw = (ImageButton) findViewById(R.id.bt_rightnew);
        studentExamlist =  findViewById(R.id.studentExamlist);

    }



    public void save(){
        mlist.clear();
        numbers.clear();
        exammarkeslist.clear();

        for (int i = 0; i < exammarkUpdate.size(); i++) {

            ExammarkUpdateModel model = exammarkUpdate.get(i);

            mlist.add(model.getMarkes());

            exammarkeslist.add(new Examupdate(model.getStudentid().toString(),
                    model.getStudentname().toString(),
                    model.getDueamt().toString(),
                    (String) userInfo.getMarkes_list().get(i)

                    , String.valueOf(model.getStatus())));


        }

        str = String.valueOf(exammarkeslist).replace(", ", ",");

        Log.e("str data=", str);
        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("Voucherno" , payno);
        hashMap.put("vdate", followup_date.getText().toString());
        hashMap.put("partyid", titleid);
        hashMap.put("amount",etname.getText().toString() );
        hashMap.put("narration",etnarration.getText().toString() );
        hashMap.put("otheraccountid", debitid);
        hashMap.put("userid", String.valueOf(userInfo.UserId()));
        hashMap.put("compid",String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("chequeno", chequeTrno.getText().toString());
        hashMap.put("chequedate", chequeTrdate.getText().toString());
        hashMap.put("transid", "0" );
        hashMap.put("json", str);
        hashMap.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");

        new Web_Json(Payment.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Paymententry);
    }

    public void withoutjosnsave(){

        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("Voucherno" , payno);
        hashMap.put("vdate", followup_date.getText().toString());
        hashMap.put("partyid", titleid);
        hashMap.put("amount",etname.getText().toString() );
        hashMap.put("narration",etnarration.getText().toString() );
        hashMap.put("otheraccountid", debitid);
        hashMap.put("userid", String.valueOf(userInfo.UserId()));
        hashMap.put("compid",String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("chequeno", chequeTrno.getText().toString());
        hashMap.put("chequedate", chequeTrdate.getText().toString());
        hashMap.put("transid", "0" );
        hashMap.put("json", "[{invoiceid :0, invoiceno :0, totalamount :0, paidamount :0, status :No}]");
        hashMap.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");

        new Web_Json(Payment.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parsecustomer(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Paymententry);

    }

    private void parsecustomer(String res) {
        if (res != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {

                    try {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        error = jsonResponse.getString("error");

                        if (error.contains("true")) {

                            msg = jsonResponse.getString("message");
                            results = jsonResponse.getString("result");
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                            userInfo.setvalue("");


                        } else {


                                msg = jsonResponse.getString("message");
                                results = jsonResponse.getString("result");

                            userInfo.setvalue("");
                            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(this, Account_View.class);
                            startActivity(intent);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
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
    private void load_linkinvoice_list() {

        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arrayquery = new ArrayList<String>();
        ArrayList<String> arraydate = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arraytitle = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("partyid", titleid);
        new Web_Json(Payment.this, new RequestCallbacks() {
                    @Override
                    public void success(String result) {
                        parseResponsefordoc(result);
                    }

                    String result1;
                    String msg1, error1;

                    private void parseResponsefordoc(String res) {
                        if (res != null) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(res);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    try {
                                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                                        error1 = jsonResponse.getString("error");

                                        if (error1.contains("true")) {

                                            msg1 = jsonResponse.getString("message");
                                            result1 = jsonResponse.getString("result");
                                            Toast.makeText(Payment.this, "" + msg1, Toast.LENGTH_SHORT).show();

                                        } else {

                                            arraysrno.add(jsonResponse.getString("Paymentno"));
                                            arrayid.add(jsonResponse.getString("InvoiceID"));
                                            arraytitle.add(jsonResponse.getString("InvoiceNo"));
                                            arrayquery.add(jsonResponse.getString("Invoicedate"));
                                            arraydate.add(jsonResponse.getString("totalamount"));
                                            arraystatus.add(jsonResponse.getString("paidamount"));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (error1.contains("true")) {
                                    Toast.makeText(Payment.this, "" + msg1, Toast.LENGTH_SHORT).show();
                                } else {
                                    userInfo.setMarkes_list(arraystatus);



                                exammarkUpdate = new ArrayList<ExammarkUpdateModel>();
                                exammarkUpdate.clear();
                                for (int i = 0; i < arraysrno.size(); i++) {

                                    ExammarkUpdateModel model = new ExammarkUpdateModel();
                                    model.setStudentname(arraytitle.get(i));
                                    model.setStudentid(arrayid.get(i));
                                    model.setInvdate(arrayquery.get(i));
                                    model.setDueamt(arraydate.get(i));
                                    model.setMarkes(arraystatus.get(i));

                                    exammarkUpdate.add(model);
                                }
                                    linearlayout_second.setVisibility(View.VISIBLE);
                                    linearlayout_first.setVisibility(View.GONE);


                                    studentExamlist.setLayoutManager(new GridLayoutManager(Payment.this, 1));

                                adapter = new EntryMarkspageAdapter(Payment.this, exammarkUpdate);
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(Payment.this, 1);
                                studentExamlist.setLayoutManager(mLayoutManager);
                                studentExamlist.setItemAnimator(new DefaultItemAnimator());
                                studentExamlist.setAdapter(adapter);

                                }

                            } catch (JSONException e) {
                                new android.app.AlertDialog.Builder(Payment.this)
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

                }, hashMap).

                execute(Base_url_service.Erp_path_welvodex + Base_url_service.LinkOfinvoiceforpayment);
    }

    private void loadquerylist() {
        ArrayList<String> arraysrno = new ArrayList<String>();
        ArrayList<String> arrayid = new ArrayList<String>();
        ArrayList<String> arrayquery = new ArrayList<String>();
        ArrayList<String> arraydate = new ArrayList<String>();
        ArrayList<String> arraystatus = new ArrayList<String>();
        ArrayList<String> arraytitle = new ArrayList<String>();
        arraysrno.clear();
        arrayid.clear();
        arrayquery.clear();
        arraydate.clear();
        arraystatus.clear();
        arraytitle.clear();
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("userid", userInfo.UserId());
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("executiveid", "0");

        new Web_Json(Payment.this, new RequestCallbacks() {


                    @Override
                    public void success(String result) {
                        parseResponsefordoc(result);

                    }

                    String result1;
                    String msg1, error1;

                    private void parseResponsefordoc(String res) {
                        if (res != null) {
                            JSONArray jsonArray = null;

                            try {
                                jsonArray = new JSONArray(res);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    try {
                                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                                        error1 = jsonResponse.getString("error");

                                        if (error1.contains("true")) {

                                            msg1 = jsonResponse.getString("message");
                                            result1 = jsonResponse.getString("result");
                                            Toast.makeText(Payment.this, "" + msg1, Toast.LENGTH_SHORT).show();

                                        } else {

                                            arraysrno.add(jsonResponse.getString("Sno"));
                                            arrayid.add(jsonResponse.getString("Executiveid"));
                                            arraytitle.add(jsonResponse.getString("Name"));
                                            arrayquery.add(jsonResponse.getString("mobileno"));
                                            arraydate.add(jsonResponse.getString("address"));
                                            arraystatus.add(jsonResponse.getString("status"));

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (error1.contains("true")) {

                                    Intent i = new Intent(Payment.this, ExecutiveList.class);
                                    i.putExtra("strType", "1");
                                    startActivity(i);
                                    finish();

                                } else {
                                    if (arraysrno.size() > 0) {
                                        Log.e("srnolist", String.valueOf(arraysrno));

                                        Intent i = new Intent(Payment.this, ExecutiveList.class);
                                        Bundle bndlanimation =
                                                ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                                        i.putExtra("arraysrno", arraysrno);
                                        i.putExtra("arrayid", arrayid);
                                        i.putExtra("arrayquery", arrayquery);
                                        i.putExtra("arraydate", arraydate);
                                        i.putExtra("arraystatus", arraystatus);
                                        i.putExtra("arraytitle", arraytitle);
                                        i.putExtra("strType", "0");
                                        startActivity(i, bndlanimation);
                                        finish();
                                    }
                                }
                            } catch (JSONException e) {
                                new android.app.AlertDialog.Builder(Payment.this)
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

                }, hashMap).

                execute(Base_url_service.Erp_path + Base_url_service.Listofexecutive);
    }

    public void title() {


        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(Payment.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parseres_query(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.creditaccount);
    }

    private void parseres_query(String result) {
        if (result != null) {
            add_title_list.clear();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_title_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    try {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(jsonResponse.getInt("partyid"), jsonResponse.getString("partyname"));
                        sectionModal.setId(jsonResponse.optInt("partyid"));
                        sectionModal.setName(jsonResponse.optString("partyname").replace("~", ","));
                        add_title_list.add(sectionModal);

                        titlelistid.add(jsonResponse.optString("partyid"));
                        titlelist.add(jsonResponse.optString("partyname"));
                        sp_title.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, titlelist));
                        sp_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                titleid = String.valueOf(titlelistid.get(position));
                                userInfo.setvalue("");
                                Log.d("party", titleid);
                                titlename=sp_title.getSelectedItem().toString();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                debitaccount();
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

    public void debitaccount() {


        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("compid", String.valueOf(userInfo.getCompid()));

        new Web_Json(Payment.this, new RequestCallbacks() {

            @Override
            public void success(String result) {
                try {
                    parseres_debit(result);
                } catch (Exception e) {
                    e.getMessage();
                }

            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Debitaccount);
    }

    private void parseres_debit(String result) {
        if (result != null) {
            add_debit_list.clear();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
                Log.d("response", result);
                add_debit_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    try {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        SectionModal sectionModal = new SectionModal(jsonResponse.getInt("partyid"), jsonResponse.getString("partyname"));
                        sectionModal.setId(jsonResponse.optInt("partyid"));
                        sectionModal.setName(jsonResponse.optString("partyname").replace("~", ","));
                        add_debit_list.add(sectionModal);

                        debitidlist.add(jsonResponse.optString("partyid"));
                        debitlist.add(jsonResponse.optString("partyname"));
                        sp_debit.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, debitlist));
                        sp_debit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                debitid = String.valueOf(debitidlist.get(position));
                                Log.d("debit", debitid);
                                debitname=sp_debit.getSelectedItem().toString();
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
    //////////////////********* validations
    private boolean isemailcheck(String txtEmail1) {
        String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(txtEmail1);
        boolean b = matcher.matches();
        return b;
    }

    private boolean isnamecheck(String name) {
        if (name.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    class Examupdate {
        String rollno,examid, flag, remarks, subjectid, sectionid, classid, schoolid, markes, status, grade, userid, yearid;

        Examupdate(String rollno, String examid, String classid,String markes,  String status) {

            this.rollno = rollno;
            this.examid = examid;
            this.classid = classid;
            this.markes = markes;

            this.status =status;


        }

        @Override
        public String toString() {
            return "{invoiceid :" + rollno + ",\n" +
                    "invoiceno :" + examid + ",\n" +
                    "totalamount :" + classid + ",\n" +
                    "paidamount :" + markes + ",\n" +
                    "status :" + status +
                    "}";
        }
    }

    int sum = 0;
}
