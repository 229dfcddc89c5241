// Compile-only declaration for the decompiled SinglePeriodTimeline.
package unnamed;

public enum AdLayout { NONE }
