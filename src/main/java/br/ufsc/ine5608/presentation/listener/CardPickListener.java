/*
 * Single-method callback that receives the name of a clicked card.
 */
package br.ufsc.ine5608.presentation.listener;

@FunctionalInterface
public interface CardPickListener {
    void onCardPicked(String cardName);
}
