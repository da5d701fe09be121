/*
 * Drives a whole Tafl session through the InterfaceTafl window that building a Tabuleiro opens:
 * connecting, help, starting, moving, capturing, giving up, winning and disconnecting, in that
 * fixed order over shared state. Ana plays locally by clicking squares and buttons, Bia is a
 * scripted opponent whose Proxy sends Lance moves and records what reaches her, and a
 * DialogAnswerer confirms each dialog. Because clicks run later on the event thread, helpers wait
 * on visible signs such as a button text or the turn label.
 */
package br.ufsc.ine5608.jogo;

import static br.ufsc.ine5608.Players.click;
import static br.ufsc.ine5608.Players.find;
import static br.ufsc.ine5608.Players.findAll;
import static br.ufsc.ine5608.Players.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.ufsc.ine5608.Players;
import br.ufsc.ine5608.jogo.enums.Time;
import br.ufsc.ine5608.visao.InterfaceTafl;
import br.ufsc.ine5608.visao.JPCemiterio;
import br.ufsc.ine5608.visao.JPPeao;
import br.ufsc.ine5608.visao.JPPosicao;
import br.ufsc.inf.leobr.servidor.Servidor;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * Os botoes e as jogadas do Tafl, um apos o outro, com o Tabuleiro criado como
 * Main o cria, contra o servidor substituto em loopback e uma adversaria
 * conduzida pelo teste.
 */
@TestMethodOrder(OrderAnnotation.class)
@Timeout(60)
class TaflTest {

    private static Servidor servidor;
    private static Players.DialogAnswerer dialogos;
    private static Tabuleiro tabuleiro;
    private static InterfaceTafl janela;
    private static Players.Opponent bia;

    @BeforeAll
    static void abrir() throws Exception {
        servidor = new Servidor(0);
        dialogos = new Players.DialogAnswerer();
        tabuleiro = new Tabuleiro();
        janela = Players.window(InterfaceTafl.class);
    }

    @AfterAll
    static void fechar() throws Exception {
        servidor.fechar();
    }

    private static void clicar(String botao) {
        click(find(janela.getContentPane(), JButton.class, b -> botao.equals(b.getText())));
    }

    private static void aguardarBotao(String texto) throws InterruptedException {
        // Buttons come and go with the state, so waiting for one with this text is how a step is
        // known to have finished.
        waitUntil("o botao " + texto,
                () -> !findAll(janela.getContentPane(), JButton.class, b -> texto.equals(b.getText())).isEmpty());
    }

    private static void aguardarVez(String nome) throws InterruptedException {
        waitUntil("a vez de " + nome,
                () -> !findAll(janela.getContentPane(), JLabel.class, l -> ("Vez de: " + nome).equals(l.getText())).isEmpty());
    }

    private static void aguardarInicio() throws InterruptedException {
        // The start counts only when the board says a match is running and Bia has been told her
        // position, 2.
        waitUntil("o inicio da partida", tabuleiro::isPartidaEmAndamento);
        assertEquals(2, bia.next());
    }

