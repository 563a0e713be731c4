/*
 * Base for a subscriber that owns or shares a SubscriptionList and forwards backpressure requests
 * to a Producer. Requests made before any producer is set are summed in d_3, where Long.MIN_VALUE
 * means none yet. setProducer later issues that total, or issues Long.MAX_VALUE when nothing was
 * asked. For a child that has a parent and no request of its own, it hands the producer to the
 * parent instead.
 */
package rx;

import rx.internal.util.SubscriptionList;

public abstract class j<T> implements Observer<T>, Subscription {

    private final SubscriptionList a_4;
    private final j<?> b_3;
    /* protected by `this` */
    private Producer c_3;
    private long d_3 = Long.MIN_VALUE; // default to not set

    /**
     * Constructs a consumer with its own subscription list and no parent.
     */
    protected j() {
        this(null, false);
    }

    /**
     * Constructs a consumer that shares the subscription list of the given parent.
     */
    protected j(j<?> parent) {
        this(parent, true);
    }

    /**
     * Constructs a consumer with the given parent; the parent's subscription list is reused
     * when {@code shareSubscriptions} is set and a parent is given.
     */
    protected j(j<?> parent, boolean shareSubscriptions) {
        this.b_3 = parent;
        // With sharing, unsubscribing either this subscriber or its parent cancels the same list
        // of resources.
        a_4 = shareSubscriptions && parent != null ? parent.a_4 : new SubscriptionList();
    }

    /**
     * Adds the specified subscription to the subscription list.
     */
    public final void add(Subscription s) {
        a_4.add(s);
    }

    @Override
    public final void unsubscribe() {
        a_4.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return a_4.isUnsubscribed();
    }

    public void onStart() {
    }

    /**
     * Request to upstream up to n elements.
     */
    protected final void a(long n) {
        // A request of 0 made before the producer arrives still counts as a request, so
        // setProducer then asks for 0 rather than Long.MAX_VALUE.
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }
        Producer producerToRequestFrom;
        synchronized (this) {
            if (c_3 == null) {
                // if we don't have a producer yet then we record what has been requested
                b(n);
                return;
            }
            // Only the reference is taken under the lock; request runs after the lock is released,
            // so the producer never runs while this object's monitor is held.
            producerToRequestFrom = c_3;
        }
        //after releasing lock
        producerToRequestFrom.request(n);
    }

    private void b(long n) {
        if (d_3 == Long.MIN_VALUE) {
            this.d_3 = n;
        } else {
            // Example: requests of 3 and then 5 leave 8, while Long.MAX_VALUE - 1 plus 5 wraps
            // negative and is clamped to Long.MAX_VALUE, which means unbounded.
            final long total = d_3 + n;
            //check if overflow occurred
            if (total < 0) {
                this.d_3 = Long.MAX_VALUE;
            } else {
                this.d_3 = total;
            }
        }
    }

    public void setProducer(Producer p) {
        long toRequest;
        boolean passToParent = false;
        synchronized (this) {
            // The pending count is read and the producer stored in one locked step, so a
            // concurrent a(n) either lands in toRequest or goes straight to the new producer.
            toRequest = d_3;
            c_3 = p;
            if (b_3 != null) {
                // middle operator ... we pass through unless a request has been made
                if (toRequest == Long.MIN_VALUE) {
                    // we pass-thru to the next producer
                    passToParent = true;
                }
            }
        }

        // do after releasing lock
        if (passToParent) {
            // nothing was requested here, so the parent takes over the producer
            b_3.setProducer(c_3);
        } else {
            // we execute the request with whatever has been requested (or Long.MAX_VALUE)
            if (toRequest == Long.MIN_VALUE) {
                c_3.request(Long.MAX_VALUE);
            } else {
                c_3.request(toRequest);
            }
        }
    }

}
