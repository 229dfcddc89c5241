package unnamed;

public abstract class AbstractPipeline extends j26 {
}
