/*
 * An abstract board square with a fixed column and row plus a changeable occupant reference.
 * alocarPosicao sets the occupant, desalocarPosicao clears it, and verificarPosicaoOcupada reports
 * whether it is non-null.
 */
package br.ufsc.ine5608.jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

public abstract class Posicao implements Jogada {

    protected final int linha;
    protected final int coluna;

    //Quem ocupa essa posicao
    protected Peca ocupante;


    /**
     * Arguments come column first, then row, the reverse of the field order.
     */
    public Posicao(int coluna, int linha) {
        this.linha = linha;
        this.coluna = coluna;
    }

    //Verifica se ha uma peca na posicao solicitada
    public boolean verificarPosicaoOcupada()
    {
        if(ocupante != null){
            return true;
        }
        return false;
    }

    public void alocarPosicao(Peca peca)
    {
        // Overwrites any current occupant without checking for one.
        this.ocupante = peca;
    }

    public void desalocarPosicao()
    {
        this.ocupante = null;
    }

    public int getLinha() {
        return linha;
    }

    public int getColuna() {
        return coluna;
    }

    public Peca getOcupante() {
        return this.ocupante;
    }

    public String toString()
    {
        return "Coluna: " + coluna + " Linha: " + linha;
    }


}
