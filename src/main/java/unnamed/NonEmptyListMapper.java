/*
 * Maps an ArrayList to an ItemList wrapping it, or to null when the list is empty. Other input
 * types fail the cast.
 */
package unnamed;

import java.util.ArrayList;

public final class NonEmptyListMapper implements Function {

    @Override
    public final Object apply(Object input) {
        ArrayList collectionItems = (ArrayList) input;
        if (collectionItems.isEmpty()) {
            return null;
        }
        return new ItemList(collectionItems);
    }
}
