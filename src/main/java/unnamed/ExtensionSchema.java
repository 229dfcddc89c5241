package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Every operation is left to subclasses. The parse and serialize methods may throw IOException
 * from the reader or writer.
 */
public abstract class ExtensionSchema {
  public abstract boolean hasExtensions(z59 prototype);

  public abstract t39 b(Object message);

  public abstract t39 c(Object message);

  public abstract void makeImmutable(Object message);

  /**
   * The unknown-fields object and its schema are passed in together.
   */
  public abstract Object parseExtension(
      Object containerMessage,
      m69 reader,
      Object extension,
      l39 extensionRegistry,
      t39 extensions,
      Object unknownFields,
      o79 unknownFieldSchema)
      throws IOException;

  public abstract void parseLengthPrefixedMessageSetItem(
      m69 reader, Object extension, l39 extensionRegistry, t39 extensions)
      throws IOException;

  public abstract void parseMessageSetItem(
      r29 data, Object extension, l39 extensionRegistry, t39 extensions)
      throws IOException;

  public abstract Object findExtensionByNumber(
      l39 extensionRegistry,
      z59 defaultInstance,
      int number);

  public abstract int extensionNumber(Map.Entry extension);

  public abstract void serializeExtension(i89 writer, Map.Entry extension) throws IOException;
}
