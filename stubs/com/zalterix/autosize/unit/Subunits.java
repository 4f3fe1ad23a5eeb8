// Stand-in for the sub-units of the screen-size adaptation library (AndroidAutoSize, under
// com.zalterix.autosize).
package com.zalterix.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
