/*
 * Plays one Sushi Go session end to end through the real window, against a local server on a free
 * port and a scripted opponent whose Proxy sends hands and records what reaches it, while a dialog
 * answerer types names and addresses and keeps every message. The ordered tests share this state,
 * so each one starts where the previous one stopped, and the last one closes the server. The
 * player's private state is read by reflection, and the picked cards are read back from the
 * on-screen list.
 */
package br.ufsc.ine5608;

import static br.ufsc.ine5608.Players.click;
import static br.ufsc.ine5608.Players.find;
import static br.ufsc.ine5608.Players.findAll;
import static br.ufsc.ine5608.Players.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.Player;
import br.ufsc.ine5608.data.remote.GameResult;
import br.ufsc.ine5608.data.remote.Hand;
import br.ufsc.ine5608.domain.main.GameController;
import br.ufsc.ine5608.domain.score.AbilityStore;
import br.ufsc.ine5608.domain.score.PointsCalculator;
import br.ufsc.ine5608.presentation.CardView;
import br.ufsc.ine5608.presentation.main.BackgroundPanel;
import br.ufsc.ine5608.presentation.main.GameView;
import br.ufsc.inf.leobr.servidor.Servidor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * Sushi Go's menu items and buttons, one after another in one game, as
 * SushiGo.main starts it, against the stand-in server on loopback and an
 * opponent driven by the test.
 */
@TestMethodOrder(OrderAnnotation.class)
@Timeout(60)
class SushiGoTest {

    private static Servidor server;
    private static Players.DialogAnswerer dialogs;
    private static GameView view;
    private static Players.Opponent bia;

    @BeforeAll
    static void startGame() throws Exception {
        // Port 0 lets the server take any free port, and address() reads back the one it got.
        server = new Servidor(0);
        // Started before anything can open a dialog; it keeps polling on its own daemon thread for
        // the rest of the class.
        dialogs = new Players.DialogAnswerer();
        GameController.getInstance().init();
        view = Players.window(GameView.class);
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.fechar();
    }

    private static String address() {
        return "localhost:" + server.getPorta();
    }

    private static void menu(String item) {
        // Scans the first menu and clicks every item whose text matches, not only the first; click
        // returns at once, so callers wait on the dialog that follows.
        for (int i = 0; i < view.getJMenuBar().getMenu(0).getItemCount(); i++) {
            JMenuItem menuItem = view.getJMenuBar().getMenu(0).getItem(i);
            if (menuItem.getText().equals(item)) {
                click(menuItem);
            }
        }
    }

    private static void button(String text) {
        click(find(view.getContentPane(), JButton.class, b -> text.equals(b.getText())));
    }

    private static List<CardView> playerCards() {
        return findAll(view.getContentPane(), CardView.class, c -> c.isVisible() && c.isEnabled());
    }

    private static void pick(String cardName) {
        click(find(view.getContentPane(), CardView.class, c -> c.isVisible() && cardName.equals(c.getText())));
    }

