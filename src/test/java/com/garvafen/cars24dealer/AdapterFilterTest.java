/*
 * Checks the Filterable RecyclerView adapters over plain lists of names. Two tests run a filter
 * end to end and wait until its result is published, then bind every remaining row to read the
 * names shown. Another test calls only the filtering half of five adapters and checks that their
 * row counts stay put.
 */
package com.garvafen.cars24dealer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.Filterable;
import android.widget.TextView;

import com.garvafen.cars24dealer.adapter.LiveSearchAdapter;
import com.garvafen.cars24dealer.adapter.MakeandModelAdapter;
import com.garvafen.cars24dealer.adapter.RC_Adapter;
import com.garvafen.cars24dealer.adapter.StateAdapter;
import com.garvafen.cars24dealer.adapter.VariantAdapter;
import com.garvafen.cars24dealer.model.DealerShipState;
import com.garvafen.cars24dealer.model.Model;
import com.garvafen.cars24dealer.model.MyListData;
import com.garvafen.cars24dealer.model.Variant;
import com.garvafen.cars24dealer.model.liveSearchModel;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The name filters of MakeandModelAdapter (brands, jobs 20 and 24) and VariantAdapter (models, job 20). */
public class AdapterFilterTest extends AppTestBase {

    private void filter(Filterable adapter, String query) throws Exception {
        // Filter.filter computes on a worker thread and publishes through the main looper, so the
        // listener fires only while waitUntil idles that looper.
        AtomicBoolean done = new AtomicBoolean();
        adapter.getFilter().filter(query, count -> done.set(true));
        waitUntil(done::get);
    }

    private <H extends RecyclerView.ViewHolder> List<String> shown(RecyclerView.Adapter<H> adapter, int nameId) {
        // Each row gets its own freshly created holder, so no reused view carries text over from
        // another row.
        FrameLayout parent = new FrameLayout(context());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            H holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void brandFilterIgnoresCaseAndAnEmptyQueryShowsAll() throws Exception {
        MakeandModelAdapter brands = new MakeandModelAdapter(context(),
                new ArrayList<>(asList(new Model("Maruti", 1), new Model("Hyundai", 2), new Model("Honda", 3))));
        // Matching ignores case: "hON" keeps Honda, and "h" keeps Hyundai and Honda in their
        // original order while dropping Maruti.
        filter(brands, "hON");
        assertEquals(asList("Honda"), shown(brands, R.id.car_name));
        filter(brands, "h");
        assertEquals(asList("Hyundai", "Honda"), shown(brands, R.id.car_name));
        filter(brands, "kia");
        assertEquals(0, brands.getItemCount());
        // An empty query brings back the whole list in its first order, not just the last match.
        filter(brands, "");
        assertEquals(asList("Maruti", "Hyundai", "Honda"), shown(brands, R.id.car_name));
    }

    /** The filtering half runs on a worker thread: it must leave the rows shown until the result is published. */
    @Test
    public void filteringOffTheMainThreadLeavesTheShownRowsAlone() throws Exception {
        // performFiltering is protected and declared on Filter; setAccessible opens it, and invoke
        // still dispatches to each adapter's own override.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        RecyclerView.Adapter<?>[] adapters = {
                new MakeandModelAdapter(context(), new ArrayList<>(asList(new Model("Maruti", 1), new Model("Honda", 3)))),
                new VariantAdapter(context(), new ArrayList<>(asList(new Variant("Swift", 1), new Variant("Dzire", 1)))),
                new StateAdapter(context(), new ArrayList<>(asList(new DealerShipState("Delhi", "", 1), new DealerShipState("Goa", "", 8)))),
                new RC_Adapter(context(), new ArrayList<>(asList(new MyListData("", "2017", "Swift", "Petrol", "APT1", "0", "", "", "1", "1"),
                        new MyListData("", "2018", "Nexon", "Diesel", "APT2", "0", "", "", "2", "2")))),
                new LiveSearchAdapter(context(), new ArrayList<>(asList(new liveSearchModel("", "Honda City", "", "", "", "", "", "", "", "", "", "", "", "", "", "3", "3"),
                        new liveSearchModel("", "Tata Nexon", "", "", "", "", "", "", "", "", "", "", "", "", "", "5", "5"))))};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            Filter filter = ((Filterable) adapter).getFilter();
            performFiltering.invoke(filter, "o");
            performFiltering.invoke(filter, "zz");
            // The adapter's class name labels a failure, telling which of the five changed its
            // rows.
            assertEquals(adapter.getClass().getSimpleName(), 2, adapter.getItemCount());
        }
    }

    @Test
    public void modelFilterIgnoresCaseAndAnEmptyQueryShowsAll() throws Exception {
        VariantAdapter models = new VariantAdapter(context(),
                new ArrayList<>(asList(new Variant("Swift", 1), new Variant("Baleno", 1), new Variant("Dzire", 1))));
        filter(models, "sWI");
        assertEquals(asList("Swift"), shown(models, R.id.variant_name));
        // "E" keeps Baleno and Dzire, so a match may sit in the middle or at the end of a name,
        // not only at its start.
        filter(models, "E");
        assertEquals(asList("Baleno", "Dzire"), shown(models, R.id.variant_name));
        filter(models, "");
        assertEquals(asList("Swift", "Baleno", "Dzire"), shown(models, R.id.variant_name));
    }
}
