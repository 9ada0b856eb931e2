/*
 * Displays a user's work-experience records in a one-column RecyclerView fed by eight parallel
 * string lists read from the launching Intent, or an empty-state view when the extra strType is
 * "1". onCreate calls setGui first, so every view field is bound before the adapter and click
 * listeners use them. The floating button and bt_add both open AddExperience, and the back button
 * opens Dashboard; each of the three finishes this screen, so coming back here always means a
 * fresh launch with new extras. GalleryLinearExpAdapter relaunches this screen after reloading
 * from the server, using the same extra keys.
 */
package com.welvodex.reroyal.experience;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.education.CartListAdapter;
import com.welvodex.reroyal.education.Item;
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExperienceList extends AppCompatActivity  {
    File file;
    AlertDialog alertD;
    ImageView imageView;
    ImageButton button_back;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    private Uri filePath;
    TextView activity_name, user_name_ac;
    UserInfo userInfo;
    TextView textView;
    String strType;

    ArrayList<String> menu_id_list;

    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    LinearLayout lay_personal;

    FrameLayout coordinatorLayout;
    LinearLayout emptyview;

    private RecyclerView list_menu_items;


    private List<Item> cartList;
    private CartListAdapter mAdapter;


    Button bt_add;
    FloatingActionButton fab;


    LinearLayout lay_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_experience);

        // setGui must run after setContentView and before anything below, because each
        // findViewById lookup needs the inflated layout and the adapter and listeners read the
        // fields it fills.
        setGui();

        // GalleryLinearExpAdapter.loadexp sends "0" when it passes record lists and "1" when the
        // server reports no records.
        strType = getIntent().getStringExtra("strType");

        // Each list holds one value per record, and index i in every list describes the same
        // record; a missing key gives null, which the adapter skips for display lists and counts
        // as zero rows for arraycompSrno.
        ArrayList<String> arraycompSrno = (ArrayList<String>) getIntent().getSerializableExtra("arraycompSrno");
        ArrayList<String> arraycompName = (ArrayList<String>) getIntent().getSerializableExtra("arraycompName");
        ArrayList<String> arraycomptitle = (ArrayList<String>) getIntent().getSerializableExtra("arraycomptitle");
        ArrayList<String> arraycompindrustry = (ArrayList<String>) getIntent().getSerializableExtra("arraycompindrustry");
        ArrayList<String> arraycompexp = (ArrayList<String>) getIntent().getSerializableExtra("arraycompexp");
        ArrayList<String> arrayfromdate = (ArrayList<String>) getIntent().getSerializableExtra("arrayfromdate");
        ArrayList<String> arraytodate = (ArrayList<String>) getIntent().getSerializableExtra("arraytodate");

        ArrayList<String> arraycompsalary = (ArrayList<String>) getIntent().getSerializableExtra("arraycompsalary");


        // A span count of 1 gives a single vertical column, so the grid manager behaves like a
        // plain list.
        list_menu_items.setLayoutManager(new GridLayoutManager(ExperienceList.this, 1));
        list_menu_items.setAdapter(new GalleryLinearExpAdapter(ExperienceList.this, arraycompSrno, arraycompName,
                arraycomptitle,arraycompindrustry,arraycompexp,arrayfromdate,arraytodate,arraycompsalary));



        // The no-details text is shown by default and hidden only in the empty state below.
        textView.setVisibility(View.VISIBLE);

        // In the empty state loadexp sends no list extras, so the adapter has zero rows; emptyview
        // takes the place of the list container.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }




        // This looks up the same R.id.fab view that setGui already stored in the field.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeCustomAnimation plays R.anim.animation on the entering screen and
                // R.anim.animation2 on the leaving one; finishing removes this list from the back
                // stack.
                Intent intent = new Intent(ExperienceList.this, AddExperience.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                startActivity(intent, bndlanimation);
                finish();
            }


        });
        // bt_add repeats the floating button's action exactly.
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExperienceList.this, AddExperience.class);
                Bundle bndlanimation =
                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                startActivity(intent, bndlanimation);
                finish();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens Dashboard explicitly instead of popping the back stack, because the
                // screens in this flow finish themselves when they navigate.
                Intent intent = new Intent(ExperienceList.this, Dashboard.class);
                startActivity(intent);

                finish();
            }
        });


    }


    public void setGui() {




        // UserInfo is built on this activity, and its Username() value fills the header.
        userInfo = new UserInfo(ExperienceList.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Experience List");

        user_name_ac = findViewById(R.id.user_name_ac);
       user_name_ac.setText(userInfo.Username());


        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);


        // The container found at R.id.linearlayout is swapped with emptyview in onCreate when
        // there are no records.
        coordinatorLayout =findViewById(R.id.linearlayout);
        emptyview  = findViewById(R.id.empty_view);

        list_menu_items = findViewById(R.id.list_menu_items);

        fab = findViewById(R.id.fab);
        bt_add = findViewById(R.id.bt_add);

       textView = findViewById(R.id.no_detailss);
       list_menu_items = findViewById(R.id.list_menu_items);

    }


}
