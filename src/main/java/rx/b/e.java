/*
 * Wraps an Observer so that only one thread delivers to it at a time. Field b marks that a thread
 * is emitting, d holds the pending batch of queued NotificationLite values, and c is set once a
 * terminal event or an observer failure has been seen; after that, new calls are dropped. After
 * delivering its own value, the emitting thread in onNext keeps swapping d for null and replaying
 * the batch until it finds the queue empty, and clears b under the same lock.
 */
package rx.b;

import rx.Observer;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.internal.operators.NotificationLite;

/**
 * Serializes calls to the wrapped observer: events arriving while another one is
 * being delivered are queued and drained by the delivering thread.
 *
 * @param <T>
 */
public class e<T> implements Observer<T> {

    private final Observer<? super T> a_4;
    private boolean b;
    private a d;
    private volatile boolean c;

    public e(final Observer<? super T> actual) {
        this.a_4 = actual;
    }

    @Override
    public void onNext(final T t) {
        // This check is made without the lock for a fast exit and repeated under the lock, because
        // c may be set in between.
        if (c) {
            return;
        }
        boolean addToQueue = false;
        a link = null;
        synchronized (this) {
            if (c) {
                return;
            }
            if (b) {
                addToQueue = true;
                link = d;
                if (link == null) {
                    link = new a();
                    d = link;
                }
                link.add(NotificationLite.next(t));
            } else {
                b = true;
                addToQueue = false;
            }
        }
        if (addToQueue) {
            return;
        }
        try {
            a_4.onNext(t);
        } catch (Throwable t2) {
            c = true;
            // c is set first, so no later call reaches a_4 after this failure has been reported.
            Exceptions.throwOrReport(t2, a_4, t);
            return;
        }
        boolean up2date = false;
        do {
            a batch;
            synchronized (this) {
                batch = d;
                if (batch == null) {
                    up2date = true;
                    // b is cleared in the same locked step that finds d empty, so a concurrent
                    // caller has either queued before this check or will see b false and emit
                    // itself; nothing is left stranded.
                    b = false;
                } else {
                    d = null;
                }
            }
            if (up2date) {
                break;
            }
            // The array is longer than the count kept in b, so the first null slot marks the end
            // of the batch.
            for (Object notification : batch.a) {
                if (notification == null) {
                    break;
                }
                try {
                    // accept returns true for a completed or error notification, and after that
                    // this wrapper is finished.
                    if (NotificationLite.accept(a_4, notification)) {
                        c = true;
                        return;
                    }
                } catch (Throwable ex) {
                    c = true;
                    Exceptions.throwIfFatal(ex);
                    a_4.onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                    return;
                }
            }
        } while (!up2date);
    }

    @Override
    public void onError(final Throwable e) {
        Exceptions.throwIfFatal(e);
        if (c) {
            return;
        }
        synchronized (this) {
            if (c) {
                return;
            }
            c = true;
            // While another thread is emitting, the error is queued behind pending values and
            // delivered by that thread's drain loop; c is already set, so later calls are dropped.
            if (b) {
                a link = d;
                if (link == null) {
                    link = new a();
                    d = link;
                }
                final Object notification = NotificationLite.error(e);
                link.add(notification);
                return;
            } else {
                b = true;
            }
        }
        a_4.onError(e);
    }

    @Override
    public void onCompleted() {
        if (c) {
            return;
        }
        synchronized (this) {
            if (c) {
                return;
            }
            c = true;
            // Completion is queued in the same way as an error, so it follows any values still
            // pending.
            if (b) {
                a link = d;
                if (link == null) {
                    link = new a();
                    d = link;
                }
                final Object notification = NotificationLite.completed();
                link.add(notification);
                return;
            } else {
                b = true;
            }
        }
        a_4.onCompleted();
    }

    static final class a {

        Object[] a;
        int b;

        public void add(final Object value) {
            int size = this.b;
            Object[] array = a;
            if (array == null) {
                array = new Object[16];
                a = array;
            } else if (size == array.length) {
                // The array grows by a quarter each time: 16 slots become 20, then 25, then 31.
                final Object[] grown = new Object[size + (size >> 2)];
                System.arraycopy(array, 0, grown, 0, size);
                array = grown;
                a = array;
            }
            array[size] = value;
            this.b = size + 1;
        }
    }
}
