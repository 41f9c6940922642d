/*
 * Checks that the launcher screen Maintest forwards to MainActivity and finishes, whatever maker
 * Build reports.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MaintestTest {

    /**
     * The maker is set before the launcher is built; the next activity started must be
     * MainActivity, and the launcher must be finishing.
     */
    private void assertRoutesToMainActivity(String manufacturer) {
        ShadowBuild.setManufacturer(manufacturer);
        Maintest launcher = Robolectric.buildActivity(Maintest.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void sendsPhonesOfEveryMakerToTheMainScreenAndFinishes() {
        // Checked for a Google phone and an LG phone alike.
        assertRoutesToMainActivity("Google");
        assertRoutesToMainActivity("lge");
    }
}
