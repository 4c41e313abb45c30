/*
 * Shows a paged, pull-to-refresh list of community posts for one tab and keeps each post's
 * comments, replies and saved state in step with the presenter's answers. Each load runs as a
 * chain of callbacks. onRefresh or onLoadMore calls getData, the presenter checks permissions and
 * answers initPermissions, then it locates the device and answers location. location asks for the
 * list page using the tab type from getCurrentTag and the shared page counter. Rows come back
 * through initListData, loadMoreData, noLoadMoreData or noAnywayData, and each failed step ends in
 * loadFailed. Icon taps on a row go to the presenter and return as commentSuccess or replySuccess,
 * which edit that row in place and redraw the list.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.adapter.CommonAdapter;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.dialog.DialogCommentUtil;
import com.lorvevia.flashshoprepair.net.entity.CommentCommunityEntity;
import com.lorvevia.flashshoprepair.net.entity.GetCommunityListEntity;
import com.lorvevia.flashshoprepair.presenter.CommonPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.RecyclerUtil;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.ucview.SubPresenter;
import com.lorvevia.flashshoprepair.view.CommonView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is both the view the presenter calls back and the listener for the adapter's icon
 * taps, so every answer and every tap lands in this one object.
 */
public class CommonFragment extends BaseFragment<CommonPresenterImpl, CommonView> implements CommonView, CommonAdapter.OnIconClickListener {

    SwipeRefreshLayout swipeRefreshLayout;
    LuRecyclerView recyclerView;
    /**
     * Page number of the next list request: onRefresh sets it to 1, onLoadMore raises it, and
     * loadFailed recomputes it.
     */
    int page = 1;
    CommonAdapter mAdapter;
    /**
     * Rows handed to the adapter; commentSuccess points it at the adapter's own data before it
     * indexes by position.
     */
    List mList = new ArrayList<>();
    LuRecyclerViewAdapter lRecyclerViewAdapter;
    int tag = 0;
    /**
     * Tab label set through setTag; getCurrentTag maps it to the type sent with each list request.
     */
    String currentLabelName = "";
    private SubPresenter subPresenter;
    private OnDataLoadedListener onDataLoadListener;


    /**
     * Last location stored by the location callback and passed back to presenter.location on the
     * next load.
     */
    String location = "";
    double latitude = 0.0;
    double longitude = 0.0;

    //数据已加载的接口
    public interface OnDataLoadedListener {
        void onDataLoaded();
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_chowhound;
    }

    @Override
    protected boolean isinitData() {
        return false;
    }

    @Override
    protected CommonPresenterImpl initPresenter() {
        return new CommonPresenterImpl();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = $(R.id.swipeRefresh);
        recyclerView = $(R.id.recycler_view);
    }

    @Override
    protected void initData() {

        // Icon taps are wired on the inner adapter, while the item click listener is set on the
        // LuRecyclerViewAdapter that wraps it.
        mAdapter = new CommonAdapter(fragmentActivity, mList);
        mAdapter.setOnIconClickListener(this);
        lRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        //设置下拉刷新和上拉刷新的属性和方法的回调
        RecyclerUtil.setSwipeLuRecyclerViewProperty(recyclerView, swipeRefreshLayout);

        //RecyclerView样式
        RecyclerUtil.setLuRecyclerViewDisplay(fragmentActivity, lRecyclerViewAdapter, recyclerView);

        // Refresh and load-more both call back into this fragment, so both gestures start the same
        // permission, location and list chain.
        swipeRefreshLayout.setOnRefreshListener(this);

        //上拉加载的回调监听
        recyclerView.setOnLoadMoreListener(this);
        //默认触发自动加载更多
        recyclerView.setLoadMoreEnabled(true);

        //设置列表项的点击事件
        lRecyclerViewAdapter.setOnItemClickListener(this);

        // The first load starts only after the adapter and all listeners are set, so the first
        // answer finds them ready.
        onRefresh();

    }

    private void getData() {

        // Only the first step of the chain runs here; it goes on in initPermissions and then in
        // location when the presenter answers.
        presenter.initPermissions(mActivity);

    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // page is raised before the chain starts because the location callback reads it when it
        // builds the list request; a failed step sets it back (loadFailed).
        page++;
        getData();
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Both indicators are turned on here; initListData or loadFailed turns them off again.
        recyclerView.setRefreshing(true);
        page = 1;
        recyclerView.scrollToPosition(0);
        getData();
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return recyclerView;
    }

