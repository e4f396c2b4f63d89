package com.beltetor.petelves.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.MainActivity;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.exception.ApiException;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.StartAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

/** The start when signed in, and how every screen handles an answer: expired sign-in, failed calls. */
public class AnswerHandlingTest extends AppTest {

    @Test
    public void signedInLaunchOpensTheMainScreen() throws Exception {
        signInNewShop();
        // A signed-in launch goes straight to the main screen and finishes StartAct, so going back
        // does not return to it.
        StartAct start = launch();
        MainActivity main = next(start, MainActivity.class);
        assertTrue(start.isFinishing());
        // tv_userid shows the shop's business_no.
        assertEquals("店铺ID：" + server.store.table("shop").get(0).get("business_no"),
                text(main, R.id.tv_userid));
    }

    @Test
    public void expiredSignInClearsTheAccountAndOpensSignIn() throws Exception {
        MainActivity main = signInNewShop();
        // Waits for the home grid so the refresh starts from a loaded screen.
        waitFor("the home grid", () -> homeItem(main, "快捷收银") != null);
        // the stand-in forgets the token (expired, or signed in elsewhere): the next call answers 401
        server.store.signOut(PreferencesUtils.getU_KEY());
        home(main).onRefresh(); // pull to refresh
        LoginInAct login = waitNext(main, LoginInAct.class);
        assertEquals("登录已过期，请重新登录", toast());
        // An expired sign-in clears the stored key and finishes the main screen.
        assertEquals("", PreferencesUtils.getU_KEY());
        assertTrue(main.isFinishing());
        // the phone stays, so the sign-in screen offers it again
        assertEquals(PHONE, text(login, R.id.et_phone).replace(" ", ""));
    }

    @Test
    public void unreachableBackendShowsTheScreensFailureAndClosesTheLoading() throws Exception {
        server.seedShop(PHONE, PASSWORD, "爱宠小店");
        LoginInAct login = next(launch(), LoginInAct.class);
        // The server is stopped before the sign-in is submitted, so the call fails to connect.
        server.stop();
        submitSignIn(login, PHONE, PASSWORD);
        waitFor("the failure toast", () -> "登录失败，请重试".equals(toast()));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Either no loading dialog was shown or it was closed after the failure.
        assertTrue(loading == null || !loading.isShowing());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferencesUtils.getU_KEY());
        server.start(0); // for stopServer
    }

    @Test
    public void failedCallsReachTheSubscriberAsApiExceptions() {
        LoginInAct login = next(launch(), LoginInAct.class);
        // An empty body with no media type, for a bare 500 answer.
        ResponseBody body = ResponseBody.create(null, "");
        List<Throwable> seen = new ArrayList<>();
        // The three cases are an HTTP error, an IOException and any other throwable.
        subscribe(login, new HttpException(Response.error(500, body)), seen);
        subscribe(login, new IOException("refused"), seen);
        subscribe(login, new IllegalStateException("bad json"), seen);

        // each error reaches the subclass hook and then the listener, once, as the same ApiException
        assertEquals(6, seen.size());
        int[] codes = {500, ApiException.NETWORK_ERROR, ApiException.UNKNOWN};
        String[] msgs = {"服务器错误（500）", "网络连接失败，请检查网络", "未知错误"};
        for (int i = 0; i < 3; i++) {
            // Even entries come from the hook and odd entries from the listener, and == checks
            // that both received the same instance.
            ApiException e = (ApiException) seen.get(2 * i);
            assertEquals(codes[i], e.getCode());
            assertEquals(msgs[i], e.getMessage());
            assertTrue(seen.get(2 * i + 1) == e);
        }
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
    }

    /**
     * HttpResultFunc turns the raw error into an ApiException before ProgressSubscriber gets it,
     * and idle() runs the work posted to the main looper.
     */
    private static void subscribe(LoginInAct screen, Throwable error, final List<Throwable> seen) {
        Observable.<String>error(error)
                .onErrorResumeNext(new HttpResultFunc<String>())
                .subscribe(new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // A stray value is recorded as an AssertionError, so it breaks the count
                        // and the cast to ApiException.
                        seen.add(new AssertionError("no value expected"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        seen.add(e);
                    }
                }, screen, "", true) {
                    @Override
                    protected void onError(ApiException ex) {
                        seen.add(ex);
                    }
                });
        idle();
    }
}
