/*
 * Builds one player's area of the table: a transparent panel with a white bold title label at the
 * top and a DeckView at the bottom, the deck sized for either the opponent or the local player.
 * Dealing and hiding cards are passed straight to that deck, and card clicks reach the given
 * listener through it.
 */
package br.ufsc.ine5608.presentation.main.board;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.presentation.base.Labeler;
import br.ufsc.ine5608.presentation.listener.CardActionListener;
import br.ufsc.ine5608.presentation.main.board.deck.DeckView;
import br.ufsc.ine5608.utils.GameConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class BoardView extends JPanel implements Labeler {

    private BorderLayout layout;
    private JLabel label;
    private DeckView deck;

    public BoardView(Dimension boardDimension, String labelText, boolean isOpponentBoard,
            CardActionListener cardListener) {
        setOpaque(false);
        setPreferredSize(boardDimension);
        layout = new BorderLayout();
        setLayout(layout);

        label = formatLabel(labelText);
        Dimension deckDimension;
        // Opponent and player decks differ only in height here: 550×225 versus 550×300.
        if (isOpponentBoard) {
            deckDimension = GameConstants.OPPONENT_DECK_DIMENSION;
        } else {
            deckDimension = GameConstants.PLAYER_DECK_DIMENSION;
        }
        deck = new DeckView(deckDimension, isOpponentBoard, cardListener);
        add(label, BorderLayout.PAGE_START);
        add(deck, BorderLayout.PAGE_END);
    }

    @Override
    public JLabel formatLabel(String labelText) {
        JLabel jLabel = new JLabel(labelText);
        jLabel.setMinimumSize(new Dimension(150, 40));
        jLabel.setOpaque(false);
        jLabel.setFont(new Font(Font.SERIF, Font.BOLD, 22));
        jLabel.setForeground(Color.WHITE);
        return jLabel;
    }

    public void dealCards(List<Card> cards) {
        deck.dealCards(cards);
    }

    /**
     * Hides every slot of the deck; the next dealCards call shows them again.
     */
    public void hideCards() {
        deck.setCardsVisibility(false);
    }
}