    @Override
    public void error(int code, ReadException e) {
        super.error(code, e);
        swipeRefreshLayout.setRefreshing(false);
        // super.error runs first; loadFailed then stops the footer and rolls page back, so the
        // failed page is asked for again.
        loadFailed();
    }

    /**
     * A failed step of loading a page: both indicators stop and page goes back to the pages shown,
     * so the next pull-up asks again for the page that failed instead of skipping it.
     */
    private void loadFailed() {
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.refreshComplete(Content.PAGE_COUNT);
        // Rounds the shown item count up to whole pages of 10: 25 items give (25 + 9) / 10 = 3,
        // and 0 items give 0, which the floor raises to 1.
        page = Math.max(1, (mAdapter.getItemCount() + 9) / 10);
    }

    @Override
    public void initListData(List list) {

        isFirst = true;
        swipeRefreshLayout.setRefreshing(false);//取消下拉刷新的动画
        recyclerView.refreshComplete(Content.PAGE_COUNT);//一页请求10条数据
        // The adapter's rows are replaced with the new list rather than added to.
        mAdapter.setDataList(list);

    }

    @Override
    public void loadMoreData(List list) {

        // Appends after the rows already shown, because page was raised before this request was
        // made.
        mAdapter.addAll(list);
        recyclerView.refreshComplete(Content.PAGE_COUNT);//一页请求10条数据
    }

    @Override
    public void noLoadMoreData() {
        // The footer now shows there is nothing more to load; location clears this flag before the
        // next request.
        recyclerView.setNoMore(true);
    }

    @Override
    public void reload() {
        // Restarts the chain with the current page value and does not reset it.
        getData();
    }

    @Override
    public void noAnywayData() {
        swipeRefreshLayout.setRefreshing(false);
        // The list is emptied so rows from an earlier load do not stay on screen when the server
        // returns none.
        mAdapter.clear();
        ToastUtils.showToastShort("没有数据");

    }

    // 设置数据加载完成的监听
    public void setOnDataLoadListener(OnDataLoadedListener onDataLoadListener) {
        this.onDataLoadListener = onDataLoadListener;
    }

    public void setPresenter(SubPresenter lessonListPresenter) {
        subPresenter = lessonListPresenter;
    }

    public void setTag(int tag, String name) {
        this.tag = tag;
        currentLabelName = name;
    }

