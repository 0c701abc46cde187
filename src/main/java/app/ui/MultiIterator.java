/*
 * Single iterator class whose kind picks the source. Kind 0 walks a ViewGroup's children by index,
 * 1 walks a Kotlin AbstractList, and 2 walks an array. Any other kind wraps a plain iterator after
 * discarding a leading number of elements. position is the shared cursor: an index for the first
 * three kinds and a remaining skip count for the last. Only kind 0 allows remove, and it must
 * follow a call to next.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.util.IterableWithPosition;
import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MultiIterator implements Iterator<Object>, KMappedMarker
{
    /**
     * Must match the runtime type of source, since every method casts source according to it.
     */
    public final int kind;

    /**
     * Next index for kinds 0 to 2; for the wrapped-iterator kind, the number of elements still to
     * skip.
     */
    public int position;
    public final Object source;

    public MultiIterator(int kind, Object source){
        this.kind = kind;
        this.source = source;
    }

    /**
     * Array form; kind 2 indexes the array directly.
     */
    public MultiIterator(Object[] array) {
        kind = 2;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    // Skips the first `position` elements of the source lazily
    public MultiIterator(IterableWithPosition source) {
        kind = 3;
        this.source = source.items.iterator();
        // Example: a position of 2 over a, b, c makes the first next return c; once the skip
        // reaches 0, the wrapped iterator is used as is.
        this.position = source.position;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                ViewGroup source = (ViewGroup) this.source;
                return position < source.getChildCount();
            }
            case 1: {
                AbstractList source = (AbstractList) this.source;
                return position < source.size();
            }
            case 2: {
                return position < ((Object[]) this.source).length;
            }
            default: {
                Object source = this.source;
                // Pending elements are discarded here as well, so hasNext reflects what next will
                // return. If the source runs out first, position stays above zero and false is
                // returned.
                while (position > 0 && ((Iterator) source).hasNext()) {
                    ((Iterator) source).next();
                    --position;
                }
                return (((Iterator) source).hasNext());
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                ViewGroup source = (ViewGroup) this.source;
                // getChildAt gives null past the last child, and position has already advanced by
                // the time the exception is thrown.
                final View item = source.getChildAt(position++);
                if (item == null) {
                    throw new IndexOutOfBoundsException();
                }
                return item;
            }
            case 1: {
                // This explicit check makes an out-of-range read raise NoSuchElementException, as
                // Iterator requires.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                AbstractList source = (AbstractList) this.source;
                return source.get(position++);
            }
            case 2: {
                try
                {
                    return ((Object[]) this.source)[position++];
                }
                catch (final ArrayIndexOutOfBoundsException e)
                {
                    // Undoes the increment, so a failed call leaves the cursor at the end.
                    --position;
                    throw new NoSuchElementException(e.getMessage());
                }
            }
            default: {
                Object source = this.source;
                while (position > 0 && ((Iterator) source).hasNext()) {
                    ((Iterator) source).next();
                    --position;
                }
                // Once the skip is used up, the wrapped iterator's own next decides what happens
                // when it is exhausted.
                return ((Iterator) source).next();
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0: {
                ViewGroup source = (ViewGroup) this.source;
                // Steps back to the child last returned and removes it, so the following child
                // shifts into that index and the next call returns it. Calling remove before any
                // next gives an index of -1.
                final int current = --position;
                source.removeViewAt(current);
                return;
            }
            case 1: {
                throw new java.lang.UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            }
            case 2: {
                throw new java.lang.UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            }
            default: {
                throw new java.lang.UnsupportedOperationException(
                        "Operation is not supported for read-only collection");
            }
        }
    }

}
