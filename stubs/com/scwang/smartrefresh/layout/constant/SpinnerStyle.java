// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
// How a header or footer moves while it shows.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
