package com.welvodex.reroyal.profile;

import android.graphics.Bitmap;

import com.welvodex.reroyal.imagedata.AddImage;

public class Profile {

    // Crops the bitmap to a centred square and scales it to scale x scale pixels (imagedata/AddImage's)
    public static Bitmap crupAndScale(Bitmap source, int scale) {
        return AddImage.crupAndScale(source, scale);
    }
}
