/*
 * Drives CarDetailsScreen against DealerServer with the dealer signed in. Most tests open the
 * screen for a car id and wait until its year-and-name line fills, which shows the details reply
 * has arrived. They then tap views by their visible text and take the latest Robolectric dialog as
 * the bid sheet. They check both the screen and the bids the server recorded. Screens opened from
 * links are rebuilt from the intent the details screen started.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvafen.cars24dealer.ui.activity.CarDetailsScreen;
import com.garvafen.cars24dealer.ui.activity.DocumentDetailActivity;
import com.garvafen.cars24dealer.ui.activity.ElectricalInterior_New;
import com.garvafen.cars24dealer.ui.activity.ExteriorTyres_New;
import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.VideoPlayerScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import stubs.DealerServer;

/** Jobs 10, 11, 12 and 14: a live car's details, placing a bid (steps, +/-, refusal), its reports and video. */
public class CarDetailsTest extends AppTestBase {


    /**
     * The bid sheet's views live in the dialog's own window, not the activity's, so this overload
     * reads them from the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private ActivityController<CarDetailsScreen> screen(Intent intent) throws Exception {
        // setup() brings the screen to resumed, but the details come over the network, hence the
        // wait.
        ActivityController<CarDetailsScreen> screen = Robolectric.buildActivity(CarDetailsScreen.class, intent).setup();
        waitUntil(() -> !text(screen.get(), R.id.l_car_yearandname).isEmpty());
        return screen;
    }

    private ActivityController<CarDetailsScreen> screen(String carId) throws Exception {
        signIn();
        // bid_id is 200 plus the car id, so car "3" gets "203", the same pair the live list sends
        // in the first test.
        return screen(new Intent(context(), CarDetailsScreen.class).putExtra("car_id", carId)
                .putExtra("bid_id", String.valueOf(200 + Integer.parseInt(carId))));
    }

    private CarDetailsScreen details(String carId) throws Exception {
        return screen(carId).get();
    }

    private static Dialog bidDialog(CarDetailsScreen details) {
        // The latest dialog after the tap is taken as the bid sheet, so the tap must open it at
        // once.
        clickText(details, "Place Bid");
        return ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog dialog, String label) {
        // Searches the dialog's whole view tree; a missing label ends in a NullPointerException.
        viewWithText(dialog.getWindow().getDecorView(), label).performClick();
    }

    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Takes the intent the source screen started, checks its target class, and builds that
        // screen from the same intent so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void liveCarShowsDetailsHighlightsAndCountdown() throws Exception {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView live = home.findViewById(R.id.liveList_RecyclerView);
        waitUntil(() -> live.getAdapter().getItemCount() > 0);
        ExploreTest.rows(live).get(2).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("car_id"));
        assertEquals("203", next.getStringExtra("bid_id"));

        CarDetailsScreen details = screen(next).get();
        assertEquals("2016 | Honda City | V MT", text(details, R.id.l_car_yearandname));
        assertEquals("Appt ID APT10473", text(details, R.id.product_name));
        assertEquals("Rs. 480000", text(details, R.id.high_bid));
        assertEquals("+ Rs. 7000", text(details, R.id.transaction_amount));
        assertEquals("KA05MN7788", text(details, R.id.registration_car_setail));
        // Every highlight, the last one included, ends with a line break.
        assertEquals("Keyless entry\nRear camera\n", text(details, R.id.highlight));
        assertNull(viewWithText(details.findViewById(R.id.high_light_lay), "TextView 1"));
        int left = ExploreTest.seconds(text(details, R.id.countdown));
        // Accepts 28681 to 28800 seconds: eight hours less up to two minutes of slack.
        assertTrue(left > 8 * 3600 - 120 && left <= 8 * 3600);
        // The countdown ticks on the main looper, so one idle minute must take exactly 60 seconds
        // off it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(left - 60, ExploreTest.seconds(text(details, R.id.countdown)));
    }

    @Test
    public void leavingTheScreenStopsItsCountdowns() throws Exception {
        ActivityController<CarDetailsScreen> screen = screen("1");
        CarDetailsScreen details = screen.get();
        bidDialog(details);
        // After destroy, four hours of looper time must neither show "done!" nor relabel the
        // button, so no timer may still update the destroyed screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        assertNotEquals("done!", text(details, R.id.countdown));
        assertEquals("Place Bid", text(details, R.id.addToCart));
    }

    @Test
    public void bidAboveHighestIsPlacedAndShown() throws Exception {
        CarDetailsScreen details = details("1");
        Dialog dialog = bidDialog(details);
        // Car 1's highest bid is 310000, and the sheet opens one 5000 step above it, at 315000.
        assertEquals("Rs. 310000", text(dialog, R.id.current_bid));
        assertEquals("Rs. 315000", text(dialog, R.id.total_amt));
        tap(dialog, "Submit Bid");
        waitUntil(() -> text(details, R.id.high_bid).equals("Rs. 315000"));
        assertTrue(ShadowToast.showedToast("Bid Placed"));
        assertFalse(dialog.isShowing());
        // The server now holds the new highest bid, and this dealer's bids map car "1" to 315000.
        assertEquals(315000, server.car("1").highestBid);
        assertEquals(Collections.singletonMap("1", 315000), server.bids(DealerServer.DEALER_ID));

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mycar);
        // Lets the tab switch finish on the main looper before the My Cars list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView myCars = home.findViewById(R.id.mycars_recycler);
        waitUntil(() -> myCars.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("2017  |  Maruti Swift  |  VXI"), ExploreTest.texts(myCars, R.id.mycar_yearandname));
        assertEquals(Arrays.asList("Rs. 315000"), ExploreTest.texts(myCars, R.id.mycar_my_bid));
    }

    @Test
    public void stepsChooseWhatPlusAndMinusChange() throws Exception {
        Dialog dialog = bidDialog(details("2"));
        // Car 2 has no bids: current 0, opening total 5000, step shown as "Rs. 5000"; after a step
        // button is tapped, step_rate shows the bare number.
        assertEquals("Rs. 0", text(dialog, R.id.current_bid));
        assertEquals("Rs. 5000", text(dialog, R.id.total_amt));
        assertEquals("Rs. 5000", text(dialog, R.id.step_rate));
        tap(dialog, "+ Rs. 10000");
        assertEquals("10000", text(dialog, R.id.step_rate));
        tap(dialog, "+");
        // Plus adds the chosen step: 5000 + 10000 = 15000, later 15000 + 50000 = 65000, and minus
        // takes 50000 back off to 15000.
        assertEquals("Rs. 15000", text(dialog, R.id.total_amt));
        tap(dialog, "+ Rs. 50000");
        assertEquals("50000", text(dialog, R.id.step_rate));
        tap(dialog, "+");
        assertEquals("Rs. 65000", text(dialog, R.id.total_amt));
        tap(dialog, "-");
        assertEquals("Rs. 15000", text(dialog, R.id.total_amt));
        tap(dialog, "+ Rs. 5000");
        assertEquals("5000", text(dialog, R.id.step_rate));
        // With a 5000 step, four minuses go 15000 to 10000 to 5000 and then stay at 5000: the
        // total never drops under the opening amount.
        for (int i = 0; i < 4; i++) {
            tap(dialog, "-");
        }
        assertEquals("Rs. 5000", text(dialog, R.id.total_amt));
    }

    @Test
    public void bidNotAboveHighestIsRefusedSilently() throws Exception {
        CarDetailsScreen details = details("1");
        Dialog dialog = bidDialog(details);
        tap(dialog, "+ Rs. 50000");
        tap(dialog, "-");
        // 315000 minus 50000 would fall under the opening 315000, so the total stays there.
        assertEquals("Rs. 315000", text(dialog, R.id.total_amt));
        // Another dealer first bids 315000 on bid id 201 (car 1), so the same amount from this
        // dealer is no longer above the highest bid.
        post("Bid", "id=" + DealerServer.OTHER_DEALER_ID + "&bid=201&amnt=315000");
        int toasts = ShadowToast.shownToastCount();
        tap(dialog, "Submit Bid");
        // Right after Submit the latest dialog is the progress dialog, and its closing shows the
        // reply has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        // A refusal brings no toast, leaves the sheet open and the screen's 310000 unchanged, and
        // the server keeps the other dealer as highest bidder.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
        assertEquals("Rs. 310000", text(details, R.id.high_bid));
        assertEquals(315000, server.car("1").highestBid);
        assertEquals(DealerServer.OTHER_DEALER_ID, server.car("1").highestBidder);
        assertTrue(server.bids(DealerServer.DEALER_ID).isEmpty());
    }

    @Test
    public void reportLinksShowThatCarsValues() throws Exception {
        CarDetailsScreen details = details("3");
        clickText(details, "Documents");
        DocumentDetailActivity documents = opened(details, DocumentDetailActivity.class);
        // Each report screen fetches its own data, so here and below the test waits for one field
        // before checking the rest.
        waitUntil(() -> !text(documents, R.id.manufacturing).isEmpty());
        assertEquals("04/2016", text(documents, R.id.manufacturing));
        assertEquals("MAKAX48321", text(documents, R.id.chasis_text));
        assertEquals("Duplicate", text(documents, R.id.rc_condition));

        clickText(details, "Exterior and Tyres");
        ExteriorTyres_New exterior = opened(details, ExteriorTyres_New.class);
        waitUntil(() -> !text(exterior, R.id.roof_text).isEmpty());
        assertEquals("Repainted front fender", text(exterior, R.id.qrt_lhs_text));
        assertEquals("Repainted", text(exterior, R.id.fender_lhs_text));
        assertEquals("70% tread left", text(exterior, R.id.tyre_text));

        clickText(details, "Electricals and Interiors");
        ElectricalInterior_New interior = opened(details, ElectricalInterior_New.class);
        waitUntil(() -> !text(interior, R.id.music_text).isEmpty());
        assertEquals("Touchscreen not working", text(interior, R.id.music_text));
        assertEquals("Noise at front left", text(interior, R.id.suspension_text));
    }

    @Test
    public void videoLinkPlaysTheCarsVideo() throws Exception {
        CarDetailsScreen details = details("1");
        details.findViewById(R.id.upload_video).performClick();
        VideoPlayerScreen player = opened(details, VideoPlayerScreen.class);
        VideoView video = player.findViewById(R.id.videoview);
        // The path is built on the same base URL as the API calls, so the check holds whichever
        // server -Ddealer.api names.
        assertEquals(System.getProperty("dealer.api") + "/video/car1.mp4", shadowOf(video).getVideoPath());
    }
}
