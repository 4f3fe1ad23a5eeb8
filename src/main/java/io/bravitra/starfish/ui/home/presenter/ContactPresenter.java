/*
 * Registers with EventDelegate on construction so that its onEvent overloads receive organization,
 * department and group updates. Each of those updates only asks the view to run its own
 * updateFragment. The presenter's updateFragment chooses the layout from OrgPool's current
 * organization. After onDestroy unregisters and clears the view, every path returns without
 * touching it.
 */
package io.bravitra.starfish.ui.home.presenter;

import io.bravitra.starfish.logic.eventbus.eventbase.EventDelegate;
import io.bravitra.starfish.logic.eventbus.org.EventDepartmentUpdate;
import io.bravitra.starfish.logic.eventbus.org.EventGroupUpdate;
import io.bravitra.starfish.logic.eventbus.org.EventOrgUpdate;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * Backs the contacts tab: without a current organization there is nothing to show; with one the
 * organization and group pages are shown. Changes of the organization, its departments or groups
 * make the view refresh itself.
 */
public class ContactPresenter {

    public interface IViewListener {
        void updateFragment();

        void showEmptyOrgLayout();

        void showDataLayout();

        void updateTab();
    }

    private IViewListener viewListener;

    public ContactPresenter(IViewListener listener) {
        this.viewListener = listener;
        EventDelegate.register(this);
    }

    public void onDestroy() {
        EventDelegate.unregister(this);
        viewListener = null;
    }

    public void updateFragment() {
        // Reading the field once into a local keeps the null check and the calls on the same
        // reference, even if onDestroy clears the field in between.
        IViewListener listener = viewListener;
        if (listener == null) {
            return;
        }
        // The choice rests on OrgPool alone. With no current organization, only the empty layout
        // is shown. Otherwise the data layout is shown first and then the tab is updated, in that
        // order.
        if (OrgPool.getInstance().getCurrentOrganization() == null) {
            listener.showEmptyOrgLayout();
        } else {
            listener.showDataLayout();
            listener.updateTab();
        }
    }

    private void refreshView() {
        // Same single read as in updateFragment, so a view destroyed before the event arrives is
        // never called.
        IViewListener listener = viewListener;
        if (listener != null) {
            listener.updateFragment();
        }
    }

    public void onEvent(EventOrgUpdate event) {
        refreshView();
    }

    public void onEvent(EventDepartmentUpdate event) {
        refreshView();
    }

    public void onEvent(EventGroupUpdate event) {
        refreshView();
    }
}
