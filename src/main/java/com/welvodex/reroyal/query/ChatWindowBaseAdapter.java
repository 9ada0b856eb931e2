/*
 * Binds chat messages, kept as parallel lists indexed by row position, into one layout that holds
 * both a received and a sent section. Rows whose user type is "Admin" are drawn as received
 * messages. Their text is sorted into a web link, a phone number, or plain text, and their
 * attachment becomes a PDF icon or a Picasso-loaded image. Other rows are drawn as sent messages.
 * Tapping an attachment opens a PDF with an external viewer or an image in ChatImageReadActivity.
 * The download button either streams a PDF to the SuccessNeeti folder through the DownloadFile
 * AsyncTask, once write permission is held, or saves the displayed bitmap as a JPEG.
 */
package com.welvodex.reroyal.query;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.preferences.UserInfo;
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
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class ChatWindowBaseAdapter extends RecyclerView.Adapter<ChatWindowBaseAdapter.ViewHolder> {
    private LayoutInflater inflater;
    Activity mContext;
    /**
     * Matched ignoring case against usertype to mark a received row; any other value, null
     * included, takes the sent branch.
     */
    String item="Admin";
    /**
     * These lists are parallel, one entry per row; each must have at least entrydate.size()
     * entries because getItemCount uses that size.
     */
    ArrayList<String> senderid;
    ArrayList<String> chatdetails;
    ArrayList<String> entrydate;
    ArrayList<String> reciver_id;
    ArrayList<String> usertype;
    ArrayList<String> imageData;
    UserInfo userInfo;
    /**
     * Passed to EasyPermissions when write access is missing; the grant result goes to the hosting
     * activity, and nothing shown here starts the download from it.
     */
    private static final int WRITE_REQUEST_CODE = 300;
    /**
     * Shared by every row and overwritten on each bind and click; every click handler recomputes
     * it from its own row's URL just before testing it.
     */
    String file_ext;
    public ChatWindowBaseAdapter(Activity context, ArrayList<String> senderid, ArrayList<String> chatdetails, ArrayList<String> entrydate, ArrayList<String> reciver_id,ArrayList<String> usertype,ArrayList<String> imageData) {
        this.mContext = context;
        this.senderid = senderid;
        this.chatdetails = chatdetails;
        this.entrydate = entrydate;
        this.reciver_id = reciver_id;
        this.usertype = usertype;
        this.imageData=imageData;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.message_display_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        userInfo=new UserInfo(mContext);
        // item.equalsIgnoreCase(null) is false, so a null usertype is drawn as a sent message.
        if (item.equalsIgnoreCase(usertype.get(position))) {
            holder.send_message_layout.setVisibility(View.GONE);
            holder.recived_message_layout.setVisibility(View.VISIBLE);
            holder.recived_message_date.setText(entrydate.get(position));

            final String strImageUrl=imageData.get(position);
            final String strTextdata=chatdetails.get(position);


            // Text that is null, empty or the literal "null" leaves all three text views as the
            // recycled holder last had them.
            if (strTextdata!=null && !strTextdata.isEmpty() && !strTextdata.equals("null")){

                // The URL test runs before the phone test, and anything matching neither is plain
                // text; each branch leaves exactly one of the three views visible.
                if (Patterns.WEB_URL.matcher(strTextdata).matches()){
                    holder.recived_msg_txt.setVisibility(View.GONE);
                    holder.recieved_message_no.setVisibility(View.GONE);
                    holder.recived_msg_url.setVisibility(View.VISIBLE);
                    holder.recived_msg_url.setText(chatdetails.get(position));
                }
                else if (isValid(strTextdata)) {
                    holder.recived_msg_txt.setVisibility(View.GONE);
                    holder.recived_msg_url.setVisibility(View.GONE);
                    holder.recieved_message_no.setVisibility(View.VISIBLE);
                    holder.recieved_message_no.setText(chatdetails.get(position));
                }
                else {

                    holder.recived_msg_txt.setVisibility(View.VISIBLE);
                    holder.recived_msg_url.setVisibility(View.GONE);
                    holder.recieved_message_no.setVisibility(View.GONE);
                    holder.recived_msg_txt.setText(chatdetails.get(position));

                }
            }

            if (strImageUrl!=null && !strImageUrl.isEmpty() && !strImageUrl.equals("null")){
                file_ext = getFileExtension(new File(strImageUrl));
                holder.send_msg_image.setVisibility(View.GONE);
                holder.recived_msg_image.setVisibility(View.VISIBLE);

                // A PDF is shown as a generic icon rather than being loaded as an image; both
                // cases make the download button visible.
                if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")){
                    holder.download_msg_image.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(R.drawable.pdf_file).into(holder.recived_msg_image);
                }else {
                    holder.download_msg_image.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(strImageUrl).into(holder.recived_msg_image);
                }
                // The "image_url" extra is the key ChatImageReadActivity reads to load the
                // picture.
                holder.recived_msg_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file_ext = getFileExtension(new File(strImageUrl));
                        if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")){
                            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(strImageUrl));
                            mContext.startActivity(intent);
                        }else {
                            Intent intent=new Intent(mContext, ChatImageReadActivity.class);
                            intent.putExtra("image_url",strImageUrl);
                            mContext.startActivity(intent);
                        }

                    }
                });
                holder.download_msg_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file_ext = getFileExtension(new File(strImageUrl));
                        // PDFs are downloaded from the network; any other file is saved from what
                        // recived_msg_image currently draws.
                        if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")){
                            if (CheckForSDCard.isSDCardPresent()) {
                                // With permission the download starts on this tap; without it,
                                // only the permission request is shown.
                                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //check for permission
                                    Log.e("item_image_url22=",strImageUrl.trim());
                                    new DownloadFile().execute(strImageUrl.trim());
                                } else {
                                    EasyPermissions.requestPermissions(mContext, "Write file", WRITE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }else {
                                Toast.makeText(mContext, "SD Card not found", Toast.LENGTH_LONG).show();
                            }

                        }else {
                            holder.recived_msg_image.buildDrawingCache();
                            Bitmap bitmap = holder.recived_msg_image.getDrawingCache();
                            saveImageToExternalStorage(bitmap);
                        }
                    }
                });
            }


            // Attached on every received row and dials whatever the row's text is; it only matters
            // when the number view is the visible one.
            holder.recieved_message_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + strTextdata));
                    mContext.startActivity(intent);
                }
            });

        }
        else {
            // Sent rows skip the URL and phone sorting and show the text as is. Their attachments
            // use the same recived_msg_image view and download button as received rows.
            holder.send_message_layout.setVisibility(View.VISIBLE);
            holder.recived_message_layout.setVisibility(View.GONE);
            holder.send_msg_date.setText(entrydate.get(position));
            holder.send_sign.setVisibility(View.GONE);
            holder.send_msg_txt.setText(chatdetails.get(position));
            final String strImageUrl=imageData.get(position);
            file_ext = getFileExtension(new File(strImageUrl));
            if (strImageUrl!=null && !strImageUrl.isEmpty() && !strImageUrl.equals("null")){
                holder.recived_msg_image.setVisibility(View.VISIBLE);
                holder.send_msg_image.setVisibility(View.GONE);

                // Unlike received rows, a sent PDF URL is handed to Picasso as an image; the PDF
                // icon is put in place only when the download button is tapped.
                Picasso.with(mContext).load(strImageUrl).into(holder.recived_msg_image);
                holder.recived_msg_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        file_ext = getFileExtension(new File(strImageUrl));
                        if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")){
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(strImageUrl));
                            mContext.startActivity(intent2);
                        }else {
                            Intent intent = new Intent(mContext, ChatImageReadActivity.class);
                            intent.putExtra("image_url", strImageUrl);
                            mContext.startActivity(intent);
                        }
                    }
                });

                holder.download_msg_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        file_ext = getFileExtension(new File(strImageUrl));
                        if (file_ext.equalsIgnoreCase("pdf") || file_ext.equalsIgnoreCase("Pdf")) {
                            holder.send_msg_image.setVisibility(View.GONE);
                            holder.recived_msg_image.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(R.drawable.pdf_file).into(holder.recived_msg_image);
                            if (CheckForSDCard.isSDCardPresent()) {
                                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //check for permission
                                    Log.e("item_image_url22=", strImageUrl.trim());
                                    new DownloadFile().execute(strImageUrl.trim());
                                } else {
                                    EasyPermissions.requestPermissions(mContext, "Write file", WRITE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            } else {
                                Toast.makeText(mContext, "SD Card not found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            holder.recived_msg_image.buildDrawingCache();
                            Bitmap bitmap = holder.recived_msg_image.getDrawingCache();
                            saveImageToExternalStorage(bitmap);
                        }
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows entrydate alone.
        return entrydate.size();
    }

    /**
     * Looks up the row's views once per inflated layout. The number TextView comes from the
     * recived_msg_number id and the download button from img_download.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout send_message_layout,recived_message_layout;
        TextView recived_msg_txt,recived_message_date,send_msg_txt,send_msg_date,recieved_message_no,recived_msg_url;
        ImageView send_sign,send_msg_image,recived_msg_image;
        ImageButton download_msg_image;

        public ViewHolder(View view) {
            super(view);

            recived_msg_txt = view.findViewById(R.id.recived_msg_txt);
            recived_msg_url = view.findViewById(R.id.recived_msg_url);
            recieved_message_no = view.findViewById(R.id.recived_msg_number);

            recived_message_date = view.findViewById(R.id.recived_message_date);
            send_msg_txt = view.findViewById(R.id.send_msg_txt);
            send_msg_date = view.findViewById(R.id.send_msg_date);
            send_sign = view.findViewById(R.id.send_sign);
            recived_message_layout = view.findViewById(R.id.recived_message_layout);
            send_message_layout = view.findViewById(R.id.send_message_layout);
            send_msg_image = view.findViewById(R.id.send_msg_image);
            recived_msg_image = view.findViewById(R.id.recived_msg_image);
            download_msg_image = view.findViewById(R.id.img_download);

        }
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Returns the text after the last dot of the final path segment, case kept (callers compare
     * ignoring case). "a.tar.gz" gives "gz", while "photo" and ".pdf" give "", because the dot is
     * absent or at index 0.
     */
    private static String getFileExtension(File file) {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        else return "";
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to SuccessNeeti/PhotoN.jpg, with N from 0 to 9999,
     * replacing any file of that name. It reports the outcome by toast, and the media scan runs
     * only after a successful write because the catch returns.
     */
    private void saveImageToExternalStorage(Bitmap finalBitmap) {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(Environment.getExternalStorageDirectory()+"/SuccessNeeti/");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Photo"+ n +".jpg";
        File file = new File (myDir, fname);
        if (file.exists ()) file.delete ();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(mContext, "Your File saved successfully in SuccessNeeti folder ", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
            return;
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(mContext, new String[] { file.toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path+":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    private boolean isValidUrl(String urlString){
        return (Patterns.WEB_URL.matcher(urlString.toLowerCase()).matches());
    }
    /**
     * Accepts an optional "0/91" prefix followed by ten digits starting with 7, 8 or 9; because
     * the first match must equal the whole string, "9876543210" passes but "9876543210 x" and
     * "5876543210" fail.
     */
    public static boolean isValid(String s)
    {
        Pattern p = Pattern.compile("(0/91)?[7-9][0-9]{9}");
        Matcher m = p.matcher(s);
        return (m.find() && m.group().equals(s));
    }

    /**
     * Downloads a PDF. onPreExecute, onProgressUpdate and onPostExecute run on the main thread and
     * doInBackground on a worker. The string doInBackground returns becomes the final toast. The
     * dialog cannot be cancelled by the user, so it stays until onPostExecute dismisses it.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection supplies only the content length; the bytes are read through
                // url.openStream().
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();


                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());

                //Append timestamp to file name

                String imageName = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
                fileName = imageName + "_" + fileName;

                //External directory path to save file
                 folder = Environment.getExternalStorageDirectory() + "/SuccessNeeti/";

                //Create the folder if it does not exist
                File directory = new File(folder);
                // mkdirs also creates any missing parent directories.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                OutputStream output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 does not overflow on large files; for a
                    // 2048-byte file the first 1024-byte read publishes 50 and the second 100.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    Log.d(VolleyLog.TAG, "Progress: " + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // Only a run with no exception reaches this return; any exception is logged and
                // falls through to the failure message.
                return  " File saved successfully, Check In SuccessNeeti folder";
            } catch (Exception e) {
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
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String message) {
            // Runs on the main thread with doInBackground's result, so the toast shows the success
            // or failure text chosen there.
            progressDialog.dismiss();
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
    }

}
