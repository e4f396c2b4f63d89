/*
 * Drives the add-goods form, the goods list, the goods details and the shelf form through the test
 * base's helpers, then checks the rows the test server stored. Each test signs in a new shop,
 * opens the goods list, follows each started screen with next and fills its views by id. The
 * server's store is read afterwards by table name and shop id. Number generation, uploads and
 * saves go through the server, so steps that depend on them wait with waitFor instead of asserting
 * at once.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import android.widget.GridView;

import com.beltetor.petelves.android.ui.activity.CommodityDetailsAct;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.UpGoodsAct;
import com.beltetor.petelves.android.ui.pictureselection.PlusImageActivity;
import com.beltetor.petelves.android.ui.activity.NewProductsAct;
import com.beltetor.petelves.server.Store;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** New goods: the form's checks, its category picker, a generated number, a picture; the saved goods. */
public class NewGoodsTest extends GoodsAppTest {

    /**
     * The form checks its fields in a fixed order (price, then name, then category) and shows one
     * toast per save attempt, so filling them one at a time walks through each refusal before the
     * valid save.
     */
    @Test
    public void newGoodsAreSavedWithAGeneratedNumberAndAPicture() throws Exception {
        CommodityServiceAct list = openGoods(signInNewShop());
        click(list, R.id.tv_serchadd);
        NewProductsAct form = next(list, NewProductsAct.class);
        assertEquals("新增商品", text(form, R.id.tv_act_title));

        click(form, R.id.tv_act_btn);
        assertEquals("请输入售价", toast());
        type(form, R.id.et_shoujia, "128");
        click(form, R.id.tv_act_btn);
        assertEquals("请输入名称", toast());
        type(form, R.id.et_mingcheng, "皇家狗粮");
        // The mnemonic field is filled from the name as soon as the name is typed, with no save in
        // between.
        assertEquals("HJGL", text(form, R.id.et_zhujima));
        click(form, R.id.tv_act_btn);
        assertEquals("请选择分类", toast());

        click(form, R.id.ll_fenlei);
        // The picker takes a top-level and a second-level category, and the form shows both joined
        // by a dash.
        pick("完成", "主粮", "狗粮");
        assertEquals("主粮-狗粮", text(form, R.id.tv_fenlei));
        // A generated number needs a confirmation first and comes back from the server, hence the
        // wait for a 13-character value.
        click(form, R.id.tv_automaticBtn);
        clickDialog("确定");
        waitFor("a generated number", () -> text(form, R.id.et_goodNo).length() == 13);
        String no = text(form, R.id.et_goodNo);
        type(form, R.id.et_chengben, "64");
        click(form, R.id.iv_choose_photo);
        pickPicture(form, "dogfood.jpg");
        waitFor("the picture uploaded", () -> String.valueOf(field(form, "picUrl")).startsWith(server.baseUrl()));
        click(form, R.id.tv_act_btn);
        // A successful save closes the form, so isFinishing marks the end of the request.
        waitFor("the goods saved", form::isFinishing);

        // The shop is new and has no goods, so exactly one row is expected.
        List<Map<String, Object>> saved = server.store.of("goods", shopId());
        assertEquals(1, saved.size());
        Map<String, Object> g = saved.get(0);
        assertEquals("皇家狗粮", g.get("name"));
        assertEquals(no, g.get("goods_no"));
        assertEquals("商品类", g.get("goods_type"));
        assertEquals(category("狗粮").get("id"), g.get("category_id"));
        // Prices and stock are compared as doubles through Store.num with zero tolerance.
        assertEquals(128.0, Store.num(g.get("price")), 0);
        assertEquals(64.0, Store.num(g.get("in_price")), 0);
        // This form has no stock field, so the new goods start at zero.
        assertEquals(0.0, Store.num(g.get("stock")), 0);
        assertEquals("HJGL", g.get("mnemonic"));
        assertTrue(String.valueOf(g.get("pic")).startsWith(server.baseUrl() + "media/"));

        // The list is resumed so that it shows goods added while the form was on top, including
        // their zero stock.
        resume(list);
        waitFor("the new goods listed", () -> texts(list).contains("皇家狗粮"));
        assertTrue(texts(list).contains("库存：0"));
    }

