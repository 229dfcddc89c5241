// Compile-only declaration for the decompiled ListenerAdapter.
package unnamed;

public class ListPresenter { public static void deliverList(ListPresenter p, java.util.List l) {} }
