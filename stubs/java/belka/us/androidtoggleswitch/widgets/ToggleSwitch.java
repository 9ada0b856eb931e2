// Stand-in for belka.us.androidtoggleswitch's ToggleSwitch, a library not served on Maven Central:
// a switch of labelled positions (the layout's android:entries); tapping a position checks it and calls
// the listener with that position. Only the members the app calls.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ToggleSwitch extends BaseToggleSwitch {

    private OnToggleSwitchChangeListener listener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence[] labels = context.getResources().getTextArray(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "entries", 0));
        for (int i = 0; i < labels.length; i++) {
            final int position = i;
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 16, 24, 16);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(position);
                    if (listener != null) {
                        listener.onToggleSwitchChangeListener(position, true);
                    }
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        check(0);
    }

    private void check(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
