package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps of a dealer's way through the screens: open, type, tap, follow to the next screen, wait for the reply. */
public abstract class FlowTestBase extends AppTestBase {

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the screen from starts, checks it is screen and returns its intent. */
    protected Intent started(Activity from, Class<?> screen) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen from starts, which must be screen. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    protected static void tap(Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    /** Waits until the progress dialog shown while the server is asked is gone: the reply was handled. */
    protected void awaitReply() throws Exception {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    protected void awaitToast(String text) throws Exception {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    protected static void assertToast(String latest) {
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
    }

    protected void assertNoSignIn(Activity screen) {
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertNull(userId());
    }

    protected String userId() {
        return UserPreferences.getUserPreferences().getString(context(), "user_id");
    }

    /** Opens Home and taps this item of its drawer. */
    protected static Home fromDrawer(int item) {
        Home home = open(Home.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return home;
    }

    /** Lays the list out tall enough for all its rows. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    protected static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewWithText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text);
        return null;
    }
}
