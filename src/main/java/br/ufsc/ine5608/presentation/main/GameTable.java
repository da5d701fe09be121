/*
 * Board operations: draw the layout once, and deal a list of cards.
 */
package br.ufsc.ine5608.presentation.main;

import br.ufsc.ine5608.data.Card;

import java.util.List;

public interface GameTable {
    void drawBoard();
    void dealCards(List<Card> cards);
}
