// Stand-in for in.xiandan:count-down-timer (no longer served): a pausable countdown on the main
// looper that ticks every interval and finishes when the time runs out.
package `in`.xiandan.countdowntimer

import android.os.Handler
import android.os.Looper

interface OnCountDownTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
    fun onCancel()
}

class CountDownTimerSupport(millisInFuture: Long, private val countDownInterval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnCountDownTimerListener? = null
    private var millisUntilFinished = millisInFuture

    var isStart = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            millisUntilFinished -= countDownInterval
            if (millisUntilFinished <= 0) {
                millisUntilFinished = 0
                isStart = false
                listener?.onFinish()
                return
            }
            listener?.onTick(millisUntilFinished)
            handler.postDelayed(this, countDownInterval)
        }
    }

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener) {
        this.listener = listener
    }

    fun start() {
        if (isStart || millisUntilFinished <= 0) return
        isStart = true
        handler.postDelayed(tick, countDownInterval)
    }

    fun pause() {
        if (!isStart) return
        isStart = false
        handler.removeCallbacks(tick)
    }
}
