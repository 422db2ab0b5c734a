package stubserver;

import com.google.gson.JsonObject;
import com.google.protobuf.Any;
import com.zentatix.protobean.PacketProto;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static stubserver.Admin.s;

/**
 * Part of the backend stand-in: the drones' live-position websocket (the app's settings key
 * droneWsUrl + "/websocket"), on the port above the HTTP server's. It speaks the app's PacketProto:
 * a LOGIN_REQUEST with a token is answered by a LOGIN_RESPONSE; a SUBSCRIPTION_DRONE_UAV_REQUEST
 * names drones (by uavNo or uavCode); for each named drone in the air the socket then sends its
 * latest position (SUBSCRIPTION_DRONE_UAV_RESPONSE, uavCode as subscribed, location [lon, lat]),
 * and again whenever a newer one is stored. Positions: table uavPositions (uavCode, longitude,
 * latitude, receiveTime), else the task's own position.
 * The socket stops with its StubServer (a new one on the same port takes over a socket still running).
 */
final class DroneSocket extends WebSocketServer {

    private static final Map<Integer, DroneSocket> RUNNING = new ConcurrentHashMap<>();

    /** The server whose data the socket reports (the newest on this port). */
    private volatile StubServer server;
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "drone-socket-push");
        t.setDaemon(true);
        return t;
    });

    /** One connection's state: logged in, the codes it subscribed, what was last sent per code. */
    private static final class Session {
        boolean loggedIn;
        final List<String> codes = new ArrayList<>();
        final Map<String, String> sent = new LinkedHashMap<>();
    }

    private DroneSocket(int port, StubServer server) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts the socket on the server's port + 1, or hands the running one to this server. */
    static void start(StubServer s) {
        int port = s.port + 1;
        DroneSocket old = RUNNING.get(port);
        if (old != null) {
            old.server = s;
            return;
        }
        DroneSocket socket = new DroneSocket(port, s);
        RUNNING.put(port, socket);
        socket.start();
        socket.pusher.scheduleWithFixedDelay(socket::push, 200, 200, TimeUnit.MILLISECONDS);
    }

    /** Stops the socket that reports this server's data, freeing its port. */
    static void stop(StubServer s) {
        DroneSocket socket = RUNNING.get(s.port + 1);
        if (socket == null || socket.server != s) {
            return;
        }
        RUNNING.remove(s.port + 1);
        socket.pusher.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        server.note("drone socket on ws://127.0.0.1:" + getPort() + "/websocket");
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!"/websocket".equals(handshake.getResourceDescriptor())) {
            conn.close(1008, "no such path: " + handshake.getResourceDescriptor());
            return;
        }
        conn.setAttachment(new Session());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Session session = conn.getAttachment();
        if (session == null) {
            return;
        }
        try {
            PacketProto.Packet packet = PacketProto.Packet.parseFrom(bytes);
            if (packet.getCommandValue() == PacketProto.Packet.Command.LOGIN_REQUEST_VALUE) {
                String token = packet.getData().unpack(PacketProto.LoginRequestPacket.class).getToken();
                session.loggedIn = !token.isEmpty();
                server.note("drone socket login token=" + token + (session.loggedIn ? " ok" : " refused"));
                send(conn, PacketProto.Packet.Command.LOGIN_RESPONSE,
                        PacketProto.LoginResponsePacket.newBuilder().setSuccess(session.loggedIn).build());
            } else if (packet.getCommandValue() == PacketProto.Packet.Command.SUBSCRIPTION_DRONE_UAV_REQUEST_VALUE) {
                if (!session.loggedIn) {
                    server.note("drone socket subscription before login refused");
                    return;
                }
                List<String> codes = packet.getData().unpack(PacketProto.SubDroneUavRequestPacket.class).getUavCodesList();
                synchronized (session) {
                    session.codes.clear();
                    session.codes.addAll(codes);
                    session.sent.clear();
                }
                server.note("drone socket subscribe " + codes);
                push(conn);
            }
        } catch (Exception e) {
            server.note("drone socket bad packet: " + e);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        server.note("drone socket text frame ignored: " + message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        server.note("drone socket error: " + ex);
    }

    private void push() {
        for (WebSocket conn : getConnections()) {
            if (conn.isOpen()) {
                push(conn);
            }
        }
    }

    /** Sends each subscribed drone in the air its latest position when it changed since last sent. */
    private void push(WebSocket conn) {
        Session session = conn.getAttachment();
        if (session == null || !session.loggedIn) {
            return;
        }
        synchronized (session) {
            for (String code : session.codes) {
                JsonObject pos = position(server.data, code);
                if (pos == null) {
                    continue;
                }
                String key = Admin.d(pos, "longitude") + "," + Admin.d(pos, "latitude") + "," + s(pos, "receiveTime");
                if (key.equals(session.sent.get(code))) {
                    continue;
                }
                long time = Admin.millis(s(pos, "receiveTime"));
                send(conn, PacketProto.Packet.Command.SUBSCRIPTION_DRONE_UAV_RESPONSE,
                        PacketProto.SubDroneUavDateResponsePacket.newBuilder()
                                .setUavCode(code)
                                .addLocation(Admin.d(pos, "longitude"))
                                .addLocation(Admin.d(pos, "latitude"))
                                .setReceiveTimestamp(time < 0 ? System.currentTimeMillis() : time)
                                .build());
                session.sent.put(code, key);
                server.note("drone socket sent " + code + " " + Admin.d(pos, "longitude") + "," + Admin.d(pos, "latitude"));
            }
        }
    }

    /** The newest stored position of a drone in the air (task by uavNo or uavCode), or null. */
    static JsonObject position(Data d, String code) {
        List<JsonObject> tasks = d.rows("uavTasks", t -> (code.equals(s(t, "uavNo")) || code.equals(s(t, "uavCode"))) && s(t, "endTime").isEmpty());
        if (tasks.isEmpty()) {
            return null;
        }
        JsonObject task = tasks.get(0);
        JsonObject latest = null;
        for (JsonObject p : d.rows("uavPositions", p -> s(p, "uavCode").equals(s(task, "uavCode")))) {
            if (latest == null || s(p, "receiveTime").compareTo(s(latest, "receiveTime")) >= 0) {
                latest = p;
            }
        }
        if (latest == null) {
            latest = new JsonObject();
            latest.addProperty("longitude", Admin.d(task, "longitude"));
            latest.addProperty("latitude", Admin.d(task, "latitude"));
            latest.addProperty("receiveTime", s(task, "startTime"));
        }
        return latest;
    }

    private static void send(WebSocket conn, PacketProto.Packet.Command command, com.google.protobuf.Message data) {
        conn.send(PacketProto.Packet.newBuilder().setCommand(command).setData(Any.pack(data)).build().toByteArray());
    }
}
