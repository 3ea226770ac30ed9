// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.ex;

/**
 * Handed to onError when the server answers with a status that is not a success.
 */
public class HttpException extends Exception {

    public HttpException(int code) {
        super("HTTP status " + code);
    }
}
