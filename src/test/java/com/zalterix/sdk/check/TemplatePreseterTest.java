/*
 * Drives TemplatePreseter against a one-shot HTTP server built on a raw socket. A background
 * thread accepts one connection, reads the headers and then the body by its Content-Length, keeps
 * the body and replies with a fixed JSON page. The test calls getTemplateList with that server's
 * address and a search word, and joins the server thread. It then pumps the Robolectric main
 * looper until the view's finish callback fires, so callbacks posted to the main thread get to
 * run. Last, it checks that the request carried the search word and that the parsed page reached
 * TemplatInfo.
 */
package com.zalterix.sdk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalterix.sdk.check.iview.ITemplateCheck;
import com.zalterix.sdk.check.model.TemplatBean;
import com.zalterix.sdk.check.presenter.TemplatePreseter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The template chooser asks the server for templates by name and gets the parsed page. */
@RunWith(RobolectricTestRunner.class)
public class TemplatePreseterTest {

    /**
     * Two templates on one page; the asserts read the second one's name, the first one's standard
     * and the page count, so changing the order or values here changes what they expect.
     */
    private static final String ANSWER = "{\"paging\":{\"count\":2,\"pages\":1},\"datas\":["
            + "{\"pid\":\"t1\",\"templateName\":\"Opening check\",\"description\":\"Before opening\",\"standard\":1},"
            + "{\"pid\":\"t2\",\"templateName\":\"Opening hygiene\",\"description\":\"Kitchen\",\"standard\":0}]}";

    @Test
    public void templatesOfTheServerReachTheView() throws Exception {
        // Written by the server thread and read by the test thread; AtomicReference makes the
        // values visible across the two.
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<TemplatBean> got = new AtomicReference<>();
        // A one-element array so the anonymous view below can set it; the looper loop stops once
        // it is true.
        final boolean[] finished = {false};
        // Port 0 lets the system pick a free port, and a backlog of 1 fits the single expected
        // connection; try-with-resources closes the socket after the looper loop.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread t = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    String line;
                    // Headers end at the first empty line; only Content-Length is kept, matched in
                    // lower case, and 15 is the length of "content-length:" before the number.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // With no Content-Length header the length stays 0, the body is empty and the
                    // assert on it fails.
                    char[] buf = new char[length];
                    int read = 0;
                    while (read < length) {
                        read += in.read(buf, read, length - read);
                    }
                    body.set(new String(buf));
                    byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = s.getOutputStream();
                    // The client learns where the answer ends from Content-Length and Connection:
                    // close.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(answer);
                    out.flush();
                } catch (Exception ignored) {
                    // the test fails on the missing request
                }
            });
            t.start();
            // Only TemplatInfo and TemplatInfoFinish are recorded; TemplatSearch is left empty.
            TemplatePreseter presenter = new TemplatePreseter(RuntimeEnvironment.getApplication(), new ITemplateCheck() {
                @Override
                public void TemplatInfo(TemplatBean templatBean) {
                    got.set(templatBean);
                }

                @Override
                public void TemplatInfoFinish() {
                    finished[0] = true;
                }

                @Override
                public void TemplatSearch() {
                }
            });
            // The search word "Opening" must come back in the request body as templateName.
            presenter.getTemplateList("http://localhost:" + server.getLocalPort() + "/inspection/templates?limit=20&offset=0", "Opening");
            // Waits up to 10 s; once the thread ends, the answer has been written.
            t.join(10000);
            // Up to 200 rounds of 20 ms, about 4 s, each running the tasks posted to the main
            // looper, until TemplatInfoFinish sets the flag.
            for (int i = 0; i < 200 && !finished[0]; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        }
        // The body is the failure message, so a mismatch shows what was sent.
        assertTrue(body.get(), body.get().contains("\"templateName\":\"Opening\""));
        assertTrue(finished[0]);
        assertNotNull(got.get());
        assertEquals(2, got.get().getDatas().size());
        assertEquals("Opening hygiene", got.get().getDatas().get(1).getTemplateName());
        // The first template in the answer has standard 1.
        assertEquals(1, got.get().getDatas().get(0).getStandard());
        assertEquals(1, got.get().getPaging().getPages());
    }
}