    private static List<Card> pickedCards() {
        // Takes the first JList found in the window as the list of picked cards and rebuilds Card
        // objects from the names it shows.
        ListModel<?> model = find(view.getContentPane(), JList.class, l -> true).getModel();
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            cards.add(Card.fromName((String) model.getElementAt(i)));
        }
        return cards;
    }

    private static Player player() throws Exception {
        // Reads the controller's private player field by reflection.
        Field player = GameController.class.getDeclaredField("player");
        player.setAccessible(true);
        return (Player) player.get(GameController.getInstance());
    }

    /** The opponent passes on its hand; waits until this player holds it. */
    private static void opponentPasses(String... cardNames) throws Exception {
        ArrayList<Card> cards = Arrays.stream(cardNames).map(Card::fromName)
                .collect(Collectors.toCollection(ArrayList::new));
        bia.proxy.enviaJogada(new Hand(cards));
        dialogs.await("Mão recebida!");
        // Passes only once the deck has the passed size and the pick flag is cleared, so the new
        // turn has begun on this side.
        waitUntil("the hand to reach the player", () -> {
            try {
                return player().getDeck().size() == cardNames.length && !player().hasPickedCard();
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Picks and confirms a card; the rest of the hand reaches the opponent. */
    private static void pickAndConfirm(String cardName, int handSizeLeft) throws Exception {
        pick(cardName);
        button("Confirm Pick");
        // With 0 cards left the pick was the last of the round and no Hand is passed on, so
        // nothing is read from the opponent.
        if (handSizeLeft > 0) {
            assertEquals(handSizeLeft, ((Hand) bia.next()).getCards().size());
        }
    }

    @Test
    @Order(1)
    void connect() throws Exception {
        assertInstanceOf(BackgroundPanel.class, view.getContentPane(), "the background image");
        // The first attempt goes to a port nobody listens on, so connecting must fail with the
        // error dialog before the real address is tried.
        dialogs.type("Ana", "localhost:" + Players.closedPort());
        menu("Connect");
        dialogs.await("Não foi possível conectar");

        dialogs.type("Ana", address());
        menu("Connect");
        dialogs.await("Ana, você foi conectado/a com sucesso!");
    }

    @Test
    @Order(2)
    void disconnect() throws Exception {
        menu("Disconnect");
        dialogs.await("Ana, você foi desconectado/a com sucesso!");

        dialogs.type("Ana", address());
        menu("Connect");
        dialogs.await("Ana, você foi conectado/a com sucesso!");
    }

    @Test
    @Order(3)
    void startGame_dealsSevenCards() throws Exception {
        menu("Start Game");
        // With no second player on the server, the game refuses to start.
        dialogs.await("Nenhum oponente conectado ainda.");

        bia = new Players.Opponent(address(), "Bia");
        menu("Start Game");
        dialogs.await("Jogo iniciado!");
        assertEquals(7, playerCards().size());
        // The opponent's first message is the position the server gave it, 2 in this game.
        assertEquals(2, bia.next());
    }

    @Test
    @Order(4)
    void pickAndConfirm_passesTheRestOfTheHand() throws Exception {
        String first = playerCards().get(0).getText();
        pickAndConfirm(first, 6);
        assertEquals(List.of(Card.fromName(first)), pickedCards());
        assertInstanceOf(JScrollPane.class, SwingUtilities.getAncestorOfClass(JScrollPane.class,
                find(view.getContentPane(), JList.class, l -> true)), "the picked cards scroll");
        dialogs.await("Esperando mão do oponente...");

        // A second confirm in the same turn must be refused; it runs on the event thread as a
        // click would, so the dialog it raises is answered there.
        SwingUtilities.invokeLater(view::confirmCardPick);
        dialogs.await("Você já escolheu uma carta este turno!");
    }

    @Test
    @Order(5)
    void wasabiAbility_triplesTheNigiriPickedNext() throws Exception {
        opponentPasses("Wasabi", "Salmon Nigiri", "Tempura", "Tempura", "Dumpling", "Pudding");
        pick("Wasabi");
        // Activate Ability! stands in for Confirm Pick here: the Wasabi is kept and the 5 other
        // cards go to the opponent.
        button("Activate Ability!");
        dialogs.await("Wasabi ativado!");
        assertEquals(5, ((Hand) bia.next()).getCards().size());

        opponentPasses("Salmon Nigiri", "Maki Roll 2", "Maki Roll 3", "Sashimi", "Pudding");
        pickAndConfirm("Salmon Nigiri", 4);
        // Salmon Nigiri is worth 3, tripled by the active Wasabi to 9.
        assertEquals(9, AbilityStore.getInstance().retrievePoints());
    }

    @Test
    @Order(6)
    void endOfGame_showsTheWinnerWithItsPoints() throws Exception {
        opponentPasses("Chopsticks", "Dumpling", "Pudding", "Sashimi");
        pickAndConfirm("Chopsticks", 3);
        opponentPasses("Tempura", "Dumpling", "Pudding");
        // The Chopsticks went through Confirm Pick, so on the next hand the ability button stays
        // disabled.
        assertFalse(find(view.getContentPane(), JButton.class, b -> "Activate Ability!".equals(b.getText())).isEnabled(),
                "the Chopsticks were picked without their ability");
        pickAndConfirm("Tempura", 2);
        opponentPasses("Dumpling", "Pudding");
        pickAndConfirm("Dumpling", 1);
        opponentPasses("Maki Roll 3");
        pickAndConfirm("Maki Roll 3", 0);
        dialogs.await("Fim de jogo!");

        GameResult result = assertInstanceOf(GameResult.class, bia.next());
        assertEquals(7, pickedCards().size());
        // Ana's seven picks, scored by the calculator, plus the 9-point Wasabi bonus the ability
        // store has held since the previous test.
        int expected = PointsCalculator.getInstance().calculateAllPoints(pickedCards()) + 9;
        assertEquals("Ana", result.getPlayerName());
        assertEquals(expected, result.getPlayerPoints());

        // Bia reports one point more, so Bia must be named the winner with that score.
        bia.proxy.enviaJogada(new GameResult("Bia", expected + 1));
        dialogs.await("O vencedor é....");
        dialogs.await("Bia, pontuando " + (expected + 1) + "!");
    }

    @Test
    @Order(7)
    void secondGame_startsAfreshAndComparesItsOwnResults() throws Exception {
        menu("Disconnect");
        dialogs.await("Ana, você foi desconectado/a com sucesso!");
        // Disconnecting ends the finished match on the server, and the opponent hears it as an end
        // with error.
        assertEquals("finalizarPartidaComErro", bia.next());
        dialogs.type("Ana", address());
        menu("Connect");
        dialogs.await("Ana, você foi conectado/a com sucesso!");
        menu("Start Game");
        dialogs.await("Jogo iniciado!");
        assertEquals(1, bia.next());
        assertEquals(List.of(), pickedCards());

        pickAndConfirm(playerCards().get(0).getText(), 6);
        // The first game's Wasabi bonus must not carry over into the new game.
        assertEquals(0, AbilityStore.getInstance().retrievePoints());
        // Hands of 6 down to 1 Pudding each, so every pick is a Pudding and the last call passes
        // nothing on.
        for (int handSize = 6; handSize >= 1; handSize--) {
            String[] hand = new String[handSize];
            Arrays.fill(hand, "Pudding");
            opponentPasses(hand);
            pickAndConfirm("Pudding", handSize - 1);
        }
        dialogs.await("Fim de jogo!");
        GameResult result = assertInstanceOf(GameResult.class, bia.next());
        // Bia reports 0, so the winner message must name Ana with exactly the points she reported.
        bia.proxy.enviaJogada(new GameResult("Bia", 0));
        assertEquals("Ana, pontuando " + result.getPlayerPoints() + "!", dialogs.await("pontuando"));
    }

    @Test
    @Order(8)
    void lostConnection_isReported() throws Exception {
        // Closing the server under the connected client must raise the lost-connection dialog;
        // this runs last because the server is gone afterwards.
        server.fechar();
        dialogs.await("Conexao perdida.");
    }
}
