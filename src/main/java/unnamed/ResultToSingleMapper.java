package unnamed;

public final class ResultToSingleMapper implements qe8 {

  @Override
  public final hy0 a(Object obj) {
    v8 result = (v8) obj;
    // A null result still maps to a value, with null and -1, instead of failing.
    if (result == null) {
      return jf8.h(new p37(null, -1));
    }
    return jf8.h(new p37(result.a(), result.b()));
  }
}
