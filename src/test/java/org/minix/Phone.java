/*
 * Drives the emulated program from tests through its Paging. The first start boots the emulator,
 * and later calls show the first page again, so all tests share one instance. The input helpers
 * turn component positions into screen coordinates with centre and feed pointer and key calls to
 * Paging. server launches the stub task server once and points the HTTP proxy settings at it.
 */
package org.minix;

import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import unnamed.Component;
import unnamed.WidgetList;

/**
 * Test driver: starts the MIDlet in-process, once, and presses, drags and types on its Paging as
 * a user would.
 */
public final class Phone {
    /**
     * Stays zero until the stub server answers, and is never reset after that.
     */
    private static int serverPort;
    /**
     * The page current just after boot, captured once.
     */
    private static Component startPage;

    // Starts the program, or shows its start page again.
    public static WidgetList start() {
        if(Midlet.instance == null) {
            // Runs the emulator without a window, with an in-memory record store and the system
            // class loader, so Midlet.instance is the same class the tests read.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "org.minix.Midlet"});
            startPage = paging().getCurrent();
        }
        paging().show(startPage);
        return body();
    }

    public static Paging paging() {
        return Midlet.instance.getPaging();
    }

    public static WidgetList body() {
        // Throws ClassCastException if the current page is not a TransferScreen.
        return ((TransferScreen) paging().getCurrent()).getBody();
    }

    // The stub tasks server, started once, reached through the JVM's proxy settings.
    public static int server() throws Exception {
        if(serverPort == 0) {
            // Binding port 0 gets a free port, which is released again for the server to take.
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            // Runs the stub source file with the same Java installation and shares this process's
            // output.
            final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TaskServer.java", "" + port).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread() { public void run() { process.destroy(); } });
            // Polls every 200 ms for up to 30 s, and on timeout rethrows the last connection
            // failure.
            for(long end = System.currentTimeMillis() + 30000; serverPort == 0; Thread.sleep(200)) {
                try {
                    new Socket("127.0.0.1", port).close();
                    serverPort = port;
                } catch(Exception e) {
                    if(System.currentTimeMillis() > end) {
                        throw e;
                    }
                }
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + port);
        }
        return serverPort;
    }

    public static void tap(Component c) {
        // Press and release at one point in screen coordinates.
        int[] at = centre(c);
        paging().pointerPressed(at[0], at[1]);
        paging().pointerReleased(at[0], at[1]);
    }

    public static void drag(Component c, int dy) {
        int[] at = centre(c);
        paging().pointerPressed(at[0], at[1]);
        // Four intermediate drags. For dy -30 they fall at -7, -15, -22 and -30, because integer
        // division truncates toward zero.
        for(int i = 1; i <= 4; i++) {
            paging().pointerDragged(at[0], at[1] + dy * i / 4);
        }
        paging().pointerReleased(at[0], at[1] + dy);
    }

    // Keys as characters ('0'-'9', '#', '*') or game actions (Canvas.UP, DOWN, LEFT, RIGHT, FIRE).
    public static void keys(String keys) {
        for(int i = 0; i < keys.length(); i++) {
            key(keys.charAt(i));
        }
    }

    public static void key(int key) {
        // Values below 32 are Canvas game actions and are mapped to key codes. Characters such as
        // '#' (35) pass through as key codes.
        paging().keyPressed(key < 32 ? paging().getKeyCode(key) : key);
    }

    public static void exit() {
        // Destroys the program unconditionally.
        Midlet.instance.destroyApp(true);
    }

    public static void back() {
        // Sends commandAction with a null command. The tests expect this to return to the previous
        // page.
        paging().commandAction(null, paging());
    }

    public static Image screenshot() {
        // Paints the whole Paging into an off-screen image of its size.
        Image image = Image.createImage(paging().getWidth(), paging().getHeight());
        paging().paint(image.getGraphics());
        return image;
    }

    public static int[] centre(Component c) {
        // Starts at the centre in c's own coordinates and adds every bounds origin up to the root,
        // since each bounds is relative to its parent. For example, a 40x20 child at 0,100 inside
        // a screen at 0,30 gives 20,140.
        int[] at = {c.getWidth() / 2, c.getHeight() / 2};
        for(; c != null; c = c.parent) {
            at[0] += c.getBounds().getX();
            at[1] += c.getBounds().getY();
        }
        return at;
    }

    public interface Condition {
        boolean holds();
    }

    public static void waitFor(Condition condition) throws InterruptedException {
        // Gives up after 10 s without failing, so callers must assert the condition afterwards.
        for(long end = System.currentTimeMillis() + 10000; !condition.holds() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }
}
