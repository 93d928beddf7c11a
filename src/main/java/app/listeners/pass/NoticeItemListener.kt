/*
 * Callbacks for dismissing or tapping a notice, passing only the notice item.
 */
package app.listeners.pass

import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem

/**
 * Notice item listener
 */
interface NoticeItemListener {

    fun onNoticeDismiss(notice: TestPassNoticeItem)

    fun onNoticeClick(notice: TestPassNoticeItem)
}
