// Stand-in for vivo push (com.vivo.push), which no registry here serves: only the members this app calls.
package com.vivo.push;

/**
 * Told the state code a vivo push call ended with (0 is success).
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
