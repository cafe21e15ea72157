/*
 * Opens each remaining screen directly under Robolectric and checks its content or where its taps
 * lead. started reads and consumes the next started activity. row scrolls a recycler until the
 * wanted position has a bound holder, because off-screen positions have none. Screens that host
 * ExploreFragment in fragmentContainer are checked through their bottom navigation. MyAccount's
 * grid is checked by clicking each cell, and the density helpers by a test pinned to 400dpi.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.VideoView;

import com.garvafen.cars24dealer.model.ScreenDensity;
import com.garvafen.cars24dealer.ui.activity.CarImageScreen;
import com.garvafen.cars24dealer.ui.activity.CarRegidtrationStateActivity;
import com.garvafen.cars24dealer.ui.activity.ExpandableListActivity;
import com.garvafen.cars24dealer.ui.activity.ExteriorTyresDetails;
import com.garvafen.cars24dealer.ui.activity.FinanceActivity;
import com.garvafen.cars24dealer.ui.activity.Login_UserName;
import com.garvafen.cars24dealer.ui.activity.MakeAndModelScreen;
import com.garvafen.cars24dealer.ui.activity.MyAccount;
import com.garvafen.cars24dealer.ui.activity.MyCars;
import com.garvafen.cars24dealer.ui.activity.RequirementActivity;
import com.garvafen.cars24dealer.ui.activity.ResetPassword;
import com.garvafen.cars24dealer.ui.activity.ShopingCarActivity;
import com.garvafen.cars24dealer.ui.activity.TermsAndCondtionsActivity;
import com.garvafen.cars24dealer.ui.activity.UserProfile;
import com.garvafen.cars24dealer.ui.fragment.ExploreFragment;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: the other screens the code holds, each opened directly. */
public class OtherScreensTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call in a loop sees only the
     * activity the latest click started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Waits until the adapter holds more than position items and only then scrolls there. The
     * layout binds holders only for rows that are on screen.
     */
    private View row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> {
            if (list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /**
     * Waits for ExploreFragment to be attached before selecting item, then expects that selection
     * to start screen.
     */
    private void assertHostsExploreAndBarOpens(AppCompatActivity activity, int item, Class<?> screen) throws Exception {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ExploreFragment);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        assertEquals(screen.getName(), started(activity));
    }

    @Test
    public void myCarsShowsExploreAndItsBarOpensTheCart() throws Exception {
        signIn();
        MyCars myCars = Robolectric.buildActivity(MyCars.class).setup().get();
        // From MyCars, the orders item starts ShopingCarActivity.
        assertHostsExploreAndBarOpens(myCars, R.id.navigation_orders, ShopingCarActivity.class);
        ((BottomNavigationView) myCars.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_explore);
        // Running the main looper's pending tasks lets any start posted by the selection happen
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting explore on a screen that already shows it starts nothing and keeps the
        // fragment in place.
        assertNull(shadowOf(myCars).getNextStartedActivity());
        assertTrue(myCars.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ExploreFragment);
    }

    @Test
    public void shoppingCartShowsExploreAndItsBarOpensMyCars() throws Exception {
        signIn();
        assertHostsExploreAndBarOpens(Robolectric.buildActivity(ShopingCarActivity.class).setup().get(),
                R.id.navigation_mycar, MyCars.class);
    }

    @Test
    public void myAccountRowsOpenTheirScreensAndLogoutSignsOut() throws Exception {
        signIn();
        MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
        GridView grid = account.findViewById(R.id.grid);
        // screens and labels are parallel arrays in grid order. The fifth cell, Logout, opens
        // Login_UserName.
        Class<?>[] screens = {UserProfile.class, RequirementActivity.class, CarRegidtrationStateActivity.class,
                TermsAndCondtionsActivity.class, Login_UserName.class};
        String[] labels = {"My Profile", "My Requirements", "Car Registration States", "Terms And Conditions", "Logout"};
        // Cells exist only after the grid is laid out, so the loop waits for all five.
        waitUntil(() -> grid.getChildCount() == screens.length);
        for (int i = 0; i < screens.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(labels[i], text(cell, R.id.grid_text));
            // Passes i as both the position and the id of the clicked item.
            grid.performItemClick(cell, i, i);
            assertEquals(screens[i].getName(), started(account));
        }
        // Logout, the last click in the loop, clears user_id.
        assertNull(UserPreferences.getUserPreferences().getString(context(), "user_id"));
    }

    @Test
    public void financeShowsItsRows() throws Exception {
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        RecyclerView rows = finance.findViewById(R.id.recycler_view);
        // The count is asserted right after setup with no wait, so all eight rows must be present
        // at once.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("Financing on any car", text(row(rows, 0), R.id.name));
        assertEquals("Get your credit sanctioned in 10 seconds", text(row(rows, 1), R.id.description));
    }

    @Test
    public void makeAndModelScreenListsTheBrandsAndATapOpensRequirements() throws Exception {
        MakeAndModelScreen screen = Robolectric.buildActivity(MakeAndModelScreen.class).setup().get();
        RecyclerView brands = screen.findViewById(R.id.business_recycler_view);
        assertEquals("Maruti", text(row(brands, 0), R.id.car_name));
        // Row 4 of 5 is the last brand, and row() scrolls to it if it is off screen.
        assertEquals("Tata", text(row(brands, 4), R.id.car_name));
        assertEquals(5, brands.getAdapter().getItemCount());
        row(brands, 2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RequirementActivity.class.getName(), next.getComponent().getClassName());
        // The name of the tapped third brand travels as the b_name extra.
        assertEquals("Honda", next.getStringExtra("b_name"));
    }

    @Test
    public void resetPasswordLeadsBackToSignIn() {
        ResetPassword reset = Robolectric.buildActivity(ResetPassword.class).setup().get();
        // getTitle returns a CharSequence, hence the toString.
        assertEquals("Reset Password", reset.getSupportActionBar().getTitle().toString());
        clickText(reset, "Change Password");
        assertEquals(Login_UserName.class.getName(), started(reset));
    }

    @Test
    public void carImageScreenShowsFourTabsOfPictures() throws Exception {
        CarImageScreen images = Robolectric.buildActivity(CarImageScreen.class).setup().get();
        TabLayout tabs = images.findViewById(R.id.tabs);
        // There are four tabs and four pages, and the fourth tab is labelled "Damages".
        assertEquals(4, tabs.getTabCount());
        assertEquals("Damages", tabs.getTabAt(3).getText().toString());
        ViewPager pager = images.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Selecting tab 2 moves the pager to page 2.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // The pager's first child view holds a cariamge_RecyclerView, which is expected to list
        // ten images.
        RecyclerView page = pager.getChildAt(0).findViewById(R.id.cariamge_RecyclerView);
        assertEquals(10, page.getAdapter().getItemCount());
    }

    @Test
    public void exteriorTyresDetailsListsThePartsAndPlaysTheVideo() throws Exception {
        // The name extra becomes the action bar title.
        Intent intent = new Intent(context(), ExteriorTyresDetails.class).putExtra("name", "Exterior");
        ExteriorTyresDetails details = Robolectric.buildActivity(ExteriorTyresDetails.class, intent).setup().get();
        assertEquals("Exterior", details.getSupportActionBar().getTitle().toString());
        RecyclerView parts = details.findViewById(R.id.my_recycler_view);
        assertEquals(3, parts.getAdapter().getItemCount());
        assertEquals("Apron", text(row(parts, 0), R.id.exterior_tyres_name));
        // The play button in the first part's row opens a dialog whose VideoView receives the
        // fixed path below.
        row(parts, 0).findViewById(R.id.play_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("http://videocdn.bodybuilding.com/video/mp4/62000/62792m.mp4",
                shadowOf((VideoView) dialog.findViewById(R.id.videoview)).getVideoPath());
    }

    @Test
    @Config(qualifiers = "400dpi")
    public void densityOf400ScalesBetweenItsNeighbours() {
        MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
        // With an input of 10, the test expects 32.5 for text and 47.5 for images, which are 3.25
        // and 4.75 times the input.
        assertEquals(32.5f, ScreenDensity.getDensityText(10, account), 0f);
        assertEquals(47.5f, ScreenDensity.getDensityImage(10, account), 0f);
    }

    @Test
    public void expandableListActivityShowsItsList() {
        ExpandableListActivity list = Robolectric.buildActivity(ExpandableListActivity.class).setup().get();
        // Only the view's type is checked, not its groups.
        assertTrue(list.findViewById(R.id.expandableListView_exp) instanceof ExpandableListView);
    }
}
