/*
 * Keeps a shared set of pending Play services results.
 */
package app.pending.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The shared collection of pending results.
 */
public class PendingResultStore {
    /**
     * Each call locks the set; iterating over it needs synchronized(pendingResults).
     */
    public final Set<BasePendingResult<?>> pendingResults =
            Collections.synchronizedSet(new HashSet<BasePendingResult<?>>());
}
