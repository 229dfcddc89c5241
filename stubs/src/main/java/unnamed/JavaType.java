// Compile-only declaration for the decompiled ConverterSwitchMaps.
package unnamed;

public enum JavaType { INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE }
