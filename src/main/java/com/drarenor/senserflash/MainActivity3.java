/*
 * Drives a compass screen over a camera preview, with a torch toggle and a screen-light toggle.
 * One SensorEventListener takes magnetic, accelerometer and orientation events. It smooths the
 * first two through lowPass into a rotation-matrix azimuth and, on every event, rereads the
 * default preferences to choose which azimuth turns the compass view and which heading and
 * position text to write, using currentLocation once the location listener has stored a first fix.
 * Torch state lives in the "Prefflashmode" preferences as "" or "1" and acts on a static Camera
 * that onResume opens and that onPause, the back handler and the auto-exit timer release. onResume
 * ties it together: it reopens the camera, registers the sensors, reapplies the display settings,
 * wires both buttons through setFlashMode and setLightMode, and schedules the optional exit timer.
 */
package com.drarenor.senserflash;

import android.Manifest;
import android.app.Activity;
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its fields are shared by the sensor and location callbacks, the lifecycle methods and the button
 * listeners, which all run on the UI thread; myTimer.run is the exception, and it posts its work
 * back to the UI thread.
 */
public class MainActivity3 extends AppCompatActivity {
    private static final int REQUEST_CAMERA_RESULT = 1;
    // 카메라 객체
    private static Camera camera;
    public static final int REQ_CODE_REQUEST_SETTING = 20;
    /**
     * These mirror stored preference strings, where "" means off and "1" means on. frozen_click
     * and notificationshow come from "Prefflashmode", light_click comes from "Prefcamera", and
     * widget_click is read in setFlashMode.
     */
    String frozen_click,notificationshow,frozen_click1,light_click,widget_click;
    Context ctx;
    Activity act;
    CheckBox checkbox;
    private AdView adView2;
    SharedPreferences defaultSharedPref;
    LinearLayout mylayout;
    /**
     * Window in milliseconds in which a second back press exits; onBackPressed compares it with
     * the time since backPressedTime.
     */
    private final long FINSH_INTERVAL_TIME = 2000;
    /**
     * Starts at 0, so on the first press the interval equals the current clock time, which is far
     * above 2000, and only the toast is shown.
     */
    private long backPressedTime = 0;
    /**
     * Selects the branch that rateapp and otherapps take; with this value both open the market
     * pages of the "google" branch.
     */
    private String android_corp = "google";
    /**
     * Dialog id that onOptionsItemSelected passes to showDialog and that onCreateDialog maps to
     * the info dialog.
     */
    private static final int DLG_INFO = 0;
    /**
     * Its run does nothing; the auto-exit timer in onResume schedules a new myTimer instead.
     */
    public TimerTask FlashmyTimer = new TimerTask() {
        public void run() {
        }
    };
    // 현재 OS 버전 담기
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * Reread from the default preferences on every sensor event, each with default true. direct
     * and position choose whether the heading and position text are written, mode turns on
     * declination correction, and sensor picks matrixAzimuth over orientationAzimuth.
     */
    private boolean mode, sensor,position,direct;
    /**
     * Set in onCreate and fetched again in onResume, then used to register and remove
     * locationListener.
     */
    private LocationManager locationService = null;
    /**
     * Replaced with a new instance on each onResume after the old one is removed, so updates only
     * ever reach the latest listener.
     */
    private LocationListener locationListener;
    private NotificationManager nm;
    /**
     * Sensor source for the three sensors below, which are looked up in onCreate but only
     * registered in onResume.
     */
    private SensorManager cSensorManager;
    // 센서 클래스를 이용해서
    private Sensor cSensor, mSensor, aSensor;
    /**
     * Holds the orientation event's own values array, not a copy, and is read only inside the same
     * callback.
     */
    private float[] cValues;
    /**
     * Smoothed magnetic vector. It stays null until the first magnetic event, and the rotation
     * matrix is not computed before then.
     */
    private float[] compassVals;
    /**
     * Smoothed accelerometer vector, null until the first accelerometer event, like compassVals.
     */
    private float[] accelVals;
    /**
     * Smoothing factor for lowPass: each reading moves the stored value 15% of the way. Example:
     * stored 10, reading 20, gives 10 + 0.15 * 10 = 11.5.
     */
    static final float ALPHA = 0.15f;
    /**
     * Null until setCurrentLocation stores a first fix. refreshDirection and refreshLocation
     * dereference it, so the listener calls them only when it is non-null.
     */
    private Location currentLocation;	// 전역에 저장할 location 클래스
    // current time
    Date date = new Date();
    /**
     * Headings in degrees, each negated from its source: orientationAzimuth from the orientation
     * sensor, matrixAzimuth from the rotation matrix, which keeps it in [-180, 180].
     */
    public float orientationAzimuth,matrixAzimuth;
    protected float srotation;
    /**
     * Magnitude of the raw magnetic vector, truncated to int, in the sensor's microtesla units.
     */
    public int mValues;
    private int mGlobalString;
    /**
     * Camera preview placed over the layout; the camera is attached with setCamera and detached
     * with setCamera(null) before each release.
     */
    Preview preview;
    /**
     * Parameters taken from the camera when it is opened; the torch button changes only the flash
     * mode on this object and writes it back.
     */
    android.hardware.Camera.Parameters params;
    /**
     * Auto-exit timer. It is non-null only while one is scheduled, and myTimer, onDestroy and the
     * back handler cancel it and set it to null.
     */
    Timer timer;
    /**
     * Reused VIEW intents whose data rateapp and otherapps set per store branch.
     */
    Intent rate = new Intent(Intent.ACTION_VIEW);
    Intent moreapp = new Intent(Intent.ACTION_VIEW);
    /**
     * Compass view that receives the rotation and the location; every update path checks it for
     * null first.
     */
    private ViewCom viewCom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The title feature below must be requested before setContentView, which comes later in
        // this method.
        super.onCreate(savedInstanceState);

        //타이틀바 없애기
        if (currentapiVersion < 14) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        ctx = this;
        act = this;


