/*
 * Listens for result events. When an update carries a non-empty result identifier, it records both
 * the request source identifier and that result identifier in the identifier store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CacheUpdater implements ResultListener {
    public final Context context;
    public final IdentifierStore identifierStore;

    public CacheUpdater(Context context, IdentifierStore identifierStore) {
        this.context = context;
        this.identifierStore = identifierStore;
    }

    @Override
    public final void onClose(CloseEvent event) {
    }

    @Override
    public final void onUpdate(UpdateEvent event) {
        // A null or empty result identifier skips storing, so neither value is written.
        if (TextUtils.isEmpty(event.response.result.identifier)) {
            return;
        }
        this.identifierStore.storeRequestIdentifier(this.context, event.request.source.identifier);
        this.identifierStore.storeResponseIdentifier(this.context, event.response.result.identifier);
    }
}
