/*
 * Checks the wallet's coupon and bill screens against data made through server admin calls;
 * balance opens the wallet from the tab. couponsArePaged gives twelve coupons and expects a first
 * page of ten, newest first, then the last two after a pull-up. billListsEveryBalanceMovement
 * credits and then debits the balance. It expects one row per movement, newest first, with signed
 * two-decimal amounts.
 */
package com.lorvevia.flashshoprepair.activity.persional;

import android.app.Activity;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.RepairServer;

import static org.junit.Assert.assertEquals;

/** 优惠券 (paged) and 账单明细, reached from 余额. */
@RunWith(RobolectricTestRunner.class)
public class CouponBillTest {

    private static Activity balance(String phone) throws Exception {
        Activity main = Steps.myTab(phone);
        main.findViewById(R.id.layout_wallet).performClick();
        return Host.next(main);
    }

    @Test
    public void couponsArePaged() throws Exception {
        RepairServer server = Host.server();
        server.getStore().addUser("13900000630", MD5.getMd5("secret1"));
        // Coupon i has money i and limit i*10, so coupon 12 reads 12 and 满120可用, and coupon 1
        // reads 满10可用.
        for (int i = 1; i <= 12; i++) {
            server.admin("giveCoupon", "phone=13900000630", "money=" + i, "limit=" + (i * 10), "name=券" + i);
        }
        Activity balance = balance("13900000630");
        balance.findViewById(R.id.layout_coupon).performClick();
        Activity coupons = Host.next(balance);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // Only ten of the twelve coupons show before the pull-up, which is what makes this a
        // paging check.
        Host.waitUntil(() -> list.getCount() == 10);
        assertEquals("12", Steps.text(list, 0, R.id.tv_money));
        assertEquals("券12(满120可用)", Steps.text(list, 0, R.id.tv_content));
        assertEquals("满120可用", Steps.text(list, 0, R.id.tv_limit));

        // Pulling up asks for the next page; a count of 12 means the two remaining coupons were
        // appended, with coupon 1 last.
        Steps.pullUp(list);
        Host.waitUntil(() -> list.getCount() == 12);
        assertEquals("券1(满10可用)", Steps.text(list, 11, R.id.tv_content));
        assertEquals(12, server.getStore().userByPhone("13900000630").coupons.size());
    }

    @Test
    public void billListsEveryBalanceMovement() throws Exception {
        RepairServer server = Host.server();
        server.getStore().addUser("13900000631", MD5.getMd5("secret1"));
        server.admin("creditBalance", "phone=13900000631", "money=300");
        // A negative money records a debit titled 订单支付; the first credit has no title, and its row
        // is expected to read 平台充值.
        server.admin("creditBalance", "phone=13900000631", "money=-80", "title=订单支付");
        Activity balance = balance("13900000631");
        balance.findViewById(R.id.layout_details).performClick();
        Activity bill = Host.next(balance);
        ListView list = bill.findViewById(R.id.lv_bill_detail);
        Host.waitUntil(() -> list.getCount() == 2);

        assertEquals("订单支付", Steps.text(list, 0, R.id.tv_title));
        assertEquals("-80.00", Steps.text(list, 0, R.id.tv_value));
        assertEquals("平台充值", Steps.text(list, 1, R.id.tv_title));
        assertEquals("+300.00", Steps.text(list, 1, R.id.tv_value));
        // 300 - 80 = 220, compared within 0.001 because the balance is a double.
        assertEquals(220.0, server.getStore().userByPhone("13900000631").balance, 0.001);
    }
}