    /**
     * A barcode already used by seeded goods is refused after the save request and the form stays
     * open. Choosing the bulk-food category switches the unit to kilograms and marks the saved
     * goods as bulk.
     */
    @Test
    public void aTakenNumberIsRefusedAndBulkFoodIsWeighed() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        CommodityServiceAct list = openGoods(main);
        click(list, R.id.tv_serchadd);
        NewProductsAct form = next(list, NewProductsAct.class);
        type(form, R.id.et_shoujia, "12");
        type(form, R.id.et_mingcheng, "散装鸡肉粮");
        click(form, R.id.ll_fenlei);
        pick("完成", "主粮", "散装粮");
        assertEquals("公斤", text(form, R.id.et_danwei));
        type(form, R.id.et_goodNo, "6901234567892");
        click(form, R.id.tv_act_btn);
        waitFor("the refusal", () -> "商品条码已存在".equals(toast()));
        assertFalse(form.isFinishing());

        type(form, R.id.et_goodNo, "6901234567908");
        click(form, R.id.tv_act_btn);
        waitFor("the goods saved", form::isFinishing);
        // Index 1, because the seeded goods take index 0 in the shop's goods.
        Map<String, Object> g = server.store.of("goods", shopId()).get(1);
        assertEquals("散装鸡肉粮", g.get("name"));
        assertEquals("公斤", g.get("unit"));
        assertEquals(1, g.get("is_bulk"));
    }

    /**
     * Putting goods on the shelf is refused until detail pictures are chosen. The pictures are
     * added through the grid, one is deleted in the viewer, and only the remaining picture is
     * saved with the retail and strike-through prices.
     */
    @Test
    public void goodsArePutOnTheShopShelfWithDetailPictures() throws Exception {
        MainActivity main = signInNewShop();
        Map<String, Object> dog = goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        CommodityServiceAct list = openGoods(main);
        waitFor("the goods", () -> texts(list).contains("皇家狗粮"));
        clickText(rowWith(list, "皇家狗粮"), "皇家狗粮");
        CommodityDetailsAct details = next(list, CommodityDetailsAct.class);
        waitFor("the details", () -> texts(details).contains("主粮-狗粮"));
        click(details, R.id.tv_shangjia);
        UpGoodsAct shelf = next(details, UpGoodsAct.class);
        assertEquals("皇家狗粮", text(shelf, R.id.et_shangpingmingcheng));
        type(shelf, R.id.et_lingshoujia, "118");
        type(shelf, R.id.et_huaxianjia, "138");
        click(shelf, R.id.tv_save);
        assertEquals("请选择商品详情图片", toast());

        GridView grid = shelf.findViewById(R.id.gridView);
        for (String name : new String[]{"front.jpg", "back.jpg"}) {
            // The grid's last child is the add tile. With no pictures it is at index 0, and after
            // the first picture it is at index 1, so two rounds leave three children: two pictures
            // and the tile.
            int add = grid.getChildCount() - 1;
            grid.performItemClick(grid.getChildAt(add), add, add);
            pickPicture(shelf, name);
        }
        assertEquals(3, grid.getChildCount());
        // the first picture is looked at and deleted
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The viewer's title shows position over total: 1/2 before the delete and 1/1 after it.
        PlusImageActivity viewer = nextForResult(shelf, PlusImageActivity.class);
        assertEquals("1/2", text(viewer, R.id.tv_act_title));
        click(viewer, R.id.tv_act_btn);
        clickDialog("确定");
        assertEquals("1/1", text(viewer, R.id.tv_act_title));
        click(viewer, R.id.iv_backBtn);
        // The viewer's result is handed back to the shelf form, which then drops the deleted
        // picture, leaving one picture and the add tile.
        returnResult(shelf, viewer);
        assertEquals(2, grid.getChildCount());

        click(shelf, R.id.tv_save);
        clickDialog("确定");
        waitFor("put on the shelf", shelf::isFinishing);
        List<Map<String, Object>> shelved = server.store.of("egoods", shopId());
        assertEquals(1, shelved.size());
        Map<String, Object> e = shelved.get(0);
        assertEquals(dog.get("id"), e.get("goods_id"));
        assertEquals(118.0, Store.num(e.get("retail_price")), 0);
        assertEquals(138.0, Store.num(e.get("lineation_price")), 0);
        // Only the back picture is left, because the front one was deleted in the viewer.
        assertEquals(1, ((List<?>) e.get("img2")).size());
        assertTrue(String.valueOf(((List<?>) e.get("img2")).get(0)).contains("back"));
    }
}
