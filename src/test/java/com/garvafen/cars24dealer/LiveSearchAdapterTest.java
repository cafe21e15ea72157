/*
 * Builds a LiveSearchAdapter over three car models, attaches it to a RecyclerView, and checks
 * which names stay listed after each filter query. Filtering finishes asynchronously, so the
 * helper waits on the filter's completion callback before it reads the row texts.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvafen.cars24dealer.adapter.LiveSearchAdapter;
import com.garvafen.cars24dealer.model.liveSearchModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Job 8's search list: LiveSearchAdapter's filter narrows car names by a case-insensitive match. */
public class LiveSearchAdapterTest extends AppTestBase {

    private RecyclerView list;
    private LiveSearchAdapter adapter;

    /**
     * Runs one filter pass and returns the texts of the live_search_car_name views. The
     * AtomicBoolean is set from the filter listener, so the wait ends only after the results are
     * published.
     */
    private List<String> shownAfterFilter(String query) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        adapter.getFilter().filter(query, count -> done.set(true));
        waitUntil(done::get);
        return ExploreTest.texts(list, R.id.live_search_car_name);
    }

    @Test
    public void filterMatchesNamesIgnoringCaseAndEmptyRestoresAll() throws Exception {
        List<liveSearchModel> cars = new ArrayList<>();
        for (String name : Arrays.asList("Maruti Swift", "Honda City", "Hyundai Creta")) {
            // Only the second constructor argument, the car name, is filled. The rest stay empty
            // because this test checks names alone.
            cars.add(new liveSearchModel("", name, "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        }
        adapter = new LiveSearchAdapter(context(), cars);
        list = new RecyclerView(context());
        list.setLayoutManager(new LinearLayoutManager(context()));
        list.setAdapter(adapter);

        // The query matches inside the second word of a name, in a different letter case, and only
        // one of the three names contains it.
        assertEquals(Arrays.asList("Honda City"), shownAfterFilter("cIT"));
        assertEquals(Arrays.asList("Honda City", "Hyundai Creta"), shownAfterFilter("H"));
        assertEquals(Collections.emptyList(), shownAfterFilter("Tata"));
        // An empty query brings back all three names in their original order.
        assertEquals(Arrays.asList("Maruti Swift", "Honda City", "Hyundai Creta"), shownAfterFilter(""));
    }
}
