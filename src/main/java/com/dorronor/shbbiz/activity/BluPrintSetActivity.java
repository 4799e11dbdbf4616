/*
 * Shows and edits a print count stored in Hawk under "print_num". onCreate inflates the layout,
 * binds the views, then loads the stored count into num and the label. Each tap on minus or plus
 * changes num by one within 1 to 99, writes it back to Hawk at once and refreshes the label. A tap
 * that would leave the range only shows a toast.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.orhanobut.hawk.Hawk;

public class BluPrintSetActivity extends BaseActivity {

    /**
     * In-memory copy of the stored count. onClick changes it, the stored value and the label
     * together so the three stay in step.
     */
    private int num = 1;

    TextView titleName;
    TextView printerNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blu_print_set);
        // Binding must follow setContentView, or the required views cannot be found.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("打印机设置");
        // A missing key yields 1, so on first launch the label shows 1.
        num = Hawk.get("print_num", 1);
        printerNum.setText("" + num);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.printer_sub:
                // At 1 a minus tap leaves num at 1 and shows a toast; from 2 it drops to 1 and is
                // saved.
                if (num == 1) {
                    Toast.makeText(this, getString(R.string.不能再减啦), Toast.LENGTH_SHORT).show();
                } else {
                    num--;
                    Hawk.put("print_num", num);
                    printerNum.setText(num + "");
                }
                break;
            case R.id.printer_add:
                // Upper bound: at 99 plus is refused, so the stored value never exceeds 99 through
                // this screen.
                if (num == 99) {
                    Toast.makeText(this, getString(R.string.不能再加啦), Toast.LENGTH_SHORT).show();
                } else {
                    num++;
                    Hawk.put("print_num", num);
                    printerNum.setText(num + "");
                }
                break;
        }
    }
}
