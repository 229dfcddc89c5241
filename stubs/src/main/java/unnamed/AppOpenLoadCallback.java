// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AppOpenLoadCallback {
  public AppOpenLoadCallback(AppOpenAdLoader l, PresentationCreator p, ReportBuilder r, RequestTrace t, AppOpenRequestHolder h) {}
}
