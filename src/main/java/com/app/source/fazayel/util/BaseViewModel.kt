/*
 * Disposes every subscription registered by BaseObserver when the view model is cleared, so
 * callbacks stop after that point.
 */
package com.app.source.fazayel.util

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
