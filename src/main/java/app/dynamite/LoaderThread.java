package app.dynamite;

/** The "GmsDynamite" thread: stays alive, waiting, so its context class loader can be read. */
final class LoaderThread extends Thread {
    LoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
