package com.welvodex.reroyal;

import android.content.Context;
import android.net.Uri;

import com.welvodex.reroyal.profile.ImageFilePath;

public class RealPathUtil {

    // The file path of a picked document's Uri (API 19+ document Uris included).
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        return ImageFilePath.getPath(context, uri);
    }
}
