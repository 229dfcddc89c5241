// Compile-only declaration for the decompiled ClientInfoProvider.
package unnamed;

public interface ClientInfoPartFactory { ClientInfoPart get(); }
