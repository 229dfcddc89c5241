package com.alberio.editor.birdphotoframe.birdphotoeditor;

import com.alberio.editor.birdphotoframe.birdphotoeditor.online.CatalogueServer;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a device would (README: mvn test -Dtest=StartApp) and writes
 * a PNG of each screen it reaches under target/screens. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity home = AppHost.startToHome();
        CatalogueServer.start(home);
        System.out.println("home screen: " + AppHost.screenshot(home, "home"));
    }
}
