/*
 * Robolectric tests of the voice room's seat handling against the in-process IM server. Before
 * each test the server is reset, user1 signs in and creates room r1, and the shared NERtcVoiceRoom
 * is set up with user1 as host and a proxy as every room callback. Bob then enters and applies for
 * seat 3 by a custom notification. The tests approve, kick, close, open and mute seats through the
 * anchor, draining the main looper after each call. They read the results from the proxy's
 * recorded seat updates, the room's seat list and the request callbacks. A last test round-trips a
 * custom attachment through its parser.
 */
package com.netease.yunxin.nertc.nertcvoiceroom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.netease.nimlib.impl.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.CustomAttachParser;
import com.netease.yunxin.nertc.nertcvoiceroom.model.custom.RoomRecallAttachment;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seats of a voice room, kept in the chat room's queue and reported through the room callbacks. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    /**
     * Every seat passed to updateSeat, in order; tests read the last entry as the newest state.
     */
    private final List<VoiceRoomSeat> updates = new ArrayList<>();
    private NERtcVoiceRoom room;
    private final VoiceRoomUser bob = new VoiceRoomUser("user2", "2", "Bob", "", 1);

    /**
     * Idles the main looper five times, because tasks run in one pass may post more that need
     * another pass.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Map<String, Object> ext(String userId, String account) {
        Map<String, Object> m = new HashMap<>();
        m.put("userId", userId);
        m.put("accid", account);
        return m;
    }

    /** The room callbacks: seat updates are recorded, the rest ignored. */
    private Object callbacks() {
        // One proxy stands in for the room, anchor and audience callbacks; methods returning
        // boolean get false, and all others get null.
        return Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NERtcVoiceRoomDef.RoomCallback.class, Anchor.Callback.class, Audience.Callback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateSeat")) {
                        updates.add((VoiceRoomSeat) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    /**
     * Records each outcome as a string, so a test can compare the whole sequence of results at the
     * end.
     */
    private static RequestCallback<Void> into(List<String> out) {
        return new RequestCallback<Void>() {
            public void onSuccess(Void v) { out.add("ok"); }
            public void onFailed(int code) { out.add("failed " + code); }
            public void onException(Throwable e) { out.add("exception"); }
        };
    }

    /** user1 hosts room r1; Bob (user2) is in the room and has applied for seat 3. */
    @Before
    public void hostARoomWithAnApplicant() {
        Application app = RuntimeEnvironment.getApplication();
        // The server is reset first because the room object comes from sharedInstance, and each
        // test needs a fresh queue and applicant.
        NimServer.reset();
        NIMClient.init(app, new LoginInfo("user1", "t"), null);
        NimServer.room("r1").setCreator("user1");
        room = NERtcVoiceRoom.sharedInstance(app);
        Object callbacks = callbacks();
        room.init("key", (NERtcVoiceRoomDef.RoomCallback) callbacks);
        VoiceRoomUser host = new VoiceRoomUser("user1", "1", "Host", "", 5);
        room.initRoom(new VoiceRoomInfo("r1", "user1", "room", ""), host);
        room.setZcuser(host);
        room.setExtension(ext("1", "user1"));
        room.getAnchor().setCallback((Anchor.Callback) callbacks);
        room.enterRoom(true);
        NimServer.room("r1").enter("user2", "Bob", "", ext("2", "user2"), ext("2", "user2"));
        CustomNotification apply = new CustomNotification();
        apply.setSessionId("user1");
        apply.setFromAccount("user2");
        // The seat JSON is quoted, so the data field holds it as a string rather than a nested
        // object.
        apply.setContent("{\"command\":1,\"roomId\":\"r1\",\"data\":" + JSONObject.quote(new VoiceRoomSeat(3, 1, 0, bob).toJsonString()) + "}");
        NimServer.receiveCustomNotification(apply);
        idle();
    }

    @Test
    public void takingLeavingAndClosingASeatChangeTheSeatList() {
        assertEquals(1, room.getAnchor().getApplySeats().size());
        List<String> out = new ArrayList<>();
        VoiceRoomSeat seat = room.getAnchor().getSeat(3);
        // Bob is set on the seat so that the approval carries the applicant to seat.
        seat.setUser(bob);
        assertTrue(room.getAnchor().approveSeatApply(seat, into(out)));
        idle();
        // The newest update shows the seat taken by user2, and the application list is then empty.
        VoiceRoomSeat taken = updates.get(updates.size() - 1);
        assertEquals(VoiceRoomSeat.ON, taken.getStatus());
        assertEquals("user2", taken.getAccount());
        assertTrue(room.getAnchor().getApplySeats().isEmpty());

        room.getAnchor().kickSeat(taken, into(out));
        idle();
        // After the kick, seat 3 in the room's list is back to INIT with no user.
        assertEquals(VoiceRoomSeat.INIT, room.getSeats().get(3).getStatus());
        assertNull(room.getSeats().get(3).getUser());

        room.getAnchor().closeSeat(room.getAnchor().getSeat(3), into(out));
        idle();
        assertEquals(VoiceRoomSeat.CLOSED, updates.get(updates.size() - 1).getStatus());
        // Approve, kick and close each reported success once, in that order.
        assertEquals(List.of("ok", "ok", "ok"), out);
    }

    @Test
    public void aClosedOrTakenSeatRefusesAndAMutedOneTakesTheUserMuted() {
        List<String> out = new ArrayList<>();
        room.getAnchor().closeSeat(room.getAnchor().getSeat(3), into(out));
        idle();
        VoiceRoomSeat closed = room.getAnchor().getSeat(3);
        closed.setUser(bob);
        // Approving a closed seat is refused at once with false.
        assertFalse(room.getAnchor().approveSeatApply(closed, into(out)));

        room.getAnchor().openSeat(room.getAnchor().getSeat(3), into(out));
        idle();
        room.getAnchor().muteSeat(room.getAnchor().getSeat(3), into(out));
        idle();
        VoiceRoomSeat muted = room.getAnchor().getSeat(3);
        muted.setUser(bob);
        assertTrue(room.getAnchor().approveSeatApply(muted, into(out)));
        idle();
        // A muted seat taken by an applicant becomes AUDIO_MUTED, not ON; approving the same seat
        // again is refused.
        assertEquals(VoiceRoomSeat.AUDIO_MUTED, room.getSeats().get(3).getStatus());
        VoiceRoomSeat again = room.getAnchor().getSeat(3);
        assertFalse(room.getAnchor().approveSeatApply(again, into(out)));
    }

    @Test
    public void aCustomAttachmentPackedAndParsedGivesBackItsValues() {
        RoomRecallAttachment recall = new RoomRecallAttachment();
        recall.setRoomId("r1");
        recall.setRoomName("一号房");
        recall.setTitle("回来坐坐");
        // The output of toJson(false), parsed back, must give a RoomRecallAttachment with the same
        // room id, name and title.
        MsgAttachment parsed = new CustomAttachParser().parse(recall.toJson(false));
        assertTrue(parsed instanceof RoomRecallAttachment);
        RoomRecallAttachment back = (RoomRecallAttachment) parsed;
        assertEquals(List.of("r1", "一号房", "回来坐坐"), List.of(back.getRoomId(), back.getRoomName(), back.getTitle()));
    }
}
