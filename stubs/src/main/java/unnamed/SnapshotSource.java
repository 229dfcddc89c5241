// Compile-only declaration for the decompiled SnapshotProvider.
package unnamed;

public interface SnapshotSource { Snapshot getSnapshot(); }
