/*
 * Checks that PendingResultRemover takes one result out of the PendingResultStore it was built
 * with, reading the store's pendingResults collection directly before and after.
 */
package app.pending.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.internal.BasePendingResult;

import org.junit.Test;

/** Removing a pending result takes it out of the shared store, for every holder of it. */
public class PendingResultRemoverTest {

    @Test
    public void removeTakesTheEntryOutOfTheSharedStore() {
        PendingResultStore store = new PendingResultStore();
        BasePendingResult<Object> first = new BasePendingResult<Object>() { };
        BasePendingResult<Object> second = new BasePendingResult<Object>() { };
        store.pendingResults.add(first);
        store.pendingResults.add(second);

        // Removing first must leave only second, so the size drops from two to one.
        new PendingResultRemover(store).remove(first);

        assertEquals(1, store.pendingResults.size());
        assertTrue(store.pendingResults.contains(second));
    }
}
