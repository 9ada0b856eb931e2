/*
 * Shows one image full screen from the "image_url" extra, loaded with Picasso into a
 * TouchImageView. The cancel button closes the screen. The download button saves the bitmap as it
 * is currently drawn into Pictures/AppGallery-Photo, then either closes with a success toast or
 * shows a failure toast. Pinch gestures that reach the activity go to a ScaleGestureDetector,
 * whose listener scales the image view. The imageSaved field carries the result of the save back
 * to the click handler that called it.
 */
package com.welvodex.reroyal.upload;

import android.content.Intent;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ImageReadActivity extends AppCompatActivity {
    ImageButton cancel_view, download_view;
    TouchImageView image_view;
    String image_url;
    ScaleGestureDetector scaleGestureDetector;
    ScaleGestureDetector scaleGDetector;
    /**
     * Set by saveImageToExternalStorage and read right after it returns; the save runs
     * synchronously on the click, so the value belongs to that attempt.
     */
    private boolean imageSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_read);
        Intent in = getIntent();
        image_url = in.getStringExtra("image_url");
        image_view = (TouchImageView) findViewById(R.id.image_view);
        cancel_view = (ImageButton) findViewById(R.id.cancel_view);
        download_view = (ImageButton) findViewById(R.id.download_view);
        // Without a URL nothing is loaded, and the download button also ignores taps.
        if (image_url != null) {
            Log.e("image_url=", image_url);
            Picasso.with(ImageReadActivity.this).load(image_url).
                    placeholder(R.drawable.image_place_holder).
                    error(R.drawable.image_error).into(image_view);
        }
        // The detector gets its events only from onTouchEvent below.
        scaleGestureDetector = new ScaleGestureDetector(this, new MySimpleOnScaleGestureListener(image_view));

        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        download_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (image_url != null) {
                    Log.e("image_url=", image_url);
                    // The drawing cache is the view as currently drawn, including any placeholder
                    // or error drawable.
                    image_view.buildDrawingCache();
                    Bitmap bm = image_view.getDrawingCache();
                    saveImageToExternalStorage(bm);
                    if (imageSaved) {
                        Toast.makeText(getApplicationContext(), " File saved successfully, Check In AppGallery folder", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to save the image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Files go to Pictures/AppGallery-Photo with the name Image-n.jpg, where n runs from 0 to
     * 9999; an existing file with the same name is deleted first.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/AppGallery-Photo");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();


        // Reset before each attempt so an earlier success cannot carry over into a failed save.
        imageSaved = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // Reached only if compress, flush and close all return without throwing.
            imageSaved = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan is requested whether or not the write succeeded; its callback only logs.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Pass the touch to the scale detector, which reports pinch gestures to the listener
        scaleGestureDetector.onTouchEvent(motionEvent);
        // Returning true marks every touch that reaches the activity as consumed.
        return true;


    }

    /* Scales the given image view while the user pinches */
    private class MySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        /**
         * The running scale of the current pinch; it is reset to 1.0 at the start of each gesture.
         */
        float factor;
        ImageView viewMyImage;
        TextView viewMessage;

        public MySimpleOnScaleGestureListener(ImageView viewMyImage)
        {
            this.viewMyImage = viewMyImage;

        }

        // A new pinch gesture starts from the original size
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            this.factor = 1.0f;
            return true;

        }

        // Called repeatedly while the fingers move during the pinch
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Adds each step's change rather than multiplying it: from 1.0, a step factor of 1.05
            // gives 1.05, and a following 0.98 gives 1.03.
            float temp = detector.getScaleFactor() - 1.0f;
            this.factor = this.factor + temp;

            // Scale uniformly on both axes
            viewMyImage.setScaleX(factor);
            viewMyImage.setScaleY(factor);
            return true;

        }
    }
}
