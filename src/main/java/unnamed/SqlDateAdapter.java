package unnamed;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date values as "MMM d, yyyy" strings.
 */
public final class SqlDateAdapter extends ge2<java.sql.Date> {

  public static final he2 FACTORY = new he2() {
    @Override public <T> ge2<T> a(rm0 gson, le2<T> typeToken) {
      return typeToken.getRawType() == java.sql.Date.class
          ? (ge2<T>) new SqlDateAdapter() : null;
    }
  };

  public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  public SqlDateAdapter() {
  }

  @Override public java.sql.Date b(zu0 in) throws IOException {
    if (in.N() == ev0.NULL) {
      in.F();
      return null;
    }
    String s = in.I();
    try {
      synchronized (this) {
        java.util.Date utilDate = dateFormat.parse(s);
        return new java.sql.Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      throw new dv0("Failed parsing '" + s + "' as SQL Date; at path " + in.o(), e);
    }
  }

  @Override public void d(iv0 out, java.sql.Date value) throws IOException {
    if (value == null) {
      out.s();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = dateFormat.format(value);
    }
    out.P(dateFormatAsString);
  }
}
