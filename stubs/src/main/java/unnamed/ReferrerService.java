// Compile-only declaration for the decompiled ServiceFactory.
package unnamed;

public class ReferrerService { public ReferrerService(android.content.Context c, Referrer r, TaskExecutor e) {} }
