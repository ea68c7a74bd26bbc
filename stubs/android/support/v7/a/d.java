// Stand-in for the support library's activity base (shortened name android.support.v7.a.d):
// a plain android.app.Activity whose toolbar becomes the framework action bar.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class d extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        // Uses the framework action bar (API 21 and up), unlike the support library's own.
        setActionBar(toolbar);
    }

    /** The action bar set by a(Toolbar). */
    public a f() {
        return new a(getActionBar());
    }
}
