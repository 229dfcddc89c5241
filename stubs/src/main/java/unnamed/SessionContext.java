// Compile-only declaration for the decompiled ContextProvider.
package unnamed;

public class SessionContext { public SessionContext(Session s, Object e) {} }
