/*
 * Stand-in for the Titanium Mobile 1.x runtime (the host), not the real one. It runs the compiled
 * scripts under Rhino with the script-side API of stubs/titanium.js: one thread runs every script,
 * timers, HTTP callbacks and UI events through one queue, timers run on a clock that moves on when
 * nothing else is left to do, and a text console stands in for the screen (see README).
 */
package org.appcelerator.titanium;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Scriptable;

public class TiScriptRunner {
    private static final String[] RUNTIME = { "titanium.js", "flurry.js", "birdhouse.js" };

    private final PrintStream out;
    private final String pkg;
    private final Context cx;
    private final ScriptableObject shared;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final List<Timer> timers = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final File propsFile;
    private final Properties props = new Properties();
    private long now;
    private boolean finished;

    /** Starts a compiled script as Titanium starts an app: its window from args, then the console. */
    public static void main(Script script, String[] args) {
        TiScriptRunner host = new TiScriptRunner(script.getClass(), System.out);
        host.start(script, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            String line;
            while (!host.isFinished() && (line = in.readLine()) != null) {
                host.out.println("> " + line);
                host.command(line);
            }
        } catch (IOException e) {
            host.out.println("[ERROR] " + e);
        }
        System.exit(0);
    }

    public TiScriptRunner(Class<?> started, PrintStream out) {
        this.out = out;
        this.pkg = started.getPackage().getName();
        File data = new File(System.getProperty("ti.data", "target/ti-data"));
        data.mkdirs();
        propsFile = new File(data, "properties");
        if (propsFile.exists()) {
            try (InputStream in = new FileInputStream(propsFile)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_1_8);
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        shared = cx.initStandardObjects();
        ScriptableObject.putProperty(shared, "__host", Context.javaToJS(this, shared));
        for (String name : RUNTIME) {
            InputStream in = TiScriptRunner.class.getClassLoader().getResourceAsStream(name);
            if (in != null) {
                try (InputStream s = in) {
                    cx.evaluateString(shared, new String(s.readAllBytes(), StandardCharsets.UTF_8), name, 1, null);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Opens the window that args describe (key=value, the value JSON where it parses), runs the script in it. */
    public void start(Script script, String... args) {
        Scriptable winProps = cx.newObject(shared);
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = arg.substring(0, eq), value = arg.substring(eq + 1);
            Object parsed = value;
            try {
                parsed = call("__parseJSON", value);
            } catch (RhinoException e) {
                // not JSON: the value stays a string
            }
            ScriptableObject.putProperty(winProps, key, parsed);
        }
        Scriptable win = (Scriptable) call("__openMain", winProps);
        queue.add(() -> runIn(win, script));
        runUntilIdle();
    }

    /** One console command (click N, change N VALUE, back, quit), then the queue runs until idle. */
    public void command(String line) {
        queue.add(() -> call("__command", line.trim()));
        runUntilIdle();
    }

    /** The top window as numbered lines, as the console shows it. */
    public String tree() {
        return (String) call("__tree");
    }

    public boolean isFinished() {
        return finished;
    }

    /** The script errors met so far, as printed. */
    public List<String> errors() {
        return errors;
    }

    private void runUntilIdle() {
        while (!finished) {
            Runnable task = queue.poll();
            if (task == null && inFlight.get() > 0) {
                try {
                    task = queue.poll(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                if (task == null) {
                    continue;
                }
            }
            if (task == null) {
                task = nextTimer();
                if (task == null) {
                    break;
                }
            }
            try {
                task.run();
            } catch (RhinoException e) {
                error(e.details() + " (" + e.sourceName() + "#" + e.lineNumber() + ")");
            } catch (RuntimeException e) {
                error(e.toString());
            }
        }
        if (!finished) {
            out.println(tree());
        }
    }

    /** The clock moves on to the next timer while one is pending. */
    private Runnable nextTimer() {
        if (timers.isEmpty()) {
            return null;
        }
        Timer next = timers.get(0);
        for (Timer t : timers) {
            if (t.due < next.due) {
                next = t;
            }
        }
        now = next.due;
        timers.remove(next);
        Function fn = next.fn;
        return () -> fn.call(cx, shared, shared, new Object[0]);
    }

    private void error(String message) {
        errors.add(message);
        out.println("[ERROR] " + message);
    }

    private Object call(String name, Object... args) {
        Function fn = (Function) ScriptableObject.getProperty(shared, name);
        return fn.call(cx, shared, shared, args);
    }

    // ---- called from titanium.js ----

    public void print(String line) {
        out.println(line);
    }

    public void finish() {
        finished = true;
    }

    public void post(Function fn, Object arg) {
        queue.add(() -> fn.call(cx, shared, shared, new Object[] { arg }));
    }

    public void timer(Function fn, double ms) {
        Timer t = new Timer();
        t.fn = fn;
        t.due = now + (long) Math.max(0, ms);
        timers.add(t);
    }

    /** Runs a url window's script in a scope of its own, with the window as Ti.UI.currentWindow. */
    public void runUrl(Scriptable win, String path) {
        Script script = compiled(path);
        queue.add(() -> runIn(win, script != null ? script : source(path)));
    }

    /** Titanium.include: the script runs in the caller's scope; a missing file is an error. */
    public void include(Scriptable scope, String path) {
        Script script = compiled(path);
        (script != null ? script : source(path)).exec(cx, scope);
    }

    private void runIn(Scriptable win, Script script) {
        Scriptable scope = cx.newObject(shared);
        scope.setPrototype(shared);
        scope.setParentScope(null);
        call("__context", scope, win);
        script.exec(cx, scope);
    }

    private String relative(String path) {
        String res = resources();
        if (path.startsWith(res)) {
            path = path.substring(res.length());
        }
        return path.replaceFirst("^/+", "");
    }

    private Script compiled(String path) {
        String name = relative(path).replaceFirst("\\.js$", "").replace('/', '_');
        try {
            return (Script) Class.forName(pkg + "." + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private Script source(String path) {
        String rel = relative(path);
        String text = readText(resources() + rel);
        if (text == null) {
            throw Context.reportRuntimeError("Script not found: " + rel);
        }
        return cx.compileString(text, rel, 1, null);
    }

    public String resources() {
        String dir = new File(System.getProperty("ti.resources", "Resources")).getAbsolutePath();
        return dir.endsWith("/") ? dir : dir + "/";
    }

    public String sysprop(String name, String fallback) {
        return System.getProperty(name, fallback);
    }

    public String getProperty(String key) {
        return props.getProperty(key);
    }

    public void setProperty(String key, String value) {
        props.setProperty(key, value);
        try (OutputStream o = new FileOutputStream(propsFile)) {
            props.store(o, "Ti.App.Properties");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean exists(String path) {
        return new File(path).exists();
    }

    public void writeText(String path, String text) throws IOException {
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public void copy(String from, String to) throws IOException {
        Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public boolean move(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public String tempFile() throws IOException {
        return File.createTempFile("tmp", "").getAbsolutePath();
    }

    public String base64decode(String text) {
        return new String(java.util.Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }

    /** Real HTTP on a thread of its own; cb(status, text, error) runs on the queue. */
    public void http(String method, String url, String body, double timeout, Function cb) {
        if ("false".equals(System.getProperty("ti.online"))) {
            queue.add(() -> cb.call(cx, shared, shared, new Object[] { 0, "", "Network is offline" }));
            return;
        }
        inFlight.incrementAndGet();
        Thread thread = new Thread(() -> {
            int status = 0;
            String text = "", err = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod(method);
                c.setConnectTimeout((int) timeout);
                c.setReadTimeout((int) timeout);
                if (body != null) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                }
                status = c.getResponseCode();
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    err = "HTTP " + status;
                }
            } catch (IOException | RuntimeException e) {
                err = e.toString();
            }
            Object[] result = { status, text, err };
            queue.add(() -> cb.call(cx, shared, shared, result));
            inFlight.decrementAndGet();
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static final class Timer {
        Function fn;
        long due;
    }
}
