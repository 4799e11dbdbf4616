/*
 * Drives the shop's opening, business-hour and delivery-time screens, each opened with
 * ShopScreens' open and intent helpers, and checks what reaches the shop JSON returned by shop().
 * Each test waits for the screen to show the seeded values, acts through clicks and dialog taps,
 * and then reads saved fields such as jobtime, ps_time, pstime_type and yy_peitime. Picker dialogs
 * are driven by finding rows by their text. tapIn searches inside a wheel given by its id, and
 * tapInWheel searches inside the nth WheelView of the latest dialog, collected by the recursive
 * wheels method.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.PeiTime;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.BusinessHoursActivity;
import com.dorronor.shbbiz.activity.DeliveryTimeActivity;
import com.dorronor.shbbiz.activity.EditorSendTimeActivity;
import com.dorronor.shbbiz.activity.NewYingyeActivity;
import com.dorronor.shbbiz.activity.SetSendTimeActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** H3 to H7: open and close, advance days, business days and hours, delivery hours and delivery slots. */
@RunWith(AppTestRunner.class)
public class ShopHoursTest extends ShopScreens {

    /**
     * Returns the business hours as comma-separated start-end periods, for example
     * "08:00-13:30,16:30-21:30" for the seed.
     */
    private static String hours() {
        return shop().getAsJsonObject("jobtime").get("yingye_time").getAsString();
    }

    @Test
    public void closingAsksFirstThenOpeningAgainAndAdvanceDaysAreSaved() {
        NewYingyeActivity screen = open(NewYingyeActivity.class, intent(NewYingyeActivity.class));
        await(() -> text(screen, R.id.subyingye).equals("停止营业"));
        click(screen, R.id.subyingye);
        // After the first click yy_status is still "1", because closing asks first and only 好的 in
        // that dialog sets it to "0".
        assertEquals("1", State.str(shop(), "yy_status"));
        tapInDialog("好的");
        await(() -> text(screen, R.id.subyingye).equals("开始营业"));
        assertEquals("0", State.str(shop(), "yy_status"));
        assertEquals("闭店中", text(screen, R.id.yingyestatusse));
        // A second click reopens the shop without a dialog.
        click(screen, R.id.subyingye);
        await(() -> text(screen, R.id.subyingye).equals("停止营业"));
        assertEquals("1", State.str(shop(), "yy_status"));

        // The advance-booking choice 3天, confirmed with 确定, is shown on the screen and saved as
        // yuyue_day "3".
        click(screen, R.id.yudinglayout);
        tapInDialog("3天");
        tapInDialog("确定");
        await(() -> text(screen, R.id.yingdingdata).equals("3天"));
        assertEquals("3", State.str(shop(), "yuyue_day"));
    }

