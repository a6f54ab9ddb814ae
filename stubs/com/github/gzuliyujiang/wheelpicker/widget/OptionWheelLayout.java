// Stand-in for WheelPicker's OptionWheelLayout: a number wheel over a list of options that reports the
// option it stops on.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionWheelLayout extends FrameLayout {
    private final NumberPicker wheel;
    private final List<Object> data = new ArrayList<>();
    private OnOptionSelectedListener listener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The platform NumberPicker reports each value change, so one scroll here can report
        // several options, whereas WheelPicker reports the option once the wheel stops.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) listener.onOptionSelected(newVal, data.get(newVal));
        });
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<?> options) {
        data.clear();
        data.addAll(options);
        String[] labels = new String[Math.max(1, data.size())];
        for (int i = 0; i < data.size(); i++) labels[i] = String.valueOf(data.get(i));
        if (data.isEmpty()) labels[0] = "";
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    /** Turns the wheel to [value], when it is one of the options. */
    public void setDefaultValue(Object value) {
        int index = data.indexOf(value);
        if (index >= 0) wheel.setValue(index);
    }
}
