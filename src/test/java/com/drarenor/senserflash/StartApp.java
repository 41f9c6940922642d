/*
 * Runs the app's start path end to end: first Maintest, then MainActivity with the permissions it
 * asks for granted. Sensor readings and a location fix follow, and then every visible text is
 * printed and the window is drawn to a PNG.
 */
package com.drarenor.senserflash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.io.FileOutputStream;

/**
 * The README's start command: launches the app from its launcher on an API 35 phone of a maker
 * other than LG, as a user who accepts the permission request, prints the texts of the screen it
 * lands on and writes a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowBuild.setManufacturer("Google");
        // The sensors are added before any screen starts, as in the other tests.
        Sensor accelerometer = Phone.addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = Phone.addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Activity launcher = Robolectric.buildActivity(Maintest.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("Maintest started " + next.getComponent().getShortClassName());

        // MainActivity is started with the intent the launcher sent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity screen = controller.get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(screen.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(1, asked, new int[asked.length]); // each PERMISSION_GRANTED (0)
        // Pausing and resuming after the grant lets the screen act on the permissions, as a user
        // coming back from the prompt would.
        controller.pause().resume();

        Phone.sense(accelerometer, 0f, 0f, 9.8f);
        Phone.sense(magnetic, -20f, 20f, -40f);
        Phone.fix(48.8566, 2.3522);
        // A second magnetic reading after the fix lets the location line update along with the
        // heading.
        Phone.sense(magnetic, -20f, 20f, -40f);
        Phone.idle();

        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    /**
     * Walks the view tree depth first and skips each hidden view with all its children. It prints
     * each non-empty text under the entry name of its id, or under "text" when the view has no id.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
