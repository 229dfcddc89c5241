// Compile-only declaration for the decompiled SinglePeriodTimeline.
package unnamed;

public class PlaceholderSource { public static Object UID; }
