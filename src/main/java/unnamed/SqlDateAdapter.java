/*
 * Converts java.sql.Date to and from JSON strings with one SimpleDateFormat per adapter, and JSON
 * null maps to Java null in both directions. FACTORY plugs the adapter into Gson for exactly the
 * java.sql.Date type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date values as "MMM d, yyyy" strings.
 */
public final class SqlDateAdapter extends TypeAdapter<java.sql.Date> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Returning null for any other raw type tells Gson to ask the next factory. Subclasses of
      // java.sql.Date do not match.
      return typeToken.getRawType() == java.sql.Date.class
          ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * Month names follow the default locale. SimpleDateFormat is not thread-safe, so every use is
   * synchronized on the adapter.
   */
  public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter() {
  }

  @Override public java.sql.Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        java.util.Date utilDate = dateFormat.parse(s);
        return new java.sql.Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      // Unparseable text becomes a JsonSyntaxException that names the text and the JSON path of
      // the value just read.
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, java.sql.Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = dateFormat.format(value);
    }
    out.value(dateFormatAsString);
  }
}
