package br.ufsc.ine5608.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a game player.
 * 
 *
 */
public class Player {

	/**
	 * cards deck
	 */
	private List<Card> deck;
	
	/**
	 * collected cards
	 */
	private List<Card> pickedCards;
	
	/**
	 * whether the player has picked a card from the current deck
	 */
	private boolean hasPickedCard;
	
	/**
	 * score points
	 */
	private int points;

	/**
	 * Keeps the given list itself, so changes made through getDeck are seen by whoever supplied
	 * it.
	 */
	public Player(List<Card> deck) {
		this.deck = deck;
		pickedCards = new ArrayList<>();
		hasPickedCard = false;
		points = 0;
	}

	public List<Card> getDeck() {
		return deck;
	}
	
	/**
	 * 
	 * @return rounds picked cards
	 */
	public List<Card> getPickedCards() {
		return pickedCards;
	}
	
	/**
	 * 
	 * @return true if player has chosen a card this round
	 */
	public boolean hasPickedCard() {
		return hasPickedCard;
	}
	
	/**
	 * 
	 * @param newDeck		    the new deck to give to the player
	 */
	public void receiveDeck(List<Card> newDeck) {
		// Clears the pick flag so the player can pick once from the new deck.
		deck = newDeck;
		hasPickedCard = false;
	}
	
	/**
	 * 
	 * @param card		the card choosen by the player
	 */
	public void pickCard(Card card) {
		// The card stays in the current deck; only the picked list and flag change.
		pickedCards.add(card);
		hasPickedCard = true;
	}
	
	public int getPoints() {
		return points;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
}
