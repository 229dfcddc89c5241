// Compile-only declaration for the decompiled HttpCall, RequestHandler.
package unnamed;

public class HttpResponse {}
