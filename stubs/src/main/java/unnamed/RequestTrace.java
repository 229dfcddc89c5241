// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class RequestTrace {}
