package com.zaltenia.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltenia.http.ResponseThrowable
import com.zaltenia.http.bean.CommonResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs requests in viewModelScope. A result with resultCode 1 goes to successBlock; any other code,
 * and any exception (no network, bad JSON, a cancel of the request's job), goes to errorBlock as a
 * ResponseThrowable; completeBlock runs last. isShowDialog posts showLoading around the request.
 * When viewModelScope itself ends (the view model is cleared) nothing more runs or is posted.
 */
open class BaseViewModel : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()

    /** Passes the resultBody. */
    @Suppress("UNCHECKED_CAST")
    fun <T> launchOnlyResultBody(
        executor: suspend CoroutineScope.() -> CommonResult<T>,
        successBlock: (T) -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = launchRequest(executor, { successBlock(checked(it).resultBody as T) }, errorBlock, completeBlock, isShowDialog)

    /** Passes nothing: only success counts. */
    fun launchNoResultBody(
        executor: suspend CoroutineScope.() -> CommonResult<*>,
        successBlock: () -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = launchRequest(executor, { checked(it); successBlock() }, errorBlock, completeBlock, isShowDialog)

    /** Passes the data payload. */
    @Suppress("UNCHECKED_CAST")
    fun <T> launchOnlyData(
        executor: suspend CoroutineScope.() -> CommonResult<T>,
        successBlock: (T) -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = launchRequest(executor, { successBlock(checked(it).data as T) }, errorBlock, completeBlock, isShowDialog)

    /** Passes the whole answer, which has no resultCode of its own (an encrypted one, say). */
    fun <T> launchOnlyBean(
        executor: suspend CoroutineScope.() -> T,
        successBlock: (T) -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = launchRequest(executor, successBlock, errorBlock, completeBlock, isShowDialog)

    /** Passes the resultMsg. */
    fun launchOnlyResultMsg(
        executor: suspend CoroutineScope.() -> CommonResult<*>,
        successBlock: (String) -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = launchRequest(executor, { successBlock(checked(it).resultMsg) }, errorBlock, completeBlock, isShowDialog)

    private fun <R : CommonResult<*>> checked(result: R): R {
        if (result.resultCode != 1) throw ResponseThrowable(result.resultCode, result.resultMsg)
        return result
    }

    private fun <R> launchRequest(
        executor: suspend CoroutineScope.() -> R,
        handle: (R) -> Unit,
        errorBlock: (ResponseThrowable) -> Unit,
        completeBlock: () -> Unit,
        isShowDialog: Boolean
    ): Job = viewModelScope.launch {
        if (isShowDialog) showLoading.value = true
        try {
            handle(executor())
        } catch (e: ResponseThrowable) {
            errorBlock(e)
        } catch (e: Exception) {
            if (e is CancellationException && !viewModelScope.isActive) throw e
            errorBlock(ResponseThrowable(-1, e.message ?: e.toString()))
        } finally {
            if (viewModelScope.isActive) {
                if (isShowDialog) showLoading.value = false
                completeBlock()
            }
        }
    }
}
