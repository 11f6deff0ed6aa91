// Stand-in for the afinal library's AjaxCallBack (only the members this app calls).
package net.tsz.afinal.http;

/**
 * Receives the progress and the result of a request made by FinalHttp. All methods are called on
 * the main thread; the default implementations do nothing.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /**
     * @param count   total number of bytes, or -1 if the server did not say
     * @param current bytes received so far
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param t       the cause
     * @param errorNo the HTTP status code for an HTTP error, 0 for any other error
     * @param strMsg  a short description
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
