// Compile-only declaration for the decompiled ConverterSwitchMaps.
package unnamed;

public enum FieldType {
  DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, GROUP, MESSAGE, STRING, BYTES, UINT32, SFIXED32, SFIXED64,
  SINT32, SINT64, ENUM
}
