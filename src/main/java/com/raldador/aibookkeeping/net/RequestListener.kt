/*
 * Callback for a request: onSuccess gets the typed result, onError the coded RequestException.
 */
package com.raldador.aibookkeeping.net

interface RequestListener<T> {
    fun onSuccess(data: T)

    fun onError(e: RequestException)
}
