/*
 * Edits the signed-in user's personal profile. It fetches the stored profile and several lookup
 * lists from web services, shows them in text fields, radio buttons and spinners, checks the form
 * and posts it back. onCreate binds the views through setGui, requests the profile with loaddata,
 * then requests the disability, nationality, category, caste, blood group and state lists. Each
 * list parser fills index-aligned name and id lists and preselects the entry whose id matches the
 * one the profile parser stored, so that matching relies on the profile having arrived first.
 * Picking a state fetches that state's districts. Email must be verified through a send-code and
 * check-code round trip before save posts the form.
 */
package com.welvodex.reroyal.successneetiprofile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.SectionList.SectionModal;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.snackbar.Snackbar;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose form state lives in fields shared by click handlers, network callbacks and
 * spinner listeners. Whichever of these ran last decides the value that save sends.
 */
public class PersonalInformation extends AppCompatActivity {

    /**
     * Editable inputs. save reads most of them directly, and parseload fills them from the profile
     * response.
     */
    private EditText etaadharcard, etfirstname, etlastname, et_height, et_weight, et_chest, et_policestation, et_pincode, et_body_iddent, et_body_iddent_sec, et_address, et_disability;
    /**
     * Read-only labels for registration number, mobile number and center name. setGui first shows
     * cached values in them, and parseload overwrites them from the profile.
     */
    private TextView txtregno, txtmobileno, txtcentername;
    TextView activity_name, user_name_ac, txtchest;
    private EditText etemailid_user, et_schoolname;
    ImageButton button_back;
    LinearLayout linearlayout;
    private TextView txtdateofbirth;
    Button bt_save;
    UserInfo userInfo;
    /**
     * Holds the profile values parsed by parseload, the str-prefixed snapshots taken when save is
     * clicked, and the id/name pair currently chosen in each lookup spinner. The spinner pairs are
     * what save sends, and the last save check requires most of them to be non-null. dataofgender
     * is set both from the profile and by Radio_check.
     */
    String strcentername, strschoolname, mobileno, regno, strdisability, emailid, firstname, maritalname, lastname, maritalstatus, aadharNo, dob, gender, height, weight, chest, bodyidentification, bodyidentification2,
            pincode, address, policestation, stremailid, straadharcard, strrand, strpincode, strfirstname, strlastname, strschoolid, strdob, categoryid, statename, stateid, districtid, districtname, nationalyid, nationalyname, categoryname, castname, castid, dataofgender;
    /**
     * One spinner per lookup. Most are bound in setGui, and sp_categoryname is looked up a second
     * time in onCreate.
     */
    Spinner sp_disability, sp_nationalname, sp_categoryname, sp_castename, sp_maritalname, sp_bloodgroupname, sp_statename, sp_districtname;
    /**
     * Each lookup keeps a display-name list and an id list at matching indexes, so spinner
     * position i maps to id list entry i. The marital pair is the exception: only the name list is
     * filled, from fixed local values.
     */
    ArrayList<String> nationallistid, nationallist, categorylistid, categorylist, castelistid, castelist, maritallist, maritallistid, bloodgrouplistid, bloodgrouplist, statelist, statelistid, districtlist, districtlistid, schoollist, schoollistid;
    /**
     * Model lists filled next to the name/id lists. In the disability model list a placeholder
     * sits at index 0, so its indexes are offset by one from the spinner's.
     */
    ArrayList<SectionModal> add_national_list, add_category_list, add_caste_list, add_marital_list, add_bloodgroup_list, add_state_list, add_district_list, add_school_list, add_center_list;

    private RadioButton radioButtonmale, radioButtonfemale;
    private RadioGroup radiogrup;
    String bloodgropname, bloodgroupid;
    /**
     * Set to today's date just before the date picker opens, so the picker starts there.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    Button bt_verify;
    /**
     * The profile's emailverify value. "1" puts the form in the verified state.
     */
    String chk_verify;
    /**
     * References into the OTP dialog. They are reassigned each time the dialog is built and read
     * by moveActivity when the code is submitted.
     */
    EditText OtpNumber_et;
    TextView txt_emailid, txtresendotp;
    EditText et_emailid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Must run before loaddata, because loaddata's request reads userInfo (created in setGui)
        // and its parser writes into the views bound there.
        setGui();

