package com.welvodex.reroyal.upload.documents.downloadfilefromurl;

import android.os.Environment;

public class CheckForSDCard {

    // True when external storage is mounted, so that a downloaded file can be saved there.
    public static boolean isSDCardPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
