/*
 * Builds one AudioAttributes value at construction from a fixed content type, flags and usage,
 * adding a capture policy on API 29 and up and a spatialization behavior on API 32 and up.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesFactory {

    public final AudioAttributes attributes;

    public AudioAttributesFactory(AudioContentSpec contentType, AudioDataSpec dataSpec) {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(0);
        int sdkInt = PlatformUtil.SDK_INT;
        AudioAttributes.Builder builder2 = builder.setFlags(0).setUsage(1);
        // Those builder methods exist only from these API levels, so older devices skip them.
        if (sdkInt >= 29) {
            AudioAttributesApi29.applyCapturePolicy(builder2, 1);
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.applySpatialization(builder2, 0);
        }
        this.attributes = builder2.build();
    }
}
