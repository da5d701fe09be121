/*
 * Tests the message layer on its own over a loopback socket that is rebuilt for each test. The
 * client connects, the accepted socket is wrapped in a server Session whose handlers run, and
 * messages go each way and are read with blocking getMessage(true). Both a payload of a refused
 * class and a peer that has closed show up as a SessionException on the reading side.
 */
package com.elrovex.messageserver.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.elrovex.messageserver.common.Message;
import com.elrovex.messageserver.common.Session;
import com.elrovex.messageserver.common.SessionException;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class MessageClientTest {

    private ServerSocket serverSocket;
    private MessageClient client;
    private Session serverSession;

    @BeforeEach
    void connect() throws Exception {
        // A fresh socket is needed for each test because close() shuts the previous one
        // afterwards.
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        client = new MessageClient("localhost", serverSocket.getLocalPort());
        client.connect();
        // a MessageClient also supplies the server's session with JavaSerializer and Base64Encoder
        serverSession = new Session(new MessageClient(null, 0), serverSocket.accept());
        serverSession.startMessageHandlers();
    }

    @AfterEach
    void close() throws Exception {
        serverSocket.close();
    }

    @Test
    void messagesGoBothWays() throws Exception {
        // The payload mixes a String and an Integer, and the received list must equal it element
        // by element.
        client.sendMessage(new Message("1", "c", new ArrayList<>(List.of("sushi", 7))));
        Message received = serverSession.getMessage(true);
        assertEquals("1", received.getId());
        assertEquals("c", received.getPayloadType());
        assertEquals(List.of("sushi", 7), received.getPayload());

        serverSession.sendMessage(new Message("2", "r", "ok"));
        assertEquals("ok", client.getMessage(true).getPayload());
    }

    @Test
    void messageCarryingAClassOutsideTheGamesAndTheLibrary_isRefused() throws Exception {
        // The send succeeds. The refusal of the File payload shows up only when the server end
        // reads it.
        client.sendMessage(new Message("3", "c", new File("menu.txt")));
        assertThrows(SessionException.class, () -> serverSession.getMessage(true));
    }

    @Test
    void getMessage_failsOnceTheOtherEndHasClosed() {
        // Closing the client makes the blocked read on the server session fail, rather than wait
        // until the 30-second timeout.
        client.disconnect();
        assertThrows(SessionException.class, () -> serverSession.getMessage(true));
    }
}
