// Compile-only declaration for the decompiled AdFormatSupplier.
package unnamed;

public enum AdFormat { REWARDED_INTERSTITIAL, REWARD_BASED_VIDEO_AD }
