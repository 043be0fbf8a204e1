/*
 * Removes a given pending result from the pendingResults collection of the store passed in at
 * construction.
 */
package app.pending.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending-results remover that delegates to {@link PendingResultStore}.
 */
public final class PendingResultRemover implements ResultRemover {
  public final PendingResultStore registry;

  public PendingResultRemover(PendingResultStore registry) {
    this.registry = registry;
  }

  @Override
  public void remove(BasePendingResult<?> results) {
    // Changes the store's collection directly, so any other holder of that store sees the removal.
    registry.pendingResults.remove(results);
  }
}
