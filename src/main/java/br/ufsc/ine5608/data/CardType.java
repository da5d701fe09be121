package br.ufsc.ine5608.data;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all default cards available in the game.
 * 
 * 
 *
 */
public enum CardType implements Jogada {

	SASHIMI("Sashimi"),

	CHOPSTICKS("Chopsticks"),

	EGG_NIGIRI("Egg Nigiri"), SALMON_NIGIRI("Salmon Nigiri"),

	MAKI_ROLL_OF_TWO("Maki Roll 2"), MAKI_ROLL_OF_THREE("Maki Roll 3"),

	TEMPURA("Tempura"),

	DUMPLING("Dumpling"),

	PUDDING("Pudding"),

	WASABI("Wasabi");

	private String cardName;

	private CardType(String cardName) {
		this.cardName = cardName;
	}

	public String getCardName() {
		return this.cardName;
	}
	
	/**
	 * 
	 * @return true if card is a nigiri type
	 */
	public boolean isNigiri() {
		// Depends on the display name containing "Nigiri"; renaming a nigiri type would drop it
		// from nigiri checks.
		return this.cardName.contains("Nigiri");
	}

	/**
	 * 
	 * @return cards that return an ability when discarded
	 */
	public static List<CardType> cardsWithAbility() {
		// Builds a new list on each call, so callers may modify it without affecting later calls.
		ArrayList<CardType> cardsWithAbility = new ArrayList<>();
		cardsWithAbility.add(CHOPSTICKS);
		cardsWithAbility.add(WASABI);
		return cardsWithAbility;
	}

	/**
	 * 
	 * @return the discarded cards text output
	 */
	public String getAbility() {
		// Every constant has a case, so the empty default is only reached if a new type is added
		// without text.
		String ability = "";
		switch (this) {
		case CHOPSTICKS:
			ability = "No próximo turno, a próxima carta escolhida terá +2 na pontuação!";
			break;
		case SASHIMI:
			ability = "Cada trio de Sashimi pontua 10!";
			break;
		case WASABI:
			ability = "Se pegar um Nigiri no próximo turno, seus pontos serão triplicados!";
			break;
		case PUDDING:
			ability = "Pontua 1 ponto!";
			break;
		case TEMPURA:
			ability = "Cada dupla de Tempura pontua 5!";
			break;
		case DUMPLING:
			ability = "Pontos por acumuluação! 1/3/6/10/15";
			break;
		case EGG_NIGIRI:
			ability = "Pontua 2 pontos - e pode ser usado pelo Wasabi!";
			break;
		case SALMON_NIGIRI:
			ability = "Pontua 3 pontos - e pode ser usado pelo Wasabi!";
			break;
		case MAKI_ROLL_OF_TWO:
			ability = "Pontua 2 pontos!";
			break;
		case MAKI_ROLL_OF_THREE:
			ability = "Pontua 3 pontos!";
			break;
		default:
			break;
		}

		return ability;
	}

	/**
	 * 
	 * @return points for triple order scoring
	 */
	public int getPoints() {
		// Only nigiri score here, egg 2 and salmon 3, so a tripled salmon gives 9. All other types
		// give 0.
		int points = 0;
		switch (this) {
		case EGG_NIGIRI:
			points = 2;
			break;
		case SALMON_NIGIRI:
			points = 3;
			break;
		}
		return points;
	}
	
	/**
	 * 
	 * @param otherType
	 * @return		true if the type passed in parameter matches this one
	 */
	public boolean equals(CardType otherType) {
		// Overloads rather than overrides Object.equals; names are unique, so this matches
		// comparing constants directly.
		return this.getCardName().equals(otherType.getCardName());
	}
	
	/**
	 * @return True is this card is sashimi
	 */
	public boolean isSashimi() {
		// SASHIMI is typed as CardType, so this resolves to the name-comparing overload.
		return this.equals(SASHIMI);
	}
}
