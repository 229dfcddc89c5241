/*
 * Declares a source that supplies both a Context and an Activity to callers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ActivityContextProvider {

    Context getContext();

    Activity getActivity();
}
