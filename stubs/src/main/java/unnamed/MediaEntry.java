// Compile-only declaration for the decompiled MediaSourceFactory, SinglePeriodTimeline.
package unnamed;

public class MediaEntry { public Object localConfig; }
