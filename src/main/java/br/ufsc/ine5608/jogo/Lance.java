/*
 * A fixed pair of board positions, start and destination, that describes one move. It implements
 * Jogada so AtorNetGames can send it through the proxy and cast it back on receipt; toString
 * prints both coordinates.
 */
package br.ufsc.ine5608.jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {

    protected final Posicao posInicial;
    protected final Posicao posMovimentacao;

    public Lance(Posicao posInicial, Posicao posMovimentacao)
    {
        this.posInicial = posInicial;
        this.posMovimentacao = posMovimentacao;
    }

    public Posicao getPosInicial() {
        return posInicial;
    }

    public Posicao getPosMovimentacao() {
        return posMovimentacao;
    }

    public String toString()
    {
        return "Coluna Inicio: " + posInicial.getColuna() + " Linha Inicio: " + posInicial.getLinha()
                + " Coluna MovimentaÃ§Ã£o: " + posMovimentacao.getColuna() + " Linha MovimentaÃ§Ã£o: " + posMovimentacao.getLinha();
    }
}
