/*
 * Runs real rpc round trips over a loopback socket. A MessageClient connects to a ServerSocket,
 * and the accepted socket is wrapped in a server-side Session whose handlers are started. Two
 * Conexao objects then sit on the two sessions: one runs Kitchen under the name "kitchen", and
 * caller has no usable handler. Each call made through caller becomes a message to the other end,
 * where Kitchen runs it, and a result or fault comes back. Setup runs once, so every test shares
 * one connection, while findMethod and getRandomString are checked directly.
 */
package com.elrovex.dualrpc.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.ufsc.inf.leobr.cliente.Conexao;
import com.elrovex.messageserver.client.MessageClient;
import com.elrovex.messageserver.common.Session;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Calls between two ends on loopback, each run by an RpcWorker through the
 * dispatcher that the NetGames stand-in uses.
 */
@Timeout(30)
class RpcWorkerTest {

    public static class Kitchen implements IRpcHandler {
        public Integer serve(Integer plates, String dish) {
            // serve(2, "tempura") gives 2 × 7 = 14, the value the first test expects back.
            return plates * dish.length();
        }

        /**
         * The parameter is List<?>, so findMethod has to match an ArrayList argument class by
         * assignability and not by exact type.
         */
        public int count(List<?> dishes) {
            return dishes.size();
        }

        public String season(String dish, String sauce) {
            // A null sauce returns the dish unchanged, so "tempura" coming back shows that the
            // null argument reached the method.
            return sauce == null ? dish : dish + " with " + sauce;
        }
    }

    private static ServerSocket serverSocket;
    private static Conexao caller;

    @BeforeAll
    static void connect() throws Exception {
        // Port 0 picks a free port, and a backlog of one is enough for the single client.
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        MessageClient client = new MessageClient("localhost", serverSocket.getLocalPort());
        // The client has to connect before accept() is called, since this one thread would
        // otherwise block in accept() forever.
        client.connect();
        Session session = new Session(new MessageClient(null, 0), serverSocket.accept());
        session.startMessageHandlers();
        new Conexao(session, "kitchen", new Kitchen(), closed -> { });
        // "none" maps to a null handler, which is fine because this end only sends calls and reads
        // their results.
        caller = new Conexao(client.getSession(), "none", null, closed -> { });
    }

    @AfterAll
    static void close() throws Exception {
        serverSocket.close();
    }

    @Test
    void call_runsOnTheOtherEndAndItsResultReachesTheWaitingCaller() throws Exception {
        assertEquals(14, caller.chamar("kitchen", "serve", 2, "tempura"));
    }

    @Test
    void call_withANullArgument_reachesTheMethod() throws Exception {
        // season("tempura", null) takes the null branch and returns "tempura".
        assertEquals("tempura", caller.chamar("kitchen", "season", "tempura", null));
    }

    @Test
    void getRandomString_keepsEveryByteAsOneChar() {
        String random = DualRpcUtilities.getRandomString(1000);
        assertEquals(1000, random.length());
        // A length of 1000 and every char below 256 means that each random byte became exactly one
        // char.
        assertTrue(random.chars().allMatch(c -> c < 256), "a byte lost to an invalid sequence");
    }

    @Test
    void unknownHandlerOrMethod_comesBackAsFault() {
        RpcException fault = assertThrows(RpcException.class, () -> caller.chamar("bar", "serve", 1, "x"));
        assertTrue(fault.getMessage().contains("Unknown handler=bar"), fault.getMessage());
        // The handler exists, but it has no method named wash, so the fault names the method.
        fault = assertThrows(RpcException.class, () -> caller.chamar("kitchen", "wash", 1));
        assertTrue(fault.getMessage().contains("Cannot locate method=wash"), fault.getMessage());
    }

    @Test
    void findMethod_matchesAssignableTypesAndRefusesObjectAndThreadMethods() {
        // findMethod works here without a dispatcher or message.
        RpcWorker worker = new RpcWorker(null, null);
        // ArrayList is accepted for count's List parameter.
        assertNotNull(worker.findMethod(Kitchen.class, "count", new Class[] {ArrayList.class}));
        assertNull(worker.findMethod(Kitchen.class, "hashCode", new Class[0]));
        // equals is refused even though String is assignable to its Object parameter, so the
        // refusal goes by the method and not by the argument types.
        assertNull(worker.findMethod(Kitchen.class, "equals", new Class[] {String.class}));
        // start is refused on RpcWorker's own class.
        assertNull(worker.findMethod(RpcWorker.class, "start", new Class[0]));
    }
}
