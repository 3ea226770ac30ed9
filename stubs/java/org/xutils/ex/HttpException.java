// Stand-in for xUtils3 (org.xutils), which no registry here serves: only the members this app calls.
package org.xutils.ex;

/**
 * Handed to onError when the server answers with a status that is not a success.
 */
public class HttpException extends Exception {

    private final int code;
    private final String result;

    public HttpException(int code, String result) {
        super("HTTP status " + code);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
