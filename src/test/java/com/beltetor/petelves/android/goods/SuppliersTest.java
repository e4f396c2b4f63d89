/*
 * Drives the supplier screens reached from the goods list's menu. It covers adding a supplier,
 * viewing its details, editing and deleting it, the list's duplicate-name check and the long-press
 * delete. Each step reads or writes the supplier table of the test server's store for the
 * signed-in shop, so the assertions check what the screens sent as well as what they show.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.NewSupplierActivity;
import com.beltetor.petelves.android.ui.activity.SupplierDetilsAct;
import com.beltetor.petelves.android.ui.activity.SupplierManagementActi;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Suppliers: add one with a number and an address, see and edit it, stop and delete suppliers. */
public class SuppliersTest extends GoodsAppTest {

    /**
     * Opens the goods list, then its menu button and the supplier item, and returns the supplier
     * list.
     */
    private SupplierManagementActi openSuppliers(MainActivity main) throws Exception {
        CommodityServiceAct list = openGoods(main);
        click(list, R.id.iv_Btn);
        menu("供应商管理");
        return next(list, SupplierManagementActi.class);
    }

    @Test
    public void aSupplierIsAddedSeenEditedAndDeleted() throws Exception {
        SupplierManagementActi suppliers = openSuppliers(signInNewShop());
        // Waits until the list screen shows any text before using its add button.
        waitFor("the empty list", () -> texts(suppliers).size() > 0);
        click(suppliers, R.id.iv_Btn);
        NewSupplierActivity form = next(suppliers, NewSupplierActivity.class);
        assertEquals("新增供应商", text(form, R.id.tv_act_title));
        // The supplier number comes from the server with a GYS prefix. The test keeps it to
        // compare with the saved row.
        waitFor("a supplier number", () -> text(form, R.id.et_bianhao).startsWith("GYS"));
        String number = text(form, R.id.et_bianhao);

        // The form asks for the name first, then the phone.
        click(form, R.id.tv_act_btn);
        assertEquals("请输入供应商名称", toast());
        type(form, R.id.et_mingcheng, "宠物食品批发");
        click(form, R.id.tv_act_btn);
        assertEquals("请输入联系电话", toast());
        type(form, R.id.et_lianxidianhua, "13900000001");
        type(form, R.id.et_lianxiren, "王经理");
        click(form, R.id.ll_dizhi);
        // The region picker is confirmed at whatever it first offers, so the test reads the region
        // back instead of fixing it.
        pick("确定");
        String region = text(form, R.id.tv_dizhi);
        assertFalse(region.isEmpty());
        type(form, R.id.et_xiangxidizhi, "幸福路1号");
        click(form, R.id.tv_act_btn);
        waitFor("the supplier saved", form::isFinishing);
        Map<String, Object> saved = server.store.of("supplier", shopId()).get(0);
        assertEquals("13900000001", saved.get("phone"));
        assertEquals(number, saved.get("supply_num"));
        // The address is stored as region and street joined by a comma. The details screen shows
        // them with nothing between.
        assertEquals(region + ",幸福路1号", saved.get("address"));
        assertEquals("1", saved.get("state"));

        resume(suppliers);
        waitFor("the supplier listed", () -> texts(suppliers).contains("宠物食品批发"));
        assertTrue(texts(suppliers).containsAll(java.util.Arrays.asList("联系人：王经理", "启用")));
        clickText(rowWith(suppliers, "宠物食品批发"), "宠物食品批发");
        SupplierDetilsAct details = next(suppliers, SupplierDetilsAct.class);
        waitFor("the details", () -> texts(details).contains(region + "幸福路1号"));

        click(details, R.id.tv_act_btn);
        NewSupplierActivity edit = next(details, NewSupplierActivity.class);
        assertEquals("编辑供应商", text(edit, R.id.tv_act_title));
        waitFor("the supplier loaded", () -> "幸福路1号".equals(text(edit, R.id.et_xiangxidizhi)));
        assertEquals(region, text(edit, R.id.tv_dizhi));
        type(edit, R.id.et_lianxidianhua, "13900000002");
        // Toggling the switch turns the supplier off, which is stored as state "2".
        click(edit, R.id.iv_jingyongzhuangtai);
        click(edit, R.id.tv_act_btn);
        waitFor("the supplier changed", edit::isFinishing);
        // saved is the row map fetched before the edit, so these checks pass only if the edit
        // changes that row in place.
        assertEquals("13900000002", saved.get("phone"));
        assertEquals("2", saved.get("state"));

        resume(details);
        waitFor("the new phone", () -> texts(details).contains("13900000002"));
        // Deleting from the details needs a confirmation and leaves the shop with no suppliers.
        click(details, R.id.tv_delBtn);
        clickDialog("确定");
        waitFor("the supplier deleted", details::isFinishing);
        assertTrue(server.store.of("supplier", shopId()).isEmpty());
    }

    /**
     * Two suppliers are seeded. The second has state "2", which the list shows as stopped.
     */
    @Test
    public void namesAreUniqueAndALongPressDeletes() throws Exception {
        MainActivity main = signInNewShop();
        server.store.insert("supplier", Store.row("shop_id", shopId(), "name", "宠物食品批发", "linkman", "王经理",
                "phone", "13900000001", "supply_num", "GYS001", "address", ",", "state", "1"));
        server.store.insert("supplier", Store.row("shop_id", shopId(), "name", "猫砂厂", "linkman", "李厂长",
                "phone", "13900000003", "supply_num", "GYS002", "address", ",", "state", "2"));
        SupplierManagementActi suppliers = openSuppliers(main);
        waitFor("the suppliers", () -> texts(suppliers).contains("猫砂厂"));
        assertTrue(texts(rowWith(suppliers, "猫砂厂")).contains("停用"));

        click(suppliers, R.id.iv_Btn);
        NewSupplierActivity form = next(suppliers, NewSupplierActivity.class);
        type(form, R.id.et_mingcheng, "猫砂厂");
        type(form, R.id.et_lianxidianhua, "13900000004");
        // A new supplier with an existing name is refused: the form stays open and no third row is
        // written.
        click(form, R.id.tv_act_btn);
        waitFor("the refusal", () -> "供应商名称已存在".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(2, server.store.of("supplier", shopId()).size());

        // Long-pressing the row's own button asks to delete that supplier by name, and only that
        // row leaves the store.
        rowWith(suppliers, "猫砂厂").findViewById(R.id.ll_subBtn).performLongClick();
        assertTrue(texts(dialogWith("确定")).contains("确定删除 “猫砂厂” 供应商吗?"));
        clickDialog("确定");
        waitFor("the supplier gone", () -> !texts(suppliers).contains("猫砂厂"));
        List<Map<String, Object>> left = server.store.of("supplier", shopId());
        assertEquals(1, left.size());
        assertEquals("宠物食品批发", left.get(0).get("name"));
    }
}
