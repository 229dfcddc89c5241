/*
 * Puts one of two stored IDs into a Bundle under "request_id", choosing triviaRequestId whenever
 * the useAlternateRequestId config value is true.
 */
package unnamed;

import android.os.Bundle;

public final class RequestIdBundleWriter implements BundleWriter {

    public final String requestId;
    public final String triviaRequestId;

    public RequestIdBundleWriter(String requestId, String triviaRequestId) {
        this.requestId = requestId;
        this.triviaRequestId = triviaRequestId;
    }

    @Override
    public final void write(Object o) {
        // The argument must be a Bundle, or the cast throws ClassCastException.
        Bundle bundle = (Bundle) o;
        if ((Boolean) ConfigService.getInstance().get(AdConstants.useAlternateRequestId)) {
            bundle.putString("request_id", triviaRequestId);
        } else {
            bundle.putString("request_id", requestId);
        }
    }
}
