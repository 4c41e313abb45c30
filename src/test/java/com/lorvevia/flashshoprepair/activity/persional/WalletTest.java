/*
 * Robolectric tests for the wallet screens: the balance, recharging, and withdrawing. balance
 * seeds a user on the server with a credit and a pay password, opens 余额 and waits for the amount
 * to show. cash opens the withdrawal form and fills it without submitting, so each test decides
 * when to confirm. Results are checked on screen and in the Store's balance and trade list, whose
 * entry 0 is the newest.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import repairserver.RepairServer;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 余额: the balance, recharging (billing answers unpaid) and withdrawing with the withdrawal password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** A user with a balance and a withdrawal password, on the screen 余额 once the balance shows. */
    private static Activity balance(String phone, String money) throws Exception {
        RepairServer server = Host.server();
        // The pay password is written straight into the Store as an MD5, so withdrawals can use
        // 654321 without going through the security screens.
        Store.User user = server.getStore().addUser(phone, MD5.getMd5("secret1"));
        user.pay_password = MD5.getMd5("654321");
        // creditBalance also records a trade, which later checks count on.
        server.admin("creditBalance", "phone=" + phone, "money=" + money);
        Activity main = Steps.myTab(phone);
        main.findViewById(R.id.layout_wallet).performClick();
        Activity balance = Host.next(main);
        TextView shown = balance.findViewById(R.id.tv_money);
        // The shown balance has two decimals, so money must be a whole number string: "100" is
        // waited for as "100.00".
        Host.waitUntil(() -> shown.getText().toString().equals(money + ".00"));
        return balance;
    }

    private static Activity cash(Activity balance, String money, String password) throws Exception {
        balance.findViewById(R.id.layout_cash).performClick();
        Activity cash = Host.next(balance);
        TextView shown = cash.findViewById(R.id.tv_balance);
        Host.waitUntil(() -> shown.getText().length() > 0);
        // Picks the payout option whose account goes in et_account; the withdrawal trade's title
        // names this account.
        cash.findViewById(R.id.iv_zhi_ticket).performClick();
        ((EditText) cash.findViewById(R.id.et_account)).setText("li@example.com");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText(money);
        ((EditText) cash.findViewById(R.id.et_cash_pwd)).setText(password);
        return cash;
    }

    @Test
    public void rechargeByWeChatOrAlipayEndsUnpaidAndBalanceStays() throws Exception {
        Activity balance = balance("13900000620", "100");
        Store.User user = Host.server().getStore().userByPhone("13900000620");
        balance.findViewById(R.id.layout_pay).performClick();
        Activity recharge = Host.next(balance);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");

        recharge.findViewById(R.id.iv_weixin_ticket).performClick();
        recharge.findViewById(R.id.btn_next).performClick();
        // The WeChat screen is started asynchronously, so the test waits for its intent before
        // picking it up.
        Host.waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity weChat = Host.next(recharge);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The WeChat screen closes at once with a cancelled toast.
        assertTrue(weChat.isFinishing());

        recharge.findViewById(R.id.iv_zhi_ticket).performClick();
        recharge.findViewById(R.id.btn_next).performClick();
        // The toast text starts with a colon, as the screen builds it.
        Host.waitUntil(() -> ":支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(recharge.isFinishing());
        assertEquals("100.00", ((TextView) balance.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(100.0, user.balance, 0.001);
        // The only trade is the seeding credit: neither unpaid recharge added one or changed the
        // balance.
        assertEquals(1, user.trades.size());
    }

    @Test
    public void paidRechargeIsAddedToTheShownBalanceInYuanAndFen() throws Exception {
        Activity balance = balance("13900000624", "100");
        balance.findViewById(R.id.layout_pay).performClick();
        Activity recharge = Host.next(balance);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");

        // WeChat's callback screen posts a paid recharge as event 122
        RxBus.getInstance().post(122, "0");
        // Idling the main looper runs the handler of the posted event, which closes the recharge
        // screen.
        shadowOf(getMainLooper()).idle();
        assertTrue(recharge.isFinishing());
        // The recharge result has to be handed back by hand for 余额 to update its amount.
        Steps.returnResult(balance, recharge);

        // 100 already there plus the 50 recharged shows as 150.00.
        assertEquals("150.00", ((TextView) balance.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void withdrawalWithPasswordLowersBalanceAndIsBilled() throws Exception {
        Activity balance = balance("13900000621", "500");
        Activity cash = cash(balance, "200", "654321");

        cash.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(cash::isFinishing);

        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        Store.User user = Host.server().getStore().userByPhone("13900000621");
        // 500 less the 200 withdrawn leaves 300; the newest trade names the account and carries
        // the negative amount.
        assertEquals(300.0, user.balance, 0.001);
        assertEquals("提现到支付宝 li@example.com", user.trades.get(0).get("title"));
        assertEquals("-200.00", user.trades.get(0).get("money"));
    }

    @Test
    public void wrongWithdrawalPasswordIsRefused() throws Exception {
        Activity balance = balance("13900000622", "500");
        Activity cash = cash(balance, "200", "111111");

        cash.findViewById(R.id.btn_confirm).performClick();
        // The progress dialog hiding marks the server's answer; the screen staying open means it
        // was refused.
        Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(cash.isFinishing());
        assertEquals(500.0, Host.server().getStore().userByPhone("13900000622").balance, 0.001);
    }

    @Test
    public void amountThatIsNoNumberOrAboveBalanceIsRefused() throws Exception {
        Activity balance = balance("13900000623", "300");
        Activity cash = cash(balance, ".", "654321");
        cash.findViewById(R.id.btn_confirm).performClick();
        // "." is no number, so it is refused within the click with the no_low_100 text.
        assertEquals(cash.getString(R.string.no_low_100), ShadowToast.getTextOfLatestToast());

        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("400");
        cash.findViewById(R.id.btn_confirm).performClick();
        // 400 is above the 300 shown, so the screen refuses it without asking the server.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // the balance dropped after the screen showed it: the server refuses as well
        Host.server().admin("creditBalance", "phone=13900000623", "money=-150");
        ((EditText) cash.findViewById(R.id.et_cash_money)).setText("200");
        cash.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(cash.isFinishing());
        Store.User user = Host.server().getStore().userByPhone("13900000623");
        // 300 less the 150 debit leaves 150, below the 200 asked; the newest trade is still the
        // debit, so no withdrawal was booked.
        assertEquals(150.0, user.balance, 0.001);
        assertEquals("-150.00", user.trades.get(0).get("money"));
    }
}
