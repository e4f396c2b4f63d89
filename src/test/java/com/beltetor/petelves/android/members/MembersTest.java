package com.beltetor.petelves.android.members;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.server.Store;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Steps the members' and cards' tests share: members, levels and cards in the stand-in, a member's details, dialogs. */
public abstract class MembersTest extends AppTest {

    /** A member of the signed-in shop (default level), with pets of these names, put straight into the stand-in. */
    protected Map<String, Object> member(String name, String phone, String... pets) {
        // A null level_id is the default level, which the list shows as 会员等级：普通会员.
        Map<String, Object> m = server.store.insert("member", Store.row("shop_id", shopId(), "name", name,
                "phone", phone, "sex", 0, "level_id", null, "card_no", "", "address", "", "wechat", "", "qq", "",
                "remark", "", "balance_money", 0.0, "status", 1, "create_time", Store.now()));
        // With no names given, the member has no pets.
        for (String pet : pets) {
            // Every pet gets the same fixed fields; only its name varies.
            server.store.insert("pet", Store.row("shop_id", shopId(), "member_id", m.get("id"), "name", pet,
                    "pic", "", "sex", 1, "birthday", "2020-01-01", "species", "dog", "category", "柴犬", "color", "",
                    "is_sterilization", 0, "is_remain", false, "remark", "乖"));
        }
        return m;
    }

    /** A member level of the signed-in shop; discounts as fractions (0.85 = 85折). */
    protected Map<String, Object> level(String name, double goods, double service) {
        return server.store.insert("vip_level", Store.row("shop_id", shopId(), "name", name, "is_default", false,
                "goods_discount", goods, "service_discount", service, "background", "", "rank", "1"));
    }

    /** A count card the shop sells: counts for a price, good until the date. */
    protected Map<String, Object> card(String name, int count, String price, String date) {
        // The price and the date are strings. held() copies effective_date into the held card's
        // end_time.
        return server.store.insert("card", Store.row("shop_id", shopId(), "goods_id", 0, "name", name,
                "category_id", 0, "category_name", "洗护", "count", count, "price", price, "effective_date", date,
                "remark", "", "background", ""));
    }

    /** A count card the member holds with {@code num} counts left. */
    protected Map<String, Object> held(Map<String, Object> member, Map<String, Object> card, int num) {
        // The card's name and date are copied from the map, so the card should come from card().
        return server.store.insert("member_card", Store.row("shop_id", shopId(), "member_id", member.get("id"),
                "card_id", card.get("id"), "name", card.get("name"), "num", num,
                "end_time", card.get("effective_date"), "create_time", Store.now()));
    }

    /** From the home screen through the member list to this member's details, loaded. */
    protected static MemberDetailAct openMember(MainActivity main, String name) throws Exception {
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        waitText(list, name);
        // The row is found by its text, so the name should be unique in the list.
        click(rowWith(list, name));
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        waitText(detail, name);
        return detail;
    }

    /** Every text of the dialog shown last. */
    protected static List<String> dialogTexts() {
        // This reads only the most recent dialog, so open the one to read just before calling it.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
