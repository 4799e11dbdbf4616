/* Stand-in for Android-PickerView's WheelAdapter (not served by any registry): the items a WheelView shows. */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
