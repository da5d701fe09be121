/*
 * An ordinary board square that adds nothing to Posicao beyond its constructor.
 */
package br.ufsc.ine5608.jogo;

public class PosicaoComum extends Posicao {

    public PosicaoComum(int coluna, int linha)
    {
        super(coluna, linha);
    }
}
