// Compile-only declaration for the decompiled ConditionalProvider.
package unnamed;

public interface NotLoggedInViewModelFactory { NotLoggedInViewModel resolve(); }
