package br.ufsc.ine5608.presentation;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.presentation.listener.CardActionListener;

import java.awt.Dimension;

import javax.swing.JButton;

public class CardView extends JButton {

	private Card card;

	public CardView(Card card, boolean isOpponentCard) {
		this.card = card;
		if (isOpponentCard) {
			setPreferredSize(new Dimension(95, 170));
			setEnabled(false);
		} else {
			setPreferredSize(new Dimension(120, 210));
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
