/*
 * Receives lists as a ListenerBase and forwards each one as-is to the ListPresenter through its
 * static deliverList.
 */
package unnamed;

import java.util.List;

public final class ListenerAdapter extends ListenerBase {
    public final ListPresenter presenter;

    public ListenerAdapter(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onListReceived(List list) {
        ListPresenter.deliverList(this.presenter, list);
    }
}
