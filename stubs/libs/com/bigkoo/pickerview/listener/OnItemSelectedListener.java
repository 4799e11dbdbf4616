/* Stand-in for Android-PickerView's OnItemSelectedListener (not served by any registry): told the index the user picked on a WheelView. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
