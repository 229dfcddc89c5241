/*
 * Relays the outcome of one ad load for a button to its AdRequestHandler: a failure goes to the
 * static reportFailure with a readable error description and the stored text, and a success goes
 * to handleLoaded with the tag, button and text.
 */
package unnamed;

public final class AdButtonLoadCallback extends LoadCallback {
    public final String tag;
    public final AdButton button;
    public final String text;
    public final AdRequestHandler handler;

    public AdButtonLoadCallback(AdRequestHandler context, String tag, AdButton button, String text) {
        this.tag = tag;
        this.button = button;
        this.text = text;
        this.handler = context;
    }

    @Override
    public final void onFailed(AdLoadError adError) {
        AdRequestHandler.reportFailure(this.handler, AdRequestHandler.describeError(adError), this.text);
    }

    @Override
    public final void onLoaded() {
        this.handler.handleLoaded(this.tag, this.button, this.text);
    }
}
