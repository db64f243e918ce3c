/*
 * Drives InviteActivity after launchGame. It covers the barrage's movement and view reuse, its
 * loop ending with the page, withdrawing a chosen amount into the records, the share overlay and
 * an empty invitation code. The After method unpauses Choreographer frames so later tests run
 * normally.
 */
package com.dranero.wzgdykd.invite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranero.wzgdykd.AppTest
import com.dranero.wzgdykd.R
import com.dranero.wzgdykd.invite.dialog.InviteSimpleShareDialog
import com.dranero.wzgdykd.invite.dialog.InviteWithdrawOkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

class InviteActivityTest : AppTest() {

    @After
    fun frames() = ShadowChoreographer.setPaused(false)

    private fun open(): InviteActivity {
        launchGame()
        ShadowChoreographer.setPaused(true) // frames only as the clock steps: the endless barrage would never let an idle() end
        return page()
    }

    private fun page(): InviteActivity {
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // The page is ready once the server's four withdraw amounts and the barrage entries have
        // arrived.
        waitFor { invite.findViewById<RecyclerView>(R.id.rv_withdraw).adapter!!.itemCount == 4 && invite.danmuList.isNotEmpty() }
        return invite
    }

    @Test
    fun barrageItemsCrossRightToLeftAndTheirViewsAreReused() {
        val invite = open()
        val barrage = invite.cBarrageView
        waitFor { barrage.childCount > 0 }
        val first = barrage.getChildAt(0)
        val x = first.translationX
        // Moving right to left lowers translationX; a drop of 100 px shows the item is travelling.
        waitFor { first.translationX < x - 100 }
        // Off screen the view is detached, and the same object attached again shows it was reused.
        waitFor { first.parent == null }
        waitFor { first.parent == barrage }
        // At this point no more than 13 item views are attached.
        assertTrue(barrage.childCount <= 13)
    }

    @Test
    fun theBarrageLoopEndsWithThePage() {
        launchGame()
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(InviteActivity::class.java).setup()
        waitFor { page.get().danmuList.isNotEmpty() }
        // A separate handler on the page's list lets the test watch its own posted danRunable.
        val loop = InviteBarrageHandler(page.get(), page.get().danmuList)
        loop.postDanRunable()
        page.destroy()
        // Ends once destroying the page has removed that runnable from the handler.
        waitFor { !loop.hasCallbacks(loop.danRunable) }
    }

    @Test
    fun aTappedAmountIsWithdrawnIntoTheRecords() {
        val invite = open()
        invite.findViewById<View>(R.id.tv_withdraw).performClick()
        // Withdrawing before any amount is chosen is refused with a toast at once.
        assertEquals("请选择提现金额", toast())
        val grid = invite.findViewById<RecyclerView>(R.id.rv_withdraw)
        waitFor { grid.childCount == 4 }
        // The first amount starts marked by the hand hint.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.iv_hand).visibility)
        grid.getChildAt(0).performClick()
        invite.findViewById<View>(R.id.tv_withdraw).performClick()
        waitFor { ShadowDialog.getLatestDialog() is InviteWithdrawOkDialog }
        assertEquals("0.3元", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_rmb).text)
        waitFor { invite.findViewById<RecyclerView>(R.id.rv_record).adapter!!.itemCount == 1 }
        // A freshly built page still lists the one record.
        val again = page().findViewById<RecyclerView>(R.id.rv_record)
        waitFor { again.adapter!!.itemCount == 1 }
    }

    @Test
    fun shareOverlayShowsTheServersNicknameAndSavesThePoster() {
        val invite = open()
        val share = invite.findViewById<InviteShareView>(R.id.invite_share_view)
        val describe = share.findViewById<TextView>(R.id.tv_describe)
        // Filled in once the nickname from the server arrives.
        waitFor { describe.text.contains("游客") }
        invite.findViewById<View>(R.id.tv_share).performClick()
        assertEquals(View.VISIBLE, share.visibility)
        share.findViewById<View>(R.id.ll_wechat).performClick()
        waitFor { ShadowDialog.getLatestDialog() is InviteSimpleShareDialog }
        // Choosing this channel saves the poster to the album and opens the simple share dialog.
        assertEquals("分享图片已保存在手机相册", toast())
        invite.findViewById<View>(R.id.tv_share_wx).performClick()
        // The share button then gives the failure toast.
        assertEquals("分享失败", toast())
    }

    @Test
    fun emptyInviteCodeIsRefusedWithAMessage() {
        val invite = open()
        invite.findViewById<View>(R.id.tv_submit).performClick()
        waitFor { toast() == "请填写邀请码" }
    }
}
