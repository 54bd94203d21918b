/*
 * Part of the stand-in for the app maker's web servers: the answers that are computed rather
 * than served as files.
 */
package standin;

import java.io.File;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    /** The computed answer for host/path, or null where a file is served. */
    static String answer(File hostDir, String path, Map<String, String> query) {
        return null;
    }
}
