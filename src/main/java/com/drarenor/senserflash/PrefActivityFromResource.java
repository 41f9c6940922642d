package com.drarenor.senserflash;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Its preferences come from R.xml.settings and are stored in the default
 * SharedPreferences, where the main screens read them.
 */
public class PrefActivityFromResource extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
