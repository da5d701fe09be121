package br.ufsc.ine5608.data.repository;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.utils.GameConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Provides shuffled decks.
 * 
 *
 */
public class CardDealer {

	/**
	 * provides shared instance
	 */
	private static CardDealer instance;

	private CardDealer() {
	}

	public static CardDealer getInstance() {
		if (instance == null) {
			instance = new CardDealer();
		}
		return instance;
	}

	/**
	 * 
	 * @return shuffle deck where the area beggining and ending from the deck
	 *         represent respectively:
	 * 
	 *         {Sashimi, 12}, {Chopsticks, 4}, {Egg Nigiri, 6}, {Salmon Nigiri,
	 *         9}, {Maki Roll of Two, 14}, {Maki Roll of Three, 8}, {Tempura,
	 *         15}, {Dumpling, 14}, {Pudding, 9} and {Wasabi, 7}.
	 */
	public List<Card> shuffleDeckAndDistribute() {
		ThreadLocalRandom random = ThreadLocalRandom.current();
		List<Card> deck = new ArrayList<>();

		// Each card is drawn independently from the 98 positions, so a type can repeat. The odds
		// follow the ranges below, e.g. Tempura 15 in 98 and Chopsticks 4 in 98.
		for (int i = 0; i < GameConstants.MAX_HAND_SIZE; i++) {
			// upper bound is exclusive, so positions range from 1 to 98
			int randomNumber = random.nextInt(1, GameConstants.TOTAL_DECK_SIZE + 1);
			deck.add(this.getCardForPositionInDeck(randomNumber));
		}

		return deck;
	}

	/**
	 * 
	 * @param position
	 *            number between 1 and 98
	 * @return card of given position inside the deck
	 */
	private Card getCardForPositionInDeck(int position) {
		// The ranges are contiguous and sum to 98 (12+4+6+9+14+8+15+14+9+7). Changing one count
		// means shifting every range after it and keeping TOTAL_DECK_SIZE in step.
		if (position >= 1 && position <= 12) {
			return Card.fromName("Sashimi");
		} else if (position >= 13 && position <= 16) {
			return Card.fromName("Chopsticks");
		} else if (position >= 17 && position <= 22) {
			return Card.fromName("Egg Nigiri");
		} else if (position >= 23 && position <= 31) {
			return Card.fromName("Salmon Nigiri");
		} else if (position >= 32 && position <= 45) {
			return Card.fromName("Maki Roll 2");
		} else if (position >= 46 && position <= 53) {
			return Card.fromName("Maki Roll 3");
		} else if (position >= 54 && position <= 68) {
			return Card.fromName("Tempura");
		} else if (position >= 69 && position <= 82) {
			return Card.fromName("Dumpling");
		} else if (position >= 83 && position <= 91) {
			return Card.fromName("Pudding");
		} else if (position >= 92 && position <= 98) {
			return Card.fromName("Wasabi");
		}
		// Any position outside 1 to 98 yields null.
		return null;
	}
}
