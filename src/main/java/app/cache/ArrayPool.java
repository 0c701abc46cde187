/*
 * Recycles WriteLock objects through a deque that is guarded by its own monitor. get takes a
 * pooled instance or builds a new one, and put returns one while fewer than 10 are held. release
 * clears a PooledRequest's model and target before queuing it in the same deque.
 */
package app.cache;

import java.util.ArrayDeque;

import request.PooledRequest;

import util.Util;

public final class ArrayPool {
    public final ArrayDeque pool;

    public ArrayPool(int durationMs){
       if (durationMs != 1) {
           pool = new ArrayDeque();
       } else {
           char[] chars = Util.CHAR_TABLE;
           pool = new ArrayDeque(0);
       }
    }

    public final WriteLock get() {
        WriteLock valueAnimator;
        synchronized (pool) {
             // Polling happens under the lock and construction happens outside it, so the critical
             // section is one deque operation. An empty deque yields null, which leads to a fresh
             // WriteLock.
             Object property = pool.poll();
            valueAnimator = (WriteLock) property;
        }
        if (valueAnimator == null)
            return new WriteLock();
        else {
            return valueAnimator;
        }
    }

    public final void put(WriteLock valueAnimator) {
        synchronized (pool) {
            // Caps the pool at 10 entries; any instance beyond that is simply not kept.
            if (pool.size() < 10) {
                pool.offer(valueAnimator);
            }
        }
    }

    public final void release(PooledRequest item) {
        // The references are cleared before queuing, so a pooled request keeps no model or target
        // reachable. Unlike put, no size cap is applied here.
        item.model = null;
        item.target = null;
        synchronized (pool) {
            pool.offer(item);
        }
    }
}
