package com.huawei.ott.stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.ott.stubserver.StubServer.Call;
import com.huawei.ott.stubserver.StubServer.ClientSession;

/**
 * Stand-in for the video platform's backend, which can't be had here: the settings interfaces of
 * the stand-in server (renaming the device).
 */
final class SettingsHandlers {

    private final StubServer server;

    private final ServerData data;

    SettingsHandlers(StubServer server, ServerData data) {
        this.server = server;
        this.data = data;
    }

    void register() {
        server.register("ModifyDeviceName", this::modifyDeviceName, false);
    }

    /**
     * Renames one of the subscriber's devices; a guest has none.
     */
    private ObjectNode modifyDeviceName(Call call) {
        ClientSession session = call.session;
        ObjectNode subscriber = session.guest ? null : data.subscribers.get(session.subscriberId);
        String name = call.get("deviceName");
        ObjectNode device = subscriber == null ? null : data.findDevice(subscriber, call.get("deviceId"));
        if (device == null || name == null || name.trim().isEmpty()) {
            return StubServer.result(AccountHandlers.BAD_ARGUMENT);
        }
        synchronized (subscriber) {
            device.put("deviceName", name.trim());
        }
        return StubServer.ok();
    }
}
