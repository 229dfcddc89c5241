// Compile-only declaration for the decompiled MessageBuilder.
package unnamed;

public abstract class MessageBuilderBase {
  public Object message;
  public MessageBuilderBase(Object m) {}
  public void prepareForWrite() {}
}
