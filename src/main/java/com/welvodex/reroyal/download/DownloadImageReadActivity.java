/*
 * Shows one remote image full screen, lets the user pinch-zoom it, save a JPEG copy to shared
 * external storage, or share it through the system chooser. The image address arrives as an intent
 * extra, and Picasso loads it into the zoomable view. Saving writes whatever the view currently
 * draws, and the click handler then reads the imageSaved flag that the save method sets. Sharing
 * downloads the image again as a bitmap and writes it to an app-specific PNG. A FileProvider URI
 * to that PNG goes into an ACTION_SEND intent.
 */
package com.welvodex.reroyal.download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.FileProvider;

import com.welvodex.reroyal.R;
import com.welvodex.reroyal.upload.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class DownloadImageReadActivity extends AppCompatActivity {

    ImageButton cancel_view, download_view, download_share;

    String image_url;
    TouchImageView image_view;
    ScaleGestureDetector scaleGestureDetector;
    ScaleGestureDetector scaleGDetector;
    /**
     * Result of the latest saveImageToExternalStorage call. It is reset to false before each write
     * and set true only after the stream is flushed and closed, so the caller must read it right
     * after the call.
     */
    private boolean imageSaved;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_image_homework);

        // May be null if the launching intent lacks this extra; then nothing is loaded, save does
        // nothing and share shows a toast.
        image_url = getIntent().getStringExtra("image_url");

        image_view = (TouchImageView) findViewById(R.id.image_view);


        cancel_view = (ImageButton) findViewById(R.id.cancel_view);
        download_view = (ImageButton) findViewById(R.id.download_view);
        download_share = (ImageButton) findViewById(R.id.download_share);

        if (image_url != null) {
            Log.e("image_url=", image_url);
            // The load is asynchronous: the placeholder shows until it finishes, and the error
            // drawable replaces it if the load fails.
            Picasso.with(this)
                    .load(image_url)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_error)
                    .into(image_view);

        }

        // The detector only sees events passed to it from onTouchEvent below, and it scales
        // image_view through the listener.
        scaleGestureDetector = new ScaleGestureDetector(DownloadImageReadActivity.this, new MySimpleOnScaleGestureListener(image_view));

        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        download_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (image_url != null) {
                    Log.e("image_url=", image_url);
                    // This captures the view's current drawing, not the downloaded file, so a save
                    // before the load finishes writes the placeholder or error drawable.
                    image_view.buildDrawingCache();
                    Bitmap bitmap = image_view.getDrawingCache();
                    saveImageToExternalStorage(bitmap);
                    if (!imageSaved) {
                        Toast.makeText(getApplicationContext(), "Could not save file", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    Toast.makeText(getApplicationContext(), " File saved successfully, Check In SuccessNeeti folder", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        download_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (image_url != null) {
                    shareItem(image_url);
                }else{
                    Toast.makeText(DownloadImageReadActivity.this, "file not found", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * The target directory is created if absent, and the mkdirs result is not checked, so a
     * missing directory surfaces as a write exception that leaves imageSaved false.
     */
    private void saveImageToExternalStorage(Bitmap image) {

        File path = new File(Environment.getExternalStorageDirectory() + "/SuccessNeeti/");
        path.mkdirs();

        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999; for example, 427 gives "chatimage427.jpg". An older
        // file with the same name is deleted first, so a repeated number replaces an earlier save.
        n = generator.nextInt(n);
        String fname = "chatimage" + n + ".jpg";
        Log.d("fname", fname);

        File file = new File(path, fname);
        if (file.exists())
            file.delete();
        imageSaved = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; the drawing cache bitmap is compressed directly to the file
            // stream.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            imageSaved = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the new path so gallery apps can list it; the scan is
        // requested even when the write failed.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleGestureDetector.onTouchEvent(motionEvent);
        // Returning true reports each touch reaching the activity as consumed, after the scale
        // detector has processed it.
        return true;
    }

    private class MySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        ImageView viewMyImage;
        TextView viewMessage;

        float factor;

        public MySimpleOnScaleGestureListener(ImageView myImageView) {
            viewMyImage = myImageView;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The factor restarts at 1.0 on every new pinch, so a second gesture begins from
            // unscaled size rather than the previous zoom.
            factor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The change is added, not multiplied: detector factors 1.2 then 0.9 give 1.0+0.2=1.2,
            // then 1.2-0.1=1.1.
            float f = detector.getScaleFactor() - 1.0f;
            factor = factor + f;
            viewMyImage.setScaleX(factor);
            viewMyImage.setScaleY(factor);
            return true;
        }
    }

    public void shareItem(String url) {

        // The bitmap is fetched again via a Target, independently of the copy shown in image_view.
        Picasso.with(this).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "");
                i.setType("image/*");
                // getLocalBitmapUri returns null if writing the PNG fails, in which case the
                // intent carries no usable stream.
                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                // Lets the receiving app read the content URI, which it could not open otherwise.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(i, "Share Image"));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });

    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;

        try {
            // The timestamp in the name keeps repeated shares from colliding, and files go to this
            // app's external pictures directory.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            // The authority string must match a FileProvider declared in the manifest whose paths
            // cover this directory, or getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(this, "com.welvodex.reroyal.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
