/*
 * Mutable holder that pairs a required TransferSource with a value, a timestamp and flags.
 */
package unnamed;

public final class TransferState {

    public final TransferSource source;

    public Object value;

    public long timestamp;

    public int flags;

    public TransferState(TransferSource source) {
        source.getClass();
        this.source = source;
    }
}
