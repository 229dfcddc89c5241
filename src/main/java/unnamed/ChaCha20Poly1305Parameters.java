package unnamed;

import java.util.Objects;

/** Parameters for ChaCha20-Poly1305. */
public final class ChaCha20Poly1305Parameters extends KeyParameters {
  /**
   * Equality and hashing depend only on this field.
   */
  public final ChaCha20Poly1305Variant variant;

  @Override
  public boolean equals(Object object) {
    // Two parameter objects are equal exactly when their variants are the same reference.
    if (!(object instanceof ChaCha20Poly1305Parameters)) {
      return false;
    }
    ChaCha20Poly1305Parameters that = (ChaCha20Poly1305Parameters) object;
    return that.variant == this.variant;
  }

  @Override
  public int hashCode() {
    // This hashes the same single field that equals compares, so equal objects always hash alike.
    return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
  }

  @Override
  public String toString() {
    return "ChaCha20Poly1305 Parameters (variant: " + variant.toString() + ")";
  }

  public ChaCha20Poly1305Parameters(ChaCha20Poly1305Variant variant) {
    this.variant = variant;
  }

  /** Creates a ChaCha20Poly1305Parameters object with the given variant. */
  public static ChaCha20Poly1305Parameters withVariant(ChaCha20Poly1305Variant variant) {
    return new ChaCha20Poly1305Parameters(variant);
  }

  /** Returns if the variant of the parameters is not the default one. */
  @Override
  public boolean isNotDefaultVariant() {
    // A null variant also counts as non-default.
    return variant != ChaCha20Poly1305Variant.DEFAULT;
  }

  /** Returns the variant of the parameters. */
  public ChaCha20Poly1305Variant getVariant() {
    return variant;
  }
}
