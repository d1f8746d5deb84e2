/* Stand-in for AutoSize (not served): the subunit that layouts are scaled in. */
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, MM
}
