/*
 * Robolectric tests of what a user can do on one feed post: collect and uncollect it, comment on
 * it, reply to a comment, tap it as a guest, and send a blank comment. Each test opens the
 * community tab through CommunityFeedTest's helpers and finds the post's row by its text. It then
 * acts on that row and checks three things: the latest toast, the server's in-memory store reached
 * through Host.server(), and the views the row draws afterwards. Tests that expect no server call
 * read the apiRequests counter before the tap and compare it after.
 */
package com.lorvevia.flashshoprepair.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvevia.flashshoprepair.Host;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import repairserver.CommunityApi;
import repairserver.Store;

import static android.os.Looper.getMainLooper;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.AIR_CONDITIONER;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.openCommunity;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.row;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.rows;
import static com.lorvevia.flashshoprepair.activity.community.CommunityFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a post of the feed: collecting, commenting and replying; a guest and an empty comment. */
@RunWith(RobolectricTestRunner.class)
public class CommentCollectTest {

    /**
     * Key of the air-conditioner post in the store's posts map. It must be the same post whose
     * text is AIR_CONDITIONER, because the test finds it by this key in the store and by text in
     * the feed.
     */
    private static final int AIR_CONDITIONER_ID = 3;

    private static void toast(String text) throws Exception {
        // Returns as soon as the latest toast has this exact text. A toast with the same text that
        // is still the latest from an earlier step would satisfy it at once.
        Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the comment dialog the last tap opened and sends it. */
    private static Dialog send(String comment) {
        // Whatever dialog was shown last is taken, so any other dialog opened between the tap and
        // this call would be filled in instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText(comment);
        dialog.findViewById(R.id.dialog_yes).performClick();
        // The dialog is returned so callers can check whether it closed after a sent comment or
        // stayed open after a refused one.
        return dialog;
    }

    private static int collectIcon(View post) {
        // Reads which drawable resource the collect icon was created from. In the assertions
        // below, collect_icon_01 means collected and collect_icon_02 means not collected.
        return shadowOf(((ImageView) post.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectUncollectCommentAndReplyOnAPost() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000201"));
        // The store's User object is read directly, so its communityCollections can be checked
        // after each tap without another request.
        Store.User user = Host.server().getStore().userByPhone("13900000201");
        CommunityApi.Post post = Host.server().getStore().posts.get(AIR_CONDITIONER_ID);
        // Page type "1" is the 综合 page.
        RecyclerView feed = rows(main, "1");

        // The row is looked up again after every action, so each assertion reads the row as it is
        // drawn after that action.
        row(feed, AIR_CONDITIONER).findViewById(R.id.iv_collect).performClick();
        toast("收藏成功");
        assertTrue(user.communityCollections.contains(AIR_CONDITIONER_ID));
        assertEquals(R.mipmap.collect_icon_01, collectIcon(row(feed, AIR_CONDITIONER)));
        row(feed, AIR_CONDITIONER).findViewById(R.id.iv_collect).performClick();
        toast("取消收藏成功");
        assertFalse(user.communityCollections.contains(AIR_CONDITIONER_ID));
        assertEquals(R.mipmap.collect_icon_02, collectIcon(row(feed, AIR_CONDITIONER)));

        row(feed, AIR_CONDITIONER).findViewById(R.id.iv_info).performClick();
        // A comment on the post itself opens the dialog with the hint 评论. A reply opens it with
        // 回复给: followed by a name, as checked further down.
        assertEquals("评论", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getHint().toString());
        Dialog dialog = send("多久清洗一次合适？");
        toast("评论成功");
        assertFalse(dialog.isShowing());
        // Comments and replies share one list, and a new entry is expected at its end. A
        // reply_user_id of 0 marks an entry that answers no one.
        List<CommunityApi.Reply> thread = post.comment.reply;
        CommunityApi.Reply comment = thread.get(thread.size() - 1);
        assertEquals("多久清洗一次合适？", comment.word);
        assertEquals(user.id, comment.user_id);
        assertEquals(0, comment.reply_user_id);
        // The row's ListView shows the thread entries as children, so the last child is the new
        // comment. Comment rows use tv_who_comment, and reply rows use tv_who_reply and
        // tv_replay_user.
        ListView shown = row(feed, AIR_CONDITIONER).findViewById(R.id.lv_comment);
        View last = shown.getChildAt(shown.getChildCount() - 1);
        assertEquals(user.nickname, text(last, R.id.tv_who_comment));
        assertEquals("多久清洗一次合适？", text(last, R.id.tv_comment_word));

        // tapping 宝安小林's comment answers him
        shown.performItemClick(shown.getChildAt(0), 0, 0);
        // Tapping the first comment in the list opens the same dialog in reply mode, addressed to
        // that comment's author.
        assertEquals("回复给:宝安小林", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getHint().toString());
        send("我家也是挂机，谢谢");
        toast("回复成功");
        // The reply goes into the same list as comments and records both the replier's id and the
        // replied-to user's id and name.
        CommunityApi.Reply reply = thread.get(thread.size() - 1);
        assertEquals("我家也是挂机，谢谢", reply.word);
        assertEquals(user.id, reply.user_id);
        assertEquals(90004, reply.reply_user_id);
        assertEquals("宝安小林", reply.reply_user_name);
        // The row is fetched again because posting the reply redraws it.
        shown = row(feed, AIR_CONDITIONER).findViewById(R.id.lv_comment);
        last = shown.getChildAt(shown.getChildCount() - 1);
        assertEquals(user.nickname, text(last, R.id.tv_who_reply));
        assertEquals("宝安小林", text(last, R.id.tv_replay_user));
        assertEquals("我家也是挂机，谢谢", text(last, R.id.tv_replay_word));
    }

    @Test
    public void guestIsSentToLoginInsteadOfCollecting() throws Exception {
        // The server is touched, but no one logs in, so the app runs as a guest.
        Host.server();
        Activity login = Host.launch();
        // iv_other leaves the login screen for the main screen without an account.
        login.findViewById(R.id.iv_other).performClick();
        FragmentActivity main = (FragmentActivity) Host.next(login);
        main.findViewById(R.id.tv_community).performClick();
        Host.waitUntil(() -> rows(main, "1") != null && rows(main, "1").getAdapter().getItemCount() > 0);
        // Request count once the feed has loaded. Any request sent by the collect tap would raise
        // it.
        int listed = Host.server().apiRequests.get();

        row(rows(main, "1"), AIR_CONDITIONER).findViewById(R.id.iv_collect).performClick();

        // A guest's collect tap starts LoginActivity and finishes the main screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The pause and the looper idle give any request the tap might have queued time to arrive
        // before the count is compared.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(listed, Host.server().apiRequests.get());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        FragmentActivity main = openCommunity(Host.logIn("13900000202"));
        // Baseline request count and comment count, compared after the refused send.
        int before = Host.server().apiRequests.get();
        int comments = Host.server().getStore().posts.get(AIR_CONDITIONER_ID).comment.reply.size();

        row(rows(main, "1"), AIR_CONDITIONER).findViewById(R.id.iv_info).performClick();
        // Whitespace only; the client treats it as empty.
        Dialog dialog = send("   ");

        // The toast is read at once, with no wait, so the refusal must happen synchronously inside
        // the click. The dialog stays open so the text can be edited.
        assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(before, Host.server().apiRequests.get());
        assertEquals(comments, Host.server().getStore().posts.get(AIR_CONDITIONER_ID).comment.reply.size());
    }
}
