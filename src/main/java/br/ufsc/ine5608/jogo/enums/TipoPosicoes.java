/*
 * Square kinds, ordinary or special, each carrying a description label.
 */
package br.ufsc.ine5608.jogo.enums;

public enum TipoPosicoes {
    POS_COMUM("Posicao Comum"),
    POS_ESPECIAL("Posicao Especial");

    String descricao;

    TipoPosicoes(String descricao)
    {
        this.descricao = descricao;
    }

}
