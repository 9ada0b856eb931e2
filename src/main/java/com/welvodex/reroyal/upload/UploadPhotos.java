/*
 * Shows a two-column grid of photos whose image URLs, names and ids arrive as string lists in the
 * launching intent, with the signed-in user's name in the header and a back button that closes the
 * screen. onCreate inflates the layout and calls setGui before anything else, because setGui
 * assigns the grid and back-button fields that the rest of onCreate uses. The three lists are
 * passed unchanged to a GalleryLinearAdapter.
 */
package com.welvodex.reroyal.upload;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;

import java.io.File;
import java.util.ArrayList;

public class UploadPhotos extends AppCompatActivity {

    LinearLayout lay_parent,lay_personal;
    ImageButton  button_back;
    AlertDialog alertD;
    TextView activity_name,user_name_ac;

    RecyclerView list_menu_items;
    ArrayList<String> menu_item_name_list;
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_id_list;

    UserInfo userInfo;

    private int PICK_IMAGE_REQUEST = 1;
    private int REQUEST_CAMERA = 2;

    private Uri filePath;
    File file;
    ImageView imageView;

    int ALL_PERMISSIONS = 101;

    String uploadImage = "";
  @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.app_bar_photos);
      setGui();

      // Each extra is null when the intent lacks it, and a null list is passed straight to the
      // adapter.
      ArrayList<String> arrayList = (ArrayList<String>) getIntent().getSerializableExtra("arryImages");
      ArrayList<String> arrayName = (ArrayList<String>) getIntent().getSerializableExtra("arrayName");
      ArrayList<String> arrayId = (ArrayList<String>) getIntent().getSerializableExtra("arrayId");

      // The span count of 2 puts two photos on each row.
      list_menu_items.setLayoutManager(new GridLayoutManager(this, 2));

      //adapter
      GalleryLinearAdapter  adapter = new GalleryLinearAdapter(this,arrayList,arrayName,arrayId);
      list_menu_items.setAdapter(adapter);

      button_back.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            finish();
          }
      });
    }

    /**
     * Creates the UserInfo that supplies the header's user name, then looks up and sets up the
     * header, back button and grid views.
     */
    public void setGui(){
        userInfo= new UserInfo(this);

       activity_name = findViewById(R.id.activity_name);
       activity_name.setText("Upload Photos");
       user_name_ac = findViewById(R.id.user_name_ac);
       user_name_ac.setText(userInfo.Username());

       button_back = findViewById(R.id.button_back);
       button_back.setVisibility(View.VISIBLE);

       list_menu_items = findViewById(R.id.list_menu_items);

    }


}
