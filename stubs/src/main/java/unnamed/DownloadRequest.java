// Compile-only declaration for the decompiled DownloadCancelListener.
package unnamed;

public interface DownloadRequest { void cancel(String reason); }
