// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which no registry serves.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
