/*
 * Turns a RemoteService input into a LoadTask: it submits the stored request with a
 * ResponseCallback that receives this adapter and a fresh SettableLoadTask, then returns that task
 * right away.
 */
package unnamed;

public final class SubscriptionAdapter implements AsyncTransform {
    public final RequestParcel request;

    @Override
    public final LoadTask apply(Object input) throws Exception {
        // The input must be a RemoteService, or the cast throws ClassCastException.
        RemoteService service = (RemoteService) input;
        SettableLoadTask result = new SettableLoadTask();
        ResponseCallback callback = new ResponseCallback(this, result);
        service.submit(request, callback);
        return result;
    }

    public SubscriptionAdapter(ServiceClient client, RequestParcel request) {
        this.request = request;
    }
}
