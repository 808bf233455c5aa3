/*
 * Stand-in for the support library's android.support.v7.widget.Toolbar (not served): uCrop 2.2.0's layout
 * ucrop_activity_photobox inflates it by this name; the framework Toolbar does the work.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
