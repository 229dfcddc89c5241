// Compile-only declaration for the decompiled ConditionalProvider.
package unnamed;

public interface LoggedInViewModelFactory { LoggedInViewModel resolve(); }
