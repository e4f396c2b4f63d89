/*
 * Checks the goods screen against rows seeded through goods(). The first test lists every goods
 * under 最近添加 and narrows the list by a top category and one of its tabs. It then searches within
 * the chosen category and deletes one goods through a confirmation, checking the store. The second
 * test opens one row's details and reads its figures.
 */
package com.beltetor.petelves.android.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.CommodityDetailsAct;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Goods and services: the list by category, search, delete, and one item's details. */
public class GoodsListTest extends GoodsAppTest {

    @Test
    public void goodsAreListedByCategorySearchedAndDeleted() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        goods("渴望猫粮", "6901234567908", "猫粮", 268, 4);
        Map<String, Object> toy = goods("逗猫棒", "6901234567915", "玩具", 15, 30);
        goods("小型犬洗护", "", "洗护", 60, 0);
        CommodityServiceAct list = openGoods(main);
        waitFor("every goods", () -> texts(list).contains("小型犬洗护"));
        List<String> all = texts(list);
        // 库存：10 is the dog food's stock; 服务类 marks the 洗护 row, which was seeded without a code.
        assertTrue(all.toString(), all.containsAll(java.util.Arrays.asList("皇家狗粮", "渴望猫粮", "逗猫棒", "库存：10", "服务类")));

        // a top category lists its own goods, a tab one sub-category's
        clickText(list, "主粮");
        // The wait needs 散装粮 to appear and the 玩具 goods 逗猫棒 to vanish, so it cannot pass on the
        // old list.
        waitFor("the 主粮 goods", () -> texts(list).contains("散装粮") && !texts(list).contains("逗猫棒"));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("皇家狗粮", "渴望猫粮")));
        clickText(list, "狗粮");
        // Under the 狗粮 tab, 渴望猫粮, a 猫粮 goods, drops out.
        waitFor("the 狗粮 goods", () -> !texts(list).contains("渴望猫粮"));
        assertTrue(texts(list).contains("皇家狗粮"));

        // the search looks through the chosen category only
        clickText(list, "最近添加");
        waitFor("every goods again", () -> texts(list).contains("逗猫棒"));
        EditText search = list.findViewById(R.id.et_search);
        search.setText("逗猫");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs under 最近添加, chosen just before, so it finds 逗猫棒 among all goods.
        waitFor("the search", () -> !texts(list).contains("皇家狗粮"));
        assertTrue(texts(list).contains("逗猫棒"));

        clickText(rowWith(list, "逗猫棒"), "删除");
        assertTrue(texts(dialogWith("确定")).contains("确定删除 “逗猫棒” 吗?"));
        clickDialog("确定");
        waitFor("the delete", () -> !texts(list).contains("逗猫棒"));
        // The goods row is gone from the store, not only from the list.
        assertNull(server.store.find("goods", toy.get("id")));
        // The list, still filtered by the search, now shows its empty text.
        assertTrue(texts(list).contains("暂无商品"));
    }

    @Test
    public void aGoodsRowOpensItsDetails() throws Exception {
        MainActivity main = signInNewShop();
        goods("皇家狗粮", "6901234567892", "狗粮", 128, 10);
        CommodityServiceAct list = openGoods(main);
        waitFor("the goods", () -> texts(list).contains("皇家狗粮"));
        clickText(rowWith(list, "皇家狗粮"), "皇家狗粮");
        CommodityDetailsAct details = next(list, CommodityDetailsAct.class);
        waitFor("the details", () -> texts(details).contains("主粮-狗粮"));
        assertEquals("条码：6901234567892", text(details, R.id.tv_goodscode));
        // 64.00 is the in_price, half of the 128 that goods() was given.
        assertEquals("64.00", text(details, R.id.tv_jinhuojia));
        assertEquals("128.00", text(details, R.id.tv_lingshoujia));
        assertEquals("10", text(details, R.id.tv_bendikucun));
        assertEquals("商品类", text(details, R.id.tv_shangpinglei));
        assertEquals("正常", text(details, R.id.tv_shangpingzhuangtai));
        // State 1 from goods() is shown as 正常, so 停售 appears nowhere.
        assertFalse(texts(details).contains("停售"));
    }
}
