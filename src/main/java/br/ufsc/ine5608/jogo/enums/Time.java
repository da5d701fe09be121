/*
 * The two teams a piece can belong to.
 */
package br.ufsc.ine5608.jogo.enums;

public enum Time {
    VIKING,
    WESSEX;

}
