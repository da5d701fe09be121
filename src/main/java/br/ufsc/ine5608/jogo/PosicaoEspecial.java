/*
 * A special board square that behaves exactly like Posicao; only its class differs.
 */
package br.ufsc.ine5608.jogo;

public class PosicaoEspecial extends Posicao{

    public PosicaoEspecial(int coluna, int linha)
    {
        super(coluna, linha);
    }


}
