/*
 * Stand-in for an unserved Play services class (common.data.d): no served play-services package
 * holds it, so this keeps only what DataItemBuffer needs of its base.
 */
package com.google.android.gms.common.data;

/**
 * Base of a buffer over a DataHolder; subclasses read their rows from BB.
 */
public abstract class d {
    protected final DataHolder BB;

    protected d(DataHolder holder) {
        this.BB = holder;
    }
}
