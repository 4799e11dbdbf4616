/*
 * Covers the money manager screen: the balance and its log, one log entry's details, a withdrawal
 * that is checked against the balance before it is stored, and the bill list, which also opens
 * entries. openMoney waits for the seeded balance to show, so each test starts from a loaded
 * screen. The withdrawal test compares the server state's balance with what the screen shows after
 * it reloads.
 */
package com.dorronor.shbbiz.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** C3, C4 and C5: the balance and its log, one entry, a withdrawal and the bill details. */
@RunWith(AppTestRunner.class)
public class MoneyTest extends ScreenTestSupport {

    private MoneyManagerActivity openMoney() {
        MoneyManagerActivity screen = open(MoneyManagerActivity.class, new Intent());
        // The balance text is the sign that the first answer has landed; the log list is read only
        // after it.
        waitFor(() -> "1280.50".equals(screen.tvBalance.getText().toString()));
        return screen;
    }

    @Test
    public void theBalanceAndLogThenOneEntry() throws Exception {
        MoneyManagerActivity screen = openMoney();
        // The newest entry heads the log, which is also where the withdrawal appears later.
        assertEquals("平台服务费", rows(screen.lvMessage, R.id.tv_type).get(0));
        assertEquals("-3.20", rows(screen.lvMessage, R.id.tv_amount).get(0));
        // Position 4 is the fifth entry, an order income, whose detail screen is checked.
        clickRow(screen.lvMessage, 4);
        MoneyListDetailsActivity entry = openStarted(screen);
        waitFor(() -> "订单1001收入".equals(entry.tvNotes.getText().toString()));
        assertEquals("32.50", entry.tvAmount.getText().toString());
        assertEquals("收入", entry.tvType.getText().toString());
    }

    @Test
    public void aWithdrawalComesOffTheBalanceAndShowsInTheLog() throws Exception {
        MoneyManagerActivity screen = openMoney();
        screen.findViewById(R.id.ll_withdraw_list).performClick();
        WithdrawActivity withdraw = openStarted(screen);
        EditText amount = withdraw.findViewById(R.id.et_money);

        // An empty amount is refused with a toast straight away, so the toast is asserted without
        // waiting.
        withdraw.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("5000");
        withdraw.findViewById(R.id.bt_commit).performClick();
        // An amount above the balance is refused only after an answer, so the toast is waited for,
        // and the stored balance stays unchanged.
        waitFor(() -> "提现金额不能大于余额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1280.50", state.area("money").get("balance").getAsString());

        // 1280.50 minus 200.5 gives 1080.00, the balance the server stores and the screen later
        // shows; the log gains a -200.50 entry at its head.
        amount.setText("200.5");
        withdraw.findViewById(R.id.bt_commit).performClick();
        waitFor(withdraw::isFinishing);
        assertEquals("1080.00", state.area("money").get("balance").getAsString());
        // The money screen reloads after the withdraw screen finishes, so its balance is waited
        // for rather than asserted at once.
        waitFor(() -> "1080.00".equals(screen.tvBalance.getText().toString()));
        assertEquals("提现", rows(screen.lvMessage, R.id.tv_type).get(0));
        assertEquals("-200.50", rows(screen.lvMessage, R.id.tv_amount).get(0));
    }

    @Test
    public void theBillDetailsListEveryEntryAndOpenOne() throws Exception {
        MoneyManagerActivity screen = openMoney();
        screen.findViewById(R.id.ll_bill_list).performClick();
        MoneyDetailActivity bills = openStarted(screen);
        // The bill list holds five entries; row 1 is the withdrawal, shown as an expense.
        waitFor(() -> bills.listView.getAdapter().getCount() == 5);
        clickRow(bills.listView, 1);
        MoneyListDetailsActivity entry = openStarted(bills);
        waitFor(() -> "提现".equals(entry.tvNotes.getText().toString()));
        assertEquals("支出", entry.tvType.getText().toString());
    }
}
