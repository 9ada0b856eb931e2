/*
 * Shows one card per image URL in a RecyclerView, filling each from three lists read at the same
 * position: image URLs, names and ids. Each bound card loads its image with Picasso, sets a
 * background colour by position and wires three buttons. Tapping the image opens ImageReadActivity
 * with the URL. The download button saves the displayed bitmap to external storage and asks the
 * media scanner to index it. The upload button starts AddPhotos with the item's id and name, then
 * finishes the host activity.
 */
package com.welvodex.reroyal.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class GalleryLinearAdapter extends RecyclerView.Adapter<GalleryLinearAdapter.ViewHolder> {

    /**
     * Host activity, used for inflation, Picasso, toasts and starting activities; finished after
     * AddPhotos is launched.
     */
    Activity mContext;
    private LayoutInflater inflater;
    /**
     * Decides the item count; arrayname and arrayid are indexed by the same position, so they need
     * an entry for every position that reads them.
     */
    ArrayList<String> arryImages;
    ArrayList<String> arrayname;
    ArrayList<String> arrayid;

    public GalleryLinearAdapter(Activity mContext, ArrayList<String> arrayimages, ArrayList<String> arrayname, ArrayList<String> arrayid) {
        this.arryImages = arrayimages;
        this.arrayname = arrayname;
        this.arrayid = arrayid;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    @NonNull
    public GalleryLinearAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        View view = inflater.inflate(R.layout.carddesignhome, parent, false);
        GalleryLinearAdapter.ViewHolder viewHolder = new GalleryLinearAdapter.ViewHolder(view);
        return viewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (arryImages != null) {
            Log.e("arryImages=",String.valueOf(arryImages));
            // resize(350,350) followed by centerCrop fills a 350x350 square; the placeholder shows
            // while loading and the error drawable shows if the load fails.
            Picasso.with(mContext)
                    .load(arryImages.get(position))
                    .centerCrop().resize(350,350)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_error)
                    .into(holder.myImageView);
        }
        if(arrayname!=null){
            if(position==0) {
                // Every '[' and ']' is removed, so a name such as "[Passport]" is shown as
                // "Passport".
                holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            }
            // Any position with a non-null name list first gets this colour; positions 1, 2, 3 and
            // 5 overwrite it below, and position 4 sets the same colour again.
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen1));

        }
        // Positions 1 to 5 each set the name and one palette colour; these reads sit outside the
        // null check above.
        if (position==1){
            holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen2));
        }
        if (position==2){
            holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen3));
        }
        if (position==3){
            holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen5));
        }
        if (position==4){
            holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen1));
        }
        if (position==5){
            holder.imagename.setText((arrayname.get(position).toString().toString()).replace("[","").replace("]",""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen4));
        }
        // The click listeners capture the position passed to this bind call.
        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arryImages.get(position) != null) {
                    // A URL equal to this fixed string is treated as having no file, so a toast is
                    // shown instead of opening the viewer.
                    if (arryImages.get(position).equals("http://203.0.113.10/appwebservice/Profileimage/nf.jpg")) {
                        Toast.makeText(mContext, "file not available", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mContext, ImageReadActivity.class);
                        intent.putExtra("image_url", arryImages.get(position));
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.download_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arryImages.get(position) != null) {
                    if (arryImages.get(position).equals("http://203.0.113.10/appwebservice/Profileimage/nf.jpg")) {
                        Toast.makeText(mContext, "file not available", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("image_url=", String.valueOf(arryImages));
                        // The drawing cache holds the view as currently drawn at the view's size,
                        // so the saved image is the cropped thumbnail, or the placeholder if
                        // loading has not finished.
                        holder.myImageView.buildDrawingCache();
                        Bitmap bm = holder.myImageView.getDrawingCache();
                        saveImageToExternalStorage(bm);
                    }
                }
            }
        });

        holder.uploadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, AddPhotos.class);
                // The id and name come from the same position as the image, which keeps the three
                // lists aligned for AddPhotos.
                i.putExtra("image_id",arrayid.get(position));
                i.putExtra("image_name", arrayname.get(position));
                mContext.startActivity(i);
                // Finishing the host takes it off the back stack, so pressing back in AddPhotos
                // does not return to this list.
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the image list alone.
        return arryImages.size();
    }

    /**
     * Holds the card's child views, each looked up by id once when the card is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout lay_image;
        ImageView myImageView;
        TextView imagename;
        Button uploadimage,download_view;
        RelativeLayout layout_content;

        public ViewHolder(View view) {
            super(view);

            lay_image = (LinearLayout) view.findViewById(R.id.imagegetst);
            myImageView = (ImageView) view.findViewById(R.id.networkimage);
            imagename = (TextView) view.findViewById(R.id.imagename);
            uploadimage = (Button) view.findViewById(R.id.uploadimage);
            download_view = (Button) view.findViewById(R.id.downloadimage);
            layout_content = (RelativeLayout) view.findViewById(R.id.layout_content);

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the AppGallery folder at the external storage
     * root, then requests a media scan. If writing throws, a failure toast is shown and the method
     * returns before the scan.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {
        Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File( Environment.getExternalStorageDirectory() + "/AppGallery/");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) yields 0 to 9999, so a name looks like "Photo4821.jpg"; drawing an
        // existing number deletes and replaces that earlier file.
        n = generator.nextInt(n);
        String fname = "Photo" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(mContext, "Your File saved successfully in AppGallery folder ", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Unable to save file", Toast.LENGTH_SHORT).show();
            return;
        }

        // The scan runs asynchronously and lets gallery apps list the new file; the callback only
        // logs the path and the resulting URI.
        MediaScannerConnection.scanFile(mContext, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
}
