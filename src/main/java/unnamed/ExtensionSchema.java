/*
 * Declares, without implementing, the operations a concrete schema supplies for a message's
 * extension fields: checking whether a prototype has any, fetching the FieldSet for reading or for
 * mutation, making a message immutable, parsing extensions from a Reader or a ByteString into a
 * FieldSet, looking one up by field number in an ExtensionRegistryLite, and writing a Map.Entry
 * through a Writer.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema {
  public abstract boolean hasExtensions(MessageLite prototype);

  public abstract FieldSet getExtensions(Object message);

  public abstract FieldSet getMutableExtensions(Object message);

  public abstract void makeImmutable(Object message);

  public abstract Object parseExtension(
      Object containerMessage,
      Reader reader,
      Object extension,
      ExtensionRegistryLite extensionRegistry,
      FieldSet extensions,
      Object unknownFields,
      UnknownFieldSchema unknownFieldSchema)
      throws IOException;

  public abstract void parseLengthPrefixedMessageSetItem(
      Reader reader, Object extension, ExtensionRegistryLite extensionRegistry, FieldSet extensions)
      throws IOException;

  public abstract void parseMessageSetItem(
      ByteString data, Object extension, ExtensionRegistryLite extensionRegistry, FieldSet extensions)
      throws IOException;

  public abstract Object findExtensionByNumber(
      ExtensionRegistryLite extensionRegistry,
      MessageLite defaultInstance,
      int number);

  public abstract int extensionNumber(Map.Entry extension);

  public abstract void serializeExtension(Writer writer, Map.Entry extension) throws IOException;
}
