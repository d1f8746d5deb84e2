/*
 * Wraps chat room service calls for one room id that is fixed at construction. The calls fetch
 * members, the room's mute flag and single members, and mark members as muted or blacklisted. Each
 * call looks the service up again and answers asynchronously. Results that need reshaping go
 * through Forward: each anonymous subclass converts the SDK result in onSuccess, while failures
 * and exceptions go to the caller's callback unchanged.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.yunxin.nertc.nertcvoiceroom.util.SuccessCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间成员的查询与管理（禁言、拉黑）
 */
public class RoomQuery {
    /**
     * How many fixed members fetchMembersByMuted1 reads in one request; members past the first 500
     * returned are not considered by its filter.
     */
    private static final int MUTED_LIMIT = 500;

    private final String roomId;

    public RoomQuery(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Resolved on every call instead of being cached in a field.
     */
    private static ChatRoomService service() {
        return NIMClient.getService(ChatRoomService.class);
    }

    public void fetchMembersByList(MemberQueryType type, long time, int limit, RequestCallback<List<ChatRoomMember>> callback) {
        // The callback is attached directly to the SDK call, so the caller gets the raw member
        // list with no conversion.
        service().fetchRoomMembers(roomId, type, time, limit).setCallback(callback);
    }

    /**
     * 被禁言（muted 为 true）或未被禁言的固定成员
     */
    public void fetchMembersByMuted1(final boolean muted, final RequestCallback<List<ChatRoomMember>> callback) {
        // Filters on the client: a NORMAL query with time 0 returns up to MUTED_LIMIT members, and
        // then each member's isMuted flag is compared with muted.
        service().fetchRoomMembers(roomId, MemberQueryType.NORMAL, 0, MUTED_LIMIT).setCallback(new Forward<List<ChatRoomMember>, List<ChatRoomMember>>(callback) {
            @Override
            public void onSuccess(List<ChatRoomMember> members) {
                List<ChatRoomMember> result = new ArrayList<>();
                for (ChatRoomMember member : members) {
                    // Example: for members A (muted) and B (not muted), muted true gives [A] and
                    // muted false gives [B].
                    if (member.isMuted() == muted) {
                        result.add(member);
                    }
                }
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 是否全员禁言
     */
    public void fetchRoomMute(final RequestCallback<Boolean> callback) {
        service().fetchRoomInfo(roomId).setCallback(new Forward<ChatRoomInfo, Boolean>(callback) {
            @Override
            public void onSuccess(ChatRoomInfo info) {
                // A null info counts as not muted instead of as a failure.
                callback.onSuccess(info != null && info.isMute());
            }
        });
    }

    /**
     * 该账号是否在房间内，查询失败按不在处理
     */
    public void isMember(String account, final SuccessCallback<Boolean> callback) {
        // Goes through fetchMember so the single-member lookup and its null handling are shared.
        fetchMember(account, new Forward<ChatRoomMember, Boolean>(callback) {
            @Override
            public void onSuccess(ChatRoomMember member) {
                // A member who is found but offline also counts as not in the room.
                callback.onSuccess(member != null && member.isOnline());
            }

            @Override
            public void onFailed(int code) {
                // Overrides Forward's failure forwarding: a failed query answers false instead of
                // reaching onFailed, while exceptions still go to onException.
                callback.onSuccess(false);
            }
        });
    }

    /**
     * 成员记录，没有时为 null
     */
    public void fetchMember(String account, final RequestCallback<ChatRoomMember> callback) {
        // Asks for exactly one id through a singleton list and unwraps the first entry.
        service().fetchRoomMembersByIds(roomId, Collections.singletonList(account)).setCallback(new Forward<List<ChatRoomMember>, ChatRoomMember>(callback) {
            @Override
            public void onSuccess(List<ChatRoomMember> members) {
                // A null or empty list becomes a null member, so callers must check for null
                // rather than wait for onFailed.
                callback.onSuccess(members == null || members.isEmpty() ? null : members.get(0));
            }
        });
    }

    /**
     * Both public overloads come down to the account string and the private method below.
     */
    public void muteMember(ChatRoomMember member, boolean mute, RequestCallback<Void> callback) {
        muteMember(member.getAccount(), mute, callback);
    }

    public void muteMember(VoiceRoomUser member, boolean mute, RequestCallback<Void> callback) {
        muteMember(member.getAccount(), mute, callback);
    }

    private void muteMember(String account, boolean mute, final RequestCallback<Void> callback) {
        // markChatRoomMutedList returns the updated member, which is dropped so the caller sees a
        // Void success.
        service().markChatRoomMutedList(mute, new MemberOption(roomId, account)).setCallback(new Forward<ChatRoomMember, Void>(callback) {
            @Override
            public void onSuccess(ChatRoomMember member) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * The raw callback is passed straight through with nothing converted.
     */
    public void markChatRoomBlackList(boolean add, String account, RequestCallback callback) {
        service().markChatRoomBlackList(add, new MemberOption(roomId, account)).setCallback(callback);
    }

    /**
     * 把结果转换后交给另一个回调，失败和异常原样转发
     */
    public abstract static class Forward<T, R> implements RequestCallback<T> {
        /**
         * May be null, in which case failures and exceptions are dropped. onSuccess stays
         * abstract, and subclasses call their own captured callback rather than target.
         */
        private final RequestCallback<R> target;

        public Forward(RequestCallback<R> target) {
            this.target = target;
        }

        @Override
        public void onFailed(int code) {
            if (target != null) {
                target.onFailed(code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (target != null) {
                target.onException(exception);
            }
        }
    }
}
