package br.ufsc.ine5608;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the game tests need to play as people would: a player who answers the
 * games' dialogs, lookups in their windows, and an opponent of the stand-in
 * server driven by the test.
 */
public final class Players {

    /**
     * A single limit, 20 s, for both waitUntil and Opponent.next.
     */
    private static final long WAIT_MILLIS = 20_000;

    private Players() {
    }

    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms. fail() throws, which ends the loop once the limit is passed.
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** A port of this machine that nobody listens on. */
    public static int closedPort() throws IOException {
        // Port 0 binds a free port. Closing the socket on return leaves that port with no
        // listener, so a connect to it is refused.
        try (ServerSocket nobodyListening = new ServerSocket(0)) {
            return nobodyListening.getLocalPort();
        }
    }

    public static <T extends Window> T window(Class<T> type) {
        // Returns the first open Frame of that type. orElseThrow throws NoSuchElementException
        // when there is none.
        return Arrays.stream(Frame.getFrames()).filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Depth first, with each parent before its children. Hidden components are included unless the
     * predicate excludes them.
     */
    public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && which.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type, which));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> which) {
        List<T> found = findAll(root, type, which);
        if (found.isEmpty()) {
            fail("no " + type.getSimpleName() + " that fits");
        }
        // The first match in that depth-first order.
        return found.get(0);
    }

    /** Clicks as a person would: on the event thread, without waiting for what the click opens. */
    public static void click(AbstractButton button) {
        // invokeLater keeps a modal dialog opened by the click from blocking the test thread.
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Answers each dialog that the games show: types the next of the given
     * answers where a dialog asks for input, and presses its first button
     * (OK, Yes). Keeps what each dialog said.
     */
    public static class DialogAnswerer {
        /**
         * The answerer thread adds and the test thread reads, so await iterates while holding this
         * list's lock.
         */
        private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
        private final Queue<String> answers = new ConcurrentLinkedQueue<>();
        /**
         * These sets compare by identity, so each pane instance counts once. They are touched only
         * on the event thread.
         */
        private final Set<JOptionPane> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Set<JOptionPane> answered = Collections.newSetFromMap(new IdentityHashMap<>());

        public DialogAnswerer() {
            Thread answerer = new Thread(() -> {
                try {
                    while (true) {
                        // Runs on the event thread, because it reads and changes Swing components.
                        SwingUtilities.invokeAndWait(this::answerShowingDialogs);
                        Thread.sleep(30);
                    }
                } catch (Exception stopped) {
                    // the test JVM ends
                }
            }, "dialog answerer");
            // A daemon thread, so it never keeps the JVM alive after the tests.
            answerer.setDaemon(true);
            answerer.start();
        }

        public void type(String... inputs) {
            answers.addAll(Arrays.asList(inputs));
        }

        private void answerShowingDialogs() {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    for (JOptionPane pane : findAll((JDialog) window, JOptionPane.class, p -> true)) {
                        // a dialog shown off the event thread is answered once seen twice: closed
                        // sooner, before its show() starts waiting, that show() would never return
                        if (!seen.add(pane) && answered.add(pane)) {
                            messages.add(String.valueOf(pane.getMessage()));
                            if (pane.getWantsInput()) {
                                // With no answer queued, poll() gives null as the input.
                                pane.setInputValue(answers.poll());
                            }
                            // YES_OPTION and OK_OPTION are both 0.
                            pane.setValue(JOptionPane.YES_OPTION);
                        }
                    }
                }
            }
        }

        /** Waits for a dialog whose message holds the fragment, and takes that message out. */
        public String await(String fragment) throws InterruptedException {
            // A one-element array lets the lambda hand the matched message back.
            String[] found = new String[1];
            // The failure text lists the messages as they were when the wait began, not when it
            // failed.
            waitUntil("a dialog saying \"" + fragment + "\", among " + messages, () -> {
                synchronized (messages) {
                    for (Iterator<String> it = messages.iterator(); it.hasNext(); ) {
                        found[0] = it.next();
                        if (found[0].contains(fragment)) {
                            // Removing the message keeps the same dialog from satisfying a later
                            // await.
                            it.remove();
                            return true;
                        }
                    }
                    return false;
                }
            });
            return found[0];
        }
    }

    /** A second player of the stand-in server, with a Proxy of its own; keeps what the server told it. */
    public static class Opponent implements OuvidorProxy {
        public final Proxy proxy;
        /**
         * Unbounded queue: the callbacks add from the proxy's side, and next() takes items in
         * arrival order.
         */
        private final BlockingQueue<Object> told = new LinkedBlockingQueue<>();

        public Opponent(String server, String name) throws Exception {
            Constructor<Proxy> constructor = Proxy.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            proxy = constructor.newInstance();
            // The listener is added before conectar, so no callback from connecting is missed.
            proxy.addOuvinte(this);
            proxy.conectar(server, name);
        }

        /** The next thing the server told: a position, a Jogada, or the name of the event. */
        public Object next() throws InterruptedException {
            // Null means nothing arrived within the limit, and the assertion below then fails.
            Object next = told.poll(WAIT_MILLIS, TimeUnit.MILLISECONDS);
            assertNotNull(next, "the server told the opponent nothing");
            return next;
        }

        public void iniciarNovaPartida(Integer posicao) {
            told.add(posicao);
        }

        public void finalizarPartidaComErro(String message) {
            // Only the event name is kept; the message is dropped.
            told.add("finalizarPartidaComErro");
        }

        public void receberMensagem(String msg) {
            told.add("receberMensagem");
        }

        public void receberJogada(Jogada jogada) {
            told.add(jogada);
        }

        public void tratarConexaoPerdida() {
            told.add("tratarConexaoPerdida");
        }

        public void tratarPartidaNaoIniciada(String message) {
            told.add("tratarPartidaNaoIniciada");
        }
    }
}
