/*
 * Room queries for red chat messages: pages ordered by id, where limit 20 with offset 40 gives the
 * third page, plus a lookup by id and insert or update of one message.
 */
package com.zaltenia.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zaltenia.data.bean.RedChatInfoBean

@Dao
interface RedChatInfoDao {

    @Query("SELECT * FROM red_chat_info ORDER BY id LIMIT :limit OFFSET :offset")
    suspend fun getAllRedInfo(limit: Int, offset: Int): List<RedChatInfoBean>

    @Query("SELECT * FROM red_chat_info WHERE id = :id")
    suspend fun queryRedChatInfoById(id: Long): List<RedChatInfoBean>

    @Insert
    suspend fun insert(bean: RedChatInfoBean)

    @Update
    suspend fun update(bean: RedChatInfoBean)
}
