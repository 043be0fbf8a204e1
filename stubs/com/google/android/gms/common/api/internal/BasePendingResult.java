// Stand-in for Play services' BasePendingResult: the type only (a pending result of an API call).
package com.google.android.gms.common.api.internal;

/**
 * Empty here, while the Play services class extends PendingResult.
 */
public abstract class BasePendingResult<R> {
}
