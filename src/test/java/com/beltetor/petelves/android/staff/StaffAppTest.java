package com.beltetor.petelves.android.staff;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltetor.petelves.android.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Steps the staff and report tests share: tapping texts in lists, menus and dialogs, pickers, coming back. */
public abstract class StaffAppTest extends AppTest {

    /** Every visible text under a view (a dialog's or popup's too). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps the visible text (a list row, menu item, dialog button) under root: its clickable parent or its row. */
    protected static void clickText(View root, String text) {
        idle();
        View v = shownText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a ListView
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
    }

    protected static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Whether a showing dialog has that text. */
    protected static boolean dialogShown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shownText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** The newest showing dialog (confirmation, picker) with that text, as the view a user taps in. */
    protected static View dialogWith(String text) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && shownText(root, text) != null) return root;
        }
        fail("no dialog shows \"" + text + "\"");
        return null;
    }

    /** Taps a button of the newest showing dialog that has it. */
    protected static void clickDialog(String text) {
        clickText(dialogWith(text), text);
    }

    /** Turns the wheels of the newest picker showing {@code submit} to these texts, in order, and confirms. */
    protected static void pick(String submit, String... values) {
        View root = dialogWith(submit);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int at = Arrays.asList(w.getDisplayedValues()).indexOf(values[i]);
            assertTrue(values[i] + " not in " + Arrays.toString(w.getDisplayedValues()), at >= 0);
            turn(w, w.getMinValue() + at);
        }
        clickText(root, submit);
    }

    /** Turns the shown wheels under root (a date picker's year, month, day) to these numbers, in order. */
    protected static void turn(View root, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < values.length; i++) turn(wheels.get(i), values[i]);
    }

    /** As a user's turn of the wheel: its change listener hears it. */
    private static void turn(NumberPicker w, int value) {
        ReflectionHelpers.callInstanceMethod(w, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The screen comes back to the front, as when the screen it started has finished. */
    protected static void resume(Activity a) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        idle();
    }
}
