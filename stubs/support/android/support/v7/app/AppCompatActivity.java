// Stand-in for the support library's AppCompatActivity, which no reachable registry serves:
// only what Bares uses, on top of the platform Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /**
     * Hands the toolbar straight to the platform action bar. The support library wraps it in its
     * own ActionBar, read with getSupportActionBar, which this stub does not have.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