        // 나침반 센서 객체 만들고 활성화 시키기
        // Get an instance of the SensorManager
        cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The listener is registered only in onResume, so no sensor events arrive before the first
        // resume.
        cSensor = cSensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION);
        mSensor = cSensorManager.getDefaultSensor(
                Sensor.TYPE_MAGNETIC_FIELD);
        aSensor = cSensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER);

// Acquire a reference to the system Location Manager
        locationService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Define a listener that responds to location updates
         locationListener = new LocationListener() {
            // Forwards each fix to setCurrentLocation, which keeps the first usable one and stops
            // updates.
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the network location provider.
                MainActivity3.this.setCurrentLocation(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {}

            public void onProviderEnabled(String provider) {}

            public void onProviderDisabled(String provider) {}
        };

        // Without a location permission no provider is asked, and the screen still comes up.
        boolean located = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Updates are asked at most every 5000 ms and every 25 m. Both providers may share the one
        // listener, and the first fix from either ends updates from both.
        if (located && locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
        }
        if (located && locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
        }


        // The views looked up below exist only after this layout is set.
        setContentView(R.layout.activity_main);

        // The completion callback is empty, and the ad request further down does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Create our Preview view and add it to the layout.
        preview = new Preview(this, (SurfaceView)findViewById(R.id.surfaceView));
        // Fills its parent, and because it is added last it sits on top of the layout's existing
        // children.
        preview.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        ((RelativeLayout) findViewById(R.id.layout)).addView(preview);
        // keep screen on while app is running; screen() below follows the "screen" setting
        preview.setKeepScreenOn(true);

        // May be null if the layout has no such view, which is why every path that uses it checks
        // first.
        viewCom = (ViewCom) findViewById(R.id.viewcompass);


        // Each of these reads the default preferences and applies one display setting. screen()
        // uses preview, so these calls must follow its creation. onResume repeats them so that
        // changes made in the settings screen take effect on return.
        background();
		refreshSpaceDirection();
        refreshSpaceLocation();
        screen();
        screen_full();

        // 처음에 체크 X
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        // Clearing these keys makes every new instance start with the torch marked off, so the
        // first toggle or auto-click turns it on.
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("frozen_click", "");
        editor.putString("frozen_click1", "");
        editor.putString("notificationshow", "");
        // commit writes synchronously, so the reads in setFlashMode during the coming onResume see
        // the cleared values.
        editor.commit();


        // The icon is set, but with show-home disabled just below the bar shows only the title.
        getSupportActionBar().setIcon(R.drawable.icon);
        getSupportActionBar().setTitle(R.string.app_name);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // makes Actionbar's Background transparent
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Change the background of the window(activity) in the theme

        getWindow().setBackgroundDrawableResource( R.drawable.backimg);

        // Target of the white screen-light image in setLightMode.
        mylayout = (LinearLayout) findViewById(R.id.mainLayout);

        // 처음에 값넣기
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // "firston" set to "0" marks a fresh instance: setFlashMode auto-clicks the torch only
        // while it is "0", and any click on the torch button sets it to "", so later resumes do
        // not click again.
        SharedPreferences.Editor editor1 = defaultSharedPref.edit();

        editor1.putString("firston", "0");
        editor1.commit();

        // Ad View
        adView2 = findViewById(R.id.ADMobAD);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad view is paused in onPause, resumed in onResume and destroyed in onDestroy.
        adView2.loadAd(adRequest);

	}

	//배경 변경
    private void background(){
		// The "backgrounds" setting holds "1" to "7" as a string, with "5" as the default.
		SharedPreferences bkgdpref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String bkgdPref = bkgdpref.getString("backgrounds", "5");

        // RGB_565 uses 2 bytes per pixel instead of 4, and a sample size of 1 decodes at full
        // resolution.
        BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
        bfoOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        bfoOptions.inSampleSize = 1;
        bfoOptions.inPurgeable = true;// 시스템이 메모리가 부족하면 회수 가능하게 됨

		// Each value picks one drawable; any other value leaves the current background as it is.
		// The default "5" selects back_smallgrid.
		if (bkgdPref.contentEquals("1"))
           ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_black, bfoOptions)));
		else if (bkgdPref.contentEquals("2"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_blue, bfoOptions)));
		else if (bkgdPref.contentEquals("3"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_simple, bfoOptions)));
        else if (bkgdPref.contentEquals("4"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_largegrid, bfoOptions)));
        else if (bkgdPref.contentEquals("5"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_smallgrid, bfoOptions)));
        else if (bkgdPref.contentEquals("6"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_waterdrop, bfoOptions)));
        else if (bkgdPref.contentEquals("7"))
            ((LinearLayout) findViewById(R.id.mainLayout)).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_white, bfoOptions)));

	}


    // Sensor의 값을 가져오기 위한 EventListener
    private final SensorEventListener cListener = new SensorEventListener() {
        // Accuracy changes are ignored; every reading is used as it comes.
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        // Runs for every event of all three sensors at the game rate. Each event updates one
        // source and then recomputes the matrix heading and rewrites the text, so the display
        // follows whichever sensor reported last.
        public void onSensorChanged(SensorEvent event) {

            switch (event.sensor.getType()) {
                // Example of the magnitude: values (30, 40, 0) give sqrt(900 + 1600) = 50.
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // 자기장 세기
                    mValues = (int)	Math.sqrt(event.values[0]* event.values[0]+
                            event.values[1]* event.values[1]+
                            event.values[2]*event.values[2]);
                    // The clone matters because lowPass returns its input unchanged on the first
                    // call, and without it compassVals would be the event's own array.
                    compassVals = lowPass(event.values.clone(), compassVals);

                    break;

                case Sensor.TYPE_ORIENTATION:
                    // The rotation is read on every event, so turning the screen takes effect at
                    // the next reading.
                    WindowManager windowManager = (WindowManager)getApplicationContext().
                            getSystemService(Context.WINDOW_SERVICE);

                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    int screenRotation = defaultDisplay.getRotation();
                    cValues = event.values;


                    // Only the natural rotation uses the negated value as it is; every other
                    // rotation adds 90. Example: values[0] = 100 gives -100 at ROTATION_0 and -10
                    // otherwise.
                    if(screenRotation == Surface.ROTATION_0) {
                        orientationAzimuth = -cValues[0];
                    }
                    else {
                        orientationAzimuth = -cValues[0] + 90;
                    }
                    break;

                case Sensor.TYPE_ACCELEROMETER:
                    // Cloned for the same reason as compassVals.
                    accelVals = lowPass(event.values.clone(), accelVals);
                    break;


            }

            // The four arrays are new on every event. gravVal receives the inclination matrix,
            // which is not read afterwards.
            float[] rot = new float[9];
            float[] out = new float[9];
            float[] gravVal = new float[9];
            float[] orientationVal = new float[3];

            // A rotation matrix needs both smoothed gravity and field vectors. Until both have
            // arrived, or when getRotationMatrix returns false, matrixAzimuth keeps its previous
            // value.
            if (accelVals != null && compassVals != null) {
                if (SensorManager.getRotationMatrix(rot, gravVal, accelVals, compassVals)) {
                    WindowManager windowManager = (WindowManager)getApplicationContext().
                            getSystemService(Context.WINDOW_SERVICE);

                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    int screenRotation = defaultDisplay.getRotation();
                    // At the natural rotation the matrix is used as it is, with out pointing to
                    // rot. Any other rotation gets the same axis swap, whichever way the device is
                    // turned.
                    if ( screenRotation == Surface.ROTATION_0 ) {
                        out = rot;
                    }
                    else {
                        SensorManager.remapCoordinateSystem(rot, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, out);
                    }

                    // Fills orientationVal with azimuth, pitch and roll in radians; only the
                    // azimuth is kept.
                    SensorManager.getOrientation(out, orientationVal);

                    // getOrientation gives azimuth in radians in [-π, π], so matrixAzimuth ends up
                    // in [-180, 180] degrees after the sign flip.
                    matrixAzimuth = (float)Math.toDegrees(orientationVal[0]);
                    matrixAzimuth = -matrixAzimuth;


                }
            }

            // 설정 값 읽기

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

            // Reading the preferences here means a change made in the settings screen applies from
            // the next sensor event.
            direct = pref.getBoolean("direction", true);
            position = pref.getBoolean("position", true);
            mode = pref.getBoolean("mode_on_off", true);
            sensor = pref.getBoolean("sensor_on_off", true);

            if(viewCom != null){
                // With a fix, the heading can be corrected by declination and the position can be
                // shown.
                if (currentLocation != null) {
                    if(direct)
                    refreshDirection(mode);
                    if(position)
                    refreshLocation();
                }
                else if (currentLocation == null && direct) {
                    // With no fix, the heading is shown without declination.
                    refreshDirectionLocationUnknown();
                }
                // Waiting while a provider can still deliver a fix, unknown when none can.
                if (currentLocation == null && position)
                    refreshLocationUnknown(locationService.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER));

                // The sensor setting picks which heading turns the compass drawing, whichever text
                // was written above.
                if(sensor)
                    viewCom.setSrotation(matrixAzimuth);
                else
                    viewCom.setSrotation(orientationAzimuth);

                // Requests a redraw so the new rotation is drawn on the next frame.
                viewCom.invalidate();
            }

        }
    };

    /**
     * Smooths in place: the first call has no history and returns input itself, and later calls
     * change output and return that same array. Both arrays must be the same length, since the
     * loop indexes output by input's length.
     */
    protected float[] lowPass(float[] input, float[] output) {
        if( output == null ) return input;

        for( int i=0; i< input.length; i++ ) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }

        return output;
    }

	private void refreshCompass() {

        // Hands the stored location to the compass view and redraws it; called after each stored
        // fix.
        if(viewCom != null) {
            // ViewCom의 현재 위치정보 갱신시키고 다시 그리기
            viewCom.setCurrentLocation(currentLocation);
            // 컴퍼스 이미지 다시 그려주기
            viewCom.invalidate();
        }
    }
	
	private void refreshDirection(boolean mode) {

		// Writes "degrees + compass point" into the direction text. The caller ensures
		// currentLocation is non-null.
		TextView direction = (TextView)findViewById(R.id.direction);

        // Stays 0 if neither branch below sets it.
        float rotation = 0f;

		// 일자를 이용해서 편각을 구하기 위해서
		GeomagneticField gmf = new GeomagneticField(
				(float)currentLocation.getLatitude(),
				(float)currentLocation.getLongitude(),
				(float)currentLocation.getAltitude(),
				date.getTime());

		// The field model uses the fix's latitude, longitude and altitude with the date taken when
		// the activity was created; east declination is positive, in degrees.
		float declination = gmf.getDeclination();
		// 방향

		String dir = " NW";

        // With mode on, the heading is corrected by declination.
        if (mode) {
            // Orientation-sensor path. Example: orientationAzimuth -100 and declination 8 give
            // -108 + 360 = 252 > 0, so rotation = 360 - 252 = 108, shown as "108 E".
            if (!sensor) {
                // true-magnetic 회전
                // 360 - (...)를 해준 이유는 현재 인식된 방향과 실제 방향이 반대이기 때문이다.(360) - 0 = 360 이 북쪽이라던가
                if (orientationAzimuth - declination + 360 > 0)
                    rotation = 360 - (orientationAzimuth - declination + 360);
                else
                    rotation = 360 - (orientationAzimuth - declination + 720);
            }
            else if (sensor) {
                // Worked examples: matrixAzimuth -30 with declination 8 gives -38 < 0, so rotation =
                // 360 - 322 = 38. matrixAzimuth 30 with declination 8 gives 360 - 22 = 338, shown as
                // "338 N".
                if (matrixAzimuth - declination < 0)
                    rotation = 360 - (matrixAzimuth - declination + 360);
                else
                    rotation = 360 - (matrixAzimuth - declination);
            }
            // Eight sectors of about 45 degrees. North covers both below 22 and 337 and up, so a
            // negative rotation also shows " N".
            if (rotation < 22f)
                dir = " N";
            else if (rotation >= 22f && rotation < 67f)
                dir = " NE";
            else if (rotation >= 67f && rotation < 112f)
                dir = " E";
            else if (rotation >= 112f && rotation < 157f)
                dir = " SE";
            else if (rotation >= 157f && rotation < 202f)
                dir = " S";
            else if (rotation >= 202f && rotation < 247f)
                dir = " SW";
            else if (rotation >= 247f && rotation < 292f)
                dir = " W";
            else if (rotation >= 292f && rotation < 337f)
                dir = " NW";
            else if (rotation >= 337f)
                dir = " N";
            else
                dir = "";
        }
        else if (mode) {
            rotation = 0f;
            dir = "";
        }
        // 편각 보정 없이 센서 값만으로 방향 표시
        else {
            // Uncorrected heading. For the matrix path, a negative azimuth is first shifted by
            // 360: -30 becomes 330, then 360 - 330 = 30, shown as "30 NE"; an azimuth of 0 gives
            // 360, shown as "360 N".
            if (!sensor)
                rotation = (int)Math.abs(orientationAzimuth);
            else if (sensor)
                rotation = 360 - (matrixAzimuth < 0 ? matrixAzimuth + 360 : matrixAzimuth);

            if (rotation < 22f)
                dir = " N";
            else if (rotation >= 22f && rotation < 67f)
                dir = " NE";
            else if (rotation >= 67f && rotation < 112f)
                dir = " E";
            else if (rotation >= 112f && rotation < 157f)
                dir = " SE";
            else if (rotation >= 157f && rotation < 202f)
                dir = " S";
            else if (rotation >= 202f && rotation < 247f)
                dir = " SW";
            else if (rotation >= 247f && rotation < 292f)
                dir = " W";
            else if (rotation >= 292f && rotation < 337f)
                dir = " NW";
            else if (rotation >= 337f)
                dir = " N";
            else
                dir = "";
        }
		
		// The cast truncates, so 108.7 is shown as "108".
		String output = String.valueOf((int)rotation) + dir;
		// Shows the view again if an earlier settings pass hid it.
		if(direction.getVisibility() == View.GONE)
			direction.setVisibility(View.VISIBLE);
		
		direction.setText(output);
	    direction.setTextColor(Color.parseColor("#bd8a02"));
	}	
	
	/**
	 * Writes the heading while there is no fix, so no declination can be applied. The listener
	 * calls it only when the direction setting is on.
	 */
	private void refreshDirectionLocationUnknown() {
	    	
		TextView direction = (TextView)findViewById(R.id.direction);

    	float rotation;
		// Example for the orientation path: orientationAzimuth -100 gives abs 100, shown as "100
		// E".
		if (sensor == false)
			// orientationAzimuth이 음수일 경우가 있어서 Math.abs를 적용시킨다.
			rotation = (int)Math.abs(orientationAzimuth);
		else if (sensor)
			rotation = 360 - (matrixAzimuth < 0 ? matrixAzimuth + 360 : matrixAzimuth);
		else
			rotation = 0;

		String dir = " N";

		// Same sector table as in refreshDirection.
		if (rotation < 22f)
			dir = " N";
		else if (rotation >= 22f && rotation < 67f)
			dir = " NE";
		else if (rotation >= 67f && rotation < 112f)
			dir = " E";
		else if (rotation >= 112f && rotation < 157f)
			dir = " SE";
		else if (rotation >= 157f && rotation < 202f)
			dir = " S";
		else if (rotation >= 202f && rotation < 247f)
			dir = " SW";
		else if (rotation >= 247f && rotation < 292f)
			dir = " W";
		else if (rotation >= 292f && rotation < 337f)
			dir = " NW";
		else if (rotation >= 337f)
			dir = " N";
		else
			dir = "";
		
		String output = String.valueOf((int)rotation) + dir;
		if(direction.getVisibility() == View.GONE)
			direction.setVisibility(View.VISIBLE);
		
		direction.setText(output);
        direction.setTextColor(Color.parseColor("#bd8a02"));

    }
	
	/**
	 * Converts decimal degrees to degrees, minutes and seconds by truncation. Example: 37.5665
	 * gives 37°, 0.5665 * 60 = 33.99 → 33', and 0.99 * 60 = 59.4 → 59''.
	 */
	private void refreshLocation() {
		
		// Every part is truncated toward zero.
		TextView location = (TextView)findViewById(R.id.location);

		int longDegree = (int)currentLocation.getLongitude();
		int latDegree = (int)currentLocation.getLatitude();

		// Java's % keeps the sign of the dividend, so a western or southern coordinate shows a
		// minus on each part. Example: -122.4194 gives -122°, -25' and -9''.
		int longMinute = (int)((currentLocation.getLongitude()%1) * 60);
		int latMinute = (int)((currentLocation.getLatitude()%1) * 60);

		int longSecond = (int)((currentLocation.getLongitude()%1) * 60 % 1 * 60);
		int latSecond = (int)(currentLocation.getLatitude()%1 * 60 % 1 * 60);
		
		// Latitude comes first, then longitude, each as degrees, minutes and seconds.
		String output = "Lat: " + latDegree + "\u00B0 " + latMinute + "' " + latSecond +
				"'' Long: " +longDegree + "\u00B0 " + longMinute + "' " + longSecond + "''";
	
		if(location.getVisibility() == View.GONE)
			location.setVisibility(View.VISIBLE);
		
		location.setText(output);
        location.setTextColor(Color.parseColor("#bd8a02"));
	}
	
	/**
	 * The caller passes true while GPS or network is enabled, which shows the waiting text; false
	 * shows the unknown text.
	 */
	private void refreshLocationUnknown(boolean waiting) {

		if(waiting == true) {
			// Either branch makes the view visible before writing to it, in case a settings pass
			// had hidden it.
			TextView location = (TextView)findViewById(R.id.location);
			
			if(location.getVisibility() == View.GONE)
				location.setVisibility(View.VISIBLE);

			location.setText(R.string.waiting_location);
            location.setTextColor(Color.parseColor("#bd8a02"));
		}
		else if(waiting == false){
			TextView location = (TextView)findViewById(R.id.location);
			
			if(location.getVisibility() == View.GONE)
				location.setVisibility(View.VISIBLE);
			
			location.setText(R.string.location_unknown);
            location.setTextColor(Color.parseColor("#bd8a02"));
		}

	}
	
	private void refreshSpaceDirection() {
		// Hides or shows the heading text from the "direction" setting, default true. The listener
		// writes the text only when the same setting is true.
		SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		Boolean direct = pref2.getBoolean("direction", true);
		TextView direction = (TextView)findViewById(R.id.direction);
		
		if (direct == false) {
            direction.setVisibility(View.GONE);
        }
        else if(direct == true) {
            direction.setVisibility(View.VISIBLE);
        }
	}

    private void refreshSpaceLocation() {
        // Hides or shows the position text from the "position" setting, default true.
        SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        Boolean pos = pref3.getBoolean("position", true);
        TextView position = (TextView)findViewById(R.id.location);
        if (pos == false) {
            position.setVisibility(View.GONE);
        }
        else if(pos == true) {
            position.setVisibility(View.VISIBLE);
        }
    }
	
	
	private void screen() {
		// The "screen" setting, default true, controls the window's keep-screen-on flag.
		SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		Boolean screen = pref3.getBoolean("screen", true);

		//윈도우 화면 ON
        if (screen == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //윈도우 화면 OFF
        else if (screen == false) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The preview's own flag would keep the screen on whatever the window flag says.
        preview.setKeepScreenOn(screen);
	}

	private void screen_full() {

		SharedPreferences pref3 = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The "screen_full" setting, default true, switches between fullscreen and forced
		// non-fullscreen. Each branch clears the opposite flag so the two never stand together.
		Boolean screen_full = pref3.getBoolean("screen_full", true);

        if (screen_full == true) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        //전체 화면 OFF
        else if (screen_full == false) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
	}

    private void setCurrentLocation(Location location) {
        // Keeps a fix only while the compass view exists and GPS or network is enabled at the time
        // of the callback; a null location is ignored.
        if(viewCom != null) {


            if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS를 통해서 위치값이 왔을 때
                if (location != null) {
                    // Storing one fix and removing updates means the location stays fixed from
                    // then on. onResume asks again only while currentLocation is null.
                    currentLocation = location;
                    locationService.removeUpdates(locationListener);
                    refreshCompass();
                }
            }
            // 그 다음 network 값이 들어왔으면
            else if (locationService.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER)) {
                if (location != null) {
                    currentLocation = location;
                    locationService.removeUpdates(locationListener);
                    refreshCompass();
                }
            }
        }
    }

    private void setFlashMode() {
        // Reads the stored torch and notification flags, makes sure a camera is open, shows the
        // torch or the not-supported button, then wires the torch toggle and the automatic first
        // click.
        SharedPreferences prefs = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = prefs.getString("frozen_click", "");
        notificationshow = prefs.getString("notificationshow", "");

        if (camera == null) {
            try {
                // If opening fails, the exception is ignored and camera stays null; the null
                // checks below cope with that.
                camera = android.hardware.Camera.open();
            } catch (RuntimeException e) {
                // There was a failure to open the device in use
            }
        }


        // Reapplies the torch when the stored state says on. A failure, including a null params or
        // camera, shows the custom toast.
        if(frozen_click == "1") {
            try {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                camera.startPreview();

                showNotification();
            } catch (RuntimeException e) {
                showToast();
            }
        }
        // flashModes is null when no camera is open or the camera reports no flash modes, and that
        // decides which of the two buttons is shown.
        List<String> flashModes = camera != null ? camera.getParameters().getSupportedFlashModes() : null;

        final ImageButton btn_froze = (ImageButton) findViewById(R.id.froze_button);

        ImageButton btn_not_supported = (ImageButton) findViewById(R.id.exposure_not_supported);

        boolean flashSupported = flashModes != null;

        if (flashSupported) {
            btn_froze.setVisibility(View.VISIBLE);
            btn_not_supported.setVisibility(View.GONE);
        }
        else {
            btn_froze.setVisibility(View.GONE);
            btn_not_supported.setVisibility(View.VISIBLE);
        }

      // A pending "notificationshow" reopens camera 0, attaches it to the preview with fresh
      // parameters, and then clears the flag so this happens only once.
      if(notificationshow == "1") {

          btn_froze.setSelected(false);
          if (camera != null) {
              camera.stopPreview();
              preview.setCamera(null);
              camera.release();
              camera = null;
          }

          try {
              camera = Camera.open(0);
              preview.setCamera(camera);
              params = camera.getParameters();
          } catch (RuntimeException e) {
          }
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("notificationshow", "");
          editor.commit();

      }

        btn_froze.setOnClickListener(new View.OnClickListener() {
            // Toggles from the stored state rather than the button's own state: "" turns the torch
            // on and stores "1", anything else turns it off and stores "".
            public void onClick(View v) {

                SharedPreferences Prefflashmode = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
                frozen_click = Prefflashmode.getString("frozen_click", "");

                if(frozen_click == "") {

                    if (v.getId() == R.id.froze_button) {
                        // The selected state marks the button as on, and the ongoing notification
                        // is posted with it.
                        btn_froze.setSelected(true);

                        showNotification();
                    }

                    // A null params or camera throws NullPointerException, which is a
                    // RuntimeException, so it also ends in the toast.
                    try {
                        params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);
                        camera.startPreview();
                    } catch (RuntimeException e) {
                        showToast();
                    }

                    SharedPreferences.Editor editor = Prefflashmode.edit();

                    editor.putString("frozen_click", "1");
                    editor.commit();

                    SharedPreferences.Editor editor1 = defaultSharedPref.edit();
                    // Clearing "firston" stops the automatic first click on every later resume.
                    editor1.putString("firston", "");
                    editor1.commit();

                } else {

                    if (v.getId() == R.id.froze_button) {
                        btn_froze.setSelected(false);
                        // Removes the ongoing torch notification.
                        cancelNotification(0);
                    }

                    try {

                        // Only the flash mode is turned off; the preview keeps running, and a
                        // failure here is ignored.
                        params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);

                        camera.setParameters(params);
                    } catch (RuntimeException e) {

                    }

                    SharedPreferences.Editor editor = Prefflashmode.edit();
                    editor.putString("frozen_click", "");
                    editor.commit();

                    SharedPreferences.Editor editor1 = defaultSharedPref.edit();
                    editor1.putString("firston", "");
                    editor1.commit();

                }
            }
        });


        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // "StartLight", default false, turns the torch on when the screen opens.
        Boolean fl_on_start = defaultSharedPref.getBoolean("StartLight", false);

        String firston = defaultSharedPref.getString("firston", "");
        widget_click = prefs.getString("widget_click", "");

        // Automatic clicks happen only while "firston" is still "0". performClick runs the
        // listener above at once, and since onCreate cleared the torch state, that first click
        // turns it on.
        if (firston.equals("0"))
        {
        if (fl_on_start) {
            btn_froze.performClick();
        }
            //여기는 위젯 클릭시 라이트 켜주기 위한 부분
            else if(widget_click.equals("1")) {
                // A widget request is used once: clearing "widget_click" keeps a later resume from
                // clicking again.
                btn_froze.performClick();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("widget_click", "");
                editor.commit();
            }

        }

    }


    private void setLightMode() {



        final TextView direction = (TextView) findViewById(R.id.direction);

        // Toggles a white "screen light" background on the main layout. The state is stored as
        // "Prefcamera" "light_click", where "" means off.
        final ImageButton btn_froze1 = (ImageButton) findViewById(R.id.froze_button1);

        btn_froze1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            SharedPreferences Prefcamera = getSharedPreferences("Prefcamera", MODE_PRIVATE);
            light_click = Prefcamera.getString("light_click", "");

            // Off to on: decode the white image and store "1". On to off: background() restores
            // the chosen background and "" is stored.
            if ("".equals(light_click)) {

                if(v.getId()== R.id.froze_button1) {
                    btn_froze1.setSelected(true);
                }

                BitmapFactory.Options bfoOptions = new BitmapFactory.Options();


                // Same decode options as background().
                bfoOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                bfoOptions.inSampleSize = 1;
                bfoOptions.inPurgeable = true;// 시스템이 메모리가 부족하면 회수 가능하게 됨

                mylayout.setBackgroundDrawable(
                        new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.back_img_w, bfoOptions)));

                SharedPreferences.Editor editor = Prefcamera.edit();

                editor.putString("light_click", "1");
                editor.commit();
            } else {

                if(v.getId()== R.id.froze_button1) {
                    btn_froze1.setSelected(false);
                }

                // onResume skips background() while "light_click" is "1", so the white screen
                // survives a pause.
                background();
                SharedPreferences.Editor editor = Prefcamera.edit();
                editor.putString("light_click", "");
                editor.commit();
            }
        }
    });
    }

    @Override
	protected void onPause() {

        // "GreetingMsg", default false, decides whether a lit torch keeps the camera while the
        // screen is away.
        Boolean lightInBackground = defaultSharedPref.getBoolean("GreetingMsg", false);

        String autoExitSeconds = defaultSharedPref.getString("TextColor", "0");

        // Long.parseLong throws NumberFormatException if the stored text is not a whole number.
        long wait = Long.parseLong(autoExitSeconds);
		SharedPreferences Prefflashmode = getSharedPreferences("Prefflashmode",
				MODE_PRIVATE);
		frozen_click = Prefflashmode.getString("frozen_click", "");

        // With the torch off, the camera is released. It is detached from the preview before
        // release so the preview holds no released camera.
        if(frozen_click == "") {
            if (camera != null) {
                cancelNotification(0);


                camera.stopPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        }
        // With background light disabled, the camera is also released. It is kept only when the
        // torch is on and "GreetingMsg" is true.
        if(lightInBackground == false){
            if (camera != null) {
                cancelNotification(0);


                camera.stopPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        }
        // Stops sensor events while paused; onResume registers the listener again.
        if(cSensorManager != null) { cSensorManager.unregisterListener(cListener); }
        // Location updates stop while away; onResume asks again while there is no fix.
        if(locationListener != null) { locationService.removeUpdates(locationListener); }

        if (adView2 != null) {
            // Pauses the ad view while the screen is away; onResume resumes it.
            adView2.pause();
        }

        super.onPause();

    }

    /**
     * DLG_INFO builds the about dialog. Any other id returns null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {

            case DLG_INFO:
                dialog = createInfoDialog();
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    protected void onPrepareDialog(int id, Dialog dialog) {

    }

    private Dialog createInfoDialog() {
        // The info dialog's message joins the developer and info strings. Its buttons close the
        // dialog, open the other-apps page, or open a mailto compose screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.app_ver);
        String message = getString(R.string.developed_by);
        message += getString(R.string.developer_name);

        message += "\n" + getString(R.string.info_email);
        message += "\n\n" + getString(R.string.info_msg);

        builder.setMessage(message);
        builder.setPositiveButton(R.string.info_menu3,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.setNeutralButton(R.string.info_menu2,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        otherapps();
                    }
                });

        builder.setNegativeButton(R.string.info_menu1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with a mailto URI opens only apps that handle email.
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:sampledev@mail.example"));
                        startActivity(mail);
                    }
                });



        return builder.create();
    }


    @SuppressWarnings("deprecation")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        SubMenu submenu = menu.addSubMenu("More");
        // All menu entries sit in one "More" submenu, shown always as an icon in the action bar.
        MenuItemCompat.setShowAsAction(submenu.getItem(), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        submenu.getItem().setIcon(R.drawable.sub_list);
        getMenuInflater().inflate(R.menu.main_menu, submenu);

        return true;
    }

    // 옵션 메뉴 클릭 이벤트
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.info:
                // A dialog shown through showDialog is built once by onCreateDialog and reused
                // afterwards.
                showDialog(DLG_INFO);
                break;

            case R.id.preferences:
                // On return from the settings screen, onResume and the sensor listener read the
                // preferences again.
                startActivity(new Intent(this, PrefActivityFromResource.class));
                break;
            case R.id.rate:
                rateapp();
                break;
            case R.id.moreapp:
                otherapps();
                break;

            default:
                break;
        }
        // Each handled item still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Reopens camera 0 after a release in onPause. A failure leaves camera null and params as
        // they were.
        if (camera == null) {
            try {
                camera = Camera.open(0);
                preview.setCamera(camera);
                params = camera.getParameters();
            } catch (RuntimeException e) {
            }
        }

        cSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // 등록한 센서 이벤트 리스너 = 이벤트 리스너, 받을 대상인 센서들, 주기속도
        cSensorManager.registerListener(cListener, cSensor,
                SensorManager.SENSOR_DELAY_GAME);
        cSensorManager.registerListener(cListener, mSensor,
                SensorManager.SENSOR_DELAY_GAME);
        cSensorManager.registerListener(cListener, aSensor,
                SensorManager.SENSOR_DELAY_GAME);


        SharedPreferences Prefcamera = getSharedPreferences("Prefcamera", MODE_PRIVATE);
        light_click = Prefcamera.getString("light_click", "");

        // Restores the chosen background unless the white screen light is on.
        if("".equals(light_click)){
            background();
        }
		// Reapplies the display settings, which may have changed in the settings screen.
		refreshSpaceDirection();
        refreshSpaceLocation();
        screen();
        screen_full();

		// Acquire a reference to the system Location Manager
		locationService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// The listener of an earlier start or resume goes, so the first fix is the one kept.
		if (locationListener != null) locationService.removeUpdates(locationListener);
		// Define a listener that responds to location updates
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				// Called when a new location is found by the network location provider.
				MainActivity3.this.setCurrentLocation(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {}

			public void onProviderEnabled(String provider) {}

			public void onProviderDisabled(String provider) {}
		};

		// Once a fix is stored, no new updates are requested for the rest of this instance.
		if(currentLocation == null) {
			// Without a location permission no provider is asked, and the buttons are still set up.
			boolean located = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			// GPS_PROVIDER가 켜져 있으면
			if (located && locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// Same interval and distance as in onCreate: 5000 ms and 25 m.
				locationService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 25, locationListener);
			}

			// NETWORK_PROVIDER가 켜져 있으면

			if (located && locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationService.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 25, locationListener);
			}

        }

        // setFlashMode opens the camera if needed and wires the torch button; setLightMode wires
        // the screen-light button.
        setFlashMode();
		setLightMode();

		defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this);

		// fl_on_start, additionmsg and calset are read but not used in this method.
		Boolean fl_on_start = defaultSharedPref.getBoolean("StartLight", false);

        String additionmsg = defaultSharedPref.getString("AdditionalMsg", "<None>");

        String calset = defaultSharedPref.getString("Rington", "<None Selected>");

        // 자동 종료까지 기다릴 시간(초)
        String autoExitSeconds = defaultSharedPref.getString("TextColor", "0");

        long wait = Long.parseLong(autoExitSeconds);

        if(wait > 0) {
            // 아직 예약된 타이머가 없을 때만 새로 예약
            if (timer == null) {
                timer = new Timer();
                TimerTask flashTask = new myTimer();

                // One-shot run after the delay: "30" gives 30 * 1000 = 30000 ms.
                timer.schedule(flashTask, wait*1000);
            }
        }

        if (adView2 != null) {
            // Matches the pause in onPause.
            adView2.resume();
        }
    }


    // 설정된 시간이 지나면 플래시를 끄고 액티비티를 종료하는 작업
    private class myTimer extends TimerTask {
        /**
         * Runs on the Timer's own thread once the delay expires and hands the work to the UI
         * thread, which shares the camera: it releases the camera, removes the notification,
         * cancels this timer and closes the activity.
         */
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (camera != null) {
                        camera.stopPreview();
                        preview.setCamera(null);
                        camera.release();
                        camera = null;
                    }
                    cancelNotification(0);
                    // Nulling the field after cancel matches the other cancel paths, which all
                    // test timer for null.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    // Closes the activity after the camera and notification are released.
                    finish();
                }
            });
        }
    }

    // destroy the timer data while finish activity

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        SharedPreferences.Editor editor = defaultSharedPref.edit();

        // Resetting the delay to "0" means the next launch schedules no auto-exit timer until the
        // setting is changed again.
        editor.putString("TextColor", "0");

        editor.commit();

        SharedPreferences Prefflashmode = getSharedPreferences("Prefflashmode", MODE_PRIVATE);
        frozen_click = Prefflashmode.getString("frozen_click", "");

        // Cancels a pending auto-exit so its task cannot run on a destroyed activity.
        if(timer != null) {timer.cancel();
        timer = null;
        }
        if (adView2 != null) {
            adView2.destroy();
        }

        View layout = findViewById(R.id.mainLayout);
        // Frees the background bitmap of the main layout and then the compass view's bitmaps.
        recycleView(layout);
        viewCom.recycleBitmap();

    }

    private void recycleView(View view){
        // Returns early for a missing view or a view with no background.
        if(view == null)
            return;

        Drawable drawable = view.getBackground();
        if(drawable == null)
            return;

        // The drawable is detached from the view before its bitmap is freed. The cast expects a
        // BitmapDrawable, which background() and setLightMode always set.
        drawable.setCallback(null);
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        bitmap.recycle();
        view.setBackground(null);
        view.setBackgroundDrawable(null);
    }

    @Override
    public void onBackPressed() {

        // Exit needs two presses within FINSH_INTERVAL_TIME. Example: a first press at t shows the
        // toast and stores t; a second at t + 1500 gives 1500 ≤ 2000 and exits; a second at t +
        // 2500 shows the toast again and stores a new t.
        long tempTime = System.currentTimeMillis();
        long intervalTime = tempTime - backPressedTime;

        // The 0 <= check turns away a negative interval if the clock moved backwards.
        if (0 <= intervalTime && FINSH_INTERVAL_TIME >= intervalTime) {

            super.onBackPressed();

            // Exiting also removes the notification, releases the camera and cancels the timer, so
            // nothing stays lit after this screen closes.
            cancelNotification(0);


            if (camera != null) {
                camera.stopPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }

            if(timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        else {
            backPressedTime = tempTime;
            Toast.makeText(getApplicationContext(), R.string.menuexit, Toast.LENGTH_SHORT).show();
        }
    }

    public  void showNotification() {
        SharedPreferences Prefflashmode = getSharedPreferences("Prefflashmode",
                MODE_PRIVATE);
        frozen_click = Prefflashmode.getString("frozen_click", "");

            //상태바 show
            // Invoking the default notification service

            NotificationCompat.Builder  mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.lamp_on_wi).setOngoing(true);
            String appName = getString(R.string.app_name);

            mBuilder.setContentTitle(getString(R.string.flashon));
            mBuilder.setContentText(getString(R.string.taptooff));



            Intent intent = new Intent(this,
                    NotificationMessage.class);
            intent.putExtra("myName",
                    "widgetdroid");

            // Creates the PendingIntent
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists from API 23, so older systems get only FLAG_UPDATE_CURRENT,
            // which replaces the extras of an existing matching intent.
            if (Build.VERSION.SDK_INT >= 23)
                pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
            else
                pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            // 켜져있는 Notification을 눌렀을 때 작동
            mBuilder.setContentIntent(pendingIntent);
            // Tapping the notification also removes it, although it is marked ongoing.
            mBuilder.setAutoCancel(true);

            // Fixed id shared with cancelNotification, so a new post replaces the old notification
            // instead of adding another.
            int notifyID = 1324;

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            mNotificationManager.notify(notifyID, mBuilder.build());


    }

    public void cancelNotification(int notifyId) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) getSystemService(ns);
            // The argument is not used; this always cancels 1324, the id that showNotification
            // posts under.
            nMgr.cancel(1324);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result reads the "resultText" extra.
        if(resultCode == RESULT_OK){
            String resultText = data.getStringExtra("resultText");
        }
    }

    public void showToast(){

        LayoutInflater inflater=getLayoutInflater();
        // Inflates the custom toast layout, found by its root id, and shows it for the long
        // duration; used when setting the torch fails.
        View layout=inflater.inflate(R.layout.custom_toast, (ViewGroup)

                findViewById(R.id.custom_toast_layout_id));

        Toast myToast = new Toast(getApplicationContext());
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.setView(layout);
        myToast.show();
    }
    @Override
    protected void onStop() {
        //센서 이벤트 등록 제거
        cSensorManager.unregisterListener(cListener);
        super.onStop();
    }

    public void rateapp() {

        // Opens the rating page of the store chosen by android_corp. Some branches open a URI and
        // one sends a broadcast; a value with no branch does nothing.
        if (android_corp.equals("tstore"))  {
            rate.setData(Uri.parse("onestore://common/product/0000000000?view_type=1"));
            rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(rate);
        }
        else if(android_corp.equals("google")) {
            Intent mLaunchIntent = new Intent(Intent.ACTION_VIEW);

            mLaunchIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mLaunchIntent.setData (Uri.parse ("market://details?id=com.drarenor.senserflash"));

            startActivity(mLaunchIntent);
        } else if(android_corp.equals("samsungapps")) {
            Intent mLaunchIntent = new Intent();

            mLaunchIntent.setData(Uri.parse("samsungapps://ProductDetail/com.drarenor.senserflash"));
            mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            startActivity(mLaunchIntent);
        } else if(android_corp.equals("amazon")) {
            rate.setData(Uri.parse("http://amzn.to/1J6Tjo7"));
            rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(rate);
        } else if(android_corp.equals("lgsmartworld")) {
            Intent request = new Intent("com.lge.lgworld.intent.action.VIEW");

            request.setClassName("com.lge.lgworld","com.lge.lgworld.LGReceiver");
            request.putExtra("lgworld.receiver","LGSW_INVOKE_DETAIL");
            request.putExtra("APP_PID","PID00000000000");
            sendBroadcast(request);
        }
    }

    public void otherapps() {

        // Opens the developer's app list in the store chosen by android_corp, in the same way as
        // rateapp.
        if (android_corp.equals("tstore")) {
            moreapp.setData(Uri.parse("onestore://common/search/sampledev4"));
            startActivity(moreapp);
        }
        else if(android_corp.equals("google")) {
            Intent request = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SampleSoft"));
            request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only this branch catches a failed startActivity, printing the stack trace instead of
            // throwing.
            try {
                startActivity(request);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else if(android_corp.equals("samsungapps")) {
            Intent mLaunchIntent = new Intent();

            mLaunchIntent.setData(Uri.parse("samsungapps://SellerDetail/seller0000"));
            mLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            startActivity(mLaunchIntent);
        } else if(android_corp.equals("amazon")) {
            moreapp.setData(Uri.parse("http://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Daps&field-keywords=samplesoft"));
            startActivity(moreapp);
        } else if(android_corp.equals("lgsmartworld")) {
            Intent request = new Intent("com.lge.lgworld.intent.action.VIEW");
            request.setClassName("com.lge.lgworld", "com.lge.lgworld.LGReceiver");
            request.putExtra("lgworld.receiver", "LGSW_INVOKE_SEARCH");
            request.putExtra("SEARCH_KEYWORD", "sampledev");
            // The request goes out as a broadcast to the named receiver instead of starting an
            // activity.
            sendBroadcast(request);

        }

    }
}
