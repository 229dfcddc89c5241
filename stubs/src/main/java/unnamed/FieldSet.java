// Compile-only declaration for the decompiled ExtensionSchema.
package unnamed;

public class FieldSet {}
