/*
 * Wraps a task in three steps that subclasses implement: execute does the work, onFailure receives
 * any Throwable including errors, and onComplete follows either way. run is the only entry point.
 */
package ads.core;

/**
 * A background task whose run() never throws: a failure goes to onFailure, and onComplete always
 * runs last.
 */
public abstract class SafeTask implements Runnable {

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            onFailure(t);
        } finally {
            onComplete();
        }
    }

    public abstract void execute() throws Exception;

    public abstract void onComplete();

    public abstract void onFailure(Throwable t);
}
