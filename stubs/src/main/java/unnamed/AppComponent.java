// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface AppComponent {
  EventReporter eventReporter();
  AppComponent settings();
  void setEnforceGlobalVolume(boolean b);
}
