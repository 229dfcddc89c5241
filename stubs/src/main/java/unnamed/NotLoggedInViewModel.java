// Compile-only declaration for the decompiled ConditionalProvider.
package unnamed;

public class NotLoggedInViewModel {}