        loaddata();
        // Checks the email field before asking the server to send a code: first that it is not
        // empty, then that it matches the pattern in isemailcheck. Each failure shows a snackbar
        // and sends nothing.
        bt_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isnamecheck(etemailid_user.getText().toString())) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Email Id", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isemailcheck(etemailid_user.getText().toString())) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else {
                    bt_verify_emailid();
                }
            }
        });

        // The list fields are created here, after loaddata has been called. The lookup parsers
        // that append to them are invoked from request callbacks.
        schoollist = new ArrayList<String>();
        schoollistid = new ArrayList<String>();
        add_school_list = new ArrayList<SectionModal>();
        add_school_list.clear();

        nationallist = new ArrayList<String>();
        nationallistid = new ArrayList<String>();
        add_national_list = new ArrayList<SectionModal>();
        add_national_list.clear();
        sp_categoryname = (Spinner) findViewById(R.id.sp_categoryname);

        categorylist = new ArrayList<String>();
        categorylistid = new ArrayList<String>();
        add_category_list = new ArrayList<SectionModal>();
        add_category_list.clear();

        castelist = new ArrayList<String>();
        castelistid = new ArrayList<String>();
        add_caste_list = new ArrayList<SectionModal>();
        add_caste_list.clear();

        maritallist = new ArrayList<String>();
        maritallistid = new ArrayList<String>();
        add_marital_list = new ArrayList<SectionModal>();
        add_marital_list.clear();

        bloodgrouplist = new ArrayList<String>();
        bloodgrouplistid = new ArrayList<String>();
        add_bloodgroup_list = new ArrayList<SectionModal>();
        add_bloodgroup_list.clear();

        statelist = new ArrayList<String>();
        statelistid = new ArrayList<String>();
        add_state_list = new ArrayList<SectionModal>();
        add_state_list.clear();

        districtlist = new ArrayList<String>();
        districtlistid = new ArrayList<String>();
        add_district_list = new ArrayList<SectionModal>();
        add_district_list.clear();


        // The marital list is built locally rather than fetched. parseload maps the profile's
        // marital text onto these exact positions 0 to 3, so changing the order here changes which
        // entry gets preselected.
        maritallist.add(0, "--Select--");
        maritallist.add(1, "Single");
        maritallist.add(2, "Married");
        maritallist.add(3, "Widow");
        sp_maritalname.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, maritallist));

        radioButtonmale = (RadioButton) findViewById(R.id.radiobuttonmale);
        radioButtonfemale = (RadioButton) findViewById(R.id.radiobuttonfemale);
        // Both buttons share the same listener logic. A change on either button recomputes gender
        // from the current state of both.
        radioButtonmale.setOnCheckedChangeListener(new Radio_check());
        radioButtonfemale.setOnCheckedChangeListener(new Radio_check());

        // Six lookup requests are started here. Districts are not among them; they are fetched
        // from the state spinner's selection listener once the state list is shown.
        disability_list();
        nationality();
        categorylist();
        castelist();
        bloodgroup();
        statelist();
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtdateofbirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads today's date into the picker fields so the dialog opens on the current
                // day, not on any date already in the field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalInformation.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1, and no zero padding is
                                // added. For example, picking 5 March 2001 gives year 2001,
                                // monthOfYear 2, dayOfMonth 5 and the text "5-3-2001". save sends
                                // this text unchanged as dob.
                                txtdateofbirth.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                Log.d("date", txtdateofbirth.getText().toString());
                                Log.d("date", txtdateofbirth.getText().toString());

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });


        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshots the field texts into fields. save reads some of these snapshots and
                // reads other inputs straight from their views.
                stremailid = etemailid_user.getText().toString();
                strfirstname = etfirstname.getText().toString();
                strlastname = etlastname.getText().toString();
                straadharcard = etaadharcard.getText().toString();
                strdob = txtdateofbirth.getText().toString();
                strpincode = et_pincode.getText().toString();
                strschoolname = et_schoolname.getText().toString();

                // Validation chain. Checks run top to bottom, and the first failure shows one
                // snackbar and stops, so only the earliest problem is reported. Only when every
                // check passes does the last branch call save. These first two checks compare the
                // label text against a single space.
                if (txtregno.getText().equals(" ")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Registration no", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();

                } else if (txtmobileno.getText().equals(" ")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter mobile no", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();

                } else if (!isnamecheck(strschoolname)) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter referred by", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.text_color));
                    snackbar.show();

                } else if (!isnamecheck(stremailid)) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Enter Email Id", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isemailcheck(stremailid)) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please provide valid Email", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.blue_dialing_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isnamecheck(strfirstname)) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter First Name", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isnamecheck(strlastname)) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Last name", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isnamecheck(straadharcard)) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Aadhar Card No", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isaadharcheck(straadharcard)) {

                    // isaadharcheck counts characters only, so this passes any text of at least
                    // twelve characters after trimming.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter valid Aadhar Card No", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (txtdateofbirth.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Your Date of birth", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (radiogrup.getCheckedRadioButtonId() == -1) {
                    // -1 is what RadioGroup reports when neither gender button is checked, which
                    // happens if the profile's gender is neither Male nor Female and the user has
                    // not chosen one.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Gender", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_nationalname != null && sp_nationalname.getSelectedItem() != null && sp_nationalname.getSelectedItem().toString().trim().equals("--Select--")) {

                    // Each spinner check fires only when the spinner has a selected item whose
                    // text is "--Select--". A spinner with no adapter or an empty list has no
                    // selected item and passes. So for fetched lists this blocks only if the
                    // server sends such an entry, while the marital list always contains one at
                    // index 0.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Nationality", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_categoryname != null && sp_categoryname.getSelectedItem() != null && sp_categoryname.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Category", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_castename != null && sp_castename.getSelectedItem() != null && sp_castename.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Cast", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_maritalname != null && sp_maritalname.getSelectedItem() != null && sp_maritalname.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Marital status", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_disability != null && sp_disability.getSelectedItem() != null && sp_disability.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select Disability", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_bloodgroupname != null && sp_bloodgroupname.getSelectedItem() != null && sp_bloodgroupname.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select BloodGroup", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (et_height.getText().toString().equals("")) {

                    // Height and weight are checked only for emptiness; any text, including
                    // non-numeric text, passes.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter height", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (et_weight.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Weight", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (radioButtonmale.isChecked() && et_chest.getText().toString().equals("0")) {

                    // Chest is required only when male is checked, and only the exact text "0" is
                    // rejected, so an empty chest field passes. For female the field is hidden and
                    // save sends "0" instead.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Chest Details", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();
                } else if (et_body_iddent.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Body Identification", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (et_body_iddent_sec.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Body Identification 2", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_statename != null && sp_statename.getSelectedItem() != null && sp_statename.getSelectedItem().toString().trim().equals("--Select--")) {

                    // State and district use the same "--Select--" test as the other spinners. The
                    // district spinner has no items until a state's districts have loaded, and
                    // then it has no selected item and passes.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select State Name", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (sp_districtname != null && sp_districtname.getSelectedItem() != null && sp_districtname.getSelectedItem().toString().trim().equals("--Select--")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Select District Name", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!isnamecheck(strpincode)) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Pincode", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (!ismpincodecheck(et_pincode.getText().toString())) {
                    // Non-empty pincode is checked first so each case gets its own message.
                    // ismpincodecheck then requires at least six characters after trimming.
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter valid Pincode", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (et_policestation.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Police Station Details", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (et_address.getText().toString().equals("")) {

                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please enter Address", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (bt_verify.getText().toString().equalsIgnoreCase("Verify")) {

                    // The verify button's text is the verified flag. It reads "Verify" until
                    // parseload sees emailverify "1" or parseresponseotp reports success, and
                    // either of those sets it to "Verified".
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "Please Verify your Email id", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    snackbar.show();

                } else if (nationalyid != null && nationalyname != null && categoryid != null && categoryname != null && castid != null && castname != null && bloodgroupid != null && bloodgropname != null && stateid != null && statename != null && districtid != null && districtname != null) {
                    // Reached only when every id/name pair for nationality, category, caste, blood
                    // group, state and district is non-null. Each pair becomes non-null from the
                    // profile response or from that spinner's selection listener. Any exception
                    // thrown while building or sending the request is printed and otherwise
                    // ignored.
                    try {
                        save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Shown when any required pair is still null, which happens when a lookup or
                    // the profile response never arrived. The OK button only closes the dialog.
                    new AlertDialog.Builder(PersonalInformation.this)
                            .setTitle("")
                            .setMessage("Please select all the fields properly , No Internet Connection or Something went Wrong")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
        });
    }

    /**
     * Entry point for the verify button, which passes straight to bt_verifymail.
     */
    public void bt_verify_emailid() {
        bt_verifymail();
    }

    public void bt_verifymail() {
        // nextInt(8765) returns 0 to 8764, so adding 1234 gives 1234 to 9998. The code therefore
        // always has four digits, matching the four-character length the OTP dialog insists on.
        // The value is kept in strrand and sent with the request.
        strrand = String.valueOf(new SecureRandom().nextInt(8765) + 1234);
        HashMap<String, String> maps = new HashMap<>();

        // The request carries company id, user id, the email currently typed, and the generated
        // code.
        maps.put("compid", String.valueOf(userInfo.getcompid()));
        maps.put("userid", String.valueOf(userInfo.UserId()));
        maps.put("emailid", etemailid_user.getText().toString());
        maps.put("otp", String.valueOf(strrand));

        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                // The reply is handled in parseregistraionresponse, which opens the code-entry
                // dialog on success.
                parseregistraionresponse(response);
            }
        };
        Web_Json webJson = new Web_Json(PersonalInformation.this, callbacks, maps);
        webJson.execute(Base_url_service.Success_Neet + Base_url_service.w_SENDEMAILOTP);
    }

    /**
     * Expects a JSON array of objects, each with error, message and result. getString throws on a
     * missing key, and the per-element catch skips only that element, so later elements are still
     * handled.
     */
    private void parseregistraionresponse(String response) {
        if (response != null) {
            try {

                JSONArray jr = new JSONArray(response);
                for (int i = 0; i < jr.length(); i++) {
                    Log.d("length", "length" + jr.length());
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        String error = j.getString("error");
                        String message = j.getString("message");
                        String result = j.getString("result");
                        // The error flag is matched with contains, so any value holding "true"
                        // takes the error path and shows the server's message as a toast.
                        if (error.contains("true")) {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            String message1 = j.getString("message");
                            String result1 = j.getString("result");

                            // A non-error element still needs result "Success" to open the dialog.
                            // Any other result only shows the message.
                            if (result1.equalsIgnoreCase("Success")) {

                                Toast.makeText(this, "" + message1, Toast.LENGTH_SHORT).show();

                                // A new dialog is built for each successful element. It cannot be
                                // cancelled, so it closes only through its two buttons.
                                final Dialog dialog = new Dialog(this);
                                dialog.setContentView(R.layout.custom);
                                dialog.setCancelable(false);
                                Button bt_Register = dialog.findViewById(R.id.bt_Register);
                                Button bt_close = dialog.findViewById(R.id.bt_close);
                                // These assignments are what moveActivity later reads. The email
                                // label is filled from the main email field, so the code is
                                // checked against the address it was sent to.
                                OtpNumber_et = dialog.findViewById(R.id.editTextotp);
                                txt_emailid = dialog.findViewById(R.id.editemailid);
                                txtresendotp = dialog.findViewById(R.id.txtresendotp);
                                txt_emailid.setText(etemailid_user.getText().toString());
                                bt_Register.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // The code must be exactly four characters long. Its
                                        // content is not checked here, and the server decides
                                        // whether it matches.
                                        if (OtpNumber_et.getText().toString().length() != 4) {
                                            OtpNumber_et.setError("Please Enter Otp");
                                        } else {
                                            // Sends the typed code for checking. The dialog's
                                            // views keep their text after it is dismissed, so
                                            // closing it here does not affect the request already
                                            // built.
                                            moveActivity();
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                bt_close.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } else {
                                Toast.makeText(this, "" + message1, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                // Reached when the response is not a JSON array at all. The alert cannot be
                // cancelled and only closes itself.
                new AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("Uh-Oh something went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Must only run after parseregistraionresponse has built the dialog, since txt_emailid and
     * OtpNumber_et are assigned there. The request pairs the email shown in the dialog with the
     * typed code.
     */
    public void moveActivity() {
        HashMap<String, String> maps = new HashMap<>();

        maps.put("compid", String.valueOf(userInfo.getcompid()));
        maps.put("userid", String.valueOf(userInfo.UserId()));
        maps.put("emailid", txt_emailid.getText().toString());
        maps.put("otp", String.valueOf(OtpNumber_et.getText().toString()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                parseresponseotp(response);
            }
        };
        Web_Json webJson = new Web_Json(PersonalInformation.this, callbacks, maps);
        webJson.execute(Base_url_service.Success_Neet + Base_url_service.w_Verifyemailotp);
    }


    /**
     * Only the last element's error and message survive the loop, because each element overwrites
     * them. With an empty array, error stays empty, does not contain "true", and the success
     * branch runs.
     */
    private void parseresponseotp(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                String error = "", message = "", result = "";
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        error = j.getString("error");
                        if (error.contains("true")) {
                            message = j.getString("message");
                            result = j.getString("result");
                        } else {
                            message = j.getString("message");
                            result = j.getString("result");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On an error flag, the server's message is shown in a snackbar and the email
                // stays editable, so the user can ask for another code.
                if (error.contains("true")) {
                    Snackbar snackbar = Snackbar
                            .make(linearlayout, "" + message, Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.white_textcolor));
                    snackbar.show();
                } else {
                    Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                    // Marks the email as verified. The button text "Verified" is what lets the
                    // save chain past its verify check, and the email field is locked so the
                    // verified address cannot be changed before saving.
                    bt_verify.setText("Verified");
                    bt_verify.setEnabled(false);
                    etemailid_user.setEnabled(false);
                    etemailid_user.setClickable(false);
                    if (bt_verify.getText().toString().equals("Verified")) {
                        etemailid_user.setEnabled(false);
                    }
                    // The referrer field is enabled here only when it is empty. Otherwise its
                    // enabled state is left unchanged.
                    if (et_schoolname.getText().toString().equals("")) {
                        et_schoolname.setEnabled(true);
                    }

                }
            } catch (JSONException e) {
                Snackbar snackbar = Snackbar
                        .make(linearlayout, "Somthing went wrong, please try again later", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(getResources().getColor(R.color.new_header_footer_color));
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(getResources().getColor(R.color.white_textcolor));
                snackbar.show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the saved profile for this company and user. Any exception from parsing is
     * swallowed inside the callback.
     */
    public void loaddata() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseload(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_Personalloaddetail);
    }

    /**
     * Each element without a true error flag overwrites every profile field. The lookup ids stored
     * here (disability, category, state, district, nationality, caste, blood group) are what the
     * list parsers match against to preselect spinners.
     */
    private void parseload(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        String error = j.getString("error");
                        String message = j.getString("message");
                        String result = j.getString("result");
                        if (!error.contains("true")) {
                            mobileno = j.getString("mobileno");
                            regno = j.getString("registrationid");
                            strschoolname = j.getString("schoolname");
                            strcentername = j.getString("centername");
                            firstname = j.getString("firstname");
                            lastname = j.getString("lastname");
                            emailid = j.getString("emailid");
                            gender = j.getString("gender");
                            aadharNo = j.getString("aadharNo");
                            dob = j.getString("dob");
                            maritalstatus = j.getString("maritalstatus");
                            height = j.getString("height");
                            weight = j.getString("weight");
                            chest = j.getString("chest");
                            bodyidentification = j.getString("bodyidentification");
                            bodyidentification2 = j.getString("bodyidentification2");
                            pincode = j.getString("pincode");
                            address = j.getString("address");
                            policestation = j.getString("policestation");
                            // The disability id is kept in strschoolid. The disability spinner's
                            // preselection and save both use it under that name.
                            strschoolid = j.getString("disabilityid");
                            strdisability = j.getString("disability");
                            categoryid = j.getString("categoryid");
                            categoryname = j.getString("category");
                            stateid = j.getString("stateid");
                            statename = j.getString("stateName");
                            districtid = j.getString("districtid");
                            districtname = j.getString("district");
                            nationalyid = j.getString("nationalityid");
                            nationalyname = j.getString("nationality");
                            castid = j.getString("Castid");
                            castname = j.getString("cast");
                            bloodgroupid = j.getString("bloodgroupid");
                            maritalname = j.getString("maritalstatus");
                            bloodgropname = j.getString("bloodgroup");
                            dataofgender = j.getString("gender");
                            chk_verify = j.getString("emailverify");
                            // Profile values are written into userInfo first, and the inputs are
                            // then filled by reading them back from userInfo. The chest field is
                            // the exception: it is filled from the parsed value directly.
                            userInfo.setmobileno(mobileno);
                            userInfo.setregno(regno);
                            userInfo.setschoolname(strschoolname);
                            userInfo.setcentername(strcentername);
                            userInfo.firstname(firstname);
                            userInfo.lastname(lastname);
                            userInfo.setemail(emailid);
                            userInfo.setaadharNo(aadharNo);
                            userInfo.setdob(dob);
                            userInfo.setgender(gender);
                            userInfo.setmaritalstatus(maritalstatus);
                            userInfo.setdisability(strdisability);
                            userInfo.setheight(height);
                            userInfo.setweight(weight);
                            userInfo.setbodyidentification(bodyidentification);
                            userInfo.setbodyidentification2(bodyidentification2);
                            userInfo.setpincode(pincode);
                            userInfo.setaddress(address);
                            userInfo.setpolicestation(policestation);
                            etfirstname.setText(userInfo.firstname());
                            etlastname.setText(userInfo.lastname());
                            etemailid_user.setText(userInfo.getemail());
                            etaadharcard.setText(userInfo.getaadharNo());
                            txtdateofbirth.setText(userInfo.getdob());
                            txtmobileno.setText(userInfo.getmobileno());
                            txtregno.setText(userInfo.getregno());
                            et_schoolname.setText(userInfo.getschoolname());
                            txtcentername.setText(userInfo.getcentername());


                             // Gender text is compared without regard to case. setChecked fires
                             // Radio_check, which sets dataofgender and chest visibility as well.
                             // Any other value leaves both buttons unchecked, and the save chain
                             // then stops at its gender check.
                             if (dataofgender.equalsIgnoreCase("Male")) {

                                 radioButtonmale.setChecked(true);
                                 dataofgender = "Male";

                            } else if
                                   (dataofgender.equalsIgnoreCase("Female")) {

                                 radioButtonfemale.setChecked(true);
                                 dataofgender = "Female";

                            }


                            et_height.setText(userInfo.getheight());
                            et_weight.setText(userInfo.getweight());
                            et_chest.setText(chest);
                            et_body_iddent.setText(userInfo.getbodyidentification());
                            et_body_iddent_sec.setText(userInfo.getbodyidentification2());
                            et_pincode.setText(userInfo.getpincode());
                            et_policestation.setText(userInfo.getpolicestation());
                            et_address.setText(userInfo.getAddress());
                            // Maps the profile's marital text onto the fixed positions built in
                            // onCreate, without regard to case. Text that matches none of them
                            // leaves the spinner where it was, which is "--Select--" on first
                            // load.
                            if (maritalname.equalsIgnoreCase("--Select--")) {
                                sp_maritalname.setSelection(0);
                            }
                            if (maritalname.equalsIgnoreCase("Single")) {
                                sp_maritalname.setSelection(1);

                            }
                            if (maritalname.equalsIgnoreCase("Married")) {
                                sp_maritalname.setSelection(2);
                            }
                            if (maritalname.equalsIgnoreCase("Widow")) {
                                sp_maritalname.setSelection(3);
                            }

                            // emailverify "1" puts the form in the same locked state that a
                            // successful code check produces. The email field is also made
                            // non-focusable.
                            if (chk_verify.equals("1")) {
                                bt_verify.setText("Verified");
                                bt_verify.setEnabled(false);
                                etemailid_user.setEnabled(false);
                                etemailid_user.setFocusable(false);
                                etemailid_user.setClickable(false);
                                strschoolname.isEmpty();
                                et_schoolname.setEnabled(true);
                                // In the verified state the referrer field stays editable only
                                // while the profile has no value for it.
                                if (!strschoolname.isEmpty()) {
                                    et_schoolname.setEnabled(false);
                                }

                            } else {
                                // Any other emailverify value reopens the email field and the
                                // verify button, so the user must verify before saving.
                                bt_verify.setText("Verify");
                                bt_verify.setEnabled(true);
                                etemailid_user.setEnabled(true);
                                etemailid_user.setFocusable(true);
                                etemailid_user.setClickable(true);
                                et_schoolname.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // Raised when the profile response is not a JSON array. Pressing OK closes the
                // activity.
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates userInfo and binds every view. onCreate calls this before anything else, because the
     * request builders and parsers read these fields.
     */
    public void setGui() {
        userInfo = new UserInfo(this);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Personal Details");
        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        bt_save = (Button) findViewById(R.id.update);


        txtregno = (TextView) findViewById(R.id.registratinid);
        txtmobileno = (TextView) findViewById(R.id.mobileno);
        et_schoolname = (EditText) findViewById(R.id.et_schoolname);
        txtcentername = (TextView) findViewById(R.id.centername);
        etemailid_user = (EditText) findViewById(R.id.email_user);
        etfirstname = (EditText) findViewById(R.id.etfirstname);
        etlastname = (EditText) findViewById(R.id.etlastname);
        etaadharcard = (EditText) findViewById(R.id.etaadharcard);
        txtdateofbirth = (TextView) findViewById(R.id.etdob);
        radiogrup = (RadioGroup) findViewById(R.id.radiogrup);
        et_disability = (EditText) findViewById(R.id.et_disability);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_chest = (EditText) findViewById(R.id.et_chest);
        txtchest = (TextView) findViewById(R.id.ch);
        bt_verify=(Button) findViewById(R.id.bt_verify);

        et_body_iddent = (EditText) findViewById(R.id.et_body_iddent);
        et_body_iddent_sec = (EditText) findViewById(R.id.et_body_iddent_sec);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        et_policestation = (EditText) findViewById(R.id.et_police);
        et_address = (EditText) findViewById(R.id.et_address);


        sp_disability = (Spinner) findViewById(R.id.sp_disability);
        sp_nationalname = (Spinner) findViewById(R.id.sp_nationalname);
        sp_categoryname = (Spinner) findViewById(R.id.sp_categoryname);
        sp_castename = (Spinner) findViewById(R.id.sp_castname);
        sp_maritalname = (Spinner) findViewById(R.id.sp_maritalname);
        sp_bloodgroupname = (Spinner) findViewById(R.id.sp_bloodgroup);
        sp_statename = (Spinner) findViewById(R.id.sp_statename);
        sp_districtname = (Spinner) findViewById(R.id.sp_districtname);
        // Shows the cached registration and mobile numbers until the profile response replaces
        // them.
        txtregno.setText(userInfo.getregno());
        txtmobileno.setText(userInfo.getmobileno());


    }

    /**
     * Requests the disability list for the company. The response is handled by parseres_dis.
     */
    public void disability_list() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_dis(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_Disability);
    }

    /**
     * Builds the disability spinner from the server array. Each element appends its id and name to
     * the aligned lists. The adapter is replaced on every element, so after the loop it shows the
     * whole list.
     */
    private void parseres_dis(String response) {
        if (response != null) {
            add_school_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_school_list.clear();
                // The "select" placeholder goes only into the model list. The spinner's name list
                // and id list start with the first server entry, so spinner position 0 is a real
                // disability.
                SectionModal sm = new SectionModal(-1, "select");
                add_school_list.add(sm);
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("disabilityid"), j.getString("disabilityname"));
                        sm1.setId(j.optInt("disabilityid"));
                        // The model's name has "~" turned into ",", but the spinner list below
                        // takes the raw name, so the spinner shows "~" as sent.
                        sm1.setName(j.optString("disabilityname").replace("~", ","));
                        add_school_list.add(sm1);
                        schoollistid.add(j.optString("disabilityid"));
                        schoollist.add(j.optString("disabilityname"));
                        sp_disability.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, schoollist));

                        // Preselects the spinner position whose id equals the profile's disability
                        // id. If more than one entry matches, the last match wins.
                        for (int k = 0; k < schoollistid.size(); k++) {
                            if (strschoolid.equalsIgnoreCase(schoollistid.get(k))) {
                                sp_disability.setSelection(k);
                            }
                        }
                        sp_disability.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Position i indexes the id list directly, which works because the
                                // spinner's names and ids were appended together. For example,
                                // with ids ["1","2"], choosing the second entry sets strschoolid
                                // to "2".
                                strschoolid = String.valueOf(schoollistid.get(i));
                                Log.d("ItemCode", String.valueOf(strschoolid));
                                strdisability = sp_disability.getSelectedItem().toString();
                                Log.d("disability", strdisability);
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the nationality list for the company. The response is handled by parseres_national.
     */
    public void nationality() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_national(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_getnational);
    }

    /**
     * Works like the disability parser but without a placeholder, so spinner position 0 is the
     * first nationality the server returns.
     */
    private void parseres_national(String response) {
        if (response != null) {
            add_national_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_national_list.clear();

                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("nationalityid"), j.getString("nationalityname"));
                        sm1.setId(j.optInt("nationalityid"));
                        sm1.setName(j.optString("nationalityname").replace("~", ","));
                        add_national_list.add(sm1);
                        nationallistid.add(j.optString("nationalityid"));
                        nationallist.add(j.optString("nationalityname"));
                        sp_nationalname.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, nationallist));

                        for (int k = 0; k < nationallistid.size(); k++) {
                            // Matches the profile's nationality id, compared without regard to
                            // case, to choose the initial spinner position.
                            if (nationalyid.equalsIgnoreCase(nationallistid.get(k))) {
                                sp_nationalname.setSelection(k);
                            }
                        }
                        sp_nationalname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Keeps the selected id and display name together, since save
                                // sends both and the final save check requires both to be
                                // non-null.
                                nationalyid = String.valueOf(nationallistid.get(i));
                                Log.d("nationalCode", nationalyid);
                                nationalyname = sp_nationalname.getSelectedItem().toString();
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the category list for the company. The response is handled by parseres_category.
     */
    public void categorylist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_category(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_getcategory);
    }

    /**
     * Fills the category spinner from the server array in the same element-by-element way,
     * replacing the adapter on every element.
     */
    private void parseres_category(String response) {
        if (response != null) {
            add_category_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_category_list.clear();

                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("categoryid"), j.getString("categoryname"));
                        sm1.setId(j.optInt("categoryid"));
                        sm1.setName(j.optString("categoryname").replace("~", ","));
                        add_category_list.add(sm1);
                        categorylistid.add(j.optString("categoryid"));
                        categorylist.add(j.optString("categoryname"));
                        sp_categoryname.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categorylist));

                        for (int k = 0; k < categorylistid.size(); k++) {
                            // Preselects the profile's category id. If nothing matches, the
                            // spinner keeps position 0.
                            if (categoryid.equalsIgnoreCase(categorylistid.get(k))) {
                                sp_categoryname.setSelection(k);
                            }
                        }
                        sp_categoryname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Updates the category id/name pair that save sends.
                                categoryid = String.valueOf(categorylistid.get(i));
                                Log.d("categoryCode", categoryid);
                                categoryname = sp_categoryname.getSelectedItem().toString();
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the caste list for the company. The response is handled by parseres_caste.
     */
    public void castelist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_caste(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_getcast);
    }

    /**
     * Fills the caste spinner. The ids arrive under "castid", while the profile response uses
     * "Castid" for the stored id.
     */
    private void parseres_caste(String response) {
        if (response != null) {
            add_caste_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_caste_list.clear();
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("castid"), j.getString("castname"));
                        sm1.setId(j.optInt("castid"));
                        sm1.setName(j.optString("castname").replace("~", ","));
                        add_caste_list.add(sm1);
                        castelistid.add(j.optString("castid"));
                        castelist.add(j.optString("castname"));
                        sp_castename.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, castelist));
                        for (int k = 0; k < castelistid.size(); k++) {
                            // Preselects the caste whose id equals the profile's Castid value.
                            if (castid.equalsIgnoreCase(castelistid.get(k))) {
                                sp_castename.setSelection(k);
                            }
                        }
                        sp_castename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Updates the caste id/name pair that save sends.
                                castid = String.valueOf(castelistid.get(i));
                                Log.d("casteCode", castid);
                                castname = sp_castename.getSelectedItem().toString();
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests the blood group list for the company. The response is handled by
     * parseres_bloodgroup.
     */
    public void bloodgroup() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_bloodgroup(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_getblood);
    }

    /**
     * Fills the blood group spinner from the server array with the same aligned name and id lists.
     */
    private void parseres_bloodgroup(String response) {
        if (response != null) {
            add_bloodgroup_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_bloodgroup_list.clear();

                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("bloodgroupid"), j.getString("bloodgroupname"));
                        sm1.setId(j.optInt("bloodgroupid"));
                        sm1.setName(j.optString("bloodgroupname").replace("~", ","));
                        add_bloodgroup_list.add(sm1);
                        bloodgrouplistid.add(j.optString("bloodgroupid"));
                        bloodgrouplist.add(j.optString("bloodgroupname"));
                        sp_bloodgroupname.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bloodgrouplist));
                        for (int k = 0; k < bloodgrouplistid.size(); k++) {
                            // Preselects the profile's blood group id.
                            if (bloodgroupid.equalsIgnoreCase(bloodgrouplistid.get(k))) {
                                sp_bloodgroupname.setSelection(k);
                            }
                        }
                        sp_bloodgroupname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Updates the blood group pair that save sends.
                                bloodgroupid = String.valueOf(bloodgrouplistid.get(i));
                                Log.d("bloodgroupCode", bloodgroupid);
                                bloodgropname = sp_bloodgroupname.getSelectedItem().toString();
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the state list for the company. Its parser also wires up the district loading.
     */
    public void statelist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_state(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_getstate);
    }

    /**
     * Fills the state spinner using the custom spinner_item layout. The state name key is
     * "StateName" here but "stateName" in the profile response.
     */
    private void parseres_state(String response) {
        if (response != null) {
            add_state_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_state_list.clear();
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("stateid"), j.getString("StateName"));
                        sm1.setId(j.optInt("stateid"));
                        sm1.setName(j.optString("StateName").replace("~", ","));
                        add_state_list.add(sm1);
                        statelistid.add(j.optString("stateid"));
                        statelist.add(j.optString("StateName"));

                        sp_statename.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, statelist));
                        for (int k = 0; k < statelistid.size(); k++) {
                            // Preselects the profile's state. Setting a selection leads the
                            // listener below to report that state, which in turn loads its
                            // districts.
                            if (stateid.equalsIgnoreCase(statelistid.get(k))) {
                                sp_statename.setSelection(k);
                            }
                        }

                        sp_statename.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Each reported state selection records the pair and then fetches
                                // that state's districts, so the district spinner always follows
                                // the current state.
                                stateid = String.valueOf(statelistid.get(i));
                                Log.d("stateCode", stateid);
                                statename = sp_statename.getSelectedItem().toString();
                                // Reload the district list for the newly selected state
                                HashMap<String, String> map = new HashMap<>();
                                // The district request sends only the state id.
                                map.put("stateid", stateid);
                                RequestCallbacks callbacks = new RequestCallbacks() {
                                    @Override
                                    public void success(String response) {
                                        try {
                                            parseres_district(response);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                };
                                Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
                                json.execute(Base_url_service.Success_Neet + Base_url_service.w_getdistrict);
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * District ids and names arrive under "CityID" and "CityName".
     */
    private void parseres_district(String response) {
        if (response != null) {
            add_district_list.clear();
            try {
                JSONArray jr = new JSONArray(response);
                Log.d("response", response);
                add_district_list.clear();
                // Unlike the other list parsers, this one clears its name and id lists first,
                // because it runs again on each state change and must not keep the previous
                // state's districts.
                districtlist.clear();
                districtlistid.clear();
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        SectionModal sm1 = new SectionModal(j.getInt("CityID"), j.getString("CityName"));
                        sm1.setId(j.optInt("CityID"));
                        sm1.setName(j.optString("CityName").replace("~", ","));
                        add_district_list.add(sm1);
                        districtlistid.add(j.optString("CityID"));
                        districtlist.add(j.optString("CityName"));
                        sp_districtname.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, districtlist));
                        for (int k = 0; k < districtlistid.size(); k++) {
                            // Preselects the profile's district id. After the user switches to
                            // another state, that id usually matches nothing, and the spinner
                            // starts at position 0.
                            if (districtid.equalsIgnoreCase(districtlistid.get(k))) {
                                sp_districtname.setSelection(k);
                            }
                        }
                        sp_districtname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                // Updates the district pair that save sends.
                                districtid = String.valueOf(districtlistid.get(i));
                                Log.d("districtCode", districtid);
                                districtname = sp_districtname.getSelectedItem().toString();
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
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the full profile update. Values come from three sources: the str snapshots taken on
     * the save click, the spinner id/name pairs kept by the selection listeners, and live view
     * text read here.
     */
    public void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("compid", String.valueOf(userInfo.getCompid()));
        map.put("userid", userInfo.UserId());
        // School id and both fee fields are always sent as "0". The referrer text goes under
        // schoolname.
        map.put("schoolid", "0");
        map.put("schoolname", et_schoolname.getText().toString());
        map.put("feeid", "0");
        map.put("feename", "0");
        // The disability id and name come from the profile or from the disability spinner's
        // listener, whichever set them last.
        map.put("disabilityid", String.valueOf(strschoolid));
        map.put("disability", strdisability);
        map.put("centername", strcentername);
        map.put("firstname", strfirstname);
        map.put("lastname", strlastname);
        map.put("emailid", etemailid_user.getText().toString());
        map.put("aadharno", straadharcard);
        map.put("dob", txtdateofbirth.getText().toString());
        map.put("gender",dataofgender);
        map.put("nationalityid", nationalyid);
        map.put("nationalityname", nationalyname);
        map.put("categoryid", String.valueOf(categoryid));
        map.put("categoryname", categoryname);
        map.put("castid", castid);
        map.put("castname", castname);
        // Marital status is sent as the spinner's text, because this list has no ids.
        map.put("maritalstatus", sp_maritalname.getSelectedItem().toString());
        map.put("bloodgroupid", bloodgroupid);
        map.put("bloodgroupname", bloodgropname);
        map.put("height", et_height.getText().toString());
        map.put("weight", et_weight.getText().toString());
        // Female sends chest "0" and male sends the typed value. The save chain guarantees one
        // button is checked, since it stops earlier when neither is.
        if (radioButtonfemale.isChecked()) {
            map.put("chest", "0");
        } else if (radioButtonmale.isChecked()) {
            map.put("chest", et_chest.getText().toString());

        }


        map.put("bodyidentification", et_body_iddent.getText().toString());
        map.put("bodyidentification2", et_body_iddent_sec.getText().toString());
        map.put("stateid", stateid);
        map.put("statename", statename);
        map.put("districtid", districtid);
        map.put("districtname", districtname);
        map.put("pincode", et_pincode.getText().toString());
        map.put("address", et_address.getText().toString());
        map.put("policestation", et_policestation.getText().toString());

        RequestCallbacks callbacks = new RequestCallbacks() {
            @Override
            public void success(String response) {
                try {
                    parseres_save(response);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        };
        Web_Json json = new Web_Json(PersonalInformation.this, callbacks, map);
        json.execute(Base_url_service.Success_Neet + Base_url_service.w_Personaldetail);
    }

    /**
     * Each element with a true error flag shows its message in an alert and the form stays open
     * for correction. Any other element shows the message as a toast and finishes the activity.
     */
    private void parseres_save(String response) {
        if (response != null) {
            try {
                JSONArray jr = new JSONArray(response);
                for (int i = 0; i < jr.length(); i++) {
                    try {
                        JSONObject j = jr.getJSONObject(i);
                        String message = j.getString("message");
                        String result = j.getString("result");
                        String error = j.getString("error");
                        if (error.contains("true")) {
                            new AlertDialog.Builder(PersonalInformation.this)
                                    .setTitle("")
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                        } else {
                            String message1 = j.getString("message");
                            String result1 = j.getString("result");
                            Toast.makeText(this, "" + message1, Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                new androidx.appcompat.app.AlertDialog.Builder(PersonalInformation.this)
                        .setTitle("")
                        .setMessage("OOpss somthing went wrong, please try again later")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
                e.printStackTrace();
            }
        }

    }

    private boolean isemailcheck(String stremailid) {
        String ePattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);
        java.util.regex.Matcher m = p.matcher(stremailid);
        return m.matches();

    }

    /**
     * Returns false only for the exact empty string. Text of just spaces counts as filled.
     */
    private boolean isnamecheck(String strfirstname) {
        if (strfirstname.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts characters after trimming and requires at least twelve, with no check that they are
     * digits. For example, "1234 5678 9012" has fourteen characters and passes, while an
     * eleven-digit number fails.
     */
    private boolean isaadharcheck(String stremailid) {
        if (String.valueOf(stremailid).trim().length() < 12) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requires at least six characters after trimming, so a six-digit pincode passes and a
     * five-digit one fails. Content is not checked.
     */
    private boolean ismpincodecheck(String stremailid) {
        if (String.valueOf(stremailid).trim().length() < 6) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Reads both buttons rather than the isChecked argument, because unchecking one button also
     * triggers a call. Only the checked button's state decides the result. Male shows the chest
     * field and its label; female sets gender, stores chest "0" and hides both, matching save's
     * rule of sending "0" for female.
     */
    class Radio_check implements RadioButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (radioButtonmale.isChecked()) {
                dataofgender = "Male";
                et_chest.setVisibility(View.VISIBLE);
                txtchest.setVisibility(View.VISIBLE);
            } else if (radioButtonfemale.isChecked()) {
                dataofgender = "Female";
                chest="0";
                et_chest.setVisibility(View.GONE);
                txtchest.setVisibility(View.GONE);
            }

        }
    }
}
