/*
 * Shows the user's education records in a one-column list, or an empty-state view when the
 * starting Intent says there is nothing to show. setGui binds the views and fills in the title and
 * user name. onCreate then reads twelve lists from the Intent extras, hands them to
 * GalleryLinearEduAdapter and wires up the buttons. The floating button and the add button both
 * open AddEducation with a custom animation and close this screen. The back button opens Dashboard
 * and closes this screen.
 */
package com.welvodex.reroyal.education;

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
import com.welvodex.reroyal.preferences.UserInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EducationList extends AppCompatActivity {

    ImageButton button_back;
    TextView activity_name, user_name_ac;
    UserInfo userInfo;
    ImageView imageView;
    String strType;
    LinearLayout emptyview, lay_personal;
    FrameLayout coordinatorLayout;
    private RecyclerView list_menu_items;
    private CartListAdapter mAdapter;
    TextView textView;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_id_list;
    AlertDialog alertD;
    File file;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    Button bt_add;
    private Uri filePath;
    int ALL_PERMISSIONS = 101;
    String uploadImage = "";
    private List<Item> cartList;
    FloatingActionButton fab;
    LinearLayout lay_parent;
    ArrayList<String> arrayeduId;
    ArrayList<String> arrayeduName;
    ArrayList<String> arrayedustreamId;
    ArrayList<String> arrayedustream;
    ArrayList<String> arrayeduboard;
    ArrayList<String> arrayedupercentage;
    ArrayList<String> arraypassingyear;
    ArrayList<String> arrayeduyearId;
    ArrayList<String> arrayeducollege;
    ArrayList<String> arrayedusub;
    ArrayList<String> arrayedutotal;
    ArrayList<String> arrayedumarks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_education);
        // Must run before the RecyclerView and visibility calls below, because it is what assigns
        // list_menu_items, emptyview, textView, coordinatorLayout, fab, bt_add and button_back.
        setGui();

        // strType is compared with "1" below to choose between the list and the empty view.
        strType = getIntent().getStringExtra("strType");
        // Each list is read by its own key, and the cast assumes the sender put an ArrayList of
        // String under that key. The twelve lists go to the adapter together, in the order shown
        // in the constructor call.
        arrayeduId = (ArrayList<String>) getIntent().getSerializableExtra("arrayeduId");
        arrayeduName = (ArrayList<String>) getIntent().getSerializableExtra("arrayeduName");
        arrayedustreamId = (ArrayList<String>) getIntent().getSerializableExtra("arrayedustreamId");
        arrayedustream = (ArrayList<String>) getIntent().getSerializableExtra("arrayedustream");
        arrayeduboard = (ArrayList<String>) getIntent().getSerializableExtra("arrayeduboard");
        arrayedupercentage = (ArrayList<String>) getIntent().getSerializableExtra("arrayedupercentage");
        arraypassingyear = (ArrayList<String>) getIntent().getSerializableExtra("arraypassingyear");
        arrayeduyearId = (ArrayList<String>) getIntent().getSerializableExtra("arrayeduyearId");
        arrayeducollege = (ArrayList<String>) getIntent().getSerializableExtra("arrayeducollege");
        arrayedusub = (ArrayList<String>) getIntent().getSerializableExtra("arrayedusub");
        arrayedutotal = (ArrayList<String>) getIntent().getSerializableExtra("arrayedutotal");
        arrayedumarks = (ArrayList<String>) getIntent().getSerializableExtra("arrayedumarks");

        // A grid with a span count of 1 lays the records out as a single vertical column.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));
        GalleryLinearEduAdapter adapter2 = new GalleryLinearEduAdapter(this,
                arrayeduId, arrayeduName, arrayedustreamId, arrayedustream, arrayeduboard, arrayedupercentage, arraypassingyear, arrayeduyearId, arrayeducollege, arrayedusub, arrayedutotal, arrayedumarks);
        list_menu_items.setAdapter(adapter2);

        // Starts in the list state: the list container and the text view are shown and the empty
        // view is hidden.
        emptyview.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.VISIBLE);


        // Only the exact value "1" switches to the empty view. Any other value, such as "0",
        // leaves the list state in place.
        if (strType.equals("1")) {
            emptyview.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.GONE);
        }


        // Calling finish() after starting AddEducation takes this screen off the back stack, so
        // going back from AddEducation does not land here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(EducationList.this, AddEducation.class);
                // The two animation resources are passed as the enter and exit animations of the
                // transition to AddEducation.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(EducationList.this.getApplicationContext(), R.anim.animation, R.anim.animation2);
                startActivity(i, options.toBundle());
                finish();
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(EducationList.this, AddEducation.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(EducationList.this.getApplicationContext(), R.anim.animation, R.anim.animation2);
                startActivity(i, options.toBundle());
                finish();
            }
        });
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Dashboard explicitly and then closes this screen, rather than relying on
                // whatever screen sits below it.
                Intent i = new Intent(EducationList.this, Dashboard.class);
                startActivity(i);
                finish();
            }
        });

    }

    /**
     * Binds the views by id, sets the fixed title, shows the name stored in UserInfo and makes the
     * back button visible. onCreate depends on every view assigned here.
     */
    public void setGui() {

        userInfo = new UserInfo(EducationList.this);
        activity_name = findViewById(R.id.activity_name);
        activity_name.setText("Education List");

        user_name_ac = findViewById(R.id.user_name_ac);
        user_name_ac.setText(userInfo.Username());

        button_back = findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = findViewById(R.id.linearlayout);
        emptyview = (LinearLayout) findViewById(R.id.empty_view);
        textView = findViewById(R.id.no_detailss);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        bt_add = (Button) findViewById(R.id.bt_add);
    }

}
