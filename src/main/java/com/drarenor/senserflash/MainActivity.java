/*
 * Shows a compass with heading and coordinate text, and drives the camera torch and a white
 * screen-light background from two toggle buttons. Sensor events flow into cListener, which
 * smooths accelerometer and magnetometer readings and derives two negated azimuths. On each
 * accelerometer, magnetometer or orientation event it redraws ViewCom and the direction and
 * location texts, using the location fix that setCurrentLocation stores. onCreate checks
 * permissions and builds the layout; onResume registers the sensor listener, asks for location
 * while no fix is held, rebuilds the flash and light buttons and may schedule an auto-exit timer;
 * onPause, onStop and onDestroy undo these steps. Toggle state is kept as strings in
 * SharedPreferences and read back on every click, and the static camera is shared by the flash
 * button, onPause, back press and the timer.
 */
package com.drarenor.senserflash;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Window in milliseconds for the second back press. onBackPressed exits only when the second
     * press comes within 2000 ms of the press that showed the exit toast.
     */
    private final long FINSH_INTERVAL_TIME = 2000;
    /**
     * Time of the last press that only showed the exit toast. It starts at 0, so the first press
     * always gives an interval far above 2000 ms and shows the toast instead of exiting.
     */
    private long backPressedTime = 0;
    /**
     * Both azimuths are stored negated. orientationAzimuth comes from the orientation sensor, and
     * matrixAzimuth comes from the rotation matrix in the range -180 to 180. The "sensor_on_off"
     * preference picks which one drives the text and the compass rotation.
     */
    public float orientationAzimuth;
    public float matrixAzimuth;
    private SensorManager cSensorManager;
    private Sensor cSensor;
    private Sensor mSensor;
    private Sensor aSensor;
    /**
     * Latest orientation event values. Only index 0, the azimuth, is read.
     */
    private float cValues[];
    /**
     * Smoothed magnetometer and accelerometer vectors. Each stays null until the first reading of
     * its type arrives, and lowPass reads that null as "no history". The rotation matrix is only
     * computed once both are non-null.
     */
    private float compassVals[], accelVals[];
    /**
     * Smoothing factor of lowPass.
     */
    static final float ALPHA = 0.15f;
    /**
     * Null until the first fix arrives. setCurrentLocation keeps that fix and stops updates, and
     * onResume asks for updates again only while this is null. refreshDirection and
     * refreshLocation dereference it, so they are only called once it is set.
     */
    private Location currentLocation;
    private LocationListener locationListener;
    /**
     * Copies of the "direction", "position", "mode_on_off" and "sensor_on_off" preferences. They
     * are re-read on each handled sensor event, so a settings change takes effect without a
     * restart.
     */
    private boolean direct, position, mode, sensor;
    private ViewCom viewCom;
    private NotificationManager nm;
    public static final int REQ_CODE_REQUEST_SETTING = 20;
    private AdView adView2;
    /**
     * Static, so it outlives a single activity instance. Null means no camera is open. The flash
     * button opens it, and onPause, a confirmed back press and the auto-exit timer release it and
     * set it back to null.
     */
    private static Camera camera;
    private static final int DLG_INFO = 0;
    private static final int REQUEST_CAMERA_RESULT = 1;
    private static final int REQUEST_LOCATION_RESULT = 2;
    private CheckBox checkbox;
    LinearLayout mylayout;
    /**
     * frozen_click holds "1" while the torch is meant to be on and an empty string while it is
     * off, stored in "Prefflashmode". light_click plays the same role for the white background,
     * stored in "Prefcamera". notificationshow set to "1" makes the next setFlashMode turn the
     * torch off.
     */
    String frozen_click, frozen_click1,light_click,notificationshow;
    SharedPreferences defaultSharedPref;

    /**
     * mValues is the magnitude of the raw magnetic field vector, truncated to int. For example,
     * (30, 40, 0) gives 50.
     */
    public int mGlobalString, mValues;
    /**
     * Selects the branch taken by rateapp and otherapps. With "google", only the second branch of
     * each runs.
     */
    private String android_corp = "google";

    // Use an AtomicBoolean to ensure initialize() is not called multiple times.
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    //백그라운드 타이머 설정
    Timer timer;
    /**
     * A value of "1" in "Prefflashmode" makes setFlashMode press the flash button once while
     * firston is "0", after which the value is cleared.
     */
    String widget_click;

    public TimerTask FlashmyTimer = new TimerTask() {
        public void run() {
        }
    };

    // 안드로이드 버전 얻기
    int currentapiVersion = Build.VERSION.SDK_INT;

    /**
     * Null until onCreate or onResume fetches the service. Every path that creates
     * locationListener assigns this first, so onPause can pair them.
     */
    private LocationManager locationService = null;

    // 경도와 시간대에 의해 지판의 자기 편각을 수정하는 데 사용된 현재 날짜입니다.
    Date date = new Date();

    Intent rate = new Intent(Intent.ACTION_VIEW);
    Intent moreapp = new Intent(Intent.ACTION_VIEW);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (currentapiVersion < 14) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        if (Build.VERSION.SDK_INT >= 23) {

            // Setup runs here only when every permission is already granted. The handles fetched
            // here are fetched again in onResume, and the sensor listener is only registered
            // there.
            if (checkAndRequestPermissions()) {

                cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                cSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                mSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                aSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                //use location manager to find provides
                locationService = (LocationManager) getSystemService(LOCATION_SERVICE);
                //use location listener to draw the direction
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        setCurrentLocation(location);
                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                };

                // Only enabled providers are asked, with a 5000 ms minimum interval and a 25 m
                // minimum distance. Both providers share one listener, so whichever fix arrives
                // first is kept, and removeUpdates in setCurrentLocation stops both.
                if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }

                    locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
                }
                if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    //request location update on both providers
                    locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
                }
            }

        } else {

            // Below API 23 permissions are granted at install time, so setup runs without any
            // check.
            cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            cSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            mSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            aSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            //use location manager to find provides
            locationService = (LocationManager) getSystemService(LOCATION_SERVICE);
            //use location listener to draw the direction
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    setCurrentLocation(location);
                }

                @Override
                public void onProviderDisabled(String provider) {

                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };

            if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //request location update on both providers
                locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
            }
            if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
            }
        }

        // This must precede every findViewById below. background, refreshSpaceDirection,
        // refreshSpaceLocation and the action bar setup all look up views in this layout.
        setContentView(R.layout.main);

        // Starts the consent check, which completes asynchronously. The ads SDK may be initialised
        // now from consent kept from an earlier session, or later from the callback.
        showConsentForm();

        //set custom view
        viewCom = (ViewCom) findViewById(R.id.viewcompass);
        background();
        //start direction
        refreshSpaceDirection();
        //start location
        refreshSpaceLocation();

        screen();

        screen_full();

        // Clears the torch flags at each creation, so the first click on the flash button in a new
        // instance turns the torch on and no stale notification request is pending.
        final SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        final SharedPreferences.Editor edittestclick = testclick.edit();
        edittestclick.putString("frozen_click", "");
        edittestclick.putString("frozen_click1", "");
        edittestclick.putString("notificationshow", "");
        edittestclick.commit();

        // 액션바 설정
        ActionBar bar = getSupportActionBar();
        bar.setIcon(R.drawable.icon);
        bar.setTitle(R.string.app_name);
        bar.setDisplayShowHomeEnabled(false);

        bar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setBackgroundDrawableResource(R.drawable.backimg);

        mylayout = (LinearLayout) findViewById(R.id.mainLayout);

        // "firston" set to "0" marks that no flash click has happened since creation. setFlashMode
        // auto-clicks only while it is "0", and any click sets it to an empty string, so later
        // resumes no longer auto-click.
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor defaultEditor = defaultSharedPref.edit();
        defaultEditor.putString("firston", "0");
        defaultEditor.commit();

        // The banner loads with a default request as soon as the layout exists. The ads SDK setup
        // from showConsentForm runs separately.
        adView2 = (AdView) findViewById(R.id.ADMobAD);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView2.loadAd(adRequest);
    }

    /**
     * Location is added before camera, so when both are missing the first entry in the reply is
     * location. Returns true only if all are already granted. Otherwise it starts the request and
     * returns false, and setup is left to onResume.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> permissionsNeeded = new ArrayList<>();
        if (locationPermission != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // onResume starts the compass only with coarse location as well, and Android 12 asks for both.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.CAMERA);

        // 권한이 없다면 요청
        if (!permissionsNeeded.isEmpty()) {
            // All missing permissions go out in one request under REQUEST_CAMERA_RESULT, so the
            // reply is always handled in that case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_CAMERA_RESULT);
            return false;
        }

        return true;
    }

    // 권한 요청 결과 이후의 함수
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] decides the outcome. An empty array, as after an interrupted
        // request, counts as a denial and shows the non-cancelable dialog, whose buttons either
        // open settings or close the activity.
        switch (requestCode) {
            case REQUEST_CAMERA_RESULT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 권한 사용에 동의함
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(R.string.Permission_Setting);
                    builder.setMessage(R.string.Permission_no);
                    builder.setCancelable(false);

                    builder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // Tries the details page for this package first. If no activity
                                // handles it, the catch falls back to the general list of
                                // installed apps.
                                Intent appdetails = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                                startActivity(appdetails);

                            } catch (android.content.ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent appdetails = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(appdetails);
                            }
                        }
                    });

                    builder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            // Cancelling the dialog closes the activity, because the compass
                            // cannot run without the denied permission.
                            finish();
                        }
                    });
                    AlertDialog permissionAlert = builder.create();
                    permissionAlert.show();
                }
                break;
            case REQUEST_LOCATION_RESULT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 권한 사용에 동의함
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(R.string.Permission_Setting);
                    builder.setMessage(R.string.Permission_no_Fine);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.Perm_Setting, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                Intent appdetails = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                                startActivity(appdetails);
                            } catch (android.content.ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent appdetails = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(appdetails);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.Perm_Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            finish();
                        }
                    });
                    AlertDialog permissionAlert = builder.create();
                    permissionAlert.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 자세한 배경 이미지설정 함수
    private void background() {

        // Maps the "backgrounds" preference ("1" to "7") to a drawable, decoded at RGB_565 without
        // downsampling. With no stored value the default "5" selects the small grid. Any other
        // value leaves the current background in place.
        String background = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("backgrounds", "5");
        Options options = new Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        options.inPurgeable = true;

        if (background.contentEquals("1")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_black, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("2")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_blue, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("3")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_simple, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("4")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_largegrid, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("5")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_smallgrid, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("6")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_waterdrop, options));
            view.setBackgroundDrawable(bg);
        } else if (background.contentEquals("7")) {
            LinearLayout view = (LinearLayout) findViewById(R.id.mainLayout);
            BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_white, options));
            view.setBackgroundDrawable(bg);
        }
    }

    /**
     * Passes the current fix to ViewCom and then invalidates it so that the next draw uses the
     * fix. It does nothing when the compass view was not found.
     */
    private void refreshCompass() {
        if (viewCom != null) {
            this.viewCom.setCurrentLocation(this.currentLocation);
            this.viewCom.invalidate();
        }
    }

    //refresh the direction
    private void refreshDirection(boolean Nmode) {
        // Builds the heading text, such as "105 E", from the selected azimuth. When Nmode is true
        // it adds the magnetic declination at the current fix. currentLocation must be non-null.
        TextView view = (TextView) findViewById(R.id.direction);
        float direction = 0;
        String cardinalDirection = "";
        // Declination depends on position, altitude and time. The date is taken once when the
        // activity is constructed.
        GeomagneticField geomagneticField = new GeomagneticField((float) this.currentLocation.getLatitude(), (float) this.currentLocation.getLongitude(), (float) this.currentLocation.getAltitude(), this.date.getTime());

        //magnetic declination in degrees
        direction = geomagneticField.getDeclination();

        if (Nmode == true) {
            if (sensor == false) {
                // Undoes the negation and adds declination. orientationAzimuth -100 (azimuth 100)
                // with declination 5 gives -100 - 5 + 360 = 255, then 360 - 255 = 105. For sums at
                // or below zero the else branch adds another 360: -360 with 5 gives 360 - 355 = 5.
                if ((orientationAzimuth - direction + 360.0f) > 0) {
                    direction = 360.0f - (orientationAzimuth - direction + 360.0f);
                } else {
                    direction = 360.0f - (orientationAzimuth - direction + 720.0f);
                }
            } else if (sensor == true) {
                // matrixAzimuth lies between -180 and 180, so this also yields azimuth +
                // declination. Azimuth 30 with declination 5: -30 - 5 = -35 < 0, giving 35.
                // Azimuth -90 with declination 5: 90 - 5 = 85, giving 360 - 85 = 275.
                if ((matrixAzimuth - direction) < 0) {
                    direction = 360.0f - (matrixAzimuth - direction + 360.0f);
                } else {
                    direction = 360.0f - (matrixAzimuth - direction);
                }
            }

            // 45-degree sectors centred on each compass point, with edges at 22, 67, 112 and so
            // on. North covers both below 22 and 337 and above. For example, 105 falls in E.
            if (direction < 22) {
                cardinalDirection = " N";
            } else if ((direction >= 22) && (direction < 67)) {
                cardinalDirection = " NE";
            } else if ((direction >= 67) && (direction < 112)) {
                cardinalDirection = " E";
            } else if ((direction >= 112) && (direction < 157)) {
                cardinalDirection = " SE";
            } else if ((direction >= 157) && (direction < 202)) {
                cardinalDirection = " S";
            } else if ((direction >= 202) && (direction < 247)) {
                cardinalDirection = " SW";
            } else if ((direction >= 247) && (direction < 292)) {
                cardinalDirection = " W";
            } else if ((direction >= 292) && (direction < 337)) {
                cardinalDirection = " NW";
            } else if (direction >= 337) {
                cardinalDirection = " N";
            }
        } else if (Nmode == false) {
            if (sensor == false) {
                // Magnetic heading without declination. The absolute value undoes the negation, so
                // -100 gives 100, truncated to a whole number.
                direction = (int) Math.abs(orientationAzimuth);
            } else if (sensor == true) {
                // Turns the negated azimuth back into 0..360. matrixAzimuth -30 gives 30, and
                // matrixAzimuth 90 gives 360 - 90 = 270.
                if (matrixAzimuth < 0) {
                    direction = 360 - ((360 + matrixAzimuth));
                } else {
                    direction = 360 - (matrixAzimuth);
                }
            }

            if (direction < 22) {
                cardinalDirection = " N";
            } else if ((direction >= 22) && (direction < 67)) {
                cardinalDirection = " NE";
            } else if ((direction >= 67) && (direction < 112)) {
                cardinalDirection = " E";
            } else if ((direction >= 112) && (direction < 157)) {
                cardinalDirection = " SE";
            } else if ((direction >= 157) && (direction < 202)) {
                cardinalDirection = " S";
            } else if ((direction >= 202) && (direction < 247)) {
                cardinalDirection = " SW";
            } else if ((direction >= 247) && (direction < 292)) {
                cardinalDirection = " W";
            } else if ((direction >= 292) && (direction < 337)) {
                cardinalDirection = " NW";
            } else if (direction >= 337) {
                cardinalDirection = " N";
            }
        }

        // The heading is truncated to an int before display. Showing a hidden view here matches
        // the preference, because the caller only comes here while "direction" is on.
        String message = Integer.toString((int) direction) + cardinalDirection;
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

        view.setText(message);
        view.setTextColor(Color.parseColor("#bd8a02"));
    }

    /**
     * Fallback heading used before any location fix exists. It follows the magnetic,
     * no-declination path of refreshDirection, because declination needs a position.
     */
    private void refreshDirectionLocationUnknown() {
        TextView view = (TextView) findViewById(R.id.direction);
        float direction = 0;
        String cardinalDirection = "";

        if (sensor == false) {
            direction = (int) Math.abs(orientationAzimuth);
        } else if (sensor == true) {
            if (matrixAzimuth < 0) {
                direction = 360 - ((360 + matrixAzimuth));
            } else {
                direction = 360 - (matrixAzimuth);
            }
        }

        if (direction < 22) {
            cardinalDirection = " N";
        } else if ((direction >= 22) && (direction < 67)) {
            cardinalDirection = " NE";
        } else if ((direction >= 67) && (direction < 112)) {
            cardinalDirection = " E";
        } else if ((direction >= 112) && (direction < 157)) {
            cardinalDirection = " SE";
        } else if ((direction >= 157) && (direction < 202)) {
            cardinalDirection = " S";
        } else if ((direction >= 202) && (direction < 247)) {
            cardinalDirection = " SW";
        } else if ((direction >= 247) && (direction < 292)) {
            cardinalDirection = " W";
        } else if ((direction >= 292) && (direction < 337)) {
            cardinalDirection = " NW";
        } else if (direction >= 337) {
            cardinalDirection = " N";
        }

        String message = Integer.toString((int) direction) + cardinalDirection;
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

        view.setText(message);
        view.setTextColor(Color.parseColor("#bd8a02"));
    }

    // 위치 새로고침 함수 관리
    private void refreshLocation() {
        // Converts decimal degrees to degrees, minutes and seconds by truncating each part.
        // Latitude 37.5665 gives 37°, 0.5665 × 60 = 33.99 → 33', and 0.99 × 60 = 59.4 → 59''.
        // Java's % keeps the sign, so a negative coordinate shows minus signs on all three parts
        // instead of a hemisphere letter.
        TextView view = (TextView) findViewById(R.id.location);

        int Longdeg = (int) this.currentLocation.getLongitude();
        int Latdeg = (int) this.currentLocation.getLatitude();
        int Longmin = (int) ((this.currentLocation.getLongitude() % 1) * 60);
        int Latmin = (int) ((this.currentLocation.getLatitude() % 1) * 60);
        int Longsec = (int) ((((this.currentLocation.getLongitude() % 1) * 60) % 1) * 60);
        int Latsec = (int) ((((this.currentLocation.getLatitude() % 1) * 60) % 1) * 60);

        String message = "Lat: " + Latdeg + "\u00B0 " + Latmin + "' " + Latsec + "'' Long: " + Longdeg + "\u00B0 " + Longmin + "' " + Longsec + "''";
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }

        view.setText(message);
        view.setTextColor(Color.parseColor("#bd8a02"));
    }

    // 위치를 알수 없음을 표시하는 함수
    private void refreshLocationUnknown(boolean waitMode) {
        // waitMode true shows the waiting text while a provider is enabled. false shows the
        // unknown text when no provider can deliver a fix.
        if (waitMode == true) {
            TextView view = (TextView) findViewById(R.id.location);
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setText(R.string.waiting_location);
            view.setTextColor(Color.parseColor("#bd8a02"));
        } else if (waitMode == false) {
            TextView view = (TextView) findViewById(R.id.location);
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setText(R.string.location_unknown);
            view.setTextColor(Color.parseColor("#bd8a02"));
        }
    }

    // 방향 표시 여부
    private void refreshSpaceDirection() {
        // The "direction" preference defaults to true, so the heading text is shown unless it was
        // turned off.
        Boolean direction = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("direction", true);
        TextView direct = (TextView) findViewById(R.id.direction);
        if (direction != true) {
            direct.setVisibility(View.GONE);
        } else if (direction == true) {
            direct.setVisibility(View.VISIBLE);
        }
    }

    // 위치 표시 여부
    private void refreshSpaceLocation() {
        Boolean location = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("position", true);
        TextView locate = (TextView) findViewById(R.id.location);
        if (location != true) {
            locate.setVisibility(View.GONE);
        } else if (location == true) {
            locate.setVisibility(View.VISIBLE);
        }
    }

    // 화면 켜짐 유지 여부
    private void screen() {
        // The "screen" preference defaults to true. The flag keeps the display on only while this
        // window is visible.
        Boolean screen = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("screen", true);
        if (screen == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (screen != true) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // 전체 화면 여부
    private void screen_full() {
        // The "screen_full" preference defaults to true. Each branch sets one of the two opposing
        // window flags and clears the other, so only one is ever active.
        Boolean screen_full = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("screen_full", true);
        if (screen_full == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (screen_full == false) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //set the current location to the compass Viewcom class
    private void setCurrentLocation(Location location) {
        // A fix is stored only when ViewCom exists, the fix is non-null and at least one provider
        // is enabled at that moment. Both branches then keep the fix, stop all updates and redraw,
        // so later fixes are ignored until currentLocation is cleared.
        if (viewCom != null) {
            if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (location != null) {
                    this.currentLocation = location;
                    this.locationService.removeUpdates(this.locationListener);
                    refreshCompass();
                }
            } else if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if (location != null) {
                    this.currentLocation = location;
                    this.locationService.removeUpdates(this.locationListener);
                    refreshCompass();
                }
            }
        }
    }

    /**
     * Exponential smoothing with factor ALPHA. A null output means there is no history yet, so the
     * input is returned unchanged and becomes the history. Later calls move each element 15% of
     * the way toward the new reading. For example, old 10 and new 20 give 10 + 0.15 × 10 = 11.5.
     * input and output must have the same length.
     */
    protected float[] lowPass(float[] input, float[] output) {
        if (output == null) {
            return input;
        } else {
            for (int i = 0; i < input.length; i++) {
                output[i] = output[i] + ALPHA * (input[i] - output[i]);
            }
            return output;
        }
    }

    // 후레쉬 모드 설정
    private void setFlashMode() {

        // Restores the torch state and wires the flash button on each resume. If Camera.open
        // fails, camera stays null, and every later getParameters call throws
        // NullPointerException. That is a RuntimeException, so it is caught, the toast is shown
        // and the not-supported button appears.
        final SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = testclick.getString("frozen_click", "");
        notificationshow = testclick.getString("notificationshow", "");

        List<String> supportedModes = null;

        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException exception) {
            }
        }

        // "1" means the torch was on at the last click. onPause keeps the camera open in this case
        // only while the "GreetingMsg" preference is on. Torch mode and the notification are
        // reapplied here.
        if ("1".equals(frozen_click)) {
            try {
                Parameters p = camera.getParameters();
                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
                showNotification();

                supportedModes = p.getSupportedFlashModes();

            } catch (RuntimeException exception) {
                showToast();
            }
        } else {
            try {
                supportedModes = camera.getParameters().getSupportedFlashModes();
            } catch (RuntimeException exception) {
                showToast();
            }
        }

        // 후레쉬 버턴 설정
        final ImageButton btn_froze = (ImageButton) findViewById(R.id.froze_button);
        // 플래시 미지원 표시 버튼 설정
        final ImageButton btn_not_supported = (ImageButton) findViewById(R.id.exposure_not_supported);

        // A null list means the camera could not be opened or queried, or reports no flash modes
        // at all. In that case the not-supported button replaces the flash button.
        if (supportedModes == null) {
            btn_froze.setVisibility(View.GONE);
            btn_not_supported.setVisibility(View.VISIBLE);
        } else {
            btn_froze.setVisibility(View.VISIBLE);
            btn_not_supported.setVisibility(View.GONE);
        }

        // A pending "1" turns the torch off, deselects the button and clears the request, so it
        // acts only once. frozen_click is left as it was.
        if ("1".equals(notificationshow)) {
            btn_froze.setSelected(false);

            try {
                Parameters p = camera.getParameters();
                p.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
            } catch (RuntimeException e) {
            }

            final SharedPreferences.Editor edittestclick = testclick.edit();
            edittestclick.putString("notificationshow", "");
            edittestclick.commit();
        }

        // The toggle decides by the stored frozen_click, not by the button's selected state, so
        // state set by another instance or screen is respected.
        btn_froze.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View target) {
                final SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                final SharedPreferences.Editor edittestclick = testclick.edit();
                frozen_click = testclick.getString("frozen_click", "");

                // Off to on: selects the button, posts the notification and sets torch mode. On
                // API 23+ without camera permission it asks for permission instead, and the reply
                // goes through the REQUEST_CAMERA_RESULT case.
                if ("".equals(frozen_click)) {
                    if (target.getId() == R.id.froze_button) {
                        btn_froze.setSelected(true);
                        showNotification();
                    }

                    if (Build.VERSION.SDK_INT >= 23) {

                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                            try {
                                Parameters p = camera.getParameters();
                                p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                                camera.setParameters(p);

                                camera.startPreview();

                            } catch (RuntimeException e) {
                                showToast();
                            }
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_RESULT);
                        }
                    } else {
                        try {
                            Parameters p = camera.getParameters();
                            p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                            camera.setParameters(p);

                            camera.startPreview();

                        } catch (RuntimeException e) {
                            showToast();
                        }
                    }

                    // The flag is written after the attempt, whichever branch ran, so the next
                    // click always takes the turn-off path.
                    edittestclick.putString("frozen_click", "1");
                    edittestclick.commit();

                    // Clearing firston stops setFlashMode from auto-clicking on later resumes.
                    final SharedPreferences.Editor editor = defaultSharedPref.edit();
                    editor.putString("firston", "");
                    editor.commit();
                } else {
                    // On to off: deselects, removes the notification and switches the flash off.
                    // The camera stays open for the next click, and onPause releases it.
                    if (target.getId() == R.id.froze_button) {
                        btn_froze.setSelected(false);
                        cancelNotification(0);
                    }

                    try {
                        Parameters p = camera.getParameters();
                        p.setFlashMode(Parameters.FLASH_MODE_OFF);
                        camera.setParameters(p);
                    } catch (RuntimeException e) {
                    }

                    edittestclick.putString("frozen_click", "");
                    edittestclick.commit();

                    final SharedPreferences.Editor editor = defaultSharedPref.edit();
                    editor.putString("firston", "");
                    editor.commit();
                }
            }
        });

        // "StartLight" defaults to false. When it is on, the torch turns on automatically on the
        // first resume after creation.
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean fl_on_start = defaultSharedPref.getBoolean("StartLight", false);

        String firston = defaultSharedPref.getString("firston", "");
        widget_click = testclick.getString("widget_click", "");

        // Auto-click runs only before any click since creation. For example, firston "0",
        // StartLight false and widget_click "1" press the button once and clear widget_click; with
        // StartLight true the press happens and widget_click is left as it is.
        if (firston.equals("0")) {
            if (fl_on_start) {
                btn_froze.performClick();
            } else {
                if (widget_click.equals("1")) {
                    btn_froze.performClick();
                    final SharedPreferences.Editor editwidgetclick = testclick.edit();
                    editwidgetclick.putString("widget_click", "");
                    editwidgetclick.commit();
                }
            }
        }
    }

    // 화면 조명 모드 설정
    private void setLightMode() {

        TextView view = (TextView) findViewById(R.id.direction);

        final ImageButton btn_froze1 = (ImageButton) findViewById(R.id.froze_button1);
        btn_froze1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View target) {

                // The light state lives in "Prefcamera" and onCreate does not reset it, so it
                // carries across launches. onResume reapplies the preference background only while
                // light_click is empty, which keeps a lit screen lit after a resume.
                final SharedPreferences testclick = getSharedPreferences("Prefcamera", MODE_PRIVATE);
                final SharedPreferences.Editor edittestclick = testclick.edit();
                light_click = testclick.getString("light_click", "");

                if ("".equals(light_click)) {
                    if (target.getId() == R.id.froze_button1) {
                        btn_froze1.setSelected(true);
                    }

                    Options options = new Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inSampleSize = 1;
                    options.inPurgeable = true;

                    BitmapDrawable bg = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_img_w, options));
                    mylayout.setBackgroundDrawable(bg);

                    edittestclick.putString("light_click", "1");
                    edittestclick.commit();

                } else {
                    // Turning the light off restores whichever background the "backgrounds"
                    // preference selects.
                    if (target.getId() == R.id.froze_button1) {
                        btn_froze1.setSelected(false);
                    }
                    background();

                    edittestclick.putString("light_click", "");
                    edittestclick.commit();
                }
            }
        });
    }

    /**
     * Each handled event updates one reading, recomputes matrixAzimuth when both smoothed vectors
     * exist, re-reads four preferences and refreshes the texts and compass. Events of any other
     * sensor type return before that work.
     */
    private final SensorEventListener cListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Cloning matters because the first call returns the array it is given and
                    // keeps it as history. The framework may reuse the event's values array.
                    accelVals = lowPass(event.values.clone(), accelVals);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Field strength in the sensor's units. For example, readings (30, 40, 0) give
                    // sqrt(900 + 1600) = 50.
                    mValues = (int) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
                    compassVals = lowPass(event.values.clone(), compassVals);
                    break;
                case Sensor.TYPE_ORIENTATION:
                    // Display rotation decides whether the 90-degree shift applies.
                    int orientation = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                    cValues = event.values;

                    // orientationAzimuth is the negated orientation azimuth, shifted by 90 degrees
                    // whenever the display rotation is anything other than 0. For example, azimuth
                    // 100 gives -100 at rotation 0 and -10 otherwise.
                    if ((orientation == Surface.ROTATION_0)) {
                        orientationAzimuth = -cValues[0];
                    } else {
                        orientationAzimuth = -cValues[0] + 90;
                    }
                    break;
                default:
                    return;
            }

            //  This function will determine the rotation of the device and return the result in azimuth degrees.
            if (accelVals != null && compassVals != null) {
                float[] temp = new float[9];
                float[] R = new float[9];
                float[] I = new float[9];

                float[] values = new float[3];
                // Load rotation matrix into R
                boolean success = SensorManager.getRotationMatrix(R, I, accelVals, compassVals);
                // getRotationMatrix returns false when the readings cannot give a matrix. In that
                // case matrixAzimuth is left unchanged instead of being set from an empty matrix.
                if (success) {
                    int orientation = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                    if ((orientation == Surface.ROTATION_0)) {
                        SensorManager.getOrientation(R, values);
                    } else {
                        // Any rotation other than 0 remaps the axes in the same way before the
                        // orientation is extracted, so portrait and every non-portrait rotation
                        // are the only two cases.
                        SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, temp);
                        SensorManager.getOrientation(temp, values);
                    }
                    // Negated azimuth in degrees
                    matrixAzimuth = (float) -Math.toDegrees(values[0]);
                }
            }

            // Preferences are read on each handled event, at the game sensor rate, so settings
            // changes apply immediately.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            direct = preferences.getBoolean("direction", true);
            position = preferences.getBoolean("position", true);
            mode = preferences.getBoolean("mode_on_off", true);
            sensor = preferences.getBoolean("sensor_on_off", true);

            // Nothing is drawn or written until the compass view exists. The rotation source below
            // matches the one used for the heading text.
            if (viewCom != null) {
                if (currentLocation != null) {
                    if (direct == true) {
                        refreshDirection(mode);
                    }
                    if (position == true) {
                        refreshLocation();
                    }
                } else if (currentLocation == null) {
                    if (direct == true) {
                        refreshDirectionLocationUnknown();
                    }
                    // Waiting while a provider can still deliver a fix, unknown when none can.
                    if (position == true) {
                        refreshLocationUnknown(locationService.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                    }
                }

                // rotate the compass
                if (sensor == false) {
                    viewCom.setSrotation(orientationAzimuth);
                } else {
                    viewCom.setSrotation(matrixAzimuth);
                }

                //repaint the compass
                viewCom.invalidate();
            }

        }
    };

    // 정지 시 처리 함수
    @Override
    protected void onPause() {

        // "GreetingMsg" is the keep-light-in-background switch and defaults to false.
        boolean lightInBackground = defaultSharedPref.getBoolean("GreetingMsg", false);
        String autoExitSeconds = defaultSharedPref.getString("TextColor", "0");
        Long.parseLong(autoExitSeconds);

        SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);

        frozen_click = testclick.getString("frozen_click", "");

        // With the torch off, the camera is released outright. With it on, the next check releases
        // it anyway unless GreetingMsg is true. For example, torch on and GreetingMsg false still
        // releases the camera and removes the notification, so the light goes out when the screen
        // is left.
        if ("".equals(frozen_click)) {
            if (camera != null) {
                cancelNotification(0);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        if (lightInBackground != true) {
            if (camera != null) {
                cancelNotification(0);
                camera.release();
                camera = null;
            }
        }

        // Stops sensor callbacks while the activity is paused. onResume registers them again.
        if (cSensorManager != null) { // 센서 리스너 정지
            cSensorManager.unregisterListener(cListener);
        }
        // Location updates stop too; onResume asks again while there is no fix.
        if (locationListener != null) {
            locationService.removeUpdates(locationListener);
        }

        if (adView2 != null) {
            adView2.pause();
        }

        super.onPause();
    }

    /**
     * showDialog ID handler. Only DLG_INFO builds a dialog, and any other ID returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DLG_INFO:
                return createInfoDialog();
            default:
        }
        return null;
    }

    /**
     * showDialog creates the dialog once and reuses it, and nothing is refreshed here before it is
     * shown again.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog simpleDialog) {
        switch (id) {
            case DLG_INFO:
                break;
            default:
        }
    }

    // 대화 상자 작성 함수
    private Dialog createInfoDialog() {

        // Positive only dismisses the dialog, neutral opens the developer's other apps, and
        // negative opens a mail composer through ACTION_SENDTO.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.app_ver);
        builder.setMessage(getString(R.string.developed_by) + getString(R.string.developer_name) + "\n" + getString(R.string.info_email) + "\n\n" + getString(R.string.info_msg));
        builder.setPositiveButton(R.string.info_menu3, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.setNeutralButton(R.string.info_menu2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                otherapps();
            }
        });
        builder.setNegativeButton(R.string.info_menu1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:exampledev@mail.example"));
                startActivity(sendIntent);
            }
        });
        return builder.create();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuitem)			// Menu 버턴 누를때 생성되는 메뉴
    {
        // A single "More" submenu is always shown as an action icon. Every entry of main_menu is
        // inflated into it.
        SubMenu more = menuitem.addSubMenu("More");
        //Item menu 형태 설정
        MenuItemCompat.setShowAsAction(more.getItem(), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        more.getItem().setIcon(R.drawable.sub_list);
        getMenuInflater().inflate(R.menu.main_menu, more);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled item still falls through to the superclass result.
        switch (item.getItemId()) {
            case R.id.preferences: // 메뉴설정 버턴 클릭 리스너
                startActivity(new Intent(this, PrefActivityFromResource.class));
                break;
            case R.id.moreapp:
                otherapps();
                break;
            case R.id.rate:
                rateapp();
                break;
            case R.id.info:
                showDialog(DLG_INFO);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // 재 시작 시 처리 함수
    @Override
    protected void onResume() {
        // Order: background, then sensors and location, then the flash and light buttons, then the
        // auto-exit timer, then the ad resume. On API 23+ without both location permissions the
        // compass is not started, but the buttons and timer are still set up.
        super.onResume();

        SharedPreferences testclick = getSharedPreferences("Prefcamera", MODE_PRIVATE);
        light_click = testclick.getString("light_click", "");

        if ("".equals(light_click)) {
            background();
        }

        // The listener registrations here are matched by onPause and onStop, which unregister
        // them.
        if (Build.VERSION.SDK_INT >= 23) {

            if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                cSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                mSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                aSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                cSensorManager.registerListener(cListener, cSensor, SensorManager.SENSOR_DELAY_GAME);
                cSensorManager.registerListener(cListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
                cSensorManager.registerListener(cListener, aSensor, SensorManager.SENSOR_DELAY_GAME);

                //use location manager to find provides
                locationService = (LocationManager) getSystemService(LOCATION_SERVICE);

                refreshSpaceDirection();
                refreshSpaceLocation();
                screen();
                screen_full();

                // The listener of an earlier start or resume goes, so the first fix is the one kept.
                if (locationListener != null) locationService.removeUpdates(locationListener);
                //use location listener to draw the direction
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        setCurrentLocation(location);
                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                };
                // Updates are only requested while no fix is held. After the first fix the compass
                // keeps that position for the rest of the activity's life.
                if (this.currentLocation == null) {
                    if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        //request location update on both providers
                        locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
                    }
                    if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        //request location update on both providers
                        locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
                    }
                }
            }
        } else {

            cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            cSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            mSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            aSensor = cSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            cSensorManager.registerListener(cListener, cSensor, SensorManager.SENSOR_DELAY_GAME);
            cSensorManager.registerListener(cListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
            cSensorManager.registerListener(cListener, aSensor, SensorManager.SENSOR_DELAY_GAME);

            refreshSpaceDirection();
            refreshSpaceLocation();
            screen();
            screen_full();
            locationService = (LocationManager) getSystemService(LOCATION_SERVICE);
            //use location listener to draw the direction
            if (locationListener != null) locationService.removeUpdates(locationListener);
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    setCurrentLocation(location);
                }

                @Override
                public void onProviderDisabled(String provider) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
            };
            //set the current location
            if (this.currentLocation == null) {
                if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //request location update on both providers
                    locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
                }
                if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    //request location update on both providers
                    locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
                }
            }
        }

        // setFlashMode reads the camera permission and flags only after the permission and sensor
        // setup above.
        setFlashMode();
        setLightMode();

        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean fl_on_start = defaultSharedPref.getBoolean("StartLight", false);
        String rem_text = defaultSharedPref.getString("AdditionalMsg", "<None>");

        String rington = defaultSharedPref.getString("Rington", "<None Selected>");        // 멜로디 설정
        // 자동 종료 시간(초)
        String autoExitSeconds = defaultSharedPref.getString("TextColor", "0");
        // "TextColor" holds the auto-exit delay in seconds as a string, and the default "0" means
        // no timer. For example, "30" becomes 30000 ms. A non-numeric value makes parseLong throw
        // NumberFormatException.
        long wait = Long.parseLong(autoExitSeconds);

        long milliseconds = wait * 1000;

        // Only a positive delay schedules the exit task, which runs myTimer once after the delay.
        if (wait > 0 && wait != 0) {
            // The null check keeps a second resume from scheduling another exit while one is
            // pending.
            if(wait != 0 && this.timer == null){
                this.timer = new Timer();
                myTimer task = new myTimer();
                this.timer.schedule(task,milliseconds);
            }
        }

        if (adView2 != null) {
            adView2.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the auto-exit delay to "0" so it does not carry over to the next launch. Then it
        // cancels any pending exit, destroys the banner and recycles the background and compass
        // bitmaps.
        super.onDestroy();
        SharedPreferences.Editor editor = defaultSharedPref.edit();
        editor.putString("TextColor", "0");
        editor.commit();

        SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = testclick.getString("frozen_click", "");

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (adView2 != null) {
            adView2.destroy();
        }

        View myView = findViewById(R.id.mainLayout);
        // The layout is no longer drawn, so its background bitmap can be recycled.
        recycleView(myView);
        viewCom.recycleBitmap();
    }

    /**
     * Runs on the Timer's background thread when the auto-exit delay expires and hands the work to
     * the UI thread, which shares the camera. It releases the camera, which turns off the torch,
     * removes the notification and the timer, and then finishes the activity.
     */
    private class myTimer extends TimerTask {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }

                    cancelNotification(0);

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    finish();
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    // 끝내기 함수
    @Override
    public void onBackPressed()
    {
        // Two presses within 2000 ms exit. For example, a press at 10000 ms shows the toast, and
        // one at 11500 ms (interval 1500) exits. A press at 13000 ms (interval 3000) shows the
        // toast again and restarts the window. A negative interval, as when the clock moves back,
        // also only shows the toast.
        long tempTime = System.currentTimeMillis();
        long intervalTime = tempTime - backPressedTime;

        // On exit the notification goes away, the camera is released so the torch turns off, and
        // the pending auto-exit is cancelled.
        if(0 <= intervalTime && FINSH_INTERVAL_TIME >= intervalTime) {
            super.onBackPressed();
            cancelNotification(0);
            if (camera != null) {
                camera.release();
                camera = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            backPressedTime = tempTime;
            Toast.makeText(getApplicationContext(), R.string.menuexit, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts an ongoing torch notification under a fixed ID, which cancelNotification later
     * removes. Tapping it opens NotificationMessage with a "myName" extra.
     */
    public void showNotification() {

        final SharedPreferences testclick = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = testclick.getString("frozen_click", "");

        String ns = Context.NOTIFICATION_SERVICE;
        String contentTitle = getString(R.string.app_name);

        int notifyID = 1324;

        Intent intent = new Intent(this, NotificationMessage.class);
        intent.putExtra("myName", "widgetdroid");

        PendingIntent pendingIntent;
        // API 23 and above get FLAG_IMMUTABLE. Android 12 and later reject a PendingIntent without
        // a mutability flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Ongoing keeps the notification from being swiped away. Auto-cancel removes it once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.lamp_on_wi)
                .setOngoing(true).setContentTitle(getString(R.string.flashon)).setContentText(getString(R.string.taptooff))
                .setContentIntent(pendingIntent).setAutoCancel(true);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(ns);
        mNotifyMgr.notify(notifyID, builder.build());
    }

    /**
     * The notification removed is always the one under the fixed ID that showNotification posts.
     * Every caller passes 0.
     */
    public void cancelNotification(int cancelId) {
        String ns = Context.NOTIFICATION_SERVICE;
        int notifyID = 1324;

        NotificationManager notificationManager = (NotificationManager) getSystemService(ns);
        notificationManager.cancel(notifyID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 결과포장 받기
            String checkOnOff = data.getStringExtra("resultText");
        }

    }

    /**
     * Shows a long toast built from the custom_toast layout. setFlashMode and the flash button
     * call it when a camera call fails.
     */
    public void showToast(){

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,(ViewGroup) findViewById(R.id.custom_toast_layout_id));

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onStop() {
        // Mirrors the condition under which onResume registered the listener on API 23+. Below API
        // 23, onCreate has always set cSensorManager.
        if (Build.VERSION.SDK_INT >= 23) {

            if ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                this.cSensorManager.unregisterListener(this.cListener);
            }
        } else {
            this.cSensorManager.unregisterListener(this.cListener);
        }
        super.onStop();
    }

    public void rateapp()
    {
        // Each branch opens the rating page of a different store, and android_corp decides which
        // one runs. If no branch matches, nothing happens.
        if (android_corp.equals("tstore")) {
            Intent rate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("onestore://common/product/YOUR_ONESTORE_PRODUCT_ID?view_type=1"));
            rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(rate);

        } else if (android_corp.equals("google")) {
            // Opens the market details page for this package through a market: URI.
            Intent rate = new Intent(android.content.Intent.ACTION_VIEW);
            rate.addCategory(Intent.CATEGORY_DEFAULT);
            rate.setData(Uri.parse("market://details?id=com.drarenor.senserflash"));
            startActivity(rate);

        } else if (android_corp.equals("samsungapps")) {
            Intent goMarket = new Intent();
            goMarket.setData(Uri.parse("samsungapps://ProductDetail/com.drarenor.senserflash"));
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK   | Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startActivity(goMarket);

        } else if (android_corp.equals("amazon")) {
            Intent rate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://amzn.to/YOUR_AMAZON_LINK"));
            rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(rate);

        } else if (android_corp.equals("lgsmartworld")) {
            Intent rate = new Intent("com.lge.lgworld.intent.action.VIEW");
            rate.setClassName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");
            rate.putExtra("lgworld.receiver", "LGSW_INVOKE_DETAIL" );
            rate.putExtra("APP_PID", "YOUR_LG_APP_PID");
            sendBroadcast(rate);
        }

    }

    /**
     * Same branching by android_corp as rateapp, but it opens the developer's listing or a search
     * instead of this app's page.
     */
    public void otherapps(){
        if (android_corp.equals("tstore")) {
            Intent moreapp = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("onestore://common/search/exampledev4"));
            startActivity(moreapp);

        } else if (android_corp.equals("google")) {
            Intent moreapp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleSoft"));
            // In this branch any exception from startActivity, such as having no app for the link,
            // is only logged, so the menu tap does nothing.
            try {
                moreapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(moreapp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (android_corp.equals("samsungapps")) {
            Intent goMarket = new Intent();
            goMarket.setData(Uri.parse("samsungapps://SellerDetail/YOUR_SAMSUNG_SELLER_ID"));
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK   | Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            startActivity(goMarket);

        } else if (android_corp.equals("amazon")) {
            Intent moreapp = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Daps&field-keywords=examplesoft"));
            startActivity(moreapp);

        } else if (android_corp.equals("lgsmartworld")) {
            Intent moreapp = new Intent("com.lge.lgworld.intent.action.VIEW");
            moreapp.setClassName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");
            moreapp.putExtra("lgworld.receiver", "LGSW_INVOKE_SEARCH" );
            moreapp.putExtra("SEARCH_KEYWORD", "exampledev");
            sendBroadcast(moreapp);
        }
    }


    private void recycleView(View view) {
        if (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                // Detaching the callback before recycling stops the drawable from asking the view
                // to redraw a recycled bitmap. The cast expects the BitmapDrawable that
                // background() or the light button installs.
                drawable.setCallback(null);
                ((BitmapDrawable) drawable).getBitmap().recycle();
                view.setBackground(null);
                view.setBackgroundDrawable(null);
            }
        }
    }

    private ConsentInformation consentInformation;
    /**
     * Runs once from onCreate. The asynchronous update can show the consent form and then
     * initialise ads, while the direct check below uses consent from an earlier session. Either
     * path may call initializeMobileAdsSdk, and its guard makes sure the initialisation runs at
     * most once.
     */
    private void showConsentForm() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The success callback shows the form only when consent is still required. Errors on
        // either path are logged, and ads start only if canRequestAds is true afterward.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(
                                            TAG,
                                            String.format(
                                                    "%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                            });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(
                            TAG,
                            String.format(
                                    "%s: %s",
                                    requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value. The first call sees false, sets the flag to true
        // and goes on to initialise; every later call sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
    }
}
