/*
 * Stand-in for the support library's android.support.v7.app.AppCompatActivity (com.android.support:appcompat-v7,
 * not served): uCrop 2.2.0's UCropActivity extends it. It is a plain Activity whose support action bar is the
 * framework one set from the layout's Toolbar, and the options menu, which is all UCropActivity uses. The activity needs a theme
 * without a window action bar (every Theme.AppCompat has none on API 21+).
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
