// Stand-in for AndroidSwipeLayout's adapter helper (com.daimajia.swipe), which no registry
// serves: it keeps which rows are open, so that recycled rows show the right state, and in Single
// mode opening one row closes the others.
package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeItemAdapterMangerImpl {
    private final BaseAdapter adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemAdapterMangerImpl(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    private SwipeLayout find(View convertView, int position) {
        if (!(adapter instanceof SwipeAdapterInterface)) {
            return null;
        }
        View v = convertView.findViewById(((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position));
        return v instanceof SwipeLayout ? (SwipeLayout) v : null;
    }

    public void initialize(View convertView, final int position) {
        final SwipeLayout layout = find(convertView, position);
        if (layout == null) {
            return;
        }
        layout.setTag(position);
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout l) {
                int pos = (Integer) l.getTag();
                if (mode == Attributes.Mode.Single) {
                    closeAllExcept(l);
                    openPositions.clear();
                }
                openPositions.add(pos);
            }

            @Override
            public void onClose(SwipeLayout l) {
                openPositions.remove((Integer) l.getTag());
            }
        });
        shownLayouts.add(layout);
        updateConvertView(convertView, position);
    }

    public void updateConvertView(View convertView, int position) {
        SwipeLayout layout = find(convertView, position);
        if (layout == null) {
            return;
        }
        layout.setTag(position);
        shownLayouts.add(layout);
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.notifyDataSetChanged();
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout l : new ArrayList<>(shownLayouts)) {
            if (l != layout) {
                l.close();
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout l : new ArrayList<>(shownLayouts)) {
            l.close();
        }
    }

    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> list = new ArrayList<>();
        for (SwipeLayout l : shownLayouts) {
            if (l.getOpenStatus() == SwipeLayout.Status.Open) {
                list.add(l);
            }
        }
        return list;
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    public Attributes.Mode getMode() {
        return mode;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }
}
