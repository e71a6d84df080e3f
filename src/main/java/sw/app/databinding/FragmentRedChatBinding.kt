package sw.app.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import sw.app.R

/** View binding of fragment_red_chat.xml. */
class FragmentRedChatBinding private constructor(
    val root: View,
    val etRedPaperSend: EditText,
    val ivRedPaperSendMsg: ImageView,
    val ivCustomerReplySend: ImageView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRedChatBinding(
            view, view.findViewById<EditText>(R.id.et_red_paper_send)!!,
            view.findViewById<ImageView>(R.id.iv_red_paper_send_msg)!!,
            view.findViewById<ImageView>(R.id.iv_customer_reply_send)!!
        )
    }
}
