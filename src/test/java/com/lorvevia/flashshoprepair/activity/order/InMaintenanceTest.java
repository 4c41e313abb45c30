package com.lorvevia.flashshoprepair.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.entity.GetPriceFluctuationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repairserver.Order;
import repairserver.RepairServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The in-repair screen lists the price changes the master raised; each opens the screen of its kind. */
@RunWith(RobolectricTestRunner.class)
public class InMaintenanceTest {

    /**
     * Builds a fresh row view from the adapter at position, so the text can be read without the
     * ListView being laid out.
     */
    static String text(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void priceChangesAreListedAndEachOpensItsScreen() throws Exception {
        Activity repair = Host.logIn("13900000500");
        Order order = InRepair.order("13900000500");
        RepairServer server = Host.server();
        server.admin("raisePrice", "order=" + order.order, "type=1", "money=30", "reason=需更换压缩机电容");
        server.admin("raisePrice", "order=" + order.order, "type=2", "money=10");
        server.admin("raisePrice", "order=" + order.order, "type=3", "money=20");

        Activity maintenance = InRepair.maintenance(repair, order.order);
        ListView list = maintenance.findViewById(R.id.lv_master_say);
        // The list runs newest first: position 2 holds the 30 raised with type 1 and its reason,
        // and position 0 holds the type 3 change.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("增补价格", text(list, 0, R.id.tv_type));
        assertEquals("多退", text(list, 1, R.id.tv_type));
        assertEquals("增单", text(list, 2, R.id.tv_type));
        assertEquals("30.00", text(list, 2, R.id.tv_money));
        assertEquals("待处理", text(list, 2, R.id.tv_status));

        Class<?>[] screens = {SupplementaryPriceActivity.class, RetreatActivity.class, IncreasedSingleActivity.class};
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, i, i);
            // getNextStartedActivity takes each started intent off the queue, so the next pass
            // sees only its own.
            Intent started = shadowOf(maintenance).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            GetPriceFluctuationEntity entity = (GetPriceFluctuationEntity) started.getSerializableExtra("entity");
            // The store's change list is in the same order as the screen's rows, so ids match by
            // position.
            assertEquals(order.acceptance.priceChanges.get(i).id, entity.getId());
            // isShow is sent as false for each of these pending changes.
            assertFalse(started.getBooleanExtra("isShow", false));
        }
        list.performItemClick(null, 2, 2);
        // This time the type 1 screen is actually started, to check the reason and the booked
        // master's name it shows.
        Activity increased = Host.next(maintenance);
        assertEquals("需更换压缩机电容", ((TextView) increased.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals("李建国", ((TextView) increased.findViewById(R.id.tv_name)).getText().toString());
    }
}
