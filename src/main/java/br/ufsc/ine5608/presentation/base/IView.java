/*
 * Contract for a game window. BaseView calls the construction hooks setup and onViewCreated in
 * that order, placeComponent adds to the content pane, and the remaining methods show game events
 * and results to the player.
 */
package br.ufsc.ine5608.presentation.base;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;

import javax.swing.JComponent;

public interface IView {
    void setup();
    void onViewCreated();
    void placeComponent(JComponent component, String borderLocation);
    void notifyCardAlreadyPicked();
    void addCardToList(Card card);
    void notifyHandsAdvanced();
    void notifyWaitingForOpponent();
    void notifyAbilityActivated(CardType type);
    void hidePlayerCards();
    void hideAllCards();

    void notifyConnectionSuccess(String playerName);
    void notifyDisconnectionSuccess(String playerName);
    void notifyGameOver();
    void showWinner(String player, int score);
}
