// Stand-in for the afinal library's HttpHandler (only the members this app calls).
package net.tsz.afinal.http;

/** A handle to a running FinalHttp request; stop() cancels it. */
public class HttpHandler<T> {

    private volatile boolean stopped;

    public HttpHandler() {
    }

    /** Cancels the request; no further callbacks are made for it. */
    public void stop() {
        stopped = true;
    }

    public boolean isStop() {
        return stopped;
    }
}
