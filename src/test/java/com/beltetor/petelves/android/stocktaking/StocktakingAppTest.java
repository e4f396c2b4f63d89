package com.beltetor.petelves.android.stocktaking;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.goods.GoodsAppTest;
import com.beltetor.petelves.android.ui.activity.BeginInventoryAc;
import com.beltetor.petelves.android.ui.activity.CommodityServiceAct;
import com.beltetor.petelves.android.ui.activity.InventoryAct;
import com.beltetor.petelves.android.ui.activity.InventoryEditorAct;
import com.beltetor.petelves.android.ui.activity.NewInventoryAct;

/** The stocktaking screens from the goods screen's menu, a new sheet, a count typed in. */
public abstract class StocktakingAppTest extends GoodsAppTest {

    protected InventoryAct openStocktaking(MainActivity main) throws Exception {
        CommodityServiceAct list = openGoods(main);
        click(list, R.id.iv_Btn);
        menu("商品盘点");
        return next(list, InventoryAct.class);
    }

    /** 新建盘点 → the goods to choose from. */
    protected BeginInventoryAc newSheet(InventoryAct sheets, String name) throws Exception {
        click(sheets, R.id.tv_save);
        NewInventoryAct form = next(sheets, NewInventoryAct.class);
        click(form, R.id.tv_save);
        // Saving with no name is refused, which this checks before the name is typed.
        assertEquals("请输入盘点名称", toast());
        type(form, R.id.et_mingcheng, name);
        type(form, R.id.tv_pdr, "小李");
        click(form, R.id.tv_save);
        clickDialog("确定");
        BeginInventoryAc begin = waitNext(form, BeginInventoryAc.class);
        // Waits for 皇家狗粮, so a test calling this must have created that goods first.
        waitFor("the goods to count", () -> texts(begin).contains("皇家狗粮"));
        return begin;
    }

    /** Types a count in the row's number dialog. */
    protected static void count(InventoryEditorAct editor, String goods, String amount) throws Exception {
        // The count is typed into the dialog that tapping et_num opens, in the dialog's first
        // field, not into et_num itself.
        click(rowWith(editor, goods).findViewById(R.id.et_num));
        View dialog = dialogWith("确定");
        fields(dialog).get(0).setText(amount);
        clickText(dialog, "确定");
    }
}
