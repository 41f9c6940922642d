/*
 * Checks the compass of MainActivity on a Robolectric phone. Sensor readings sent through
 * Phone.sense must turn the ViewCom needle and set the heading text, and location fixes must fill
 * the location line. Preferences choose the sensor path, magnetic or true north, and which fields
 * show. Each test starts its screen through Phone, so tearDown can destroy it and let its static
 * camera go before the next test.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    @After
    public void tearDown() {
        Phone.close();
    }

    @Test
    public void accelerometerAndMagneticFieldTurnTheNeedleAndWriteTheHeading() {
        // Both sensors are added before the screen starts, the order every test here keeps.
        Sensor accelerometer = Phone.addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = Phone.addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MainActivity screen = Phone.mainScreen();

        // Lying flat with its top to the east: magnetic north is on the phone's left.
        Phone.sense(accelerometer, 0f, 0f, 9.8f);
        Phone.sense(magnetic, -30f, 0f, -40f);

        // The heading text drops the fraction, so a computed heading just under 90 reads 89; the
        // pattern accepts either.
        assertTrue(Phone.text(screen, R.id.direction).matches("(89|90) E"));
        ViewCom compass = screen.findViewById(R.id.viewcompass);
        // The needle turns by minus the heading: east, 90 degrees, gives -90.
        assertEquals(-90f, compass.srotation, 0.5f);
    }

    @Test
    public void orientationSensorDrivesTheCompassWhenTheMatrixIsOff() {
        // With sensor_on_off false the heading comes straight from the orientation sensor's first
        // value, not from the accelerometer and magnetic pair.
        Phone.prefs().putBoolean("sensor_on_off", false).commit();
        Sensor orientation = Phone.addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity screen = Phone.mainScreen();

        Phone.sense(orientation, 200.5f, 0f, 0f);

        // 200.5 shows as 200: only whole degrees are written, then the sector.
        assertEquals("200 S", Phone.text(screen, R.id.direction));
        // The needle keeps the fraction that the text drops.
        assertEquals(-200.5f, ((ViewCom) screen.findViewById(R.id.viewcompass)).srotation, 0f);
    }

    @Test
    public void firstFixIsKeptAndShownInDegreesMinutesSeconds() {
        Sensor orientation = Phone.addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity screen = Phone.mainScreen();
        Phone.sense(orientation, 10f, 0f, 0f);
        assertEquals(screen.getString(R.string.waiting_location), Phone.text(screen, R.id.location));

        Location sydney = Phone.fix(-33.8688, 151.2093);
        Phone.fix(40.0, -3.0);
        Phone.sense(orientation, 10f, 0f, 0f);

        // Each part is truncated and keeps the sign. For latitude, 0.8688 * 60 = 52.128 gives 52',
        // and 0.128 * 60 = 7.68 gives 7''. For longitude, 0.2093 * 60 = 12.558 gives 12', and
        // 0.558 * 60 = 33.48 gives 33''.
        assertEquals("Lat: -33° -52' -7'' Long: 151° 12' 33''", Phone.text(screen, R.id.location));
        // The screen stops listening after its first fix, so the second fix changed nothing.
        assertTrue(shadowOf(Phone.locationManager()).getLocationUpdateListeners().isEmpty());
        Location kept = ReflectionHelpers.getField(screen.findViewById(R.id.viewcompass), "currentLocation");
        assertEquals(sydney.getLongitude(), kept.getLongitude(), 0);
    }

    @Test
    public void locationUpdatesStopWhileAwayAndStartAgainWithoutAFix() {
        Phone.grantPermissions();
        // Both screens must drop their location listeners on pause and register them again on
        // resume.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainActivity3.class)) {
            ActivityController<?> controller = Phone.start(screen);
            controller.pause();
            assertTrue(screen.getSimpleName(), shadowOf(Phone.locationManager()).getLocationUpdateListeners().isEmpty());
            controller.resume();
            // The HashSet counts distinct listeners, so one listener registered for several
            // providers counts once.
            assertEquals(1, new HashSet<>(shadowOf(Phone.locationManager()).getLocationUpdateListeners()).size());
            Phone.close();
        }
    }

    @Test
    public void locationIsUnknownWithNoProviderAndHiddenWhenPositionIsOff() {
        // With both providers off no fix can come, so the line reads unknown rather than waiting.
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Sensor orientation = Phone.addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity screen = Phone.mainScreen();
        Phone.sense(orientation, 10f, 0f, 0f);
        assertEquals(screen.getString(R.string.location_unknown), Phone.text(screen, R.id.location));

        Phone.prefs().putBoolean("position", false).putBoolean("direction", false).commit();
        // The screen applies these preferences when it comes back, hence the leave and return.
        Phone.leaveAndReturn();
        Phone.sense(orientation, 10f, 0f, 0f);
        assertEquals(View.GONE, screen.findViewById(R.id.location).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.direction).getVisibility());
    }

    @Test
    public void trueNorthAddsTheDeclinationOfTheFix() {
        // mode_on_off false gives the magnetic heading, and the orientation path makes the heading
        // exactly the value sent.
        Phone.prefs().putBoolean("sensor_on_off", false).putBoolean("mode_on_off", false).commit();
        Sensor orientation = Phone.addSensor(Sensor.TYPE_ORIENTATION);
        MainActivity screen = Phone.mainScreen();
        Location seattle = Phone.fix(47.6062, -122.3321);

        Phone.sense(orientation, 80.5f, 0f, 0f);
        assertEquals("80 E", Phone.text(screen, R.id.direction));

        Phone.prefs().putBoolean("mode_on_off", true).commit();
        Phone.sense(orientation, 80.5f, 0f, 0f);
        float declination = new GeomagneticField((float) seattle.getLatitude(), (float) seattle.getLongitude(),
                0f, System.currentTimeMillis()).getDeclination();
        // The declination must be more than a degree from 0, or both texts could match and the
        // switch would go unseen.
        assertNotEquals(0f, declination, 1f);
        // True north adds the declination to 80.5, then drops the fraction.
        assertEquals((int) (80.5f + declination) + " E", Phone.text(screen, R.id.direction));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachNeedleIsDrawnOnEachDial() {
        ViewCom compass = Phone.mainScreen().findViewById(R.id.viewcompass);
        for (String dial : new String[] {"1", "2"}) {
            // Needle 0 is the bare dial; every needle 1 to 4 must change the centre pixel on both
            // dials.
            int withoutNeedle = centrePixel(compass, dial, "0");
            for (String needle : new String[] {"1", "2", "3", "4"}) {
                assertNotEquals("needle " + needle + " on dial " + dial, withoutNeedle,
                        centrePixel(compass, dial, needle));
            }
        }
    }

    /**
     * Stores the choices and draws at once with no resume, so the view must read them while
     * drawing; NATIVE mode gives real pixels.
     */
    private static int centrePixel(ViewCom compass, String dial, String needle) {
        Phone.prefs().putString("compassBackground", dial).putString("needle", needle).commit();
        Bitmap bitmap = Bitmap.createBitmap(compass.getWidth(), compass.getHeight(), Bitmap.Config.ARGB_8888);
        compass.draw(new Canvas(bitmap));
        return bitmap.getPixel(compass.getWidth() / 2, compass.getHeight() / 2);
    }
}
