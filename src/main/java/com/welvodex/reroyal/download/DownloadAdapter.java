/*
 * Shows a grid of downloadable items, each with a preview, a name label and two buttons, built
 * from parallel lists of URLs and names that share adapter positions. onBindViewHolder picks the
 * preview from the URL's extension through getFileExtension, then wires the download button either
 * to saveImageToExternalStorage, which saves the bitmap already drawn in the item, or to the
 * DownloadFile task, which streams a PDF from its URL. The view button opens images in
 * DownloadImageReadActivity and PDFs through an ACTION_VIEW intent. Both save paths write into a
 * DocuBox folder on external storage and report the outcome by toast. The shared file_ext field is
 * overwritten on every bind and click, so it only ever holds the most recently computed extension.
 */
package com.welvodex.reroyal.download;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.upload.documents.downloadfilefromurl.CheckForSDCard;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * file_ext is set by getFileExtension just before it is read, in the same bind or click call.
     */
    String file_ext, filename;
    private LayoutInflater infalter;
    /**
     * arryImages and arrayname are parallel: index i in both describes the same item, and
     * arrayname must be at least as long as arryImages because getItemCount counts only the URLs.
     */
    ArrayList<String> arryImages, arrayname, arrayid;
    WebView webview;
    ProgressBar progressbar;
    Activity mContext;


    /**
     * Stores the caller's lists by reference rather than copying them, and fetches the layout
     * inflater once so every item view is inflated through it.
     */
    public DownloadAdapter(Activity context, ArrayList<String> data, ArrayList<String> arrayname) {
        this.arryImages = data;
        this.arrayname = arrayname;
        this.arrayid = arrayid;
        this.mContext = context;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views to the parent itself.
        View view = infalter.inflate(R.layout.carddesigndown, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        if (arryImages != null) {

            // The URL is wrapped in a File only so that getName can take the text after the last
            // slash when working out the extension.
            String item_image_url = arryImages.get(position);

            File sourceFile = new File(item_image_url);

            file_ext = getFileExtension(sourceFile);

            // JPEG and PNG URLs are loaded by Picasso, cropped to 350 by 350 pixels, with a
            // placeholder while loading and an error drawable on failure. Other extensions, apart
            // from PDF, leave whatever the ImageView already showed.
            if (file_ext.equalsIgnoreCase("jpeg") || file_ext.equalsIgnoreCase("jpg") || file_ext.equalsIgnoreCase("png")) {
                Log.e("arryImages=", String.valueOf(arryImages));
                Picasso.with(mContext)
                        .load(item_image_url)
                        .centerCrop().resize(350, 350)
                        .placeholder(R.drawable.image_place_holder)
                        .error(R.drawable.image_error)
                        .into(holder.myImageView);

            } else if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")) {

                // A PDF gets a fixed icon and no network load.
                holder.myImageView.setImageResource(R.drawable.pdf_file);

            }
        }

        if (arrayname != null) {
            // Square brackets are stripped from the name, so "[Invoice]" is displayed as
            // "Invoice"; the default background colour is set here.
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen1));
        }
        // Positions 1 to 5 override the default background with a fixed colour each; position 4
        // uses the same colour as the default, and position 0 and positions above 5 keep it.
        if (position == 1) {
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen2));
        }
        if (position == 2) {
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen3));
        }

        if (position == 3) {
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen5));
        }
        if (position == 4) {
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen1));
        }
        if (position == 5) {
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[", "").replace("]", ""));
            holder.layout_content.setBackgroundColor(mContext.getResources().getColor(R.color.dot_dark_screen4));
        }

        // position is captured when the item is bound, so the click uses the list entry from bind
        // time.
        holder.download_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (arryImages.get(position) != null) {
                    String item_image_url = arryImages.get(position);

                    // This single fixed URL is treated as "no file": a toast is shown and nothing
                    // is saved.
                    if (item_image_url.equals("http://203.0.113.10/docubox/Documentimage/nf.jpg")) {
                        Toast.makeText(mContext, "file not available", Toast.LENGTH_SHORT).show();
                    } else {
                        File sourceFile = new File(item_image_url);

                        file_ext = getFileExtension(sourceFile);

                        // Images are not fetched again: the bitmap comes from the ImageView's
                        // drawing cache. What gets saved is therefore the 350 by 350 cropped
                        // preview drawn by Picasso.
                        if (file_ext.equalsIgnoreCase("jpeg") || file_ext.equalsIgnoreCase("jpg")
                                || file_ext.equalsIgnoreCase("png") || file_ext.equalsIgnoreCase("svg")) {
                            Log.e("image_url=", String.valueOf(arryImages));

                            Log.e("image_url=", String.valueOf(arryImages));
                            holder.myImageView.buildDrawingCache();
                            Bitmap bitmap = holder.myImageView.getDrawingCache();

                            saveImageToExternalStorage(bitmap, position);


                        } else if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")) {

                            // A PDF download needs an SD card and WRITE_EXTERNAL_STORAGE. Without
                            // the permission it is only requested, and the download starts on a
                            // later click once it has been granted.
                            if (CheckForSDCard.isSDCardPresent()) {

                                //check if app has permission to write to the external storage.
                                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Log.e("item_image_url22=", arryImages.get(position).trim());
                                    // The URL is trimmed so that surrounding whitespace reaches
                                    // neither the connection nor the saved file name.
                                    new DownloadFile().execute(arryImages.get(position).trim());


                                } else {
                                    //If permission is not present request for the same.
                                    EasyPermissions.requestPermissions(mContext, "Write file", WRITE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }


                            } else {
                                Toast.makeText(mContext, "SD Card not found", Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                }

            }
        });
        // The button is made visible on every bind because recycled views keep their earlier
        // state.
        holder.uploadimage.setVisibility(View.VISIBLE);


        // The view button follows the same extension rules as the download button, but only hands
        // the URL on and stores nothing itself.
        holder.uploadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (arryImages.get(position) != null) {
                    String item_image_url = arryImages.get(position);
                    if (item_image_url.equals("http://203.0.113.10/docubox/Documentimage/nf.jpg")) {
                        Toast.makeText(mContext, "file not available", Toast.LENGTH_SHORT).show();
                    } else {
                        File sourceFile = new File(item_image_url);

                        file_ext = getFileExtension(sourceFile);

                        if (file_ext.equalsIgnoreCase("jpeg") || file_ext.equalsIgnoreCase("jpg")
                                || file_ext.equalsIgnoreCase("png") || file_ext.equalsIgnoreCase("svg")) {
                            // The remote URL goes to the image viewer under the extra key
                            // "image_url".
                            Intent i = new Intent(mContext, DownloadImageReadActivity.class);
                            i.putExtra("image_url", item_image_url);
                            mContext.startActivity(i);


                        } else if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")) {

                            // A PDF is opened straight from its remote URL by whichever installed
                            // app handles ACTION_VIEW for it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item_image_url));
                            mContext.startActivity(intent);

                        }
                    }

                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the URL list alone.
        return arryImages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout lay_image;
        ImageView myImageView;
        TextView imagename;
        Button download_view, uploadimage;
        RelativeLayout layout_content;

        public ViewHolder(View itemView) {
            super(itemView);

            lay_image = itemView.findViewById(R.id.imagegetst);
            myImageView = itemView.findViewById(R.id.networkimage);
            imagename = itemView.findViewById(R.id.imagename);
            uploadimage = itemView.findViewById(R.id.uploadimage);
            // The button's label is replaced in code whatever the layout defines.
            uploadimage.setText("Views");
            download_view = itemView.findViewById(R.id.downloadimage);
            layout_content = itemView.findViewById(R.id.layout_content);
        }


        @Override
        public void onClick(View view) {

        }
    }

    /**
     * EasyPermissions passes this code back with the permission result so the request can be told
     * apart from others.
     */
    private static final int WRITE_REQUEST_CODE = 300;


    //This is the subclass of AsyncTask which is used to execute background processes  asynchronously.
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        private String fileName;

        private String folder;

        private boolean isDownloaded;

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is horizontal and cannot be cancelled, so it stays up until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            try {

                // Only the first argument passed to execute is used.
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();

                connection.connect();

                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // prefix the file name with the current time
                String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());

                // The name is the text after the last slash, so ".../docs/report.pdf" gives
                // "report.pdf".
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                // The second-resolution timestamp prefix keeps repeated downloads of the same file
                // from overwriting each other unless they fall within the same second.
                fileName = timeStamp + "_" + fileName;

                // This is the same DocuBox folder that saveImageToExternalStorage uses for images.
                folder = Environment.getExternalStorageDirectory() + "/DocuBox/";
                //create directory if not exist
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                OutputStream output = new FileOutputStream(folder + fileName);

                // The file is copied in 1024-byte chunks, and each chunk is written before the
                // next read.
                byte data[] = new byte[1024];

                long total = 0;

                int count;

                while ((count = input.read(data)) != -1) {

                    // total is a long so that total*100 cannot overflow; for example, 512 bytes
                    // read of 2048 declared gives a progress of 25.
                    total += count;

                    // publishing the progress....

                    // After this onProgressUpdate will be called

                    publishProgress("" + (int) ((total * 100) / fileLength));

                    // writing data to file

                    Log.d(VolleyLog.TAG, "Progress: " + (int) ((total * 100) / fileLength));


                    output.write(data, 0, count);

                }

                // flushing output

                output.flush();

                // closing streams

                output.close();

                input.close();

                // The returned string becomes the toast text in onPostExecute.
                return " File saved successfully, Check In DocuBox folder";

            } catch (Exception e) {
                // Any failure while connecting, reading or writing ends up here and falls through
                // to the generic message.
                Log.e("Error: ", e.getMessage());

            }

            return "Something went wrong";

        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {

            // setting progress percentage

            progressDialog.setProgress(Integer.parseInt(progress[0]));


        }


        /**
         * After completing background task Dismiss the progress dialog
         **/

        @Override
        protected void onPostExecute(String message) {

            // This runs on the UI thread after the background work, so the dialog is dismissed
            // before the result is shown.
            progressDialog.dismiss();
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * The file name is the item's raw name plus a random number from 0 to 9999, so "Invoice" with
     * 42 gives "Invoice42.jpg". Unlike the label, the name is not stripped of brackets. A file
     * with the same name is deleted first, then the bitmap is written as JPEG at quality 90.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap, int ino) {


        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/DocuBox/");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = arrayname.get(ino) + n + ".jpg";

        Log.d("fname", fname);
        File file = new File(myDir, fname);
        // Deleting first means an earlier file with the same random name is replaced, not appended
        // to.
        if (file.exists()) file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(mContext, "Images Saved successfully, Check In DocuBox folder", Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // The media scan below still runs after a failed write.
            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
        }

        // Tell the media scanner about the new file so that it is immediately available to the user.
        MediaScannerConnection.scanFile(mContext, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * is the first character. For example, "scan.final.PNG" gives "PNG" and ".hidden" gives "".
     * Callers compare the result case-insensitively.
     */
    private static String getFileExtension(File file) {
        String name = file.getName();
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }


    /**
     * Loads the URL as a bitmap through Picasso, writes it out as a PNG with getLocalBitmapUri and
     * opens a share chooser. Only the share intent reaches the chooser, carrying the PNG file as
     * EXTRA_STREAM, and nothing happens when loading fails.
     */
    public void sharepdf(String bitmap) {
        Picasso.with(mContext)
                .load(bitmap)
                .into(new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("application/pdf");

                        share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        mContext.startActivity(Intent.createChooser(share, "Share Image"));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }
                });
    }

    public void shareItem(String bitmap) {
        Picasso.with(mContext)
                .load(bitmap)
                .into(new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "");
                        share.setType("image/*");

                        share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        mContext.startActivity(Intent.createChooser(share, "Share Image"));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }
                });
    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The current time in milliseconds in the name keeps successive shares from reusing
            // one file; the folder is the app-specific Pictures directory.
            File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException this returns null, and the callers still put that value in as the
        // stream.
        return bmpUri;
    }

    /**
     * Uses only the URL's path, so any query string is dropped: "/a/b/c.pdf?x=1" gives "c.pdf".
     */
    public static String getFileNameFromUrl(URL url) {

        String filename = url.getPath();
        filename = filename.substring(filename.lastIndexOf('/') + 1);
        return filename;
    }

    /**
     * Turns a document URI from the Downloads provider into a file path. The document id is parsed
     * as a long, which throws NumberFormatException if it is not numeric. It is then appended to
     * the public downloads content URI, and the DATA column of the first row is read.
     */
    public String getPDFPath(Uri uri) {
        final String id = DocumentsContract.getDocumentId(uri);
        final Uri contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = mContext.getContentResolver().query(contentUri, projection, null, null, null);
        int column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


}
