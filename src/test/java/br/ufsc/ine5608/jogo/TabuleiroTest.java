/*
 * Tests the Tabuleiro's rules straight on its grid, with no server: move validation, which squares
 * take which pieces, the path between two squares, captures and the plain win. Each test starts
 * from a fresh initial position, with a new graveyard and Wessex to move. mover skips validation,
 * so a test can arrange any position step by step.
 */
package br.ufsc.ine5608.jogo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.ufsc.ine5608.Players;
import br.ufsc.ine5608.jogo.enums.Time;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * As regras do Tabuleiro sobre a posicao inicial, com a vez dos Wessex.
 */
@Timeout(30)
class TabuleiroTest {

    private static final Jogador ANA = new Jogador("Ana", Time.WESSEX);
    private static final Jogador BIA = new Jogador("Bia", Time.VIKING);

    private static Players.DialogAnswerer dialogos;
    private static Tabuleiro tabuleiro;

    @BeforeAll
    static void abrir() {
        dialogos = new Players.DialogAnswerer();
        tabuleiro = new Tabuleiro();
        tabuleiro.setJogador1(ANA);
        tabuleiro.setJogador2(BIA);
    }

    @BeforeEach
    void posicaoInicial() {
        // The first test finds no grid yet, so only later runs clear the previous table before it
        // is rebuilt.
        if (tabuleiro.posicoes != null) {
            tabuleiro.desativarMesa();
        }
        tabuleiro.inicializarTabuleiro();
        tabuleiro.prepararMesaInicio();
        // A new graveyard makes the counts in each test start from zero.
        tabuleiro.cemiterio = new Cemiterio();
        tabuleiro.setPartidaEmAndamento(true);
        ANA.habilitar();
        BIA.desabilitar();
    }

    private static Posicao p(int c, int l) {
        return tabuleiro.posicoes[c][l];
    }

    private static boolean valido(int c, int l, int cDestino, int lDestino, Jogador jogador) {
        return tabuleiro.validarLance(new Lance(p(c, l), p(cDestino, lDestino)), jogador);
    }

