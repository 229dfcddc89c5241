// Compile-only declaration for the decompiled SnapshotProvider.
package unnamed;

public class SnapshotHolder { public SnapshotHolder(Snapshot s) {} }
