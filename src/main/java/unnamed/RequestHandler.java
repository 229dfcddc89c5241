/*
 * Declares one step that turns an HttpRequest into an HttpResponse and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface RequestHandler {
    HttpResponse execute(HttpRequest request) throws IOException;
}