    @Test
    public void businessDaysAndAThirdPeriodAreSentAndShownOnTheStatusScreen() {
        BusinessHoursActivity screen = open(BusinessHoursActivity.class, intent(BusinessHoursActivity.class));
        LinearLayout periods = screen.findViewById(R.id.ll_time_period);
        await(() -> periods.getChildCount() == 2);
        RecyclerView week = screen.findViewById(R.id.rv_week);
        // Measured and laid out by hand so the RecyclerView creates its seven day views; without
        // layout, getChildAt returns null.
        week.measure(0, 0);
        week.layout(0, 0, 1000, 1000);
        week.getChildAt(6).performClick();   // 周日 off
        click(screen, R.id.add_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Sets the new period to 06:00-07:30, one wheel at a time.
        tapIn(picker, R.id.wv_hour1, "06");
        tapIn(picker, R.id.wv_minute1, "00");
        tapIn(picker, R.id.wv_hour2, "07");
        tapIn(picker, R.id.wv_minute2, "30");
        picker.findViewById(R.id.tv_confirm).performClick();
        // Two seeded periods plus the new one.
        assertEquals(3, periods.getChildCount());
        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        // Sunday is left out of job_day, and the new period is appended after the seeded ones
        // rather than sorted by time.
        assertEquals("周一,周二,周三,周四,周五,周六", shop().getAsJsonObject("jobtime").get("job_day").getAsString());
        assertEquals("08:00-13:30,16:30-21:30,06:00-07:30", hours());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void businessHoursNeedADayAndAtMostThreePeriods() {
        BusinessHoursActivity screen = open(BusinessHoursActivity.class, intent(BusinessHoursActivity.class));
        LinearLayout periods = screen.findViewById(R.id.ll_time_period);
        await(() -> periods.getChildCount() == 2);
        click(screen, R.id.add_time);
        // Confirming the picker as it stands adds a third period, and a fourth add is refused with
        // the three-period toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(screen, R.id.add_time);
        assertEquals("营业时间段只能设置3条", ShadowToast.getTextOfLatestToast());
        RecyclerView week = screen.findViewById(R.id.rv_week);
        week.measure(0, 0);
        week.layout(0, 0, 1000, 1000);
        // Each of the seven days is toggled. The refusal below shows that all were on before, so
        // none is left.
        for (int i = 0; i < 7; i++) week.getChildAt(i).performClick();
        click(screen, R.id.bt_commit);
        assertEquals("请选择营业日", ShadowToast.getTextOfLatestToast());
        // Nothing was saved, so the two seeded periods remain.
        assertEquals("08:00-13:30,16:30-21:30", hours());
    }

    @Test
    public void customDeliveryPeriodsArePickedFromTheOfferedTimesThenSwitchedToBusinessHours() {
        DeliveryTimeActivity screen = open(DeliveryTimeActivity.class, intent(DeliveryTimeActivity.class));
        LinearLayout rows = screen.findViewById(R.id.ll_all_period);
        await(() -> rows.getChildCount() == 2);
        click(screen, R.id.add_time);
        // The added row is the third child, after the two seeded rows.
        View row = rows.getChildAt(2);
        row.findViewById(R.id.tv_start_time).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        tapInDialog("22:00");
        tapInDialog("确定");
        row.findViewById(R.id.tv_end_time).performClick();
        // The wait needs a dialog that does not offer 22:00. That picks out the end picker, whose
        // choices follow the chosen start, rather than the start picker still held by
        // ShadowDialog.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "22:00") == null);
        tapInDialog("23:30");
        tapInDialog("确定");
        click(screen, R.id.bt_commit);
        await(screen::isFinishing);
        // ps_time holds the two seeded periods with the new one appended, and pstime_type is "0".
        assertEquals("[{\"stime\":\"09:00\",\"ltime\":\"13:00\"},{\"stime\":\"17:00\",\"ltime\":\"21:00\"},{\"stime\":\"22:00\",\"ltime\":\"23:30\"}]",
                shop().get("ps_time").toString());
        assertEquals("0", State.str(shop(), "pstime_type"));

        // Reopened, the screen loads three rows. Toggling tb_custom_time and committing sets
        // pstime_type to "1".
        DeliveryTimeActivity again = open(DeliveryTimeActivity.class, intent(DeliveryTimeActivity.class));
        LinearLayout rows2 = again.findViewById(R.id.ll_all_period);
        await(() -> rows2.getChildCount() == 3);
        click(again, R.id.tb_custom_time);
        click(again, R.id.bt_commit);
        await(again::isFinishing);
        assertEquals("1", State.str(shop(), "pstime_type"));
    }

    @Test
    public void aPeriodAddedAfterADeleteIsNotBoundByAnotherRowsTimes() {
        DeliveryTimeActivity screen = open(DeliveryTimeActivity.class, intent(DeliveryTimeActivity.class));
        LinearLayout rows = screen.findViewById(R.id.ll_all_period);
        await(() -> rows.getChildCount() == 2);
        click(screen, R.id.add_time);
        rows.getChildAt(2).findViewById(R.id.tv_start_time).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        tapInDialog("22:00");
        tapInDialog("确定");
        // Deleting row 0 leaves the seeded second row and the 22:00 row, so the next added row is
        // child 2 again and has no start time.
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        click(screen, R.id.add_time);
        rows.getChildAt(2).findViewById(R.id.tv_end_time).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        // the new row has no start yet, so its end is not limited to after the other row's 22:00
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "22:00") != null);
    }

