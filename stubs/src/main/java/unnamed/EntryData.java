// Compile-only declaration for the decompiled MessageBuilder.
package unnamed;

public class EntryData {}
