/*
 * Callbacks for the confirm-pick and activate-ability buttons of the game window.
 */
package br.ufsc.ine5608.presentation.listener;

public interface CardGeneralListener {
    void confirmCardPick();
    void activateAbility();
}