    //根据TAB标签，获取类型
    public String getCurrentTag() {
        // Maps the tab label to the type code sent to the server: "综合" gives "1", "热门" gives "2"
        // and "附近" gives "3"; any other label, including the initial empty one, gives an empty
        // string.
        String type = "";
        switch (currentLabelName) {
            case "综合":
                type = "1";
                break;
            case "热门":
                type = "2";
                break;
            case "附近":
                type = "3";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 权限的验证结果
     *
     * @param pass
     */
    @Override
    public void initPermissions(boolean pass) {
        // When the check passes, the chain moves on to locating. When it fails, the user is told
        // and the load ends like any other failed step, so the indicators stop and page is
        // restored.
        if (pass) {
            presenter.location(location, latitude, longitude);
        } else {
            ToastUtils.showToastShort("定位权限被拒绝，无法进行定位操作，请到设置中允许相关的权限");
            loadFailed();
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        recyclerView.setNoMore(!canLoadMore);
    }

    /**
     * 定位成功之后的结果
     *
     * @param latitude
     * @param longitude
     */
    @Override
    public void location(String location, double latitude, double longitude) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        // Clears an earlier no-more state so the new list request can page again.
        recyclerView.setNoMore(false);
        // page holds whatever onRefresh or onLoadMore left in it, so this one request serves both
        // the first page and later ones.
        presenter.getCommunityList(getCurrentTag(), latitude, longitude, page);
    }

    /**
     * 定位失败
     *
     * @param code
     */
    @Override
    public void locationError(int code) {
        ToastUtils.showToastShort("定位失败：失败码为" + code);
        // The failure code is shown as it came in, and the load then ends like any other failed
        // step.
        loadFailed();
    }


    /**
     * 回复或者评论成功之后的回调
     */
    @Override
    public void commentSuccess(int position, String comment, CommentCommunityEntity commentEntity) {

        //1、拿出当前点击item所对应的数据
        mList = mAdapter.getDatas();
        // mList has just been pointed at the adapter's data, so position indexes the same rows the
        // user tapped.
        GetCommunityListEntity entity = (GetCommunityListEntity) mList.get(position);
        //2、去出原来的评论和回复
        GetCommunityListEntity.CommentBean oldCommentBean = entity.getComment();
        // Which branch runs depends on the existing comment's only value, and that value is read
        // only when a comment bean exists.
        String only = "";
        if (!CommonUtils.isNull(oldCommentBean)) {
            only = CommonUtils.formatNull(oldCommentBean.getOnly());
        }
        //3、判断是不是有评论
        if (CommonUtils.isNull(only)) {
            //没有评论,先评论
            GetCommunityListEntity.CommentBean newBean = new GetCommunityListEntity.CommentBean();
            // With no comment yet, a new comment bean is built from the server's answer. It gets a
            // one-item reply list holding the typed text, so the new comment shows as its first
            // reply.
            newBean.setCreate_time(commentEntity.getCreate_time());
            newBean.setOnly(commentEntity.getOnly());
            newBean.setUser_id(commentEntity.getUser_id());
            newBean.setNickname(commentEntity.getNickname());
            newBean.setAvatar_img(commentEntity.getAvatar_img());
            //定义一个回复实体
            GetCommunityListEntity.CommentBean.ReplyBean replyBean = new GetCommunityListEntity.CommentBean.ReplyBean();
            replyBean.setCreate_time(commentEntity.getCreate_time());
            replyBean.setOnly(commentEntity.getOnly());
            replyBean.setWord(comment);
            replyBean.setUser_id(commentEntity.getUser_id());
            replyBean.setNickname(commentEntity.getNickname());
            replyBean.setAvatar_img(commentEntity.getAvatar_img());
            List<GetCommunityListEntity.CommentBean.ReplyBean> replyList = new ArrayList<>();
            replyList.add(replyBean);
            newBean.setReply(replyList);
            entity.setComment(newBean);
        } else {
            //有评论，则接着评论
            //1、先构造单个回复体
            GetCommunityListEntity.CommentBean.ReplyBean replyBean = new GetCommunityListEntity.CommentBean.ReplyBean();
            // With a comment already present, only a single reply carrying the typed text and the
            // commenter's data is built and appended to that comment's reply list.
            replyBean.setCreate_time(commentEntity.getCreate_time());
            replyBean.setOnly(commentEntity.getOnly());
            replyBean.setUser_id(commentEntity.getUser_id());
            replyBean.setNickname(commentEntity.getNickname());
            replyBean.setAvatar_img(commentEntity.getAvatar_img());
            replyBean.setWord(comment);

            //2、评论、添加到列表中
            List<GetCommunityListEntity.CommentBean.ReplyBean> oldReplyList = oldCommentBean.getReply();
            // A null reply list is replaced by a new one. It is set back on the bean below so the
            // added reply is kept.
            if (CommonUtils.isNull(oldReplyList)) {
                oldReplyList = new ArrayList<>();
            }
            oldReplyList.add(replyBean);
            oldCommentBean.setReply(oldReplyList);
        }
        //4、刷新列表
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 回复他人的方法
     */
    @Override
    public void replySuccess(int position, String comment, int reply_user_id, String nickname, String reply_user_name, String only) {

        //1、拿出当前点击item所对应的数据
        GetCommunityListEntity entity = (GetCommunityListEntity) mList.get(position);
        //2、去出原来的评论和回复
        GetCommunityListEntity.CommentBean oldCommentBean = entity.getComment();
        //2、评论、添加到列表中
        GetCommunityListEntity.CommentBean.ReplyBean replyBean = new GetCommunityListEntity.CommentBean.ReplyBean();
        // The new reply carries the answered user's id and name next to the responder's nickname,
        // and it goes into the post's existing comment bean.
        replyBean.setOnly(only);
        replyBean.setWord(comment);
        replyBean.setReply_user_id(reply_user_id);
        replyBean.setNickname(nickname);
        replyBean.setReply_user_name(reply_user_name);
        //2、评论、添加到列表中
        List<GetCommunityListEntity.CommentBean.ReplyBean> oldReplyList = oldCommentBean.getReply();
        // A null list is replaced by a new one and set back on the bean so that the added reply is
        // kept.
        if (CommonUtils.isNull(oldReplyList)) {
            oldReplyList = new ArrayList<>();
        }
        oldReplyList.add(replyBean);
        oldCommentBean.setReply(oldReplyList);

        //4、刷新列表
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 收藏或者取消收藏之后的回调
     *
     * @param position
     */
    @Override
    public void collectionSuccess(int position, int is_collection) {

        //1、拿出当前点击item所对应的数据
        GetCommunityListEntity entity = (GetCommunityListEntity) mList.get(position);
        //2、取反数据的值
        entity.setIs_collection(is_collection == 0 ? 1 : 0);
        //3、刷新列表
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 在列表中点击了分享按钮之后的回调接口
     *
     * @param position 当前分享按钮点击之后的位置
     */
    @Override
    public void onShare(int position, String content) {
    }

    /**
     * 在列表中点击了评论按钮之后的回调接口
     *
     * @param position     当前评论按钮点击之后的位置
     * @param community_id 当前评论按钮所对应的数据ID
     */
    @Override
    public void onComent(int position, String community_id) {
        showCommentDialog(position, community_id);
    }

    /**
     * 在列表中点击了是否收藏按钮之后的回调接口
     *
     * @param position     当前是否收藏按钮点击之后的位置
     * @param community_id 当前是否收藏按钮所对应的数据ID
     * @param is_collection 是否收藏，0未收藏（则表示此次收藏操作）、1已收藏（则表示此次收藏取消操作）
     */
    @Override
    public void onCollect(int position, String community_id, int is_collection) {
        // is_collection is the state before the tap, 0 for not saved and 1 for saved;
        // collectionSuccess later stores its opposite, so 0 becomes 1.
        presenter.collectionCommunity(position, community_id, is_collection);
    }

    /**
     * 在列表中点击了回复按钮之后的回调接口
     *
     * @param position        当前回复按钮点击之后的位置
     * @param community_id    当前回复按钮所对应的文章的数据ID
     * @param reply_user_name 当前回复按钮所对应的被回复的人的昵称
     * @param only            当前回复按钮所对应的被回复的人的不确定字段的值
     * @param reply_user_id   当前回复按钮所对应的被回复的人的id
     */
    @Override
    public void onReply(int position, String community_id, String reply_user_name, String only, int reply_user_id) {
        showReplyDialog(position, community_id, reply_user_name, only, reply_user_id);
    }


    /***
     * 回复对话框
     */
    DialogCommentUtil replyDialog;

    private void showReplyDialog(int position, String community_id, String reply_user_name, String only, int reply_user_id) {
        // A new dialog is made for each tap; the field is set to null after sending so the
        // finished dialog is not held.
        replyDialog = new DialogCommentUtil(mActivity);
        replyDialog.setHint("回复给:" + reply_user_name);
        replyDialog.setOnComment(new DialogCommentUtil.OnCommentClick() {
            @Override
            public void onComment(View view, String comment) {
                // The anonymous listener keeps the tapped row's position and ids, and replySuccess
                // gets them back to update that row.
                presenter.replyCommunity(reply_user_name, comment, community_id, only, reply_user_id, position);
                replyDialog.dismiss();
                replyDialog = null;
            }

        });
        replyDialog.show();
    }

    /***
     * 评论对话框
     */
    DialogCommentUtil commentDialog;

    private void showCommentDialog(int position, String community_id) {
        // This works like the reply dialog, but with a fixed hint, and the result comes back
        // through commentSuccess.
        commentDialog = new DialogCommentUtil(mActivity);
        commentDialog.setHint("评论");
        commentDialog.setOnComment(new DialogCommentUtil.OnCommentClick() {
            @Override
            public void onComment(View view, String comment) {
                presenter.commentCommunity(comment, community_id, position);
                commentDialog.dismiss();
                commentDialog = null;
            }

        });
        commentDialog.show();
    }

}