    private static void clicarPosicao(int c, int l) {
        JPPosicao posicao = janela.getJPPosicao(c, l);
        // A single click of button 1 at (0,0), posted to the event thread so any dialog it raises
        // does not block the test.
        SwingUtilities.invokeLater(() -> posicao.dispatchEvent(
                new MouseEvent(posicao, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    /** Ana, a jogadora local, move com dois cliques; devolve o lance que chegou a Bia. */
    private static Lance anaMove(int c, int l, int cDestino, int lDestino) throws Exception {
        clicarPosicao(c, l);
        clicarPosicao(cDestino, lDestino);
        // The turn label switching to Bia shows the move was accepted; only then is the Lance she
        // received read.
        aguardarVez("Bia");
        return (Lance) bia.next();
    }

    /** Bia, a adversaria, move um viking. */
    private static void biaMove(int c, int l, int cDestino, int lDestino) throws Exception {
        // The move is built from fresh squares outside the board, and its origin carries a new
        // viking piece.
        PosicaoComum inicio = new PosicaoComum(c, l);
        inicio.alocarPosicao(new Peca(Time.VIKING));
        bia.proxy.enviaJogada(new Lance(inicio, new PosicaoComum(cDestino, lDestino)));
        aguardarVez("Ana");
    }

    private static int pecasNaJanela() {
        int pecas = 0;
        for (int c = 0; c < 11; c++) {
            for (int l = 0; l < 11; l++) {
                pecas += janela.getJPPosicao(c, l).getOcupante() == null ? 0 : 1;
            }
        }
        return pecas;
    }

    private static int pecasNoCemiterio(String titulo) {
        // The graveyard panel is found by its title label, Viking or Wessex, and the JPPeao views
        // inside it are counted.
        JPCemiterio cemiterio = find(janela.getContentPane(), JPCemiterio.class,
                painel -> !findAll(painel, JLabel.class, l -> titulo.equals(l.getText())).isEmpty());
        return findAll(cemiterio, JPPeao.class, p -> true).size();
    }

    @Test
    @Order(1)
    void conectar() throws Exception {
        // A closed port first, so the connection must fail with an error dialog.
        dialogos.type("Ana", "localhost:" + Players.closedPort());
        clicar("Conectar ao Servidor");
        dialogos.await("Erro ao Conectar");
        // An empty task waits for the event queue to drain, so the button is checked after the
        // failed attempt has been fully handled; find fails if the button is gone.
        SwingUtilities.invokeAndWait(() -> { });
        find(janela.getContentPane(), JButton.class, b -> "Conectar ao Servidor".equals(b.getText()));

        dialogos.type("");
        clicar("Conectar ao Servidor");
        dialogos.await("Nome n");
        // sem resposta, o dialogo fecha como no Cancelar
        clicar("Conectar ao Servidor");
        dialogos.await("Nome n");
        // A name with no queued address leaves the address prompt unanswered, and that is refused
        // as a missing IP.
        dialogos.type("Ana");
        clicar("Conectar ao Servidor");
        dialogos.await("IP n");

        dialogos.type("Ana", "localhost:" + servidor.getPorta());
        clicar("Conectar ao Servidor");
        aguardarBotao("Desconectar do Servidor");
    }

    @Test
    @Order(2)
    void ajuda() throws Exception {
        clicar("Ajuda");
        assertEquals(tabuleiro.ajuda().toString(), dialogos.await("Ajuda para o jogo Tafl"));
    }

    @Test
    @Order(3)
    void iniciarPartida() throws Exception {
        bia = new Players.Opponent("localhost:" + servidor.getPorta(), "Bia");
        clicar("Iniciar a Partida");
        aguardarInicio();
        aguardarVez("Ana");
        assertEquals(Time.WESSEX, tabuleiro.jogadorDaVez().getTime());

        int vikings = 0;
        int wessex = 0;
        for (Posicao[] coluna : tabuleiro.posicoes) {
            for (Posicao posicao : coluna) {
                Peca peca = posicao.getOcupante();
                vikings += peca != null && peca.getTime() == Time.VIKING ? 1 : 0;
                wessex += peca != null && peca.getTime() == Time.WESSEX && !(peca instanceof Rei) ? 1 : 0;
            }
        }
        // 24 vikings, 12 Wessex besides the king, the king on the centre (5,5), and 24 + 12 + 1 =
        // 37 pieces drawn in the window.
        assertEquals(24, vikings);
        assertEquals(12, wessex);
        assertInstanceOf(Rei.class, tabuleiro.posicoes[5][5].getOcupante());
        assertEquals(37, pecasNaJanela());
    }

    @Test
    @Order(4)
    void moverPeca() throws Exception {
        Lance lance = anaMove(4, 4, 4, 1);
        // The Lance Bia receives carries the coordinates of both squares and the moved Wessex on
        // its origin; the model and the window must both show the move.
        assertEquals(List.of(4, 4, 4, 1), List.of(lance.getPosInicial().getColuna(), lance.getPosInicial().getLinha(),
                lance.getPosMovimentacao().getColuna(), lance.getPosMovimentacao().getLinha()));
        assertEquals(Time.WESSEX, lance.getPosInicial().getOcupante().getTime());
        assertNull(tabuleiro.posicoes[4][4].getOcupante());
        assertNotNull(tabuleiro.posicoes[4][1].getOcupante());
        assertNull(janela.getJPPosicao(4, 4).getOcupante());
        assertNotNull(janela.getJPPosicao(4, 1).getOcupante());

        // Clicking while it is Bia's turn is refused with a dialog.
        clicarPosicao(6, 4);
        dialogos.await("sua vez de jogar");

        biaMove(3, 0, 3, 2);
        assertNull(tabuleiro.posicoes[3][0].getOcupante());
        assertNotNull(janela.getJPPosicao(3, 2).getOcupante());

        // On Ana's turn again, clicking Bia's viking now at (3,2) is refused as not a piece of her
        // team.
        clicarPosicao(3, 2);
        dialogos.await("do seu time");
    }

    @Test
    @Order(5)
    void capturarPeca() throws Exception {
        // o viking em (5,1) fica entre os wessex em (4,1) e (6,1)
        anaMove(6, 4, 6, 1);
        assertNull(tabuleiro.posicoes[5][1].getOcupante());
        assertNull(janela.getJPPosicao(5, 1).getOcupante());
        assertEquals(1, tabuleiro.cemiterio.pecasVikings.size());
        // The captured viking also shows as one piece in the window's Viking graveyard.
        assertEquals(1, pecasNoCemiterio("Viking"));

        // o wessex em (4,1) fica entre os vikings em (4,2) e (4,0)
        biaMove(3, 2, 4, 2);
        assertNull(tabuleiro.posicoes[4][1].getOcupante());
        assertNull(janela.getJPPosicao(4, 1).getOcupante());
        assertEquals(1, tabuleiro.cemiterio.pecasWessex.size());
        assertEquals(1, pecasNoCemiterio("Wessex"));
    }

    @Test
    @Order(6)
    void desistir() throws Exception {
        clicar("Desistir da Partida");
        // Giving up asks for confirmation, which the answerer accepts; Bia's side then ends with
        // an error, and the board, the window and the graveyard are all emptied.
        dialogos.await("Deseja desistir da partida?");
        assertEquals("finalizarPartidaComErro", bia.next());
        aguardarBotao("Iniciar a Partida");
        assertNull(tabuleiro.posicoes);
        assertEquals(0, pecasNaJanela());
        assertEquals(List.of(), tabuleiro.cemiterio.pecasVikings);

        clicar("Iniciar a Partida");
        aguardarInicio();
        // Bia ending the second match from her Proxy makes Ana the winner and clears the board
        // again.
        bia.proxy.finalizarPartida();
        dialogos.await("Vencedor: Ana");
        waitUntil("o tabuleiro vazio", () -> tabuleiro.posicoes == null);
        aguardarBotao("Iniciar a Partida");
        assertEquals(0, pecasNaJanela());
    }

    @Test
    @Order(7)
    void vencer_comOReiNumCanto() throws Exception {
        clicar("Iniciar a Partida");
        aguardarInicio();
        // Ana's first three moves clear the king's way up column 5, while Bia's viking shuffles
        // between (9,2) and (9,3) only to pass turns; the king then goes from (5,5) to (5,2) to
        // (0,2) and into the corner (0,0).
        anaMove(6, 4, 6, 1);
        biaMove(10, 3, 9, 3);
        anaMove(5, 4, 6, 4);
        biaMove(9, 3, 9, 2);
        anaMove(5, 3, 2, 3);
        biaMove(9, 2, 9, 3);
        anaMove(5, 5, 5, 2);
        biaMove(9, 3, 9, 2);
        anaMove(5, 2, 0, 2);
        biaMove(9, 2, 9, 3);
        anaMove(0, 2, 0, 0);
        dialogos.await("Vencedor: Ana");
        assertFalse(tabuleiro.isPartidaEmAndamento());
    }

    @Test
    @Order(8)
    void desconectar_duranteAPartida() throws Exception {
        // This match is started from Bia's Proxy, and she is still told position 2.
        bia.proxy.iniciarPartida(2);
        aguardarInicio();
        clicar("Desconectar do Servidor");
        // Disconnecting mid-match asks twice, to disconnect and to give up, before Bia's side ends
        // with an error and the Connect button returns.
        dialogos.await("Deseja desconectar do servidor");
        dialogos.await("Deseja desistir da partida?");
        assertEquals("finalizarPartidaComErro", bia.next());
        aguardarBotao("Conectar ao Servidor");
        assertFalse(tabuleiro.isConectado());
    }
}
