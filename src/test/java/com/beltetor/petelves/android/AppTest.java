package com.beltetor.petelves.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.StartAct;
import com.beltetor.petelves.android.ui.fatherfragment.HomeFrag;
import com.beltetor.petelves.android.ui.fatherfragment.MainAllFrag;
import com.beltetor.petelves.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the app's tests: the backend stand-in on a free port for each test, the app pointed at
 * it, and the few steps every job test takes (launch from StartAct, sign in, follow a started
 * screen, wait for an answer over HTTP).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ShopServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new ShopServer().start(0);
        System.setProperty("petelves.api", server.baseUrl());
        System.setProperty("petelves.msg", server.baseUrl());
        // the device's media player: every sound (the scanner's beep) is a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // calls to the backend go on io threads: counted, so a test can wait for their answers
        calls.set(0);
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
        RxJavaHooks.reset();
        server.stop();
    }

    private static final AtomicInteger calls = new AtomicInteger();

    /** The io scheduler, counting the work it holds (the app's calls to the backend). */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        calls.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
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
        long end = System.currentTimeMillis() + 20000;
        do {
            idle();
            if (calls.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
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
        for (int i = 0; i < 500; i++) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The screen that {@code from} (or the application, when null) started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null && from != null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Waits until {@code from} starts a screen of this app, then shows it. An outside app's screen
     * started before (a picture picker answered for a result) is not taken for it.
     */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> expected) throws Exception {
        final List<Intent> seen = new ArrayList<>();
        waitFor(expected.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return next(from, expected);
    }

    /** Launches the app from its launcher screen; the splash moves on after three seconds. */
    protected static StartAct launch() {
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        screens.add(controller);
        StartAct start = controller.get();
        idleFor(3100);
        return start;
    }

    /** Launches the app signed out and signs in through the sign-in screen; returns the main screen. */
    protected MainActivity signIn(String phone, String password) throws Exception {
        StartAct start = launch();
        LoginInAct login = next(start, LoginInAct.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.rb_Btn)).setChecked(true);
        click(login, R.id.tv_singinBtn);
        return waitNext(login, MainActivity.class);
    }

    /** A registered shop, signed in through the app. */
    protected MainActivity signInNewShop() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        return signIn(PHONE, PASSWORD);
    }

    /** The SMS code the stand-in last "texted" to the phone (it writes texts to its log). */
    protected String codeSentTo(String phone) {
        String code = null;
        Matcher m = Pattern.compile("短信 " + phone + "：验证码 (\\d{6})").matcher(String.join("\n", server.log()));
        while (m.find()) code = m.group(1);
        assertNotNull("no code sent to " + phone, code);
        return code;
    }

    /** The main screen's home page (MainAllFrag's first page; the tab host holds hidden copies). */
    protected static HomeFrag home(MainActivity main) {
        View pager = main.findViewById(R.id.vp_content);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MainAllFrag)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (!(page instanceof HomeFrag) || page.getView() == null) continue;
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
        for (int id : new int[]{R.id.recyclerView, R.id.recyclerViewTwo}) {
            RecyclerView grid = page.findViewById(id);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.equals(t.getText().toString())) return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The first shown view under root that is a TextView with exactly this text. */
    protected static TextView shownText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = shownText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The showing dialog that holds this text, else null. */
    protected static Dialog shownDialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && shownText(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** Taps the button with this text in the showing dialog shown last that has it. */
    protected static void tapDialogButton(String text) {
        Dialog d = shownDialogWith(text);
        assertNotNull("no dialog with " + text, d);
        click(shownText(d.getWindow().getDecorView(), text));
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
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
