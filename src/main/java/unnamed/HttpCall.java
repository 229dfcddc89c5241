/*
 * Describes one HTTP request that can be run synchronously with execute or asynchronously with
 * enqueue, and can be cancelled and queried; Creator makes a call from a request.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall extends Cloneable {

    public interface Creator {
        HttpCall newCall(HttpRequest request);
    }

    void cancel();

    void enqueue(CallCallback callback);

    HttpResponse execute() throws IOException;

    boolean isCanceled();

    HttpRequest request();
}
