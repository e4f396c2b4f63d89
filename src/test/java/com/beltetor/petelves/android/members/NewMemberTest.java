/*
 * Covers adding and editing members, with their pets, through the member screens against the test
 * server. newMemberForm opens the add form from home. pickFirstLevel goes out to the level list
 * for a result and hands the first level back, which every submit needs. Pets are added as rows in
 * the form's RecyclerView after a confirmation, then filled in through dialogs, pickers and the
 * variety search screen. Each submit is checked against the member and pet rows the server keeps
 * for the shop. firstPetPic reads the form's private pet list so a test can wait for a photo
 * upload to finish.
 */
package com.beltetor.petelves.android.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.activity.MemberDetailAct;
import com.beltetor.petelves.android.ui.activity.MembershipListAct;
import com.beltetor.petelves.android.ui.activity.ModifyMembershipCardAct;
import com.beltetor.petelves.android.ui.activity.NewMemberAct;
import com.beltetor.petelves.android.ui.activity.SelectionVarietyAct;
import com.beltetor.petelves.android.ui.entity.PetInformation;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class NewMemberTest extends MembersTest {

    /** A new member with a dog: level, address, the dog's name, kind, variety, birthday and photo. */
    @Test
    public void addMemberWithPet() throws Exception {
        MainActivity main = signInNewShop();
        NewMemberAct form = newMemberForm(main);
        assertEquals("新增会员", text(form, R.id.tv_act_title));
        type(form, R.id.et_uName, "王五");
        type(form, R.id.et_uPhone, "13900000003");

        // A level must be chosen before submit; afterwards the grade button shows the first
        // level's name.
        pickFirstLevel(form);
        assertEquals("普通会员", text(form, R.id.tv_gradeBtn));

        click(form, R.id.tv_provinceCityBtn);
        // Takes the first entry in each of the three picker columns. The stored address is that
        // choice, then a comma, then the typed street.
        pick(0, 0, 0);
        type(form, R.id.et_uAddress, "幸福路1号");

        // A pet row is added only once its dialog is confirmed; row 0 is that new pet.
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        RecyclerView pets = form.findViewById(R.id.recyclerView);
        click(row(pets, 0).findViewById(R.id.et_name));
        dialogInput("旺财");
        click(row(pets, 0).findViewById(R.id.tv_speciesBtn));
        pick(1); // 狗
        click(row(pets, 0).findViewById(R.id.tv_varietiesBtn));
        // The variety list opens for a result and is searched for 柴. It must narrow to exactly one
        // row, which is chosen and handed back to the form.
        SelectionVarietyAct varieties = nextForResult(form, SelectionVarietyAct.class);
        type(varieties, R.id.et_searchCont, "柴");
        click(varieties, R.id.tv_sousuoBtn);
        RecyclerView kinds = varieties.findViewById(R.id.rv);
        assertEquals(1, kinds.getAdapter().getItemCount());
        click(row(kinds, 0));
        returnResult(form, varieties);
        click(row(pets, 0).findViewById(R.id.tv_birthdayBtn));
        // The birthday dialog is accepted as it opens, so only the stored birthday's length of ten
        // characters is checked below.
        clickDialog("完成");
        click(row(pets, 0).findViewById(R.id.ll_chooseBtn));
        choose(1); // 相册
        pickPicture(form, "dog.jpg");
        // The photo path becomes a URL under the server's media folder only when the upload
        // answers. The test waits for that before submitting so the stored pic can be checked.
        waitFor("photo uploaded", () -> firstPetPic(form).startsWith(server.baseUrl() + "media/"));

        click(form, R.id.tv_submissionBtn);
        clickDialog("确定");
        waitFor("saved", form::isFinishing);
        // store.of gives the shop's rows; the first member is the one just saved.
        Map<String, Object> m = server.store.of("member", shopId()).get(0);
        assertEquals("王五", m.get("name"));
        assertEquals("13900000003", m.get("phone"));
        assertTrue(String.valueOf(m.get("address")).endsWith(",幸福路1号"));
        List<Map<String, Object>> dogs = server.store.of("pet", shopId());
        assertEquals(1, dogs.size());
        assertEquals("旺财", dogs.get(0).get("name"));
        // The species picked as option 1 is stored as "dog", and the variety chosen in the search
        // is stored as 柴犬.
        assertEquals("dog", dogs.get(0).get("species"));
        assertEquals("柴犬", dogs.get(0).get("category"));
        assertTrue(String.valueOf(dogs.get(0).get("pic")).startsWith(server.baseUrl() + "media/"));
        assertEquals(10, String.valueOf(dogs.get(0).get("birthday")).length());
    }

    /** A pet name with a double quote is saved as typed. */
    @Test
    public void petNameWithQuote() throws Exception {
        MainActivity main = signInNewShop();
        NewMemberAct form = newMemberForm(main);
        type(form, R.id.et_uName, "王五");
        type(form, R.id.et_uPhone, "13900000003");
        pickFirstLevel(form);
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        // Only the pet's name is filled in; species, variety, birthday and photo are not needed
        // for submit to go through.
        click(row(form.findViewById(R.id.recyclerView), 0).findViewById(R.id.et_name));
        dialogInput("旺\"财");
        click(form, R.id.tv_submissionBtn);
        clickDialog("确定");
        waitFor("saved", form::isFinishing);
        // The quote comes back from the server unchanged.
        assertEquals("旺\"财", server.store.of("pet", shopId()).get(0).get("name"));
    }

    /** 会员管理's 新增会员 form, opened from the home screen. */
    private static NewMemberAct newMemberForm(MainActivity main) throws Exception {
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        click(list, R.id.tv_addVipBtn);
        return next(list, NewMemberAct.class);
    }

    /** The form's 会员卡等级 set to the first level of the list. */
    private static void pickFirstLevel(NewMemberAct form) throws Exception {
        click(form, R.id.tv_gradeBtn);
        ModifyMembershipCardAct levels = nextForResult(form, ModifyMembershipCardAct.class);
        RecyclerView levelRows = levels.findViewById(R.id.recyclerView);
        // The levels load from the server, so rows are touched only after the adapter is set.
        waitFor("levels", () -> levelRows.getAdapter() != null);
        click(row(levelRows, 0).findViewById(R.id.ll_subBtn));
        returnResult(form, levels);
    }

    /** The picture the form holds for its first pet: a local path until the upload answers. */
    @SuppressWarnings("unchecked")
    private static String firstPetPic(NewMemberAct form) throws Exception {
        // petsList is private, so it is read by reflection; get(0) throws if no pet row has been
        // added yet.
        Field f = NewMemberAct.class.getDeclaredField("petsList");
        f.setAccessible(true);
        return ((List<PetInformation>) f.get(form)).get(0).getP_pic();
    }

    /** Editing loads the member and the pets; a pet removed and one added are both saved. */
    @Test
    public void editMemberAndPets() throws Exception {
        MainActivity main = signInNewShop();
        // The member is made with two pets in this order, so row 0 is 小白.
        Map<String, Object> m = member("张三", "13900000001", "小白", "小黑");
        openFromHome(main, "会员管理");
        MembershipListAct list = next(main, MembershipListAct.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("members", () -> rows.getAdapter() != null);
        click(row(rows, 0));
        MemberDetailAct detail = next(list, MemberDetailAct.class);
        waitText(detail, "张三");
        click(detail, R.id.iv_Btn);
        menu("编辑");
        NewMemberAct form = next(detail, NewMemberAct.class);
        // Waiting for the second pet's name makes sure both pets have loaded before the count of 2
        // is checked.
        waitText(form, "小黑");
        assertEquals("张三", text(form, R.id.et_uName));
        RecyclerView pets = form.findViewById(R.id.recyclerView);
        assertEquals(2, pets.getAdapter().getItemCount());

        type(form, R.id.et_uName, "张三丰");
        // Removing row 0 leaves 小黑 there, so the pet added next lands at row 1.
        click(row(pets, 0).findViewById(R.id.tv_del));
        clickDialog("确定");
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        click(row(pets, 1).findViewById(R.id.et_name));
        dialogInput("咪咪");
        click(form, R.id.tv_submissionBtn);
        assertTrue(dialogTexts().contains("确定要提交修改内容吗？"));
        clickDialog("确定");
        waitFor("saved", form::isFinishing);

        // m is the map that member returned, so this reads the server's row directly and relies on
        // it being changed in place.
        assertEquals("张三丰", m.get("name"));
        List<Map<String, Object>> left = server.store.of("pet", shopId());
        // Two pets remain: 小黑, and the new 咪咪 in place of 小白.
        assertEquals(2, left.size());
        assertEquals("小黑", left.get(0).get("name"));
        assertEquals("咪咪", left.get(1).get("name"));
    }

    /** The form's checks in the code's order, then the stand-in's refusal of a phone in use. */
    @Test
    public void formRefusals() throws Exception {
        MainActivity main = signInNewShop();
        // An existing member already holds the phone the form uses later, so the duplicate can
        // only be caught by the server.
        member("张三", "13900000001");
        NewMemberAct form = newMemberForm(main);
        // Each submit is refused by the first check that fails, so the fields are filled one at a
        // time in that order: name, phone, phone format, level, then pet name.
        click(form, R.id.tv_submissionBtn);
        assertEquals("请输入会员姓名", toast());
        type(form, R.id.et_uName, "王五");
        click(form, R.id.tv_submissionBtn);
        assertEquals("请输入会员手机号", toast());
        // Seven digits pass the presence check but fail the format check.
        type(form, R.id.et_uPhone, "1390000");
        click(form, R.id.tv_submissionBtn);
        assertEquals("手机号格式不正确", toast());
        type(form, R.id.et_uPhone, "13900000001");
        click(form, R.id.tv_submissionBtn);
        assertEquals("请选择会员卡等级", toast());

        pickFirstLevel(form);
        click(form, R.id.tv_act_btn);
        clickDialog("确定");
        click(form, R.id.tv_submissionBtn);
        assertEquals("请输入宠物名字", toast());

        RecyclerView pets = form.findViewById(R.id.recyclerView);
        // Choosing a variety before a species is refused at once.
        click(row(pets, 0).findViewById(R.id.tv_varietiesBtn));
        assertEquals("请先选择宠物物种", toast());
        click(row(pets, 0).findViewById(R.id.et_name));
        dialogInput("旺财");
        click(form, R.id.tv_submissionBtn);
        clickDialog("确定");
        // Every local check passes, so the confirm dialog shows. The refusal then comes from the
        // server, the form stays open and the shop still has one member.
        waitFor("refused", () -> "该手机号已是会员".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(1, server.store.of("member", shopId()).size());
    }
}
