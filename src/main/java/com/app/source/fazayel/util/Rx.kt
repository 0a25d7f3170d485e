/*
 * Shared Rx plumbing for view models: observers hand each subscription to a view model's
 * CompositeDisposable and log errors, and two extensions run the work on the IO pool while
 * delivering results on the main thread.
 */
package com.app.source.fazayel.util

import android.util.Log
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Its onSubscribe and onError satisfy the SingleObserver and CompletableObserver methods, so
 * subclasses write only onSuccess or onComplete.
 */
abstract class BaseObserver(private val compositeDisposable: CompositeDisposable) {
    fun onSubscribe(d: Disposable) {
        compositeDisposable.add(d)
    }

    fun onError(e: Throwable) {
        Log.e("TAG", "onError", e)
    }
}

abstract class BaseSingleObserver<T>(compositeDisposable: CompositeDisposable) :
    BaseObserver(compositeDisposable), SingleObserver<T>

abstract class BaseCompletableObserver(compositeDisposable: CompositeDisposable) :
    BaseObserver(compositeDisposable), CompletableObserver

fun <T> Single<T>.asyncSingleRequest(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun Completable.asyncCompletableRequest(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
