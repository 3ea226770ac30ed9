// Stand-in for Baidu techain push (com.baidu.techain.ac), which no registry here serves: only the members this app calls.
package com.baidu.techain.ac;

/**
 * Told how a TH.tinvoke call ended.
 */
public interface Callback {
    Object onEnd(Object... result);

    Object onError(Object... result);
}
