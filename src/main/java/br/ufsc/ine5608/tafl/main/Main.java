/*
 * Entry point: starting the program only constructs a Tabuleiro.
 */
package br.ufsc.ine5608.tafl.main;

import br.ufsc.ine5608.jogo.Tabuleiro;

/**
 * Classe de Início
 */
public class Main {
    public static void main(String[] args)
    {
        new Tabuleiro();
    }
}
