/*
 * Checks that settings changed on PrefActivityFromResource, opened from MainActivity's preferences
 * item, take effect on MainActivity after it leaves and returns.
 */
package com.drarenor.senserflash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        Phone.close();
    }

    /**
     * Clicks the list row whose Preference has the given key. Rows that are not preferences are
     * passed over, and a missing key fails the test.
     */
    private static void tap(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position) instanceof Preference
                    && key.equals(((Preference) adapter.getItem(position)).getKey())) {
                shadowOf(list).performItemClick(position);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void choicesMadeInPreferencesShowOnTheMainScreenWhenItResumes() {
        MainActivity screen = Phone.mainScreen();
        shadowOf(screen).clickMenuItem(R.id.preferences);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrefActivityFromResource.class.getName(), open.getComponent().getClassName());

        PrefActivityFromResource settings = Robolectric.buildActivity(PrefActivityFromResource.class, open).setup().get();
        ListView list = settings.getListView();
        // Tapping direction switches it off, which later hides the direction text.
        tap(list, "direction");
        tap(list, "backgrounds");
        AlertDialog backgrounds = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = backgrounds.getListView();
        // Picks the second entry of the backgrounds list, which later shows as the blue image.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        // The list closes itself from a view post that Robolectric's unattached dialog never runs.
        backgrounds.dismiss();
        Phone.idle();

        // MainActivity reads the stored choices again when it returns.
        Phone.leaveAndReturn();
        assertEquals(View.GONE, screen.findViewById(R.id.direction).getVisibility());
        BitmapDrawable background = (BitmapDrawable) screen.findViewById(R.id.mainLayout).getBackground();
        assertEquals(R.drawable.back_blue, shadowOf(background.getBitmap()).getCreatedFromResId());
    }
}
