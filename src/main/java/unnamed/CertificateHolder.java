/*
 * Base for fixed-length certificate byte holders whose equality is checked against any
 * CertificateInfo: first by a cached array hash, then by unwrapping the other side's bytes and
 * comparing their content.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateHolder extends CertificateBinder {
    public final int hash;

    public CertificateHolder(byte[] certificateBytes) {
        // certificate digests handled here are always 25 bytes long
        ArgumentChecks.checkArgument(certificateBytes.length == 25);
        // The hash is computed once from the constructor bytes and serves both hashCode and the
        // cheap first check in equals.
        this.hash = Arrays.hashCode(certificateBytes);
    }

    public static byte[] stringToBytes(String value) {
        try {
            // ISO-8859-1 encodes each char as exactly one byte, so the array length equals the
            // string length.
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        WrappedObject wrapped;
        if (obj == null || !(obj instanceof CertificateInfo)) {
            return false;
        }
        try {
            CertificateInfo other = (CertificateInfo) obj;
            // A differing hash or a null wrapped value rejects the match before the other side's
            // bytes are unwrapped.
            if (other.getCertificateHash() != this.hash || (wrapped = other.getWrappedBytes()) == null) {
                return false;
            }
            return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrappers.unwrap(wrapped));
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final int getCertificateHash() {
        return this.hash;
    }

    @Override
    public final WrappedObject getWrappedBytes() {
        return ObjectWrappers.wrap(getCertificateBytes());
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
