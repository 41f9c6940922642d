/*
 * Renders a compass face by painting up to four bitmap layers (tinted face, dial, optional overlay
 * and a rotating needle), centred in the view and sized from its shorter side. onDraw reads the
 * user's choices from default shared preferences on every frame and calls the layer painters in a
 * fixed order, each keyed by string values such as "1" or "2". The heading arrives through
 * setSrotation and the position through setCurrentLocation. With the mode preference on, the
 * needle angle is corrected by the magnetic declination at that position. Scaled bitmaps are kept
 * in fields, rebuilt when viewHeightOld differs from viewHeight, and released by recycleBitmap.
 */
package com.drarenor.senserflash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

/**
 * Draws the compass as stacked bitmap layers centred in the view. Bitmaps are cached in fields and
 * rebuilt only when missing or when the size has changed.
 */
public class ViewCom extends View {
	/**
	 * Needle angle in degrees, passed to Matrix.postRotate about the needle's own centre; replaced
	 * through setSrotation.
	 */
	float srotation = -0.5235988f;

	private Bitmap needle_arrow, needle_simple, needle_classic, needle_white, needle_black;
	private Bitmap reflection_white, reflection_black;
	private Bitmap compass_background_black;
	private Bitmap compass_background_white;
	private Bitmap compass_background_black_w;
	private Bitmap compass_background_white_w;
	private Bitmap c_white, c_black;
	/**
	 * Created once with the view, so GeomagneticField always evaluates the declination model at
	 * construction time rather than at draw time.
	 */
	Date date = new Date();
	SharedPreferences prefs;
	private Paint paint;
	private String compassBackground;
	private String colors;
	private String needle;
	private boolean mode;
	/**
	 * Fraction of the shorter view side that becomes the compass width cw; every layer derives its
	 * size and offset from it, so all layers stay aligned only while they share this value.
	 */
	float scale_compass;
	private Location currentLocation;

	public ViewCom(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		scale_compass = 0.80f;
	}

	int viewWidth;
	int viewHeight;
	/**
	 * Height at which the cached bitmaps were last built; every layer compares it with viewHeight
	 * and decodes and rescales its bitmap when they differ.
	 */
	int viewHeightOld;

