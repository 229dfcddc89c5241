// Compile-only declaration for the decompiled NonEmptyListMapper.
package unnamed;

public class ItemList { public ItemList(java.util.List items) {} }
