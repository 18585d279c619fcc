package com.oblalin.aurora.commons.utils

import androidx.lifecycle.MutableLiveData
import java.util.LinkedList

/**
 * A MutableLiveData that keeps every posted value: values posted in quick succession are set one
 * after another instead of only the last one.
 */
class QueuedMutableLiveData<T> : MutableLiveData<T>() {
    private val pendingValues = LinkedList<T>()

    override fun postValue(value: T) {
        synchronized(pendingValues) {
            pendingValues.add(value)
            // Only the head is in flight; the rest wait for it to be set.
            if (pendingValues.size == 1) {
                super.postValue(value)
            }
        }
    }

    override fun setValue(value: T) {
        super.setValue(value)
        synchronized(pendingValues) {
            // A direct setValue of another value leaves the queue as it is.
            if (pendingValues.isNotEmpty() && pendingValues.peekFirst() === value) {
                pendingValues.pollFirst()
                if (pendingValues.isNotEmpty()) {
                    super.postValue(pendingValues.peekFirst())
                }
            }
        }
    }
}
