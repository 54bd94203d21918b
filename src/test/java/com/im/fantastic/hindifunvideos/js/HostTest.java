/*
 * Runs a compiled Rhino script on a TiScriptRunner host, with all HTTP sent through a proxy to a
 * local WebServer and the app's data kept in a temporary folder for each test. start builds a
 * fresh host and output buffer, and the store helpers write the properties file that the next
 * start reads. find and click turn view text into the numbers used by console commands.
 */
package com.im.fantastic.hindifunvideos.js;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.appcelerator.titanium.TiScriptRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.mozilla.javascript.Script;

import standin.WebServer;

/**
 * Runs a compiled script on the stand-in host as the README's start does: behind the stand-in web
 * server, with a data folder of its own, driven by console commands.
 */
public abstract class HostTest {
    /**
     * Static, so one server serving stubs/web is shared by every test in the JVM; 0 asks for any
     * free port.
     */
    private static int port;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected TiScriptRunner host;
    private ByteArrayOutputStream out;

    @Before
    public void setUpHost() throws IOException {
        if (port == 0) {
            port = new WebServer(new File("stubs/web"), 0).start();
        }
        // Set before every test, which undoes a test that pointed the proxy at a server of its
        // own.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Each test gets a fresh folder, so properties stored by one test never reach another.
        System.setProperty("ti.data", data.getRoot().getPath());
        // A test that went offline or set a location fix must not carry that into the next test.
        System.clearProperty("ti.online");
        System.clearProperty("ti.location");
    }

    @After
    public void clearSettings() {
        System.clearProperty("ti.online");
        System.clearProperty("ti.location");
    }

    /** Starts the script in a window made from args, and runs until the app is idle. */
    protected TiScriptRunner start(Script script, String... args) {
        // A new buffer for each start, so output() shows only the latest run.
        out = new ByteArrayOutputStream();
        // The PrintStream flushes on each println, so output() sees text as soon as the host
        // prints it.
        host = new TiScriptRunner(script.getClass(), new PrintStream(out, true, StandardCharsets.UTF_8));
        host.start(script, args);
        return host;
    }

    /** Stores the bundled config, with regex replaced, as app.js stores an update. */
    protected void storeConfig(String regex, String replacement) throws IOException {
        // Reads the bundled config relative to the working directory; replaceAll rewrites every
        // match, not just the first.
        String config = new String(Files.readAllBytes(Paths.get("Resources/custom/var2.json")), StandardCharsets.UTF_8);
        storeProperties("vars", config.replaceAll(regex, replacement));
    }

    /** Stores Ti.App.Properties as key/value pairs, as a former launch would have left them. */
    protected void storeProperties(String... pairs) throws IOException {
        Properties props = new Properties();
        // Arguments pair up as key then value; an odd count ends in
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            props.setProperty(pairs[i], pairs[i + 1]);
        }
        // Rewrites the whole file, so keys stored by an earlier call are gone.
        try (OutputStream out = new FileOutputStream(new File(data.getRoot(), "properties"))) {
            props.store(out, null);
        }
    }

    /** All that the console printed so far. */
    protected String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The number of the first line of the current tree that holds text. */
    protected int find(String text) {
        for (String line : host.tree().split("\n")) {
            if (line.contains(text)) {
                // Tree lines start with "[n]": for "[12]   Label text=..." the text between the
                // first character and ']' parses to 12.
                return Integer.parseInt(line.substring(1, line.indexOf(']')));
            }
        }
        // The message holds the tree so a failed lookup shows what was on screen.
        throw new AssertionError("no view with " + text + " in\n" + host.tree());
    }

    /**
     * Taps the first view whose tree line holds the text.
     */
    protected void click(String text) {
        host.command("click " + find(text));
    }
}
