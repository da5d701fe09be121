/*
 * A Swing button for one card: opponent cards use the opponent size and are disabled, while player
 * cards use the player size and show the card name. Clicks go to the given card listener.
 */
package br.ufsc.ine5608.presentation;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.presentation.listener.CardActionListener;
import br.ufsc.ine5608.utils.GameConstants;

import java.awt.Dimension;

import javax.swing.JButton;

public class CardView extends JButton {

	private Card card;

	public CardView(Card card, boolean isOpponentCard) {
		this.card = card;
		if (isOpponentCard) {
			setPreferredSize(new Dimension(GameConstants.OPPONENT_CARD_WIDTH, GameConstants.OPPONENT_CARD_HEIGHT));
			setEnabled(false);
		} else {
			setPreferredSize(new Dimension(GameConstants.PLAYER_CARD_WIDTH, GameConstants.PLAYER_CARD_HEIGHT));
			setText(card.getType().getCardName());
		}
	}

	private String getToolTipTextForCard() {
		return card.getType().getAbility();
	}

	public void addCardClickListener(CardActionListener cardListener) {
		addActionListener(cardListener);
	}

}
