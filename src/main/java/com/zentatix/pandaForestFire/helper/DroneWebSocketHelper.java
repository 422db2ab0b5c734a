/*
 * Keeps one WebSocket connection to the drone server and turns its messages into DroneNewEntity
 * objects for a single registered callback. Opening the socket sends a login packet. When a login
 * reply (command 2) reports success, the stored UAV codes are sent as a subscription, and each
 * later command-101 message becomes an entity passed to the callback. Binary protobuf frames and
 * JSON text frames are dispatched on the same command values. observeData stores the codes before
 * connecting, so a subscription asked for while the socket is closed goes out once login succeeds.
 * pause closes the socket but keeps the codes for resume, while destroy also drops the codes and
 * the callback.
 */
package com.zentatix.pandaForestFire.helper;

import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.DroneNewEntity;
import com.zentatix.protobean.PacketProto;
import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：无人机websocket
 */

public class DroneWebSocketHelper {
    private static DroneWebSocketHelper instance = null;

    private final String tag = "----JWebSClientService";
    /**
     * Receives each decoded drone update. It is null until setCallBack is called and is cleared by
     * destroy; while it is null, updates are dropped.
     */
    private DataCallBack callBack;
    private WebSocketClient client;
    /**
     * The last UAV codes passed to observeData. They are re-sent after every successful login and
     * by resume.
     */
    private List<String> data;
    private Long successTime = null;

    /**
     * Creates the instance on the first call. Building it only sets up the client; it does not
     * connect.
     */
    public static DroneWebSocketHelper getInstance() {
        if (instance == null) {
            synchronized (DroneWebSocketHelper.class) {
                if (instance == null) {
                    instance = new DroneWebSocketHelper();
                }
            }
        }
        return instance;
    }

