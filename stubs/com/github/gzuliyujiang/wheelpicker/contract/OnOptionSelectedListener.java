// Stand-in for WheelPicker's OnOptionSelectedListener: told the position and item the wheel stops on.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
