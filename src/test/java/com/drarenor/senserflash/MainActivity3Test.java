/*
 * Checks MainActivity3, the screen with a camera preview. Its Preview holds the same camera as the
 * screen and hands it the surface once that exists. The flash button behaves as on MainActivity,
 * the heading shows, and the screen comes up without location permission.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    @After
    public void tearDown() {
        Phone.close();
    }

    @Test
    public void previewHoldsTheCameraAndTheFlashButtonTogglesTheTorch() {
        Sensor orientation = Phone.addSensor(Sensor.TYPE_ORIENTATION);
        Phone.prefs().putBoolean("sensor_on_off", false).commit();
        Phone.grantPermissions();
        MainActivity3 screen = Phone.start(MainActivity3.class).get();

        // The Preview is the second child of the layout.
        View preview = ((ViewGroup) screen.findViewById(R.id.layout)).getChildAt(1);
        assertTrue(preview instanceof Preview);
        assertTrue(preview.getKeepScreenOn());
        Camera camera = ReflectionHelpers.getStaticField(MainActivity3.class, "camera");
        assertSame(camera, ReflectionHelpers.getField(preview, "camera"));
        SurfaceView surface = screen.findViewById(R.id.surfaceView);
        // Robolectric's fake holder never creates the surface by itself, so each callback is
        // called by hand; Preview then sets the holder as the camera's preview display.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertSame(surface.getHolder(), shadowOf(camera).getPreviewDisplay());

        View button = screen.findViewById(R.id.froze_button);
        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashlightTest.flashMode(MainActivity3.class));
        assertTrue(button.isSelected());
        assertNotNull(FlashlightTest.torchNotification());
        button.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, FlashlightTest.flashMode(MainActivity3.class));
        assertFalse(button.isSelected());
        assertNull(FlashlightTest.torchNotification());

        // With the matrix off, 300 degrees from the orientation sensor reads 300 NW, and with no
        // fix the location still waits.
        Phone.sense(orientation, 300f, 0f, 0f);
        assertEquals("300 NW", Phone.text(screen, R.id.direction));
        assertEquals(screen.getString(R.string.waiting_location), Phone.text(screen, R.id.location));
    }

    @Test
    public void withoutLocationPermissionTheScreenComesUpAndItsButtonsWork() {
        // No permission is granted here, yet the torch must still work.
        MainActivity3 screen = Phone.start(MainActivity3.class).get();
        screen.findViewById(R.id.froze_button).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, FlashlightTest.flashMode(MainActivity3.class));
    }

    @Test
    public void screenLightTurnsWhiteOnTheFirstTapAfterARestart() {
        // The stored "off" as a restart reads it back from the file: equal to "", but another object.
        Phone.app().getSharedPreferences("Prefcamera", 0).edit().putString("light_click", new String("")).commit();
        // With that stored value read back, the first tap must turn the light on.
        Phone.grantPermissions();
        MainActivity3 screen = Phone.start(MainActivity3.class).get();

        screen.findViewById(R.id.froze_button1).performClick();
        assertEquals(R.drawable.back_img_w, FlashlightTest.backgroundId(screen.findViewById(R.id.mainLayout)));
    }
}
