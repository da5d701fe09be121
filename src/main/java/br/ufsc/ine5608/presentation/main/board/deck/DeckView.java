/*
 * Shows a hand as a left-aligned row of reusable card slots. The constructor creates seven slots,
 * hides them and attaches the click listener once. Each dealCards call then reveals as many slots
 * as there are cards, with a short pause per slot, and hides the rest. Card names are written only
 * on the local player's deck.
 */
package br.ufsc.ine5608.presentation.main.board.deck;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;
import br.ufsc.ine5608.presentation.CardView;
import br.ufsc.ine5608.presentation.listener.CardActionListener;
import br.ufsc.ine5608.utils.GameConstants;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JPanel;

public class DeckView extends JPanel implements Deck {

    private FlowLayout layout;
    private CardActionListener cardListener;
    private boolean isOpponentDeck;
    private int currentHandSize;
    private CardView[] cardViews;
    private CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven;

    public DeckView(Dimension dimension, boolean isOpponentDeck, CardActionListener cardListener) {
        setOpaque(false);
        setMinimumSize(dimension);
        this.cardListener = cardListener;
        this.isOpponentDeck = isOpponentDeck;
        layout = new FlowLayout(FlowLayout.LEADING);
        setLayout(layout);

        // Seven slots are stored by hand below, so MAX_HAND_SIZE must be exactly 7: a smaller
        // value overflows this array, and a larger one leaves null entries that the loops
        // dereference.
        cardViews = new CardView[GameConstants.MAX_HAND_SIZE];

        // Every slot starts with a placeholder Sashimi card; the player's deck gets real names on
        // each deal.
        cardOne = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardTwo = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardThree = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardFour = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardFive = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardSix = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);
        cardSeven = new CardView(new Card(CardType.SASHIMI), isOpponentDeck);

        add(cardOne);
        cardViews[0] = cardOne;
        add(cardTwo);
        cardViews[1] = cardTwo;
        add(cardThree);
        cardViews[2] = cardThree;
        add(cardFour);
        cardViews[3] = cardFour;
        add(cardFive);
        cardViews[4] = cardFive;
        add(cardSix);
        cardViews[5] = cardSix;
        add(cardSeven);
        cardViews[6] = cardSeven;

        setCardsVisibility(false);
        setCardsListener(cardListener);
    }

    @Override
    public void dealCards(List<Card> newCards) {

        currentHandSize = newCards.size();
        // The loop always covers all seven slots, so a deal takes at least 350 ms. For example, a
        // hand of 3 shows slots 0-2 and hides 3-6, and any cards past the seventh are ignored.
        for (int i = 0; i < GameConstants.MAX_HAND_SIZE; i++) {

            // Delays the rendering to present the "dealing" effect
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Renders a given card or not.
            if (i < currentHandSize) {
                cardViews[i].setVisible(true);
                Card currentCard = newCards.get(i);
                // Opponent slots are only made visible; their text is never updated.
                if(!isOpponentDeck)
                    cardViews[i].setText(currentCard.getType().getCardName());
            } else {
                cardViews[i].setVisible(false);
            }
        }
    }

    public void setCardsVisibility(boolean isVisible) {
        for (CardView cardView : cardViews) {
            cardView.setVisible(isVisible);
        }
    }

    private void setCardsListener(CardActionListener cardListener) {
        for (CardView cardView : cardViews) {
            cardView.addCardClickListener(cardListener);
        }
    }
}
