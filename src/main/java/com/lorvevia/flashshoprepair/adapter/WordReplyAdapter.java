/*
 * Shows the replies under a community comment, one row per reply bean. Each row holds two layouts,
 * and reply_user_id picks which one is visible. A value of 0 shows layoutUser; any other value
 * shows layoutShop, which also names the replied-to user. Both layouts receive the same nickname
 * and word, so the two kinds of row differ only in which layout is visible.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.CustomBaseAdapter;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;

import java.util.List;

public class WordReplyAdapter extends CustomBaseAdapter {
    private Context mContext;
    private List<GetCommunityListEntity.CommentBean.ReplyBean> mList;

    public WordReplyAdapter(Context context, List mList) {
        super(context, mList);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_reply, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetCommunityListEntity.CommentBean.ReplyBean entity = mList.get(position);
        int replyUserId = entity.getReply_user_id();
        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state. For example, a reply with reply_user_id 0 shows layoutUser, and one with 37
        // shows layoutShop.
        if (replyUserId == 0) {
            viewHolder.layoutUser.setVisibility(View.VISIBLE);
            viewHolder.layoutShop.setVisibility(View.GONE);
        } else {
            viewHolder.layoutUser.setVisibility(View.GONE);
            viewHolder.layoutShop.setVisibility(View.VISIBLE);
        }
        String name = CommonUtils.formatNull(entity.getNickname());
        String replyUserName = CommonUtils.formatNull(entity.getReply_user_name());
        String word = CommonUtils.formatNull(entity.getWord());
        // Every text view is filled on every call, visible or not, so a recycled row that switches
        // layouts never shows stale text.
        viewHolder.tvWhoComment.setText(name);
        viewHolder.tvCommentWord.setText(word);
        viewHolder.tvWhoReply.setText(name);
        viewHolder.tvReplayUser.setText(replyUserName);
        viewHolder.tvReplayWord.setText(word);
        return convertView;
    }

    static class ViewHolder {
        TextView tvWhoComment;
        TextView tvCommentWord;
        TextView tvWhoReply;
        TextView tvReplayUser;
        TextView tvReplayWord;
        LinearLayout layoutUser;
        LinearLayout layoutShop;

        /**
         * Looks up all seven views once per inflated row; getView then only rewrites their
         * content.
         */
        public ViewHolder(View convertView) {
            tvWhoComment = (TextView) convertView.findViewById(R.id.tv_who_comment);
            tvCommentWord = (TextView) convertView.findViewById(R.id.tv_comment_word);
            tvWhoReply = (TextView) convertView.findViewById(R.id.tv_who_reply);
            tvReplayUser = (TextView) convertView.findViewById(R.id.tv_replay_user);
            layoutUser = (LinearLayout) convertView.findViewById(R.id.layout_user);
            tvReplayWord = (TextView) convertView.findViewById(R.id.tv_replay_word);
            layoutShop = (LinearLayout) convertView.findViewById(R.id.layout_shop);
        }
    }

}
