/*
 * Covers the message center and the message settings against the server store. The first test
 * seeds two unread messages, watches the home page's new-message dot, then opens and deletes
 * messages while checking that the stored rows change. The second test opens settings from the
 * drawer and checks that each switch is written to the shop's message_set row, and the push switch
 * also to PreferencesUtils. message() is the seeding helper both tests use.
 */
package com.beltetor.petelves.android.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.eshop.EshopAppTest;
import com.beltetor.petelves.android.ui.activity.MessageCenterAct;
import com.beltetor.petelves.android.ui.activity.MessageCenterDetailsAct;
import com.beltetor.petelves.android.ui.activity.MessageSettingsAct;
import com.beltetor.petelves.android.ui.activity.SetUpAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** The message center (read, delete) and the message settings. */
public class MessagesTest extends EshopAppTest {

    @Test
    public void messagesAreReadOnceOpenedAndDeleted() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        // Both messages start with status 0; the read checks rely on only the opened one changing.
        Map<String, Object> shelved = message("商品已上架", "<p>鲜肉狗粮 已上架到电商，共1件。</p>", "2026-05-01 10:00:00");
        Map<String, Object> notice = message("系统维护通知", "<p>今晚 23:00 起维护一小时</p>", "2026-05-02 09:30:00");
        MainActivity main = signIn(PHONE, PASSWORD);
        View dot = home(main).getView().findViewById(R.id.iv_messToast);
        // The dot appears only after the home page's check for new messages returns, hence the
        // wait.
        waitFor("the new-message dot", () -> dot.getVisibility() == View.VISIBLE);

        click(home(main).getView().findViewById(R.id.iv_frag_Btn));
        MessageCenterAct center = waitNext(main, MessageCenterAct.class);
        // Opening the center alone clears the dot, before any message is read.
        assertEquals(View.GONE, dot.getVisibility());
        RecyclerView list = center.findViewById(R.id.recyclerView);
        waitFor("the messages", () -> list.getAdapter() != null);
        // newest first, as text, unread
        assertEquals(Arrays.asList("系统维护通知", "2026-05-02 09:30:00", "今晚 23:00 起维护一小时", "删除"), rowTexts(list, 0));
        assertEquals(View.VISIBLE, inRow(list, 0, R.id.v_dot).getVisibility());

        click(inRow(list, 0, R.id.ll_subBtn));
        MessageCenterDetailsAct details = waitNext(center, MessageCenterDetailsAct.class);
        assertEquals("系统维护通知", text(details, R.id.tv_title));
        // The returned maps are the stored rows, so the status change made by opening a message is
        // visible here. Only the opened message is marked 1.
        assertEquals(1, notice.get("status"));
        assertEquals(0, shelved.get("status"));
        assertEquals(View.GONE, inRow(list, 0, R.id.v_dot).getVisibility());

        // Row 1 is the older shelving message, so after its delete the table holds only the
        // notice.
        click(inRow(list, 1, R.id.iv_delBtn));
        clickDialog("确定");
        waitFor("the delete", () -> "删除成功".equals(toast()));
        // The list equality compares the remaining map with the seeded one entry by entry.
        assertEquals(Arrays.asList(notice), server.store.table("message"));
        click(inRow(list, 0, R.id.iv_delBtn));
        clickDialog("确定");
        // Deleting the last message switches the screen to its null_view.
        waitFor("the empty list", () -> center.findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
        assertTrue(server.store.table("message").isEmpty());
    }

    @Test
    public void messageSettingsAreKeptByTheShop() throws Exception {
        MainActivity main = signInNewShop();
        click(main, R.id.v_btn); // the drawer
        idleFor(1000);
        // Row 4 of the drawer's list is the settings entry.
        click(row(main.findViewById(R.id.recyclerView), 4)); // 设置
        SetUpAct setUp = next(main, SetUpAct.class);
        click(row(setUp.findViewById(R.id.recyclerView), 1));
        MessageSettingsAct settings = next(setUp, MessageSettingsAct.class);
        CheckBox eshop = settings.findViewById(R.id.cb_btn3);
        // The switches are filled from the server after the screen opens, with every switch on for
        // a new shop.
        waitFor("the shop's settings (all on)", eshop::isChecked);
        // kept is the live stored row, so the waits below see each switch's save as it lands.
        Map<String, Object> kept = rowWith("message_set", "shop_id", shopId());

        click(settings, R.id.cb_btn3); // 电商信息推送 off
        waitFor("the e-shop switch kept", () -> Integer.valueOf(0).equals(kept.get("e_commerce")));
        click(settings, R.id.cb_btn1); // no pushes: the home page stops asking for new messages
        waitFor("the push switch kept", () -> Integer.valueOf(0).equals(kept.get("message_pull")));
        // Turning pushes off is also stored locally, and the home page reads this preference to
        // decide whether to ask for new messages.
        assertFalse(PreferencesUtils.getU_PUSH_MESS());
        // The system-message switch was not touched, so its stored value stays 1.
        assertEquals(1, kept.get("system_message"));
    }

    /**
     * Inserts an unread message for the signed-in shop and returns the stored row, so callers can
     * watch its status.
     */
    private Map<String, Object> message(String title, String content, String time) {
        return server.store.insert("message", Store.row("shop_id", shopId(), "title", title, "content", content,
                "create_time", time, "status", 0));
    }
}
