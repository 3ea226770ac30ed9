// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry here serves: only the members this app calls.
package com.handmark.pulltorefresh.library;

/**
 * The texts of a pull-to-refresh header.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setLastUpdatedLabel(CharSequence label);
}
