/*
 * Checks Home's Explore tab: the live list and its countdowns, the offers on the second tab, and
 * how a search or brand chosen on another screen narrows the live list once Home comes back.
 * home() signs in and waits until both header counters show a count, so both lists are loaded.
 * open() stops Home the way leaving it would, and the tests later replay the return with restart()
 * and resume(). rows(), texts() and seconds() are shared with other tests.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.CarSearchScreen;
import com.garvafen.cars24dealer.ui.activity.FilterScreen;
import com.garvafen.cars24dealer.ui.activity.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 6-9: live auctions, one-click-buy offers, search and filter on the Explore tab. */
public class ExploreTest extends AppTestBase {

    /** Lays out every row of the list and returns each row's view. */
    static List<View> rows(RecyclerView list) {
        // An UNSPECIFIED height lets the list grow to fit every row, so each adapter position gets
        // a view holder; otherwise findViewHolderForAdapterPosition could return null for rows off
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }


    static int seconds(String hms) {
        String[] part = hms.split(":");
        // Reads h:m:s as a number of seconds: "2:59:30" gives 7200 + 3540 + 30 = 10770; fewer than
        // three parts or a part that is not a number throws.
        return Integer.parseInt(part[0]) * 3600 + Integer.parseInt(part[1]) * 60 + Integer.parseInt(part[2]);
    }

    private ActivityController<Home> home() throws Exception {
        signIn();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        // Each header is matched by its own prefix, and the second has a space before the bracket.
        waitUntil(() -> text(home.get(), R.id.livecar_text).startsWith("Live Car(")
                && text(home.get(), R.id.ocb_car_text).startsWith("OCB Car ("));
        return home;
    }

    private <T extends Activity> T open(ActivityController<Home> home, Class<T> screen) {
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        home.pause().stop();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void waitForReply() throws Exception {
        // Each query shows a progress dialog, and its closing marks the reply as handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void livePageListsLiveCarsWithCountdowns() throws Exception {
        Home home = home().get();
        RecyclerView live = home.findViewById(R.id.liveList_RecyclerView);
        assertEquals("Live Car(4)", text(home, R.id.livecar_text));
        assertEquals(Arrays.asList("2017  |  Maruti Swift  |  VXI", "2018  |  Hyundai Creta  |  SX 1.6 CRDi",
                "2016  |  Honda City  |  V MT", "2019  |  Maruti Baleno  |  Alpha"), texts(live, R.id.l_car_yearandname));
        assertEquals(Arrays.asList("Rs. 310000", "", "Rs. 480000", ""), texts(live, R.id.highest_bid));
        int left = seconds(texts(live, R.id.live_count).get(0));
        // The first countdown starts just under three hours, above 10680 and at most 10800
        // seconds, which leaves two minutes for setup.
        assertTrue(left > 3 * 3600 - 120 && left <= 3 * 3600);
        // A minute of main-looper time must lower it by exactly 60, so the countdown runs on that
        // looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(left - 60, seconds(texts(live, R.id.live_count).get(0)));
    }

    @Test
    public void leavingHomeStopsTheLiveCountdowns() throws Exception {
        ActivityController<Home> home = home();
        RecyclerView live = home.get().findViewById(R.id.liveList_RecyclerView);
        // Lays out and binds the rows before Home is destroyed, so their views exist when it goes.
        rows(live);
        RecyclerView.Adapter<?> adapter = live.getAdapter();
        home.pause().stop().destroy();
        // Thirteen hours runs far past the first row's three-hour countdown, and the test expects
        // the list to be untouched after Home is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(13));
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void ocbPageListsOffers() throws Exception {
        Home home = home().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView ocb = home.findViewById(R.id.ocb_RecyclerView);
        assertEquals("OCB Car (3)", text(home, R.id.ocb_car_text));
        assertEquals(Arrays.asList("Toyota Innova  |  Crysta 2.4 GX", "Tata Nexon  |  XZ Plus", "Hyundai i20  |  Asta 1.2"),
                texts(ocb, R.id.o_car_name));
        // Demands show as bare numbers, without the "Rs. " prefix that the live bids carry.
        assertEquals(Arrays.asList("1290000", "695000", "395000"), texts(ocb, R.id.demand));
    }

    @Test
    public void searchListsMatchesAndNarrowsLivePage() throws Exception {
        ActivityController<Home> home = home();
        home.get().findViewById(R.id.search_text).performClick();
        CarSearchScreen search = open(home, CarSearchScreen.class);
        SearchView box = search.findViewById(R.id.search_view);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        // Passing false only sets the text; each change sends a query, and its reply is awaited
        // before the results are read.
        box.setQuery("m", false);
        waitForReply();
        assertEquals(Arrays.asList("Maruti Swift", "Honda City", "Maruti Baleno"), texts(results, R.id.live_search_car_name));
        box.setQuery("ma", false);
        waitForReply();
        assertEquals(Arrays.asList("Maruti Swift", "Maruti Baleno"), texts(results, R.id.live_search_car_name));

        // Row 1 of the two matches is Maruti Baleno; picking it closes the search and stores the
        // name in the static Home.search_key.
        rows(results).get(1).performClick();
        assertTrue(search.isFinishing());
        assertEquals("Maruti Baleno", Home.search_key);
        // Returning to Home must reload the live list with that key, which leaves one car and
        // shows the key in the search field.
        home.restart().resume();
        waitUntil(() -> text(home.get(), R.id.livecar_text).equals("Live Car(1)"));
        assertEquals("Maruti Baleno", text(home.get(), R.id.search_text));
        assertEquals(Arrays.asList("2019  |  Maruti Baleno  |  Alpha"),
                texts(home.get().findViewById(R.id.liveList_RecyclerView), R.id.l_car_yearandname));
    }

    @Test
    public void brandFilterNarrowsLivePage() throws Exception {
        ActivityController<Home> home = home();
        home.get().findViewById(R.id.filterImage).performClick();
        FilterScreen filter = open(home, FilterScreen.class);
        RecyclerView brands = filter.findViewById(R.id.business_recycler_view);
        waitUntil(() -> brands.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Maruti", "Hyundai", "Honda", "Toyota", "Tata"), texts(brands, R.id.car_name));

        Toolbar bar = filter.findViewById(R.id.toolbar);
        ((android.support.v7.widget.SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("hon", false);
        waitUntil(() -> brands.getAdapter().getItemCount() == 1);
        rows(brands).get(0).performClick();
        assertTrue(filter.isFinishing());
        // A chosen brand sets the same static key that a search does, so Home narrows its live
        // list the same way.
        assertEquals("Honda", Home.search_key);
        home.restart().resume();
        waitUntil(() -> text(home.get(), R.id.livecar_text).equals("Live Car(1)"));
        assertEquals(Arrays.asList("2016  |  Honda City  |  V MT"),
                texts(home.get().findViewById(R.id.liveList_RecyclerView), R.id.l_car_yearandname));
    }
}
