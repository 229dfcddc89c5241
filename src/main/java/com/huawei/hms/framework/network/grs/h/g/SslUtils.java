/*
 * Supplies the TLS pieces for HTTPS connections. One is the platform's default hostname verifier,
 * captured once at class load. The other is a socket factory built from a BKS key store read from
 * the app's assets. Any I/O or key setup failure is rethrown as an AssertionError, so callers get
 * an Error rather than a checked exception.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import unnamed.BksKeyStore;
import unnamed.PinnedSocketFactory;

public class SslUtils {

    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static SSLSocketFactory getSslSocketFactory(Context paramContext) {
        try {
            // The asset path is the GrsApp brand string for "/" followed by grs_sp.bks.
            InputStream localInputStream = paramContext.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            PinnedSocketFactory pinnedSocketFactory = new PinnedSocketFactory(new BksKeyStore(localInputStream, ""));
            return pinnedSocketFactory;
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
    }
}
