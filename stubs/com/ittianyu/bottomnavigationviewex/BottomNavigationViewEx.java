// Stand-in for BottomNavigationViewEx (members under the obfuscated names of the app's build): Material's
// BottomNavigationView with switches for its item animation and shifting, and a label text size.
package com.ittianyu.bottomnavigationviewex;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether items animate when the selection moves. */
    public BottomNavigationViewEx oΟΟΟΟ(boolean enable) {
        ((ViewGroup) getChildAt(0)).setLayoutTransition(enable ? new LayoutTransition() : null);
        return this;
    }

    /** Shifting mode shows only the selected item's label; off shows every label. */
    public BottomNavigationViewEx oΟοOΟ(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Whether the selected item moves aside from the others. */
    public BottomNavigationViewEx ΟOOoο(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Every label's text size, in sp. */
    public BottomNavigationViewEx oοO00(float sp) {
        setTextSize((ViewGroup) getChildAt(0), sp);
        return this;
    }

    private static void setTextSize(ViewGroup group, float sp) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            else if (child instanceof ViewGroup) setTextSize((ViewGroup) child, sp);
        }
    }
}
