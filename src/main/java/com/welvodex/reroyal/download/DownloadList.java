/*
 * Displays a downloadable-items list from four parallel string lists passed in the launching
 * intent. setGui binds the header views and the RecyclerView, then onCreate hands the lists to
 * GalleryLinearDownloadAdapter in a single-column grid. Back, whether from the header button or
 * the system key, opens Dashboard and finishes this screen.
 */
package com.welvodex.reroyal.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

public class DownloadList extends AppCompatActivity {

    private RecyclerView list_menu_items;
    private List<Item> cartList;
    private CartListAdapter mAdapter;
    ImageButton button_back;
    TextView activity_name, user_name_ac;
    AlertDialog alertD;
    LinearLayout lay_parent;
    FrameLayout coordinatorLayout;
    ArrayList<String> menu_id_list;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;
    ImageView imageView;
    LinearLayout lay_personal;
    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;
    private Uri filePath;
    File file;

    int ALL_PERMISSIONS = 101;
    UserInfo userInfo;

    String uploadImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_downloadlist);

        setGui();
        // Unchecked casts: each extra must have been put as a serializable ArrayList of strings.
        // srno must not be null, because the adapter takes its item count from it.
        ArrayList<String> srno = (ArrayList<String>) this.getIntent().getSerializableExtra("arraysrno");
        ArrayList<String> id = (ArrayList<String>) this.getIntent().getSerializableExtra("arrayid");
        ArrayList<String> query = (ArrayList<String>) this.getIntent().getSerializableExtra("arrayquery");
        ArrayList<String> date = (ArrayList<String>) this.getIntent().getSerializableExtra("arraydate");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // One column makes the grid behave as a plain vertical list.
        list_menu_items.setLayoutManager(new GridLayoutManager(this, 1));

        // A local adapter is created here; the mAdapter field is left unset.
        GalleryLinearDownloadAdapter mAdapter = new GalleryLinearDownloadAdapter(srno, id, query, date, this);
        list_menu_items.setAdapter(mAdapter);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Must run before onCreate touches list_menu_items or button_back, since it looks up those
     * views.
     */
    public void setGui() {
        userInfo = new UserInfo(this);

        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_name.setText("Download List");


        user_name_ac = (TextView) findViewById(R.id.user_name_ac);
        // The header shows the stored user name from UserInfo.
        user_name_ac.setText(userInfo.Username());

        button_back = (ImageButton) findViewById(R.id.button_back);
        button_back.setVisibility(View.VISIBLE);
        coordinatorLayout = (FrameLayout) findViewById(R.id.linearlayout);
        list_menu_items = (RecyclerView) findViewById(R.id.list_menu_items);


    }

    @Override
    public void onBackPressed() {
        // The back action always starts a new Dashboard and closes this list instead of popping
        // the back stack.
        Intent i = new Intent(this, Dashboard.class);
        startActivity(i);
        finish();

    }

}
