/*
 * Contract for a view that shows a freshly dealt hand of cards.
 */
package br.ufsc.ine5608.presentation.main.board.deck;

import br.ufsc.ine5608.data.Card;

import java.util.List;

public interface Deck {
    void dealCards(List<Card> newCardsList);
}
