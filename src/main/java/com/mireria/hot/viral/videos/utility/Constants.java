/*
 * The urls are built by appending a file name to one base, read once when the class loads. Set the
 * property before that, and end the base with a slash.
 */
package com.mireria.hot.viral.videos.utility;

/**
 * The server's addresses. The system property "server" points them at another base, such as a
 * server on this machine.
 */
public class Constants {

    public static final String SERVER = System.getProperty("server", "https://your-server.example/");
    public static final String MORE_APPS = SERVER + "videos.json";
    public static final String SETTINGS = SERVER + "settings.json";
}
