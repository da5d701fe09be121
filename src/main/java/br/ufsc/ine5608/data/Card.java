package br.ufsc.ine5608.data;

import br.ufsc.inf.leobr.cliente.Jogada;

/**
 * Represents a game card.
 * 
 *
 */
public class Card implements Jogada {

	private CardType type;

	public Card(CardType type) {
		this.type = type;
	}

	public CardType getType() {
		return type;
	}

	public boolean hasAbility() {
		return CardType.cardsWithAbility().contains(type);
	}

	/**
	 * Creates a card class from it's name (img label)
	 * 
	 * @param cardName
	 *            label name of the card
	 * @return card object
	 */
	public static Card fromName(String cardName) {
		// Names must match CardType card names exactly; any unrecognised name silently becomes a
		// Sashimi card.
		Card newCard;
		switch (cardName) {
		case "Chopsticks":
			newCard = new Card(CardType.CHOPSTICKS);
			break;
		case "Dumpling":
			newCard = new Card(CardType.DUMPLING);
			break;
		case "Egg Nigiri":
			newCard = new Card(CardType.EGG_NIGIRI);
			break;
		case "Maki Roll 2":
			newCard = new Card(CardType.MAKI_ROLL_OF_TWO);
			break;
		case "Maki Roll 3":
			newCard = new Card(CardType.MAKI_ROLL_OF_THREE);
			break;
		case "Pudding":
			newCard = new Card(CardType.PUDDING);
			break;
		case "Salmon Nigiri":
			newCard = new Card(CardType.SALMON_NIGIRI);
			break;
		case "Sashimi":
			newCard = new Card(CardType.SASHIMI);
			break;
		case "Tempura":
			newCard = new Card(CardType.TEMPURA);
			break;
		case "Wasabi":
			newCard = new Card(CardType.WASABI);
			break;
		default:
			newCard = new Card(CardType.SASHIMI);
			break;
		}

		return newCard;
	}
	
	/**
	 * @return true if card is one of the nigiri types
	 */
	public boolean isNigiri() {
		return this.type.isNigiri();
	}
	
	/**
	 * 
	 * @return true if card is sashimi
	 */
	public boolean isSashimi() {
		return this.type.isSashimi();
	}
	
	/**
	 * 
	 * @return true if card is maki
	 */
	public boolean isMaki() {
		return this.type.equals(CardType.MAKI_ROLL_OF_THREE) || this.type.equals(CardType.MAKI_ROLL_OF_TWO);
	}
	
	/**
	 * 
	 * @return true if card is tempura
	 */
	public boolean isTempura() {
		return this.type.equals(CardType.TEMPURA);
	}
	
	/**
	 * 
	 * @return true if card is dumpling
	 */
	public boolean isDumpling() {
		return this.type.equals(CardType.DUMPLING);
	}
	
	/**
	 * 
	 * @return true if card is pudding
	 */
	public boolean isPudding() {
		return this.type.equals(CardType.PUDDING);
	}
	
	/**
	 * Cards are equal when their type names match, so any two cards of the same type compare
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		Card other = (Card) obj;
		return this.getType().getCardName().equals(other.getType().getCardName());
	}
}
