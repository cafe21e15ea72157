package com.garvafen.cars24dealer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeAllTest extends AppTestBase {
    @Test
    public void opensEveryActivity() throws Exception {
        signIn();
        PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES);
        StringBuilder failures = new StringBuilder();
        for (ActivityInfo a : info.activities) {
            try {
                Class<? extends Activity> c = Class.forName(a.name).asSubclass(Activity.class);
                Intent i = new Intent(context(), c).putExtra("car_id", "1").putExtra("bid_id", "201").putExtra("ocb_id", "1").putExtra("mobile", "9123456780").putExtra("video", "x").putExtra("img", "x").putExtra("name", "n");
                Activity act = Robolectric.buildActivity(c, i).setup().get();
                Thread.sleep(300);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                System.out.println("OPENED " + a.name);
            } catch (Throwable t) {
                t.printStackTrace();
                failures.append(a.name).append(": ").append(t).append('\n');
            }
        }
        if (failures.length() > 0) throw new AssertionError(failures.toString());
    }
}
