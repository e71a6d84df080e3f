package com.zaltenia.data.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One message of the red chat, stored by Room.
 */
@Entity(tableName = "red_chat_info")
class RedChatInfoBean {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var userId: Long = 0
    var userType: Int = 0
    var sendType: Int = 0
    var redType: Int = 0
    var createDate: String = ""
    var userHead: String = ""
    var userName: String = ""
    var msg: String = ""
}
