package br.ufsc.ine5608.data.remote;

import br.ufsc.ine5608.data.Card;
import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;

/**
 * The cards left in a hand, passed on to the opponent after a pick.
 */
public class Hand implements Jogada {
	private ArrayList<Card> cards;

	/**
	 * Keeps the given list itself without copying it, so later changes to that list show through
	 * getCards.
	 */
	public Hand(ArrayList<Card> cards) {
		this.cards = cards;
	}

	public ArrayList<Card> getCards()
	{
		return cards;
	}
}
