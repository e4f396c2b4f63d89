package com.beltetor.petelves.android.start;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.beltetor.petelves.android.AppTest;
import com.beltetor.petelves.android.ui.activity.LoginInAct;
import com.beltetor.petelves.android.ui.activity.StartAct;

import org.junit.Test;

import java.io.File;

/**
 * A signed-out launch: the splash, then the sign-in screen.
 */
public class LaunchTest extends AppTest {

    @Test
    public void signedOutLaunchShowsSplashThenSignIn() {
        StartAct start = launch();
        // The printed texts are only for reading in the test output; nothing asserts on them.
        System.out.println("splash (StartAct): " + texts(start));
        // Launching creates JETPET/Img under the external storage directory.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "JETPET/Img").isDirectory());
        assertTrue(start.isFinishing());
        LoginInAct login = next(start, LoginInAct.class);
        System.out.println("screen reached (LoginInAct): " + texts(login));
        assertTrue(texts(login).toString(), texts(login).size() > 0);
    }
}
