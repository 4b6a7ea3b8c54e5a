// Stand-in for the support library's Toolbar, which no reachable registry serves:
// the platform Toolbar under the support library's name, for layouts and setSupportActionBar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform Toolbar so it can go to setActionBar. The support library's Toolbar extends
 * ViewGroup instead.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
