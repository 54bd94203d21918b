/*
 * Part of the stand-in for the app maker's web servers: the answers that are computed rather
 * than served as files. youtube_videos_feed.php lists the videos of HOST/videos.tsv (user, pubDate,
 * title, link, thumbnail, description; newest first) of a user or with all the search words;
 * editor/getposts.php lists every post of HOST/editor/posts.tsv (date, title, text; oldest first)
 * when one is newer than lastPost (or it is no date), or the newest alone when none is newer.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    /** The computed answer for host/path, or null where a file is served. */
    static String answer(File hostDir, String path, Map<String, String> query) throws IOException {
        if (path.equals("/youtube_videos_feed.php") && new File(hostDir, "videos.tsv").isFile()) {
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<String> found = new ArrayList<>();
            for (String[] v : rows(new File(hostDir, "videos.tsv"))) {
                String text = (v[2] + " " + v[5]).toLowerCase(Locale.ROOT);
                boolean match = query.containsKey("user") ? v[0].equalsIgnoreCase(query.get("user")) : !search.isBlank();
                for (String word : search.split("\\s+")) {
                    match &= text.contains(word);
                }
                if (match) {
                    found.add(object("title", v[2], "pubDate", v[1], "description", v[5], "link", v[3], "thumbnail", v[4]));
                }
            }
            return "[" + String.join(",", found) + "]";
        }
        if (path.equals("/editor/getposts.php") && new File(hostDir, "editor/posts.tsv").isFile()) {
            List<String[]> posts = rows(new File(hostDir, "editor/posts.tsv"));
            String last = query.getOrDefault("lastPost", "").matches("\\d.*") ? query.get("lastPost") : "";
            List<String> all = new ArrayList<>();
            for (String[] p : posts) {
                all.add(object("title", p[1], "text", p[2], "date", p[0]));
            }
            String newest = all.get(all.size() - 1);
            return "[" + (posts.get(posts.size() - 1)[0].compareTo(last) > 0 ? String.join(",", all) : newest) + "]";
        }
        return null;
    }

    private static List<String[]> rows(File file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.isBlank()) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    /** A JSON object of the key/value pairs; an empty value is null. */
    private static String object(String... pairs) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            b.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':')
                    .append(pairs[i + 1].isEmpty() ? "null" : quote(pairs[i + 1]));
        }
        return b.append('}').toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
