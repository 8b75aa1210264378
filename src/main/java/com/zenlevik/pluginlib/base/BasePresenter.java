package com.zenlevik.pluginlib.base;

/**
 * Holds the attached view; getMvpView is null until attachView runs.
 */
public class BasePresenter<V extends MvpView> {

    private V mvpView;

    /**
     * Replaces any earlier view; nothing in this class ever clears it.
     */
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }
}
