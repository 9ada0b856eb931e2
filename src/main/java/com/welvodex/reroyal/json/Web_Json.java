package com.welvodex.reroyal.json;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvodex.reroyal.connectionforDashboard.Http_converter_new;
import com.welvodex.reroyal.interfce.RequestCallbacks;

import java.util.HashMap;
import java.util.Map;

public class Web_Json extends AsyncTask<String, Void, String> {

    private final Context activity;
    private final RequestCallbacks requestCallbacks;
    private final Map<String, String> postparamtr;
    private TransparentProgressDialog pDialog;

    public Web_Json(Context activity, RequestCallbacks requestCallbacks, Map<String, String> postparamtr) {
        this.activity = activity;
        this.requestCallbacks = requestCallbacks;
        this.postparamtr = postparamtr;
    }

    @Override
    protected String doInBackground(String... params) {
        return new Http_converter_new().serverData(params[0], new HashMap<String, String>(postparamtr));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity instanceof Activity) {
            pDialog = new TransparentProgressDialog(activity);
            pDialog.setTitle("Loading");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (response != null) {
            Log.e("resonse====", response);
        }
        requestCallbacks.success(response);
    }
}
