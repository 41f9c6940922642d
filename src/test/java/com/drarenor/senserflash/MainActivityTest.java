/*
 * Checks MainActivity as a whole: its views and window flags, the ad banner's life, the double
 * back to exit, the permission refusal dialog, and the More menu with its about dialog. It also
 * checks the auto exit that closes the screen and lets the camera go. Each test starts the screen
 * through Phone, and tearDown destroys it.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.SubMenu;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Phone.close();
    }

    @Test
    public void comesUpResumedWithCompassFieldsAndButtons() {
        MainActivity screen = Phone.mainScreen();

        assertTrue(screen.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        assertNotNull(screen.findViewById(R.id.viewcompass));
        assertNotNull(screen.findViewById(R.id.direction));
        assertNotNull(screen.findViewById(R.id.location));
        assertNotNull(screen.findViewById(R.id.froze_button));
        assertNotNull(screen.findViewById(R.id.froze_button1));
    }

    @Test
    public void windowFlagsFollowScreenAndFullScreenPrefs() {
        MainActivity screen = Phone.mainScreen();
        int flags = screen.getWindow().getAttributes().flags;
        // With default preferences both the keep-screen-on and full-screen flags are set; turning
        // screen and screen_full off clears them once the screen returns.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        Phone.prefs().putBoolean("screen", false).putBoolean("screen_full", false).commit();
        Phone.leaveAndReturn();
        flags = screen.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The ad calls are checked through the messages logged under each tag, in the order written.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void bannerLivesWithTheScreenAndConsentStartsAdsOnce() {
        Phone.mainScreen();
        // Ads start once; the banner loads and resumes with the screen, and closing the screen
        // pauses and then destroys it.
        assertEquals(List.of("initialize"), log("MobileAds"));
        assertEquals(List.of("loadAd", "resume"), log("AdView"));

        Phone.close();
        assertEquals(List.of("loadAd", "resume", "pause", "destroy"), log("AdView"));
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() {
        MainActivity screen = Phone.mainScreen();
        // The first back only shows the exit hint and leaves the screen open.
        screen.onBackPressed();
        assertEquals(screen.getString(R.string.menuexit), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedPermissionsOfferTheSettingsOrClose() {
        // Started without any grant, the screen asks for fine location, coarse location and
        // camera, in that order.
        MainActivity screen = Phone.start(MainActivity.class).get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA), List.of(asked));

        // All three are refused; the dialog's positive button opens this app's details page in the
        // system settings.
        screen.onRequestPermissionsResult(1, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Cleared so that the next started activity is the one the button opens.
        shadowOf(screen).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.drarenor.senserflash", settings.getDataString());

        // Refused again; this time the negative button closes the screen.
        screen.onRequestPermissionsResult(1, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreMenuOpensAboutMailOtherAppsAndRate() {
        MainActivity screen = Phone.mainScreen();
        // The options menu is built into an appcompat MenuBuilder: one More item whose four
        // entries start with preferences and end with info.
        Menu menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        SubMenu more = menu.getItem(0).getSubMenu();
        assertEquals("More", menu.getItem(0).getTitle().toString());
        assertEquals(4, more.size());
        assertEquals(R.id.preferences, more.getItem(0).getItemId());
        assertEquals(R.id.info, more.getItem(3).getItemId());

        // The about dialog names the developer and the mail address. Its negative button starts a
        // SENDTO mail, its neutral button opens the developer's store page, and rate opens this
        // app's store page.
        shadowOf(screen).clickMenuItem(R.id.info);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(about).getMessage().toString();
        assertTrue(message.contains(screen.getString(R.string.developer_name)));
        assertTrue(message.contains(screen.getString(R.string.info_email)));
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(screen).clickMenuItem(R.id.info);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Phone.idle();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));

        shadowOf(screen).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.drarenor.senserflash", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void autoExitClosesTheScreenAfterTheSetSecondsAndReleasesTheCamera() throws InterruptedException {
        // TextColor "1" turns the auto exit on. The loop idles the main looper every 50 ms of real
        // time, for up to 5 seconds, so the screen's timer can fire.
        Phone.prefs().putString("TextColor", "1").commit();
        MainActivity screen = Phone.mainScreen();
        long deadline = System.currentTimeMillis() + 5000;
        while (!screen.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            Phone.idle();
        }
        assertTrue(screen.isFinishing());
        assertNull(ReflectionHelpers.getStaticField(MainActivity.class, "camera"));

        Phone.close();
        // After the close TextColor reads "0" again, so a new screen starts with no timer.
        assertEquals("0", android.preference.PreferenceManager.getDefaultSharedPreferences(screen).getString("TextColor", null));
        assertNull(ReflectionHelpers.getField(Phone.mainScreen(), "timer"));
    }
}
