/*
 * Declares a conversion from a Google Play services Status into an Exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {
  Exception toException(Status status);
}
