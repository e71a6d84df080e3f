/*
 * Declares no members, so instances hold no state of any kind.
 */
package com.zaltenia.module.main.task.bean

class DailyTaskBean
