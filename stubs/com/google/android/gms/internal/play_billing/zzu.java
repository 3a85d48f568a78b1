/* Stand-in for the Play billing client's internal list (not served): an unmodifiable copy of a list. */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class zzu<E> extends AbstractList<E> {
    public final List<E> items;

    public zzu(List<E> items) {
        this.items = items;
    }

    public static <E> zzu<E> zzj(Collection<? extends E> items) {
        return new zzu<>(new ArrayList<E>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
