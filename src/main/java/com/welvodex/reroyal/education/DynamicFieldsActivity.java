/*
 * Builds a form at run time. The add button inflates as many dynamicrow views as the number typed
 * in textin and places each one at the front of container. The show-all button walks every row,
 * reading its name, age and checked gender button. It flags an empty name or age on that field and
 * shows all rows' values in one long toast. The LayoutTransition set on container animates rows as
 * they are added.
 */
package com.welvodex.reroyal.education;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;

public class DynamicFieldsActivity extends AppCompatActivity {

    EditText textIn;
    Button buttonAdd, buttonShowAll;
    LinearLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_fields) ;

        textIn = (EditText)findViewById(R.id.textin);
        buttonAdd = (Button)findViewById(R.id.add);
        container = (LinearLayout)findViewById(R.id.container);

        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The typed text is read as a whole number; with 0 or a negative value the loop
                // body never runs and no row is added.
                int numOfViews = Integer.parseInt(textIn.getText().toString());
                for (int i = 1; i <= numOfViews; i++) {
                    LayoutInflater layoutInflater =
                            (LayoutInflater)getBaseContext()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Each pass inflates a fresh row, so typing 3 adds three separate copies of
                    // the layout.
                    final View addView = layoutInflater.inflate(R.layout.dynamicrow, null);
                    // Index 0 puts every new row first: after adding 3 rows and then 2 more, the
                    // later 2 sit above the earlier 3.
                    container.addView(addView,0);

                }

            }
        });

        // Set on the container so that rows inserted by the add button animate in.
        LayoutTransition layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);

        buttonShowAll = (Button)findViewById(R.id.showall);
        buttonShowAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Every child of container is treated as one inflated row, and its index m is the
                // row's current position from the top.
                int childCount = container.getChildCount();
                String result = "childCount: " + childCount + "\n\n";
                for (int m = 0; m < childCount; m++) {
                    View thisChild = container.getChildAt(m);

                    EditText etname = thisChild.findViewById(R.id.etname);
                    EditText etage = thisChild.findViewById(R.id.etAge);
                    RadioGroup rdb = thisChild.findViewById(R.id.radioSex);
                    // The checked id is looked up inside this row, so each row reports its own
                    // radio group's choice.
                    int selectedGenderId = rdb.getCheckedRadioButtonId();
                    RadioButton rbtn = thisChild.findViewById(selectedGenderId);
                    String name = etname.getText().toString();
                    String age = etage.getText().toString();
                    String sex =  rbtn.getText().toString();

                    // Clears the name error as soon as the field holds at least one character, so
                    // the error set below goes away once the user types.
                    etname.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            int nameLength = etname.getText().length();

                            if(nameLength > 0)
                            {
                                etname.setError(null);
                            }
                        }

                    });


                    // Errors are only shown on the fields; the row is still added to the toast
                    // text.
                    if(name.length()==0) {
                        etname.setError("Enter Name");
                    }


                   if(age.equals("")) {
                        etage.setError("Enter age");
                    }
                    if(sex.equals("")) {
                        rbtn.setError("Enter Gender");
                    }

                    // The values are joined with no separator, so a row at index 0 with name A,
                    // age 20 and radio label M adds the line "0: A20M".
                    result +=      m + ": " + etname.getText().toString()
                            +  etage.getText().toString()
                            +   rbtn.getText().toString() + "\n";
                }

                Toast.makeText(DynamicFieldsActivity.this, result, Toast.LENGTH_LONG).show();

            }
        });
    }
}
