package com.welvodex.reroyal.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// The full-screen image of ImageReadActivity, ChatImageReadActivity and DownloadImageReadActivity:
// an ImageView that Picasso loads into; those screens scale it themselves on a pinch.
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
