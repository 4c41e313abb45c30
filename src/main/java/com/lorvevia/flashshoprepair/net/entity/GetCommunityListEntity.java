/*
 * Mutable holder for one community post and its thread: post fields, one nested CommentBean and an
 * is_collection int. CommentBean in turn holds a list of ReplyBean, giving three levels: post,
 * comment and replies. Nothing is computed; each level is reached through getters that return null
 * when never set.
 */
package com.lorvevia.flashshoprepair.net.entity;

import java.util.List;

/**
 * 社区列表
 */
public class GetCommunityListEntity {

    private String id;
    /**
     * A String at post level but an int in CommentBean and ReplyBean, so matching a reply author
     * to the post author needs a conversion, for example parsing "12" to compare with 12.
     */
    private String user_id;
    private String avatar_img;
    private String nickname;
    private String location;
    private String word;
    /**
     * url_set is one String, not a list; splitting it is up to the reader.
     */
    private String url_set;
    private String create_time;
    /**
     * A single CommentBean, not a list; it is null when never set, so check before reading its
     * replies.
     */
    private CommentBean comment;
    /**
     * Primitive int, so unset reads as 0; the class accepts any value.
     */
    private int is_collection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUrl_set() {
        return url_set;
    }

    public void setUrl_set(String url_set) {
        this.url_set = url_set;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    /**
     * 评论
     */
    public static class CommentBean {

        /**
         * only is kept as an opaque String; user_id below is an int that defaults to 0.
         */
        private String only;
        private String create_time;
        private int user_id;
        private String nickname;
        private String avatar_img;
        /**
         * Null when never set, so iterate only after a null check.
         */
        private List<ReplyBean> reply;

        public String getOnly() {
            return only;
        }

        public void setOnly(String only) {
            this.only = only;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_img() {
            return avatar_img;
        }

        public void setAvatar_img(String avatar_img) {
            this.avatar_img = avatar_img;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that modify it modify this
         * comment.
         */
        public List<ReplyBean> getReply() {
            return reply;
        }

        /**
         * Stores the caller's reference, so later changes made through it are visible here.
         */
        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        /**
         * 评论回复
         */
        public static class ReplyBean {

            /**
             * Both user ids in a reply are ints, so a missing id reads as 0.
             */
            private int user_id;
            private String nickname;
            private String only;
            /**
             * reply_user_id and reply_user_name are set independently; nothing here keeps them
             * consistent.
             */
            private int reply_user_id;
            private String reply_user_name;
            private String word;
            /**
             * create_time is a String at every level, so ordering replies by time depends on its
             * text format.
             */
            private String create_time;
            private String avatar_img;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOnly() {
                return only;
            }

            public void setOnly(String only) {
                this.only = only;
            }

            public int getReply_user_id() {
                return reply_user_id;
            }

            public void setReply_user_id(int reply_user_id) {
                this.reply_user_id = reply_user_id;
            }

            public String getReply_user_name() {
                return reply_user_name;
            }

            public void setReply_user_name(String reply_user_name) {
                this.reply_user_name = reply_user_name;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getAvatar_img() {
                return avatar_img;
            }

            public void setAvatar_img(String avatar_img) {
                this.avatar_img = avatar_img;
            }
        }
    }
}
