package com.elbebex.settings;

import com.elbebex.core.HostConfig;

import java.io.File;

import stubs.server.StandInServer;

/** The stand-in server on a data file of src/test/resources/settings, with the app's hosts pointed at it. */
final class SettingsTestServer {

    final StandInServer server = new StandInServer();

    SettingsTestServer(String dataFile) throws Exception {
        System.setProperty(HostConfig.SERVER_PROPERTY,
                server.start(new File("src/test/resources/settings/" + dataFile)));
    }

    void stop() {
        server.stop();
        System.clearProperty(HostConfig.SERVER_PROPERTY);
    }
}
