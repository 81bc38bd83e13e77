/*
 * Holds a screen's UiView and collects request subscriptions in one CompositeDisposable, so
 * clearDisposables cancels all of them at once and leaves the container usable for new ones.
 * getUiView fails fast if the presenter was built with null.
 */
package com.cn.nordenor.base;

public class BasePresenter<UiType extends UiView> {
    private UiType uiView;

    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public BasePresenter(UiType uiView) {
        this.uiView = uiView;
    }

    protected void addDisposable(io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
    }

    public void clearDisposables() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public UiType getUiView() {
        if (uiView == null) {
            throw new IllegalStateException("UiInterface is not initialized correctly.");
        }
        return uiView;
    }

}
