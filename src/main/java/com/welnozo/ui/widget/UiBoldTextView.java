package com.welnozo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn with fake bold, so text in any font (also ones without a bold face) looks bold.
 */
public class UiBoldTextView extends AppCompatTextView {

    public UiBoldTextView(Context context) {
        this(context, null);
    }

    public UiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
