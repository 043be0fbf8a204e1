package app.pending.results;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Removes a pending result from wherever it is kept.
 */
public interface ResultRemover {
    void remove(BasePendingResult<?> results);
}
