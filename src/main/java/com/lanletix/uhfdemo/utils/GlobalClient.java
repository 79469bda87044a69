/*
 * Holds one GClient for the whole process. The enum creates it the first time getClient() is
 * called, so every caller shares the same reader connection.
 */
package com.lanletix.uhfdemo.utils;

import com.gg.reader.api.dal.GClient;

public class GlobalClient {

    private GlobalClient() {}

    public static GClient getClient() {
        return Singleton.INSTANCE.getInstance();
    }

    private enum Singleton {
        INSTANCE;

        private final GClient client;

        Singleton() {
            client = new GClient();
        }

        private GClient getInstance() {
            return client;
        }
    }
}
