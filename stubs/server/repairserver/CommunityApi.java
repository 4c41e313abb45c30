package repairserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static repairserver.Store.intOf;
import static repairserver.Store.str;

/**
 * Stands in for the back end's community endpoints (/user_api/community/...): the feed by label
 * (综合, 热门, 附近), posting, one comment thread per post with comments and replies, and collecting.
 * The posts live in {@link Store#posts}, starting from community.json.
 */
public class CommunityApi {

    /** 附近: posts within this distance of the asking position. */
    private static final double NEARBY_KM = 5;

    private final Store store;

    CommunityApi(Store store) {
        this.store = store;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.dataFile("community.json").getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            Post post = new Post();
            post.user_id = intOf(p, "user_id");
            post.nickname = str(p, "nickname");
            post.avatar_img = str(p, "avatar_img");
            post.location = str(p, "location");
            post.latitude = str(p, "latitude");
            post.longitude = str(p, "longitude");
            post.word = str(p, "word");
            post.url_set = str(p, "url_set");
            post.create_time = "" + (now - intOf(p, "hours_ago") * 3600L);
            for (JsonElement c : p.getAsJsonArray("comments")) {
                JsonObject r = c.getAsJsonObject();
                Reply reply = addReply(post, intOf(r, "user_id"), str(r, "nickname"), str(p, "avatar_img"), str(r, "word"));
                reply.reply_user_id = intOf(r, "reply_user_id");
                reply.reply_user_name = str(r, "reply_user_name");
            }
            add(post);
        }
    }

    /** A community post; comment is its one thread (null until the first comment). */
    public static class Post {
        public int id;
        public int user_id;
        public String nickname;
        public String avatar_img;
        public String location;
        public String latitude;
        public String longitude;
        public String word;
        public String url_set;
        public String create_time;
        public Comment comment;
    }

    /** The comment thread of a post, named by only; reply holds its comments and replies in order. */
    public static class Comment {
        public String only;
        public String create_time;
        public int user_id;
        public String nickname;
        public String avatar_img;
        public List<Reply> reply = new ArrayList<>();
    }

    /** A comment (reply_user_id 0) or a reply to reply_user_id. */
    public static class Reply {
        public int user_id;
        public String nickname;
        public String only;
        public int reply_user_id;
        public String reply_user_name;
        public String word;
        public String create_time;
        public String avatar_img;
    }

    /** type 1 综合 (newest first), 2 热门 (most comments and collections first), 3 附近 (nearest first), paged. */
    public Object getCommunityList(JsonObject r) {
        // a guest asks with user_id 0 and no token
        Store.User user = intOf(r, "user_id") == 0 ? null : store.user(r);
        String type = str(r, "type");
        final double lat = Double.parseDouble(str(r, "latitude")), lng = Double.parseDouble(str(r, "longitude"));
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            List<Post> posts = new ArrayList<>(store.posts.values());
            Collections.sort(posts, Comparator.comparingLong((Post p) -> Long.parseLong(p.create_time)).reversed());
            if ("2".equals(type)) {
                final Map<Post, Integer> heat = new LinkedHashMap<>();
                for (Post post : posts) {
                    int collectors = 0;
                    for (Store.User u : store.usersById.values()) {
                        collectors += u.communityCollections.contains(post.id) ? 1 : 0;
                    }
                    heat.put(post, collectors + (post.comment == null ? 0 : post.comment.reply.size()));
                }
                Collections.sort(posts, (a, b) -> heat.get(b) - heat.get(a));
            } else if ("3".equals(type)) {
                List<Post> near = new ArrayList<>();
                for (Post post : posts) {
                    if (distanceKm(post, lat, lng) <= NEARBY_KM) {
                        near.add(post);
                    }
                }
                Collections.sort(near, Comparator.comparingDouble(p -> distanceKm(p, lat, lng)));
                posts = near;
            }
            for (Post post : Store.page(posts, r)) {
                rows.add(row(post, user));
            }
        }
        return rows;
    }

    public Object releaseCommunity(JsonObject r) {
        Store.User user = store.user(r);
        if (str(r, "word") == null || str(r, "word").trim().isEmpty()) {
            throw new RepairServer.Fail("请输入内容");
        }
        synchronized (store) {
            Post post = new Post();
            post.user_id = user.id;
            post.nickname = user.nickname;
            post.avatar_img = user.avatar_img;
            post.location = str(r, "location");
            post.latitude = str(r, "latitude");
            post.longitude = str(r, "longitude");
            post.word = str(r, "word");
            post.url_set = str(r, "url_set");
            post.create_time = Store.now();
            add(post);
        }
        return null;
    }

    /** A comment joins the post's thread (started by the first one); answers it with the commenter. */
    public Object commentCommunity(JsonObject r) {
        Store.User user = store.user(r);
        String word = str(r, "comment");
        if (word == null || word.trim().isEmpty()) {
            throw new RepairServer.Fail("请输入评论内容");
        }
        synchronized (store) {
            Reply reply = addReply(post(r), user.id, user.nickname, user.avatar_img, word);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("create_time", reply.create_time);
            data.put("only", reply.only);
            data.put("user_id", user.id);
            data.put("nickname", user.nickname);
            data.put("avatar_img", user.avatar_img);
            return data;
        }
    }

    /** A reply in thread only of the post, to reply_user_id, named as that user last wrote there. */
    public Object replyCommunity(JsonObject r) {
        Store.User user = store.user(r);
        String word = str(r, "comment");
        if (word == null || word.trim().isEmpty()) {
            throw new RepairServer.Fail("请输入回复内容");
        }
        synchronized (store) {
            Post post = post(r);
            if (post.comment == null || !post.comment.only.equals(str(r, "only"))) {
                throw new RepairServer.Fail("评论不存在");
            }
            int to = intOf(r, "reply_user_id");
            String toName = null;
            for (Reply earlier : post.comment.reply) {
                toName = earlier.user_id == to ? earlier.nickname : toName;
            }
            if (toName == null) {
                throw new RepairServer.Fail("回复的用户不存在");
            }
            Reply reply = addReply(post, user.id, user.nickname, user.avatar_img, word);
            reply.reply_user_id = to;
            reply.reply_user_name = toName;
        }
        return null;
    }

    /** Collects the post, or uncollects it when it is collected already. */
    public Object collectionCommunity(JsonObject r) {
        Store.User user = store.user(r);
        synchronized (store) {
            int id = post(r).id;
            if (!user.communityCollections.remove(id)) {
                user.communityCollections.add(id);
            }
        }
        return null;
    }

    // ---- helpers ----

    private void add(Post post) {
        post.id = store.posts.size() + 1;
        store.posts.put(post.id, post);
    }

    private Post post(JsonObject r) {
        Post post = store.posts.get(intOf(r, "community_id"));
        if (post == null) {
            throw new RepairServer.Fail("帖子不存在");
        }
        return post;
    }

    private static Reply addReply(Post post, int userId, String nickname, String avatar, String word) {
        if (post.comment == null) {
            post.comment = new Comment();
            post.comment.only = "" + post.id;
            post.comment.create_time = Store.now();
            post.comment.user_id = userId;
            post.comment.nickname = nickname;
            post.comment.avatar_img = avatar;
        }
        Reply reply = new Reply();
        reply.user_id = userId;
        reply.nickname = nickname;
        reply.avatar_img = avatar;
        reply.only = post.comment.only;
        reply.word = word;
        reply.create_time = Store.now();
        post.comment.reply.add(reply);
        return reply;
    }

    /** The post as the feed shows it to user (null: a guest), with a copy of its thread. */
    private static Map<String, Object> row(Post post, Store.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", "" + post.id);
        row.put("user_id", "" + post.user_id);
        row.put("avatar_img", post.avatar_img);
        row.put("nickname", post.nickname);
        row.put("location", post.location);
        row.put("word", post.word);
        row.put("url_set", post.url_set);
        row.put("create_time", post.create_time);
        if (post.comment != null) {
            Comment copy = RepairServer.GSON.fromJson(RepairServer.GSON.toJson(post.comment), Comment.class);
            row.put("comment", copy);
        }
        row.put("is_collection", user != null && user.communityCollections.contains(post.id) ? 1 : 0);
        return row;
    }

    private static double distanceKm(Post post, double lat, double lng) {
        try {
            return Store.km(Double.parseDouble(post.latitude), Double.parseDouble(post.longitude), lat, lng);
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
