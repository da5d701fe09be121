/*
 * Piece kinds used for drawing, each with a readable description label.
 */
package br.ufsc.ine5608.jogo.enums;

public enum TipoPeao {
    VIKING("Viking"),
    WESSEX_REI("Rei de Wessex"),
    WESSEX("Wessex");

    String descricao;

    TipoPeao(String descricao)
    {
        this.descricao = descricao;
    }




}
