package unnamed;

import java.util.ArrayList;

public final class NonEmptyListMapper implements k58 {

    @Override
    public final Object apply(Object input) {
        ArrayList collectionItems = (ArrayList) input;
        if (collectionItems.isEmpty()) {
            return null;
        }
        h37 byList = new h37(collectionItems);
        return byList;
    }
}