    @Test
    public void aDeliverySlotIsAddedInFrontAndAnotherDeleted() {
        Intent list = intent(SetSendTimeActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<PeiTime> slots = new ArrayList<>();
        for (String[] s : new String[][]{{"08:00", "13:30"}, {"16:30", "21:30"}}) {
            PeiTime t = new PeiTime();
            t.stime = s[0];
            t.ltime = s[1];
            slots.add(t);
        }
        bundle.putSerializable("pei_times", slots);
        list.putExtras(bundle);
        SetSendTimeActivity screen = open(SetSendTimeActivity.class, list);
        click(screen, R.id.bt_add);
        // bt_add starts the editor, and its intent is taken from the shadow so the editor can be
        // built from it.
        Intent toEditor = shadowOf(screen).getNextStartedActivity();
        EditorSendTimeActivity editor = open(EditorSendTimeActivity.class, toEditor);
        click(editor, R.id.bt_keep);
        // Keeping with no start time is refused with a toast.
        assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
        click(editor, R.id.ll_start_time);
        // Wheels 0 and 1 of the time dialog set the start to 06:15; the end is then set to 07:45.
        tapInWheel(0, "06");
        tapInWheel(1, "15");
        tapInDialog("确定");
        click(editor, R.id.ll_end_time);
        tapInWheel(0, "07");
        tapInWheel(1, "45");
        tapInDialog("确定");
        click(editor, R.id.bt_keep);
        await(editor::isFinishing);
        // The new slot is saved first in yy_peitime, before the two seeded ones.
        assertEquals("[{\"stime\":\"06:15\",\"ltime\":\"07:45\"},{\"stime\":\"08:00\",\"ltime\":\"13:30\"},{\"stime\":\"16:30\",\"ltime\":\"21:30\"}]",
                shop().get("yy_peitime").toString());

        // The editor's result is handed to the list screen by hand, after which its adapter holds
        // three slots.
        shadowOf(screen).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(3, ((android.widget.ListView) screen.findViewById(R.id.lv_send_time)).getAdapter().getCount());
        click(screen, R.id.title_right);
        android.widget.ListView lv = screen.findViewById(R.id.lv_send_time);
        // Laid out so the ListView creates its row views. Row 1 is then 08:00-13:30, because the
        // new slot sits at position 0.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        lv.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        await(() -> shop().getAsJsonArray("yy_peitime").size() == 2);
        // The slot at position 0, 06:15, is kept after the delete.
        assertEquals("06:15", State.str(shop().getAsJsonArray("yy_peitime").get(0).getAsJsonObject(), "stime"));
    }

    /** Taps the row in the picker's hour (0) or minute (1) wheel. */
    private static void tapInWheel(int wheel, String text) {
        // Wheels are collected depth-first from the latest dialog's decor view, so the index
        // follows their order in the view tree.
        java.util.List<View> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        find(wheels.get(wheel), text).performClick();
    }

    /**
     * Adds each WheelView found under view, searching other ViewGroups child by child. A
     * WheelView's own children are not searched.
     */
    private static void wheels(View view, java.util.List<View> found) {
        if (view instanceof com.bigkoo.pickerview.lib.WheelView) found.add(view);
        else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) wheels(((android.view.ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * Searches only inside the wheel with the given id, so a label that also appears in another
     * wheel, such as "00" in both minute wheels, cannot be hit by mistake.
     */
    private static void tapIn(Dialog dialog, int wheel, String text) {
        View row = find(dialog.findViewById(wheel), text);
        row.performClick();
    }
}
