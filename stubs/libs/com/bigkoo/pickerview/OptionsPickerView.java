/* Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a dialog with one or two (linked) wheels; confirm reports the chosen indexes. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private ArrayWheelAdapter<T> adapter1;
    private ArrayList<ArrayList<T>> options2;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel(context);
        wheel2 = addWheel(context);
        wheel2.setVisibility(View.GONE);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    showSecond(index);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, false);
    }

    /** With {@code linkage} the second wheel shows the list belonging to the first wheel's item. */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        this.options2 = options2;
        this.linkage = linkage;
        adapter1 = new ArrayWheelAdapter<T>(options1);
        wheel1.setAdapter(adapter1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        showSecond(0);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
    }

    /**
     * The third flag is ignored because this stub has only two wheels, while the library's options
     * picker has three.
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Label shown beside the first wheel's items. */
    public void setLabels(String label1) {
        wheel1.setLabel(label1);
    }

    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
        if (linkage) {
            showSecond(wheel1.getCurrentItem());
        }
    }

    /** The first wheel's rows follow its list as it is now (a caller may fill the list after setPicker). */
    @Override
    public void show() {
        int option1 = wheel1.getCurrentItem();
        wheel1.setAdapter(adapter1);
        wheel1.setCurrentItem(option1);
        super.show();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            // The third index is always 0 in this stub, which has no third wheel.
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0);
        }
    }

    private void showSecond(int option1) {
        if (options2 != null && option1 < options2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<T>(options2.get(option1)));
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
