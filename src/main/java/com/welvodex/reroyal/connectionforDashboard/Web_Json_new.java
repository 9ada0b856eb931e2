/*
 * Posts a map of form parameters to a URL on a background thread and returns the response text to
 * a callback on the UI thread. onPreExecute shows a non-cancelable progress dialog, doInBackground
 * passes the URL and map to Http_converter_new, and onPostExecute dismisses the dialog, logs the
 * reply and calls success. The constructor's map replaces the field's initial empty map.
 */
package com.welvodex.reroyal.connectionforDashboard;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvodex.reroyal.interfce.RequestCallbacks;
import com.welvodex.reroyal.json.TransparentProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class Web_Json_new extends AsyncTask<String, Void, String> {

    private final Context activity;


    Map<String, String> postparamtr = new HashMap<>();
    String response = "";

    private TransparentProgressDialog pDialog;
    private final RequestCallbacks requestCallbacks;



    public Web_Json_new(Context activity, RequestCallbacks requestCallbacks, Map<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;


    }

    @Override
    protected String doInBackground(String... params) {

        Http_converter_new ht = new Http_converter_new();
        // Only params[0] is read, so execute must receive the URL as its first argument.
        response = ht.serverData(params[0], postparamtr);
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new TransparentProgressDialog(activity);
        pDialog.setTitle("Loading");
        pDialog.setCancelable(false);
        pDialog.show();


    }

    @Override
    protected void onPostExecute(String aVoid) {
        super.onPostExecute(aVoid);
        if (activity != null) {
            pDialog.dismiss();
        }
        Log.e("resonse====", aVoid);
        requestCallbacks.success(aVoid);

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);


    }
}
