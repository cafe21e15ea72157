/*
 * Converts a pixel count into a size scaled for the current screen, and reads screen dimensions.
 * getDensityText and getDensityImage each read the display's density through the activity's window
 * manager and multiply px by a fixed factor for that density bucket; image factors are at least as
 * large as text ones. Width and Height take any Context and fetch the window manager as a system
 * service, while getWidth and getHeight need an Activity.
 */
package com.garvafen.cars24dealer.model;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenDensity {

	/**
	 * Scales px by a factor picked from the display's density bucket, e.g. px=10 on DENSITY_HIGH
	 * gives 25.0; DENSITY_400, between XHIGH and XXHIGH, takes the factor halfway between theirs.
	 */
	public static float getDensityText(int px, Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			return (float) (px * 1.5);
		case DisplayMetrics.DENSITY_MEDIUM:
			return px * 2;
		case DisplayMetrics.DENSITY_TV:
			return px * 6;
		case DisplayMetrics.DENSITY_HIGH:
			return (float) (px * 2.5);
		case DisplayMetrics.DENSITY_XHIGH:
			return px * 3;
		case DisplayMetrics.DENSITY_400:
			return (float) (px * 3.25);
		case DisplayMetrics.DENSITY_XXHIGH:
			return (float) (px * 3.5);
		case DisplayMetrics.DENSITY_XXXHIGH:
			return px * 4;
		// Densities not listed, such as DENSITY_260 or DENSITY_560, skip scaling and return 15
		// whatever px is, e.g. px=10 and px=40 both give 15.0.
		default:
			return 15;
		}

	}
	
	/**
	 * Same buckets as getDensityText with larger factors, e.g. px=10 on DENSITY_HIGH gives 40.0,
	 * plus the same halfway DENSITY_400 case and fixed 15 fallback.
	 */
	public static float getDensityImage(int px, Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			return px * 2;
		case DisplayMetrics.DENSITY_MEDIUM:
			return px * 3;
		// DENSITY_TV uses factor 6 here as in getDensityText, the only bucket where the text and
		// image factors match.
		case DisplayMetrics.DENSITY_TV:
			return px * 6;
		case DisplayMetrics.DENSITY_HIGH:
			return px * 4;
		case DisplayMetrics.DENSITY_XHIGH:
			return (float) (px * 4.5);
		case DisplayMetrics.DENSITY_400:
			return (float) (px * 4.75);
		case DisplayMetrics.DENSITY_XXHIGH:
			return px * 5;
		case DisplayMetrics.DENSITY_XXXHIGH:
			return (float) (px * 5.5);
		default:
			return 15;

		}

	}

	public static int getWidth(Activity context) {

		return context.getWindowManager().getDefaultDisplay().getWidth();
	}

	public static int getHeight(Activity context) {

		return context.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static int Width(Context context){

		// Works from any Context by asking for the window service, unlike getWidth, which needs an
		// Activity.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display= wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return display.getWidth();
	}
	public static int Height(Context context){

		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return display.getHeight();
	}
}
