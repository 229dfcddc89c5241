/*
 * Result states: SUCCESS and IN_PROGRESS are shared singletons, and Failure is created per error
 * and carries its Throwable.
 */
package unnamed;

import android.annotation.SuppressLint;

public interface ResultState {

    @SuppressLint({"SyntheticAccessor"})
    public static final State.Success SUCCESS = new State.Success();

    @SuppressLint({"SyntheticAccessor"})
    public static final State.InProgress IN_PROGRESS = new State.InProgress();

    public static abstract class State {

        public static final class Success extends State {
            public Success() {
            }

            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        public static final class InProgress extends State {
            public InProgress() {
            }

            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        public static final class Failure extends State {
            public final Throwable throwable;

            public Failure(Throwable th) {
                this.throwable = th;
            }

            public Throwable getThrowable() {
                return this.throwable;
            }

            @Override
            public String toString() {
                // The message goes into the text, so a throwable with message "timeout" gives
                // "FAILURE (timeout)" and a null message gives "FAILURE (null)".
                return String.format("FAILURE (%s)", this.throwable.getMessage());
            }
        }
    }
}
