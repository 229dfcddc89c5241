// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface ReportBuilder {
  void setFormat(Object f);
  void setRequestSource(Object s);
  void setRequestOrigin(Object o);
}
