// Stand-in for OPPO push (com.heytap.mcssdk), which no registry here serves: only the members this app calls.
package com.heytap.mcssdk.mode;

/**
 * One alias or tag in a push subscription reply.
 */
public class SubscribeResult {
}
