/*
 * Drives the customer manager screen against the test server's seeded state, first checking the
 * list of customers who ordered and then the fans page. It then follows one customer row into the
 * details screen to check that customer's spending and the call and text actions. Each test opens
 * the screen itself and waits for the list adapter to fill, because answers arrive off the main
 * thread. The base class resets the state and logs in before each test.
 */
package com.dorronor.shbbiz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.fragment.FansFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** C1 and C2: the customers who ordered and the fans, one customer's spending, a call and a text. */
@RunWith(AppTestRunner.class)
public class CustomersTest extends ScreenTestSupport {

    @Test
    public void customersWhoOrderedThenTheFans() {
        CustomerManagerActivity screen = open(CustomerManagerActivity.class, new Intent());
        ListView ordered = screen.findViewById(R.id.list_view);
        // The rows come from a network answer, so the count must reach three before they are read;
        // reading straight away would see an empty adapter.
        waitFor(() -> ordered.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("赵六", "李四", "张三"), rows(ordered, R.id.tv_name));
        assertEquals(Arrays.asList("下单2次", "下单1次", "下单2次"), rows(ordered, R.id.tv_order_count));

        screen.viewPager.setCurrentItem(1);
        // The fans fragment is found by type rather than by pager index, so the order the fragment
        // manager keeps does not matter; get() throws if the pager has not created it yet.
        Fragment fans = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FansFragment).findFirst().get();
        ListView fanList = fans.getView().findViewById(R.id.list_view);
        waitFor(() -> fanList.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("赵六", "王五", "张三"), rows(fanList, R.id.tv_name));
        // Fan rows leave the order-count text empty, unlike rows in the ordered list.
        assertEquals(Arrays.asList("", "", ""), rows(fanList, R.id.tv_order_count));
    }

    @Test
    public void oneCustomersSpendingThenACallAndAText() throws Exception {
        CustomerManagerActivity screen = open(CustomerManagerActivity.class, new Intent());
        ListView ordered = screen.findViewById(R.id.list_view);
        waitFor(() -> ordered.getAdapter().getCount() == 3);
        // Position 2 is the third customer in the ordered list, the one whose details are checked
        // below.
        clickRow(ordered, 2);
        CustomerDetailsActivity detail = openStarted(screen);
        waitFor(() -> "张三".equals(detail.tvClientName.getText().toString()));
        assertEquals("2", detail.tvOrderNum.getText().toString());
        // The bracketed count matches the three amounts listed below, while tvOrderNum holds the
        // order count.
        assertEquals("(3条)", detail.tvOrderNumber.getText().toString());
        assertEquals(Arrays.asList("+32.50", "+28.00", "-18.00"), rows(detail.listView, R.id.tv_amount));

        detail.ivCall.performClick();
        // The call icon asks for confirmation first; only the dialog's positive button leads to
        // the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // Lets queued work run, such as a debounced click being re-enabled, before the next icon
        // is clicked.
        waitFor(() -> true);
        detail.rightIv.performClick();
        Intent text = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:13900000001", text.getDataString());
    }
}
