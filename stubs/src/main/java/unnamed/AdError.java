// Stand-in for AdMob's com.google.android.gms.ads.AdError (play-services-ads is not served).
package unnamed;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
