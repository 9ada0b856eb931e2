/*
 * Shows one chat image full screen, loaded by Picasso from the "image_url" intent extra. The user
 * can pinch to scale it, close the screen, or save what the view currently draws as a JPEG in the
 * SuccessNeeti folder of external storage. Pinches reach the view only through the activity's
 * onTouchEvent, which feeds a ScaleGestureDetector whose listener sets the view's scaleX and
 * scaleY. Saving runs synchronously inside the click: saveImageToExternalStorage sets imageSaved,
 * and the click reads it straight after to pick the toast and decide whether to close.
 */
package com.welvodex.reroyal.query;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.upload.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ChatImageReadActivity extends AppCompatActivity {
     TouchImageView image_view;
     ImageButton download_view,cancel_view;
     String image_url;
     /**
      * Holds the result of the latest save; it is only meaningful right after
      * saveImageToExternalStorage returns, which is when the download click reads it.
      */
     private boolean imageSaved;
     ScaleGestureDetector scaleGDetector,scaleGestureDetector;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_homework);

        // Null when the caller sent no extra; then nothing is loaded and the download click does
        // nothing.
        image_url=getIntent().getStringExtra("image_url");
        image_view=findViewById(R.id.image_view);
        cancel_view=findViewById(R.id.cancel_view);
        download_view=findViewById(R.id.download_view);
        download_view.setVisibility(View.VISIBLE);
        if (image_url!=null){
            Log.e("image_url=",image_url);
            // The placeholder drawable shows while the image loads, and the error drawable
            // replaces it if the load fails.
            Picasso.with(this).load(image_url).placeholder(R.drawable.image_place_holder).error(R.drawable.image_error).into(image_view);
        }

        // The listener keeps its own reference to image_view, and it only sees events that
        // onTouchEvent forwards.
        scaleGestureDetector=new ScaleGestureDetector(this,new MySimpleOnScaleGestureListener(image_view));

        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        download_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image_url!=null){
                    Log.e("image_url=",image_url);
                    // The bitmap comes from the view's drawing cache, so it is whatever the view
                    // is drawing, possibly the placeholder or error drawable, not the file at
                    // image_url.
                    image_view.buildDrawingCache();
                    Bitmap bitmap = image_view.getDrawingCache();
                    saveImageToExternalStorage(bitmap);
                    // On failure the screen stays open so the user can try again; only a
                    // successful save closes it.
                    if (!imageSaved) {
                        Toast.makeText(getApplicationContext(), "Failed to save file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), " File saved successfully, Check In SuccessNeeti folder", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to SuccessNeeti/chatimageN.jpg, with N drawn from
     * 0 to 9999 (N = 42 gives chatimage42.jpg); a file already at that name is deleted and
     * replaced.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {
        File myDir = new File(Environment.getExternalStorageDirectory()+"/SuccessNeeti/");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "chatimage"+ n +".jpg";
        Log.d("fname",fname);
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        // Reset before writing, so a failure here cannot be hidden by an earlier success.
        imageSaved = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            imageSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the media scan, so only written files are scanned.
            return;
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(ChatImageReadActivity.this, new String[] { file.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path+":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only touches that no child view consumed reach this method; returning true marks them
        // handled.
        scaleGestureDetector.onTouchEvent(motionEvent);
        return true;
    }
    private class MySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        ImageView viewMyImage;
        TextView viewMessage;

          public MySimpleOnScaleGestureListener(ImageView v){
              super();
              viewMyImage = v;
          }

          @Override
          public boolean onScaleBegin(ScaleGestureDetector detector) {
              // Each new pinch restarts the accumulated scale at 1, so its first onScale sets the
              // view back near its unscaled size.
              factor = 1;
              return true;
          }
        float factor;
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor() is relative to the previous event, so accumulate the change.
            float scaleFactor = detector.getScaleFactor();
            float difference = scaleFactor - 1;
            // Example: factors 1.10 then 1.05 give 1 + 0.10 + 0.05 = 1.15, and a following 0.90
            // brings it to 1.05.
            factor += difference;
            viewMyImage.setScaleX(factor);
            viewMyImage.setScaleY(factor);
            return true;
        }
    }
}
