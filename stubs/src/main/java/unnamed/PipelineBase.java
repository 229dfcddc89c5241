// Compile-only declaration for the decompiled AbstractPipeline.
package unnamed;

public abstract class PipelineBase {}
