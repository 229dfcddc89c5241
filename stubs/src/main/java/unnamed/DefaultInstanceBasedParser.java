// Compile-only declaration for the decompiled ConfigMessage.
package unnamed;

public class DefaultInstanceBasedParser implements Parser { public DefaultInstanceBasedParser(Object d) {} }
