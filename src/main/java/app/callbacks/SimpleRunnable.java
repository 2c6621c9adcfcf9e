/*
 * An integer-tagged Runnable: the tag is fixed at construction, and run() switches on it.
 */
package app.callbacks;

/**
 * Simplified Runnable
 */
public final class SimpleRunnable implements Runnable {

    public final int type;

    public SimpleRunnable(int nativeType) {
        this.type = nativeType;
    }

    @Override
    public final void run() {
        // Every task has an empty body.
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

}