	/**
	 * Draws the needle chosen by the needle preference: "1" classic, "2" arrow, "3" simple, "4" a
	 * square rose whose colour follows compassBackground. Any other value draws nothing.
	 */
	private void drawCompass(Canvas canvas) {
		int x = viewWidth;
		int y = viewHeight;
		int oh = viewHeightOld;
		int cx = x / 2;
		int cy = y / 2;
		Matrix matrix = new Matrix();

		// Uses the shorter side so the square compass fits in both orientations.
		if (y < x)
			x = y;

		GeomagneticField field = null;
		if (currentLocation != null)
			field = new GeomagneticField((float) currentLocation.getLatitude(),
					(float) currentLocation.getLongitude(),
					(float) currentLocation.getAltitude(), date.getTime());

		// Without a location the declination is 0, so mode on and mode off give the same angle.
		float declination = field == null ? 0f : field.getDeclination();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		options.inPurgeable = true;

		// Example: a 1080 by 1920 view gives x = 1080 and cw = (int)(1080 * 0.8) = 864.
		int cw = (int) (x * scale_compass);

		if (needle.contentEquals("1")) { // Classic needle
			if ((needle_classic == null) || (oh != viewHeight)) {
				needle_classic = BitmapFactory.decodeResource(getResources(),
						R.drawable.needle_classic, options);
				// The thin needle is cw/10 wide and 0.8 cw tall; with cw = 864 that is 86 by 691
				// pixels.
				needle_classic = Bitmap.createScaledBitmap(needle_classic,
						cw / 10, (int) (cw * 0.8), true);

			}

			// The pivot (cw/20, cw/2 * 0.8) is the needle bitmap's centre, 43 by 345.6 for cw =
			// 864, so it spins in place. In mode on, the declination is subtracted from the
			// heading.
			if (mode == false)
				matrix.postRotate(srotation, cw / 20, ((cw / 2) * 0.8f));
			else if (mode == true)
				matrix.postRotate((srotation - declination), cw / 20,
						((cw / 2) * 0.8f));

			// Rotation happens before the translation, so the pivot lands on the view centre: 540
			// - 43 = 497 and 960 - 345.6 = 614.4 in the example.
			matrix.postTranslate(cx - cw / 20, cy - (cw / 2) * 0.8f);

			canvas.drawBitmap(needle_classic, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		} else if (needle.contentEquals("2")) { // arrow needle
			if ((needle_arrow == null) || (oh != viewHeight)) {
				needle_arrow = BitmapFactory.decodeResource(getResources(),
						R.drawable.needle_arrow, options);
				needle_arrow = Bitmap.createScaledBitmap(needle_arrow,
						cw / 10, (int) (cw * 0.8), true);

			}

			if (mode == false)
				matrix.postRotate(srotation, cw / 20, ((cw / 2) * 0.8f));
			else if (mode == true)
				matrix.postRotate((srotation - declination), cw / 20,
						((cw / 2) * 0.8f));
			matrix.postTranslate(cx - cw / 20, cy - (cw / 2) * 0.8f);

			canvas.drawBitmap(needle_arrow, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		} else if (needle.contentEquals("3")) { // simple needle
			if ((needle_simple == null) || (oh != viewHeight)) {
				needle_simple = BitmapFactory.decodeResource(getResources(),
						R.drawable.needle_simple, options);
				needle_simple = Bitmap.createScaledBitmap(needle_simple,
						cw / 10, (int) (cw * 0.8), true);

			}

			if (mode == false)
				matrix.postRotate(srotation, cw / 20, ((cw / 2) * 0.8f));
			else if (mode == true)
				matrix.postRotate((srotation - declination), cw / 20,
						((cw / 2) * 0.8f));

			matrix.postTranslate(cx - (cw / 20), cy - (cw / 2) * 0.8f);

			canvas.drawBitmap(needle_simple, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		} else if (needle.contentEquals("4")) { // Rose
			// The rose picks its black or white bitmap from the background preference, not from
			// the needle value; with any other background nothing is drawn.
			if (compassBackground.contentEquals("1")) {// black needle
				if ((needle_black == null) || (oh != viewHeight)) {
					needle_black = BitmapFactory.decodeResource(getResources(),
							R.drawable.needle_black, options);
					// The rose is a 0.7 cw square, 604 pixels for cw = 864, and its pivot (cw/2) *
					// 0.7 = 302.4 sits at its centre.
					needle_black = Bitmap.createScaledBitmap(needle_black,
							(int) (cw * 0.7), (int) (cw * 0.7), true);

				}
				if (mode == false)
					matrix.postRotate(srotation, ((cw / 2) * 0.7f),
							((cw / 2) * 0.7f));
				else if (mode == true)
					matrix.postRotate((srotation - declination), ((cw / 2) * 0.7f),
							((cw / 2) * 0.7f));

				matrix.postTranslate(cx - ((cw / 2) * 0.7f), cy - (cw / 2) * 0.7f);
				canvas.drawBitmap(needle_black, matrix, new Paint(
						Paint.FILTER_BITMAP_FLAG));
			} else if (compassBackground.contentEquals("2")) {// white needle
				if ((needle_white == null) || (oh != viewHeight)) {
					needle_white = BitmapFactory.decodeResource(getResources(),
							R.drawable.needle_white, options);
					needle_white = Bitmap.createScaledBitmap(needle_white,
							(int) (cw * 0.7), (int) (cw * 0.7), true);

				}

				if (mode == false)
					matrix.postRotate(srotation, ((cw / 2) * 0.7f),
							((cw / 2) * 0.7f));
				else if (mode == true)
					matrix.postRotate((srotation - declination), ((cw / 2) * 0.7f),
							((cw / 2) * 0.7f));

				matrix.postTranslate(cx - ((cw / 2) * 0.7f), cy - (cw / 2) * 0.7f);
				canvas.drawBitmap(needle_white, matrix, new Paint(
						Paint.FILTER_BITMAP_FLAG));
			}
		}

	}

	/**
	 * Draws the square dial face of side cw, choosing black for "1" and white for "2" from
	 * compassBackground.
	 */
	private void drawCompassBackground(Canvas canvas) {

		int x = viewWidth;
		int y = viewHeight;
		int oh = viewHeightOld;
		int cx = x / 2;
		int cy = y / 2;
		Matrix matrix = new Matrix();

		if (y < x)
			x = y;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		int cw = (int) (x * scale_compass);
        // Moves the top-left corner so the square is centred: 540 - 432 = 108 and 960 - 432 = 528
        // for cw = 864.
        matrix.postTranslate(cx - cw / 2, cy - cw / 2);

		if (compassBackground.contentEquals("1")) { // compass background_black

			if ((compass_background_black == null) || (oh != viewHeight)) {

				compass_background_black = BitmapFactory.decodeResource(
						getResources(), R.drawable.compass_background_black,
						options);
				compass_background_black = Bitmap.createScaledBitmap(
						compass_background_black, cw, cw, true);

			}

			canvas.drawBitmap(compass_background_black, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		} else if (compassBackground.contentEquals("2")) { // compass
																// background_white

			if ((compass_background_white == null) || (oh != viewHeight)) {
				compass_background_white = BitmapFactory.decodeResource(
						getResources(), R.drawable.compass_background_white,
						options);
				compass_background_white = Bitmap.createScaledBitmap(
						compass_background_white, cw, cw, true);
			}

			canvas.drawBitmap(compass_background_white, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		}
	}
	/**
	 * Draws the black or white "_w" overlay over the dial for needles other than the rose.
	 * Decoding or drawing errors are caught and printed, so a failure leaves this layer out and
	 * the frame continues.
	 */
	private void drawCompassBackgroundRose(Canvas canvas) {

		int x = viewWidth;
		int y = viewHeight;
		int oh = viewHeightOld;
		int cx = x / 2;
		int cy = y / 2;
		Matrix matrix = new Matrix();

		if (y < x)
			x = y;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		int cw = (int) (x * scale_compass);
		matrix.postTranslate(cx - cw / 2, cy - cw / 2);

		// With the rose needle this layer is left empty, so only the dial shows beneath the rose.
		if (needle.contentEquals("4")) { // Rose has no separate background


		} else { // compass background_black_w

			if (compassBackground.contentEquals("1")) {
				try {
					if ((compass_background_black_w == null) || (oh != viewHeight)) {

						compass_background_black_w = BitmapFactory
								.decodeResource(getResources(),
										R.drawable.compass_background_black_w,
										options);
						compass_background_black_w = Bitmap
								.createScaledBitmap(compass_background_black_w,
										cw, cw, true);

					}

					canvas.drawBitmap(compass_background_black_w, matrix,
							new Paint(Paint.FILTER_BITMAP_FLAG));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (compassBackground.contentEquals("2")) { // compass
				// background_white_w
				try {

					if ((compass_background_white_w == null)
							|| (oh != viewHeight)) {
						compass_background_white_w = BitmapFactory
								.decodeResource(getResources(),
										R.drawable.compass_background_white_w,
										options);
						compass_background_white_w = Bitmap
								.createScaledBitmap(compass_background_white_w,
										cw, cw, true);
					}

					canvas.drawBitmap(compass_background_white_w, matrix,
							new Paint(Paint.FILTER_BITMAP_FLAG));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	/**
	 * Paints the bottom layer, a tinted square of side cw selected by the colors preference;
	 * values other than "1" and "2" leave it out.
	 */
	private void drawCompassColor(Canvas canvas) {

		int x = viewWidth;
		int y = viewHeight;
		int oh = viewHeightOld;
		int cx = x / 2;
		int cy = y / 2;
		Matrix matrix = new Matrix();

		if (y < x)
			x = y;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		int cw = (int) (x * scale_compass);
        matrix.postTranslate(cx - cw / 2, cy - cw / 2);

		if (colors.contentEquals("1")) { // black Colors

			if ((c_black == null) || (oh != viewHeight)) {

				c_black = BitmapFactory.decodeResource(
						getResources(), R.drawable.color_black,
						options);
				c_black = Bitmap.createScaledBitmap(
						c_black, cw, cw, true);

			}

			canvas.drawBitmap(c_black, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		} else if (colors.contentEquals("2")) { // white Colors


			if ((c_white == null) || (oh != viewHeight)) {
				c_white = BitmapFactory.decodeResource(
						getResources(), R.drawable.color_white,
						options);
				c_white = Bitmap.createScaledBitmap(
						c_white, cw, cw, true);
			}

			canvas.drawBitmap(c_white, matrix, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		}
	}

	/**
	 * Must run last in onDraw because it writes viewHeightOld. If it ran earlier, the layers after
	 * it would see equal heights after a resize and draw bitmaps scaled for the old size.
	 */
	private void drawCompassReflection(Canvas canvas) {
		int x = viewWidth;
		int y = viewHeight;
		int cx = x / 2;
		int cy = y / 2;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inSampleSize = 1;
		options.inPurgeable = true;
		canvas.save();

		// Moves the canvas origin to the view centre.
		canvas.translate(cx, cy);
		if (compassBackground.contentEquals("1")) {
			try {
				Bitmap reflection = reflection_black;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (compassBackground.contentEquals("2")) {
			try {
				Bitmap reflection = reflection_white;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Remember the height so cached bitmaps are reused on the next draw
		viewHeightOld = viewHeight;

	}

	/**
	 * Preferences are reread on every frame, so a changed setting shows on the next redraw.
	 * Missing keys fall back to "2" for colors, background and needle, and false for mode.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inDither = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		paint = new Paint();
		canvas.drawColor(Color.TRANSPARENT);

		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.
				Style.FILL);

		colors = prefs.getString("colors", "2");
		compassBackground = prefs.getString("compassBackground", "2");
		needle = prefs.getString("needle", "2");
		mode = prefs.getBoolean("mode_on_off", false);

		// Order sets stacking: each later call paints over the earlier ones, ending with the
		// needle on top.
		drawCompassColor(canvas); // Draw Colors
		drawCompassBackground(canvas); // Compass Background
		drawCompassBackgroundRose(canvas); // Rose Background
		drawCompass(canvas); // Compass Needle Draw
        drawCompassReflection(canvas);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Fields are updated after the superclass call, and the next onDraw compares viewHeightOld
		// with viewHeight to decide on rescaling.
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// On first layout oldh is 0, which differs from h, so the cached bitmaps are built at the
		// new size. A width change alone also gives 0, as the shorter side may be the width.
		viewHeightOld = w == oldw ? oldh : 0;
	}


	/**
	 * Only stores the angle and does not request a redraw; the caller must invalidate the view for
	 * the needle to move.
	 */
	public void setSrotation(float srotation) { this.srotation = srotation; }

	/**
	 * Stored for the next onDraw, where it feeds GeomagneticField; null sets the declination to
	 * zero.
	 */
	public void setCurrentLocation(Location currentLocation) {
		this.currentLocation = currentLocation;
	}

	/**
	 * Recycles each cached bitmap and nulls its field, so a later onDraw decodes fresh copies
	 * instead of drawing a recycled bitmap.
	 */
	protected void recycleBitmap() {
		if (compass_background_black_w != null)
		{compass_background_black_w.recycle();
		compass_background_black_w = null;}
		if (compass_background_black != null) {
			compass_background_black.recycle();
			compass_background_black = null;
		}
		if (compass_background_white != null) {
			compass_background_white.recycle();
			compass_background_white = null;
		}
		if (compass_background_white_w != null) {
			compass_background_white_w.recycle();
			compass_background_white_w = null;
		}
		if (reflection_black != null) {
			reflection_black.recycle();
			reflection_black = null;
		}
		if (reflection_white != null) {
			reflection_white.recycle();
			reflection_white = null;
		}
		if (needle_arrow != null) {
			needle_arrow.recycle();
			needle_arrow = null;
		}
		if (needle_white != null) {
			needle_white.recycle();
			needle_white = null;
		}
		if (needle_black != null) {
			needle_black.recycle();
			needle_black = null;
		}
		if (needle_classic != null) {
			needle_classic.recycle();
			needle_classic = null;
		}
		if (needle_simple != null) {
			needle_simple.recycle();
			needle_simple = null;
		}
		if (c_white != null) {
			c_white.recycle();
			c_white = null;
		}
		if (c_black != null) {
			c_black.recycle();
			c_black = null;
		}


	}

}
