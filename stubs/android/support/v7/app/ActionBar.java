/*
 * Stand-in for the support library's android.support.v7.app.ActionBar (not served): the framework action bar
 * behind AppCompatActivity's stand-in, with the one call uCrop 2.2.0 makes.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }
}
