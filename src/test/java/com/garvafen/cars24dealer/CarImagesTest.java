/*
 * Follows a signed-in dealer from a car's details screen to its pictures, checks the captions each
 * bottom-navigation tab lists, then opens one picture in the viewer and pinches it. Zoom is judged
 * from the horizontal scale of the image matrix, read before and after synthetic two-finger touch
 * events built by pinch().
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.garvafen.cars24dealer.ui.activity.CarDetailsScreen;
import com.garvafen.cars24dealer.ui.activity.ImageActivity;
import com.garvafen.cars24dealer.ui.activity.ImageViewer;
import com.garvafen.cars24dealer.utils.ZoomableImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Job 13: a car's pictures by type on ImageActivity's tabs, and the zoomable viewer. */
public class CarImagesTest extends AppTestBase {

    /**
     * Captions arrive with the server reply, so the list is read only once it holds at least one
     * row.
     */
    private List<String> captions(ImageActivity images, int listId) throws Exception {
        RecyclerView list = images.findViewById(listId);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return ExploreTest.texts(list, R.id.cardetail_txt);
    }

    private static void tab(ImageActivity images, int item) {
        ((BottomNavigationView) images.findViewById(R.id.inavigation)).setSelectedItemId(item);
        // Runs what the selection queued on the main looper, so the new tab's list is ready before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float scale(ZoomableImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static void pinch(ZoomableImageView view, int action, float span) {
        // A plain DOWN carries only the first finger; every later event carries both.
        int pointers = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            // The fingers sit on y=400, centred on x=400 and span apart: span 200 puts them at 300
            // and 500, span 600 at 100 and 700.
            at[i].x = 400 + (i == 0 ? -span : span) / 2;
            at[i].y = 400;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tabsListPicturesByTypeAndViewerZooms() throws Exception {
        signIn();
        CarDetailsScreen details = Robolectric.buildActivity(CarDetailsScreen.class, new Intent(context(), CarDetailsScreen.class)
                .putExtra("car_id", "1").putExtra("bid_id", "201")).setup().get();
        clickText(details, "Car Images");
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, next).setup().get();

        assertEquals(Arrays.asList("Front", "Rear", "Left side", "Right side"), captions(images, R.id.ext_RecyclerView));
        tab(images, R.id.navigation_mycar);
        assertEquals(Arrays.asList("Engine bay", "Engine number"), captions(images, R.id.engine_RecyclerView));
        tab(images, R.id.navigation_orders);
        assertEquals(Arrays.asList("Dashboard", "Front seats", "Rear seats"), captions(images, R.id.ent_RecyclerView));
        tab(images, R.id.navigation_accounts);
        assertEquals(Arrays.asList("Dent on rear bumper"), captions(images, R.id.dam_RecyclerView));
        tab(images, R.id.navigation_explore);
        assertEquals(Arrays.asList("Front", "Rear", "Left side", "Right side"), captions(images, R.id.ext_RecyclerView));

        // Row 1 is the second exterior picture, "Rear"; the viewer must receive its address, which
        // is built on the dealer.api system property.
        ExploreTest.rows(images.findViewById(R.id.ext_RecyclerView)).get(1).performClick();
        Intent viewerIntent = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewerIntent.getComponent().getClassName());
        assertEquals(System.getProperty("dealer.api") + "/img/car1_1_2.png", viewerIntent.getStringExtra("img"));

        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, viewerIntent).setup().get();
        ZoomableImageView picture = viewer.findViewById(R.id.image_viewer);
        // The picture loads asynchronously, so the starting scale is read only after a drawable is
        // set.
        waitUntil(() -> picture.getDrawable() != null);
        float before = scale(picture);
        pinch(picture, MotionEvent.ACTION_DOWN, 200);
        // The second finger goes down, with pointer index 1 packed into the upper bits of the
        // action.
        pinch(picture, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200);
        pinch(picture, MotionEvent.ACTION_MOVE, 300);
        // The test expects the scale to double, which is the ratio 600/300 of this last move and
        // not 600/200 from where the fingers went down.
        pinch(picture, MotionEvent.ACTION_MOVE, 600);
        assertEquals(before * 2, scale(picture), 0.01);
    }
}
