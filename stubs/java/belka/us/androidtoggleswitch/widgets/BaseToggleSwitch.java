// Stand-in for belka.us.androidtoggleswitch (BaseToggleSwitch), a library not served on Maven Central:
// just the listener type the voucher screens use. A row of labels, one of which is checked.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseToggleSwitch extends LinearLayout {

    /** Told the position (0 = first label) that was tapped. */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
