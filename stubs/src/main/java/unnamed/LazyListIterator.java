// Compile-only declaration for the decompiled LazyList.
package unnamed;

public class LazyListIterator implements java.util.Iterator {
  public LazyListIterator(LazyList l) {}
  public boolean hasNext() { return false; }
  public Object next() { return null; }
}
