/*
 * Tests the screens reached after saving and from home: SaveActivity's share buttons and rate
 * dialog, the My Creations list, and the games and privacy web pages. Each test reaches home
 * through AppHost, writes any images it needs to disk with made(), then opens screens by tapping
 * home's buttons or by building SaveActivity directly with a file URI. Robolectric shadows record
 * the started intents, dialogs and toasts, and the tests inspect these instead of leaving the app.
 * AppHost.idle is called before dialogs or list rows are read, so that delayed work has run first.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birdphotoframe.birdphotoeditor.activities.GamesActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.ImageShowActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.MyCreationActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SaveActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.SplashActivity;
import com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity.WebActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.EditorConstants;

@RunWith(RobolectricTestRunner.class)
public class ShareCreationsTest {

    /** Writes a JPEG into Pictures/APP_NAME, where the editor saves its work. */
    private static File made(String name, int colour) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/" + EditorConstants.APP_NAME);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // A solid 400x300 image at quality 95 must come out above 1024 bytes, because the
        // creations test expects a 1024-byte tiny.jpg to be left out of the list while every
        // made() image is listed.
        assertTrue(file.length() > 1024);
        return file;
    }

    private static SaveActivity openSave(SplashActivity home, File image) {
        Intent intent = new Intent(home, SaveActivity.class).setData(Uri.fromFile(image));
        // setup() takes the activity through create, start and resume, with the saved file passed
        // as the intent's data.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        // The short idle lets posted work run; the rate dialog is only sought later, by
        // rateWithStar's own longer idle.
        AppHost.idle(100);
        return save;
    }

    /** Opens the rate dialog (one second after the screen) and taps the given star, 1 to 5. */
    private static Dialog rateWithStar(int star) {
        AppHost.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("rate dialog", dialog);
        assertTrue(dialog.isShowing());
        SimpleRatingBar bar = dialog.findViewById(R.id.rate_feedback);
        // The tap position is proportional to the width, so a bar that has not been laid out would
        // put every tap at x = 0.
        assertTrue(bar.getWidth() > 0);
        // This aims at the middle of the star's fifth of the bar, assuming five equal slices: for
        // a width of 500 and star 5, 500 * 4.5 / 5 = 450, which is inside the last slice (400 to
        // 500).
        float x = bar.getWidth() * (star - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP at the same point 50 ms later make a tap; y = 10 is inside the bar's
        // height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        return dialog;
    }

    @Test
    public void savedImageSharesThroughProviderAndFiveStarsOfferTheStore() throws IOException {
        SplashActivity home = AppHost.startToHome();
        File image = made("Photo_1.jpg", Color.BLUE);
        SaveActivity save = openSave(home, image);
        Bitmap shown = ((BitmapDrawable) ((ImageView) save.findViewById(R.id.ivSharePhoto)).getDrawable()).getBitmap();
        // The width must match made()'s 400 pixels, so the image is shown at its full size.
        assertEquals(400, shown.getWidth());

        save.findViewById(R.id.rlShareMore).performClick();
        // getNextStartedActivity pops the recorded intent, so each call returns the next activity
        // started after the previous call.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.alberio.editor.birdphotoframe.birdphotoeditor.provider", stream.getAuthority());

        Dialog dialog = rateWithStar(5);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnGplay).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnFeedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnDisable).getVisibility());
        dialog.findViewById(R.id.btnGplay).performClick();
        Intent market = shadowOf(save).getNextStartedActivity();
        // The store link is built from the running package's name.
        assertEquals("market://details?id=" + save.getPackageName(), market.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogComesBackUntilStoreOrFeedbackAndLowStarsAskForFeedback() throws IOException {
        SplashActivity home = AppHost.startToHome();
        File image = made("Photo_2.jpg", Color.RED);

        // Turned within its first second, the screen shows the dialog once, from the new instance.
        Robolectric.buildActivity(SaveActivity.class, new Intent(home, SaveActivity.class).setData(Uri.fromFile(image)))
                .setup().recreate();
        // This waits past the one-second delay so that any pending dialog can fire.
        AppHost.idle(1000);
        // Exactly one dialog proves that the first instance's scheduled dialog did not fire after
        // the recreate.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();

        // Four stars: feedback, not the store. Closing keeps the dialog for the next visit.
        SaveActivity first = openSave(home, image);
        Dialog dialog = rateWithStar(4);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnFeedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnGplay).getVisibility());
        dialog.findViewById(R.id.ivCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling must leave the "dontshow" preference false, which keeps the dialog coming
        // back.
        assertFalse(first.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("dontshow", false));

        // Next visit: the dialog is back; sending feedback stops it for good.
        SaveActivity second = openSave(home, image);
        Dialog again = rateWithStar(1);
        // Reference inequality shows that this visit built a new dialog instead of reusing the
        // cancelled one.
        assertTrue(again != dialog);
        again.findViewById(R.id.btnFeedback).performClick();
        Intent mail = shadowOf(second).getNextStartedActivity();
        // Feedback is sent through a chooser, not straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());

        openSave(home, image);
        // A 1500 ms idle is past the one-second delay, so any dialog this visit was going to show
        // would already be showing.
        AppHost.idle(1500);
        // The latest dialog is still the one from the feedback visit, so after feedback no new
        // dialog appeared.
        assertTrue(ShadowDialog.getLatestDialog() == again);
    }

    @Test
    public void missingShareAppToastsAndHomeClearsToSplash() throws IOException {
        SplashActivity home = AppHost.startToHome();
        SaveActivity save = openSave(home, made("Photo_3.jpg", Color.GREEN));
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no installed activity resolves, so the WhatsApp share takes the app's failure path.
        shadowOf(save.getApplication()).checkActivities(true);

        save.findViewById(R.id.rlShareWa).performClick();
        // The toast text is compared exactly, so it must match the app's string character for
        // character.
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());

        // This restores the default before the home tap, so the home intent is recorded without a
        // resolution check.
        shadowOf(save.getApplication()).checkActivities(false);
        save.findViewById(R.id.ivHome).performClick();
        Intent back = shadowOf(save).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing SplashActivity rather than
        // stacking a new home on top.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static View row(RecyclerView list, int position) {
        // Rows are only bound after layout; findViewHolderForAdapterPosition returns null for a
        // position that has not been laid out, hence the idle and the null check.
        AppHost.idle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void deleteRow(MyCreationActivity screen, int position) {
        row(screen.recyclerView, position).findViewById(R.id.btnDeleteCreation).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms; the idle afterwards lets the list apply the removal.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(50);
    }

    @Test
    public void myCreationsListsOpensAndDeletesUntilEmpty() throws IOException {
        SplashActivity home = AppHost.startToHome();
        File older = made("Photo_100.jpg", Color.YELLOW);
        File newer = made("Photo_200.jpg", Color.CYAN);
        home.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity screen = AppHost.next(home, MyCreationActivity.class);

        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        // imagePaths is static, so the test reads the order straight from it: Photo_200, written
        // second, comes first.
        assertEquals(newer.getAbsolutePath(), MyCreationActivity.imagePaths.get(0));
        assertEquals(older.getAbsolutePath(), MyCreationActivity.imagePaths.get(1));
        assertEquals(View.GONE, screen.findViewById(R.id.txtEmpty).getVisibility());

        // Row 1 holds the older image; tapping its picture opens the full-screen viewer.
        row(screen.recyclerView, 1).findViewById(R.id.ivCreation).performClick();
        ImageShowActivity show = AppHost.next(screen, ImageShowActivity.class);
        assertNotNull(((ImageView) show.findViewById(R.id.img)).getDrawable());

        // NO keeps the image; YES removes the file and the row.
        row(screen.recyclerView, 0).findViewById(R.id.btnDeleteCreation).performClick();
        // The negative button must leave the file on disk.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(newer.exists());
        deleteRow(screen, 0);
        assertFalse(newer.exists());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        // A child count of one checks that the removed row's view is gone from the laid-out list,
        // not just from the adapter's count.
        assertEquals(1, screen.recyclerView.getChildCount());

        deleteRow(screen, 0);
        assertFalse(older.exists());
        // Deleting the last creation shows this toast; the text is compared exactly.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());

        home.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity empty = AppHost.next(home, MyCreationActivity.class);
        // A fresh visit with no files shows the empty text and hides the list.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtEmpty).getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
    }

    @Test
    public void creationsSkipSmallAndNonImageFilesAndShareThroughProvider() throws IOException {
        SplashActivity home = AppHost.startToHome();
        // The file is named .png but holds JPEG bytes; it must still be listed.
        File image = made("Photo_5.png", Color.MAGENTA);
        File dir = image.getParentFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tiny.jpg"))) {
            // A .jpg of exactly 1024 bytes, the size that made() keeps every real image above,
            // must not be listed.
            out.write(new byte[1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "notes.txt"))) {
            // At 4096 bytes this file is larger than the limit, but it has a .txt name and must
            // still be left out.
            out.write(new byte[4096]);
        }
        home.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity screen = AppHost.next(home, MyCreationActivity.class);
        assertEquals(1, MyCreationActivity.imagePaths.size());
        assertEquals(image.getAbsolutePath(), MyCreationActivity.imagePaths.get(0));

        row(screen.recyclerView, 0).findViewById(R.id.btnShareCreation).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.alberio.editor.birdphotoframe.birdphotoeditor.provider", stream.getAuthority());
    }

    private static void pressBack(GamesActivity games) {
        // Only ACTION_DOWN is sent, so the screen has to act on key down.
        games.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void gamesLoadsItsAddressHiddenUntilLoadedAndBackClosesWithoutHistory() {
        SplashActivity home = AppHost.startToHome();
        home.findViewById(R.id.btnGames).performClick();
        GamesActivity games = AppHost.next(home, GamesActivity.class);
        assertTrue(SplashActivity.gamesOpened);

        WebView web = games.findViewById(R.id.wvGames);
        assertEquals("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID", shadowOf(web).getLastLoadedUrl());
        // The client callbacks are called by hand, because the shadow WebView loads nothing and
        // fires no page events.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // The first page is hidden while it loads.
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Finishing the first page shows it and removes the progress bar.
        assertEquals(View.GONE, games.findViewById(R.id.progressBar1).getVisibility());
        // Later pages are not hidden.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.gamezop.com/next", null);
        assertEquals(View.VISIBLE, web.getVisibility());

        // With history, back walks it; without, back closes the screen.
        shadowOf(web).setCanGoBack(true);
        pressBack(games);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(games.isFinishing());
        shadowOf(web).setCanGoBack(false);
        // With no history left, the same key finishes the activity.
        pressBack(games);
        assertTrue(games.isFinishing());
    }

    @Test
    public void privacyPageLoadsItsAddressAndBackCloses() {
        SplashActivity home = AppHost.startToHome();
        home.findViewById(R.id.btnPrivacy).performClick();
        WebActivity web = AppHost.next(home, WebActivity.class);
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://developer-store.example/?m=1", shadowOf(view).getLastLoadedUrl());
        // The privacy page needs JavaScript turned on in its settings.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        web.findViewById(R.id.ivBack).performClick();
        assertTrue(web.isFinishing());
    }
}
