/*
 * Binds community posts into list rows: avatar, name, location, text, a grid of post images,
 * relative time, a nested list of replies, and share, collect and comment icons. The BaseAdapter
 * is given the row layout through getLayoutID and calls onBinderItemHolder for each position. The
 * logged-in user id and tourist flag are read from SPUtil in the constructor and then gate the
 * click handlers. Tourists are sent to LoginActivity, users cannot comment on their own post, and
 * tapping one's own reply does nothing. Every action is forwarded to the one OnIconClickListener
 * set through setOnIconClickListener.
 */
package com.lorvevia.flashshoprepair.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.activity.login.LoginActivity;
import com.lorvevia.flashshoprepair.base.BaseAdapter;
import com.lorvevia.flashshoprepair.base.BaseViewHolder;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.DateFormatUtil;
import com.lorvevia.flashshoprepair.util.ImgLoaderUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.customview.CircleImageView;
import com.lorvevia.flashshoprepair.util.customview.MyGridView;
import com.lorvevia.flashshoprepair.util.customview.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现适配器
 */
public class CommonAdapter extends BaseAdapter<GetCommunityListEntity> {

    public List mList;
    public Activity mActivity;
    String currentUser_id;
    OnIconClickListener iconClickListener;
    public boolean isTourist = false;

    public CommonAdapter(Context context, List datas) {
        super(context, datas);
        this.mList = datas;
        // The context must be an Activity or this cast throws; goToLogin needs it to finish the
        // screen.
        mActivity = (Activity) context;
        // Read only here, so a later login or logout is not seen until a new adapter is built or
        // the public isTourist field is set.
        currentUser_id = (String) SPUtil.get("user_id","");
        isTourist = (boolean) SPUtil.get("is_tourist",false);
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_common;
    }

    @Override
    public void onBinderItemHolder(BaseViewHolder holder, int position) {
        CircleImageView ivHeadImage = (CircleImageView) holder.getView(R.id.iv_head_image);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvLocation = (TextView) holder.getView(R.id.tv_location);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        MyGridView gvImage = (MyGridView) holder.getView(R.id.gv_image);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        ImageView ivShare = (ImageView) holder.getView(R.id.iv_share);
        ImageView ivCollect = (ImageView) holder.getView(R.id.iv_collect);
        ImageView ivComment = (ImageView) holder.getView(R.id.iv_info);
        MyListView lvComment = (MyListView) holder.getView(R.id.lv_comment);

        final GetCommunityListEntity entity = getItem(position);
        final String community_id = CommonUtils.formatNull(entity.getId());
        final String community_user_id = CommonUtils.formatNull(entity.getUser_id());

        String image = CommonUtils.formatNull(entity.getAvatar_img());
        String nickname = CommonUtils.formatNull(entity.getNickname());
        String location = CommonUtils.formatNull(entity.getLocation());
        String word = CommonUtils.formatNull(entity.getWord());
        String url_set = CommonUtils.formatNull(entity.getUrl_set());
        List<String> imagelist = null;
        // url_set holds comma-separated URLs: "a.jpg,b.jpg" becomes two entries and "a.jpg" a
        // one-entry list; when CommonUtils.isNull judges it empty, imagelist stays null and the
        // grid is hidden.
        if (!CommonUtils.isNull(url_set)) {
            imagelist = new ArrayList<>();
            if (url_set.indexOf(",") != -1) {
                String[] split = url_set.split(",");
                imagelist = Arrays.asList(split);
            }else {
                imagelist.add(url_set);
            }
        }
        // The creation time goes through formatNull first, so DateFormatUtil always receives a
        // string for the relative label.
        String differTime = DateFormatUtil.getIntervalTime(CommonUtils.formatNull(entity.getCreate_time()));
        GetCommunityListEntity.CommentBean comment = entity.getComment();
        List<GetCommunityListEntity.CommentBean.ReplyBean> replyList = null;
        // A post without a comment leaves replyList null, which hides the reply list below.
        if (!CommonUtils.isNull(comment)) {
            replyList =  comment.getReply();
        }

        ImgLoaderUtils.displayImage(image,ivHeadImage,true);
        tvName.setText(nickname);
        tvLocation.setText(location);
        tvContent.setText(word);

        if (!CommonUtils.isNull(imagelist)) {
            gvImage.setVisibility(View.VISIBLE);
            // A new GvImageAdapter is made on every bind because a recycled grid may still hold
            // another post's images.
            GvImageAdapter gvAdapter = new GvImageAdapter(mContext,imagelist);
            gvImage.setAdapter(gvAdapter);
        }else {
            gvImage.setVisibility(View.GONE);
        }

        tvTime.setText(differTime);

        if (!CommonUtils.isNull(replyList)) {
            lvComment.setVisibility(View.VISIBLE);

            // Final copy so the click handler below reads the reply list of this bind.
            final List<GetCommunityListEntity.CommentBean.ReplyBean> finalReplyList = replyList;

            WordReplyAdapter replyAdapter = new WordReplyAdapter(mContext,replyList);
            lvComment.setAdapter(replyAdapter);


            lvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int childposition, long id) {
                    // The reply's user id is joined with "" so it can be compared as text with the
                    // stored user id; id 42 becomes "42".
                    String replyUserid = finalReplyList.get(childposition).getUser_id() + "";
                    if (currentUser_id.equals(replyUserid)) {
                        return;
                    }else {
                        // Unlike the icons, a tourist tapping a reply gets no login redirect; the
                        // tap is simply ignored.
                        if (iconClickListener != null && isTourist  == false)
                            iconClickListener.onReply(position,community_id,finalReplyList.get(childposition).getNickname(),finalReplyList.get(childposition).getOnly(),finalReplyList.get(childposition).getUser_id());
                    }
                }
            });
        }else {
            lvComment.setVisibility(View.GONE);
        }

        // Captured at bind time and passed to onCollect, so the listener gets the state shown on
        // screen; 0 shows collect_icon_02 and any other value collect_icon_01.
        final int is_collection = entity.getIs_collection();
        if (is_collection == 0) {
            ivCollect.setImageResource(R.mipmap.collect_icon_02);
        }else {
            ivCollect.setImageResource(R.mipmap.collect_icon_01);
        }


        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 游客模式跳转到登录界面
                if (isTourist) {
                    goToLogin();
                    return;
                }
                if (iconClickListener != null) {
                    iconClickListener.onShare(position,community_id);
                }
            }
        });

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 游客模式跳转到登录界面
                if (isTourist) {
                    goToLogin();
                    return;
                }
                if (iconClickListener != null) {
                    iconClickListener.onCollect(position,community_id,is_collection);
                }
            }
        });

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 游客模式跳转到登录界面
                if (isTourist) {
                    goToLogin();
                    return;
                }
                // The post's author gets a toast instead of a comment callback.
                if (currentUser_id.equals(community_user_id)) {
                    ToastUtils.showToastShort(R.string.no_comment_self);
                    return;
                }
                if (iconClickListener != null) {
                    iconClickListener.onComent(position,community_id);
                }
            }
        });
    }

    public void setOnIconClickListener(OnIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }

    /**
     * Opens LoginActivity with NEW_TASK and CLEAR_TASK, which drop every activity already in the
     * task, then finishes the hosting activity.
     */
    public void goToLogin() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * onReply carries the tapped reply's nickname, "only" value and user id along with the post
     * id, so the listener can address that reply.
     */
    public interface OnIconClickListener {
        void onShare(int position,String community_id);
        void onCollect(int position,String community_id,int is_collect);
        void onComent(int position,String community_id);
        void onReply(int position,String community_id,String nickname,String only,int replyUserId);
    }

}
