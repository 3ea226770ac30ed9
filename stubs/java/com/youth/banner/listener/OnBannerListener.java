// Stand-in for banner (com.youth.banner), which no registry here serves: only the members this app calls.
package com.youth.banner.listener;

/**
 * Told the index (from 0) of the Banner page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
