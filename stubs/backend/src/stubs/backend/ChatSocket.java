// Back-end stand-in (stubs/backend): the chat websocket whose address GetWsUrlQuery hands out
// (ws://localhost:3001/cable?token=<session token>). It speaks the JSON frames of the app's Scarlet
// MessageStream (com/ralmetia/chat/models): a client sends {"message_type": "channel_message",
// "message_guid", "payload": {channel_guid, message, attachments: [{attachment_guids}]}} or
// {"message_type": "typing_indicator", "payload": {channel_guid, chat_user_guid}}; a sent message is
// stored like the createChannelMessage mutation stores it, and every member of the channel who is
// connected gets it as {"message_type": "channel_message", "payload": ReceivedMessagePayload}
// (from_me true for the sender, which marks it delivered); typing indicators go to the other members.
package stubs.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ChatSocket extends WebSocketServer {
    private final Store store;

    ChatSocket(Store store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    private static Map<String, Object> obj(Object... kv) { return RestApi.obj(kv); }

    /** Stores a message of a signed-in user in a channel and pushes it to the channel's connected members. Null if there is no such channel. */
    Map<String, Object> post(Map<String, Object> user, String channelGuid, String messageGuid, String text, List<String> attachmentGuids) {
        Map<String, Object> m;
        synchronized (store) {
            Map<String, Object> ch = store.get("Channel", channelGuid);
            if (ch == null || user == null) return null;
            m = messageGuid == null ? null : store.find("ChannelMessage", "guid", messageGuid);
            if (m != null) return m;
            List<Object> attachments = new ArrayList<>();
            for (String g : attachmentGuids) if (store.get("ChannelMessageAttachment", g) != null) attachments.add(Store.ref("ChannelMessageAttachment", g));
            m = obj("__typename", "ChannelMessage", "channel_guid", ch.get("guid"), "message", text, "createdAt", Store.now(),
                    "user", Store.ref("ChatUser", user.get("chat_user_guid")), "user_guid", user.get("chat_user_guid"),
                    "channelMessageAttachments", attachments, "isSystemMessage", false);
            if (messageGuid != null) m.put("guid", messageGuid);
            store.insert("ChannelMessage", m);
            ch.put("previewText", text);
            ch.put("updatedAt", m.get("createdAt"));
        }
        for (WebSocket c : getConnections()) {
            Map<String, Object> to = c.getAttachment();
            if (to != null && isMember(channelGuid, to)) c.send(Json.write(obj("message_type", "channel_message", "payload", payload(m, to))));
        }
        return m;
    }

    private boolean isMember(String channelGuid, Map<String, Object> user) {
        for (Map<String, Object> u : GraphQLApi.castList(store.field(store.get("Channel", channelGuid), "users")))
            if (Objects.equals(u.get("guid"), user.get("chat_user_guid"))) return true;
        return false;
    }

    /** A stored message as the ReceivedMessagePayload the app reads, seen by user `to`. */
    private Map<String, Object> payload(Map<String, Object> m, Map<String, Object> to) {
        Map<String, Object> from = store.field(m, "user");
        List<Object> attachments = new ArrayList<>();
        for (Map<String, Object> a : GraphQLApi.castList(store.field(m, "channelMessageAttachments"))) {
            Map<String, Object> c = new LinkedHashMap<>(a);
            c.remove("guid");
            c.remove("id");
            c.remove("__typename");
            attachments.add(c);
        }
        return obj("message_guid", m.get("guid"), "channel_guid", m.get("channel_guid"), "from_name", from == null ? "" : from.get("fullName"),
                "from_guid", m.get("user_guid"), "sent_at", m.get("createdAt"), "message", m.get("message"),
                "from_first_name", from == null ? "" : from.get("name"), "from_last_name", from == null ? "" : from.get("lastName"),
                "from_me", Objects.equals(m.get("user_guid"), to.get("chat_user_guid")), "is_system_message", Boolean.TRUE.equals(m.get("isSystemMessage")),
                "preview_text", m.get("message"), "attachments", attachments);
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = RestApi.query(URI.create(handshake.getResourceDescriptor())).get("token");
        Map<String, Object> user = token == null ? null : store.sessions.get(token);
        if (user == null) { conn.close(4001, "Bad Token"); return; }
        conn.setAttachment(user);
    }

    @Override @SuppressWarnings("unchecked")
    public void onMessage(WebSocket conn, String text) {
        Map<String, Object> user = conn.getAttachment(), frame, p;
        try {
            frame = (Map<String, Object>) Json.parse(text);
            p = (Map<String, Object>) frame.get("payload");
        } catch (RuntimeException e) {
            return;
        }
        if (user == null || p == null) return;
        String channel = Store.str(p.get("channel_guid"));
        if ("typing_indicator".equals(frame.get("message_type"))) {
            if (!isMember(channel, user)) return;
            String out = Json.write(obj("message_type", "typing_indicator", "payload", obj("channel_guid", channel, "chat_user_guid", user.get("chat_user_guid"))));
            for (WebSocket c : getConnections()) {
                Map<String, Object> to = c.getAttachment();
                if (c != conn && to != null && isMember(channel, to)) c.send(out);
            }
        } else if ("channel_message".equals(frame.get("message_type")) && isMember(channel, user)) {
            List<String> guids = new ArrayList<>();
            if (p.get("attachments") instanceof List)
                for (Map<String, Object> a : GraphQLApi.castList(p.get("attachments")))
                    if (a.get("attachment_guids") instanceof List) for (Object g : (List<Object>) a.get("attachment_guids")) guids.add(Store.str(g));
            post(user, channel, Store.str(frame.get("message_guid")), Store.str(p.get("message")), guids);
        }
    }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onError(WebSocket conn, Exception ex) { if (conn == null) ex.printStackTrace(); }

    @Override public void onStart() { }
}
