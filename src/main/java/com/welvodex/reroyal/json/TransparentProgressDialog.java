package com.welvodex.reroyal.json;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
