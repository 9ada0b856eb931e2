package com.welvodex.reroyal.account_details.receipt;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.account_details.Account_View;
import com.welvodex.reroyal.account_details.EntryMarkspageAdapter;
import com.welvodex.reroyal.account_details.ExammarkUpdateModel;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** New receipt voucher: Payment's screen with the receipt methods (LinkOfinvoiceforReceipt, Receiptsentry). */
public class Receipt extends AppCompatActivity {
    ImageButton button_back, bt_checked, bt_cancel;
    TextView user_name_ac, activity_name, followup_date, chequeTrno, chequeTrdate, txtvoucherid, txtlinkinvoice;
    UserInfo userInfo;
    Button bt_save;
    EditText etname, etnarration;
    ToggleSwitch toggleSwitch;
    LinearLayout paymentlayout, linearlayout, linearlayout_first, linearlayout_second;
    RecyclerView studentExamlist;
    Spinner sp_title, sp_debit;
    ArrayList<String> titlelist, titlelistid, debitlist, debitidlist;
    ArrayList<Examupdate> exammarkeslist;
    ArrayList<ExammarkUpdateModel> exammarkUpdate;
    String titleid, debitid, payno = "";
    int mYear, mMonth, mDay;
    int sum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setGui();
        exammarkeslist = new ArrayList<>();
        payno = getIntent().getStringExtra("payno");
        txtvoucherid.setText("Receipt No #" + payno);
        toggleSwitch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                paymentlayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        followup_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(Receipt.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        followup_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime()));
                        mDay = dayOfMonth;
                        mMonth = monthOfYear;
                        mYear = year;
                    }
                }, mYear, mMonth, mDay).show();
            }
        });

        titlelist = new ArrayList<>();
        titlelistid = new ArrayList<>();
        debitlist = new ArrayList<>();
        debitidlist = new ArrayList<>();
        title();

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Receipt.this, Account_View.class));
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
                    if (exammarkUpdate.get(i).isSelected()) {
                        sum = sum + Integer.parseInt(userInfo.getMarkes_list().get(i));
                    }
                }
                userInfo.setParent(String.valueOf(sum));
                userInfo.setvalue(String.valueOf(sum));
                sum = 0;

                new android.app.AlertDialog.Builder(Receipt.this)
                        .setTitle("")
                        .setMessage("Are You Sure you want to add from invoice")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int prev = Integer.parseInt(userInfo.getvalue());
                                int next;
                                try {
                                    next = Integer.parseInt(etname.getText().toString());
                                } catch (NumberFormatException e) {
                                    next = 0;
                                }
                                if (next == 0 || prev == 0 || next < prev) {
                                    userInfo.setvalue("");
                                    Toast.makeText(Receipt.this, "Please add valid Amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    linearlayout_second.setVisibility(View.GONE);
                                    linearlayout_first.setVisibility(View.VISIBLE);
                                    Toast.makeText(Receipt.this, "Amount Added from invoice", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp_title.getSelectedItem().toString().trim().equals("--Select--")) {
                    snackbar("Please Select Party ");
                } else if (etname.getText().toString().equals("")) {
                    snackbar("Please Enter Amount");
                } else if (paymentlayout.getVisibility() == View.VISIBLE && chequeTrno.getText().toString().equals("")) {
                    snackbar("Please Enter Cheque Tr Number");
                } else if (paymentlayout.getVisibility() == View.VISIBLE && chequeTrdate.getText().toString().equals("")) {
                    snackbar("Please Enter Cheque Tr Date");
                } else if (sp_debit.getSelectedItem().toString().trim().equals("--Select--")) {
                    snackbar("Please Select Debtor ");
                } else if (etnarration.getText().toString().equals("")) {
                    snackbar("Please Enter Narration");
                } else if (exammarkUpdate == null || userInfo.getvalue().isEmpty()) {
                    withoutjosnsave();
                } else {
                    save();
                }
            }
        });
    }

    private void snackbar(String message) {
        Snackbar snackbar = Snackbar.make(linearlayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.black_text));
        snackbar.show();
    }

    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Receipt Voucher");
        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        bt_save = findViewById(R.id.bt_send);
        etname = findViewById(R.id.editTextName);
        etnarration = findViewById(R.id.editTextnarration);
        sp_title = findViewById(R.id.spreportingto);
        sp_debit = findViewById(R.id.spdebit);
        linearlayout = findViewById(R.id.linearlayout);
        toggleSwitch = findViewById(R.id.customized_items_toggle_switch);
        paymentlayout = findViewById(R.id.paymentlayout);
        followup_date = findViewById(R.id.txt_date);
        followup_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        chequeTrno = findViewById(R.id.chequeTrno);
        chequeTrdate = findViewById(R.id.chequeTrdate);
        txtvoucherid = findViewById(R.id.txtvoucherid);
        txtlinkinvoice = findViewById(R.id.txtlinkinvoice);
        linearlayout_first = findViewById(R.id.linearlayout_first);
        linearlayout_second = findViewById(R.id.linearlayout_second);
        bt_cancel = findViewById(R.id.bt_cancels);
        bt_checked = findViewById(R.id.bt_right);
        studentExamlist = findViewById(R.id.studentExamlist);
    }

    public void save() {
        exammarkeslist.clear();
        for (int i = 0; i < exammarkUpdate.size(); i++) {
            ExammarkUpdateModel model = exammarkUpdate.get(i);
            exammarkeslist.add(new Examupdate(model.getStudentid(), model.getStudentname(), model.getDueamt(),
                    userInfo.getMarkes_list().get(i), model.getStatus()));
        }
        send(String.valueOf(exammarkeslist).replace(", ", ","));
    }

    public void withoutjosnsave() {
        send("[{invoiceid :0, invoiceno :0, totalamount :0, paidamount :0, status :No}]");
    }

    private void send(String json) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Voucherno", payno);
        hashMap.put("vdate", followup_date.getText().toString());
        hashMap.put("partyid", titleid);
        hashMap.put("amount", etname.getText().toString());
        hashMap.put("narration", etnarration.getText().toString());
        hashMap.put("otheraccountid", debitid);
        hashMap.put("userid", String.valueOf(userInfo.UserId()));
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("branchid", String.valueOf(userInfo.getbranchid()));
        hashMap.put("yearid", userInfo.YearId());
        hashMap.put("chequeno", chequeTrno.getText().toString());
        hashMap.put("chequedate", chequeTrdate.getText().toString());
        hashMap.put("transid", "0");
        hashMap.put("json", json);
        hashMap.put("mode", paymentlayout.getVisibility() == View.VISIBLE ? "cheque" : "cash");

        new Web_Json(Receipt.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                parsecustomer(result);
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Receiptsentry);
    }

    private void parsecustomer(String res) {
        if (res != null) {
            try {
                JSONArray jsonArray = new JSONArray(res);
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonResponse = jsonArray.getJSONObject(i);
                        String error = jsonResponse.getString("error");
                        String msg = jsonResponse.getString("message");
                        jsonResponse.getString("result");
                        userInfo.setvalue("");
                        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                        if (!error.contains("true")) {
                            startActivity(new Intent(this, Account_View.class));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                alert();
                e.printStackTrace();
            }
        }
    }

    private void alert() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("OOpss something went wrong, please try again later")
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    private void load_linkinvoice_list() {
        final ArrayList<String> arrayid = new ArrayList<>();
        final ArrayList<String> arraytitle = new ArrayList<>();
        final ArrayList<String> arrayquery = new ArrayList<>();
        final ArrayList<String> arraydate = new ArrayList<>();
        final ArrayList<String> arraystatus = new ArrayList<>();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        hashMap.put("partyid", titleid);
        new Web_Json(Receipt.this, new RequestCallbacks() {
            @Override
            public void success(String res) {
                if (res == null) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(res);
                    String error1 = "", msg1 = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonResponse = jsonArray.getJSONObject(i);
                            error1 = jsonResponse.getString("error");
                            if (error1.contains("true")) {
                                msg1 = jsonResponse.getString("message");
                            } else {
                                jsonResponse.getString("Paymentno");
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
                        Toast.makeText(Receipt.this, "" + msg1, Toast.LENGTH_SHORT).show();
                    } else {
                        userInfo.setMarkes_list(arraystatus);
                        exammarkUpdate = new ArrayList<>();
                        for (int i = 0; i < arrayid.size(); i++) {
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
                        studentExamlist.setLayoutManager(new GridLayoutManager(Receipt.this, 1));
                        studentExamlist.setItemAnimator(new DefaultItemAnimator());
                        studentExamlist.setAdapter(new EntryMarkspageAdapter(Receipt.this, exammarkUpdate));
                    }
                } catch (JSONException e) {
                    alert();
                    e.printStackTrace();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.LinkOfinvoiceforReceipt);
    }

    public void title() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(Receipt.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                if (fill(result, sp_title, titlelistid, titlelist)) {
                    debitaccount();
                }
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.creditaccount);
    }

    public void debitaccount() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("compid", String.valueOf(userInfo.getCompid()));
        new Web_Json(Receipt.this, new RequestCallbacks() {
            @Override
            public void success(String result) {
                fill(result, sp_debit, debitidlist, debitlist);
            }
        }, hashMap).execute(Base_url_service.Erp_path_welvodex + Base_url_service.Debitaccount);
    }

    /** Fills an account spinner (party or other account) from the answer; the selection sets titleid / debitid. */
    private boolean fill(String result, final Spinner spinner, final ArrayList<String> ids, ArrayList<String> names) {
        if (result == null) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonResponse = jsonArray.getJSONObject(i);
                jsonResponse.getInt("partyid");
                ids.add(jsonResponse.optString("partyid"));
                names.add(jsonResponse.optString("partyname"));
            }
            spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, names));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (spinner == sp_title) {
                        titleid = ids.get(position);
                        userInfo.setvalue("");
                    } else {
                        debitid = ids.get(position);
                    }
                    Log.d("account", ids.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            return true;
        } catch (JSONException e) {
            alert();
            e.printStackTrace();
            return false;
        }
    }

    class Examupdate {
        String rollno, examid, classid, markes, status;

        Examupdate(String rollno, String examid, String classid, String markes, String status) {
            this.rollno = rollno;
            this.examid = examid;
            this.classid = classid;
            this.markes = markes;
            this.status = status;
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
}
