/*
 * Starts a load by submitting a new LoadCallable to the executor and returning the task that comes
 * back. LoadCallable receives this instance, so it can reach the context, executor and module
 * source.
 */
package unnamed;

import android.content.Context;

public final class ModuleProvider implements LoadTaskSource {
    public final Context context;
    public final TaskExecutor executor;
    public final ModuleSource moduleProvider;

    public ModuleProvider(ModuleSource moduleSource, TaskExecutor executor, Context context) {
        this.moduleProvider = moduleSource;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final LoadTask startLoad() {
        LoadCallable loadCallable = new LoadCallable(this);
        return this.executor.submit(loadCallable);
    }

    @Override
    public final int getId() {
        // Returns the same fixed identifier on every call.
        return 45;
    }
}
