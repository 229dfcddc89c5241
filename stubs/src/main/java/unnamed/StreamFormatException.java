// Compile-only declaration for the decompiled PesReader.
package unnamed;

public class StreamFormatException extends Exception {}
