/*
 * Callback that receives a result object together with its ResultInfo.
 */
package unnamed;

public interface ResultInfoCallback {
    void onResult(Object result, ResultInfo info);
}
