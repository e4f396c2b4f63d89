package com.beltetor.petelves.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.StartAct;
import com.beltetor.petelves.android.ui.fatherfragment.HomeFrag;
import com.beltetor.petelves.android.ui.fatherfragment.MainAllFrag;
import com.beltetor.petelves.server.ShopServer;
import com.beltetor.petelves.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the app's tests: the backend stand-in on a free port for each test, the app pointed at
 * it, and the few steps every job test takes (launch from StartAct, sign in, follow a started
 * screen, wait for an answer over HTTP), and the steps the areas share on screens: texts, dialogs,
 * menus, pickers, list rows, screens that answer with a result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ShopServer server;
    /**
     * Static so the static helpers can record the screens they open; emptied after every test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so tests never share one.
        server = new ShopServer().start(0);
        // Points the app at this test's server before any screen is built.
        System.setProperty("petelves.api", server.baseUrl());
        System.setProperty("petelves.msg", server.baseUrl());
        // the device's media player: every sound (the scanner's beep) is a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // calls to the backend go on io threads: counted, so a test can wait for their answers (a
        // count of its own: a call left from the test before, ending now, does not count here)
        calls = new AtomicInteger();
        // Every io scheduler the app asks for is wrapped in a counter. RxJavaHooks.reset in
        // stopServer removes the hook.
        RxJavaHooks.setOnIOScheduler(AppTest::counted);
    }

    @After
    public void stopServer() {
        // the screens a test showed are closed, so nothing of theirs runs on into the next test
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished, or closed by the app itself
            }
        }
        screens.clear();
        // Cleared so the next test installs its own counter.
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Replaced with a fresh counter in startServer.
     */
    private static AtomicInteger calls = new AtomicInteger();

    /** The io scheduler, counting the work it holds (the app's calls to the backend). */
    private static Scheduler counted(Scheduler io) {
        // Captured when the scheduler is made. Work from an earlier test's scheduler changes that
        // test's counter, not the current one.
        AtomicInteger calls = AppTest.calls;
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        // Sent through the delayed form with zero delay, so each action is counted
                        // exactly once.
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        // Counted when scheduled, not when run, so settle also waits for queued
                        // and delayed work.
                        calls.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                // Decremented even when the action throws, so one failed call
                                // cannot hold settle until its time limit.
                                calls.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    /** Runs the main looper until no call to the backend is under way and the looper is idle. */
    protected static void settle() {
        // After 20 seconds it returns without failing, and the test goes on from whatever state
        // there is.
        long end = System.currentTimeMillis() + 20000;
        do {
            idle();
            // Both must hold in the same round. An answer that lands posts to the looper, which is
            // then run again first.
            if (calls.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
                // The short sleep lets the io threads progress between rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (answers come over HTTP on io threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms each: about ten seconds, plus idling time, before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            // Boolean.TRUE.equals treats a null answer as not yet.
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The screen that {@code from} (or the application, when null) started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        // Screens started through the application context are recorded on the application, so they
        // are looked for there too.
        if (intent == null && from != null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        screens.add(controller);
        // Lets the new screen's first requests get their answers.
        settle();
        return controller.get();
    }

    /**
     * Waits until {@code from} starts a screen of this app, then shows it. An outside app's screen
     * started before (a picture picker answered for a result) is not taken for it.
     */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> expected) throws Exception {
        waitFor(expected.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // An intent without a component belongs to an outside app, so the wait goes on.
            return i != null && i.getComponent() != null;
        });
        return next(from, expected);
    }

    /** Launches the app from its launcher screen; the splash moves on after three seconds. */
    protected static StartAct launch() {
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        screens.add(controller);
        StartAct start = controller.get();
        // 3100 ms of looper time takes the launch just past the splash's three-second delay.
        idleFor(3100);
        return start;
    }

    /** Launches the app signed out and signs in through the sign-in screen; returns the main screen. */
    protected MainActivity signIn(String phone, String password) throws Exception {
        StartAct start = launch();
        LoginInAct login = next(start, LoginInAct.class);
        submitSignIn(login, phone, password);
        return waitNext(login, MainActivity.class);
    }

    /** Fills the sign-in screen, ticks the agreement and taps 登录. */
    protected static void submitSignIn(LoginInAct login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.rb_Btn)).setChecked(true);
        click(login, R.id.tv_singinBtn);
    }

    /** A registered shop, signed in through the app. */
    protected MainActivity signInNewShop() throws Exception {
        // The shop must exist on the server before signing in.
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        return signIn(PHONE, PASSWORD);
    }

    /** The SMS code the stand-in last "texted" to the phone (it writes texts to its log). */
    protected String codeSentTo(String phone) {
        String code = null;
        // Every match is read and the last one kept, so a code sent again wins.
        Matcher m = Pattern.compile("短信 " + phone + "：验证码 (\\d{6})").matcher(String.join("\n", server.log()));
        while (m.find()) code = m.group(1);
        assertNotNull("no code sent to " + phone, code);
        return code;
    }

    /** The main screen's home page (MainAllFrag's first page; the tab host holds hidden copies). */
    protected static HomeFrag home(MainActivity main) {
        // Among the hidden copies, the page whose view sits inside the pager is the one shown.
        View pager = main.findViewById(R.id.vp_content);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MainAllFrag)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (!(page instanceof HomeFrag) || page.getView() == null) continue;
                // Climbs from the page's view through its parents until it reaches the pager or
                // the top.
                for (View v = page.getView(); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v == pager) return (HomeFrag) page;
                }
            }
        }
        throw new AssertionError("no home page");
    }

    /** Taps the home page's function titled so, once the authorities have filled its grids. */
    protected static void openFromHome(MainActivity main, String title) throws Exception {
        settle(); // the grid is made again when the home page's answers land
        waitFor("home function " + title, () -> homeItem(main, title) != null);
        click(homeItem(main, title));
    }

    protected static View homeItem(MainActivity main, String title) {
        View page = home(main).getView();
        // The home page's functions are split over these two grids.
        for (int id : new int[]{R.id.recyclerView, R.id.recyclerViewTwo}) {
            RecyclerView grid = page.findViewById(id);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.equals(t.getText().toString())) return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The first shown view under root that is a TextView with this text (spaces around it aside). */
    protected static TextView shownText(View root, String text) {
        // Invisible or gone views are skipped with everything under them.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = shownText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the screen shows this text. */
    protected static void waitText(Activity a, String text) throws Exception {
        waitFor("'" + text + "' on " + a.getClass().getSimpleName(), () -> shownText(a.getWindow().getDecorView(), text) != null);
    }

    /** Taps the shown text (a list row, menu item, dialog button) under root: its clickable parent or its row. */
    protected static void clickText(View root, String text) {
        idle();
        View v = shownText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        // Climbs to the nearest clickable parent. ListView rows are not clickable themselves, so
        // they get an item click instead.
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

    /** The showing dialog that holds this text, else null. */
    protected static Dialog shownDialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first; dialogs that have since been closed are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && shownText(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The newest showing dialog (confirmation, picker) with that text, once it shows, as the view a user taps in. */
    protected static View dialogWith(String text) throws Exception {
        waitFor("a dialog with " + text, () -> shownDialogWith(text) != null);
        return shownDialogWith(text).getWindow().getDecorView();
    }

    /** Taps the button with this text in the newest showing dialog that has it, once it shows. */
    protected static void clickDialog(String text) throws Exception {
        clickText(dialogWith(text), text);
    }

    /** The text fields under root, in order. */
    protected static List<EditText> fields(View root) {
        List<EditText> out = new ArrayList<>();
        if (root instanceof EditText) out.add((EditText) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(fields(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The text fields of the dialog shown last, in order. */
    protected static List<EditText> dialogFields() {
        return fields(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Types into the text field of the dialog shown last and confirms ("确定"). */
    protected static void dialogInput(String text) throws Exception {
        // Only the dialog's first text field is filled.
        dialogFields().get(0).setText(text);
        clickDialog("确定");
    }

    /** Chooses a row of the list dialog (SelectDialog) shown last, once it shows. */
    protected static void choose(int position) throws Exception {
        waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        // A freshly made row view is used for the click, with its position as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Taps an entry of the pop-up menu shown last (LucklyPopopWindow), once it shows. */
    protected static void menu(String text) throws Exception {
        waitFor("a menu with " + text, () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && shownText(p.getContentView(), text) != null;
        });
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
    }

    /** The wheels of the picker showing {@code submit} turned to these texts, in order, as a finger does; then confirmed. */
    protected static void pick(String submit, String... values) throws Exception {
        View root = dialogWith(submit);
        List<NumberPicker> wheels = wheels(root);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            // A wheel's value is its minimum plus the text's index. With minimum 1900, index 120
            // is value 2020.
            int at = Arrays.asList(w.getDisplayedValues()).indexOf(values[i]);
            assertTrue(values[i] + " not in " + Arrays.toString(w.getDisplayedValues()), at >= 0);
            turn(w, w.getMinValue() + at);
        }
        clickText(root, submit);
    }

    /** The wheels of the picker shown last turned to these rows, in order, and confirmed ("完成"). */
    protected static void pick(int... rows) throws Exception {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < rows.length; i++) turn(wheels.get(i), rows[i]);
        clickDialog("完成");
    }

    /** The texts of the first wheel of the picker shown last. */
    protected static String[] wheel() throws Exception {
        return wheels().get(0).getDisplayedValues();
    }

    /** The wheels of the picker shown last, once it shows (its choices may come over HTTP). */
    private static List<NumberPicker> wheels() throws Exception {
        waitFor("a picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty());
        return wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The shown wheels under root, in order. */
    protected static List<NumberPicker> wheels(View root) {
        List<NumberPicker> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof NumberPicker) {
            out.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Turns the shown wheels under root (a date picker's year, month, day) to these numbers, in order. */
    protected static void turn(View root, int... values) {
        List<NumberPicker> wheels = wheels(root);
        for (int i = 0; i < values.length; i++) turn(wheels.get(i), values[i]);
    }

    /** As a user's turn of the wheel: its change listener hears it. */
    protected static void turn(NumberPicker w, int value) {
        // With notify true, setValueInternal runs the change listener, as a finger turn does.
        // setValue alone would not.
        ReflectionHelpers.callInstanceMethod(w, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
    }

    /** Rows the list shows; none while its first answer has not set an adapter. */
    protected static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's row at this position, laid out (scrolled to, as a finger would, when out of sight). */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = null;
        // At most two tries: first as laid out, then after scrolling the row into view.
        for (int tries = 0; h == null && tries < 2; tries++) {
            if (tries > 0) list.scrollToPosition(position);
            // A 480x8000 layout, tall enough to bind many rows at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The shown texts of the list's row at this position. */
    protected static List<String> rowTexts(RecyclerView list, int position) {
        return texts(row(list, position));
    }

    /** The row of the list that shows this text, laid out. */
    protected static View rowWith(RecyclerView list, String text) {
        // Each row is laid out in turn until one shows the text; the list must already have an
        // adapter.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) return row(list, i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** The list row (a RecyclerView's child) on the screen that shows the text. */
    protected static View rowWith(Activity a, String text) {
        idle();
        View v = shownText(a.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in " + texts(a), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Drags the list to its end as a finger would, so its load-more listener fires. */
    protected static void scrollToEnd(RecyclerView list) throws Exception {
        // A 480x800 viewport, shorter than the content, so the list can actually scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // setScrollState is private. Setting DRAGGING before the scroll and IDLE after it lets
        // scroll listeners see a user drag and then its end.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        // Far past any content; scrollBy stops at the list's end.
        list.scrollBy(0, 100000);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        idle();
    }

    /** Opens the main screen's tab (0 home, 1 reports, 2 cashier, 3 orders). */
    protected static void tab(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /**
     * The screen {@code from} started last for a result (an outside app's request, as for a
     * permission, passes by), built from a copy of the intent as a device hands it over.
     */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult asked;
        do {
            // Requests without a component, such as a permission request, are taken off the queue
            // and passed over.
            asked = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull("no " + expected.getSimpleName() + " was started for a result", asked);
        } while (asked.intent.getComponent() == null);
        assertEquals(expected.getName(), asked.intent.getComponent().getClassName());
        // A request for a result also sits in the plain started queue. It is taken off there, so
        // next and waitNext do not find it again.
        if (shadowOf(from).peekNextStartedActivity() == asked.intent) shadowOf(from).getNextStartedActivity();
        // Built from a parceled copy, so the new screen cannot change the caller's intent.
        T screen = Robolectric.buildActivity(expected, parceled(asked.intent)).setup().get();
        idle();
        return screen;
    }

    /** Hands the result {@code screen} finished with (a copy, as on a device) to the screen that asked for it. */
    protected static void returnResult(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        Intent data = shadowOf(screen).getResultIntent();
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), data == null ? null : parceled(data));
        idle();
    }

    /** The intent as another screen gets it on a device: a copy, its extras no longer shared. */
    private static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            // Written out, rewound to position 0 and read back; the parcel is recycled even if
            // reading fails.
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** The user picks a picture (a small JPEG file) in the picker the screen opened last. */
    protected static void pickPicture(Activity a, String name) throws Exception {
        File photo = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8x8 JPEG at quality 80 is enough for a picture to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picture picker", asked);
        } while (asked.intent.getComponent() != null);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /** The screen shown again after the one on top of it closed (onPause … onResume). */
    protected static void resume(Activity a) {
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        // The same order a device calls them in when the screen on top closes.
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        idle();
    }

    /** The signed-in shop's id. */
    protected long shopId() {
        return shopId(server);
    }

    /** The id of the stand-in's first shop (the one signed in). */
    protected static long shopId(ShopServer server) {
        // The first shop row is the one signed in.
        return Store.idOf(server.store.table("shop").get(0).get("id"));
    }

    /** A category row of the stand-in, by name. */
    protected Map<String, Object> category(String name) {
        for (Map<String, Object> c : server.store.table("category")) {
            if (name.equals(c.get("name"))) return c;
        }
        throw new AssertionError("no category " + name);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View v) {
        assertNotNull(v);
        settle(); // answers under way land first; ButterKnife's click debouncer re-arms on the main looper
        v.performClick();
        // Settles again, so the tap's calls and their answers finish before the test checks
        // anything.
        settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every visible text on the screen, in layout order: what a user reads. */
    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Every visible text under a view (a dialog's, a popup's, a list row's). */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank or whitespace-only texts are left out.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
