/*
 * A List view over an Iterator: elements move into the cache only as far as a call needs them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List that pulls elements from an iterator on demand and caches them.
 */
public final class LazyList extends AbstractList {
    public static final DebugLogger logger = DebugLogger.forClass(LazyList.class);
    public final List cache;
    public final Iterator source;

    public LazyList(List list, Iterator it) {
        this.cache = list;
        this.source = it;
    }

    @Override
    public final Object get(int index) {
        if (this.cache.size() > index) {
            return this.cache.get(index);
        }
        if (this.source.hasNext()) {
            this.cache.add(this.source.next());
            return get(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int size() {
        logger.log("potentially expensive size() call");
        logger.log("blowup running");
        while (this.source.hasNext()) {
            this.cache.add(this.source.next());
        }
        return this.cache.size();
    }

    @Override
    public final Iterator iterator() {
        return new LazyListIterator(this);
    }
}
