// Compile-only declaration for the decompiled TransferState.
package unnamed;

public class TransferSource {}
