/*
 * Binds document rows in a list: each row shows a name, date and serial number from parallel
 * string lists and a thumbnail from the image-file list, and offers download, save, open and
 * delete actions. Download streams the PDF at the row's URL to a folder on external storage in a
 * background task, and the view button saves the row's drawn thumbnail there as a JPEG. Delete
 * posts the row's serial number with the user and company ids; on success, loaddocument fetches
 * the full list again and replaces the hosting Activity with a new listing screen. Every list is
 * read by the same position, and the row count comes from the id list alone.
 */
package com.welvodex.reroyal.upload.documents;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.Webservices.Base_url_service;
import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.Web_Json;
import com.welvodex.reroyal.preferences.UserInfo;
import com.welvodex.reroyal.upload.ImageReadActivity;
import com.welvodex.reroyal.upload.documents.downloadfilefromurl.CheckForSDCard;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class GalleryLinearDocAdapter extends RecyclerView.Adapter<GalleryLinearDocAdapter.ViewHolder> {
    private static final int  WRITE_REQUEST_CODE = 300;
    /**
     * Kept as an Activity because the reload path calls finish() on it and the permission request
     * needs an Activity.
     */
    Activity mContext;
    private LayoutInflater inflater;
    ArrayList<String> arryImages;
    ArrayList<String> arraydocId;
    ArrayList<String> arrayimgfile;
    ArrayList<String> arraydate;
    ArrayList<String> arrayname;
    UserInfo userInfo;
    /**
     * Shared by every row: each click or delete response overwrites these, so they hold whatever
     * was set last.
     */
    String error,msg,results,file_ext;
    WebView webview;


    /**
     * Arguments come in the order id, name, download URL, date, image file; the third becomes
     * arryImages, which the download button reads as the PDF URL list.
     */
    public GalleryLinearDocAdapter(Activity mContext, ArrayList<String> arraydocId,ArrayList<String> arrayname,ArrayList<String> arryImages,ArrayList<String> arraydate,ArrayList<String> arrayimgfile)
    {
        this.arryImages = arryImages;
        this.arrayname = arrayname;
        this.arraydate = arraydate;
        this.arraydocId = arraydocId;
        this.arrayimgfile = arrayimgfile;
        this.mContext = mContext;
        this.inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userInfo = new UserInfo(mContext);

    }

    @NonNull
    @Override
    public GalleryLinearDocAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.cardesigndocu, parent, false);
        return new GalleryLinearDocAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Loads the row's image-file URL, center-cropped to fill 350 by 350 pixels, showing the
        // placeholder while loading and the error drawable if loading fails; this runs only when
        // arryImages is non-null.
        if(arryImages != null)
        {
            Log.e("arrydocImages=", String.valueOf(arryImages));
            Picasso.with(mContext).load(arrayimgfile.get(position)).centerCrop().resize(350, 350).placeholder(R.drawable.image_place_holder).error(R.drawable.image_error).into(holder.myImageView);
        }
        if (arrayname != null){
            // Square brackets are stripped from the value, so "[Invoice]" is shown as "Invoice";
            // the date and serial number are cleaned the same way.
            holder.imagename.setText(arrayname.get(position).toString().toString().replace("[","").replace("]", ""));
        }
        if (arraydate != null){
            holder.imagedocdate.setText(arraydate.get(position).toString().toString().replace("[","").replace("]", ""));
        }
        if (arraydocId != null){
            holder.txtdocsrno.setText(arraydocId.get(position).toString().toString().replace("[","").replace("]", ""));
        }

        holder.bt_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

          // The download URL is read from arryImages, not arrayimgfile, and only a name whose
          // extension is pdf in any letter case starts a download.
          String imagefile = arryImages.get(position);
          file_ext = getFileExtension(new File(imagefile));
          if(file_ext.equalsIgnoreCase("pdf")|| file_ext.equalsIgnoreCase("Pdf"))
              {
                  // A download also needs external storage to be present and write permission.
                  // Without the permission it only asks for it, so the user must tap again once it
                  // is granted.
                  if (CheckForSDCard.isSDCardPresent())
                  {
                      if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                          Log.e("item_image_url22=",arryImages.get(position).trim());

                          // A new task is built on every click because an AsyncTask instance can
                          // be executed only once.
                          DownloadFile downloadFile = new DownloadFile();
                          downloadFile.execute(new String[]{arryImages.get(position).trim()});
                      } else {
                          EasyPermissions.requestPermissions(mContext, "Write file", WRITE_REQUEST_CODE,
                                  Manifest.permission.WRITE_EXTERNAL_STORAGE);
                      }

                  }
                  else {
                    Toast.makeText(mContext, "SD Card not found", Toast.LENGTH_LONG).show();
                  }
              }
              else
              {
                  Toast.makeText(mContext, "Pdf file Not found", Toast.LENGTH_SHORT).show();

              }




            }
        });

        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tapping the thumbnail opens the full-image screen with the same URL the
                // thumbnail was loaded from.
                Intent i = new Intent(mContext, ImageReadActivity.class);
                i.putExtra("image_url", arrayimgfile.get(position));
                mContext.startActivity(i);

            }
        });

        holder.bt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(arrayimgfile.get(position)!=null)

                {

                    Log.e("arrayimgfile", String.valueOf(arrayimgfile.get(position)));
                    Log.e("arryImages=", String.valueOf(arrayimgfile));
                    String imagefile = arrayimgfile.get(position);

                    // A fixed placeholder URL marks a row with no file; the check is an exact
                    // string match, so any other spelling of it goes on to the extension test.
                    if(imagefile.equals("http://203.0.113.10/files/Documentimage/nf.jpg"))
                    {
                        Toast.makeText(mContext, "file not available", Toast.LENGTH_SHORT).show();
                    }
                     else

                        {

                        file_ext = getFileExtension(new File(imagefile));

                        // Only jpeg, jpg, png and svg names are saved. The saved picture is the
                        // thumbnail as drawn in the row, at the view's size, not the file on the
                        // server.
                        if (file_ext.equalsIgnoreCase("jpeg") || file_ext.equalsIgnoreCase("jpg") || file_ext.equalsIgnoreCase("png") || file_ext.equalsIgnoreCase("svg")) {
                            Log.e("image_url=", String.valueOf(arrayimgfile));
                            Log.e("image_url=", String.valueOf(arrayimgfile));

                            // Renders the ImageView's current content into its drawing cache,
                            // which is then handed to the saver as a bitmap.
                            holder.myImageView.buildDrawingCache();
                            Bitmap bitmap = holder.myImageView.getDrawingCache();

                            saveImageToExternalStorage(bitmap, position);

                        } else {
                            Toast.makeText(mContext, "Image file not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
        });

        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The server identifies the row by its serial number from arraydocId, together
                // with the user and company ids.
                HashMap<String, String> datares = new HashMap<>();

                datares.put("userid", userInfo.UserId());
                datares.put("compid", String.valueOf(userInfo.getCompid()));
                datares.put("sno", arraydocId.get(position));

                Web_Json calls = new Web_Json(mContext, new RequestCallbacks() {
                    @Override
                    public void success(String string) {
                        parseResponsefordoc(string);
                    }

                    private void parseResponsefordoc(String response) {
                        if (response != null) {
                            try {

                                // The body must be a JSON array of objects with error, message and
                                // result keys. Each object is handled on its own, so a response of
                                // two objects gives two dialogs or toasts.
                                JSONArray resultObjectArray = new JSONArray(response);

                                for (int index = 0; index < resultObjectArray.length(); index++) {
                                    try {
                                        JSONObject objectNode = resultObjectArray.getJSONObject(index);

                                        error = objectNode.getString("error");
                                        msg = objectNode.getString("message");
                                        results = objectNode.getString("result");

                                        // An error value containing "true" means the delete failed
                                        // and result is shown in a dialog; otherwise result is
                                        // toasted and the whole list is fetched again.
                                        if (error.contains("true")) {

                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("")
                                                    .setMessage(results)

                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    })
                                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                                    .show();

                                        } else {
                                            Toast.makeText(mContext, "" + results, Toast.LENGTH_SHORT).show();
                                            loaddocument();
                                        }

                                    } catch (Exception e) {
                                        // A missing key in one object is logged and the loop goes
                                        // on to the next object.
                                        e.printStackTrace();
                                    }
                                }

                            } catch (JSONException e) {
                                // Reached when the body is not a JSON array, for example an HTML
                                // error page; the user sees a generic message.
                                new AlertDialog.Builder(mContext)
                                        .setTitle("")
                                        .setMessage("OOpss something went wrong, please try again later")

                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();

                                e.printStackTrace();
                            }
                        }
                    }

                }, datares);
                // The URL is the base address joined with the delete path, and the response is
                // handled by the callback above.
                calls.execute(Base_url_service.Success_Neet + Base_url_service.w_deletedocument);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from arraydocId alone, so every other non-null list must be at least
        // this long or binding throws.
        return arraydocId.size();
    }

    /**
     * Holds each row's views, looked up once per inflated row; its own onClick does nothing, since
     * onBindViewHolder gives every button its own listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView imagename,txtdocsrno,imagedocdate;
        Button bt_down,bt_view;
        LinearLayout lay_image;
        ImageButton bt_delete;

        RelativeLayout layout_content;
        ImageView myImageView;

        public ViewHolder(View itemView) {

            super(itemView);
            imagename = itemView.findViewById(R.id.txtdocname);
            txtdocsrno = itemView.findViewById(R.id.txtdocsrno);
            imagedocdate = itemView.findViewById(R.id.txtdocdate);

            bt_down = itemView.findViewById(R.id.bt_down);
            bt_delete = itemView.findViewById(R.id.bt_delete);
            bt_view = itemView.findViewById(R.id.bt_view);
            myImageView = itemView.findViewById(R.id.networkimage);


        }

        @Override
        public void onClick(View v) {


        }
    }

    /**
     * Fetches the user's documents again and hands them to a new listing screen, finishing the
     * current Activity; this adapter's own lists are not updated.
     */
    private void loaddocument() {
        ArrayList<String> arraydocImage = new ArrayList<>();
        ArrayList<String> arraydocName = new ArrayList<>();
        ArrayList<String> arraydocId = new ArrayList<>();
        ArrayList<String> arraydocdate = new ArrayList<>();
        ArrayList<String> arrayimgfile = new ArrayList<>();
        arraydocImage.clear();
        arraydocName.clear();
        arraydocId.clear();
        arraydocdate.clear();
        arrayimgfile.clear();
        HashMap<String, String> datares = new HashMap<>();
        datares.put("userid", userInfo.UserId());
        datares.put("compid", String.valueOf(userInfo.getCompid()));
        Web_Json calls = new Web_Json(mContext, new RequestCallbacks() {
            @Override
            public void success(String string) {
                parseResponsefordoc(string);
            }

            private void parseResponsefordoc(String response) {
                if (response != null) {
                    try {

                        JSONArray resultObjectArray = new JSONArray(response);

                        // Keeps the error flag of the last object read, and that flag alone picks
                        // the branch after the loop.
                        String blockcode="";
                        for (int index = 0; index < resultObjectArray.length(); index++) {
                            try {
                                JSONObject objectNode = resultObjectArray.getJSONObject(index);

                                blockcode = objectNode.getString("error");
                                objectNode.getString("message");
                                objectNode.getString("result");


                                // Objects whose error flag contains "true" add nothing. Every
                                // other object appends sno, documenttype, documentname,
                                // documentdate and jpgdocument to the five lists, in that order.
                                if (!blockcode.contains("true")) {

                                    arraydocId.add(objectNode.getString("sno"));
                                    arraydocName.add(objectNode.getString("documenttype"));
                                    arraydocImage.add(objectNode.getString("documentname"));
                                    arraydocdate.add(objectNode.getString("documentdate"));
                                    arrayimgfile.add(objectNode.getString("jpgdocument"));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // If the last object reported an error, the listing screen opens with
                        // strType 1 and no lists. Otherwise, with at least one document, for
                        // example two good objects giving lists of size 2, it opens with the five
                        // lists and strType 0. Both branches finish this Activity; with no error
                        // and no documents nothing happens.
                        if (blockcode.contains("true")) {
                            Intent i = new Intent(mContext, ListDoucuments.class);
                            i.putExtra("strType", "1");
                            mContext.startActivity(i);
                            mContext.finish();
                        } else {
                            if (arraydocId.size() > 0) {
                                Log.e("arraydocId", String.valueOf(arraydocId));
                                Intent i = new Intent(mContext, ListDoucuments.class);
                                i.putExtra("arraydocId", arraydocId);
                                i.putExtra("arraydocName", arraydocName);
                                i.putExtra("arraydocImages", arraydocImage);
                                i.putExtra("arraydocdate", arraydocdate);
                                i.putExtra("arrayimgfile", arrayimgfile);
                                i.putExtra("strType", "0");

                                mContext.startActivity(i);
                                mContext.finish();

                            }
                        }


                    } catch (JSONException e) {
                        // Reached when the body is not a JSON array; the screen stays as it was.
                        new AlertDialog.Builder(mContext)
                                .setTitle("")
                                .setMessage("OOpss something went wrong, please try again later")

                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();

                        e.printStackTrace();
                    }
                }
            }

        }, datares);
        calls.execute(Base_url_service.Success_Neet + Base_url_service.w_loaddocument);

    }

    /**
     * Downloads one URL off the main thread. onPreExecute shows a horizontal progress dialog that
     * cannot be cancelled, and doInBackground returns the message that onPostExecute toasts after
     * closing the dialog.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(mContext);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The first connection is used only to read the content length; the body is then
                // read through a second stream from url.openStream().
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                //Extract file name from URL
                final String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
                // Takes the text after the last slash, so a URL ending in /docs/report.pdf gives
                // report.pdf before the timestamp prefixes are added.
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                fileName=timeStamp + "_" + fileName;
                fileName=timeStamp + "_" + fileName;

                //External directory path to save file
                folder = Environment.getExternalStorageDirectory() + "/SuccessNeeti/";

                //Create the folder if it does not exist
                File directory = new File(folder);

                // mkdirs also creates any missing parent folders.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                OutputStream output = new FileOutputStream(folder + fileName);

                // Copies the body in chunks of up to 1024 bytes, writing each chunk as soon as it
                // is read.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // progress is only known when the server sends a content length
                    if (lenghtOfFile > 0) {
                        // The percentage uses long arithmetic to avoid overflow; for example,
                        // 51200 of 204800 bytes gives 25. When the length is unknown,
                        // getContentLength gives -1, no progress is published and the bar stays at
                        // 0.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        Log.d(VolleyLog.TAG, "Progress: " + (int) ((total * 100) / lenghtOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                return " File saved successfully, Check In SuccessNeeti folder";

            } catch (Exception e) {

                // Any failure, such as no network or no write access to the folder, ends here and
                // the task returns the generic failure message.
                Log.e("Error: ", e.getMessage());

            }

            return "Something went wrong";
        }

        protected void onProgressUpdate(String... progress) {

            // Runs on the UI thread; the percentage arrives as a decimal string and is parsed back
            // to an int for the bar.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the file was downloaded
            this.progressDialog.dismiss();
            // Display the result message
            Toast.makeText(mContext,
                    message, Toast.LENGTH_LONG).show();
        }
    }

    //method to get the file ext from the file name

    private static String getFileExtension(File file) {
        // Returns the text after the last dot, or an empty string when there is no dot or the only
        // dot starts the name. For example, report.final.PDF gives PDF and .hidden gives an empty
        // string.
        String name = file.getName();
        if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
            return name.substring(name.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Writes the bitmap as a JPEG at quality 90, named from the row's name with slashes and
     * backslashes turned into underscores and a random number from 0 to 9999 appended; for
     * example, name A/B with 42 gives A_B42.jpg.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap, int position) {
        File myDir = new File(Environment.getExternalStorageDirectory() + "/SuccessNeeti/");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = arrayname.get(position).replace('/', '_').replace('\\', '_') + n + ".jpg";
        Log.d("fname", fname);
        File imageFile = new File(myDir, fname);
        // A file with the same name is deleted first so the new image replaces it.
        if (imageFile.exists ()) {
            imageFile.delete ();
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(mContext, "Images Saved successfully, Check In SuccessNeeti folder", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Image could not be saved", Toast.LENGTH_LONG).show();
            // Returns before the media scan, so a file that failed to write is never indexed.
            return;
        }

        // Asks the media scanner to index the saved file so gallery apps can list it; the callback
        // only logs the path and URI.
        MediaScannerConnection.scanFile(mContext, new String[] {
                        imageFile.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
}
