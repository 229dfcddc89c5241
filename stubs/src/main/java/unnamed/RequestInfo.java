// Compile-only declaration for the decompiled ContextTask.
package unnamed;

public class RequestInfo { public Object payload; }
