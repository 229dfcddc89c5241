/*
 * Checked exception that only carries a message and a cause, passing both to Exception.
 */
package unnamed;

public final class WebViewInitException extends Exception {

    public WebViewInitException(String message, Throwable cause) {
        super(message, cause);
    }
}
