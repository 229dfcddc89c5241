/*
 * Declares an abstract subtype of PipelineBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractPipeline extends PipelineBase {
}
