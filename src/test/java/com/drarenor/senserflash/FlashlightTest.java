/*
 * Checks the torch and screen light of MainActivity. The flash button sets the camera's flash
 * mode, its own selected state, the notification and a stored flag. A camera without flash hides
 * the button, StartLight lights the torch at start, and a tap on the notification turns the torch
 * off at the next resume. flashMode, torchNotification and backgroundId are also used by
 * MainActivity3Test.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    @After
    public void tearDown() {
        Phone.close();
    }

    /**
     * Reads the screen's static camera by reflection; it is null once the screen has let the
     * camera go, so call this only while a screen holds it.
     */
    static String flashMode(Class<?> screen) {
        Camera camera = ReflectionHelpers.getStaticField(screen, "camera");
        return camera.getParameters().getFlashMode();
    }

    /**
     * Returns null when no torch notification is posted, which is how the tests check that it was
     * cancelled.
     */
    static Notification torchNotification() {
        NotificationManager manager = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1324);
    }

    @Test
    public void flashButtonTurnsTheTorchOnAndOff() {
        MainActivity screen = Phone.mainScreen();
        View button = screen.findViewById(R.id.froze_button);

        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(MainActivity.class));
        assertTrue(button.isSelected());
        assertNotNull(torchNotification());
        // The on state is also written as "1" under frozen_click in the Prefflashmode file.
        assertEquals("1", screen.getSharedPreferences("Prefflashmode", 0).getString("frozen_click", null));

        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(MainActivity.class));
        assertFalse(button.isSelected());
        assertNull(torchNotification());
    }

    @Test
    public void cameraWithoutFlashShowsNotSupportedInsteadOfTheButton() {
        // Camera 0 is opened, stripped of its flash modes and released before the screen starts,
        // so the screen finds a camera without flash.
        Camera camera = Camera.open(0);
        camera.getParameters().remove("flash-mode-values");
        camera.release();

        MainActivity screen = Phone.mainScreen();

        assertEquals(View.GONE, screen.findViewById(R.id.froze_button).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.exposure_not_supported).getVisibility());
    }

    @Test
    public void startLightSwitchesTheTorchOnAtStart() {
        Phone.prefs().putBoolean("StartLight", true).commit();
        MainActivity screen = Phone.mainScreen();

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(MainActivity.class));
        assertTrue(screen.findViewById(R.id.froze_button).isSelected());
    }

    @Test
    public void torchStaysOnWhileAwayAndTheNotificationTapTurnsItOffAtTheNextResume() {
        Phone.prefs().putBoolean("GreetingMsg", true).commit();
        Phone.grantPermissions();
        ActivityController<MainActivity> controller = Phone.start(MainActivity.class);
        controller.get().findViewById(R.id.froze_button).performClick();
        // Leaving the screen keeps the torch lit.
        controller.pause().stop();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(MainActivity.class));

        // Starts NotificationMessage with the intent held by the notification's PendingIntent, as
        // a tap would.
        Intent tap = shadowOf(torchNotification().contentIntent).getSavedIntent();
        NotificationMessage message = Robolectric.buildActivity(NotificationMessage.class, tap).setup().get();
        // NotificationMessage finishes at once after marking notificationshow and cancelling the
        // notification; the torch goes off only when MainActivity resumes.
        assertTrue(message.isFinishing());
        assertEquals("1", message.getSharedPreferences("Prefflashmode", 0).getString("notificationshow", null));
        assertNull(torchNotification());

        controller.restart().start().resume();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(MainActivity.class));
        assertFalse(controller.get().findViewById(R.id.froze_button).isSelected());
    }

    @Test
    public void screenLightTurnsTheBackgroundWhiteAndBack() {
        // Background 2 is the blue image the layout returns to when the light goes off.
        Phone.prefs().putString("backgrounds", "2").commit();
        MainActivity screen = Phone.mainScreen();
        View layout = screen.findViewById(R.id.mainLayout);
        View button = screen.findViewById(R.id.froze_button1);

        button.performClick();
        assertEquals(R.drawable.back_img_w, backgroundId(layout));
        assertTrue(button.isSelected());

        button.performClick();
        assertEquals(R.drawable.back_blue, backgroundId(layout));
        assertFalse(button.isSelected());
    }

    /**
     * The background must be a BitmapDrawable; Robolectric's shadow bitmap remembers the resource
     * it was decoded from.
     */
    static int backgroundId(View layout) {
        return shadowOf(((BitmapDrawable) layout.getBackground()).getBitmap()).getCreatedFromResId();
    }
}