    /**
     * Leva a peca ao destino, sem validar o lance, e procura pecas mortas; na
     * thread de eventos, como um clique, onde o dialogo de vencedor espera a resposta.
     */
    private static boolean mover(int c, int l, int cDestino, int lDestino) throws Exception {
        boolean[] morta = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            tabuleiro.movimentarPeao(p(c, l), p(cDestino, lDestino));
            morta[0] = tabuleiro.verificarPecaMorta();
        });
        return morta[0];
    }

    private static Posicao ocupada(Peca peca) {
        // A loose square at (0,5), not taken from the board's grid, that only carries the piece as
        // a move's origin.
        Posicao posicao = new PosicaoComum(0, 5);
        posicao.alocarPosicao(peca);
        return posicao;
    }

    @Test
    void validarLance_soEmLinhaRetaLivreComPecaDoJogadorDaVez() {
        // (4,4) to (4,1) is a straight Wessex move over free squares; the rejections cover a
        // viking moved on Ana's turn, a diagonal, a blocked path, a plain piece into a corner and
        // an empty start square.
        assertTrue(valido(4, 4, 4, 1, ANA));
        assertFalse(valido(0, 3, 2, 3, ANA), "peca do outro time");
        assertFalse(valido(4, 4, 3, 3, ANA), "diagonal");
        assertFalse(valido(4, 4, 4, 8, ANA), "caminho bloqueado");
        assertFalse(valido(3, 0, 0, 0, BIA), "peao num canto");
        assertFalse(valido(2, 2, 2, 3, ANA), "sem peca");
    }

    @Test
    void verificarMovimentacaoValida_soOReiEntraNosCantosENoCentro() {
        assertTrue(tabuleiro.verificarMovimentacaoValida(ocupada(new Rei()), p(0, 0)));
        assertTrue(tabuleiro.verificarMovimentacaoValida(ocupada(new Rei()), p(5, 5)));
        assertFalse(tabuleiro.verificarMovimentacaoValida(ocupada(new Peca(Time.WESSEX)), p(5, 5)));
        assertFalse(tabuleiro.verificarMovimentacaoValida(ocupada(new Rei()), p(1, 6)));
    }

    @Test
    void criarDirecaoDePosicoes_listaAsCasasDoCaminhoEmOrdem() throws Exception {
        // The path leaves out the start, ends on the destination and runs from the start outward,
        // in each of the four directions; a zero-length or diagonal move throws.
        assertArrayEquals(new Posicao[] {p(4, 3), p(4, 2)}, tabuleiro.criarDirecaoDePosicoes(p(4, 4), p(4, 2)));
        assertArrayEquals(new Posicao[] {p(4, 8), p(4, 9)}, tabuleiro.criarDirecaoDePosicoes(p(4, 7), p(4, 9)));
        assertArrayEquals(new Posicao[] {p(2, 1), p(1, 1)}, tabuleiro.criarDirecaoDePosicoes(p(3, 1), p(1, 1)));
        assertArrayEquals(new Posicao[] {p(8, 1), p(9, 1)}, tabuleiro.criarDirecaoDePosicoes(p(7, 1), p(9, 1)));
        assertThrows(Exception.class, () -> tabuleiro.criarDirecaoDePosicoes(p(4, 4), p(4, 4)));
        assertThrows(Exception.class, () -> tabuleiro.criarDirecaoDePosicoes(p(4, 4), p(3, 3)));
    }

    @Test
    void verificarPecaMorta_entreInimigosOuContraCantoOuCentroVazios() throws Exception {
        assertFalse(mover(4, 4, 4, 1), "o viking em (5,1) ainda tem (6,1) livre");
        assertTrue(mover(6, 4, 6, 1));
        assertNull(p(5, 1).getOcupante());

        // The viking from (3,0) now stands beside the empty corner (0,0), so the Wessex landing at
        // (2,0) traps it against that corner; with the one from (5,1), the graveyard holds 2
        // vikings.
        mover(3, 0, 1, 0);
        assertTrue(mover(4, 5, 2, 0), "contra o canto vazio");
        assertNull(p(1, 0).getOcupante());
        assertEquals(2, tabuleiro.cemiterio.pecasVikings.size());

        // As in the game, the turn passes to Bia before the vikings move.
        ANA.desabilitar();
        BIA.habilitar();
        // The king leaves the centre and the Wessex at (5,3) steps aside, so the viking landing at
        // (5,3) traps the Wessex at (5,4) against the empty centre (5,5).
        mover(5, 5, 8, 8);
        mover(5, 3, 8, 7);
        assertTrue(mover(5, 0, 5, 3), "contra o centro vazio");
        assertNull(p(5, 4).getOcupante());
        assertEquals(1, tabuleiro.cemiterio.pecasWessex.size());

        // The king goes to (2,2); vikings at (2,1) and (2,3) alone do not take it, but adding
        // (3,2) and (1,2) closes all four sides and ends the game for Bia.
        mover(8, 8, 2, 2);
        mover(0, 3, 2, 1);
        assertFalse(mover(0, 4, 2, 3), "o rei entre dois vikings segue no jogo");
        mover(0, 5, 3, 2);
        assertTrue(mover(0, 7, 1, 2), "o rei cercado pelos quatro lados");
        assertNull(p(2, 2).getOcupante());
        dialogos.await("Vencedor: Bia");
    }

    @Test
    void verificarPecaMorta_naoCapturaContraAsBordas() throws Exception {
        // Each Wessex lands next to a viking on the outer row or column, at (10,3), (0,4), (4,0)
        // and (3,10), and the edge behind that viking does not count as a captor.
        assertFalse(mover(4, 4, 9, 3));
        assertFalse(mover(4, 6, 1, 4));
        assertFalse(mover(6, 4, 4, 1));
        assertFalse(mover(6, 6, 3, 9));
        assertNotNull(p(10, 3).getOcupante());
        assertNotNull(p(0, 4).getOcupante());
        assertNotNull(p(4, 0).getOcupante());
        assertNotNull(p(3, 10).getOcupante());
    }

    @Test
    void verificarVencedorComum_soQuandoNaoRestamVikings() {
        assertFalse(tabuleiro.verificarVencedorComum());
        // Removing every viking from the grid is what makes the plain win true.
        for (Posicao[] coluna : tabuleiro.posicoes) {
            for (Posicao posicao : coluna) {
                if (posicao.getOcupante() != null && posicao.getOcupante().getTime() == Time.VIKING) {
                    posicao.desalocarPosicao();
                }
            }
        }
        assertTrue(tabuleiro.verificarVencedorComum());
    }
}