    private DroneWebSocketHelper() {
        // The endpoint is the configured drone URL with "/websocket" appended.
        URI uri = URI.create(com.zentatix.pandaForestFire.common.Config.ConfigSettings.getDroneWsUrl() + "/websocket");
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake arg0) {
                DLog.e(tag, "ok");
                // The login packet is a LoginRequestPacket packed into a Packet tagged
                // LOGIN_REQUEST with command value 1. The handlers below treat command 2 as the
                // reply.
                PacketProto.LoginRequestPacket loginRequestPacket = PacketProto.LoginRequestPacket.newBuilder().setToken("1").build();

                PacketProto.Packet packet = PacketProto.Packet.newBuilder()
                        .setCommand(PacketProto.Packet.Command.LOGIN_REQUEST)
                        .setCommandValue(1)
                        .setData(Any.pack(loginRequestPacket)).build();

                sendData(packet.toByteArray());

                try {
                    PacketProto.LoginRequestPacket loginRequestPacket1 =
                            PacketProto.LoginRequestPacket.parseFrom(loginRequestPacket.toByteArray());
                    String str = loginRequestPacket1.getToken();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                try {
                    PacketProto.Packet packet = PacketProto.Packet.parseFrom(bytes);
                    // Dispatch uses the numeric command value: 2 is the login reply and 101 a
                    // drone data push. Other values are ignored.
                    int command = packet.getCommandValue();
                    if (command == 2) {
                        // Any.unpack throws InvalidProtocolBufferException if the payload holds a
                        // different message type, and the catch below prints it.
                        PacketProto.LoginResponsePacket loginResponsePacket = packet.getData().unpack(PacketProto.LoginResponsePacket.class);
                        if (loginResponsePacket.getSuccess()) {
                            //登陆成功
                            DLog.e(tag, "登陆成功");
                            // When observeData ran before the socket was open, this is where its
                            // subscription actually gets sent.
                            if (data != null) {
                                observeData(data);
                            }
                        }

                    } else if (command == 101) {
                        PacketProto.SubDroneUavDateResponsePacket uEntity =
                                packet.getData().unpack(PacketProto.SubDroneUavDateResponsePacket.class);
                        DroneNewEntity droneNewEntity = new DroneNewEntity();
                        droneNewEntity.setUavCode(uEntity.getUavCode());
                        // Copies the code, the location list and the receive timestamp into the
                        // entity.
                        droneNewEntity.setLocation(uEntity.getLocationList());
                        droneNewEntity.setReceiveTimestamp(uEntity.getReceiveTimestamp());
                        DLog.e(tag, "获取数据" + GsonUtil.GsonString(droneNewEntity));
                        if (callBack != null) {
                            callBack.callback(droneNewEntity);
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void onMessage(String arg0) {
                DLog.e(tag, arg0);
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    // A missing "command" gives -1. It is logged but not treated as fatal, and it
                    // matches neither branch below.
                    int command = jsonObject.optInt("command", -1);
                    if (command == -1) {
                        DLog.e(tag, "返回异常结果");
                    }
                    successTime = System.currentTimeMillis();
                    if (command == 2) {
                        //登陆成功
                        if (jsonObject.optBoolean("success", false)) {
                            DLog.e(tag, "登陆成功");
                            if (data != null) {
                                observeData(data);
                            }
                        }

                    } else if (command == 101) {
                        //获取数据
                        DroneNewEntity droneNewEntity = new Gson().fromJson(arg0, DroneNewEntity.class);
                        // The entity is mapped from the whole text frame by Gson, so the JSON
                        // field names must match DroneNewEntity's.
                        if (callBack != null) {
                            callBack.callback(droneNewEntity);
                        }


                    }
                } catch (JSONException e) {
                    // JSON parse errors are passed to onError, which only logs them.
                    this.onError(e);
                }

            }

            @Override
            public void onError(Exception arg0) {
                DLog.e(arg0);
            }

            @Override
            public void onClose(int arg0, String arg1, boolean arg2) {
                DLog.e(arg1 + arg2);
            }
        };
    }

    public void connectAndLogin() {
        try {
            // A closed client is restarted with reconnect(), because Java-WebSocket does not allow
            // connect() twice on one client. Any exception is logged and swallowed.
            if (client.isClosed()) {
                client.reconnect();
            } else {
                client.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
    }

    public void observeData(List<String> uavCodes) {
        this.data = uavCodes;
        // When the socket is not open, only the codes are saved and a connection is started. The
        // subscription packet (command value 99) goes out after the login reply.
        if (!isOkConnect()) {
            connectAndLogin();
            return;
        }
        try {
            PacketProto.SubDroneUavRequestPacket subDroneUavRequestPacket =
                    PacketProto.SubDroneUavRequestPacket.newBuilder().addAllUavCodes(uavCodes).build();
            PacketProto.Packet packet = PacketProto.Packet.newBuilder()
                    .setCommand(PacketProto.Packet.Command.SUBSCRIPTION_DRONE_UAV_REQUEST)
                    .setCommandValue(99)
                    .setData(Any.pack(subDroneUavRequestPacket)).build();
            sendData(packet.toByteArray());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            // Acts only on an open socket. If the socket is already closed, the callback and codes
            // are left in place.
            if (client != null && client.isOpen()) {
                DLog.e(tag, "停止    ");
                callBack = null;
                data = null;
                // Blocks the calling thread until the close handshake finishes.
                client.closeBlocking();
                DLog.e(tag, "停止成功    ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOkConnect() {
        return client.isOpen();
    }
    private void sendData(byte[] data) {
        if (client != null) {
            client.send(data);
            DLog.e(tag, "发送数据    ");
        }
    }

    /**
     * Returns this so the call can be chained with getInstance() and observeData.
     */
    public DroneWebSocketHelper setCallBack(DataCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void pause() {
        try {
            if (client != null && client.isOpen()) {
                DLog.e(tag, "停止    ");
                // Unlike destroy, this keeps data and callBack, so resume can subscribe again.
                client.closeBlocking();
                DLog.e(tag, "停止成功    ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // After pause, observeData finds the socket closed and reconnects. The codes are then sent
        // after login.
        if (data != null) {
            observeData(data);
        }
    }
}
