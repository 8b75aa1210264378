package com.zenlevik.pluginlib.base;

/**
 * Marker for the views that a presenter drives.
 */
public interface MvpView {
}
