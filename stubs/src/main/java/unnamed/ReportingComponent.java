// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public interface ReportingComponent { ReportBuilder newReport(); }
