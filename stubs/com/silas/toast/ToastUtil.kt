// Stand-in for com.silas.toast.ToastUtil (the maker's library, not served): an Android Toast.
package com.silas.toast

import android.view.Gravity
import android.widget.Toast
import com.sw.basiclib.BasicLib

object ToastUtil {
    fun show(msg: String?) {
        Toast.makeText(BasicLib.context, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun showAtCenter(msg: String?) {
        Toast.makeText(BasicLib.context, msg ?: "", Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
