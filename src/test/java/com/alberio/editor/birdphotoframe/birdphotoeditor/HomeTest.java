/*
 * Drives the app from launch to the home screen through AppHost, then taps each home button in
 * turn and checks that the matching screen opens and is not finishing. It then reads the launcher
 * activity's manifest flags through the package manager and checks that Back on home finishes it.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GalleryActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GamesActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.collagegallery.CollageGalleryActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.FirstSplashActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.MyCreationActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherReachesHomeWhichOpensEveryScreen() throws PackageManager.NameNotFoundException {
        SplashActivity home = AppHost.startToHome();
        // Reaching home must leave the launcher's static splash flag cleared.
        assertFalse(FirstSplashActivity.splashActive);

        // The two arrays are parallel: the button at index i must open the screen at index i, so a
        // change to one array needs the same change to the other.
        int[] ids = {R.id.btnPhotoEditor, R.id.btnCollage, R.id.btnMyCreation, R.id.btnGames, R.id.btnPrivacy};
        Class<?>[] screens = {GalleryActivity.class, CollageGalleryActivity.class, MyCreationActivity.class,
                GamesActivity.class, WebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // performClick returns true only when a click listener is attached, so a button with
            // no handler fails here.
            assertTrue(home.findViewById(ids[i]).performClick());
            // asSubclass turns the Class<?> into the Class<? extends Activity> that AppHost.next
            // takes, and throws if an entry is not an activity.
            Activity opened = AppHost.next(home, screens[i].asSubclass(Activity.class));
            assertFalse(opened.isFinishing());
        }
        // The games button, tapped in the loop, must also set this static flag on SplashActivity.
        assertTrue(SplashActivity.gamesOpened);

        // The launcher leaves no history, so Back on home ends the task rather than showing the blank splash.
        ActivityInfo launcher = home.getPackageManager().getActivityInfo(
                new ComponentName(home, FirstSplashActivity.class), 0);
        // Masks the flags with FLAG_NO_HISTORY; a nonzero result means the manifest declares the
        // launcher without history.
        assertTrue((launcher.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
