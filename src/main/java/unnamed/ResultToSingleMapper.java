/*
 * Maps a Result to an already-completed future of ResultPair holding its value and code; null
 * becomes (null, -1).
 */
package unnamed;

public final class ResultToSingleMapper implements AsyncFunction {

  @Override
  public final ListenableFuture apply(Object obj) {
    Result result = (Result) obj;
    if (result == null) {
      return Futures.immediateFuture(new ResultPair(null, -1));
    }
    return Futures.immediateFuture(new ResultPair(result.getValue(), result.getCode()));
  }
}
