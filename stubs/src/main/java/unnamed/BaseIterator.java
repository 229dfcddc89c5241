// Compile-only declaration for the decompiled ReadOnlyIterator.
package unnamed;

public interface BaseIterator extends java.util.Iterator { Object nextElement(); }
