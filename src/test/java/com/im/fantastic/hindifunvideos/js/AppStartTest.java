/*
 * Checks the app's start script over two launches that share one data folder: the first launch
 * fetches the update, stores it and builds the home menu, and the second reads the stored copy
 * back. Each start builds a new host and output buffer, so tree and output describe only the
 * latest launch. The stored properties stay in the test's data folder between starts.
 */
package com.im.fantastic.hindifunvideos.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import standin.WebServer;

public class AppStartTest extends HostTest {
    private static final int PAGES = 38;

    /**
     * Counts non-overlapping matches of regex, so each menu icon or label line in the tree counts
     * once.
     */
    private int count(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    @Test
    public void firstLaunchStoresTheUpdateAndTheSecondStartsFromIt() {
        start(new app());
        assertTrue(output().contains("Got the update & saved as vars"));
        String tree = host.tree();
        assertTrue(tree.startsWith("[0] Window title=\"Home\" url=\"home.js\""));
        assertEquals(PAGES, count(tree, "ImageView image=\"images/menu/\\w+\\.png\"\n"));
        // The home window holds one label more than it has menu icons: 38 icons give 39 labels.
        assertEquals(PAGES + 1, count(tree, "Label text="));
        assertTrue(host.errors().isEmpty());

        start(new app());
        assertTrue(output().contains("Vars property exists"));
        assertTrue(host.tree().contains("Label text=\"Videos\""));
    }

    @Test
    public void anEmptyUpdateOpensHomeFromTheStoredConfig() throws IOException {
        start(new app());
        // Creates an empty var2.json under web/config.example/hindifunvideos in the data folder,
        // which the next server serves.
        new File(data.newFolder("web", "config.example", "hindifunvideos"), "var2.json").createNewFile();
        // Port 0 lets the server pick a free port, and pointing the proxy there makes the second
        // launch receive the empty update.
        System.setProperty("http.proxyPort", String.valueOf(new WebServer(new File(data.getRoot(), "web"), 0).start()));
        start(new app());
        assertTrue(output().contains("Trouble getting the update data: empty response"));
        assertTrue(host.tree().startsWith("[0] Window title=\"Home\""));
    }

    @Test
    public void offlineFirstLaunchSaysSoAndOpensHomeWithTheBundledConfig() {
        System.setProperty("ti.online", "false");
        start(new app());
        assertTrue(output().contains("[ALERT] Please make sure you are connected to the internet"));
        assertTrue(host.tree().contains("Label text=\"Hindi Fun Videos\""));
    }
}
