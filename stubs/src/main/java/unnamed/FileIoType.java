// Compile-only declaration for the decompiled PassThroughPathResolver.
package unnamed;

public enum FileIoType { RAW_FILE_IO_TYPE }
