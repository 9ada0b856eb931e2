package com.welvodex.reroyal.json;

import android.content.Context;

import com.welvodex.reroyal.connectionforDashboard.Web_Json_new;
import com.welvodex.reroyal.interfce.RequestCallbacks;

import java.util.Map;

public class Web_Json extends Web_Json_new {

    public Web_Json(Context activity, RequestCallbacks requestCallbacks, Map<String, String> postparamtr) {
        super(activity, requestCallbacks, postparamtr);
    }
}
