/*
 * A callback interface with a single confirm action.
 */
package com.zaltenia.interface_

interface SingleListener {
    fun onConfirm()
}
