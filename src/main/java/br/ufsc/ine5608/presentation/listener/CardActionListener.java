/*
 * Passes every action command it receives, unchanged, to a CardPickListener as the name of the
 * picked card.
 */
package br.ufsc.ine5608.presentation.listener;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class CardActionListener extends BaseListener {
    private CardPickListener pickListener;

    public CardActionListener(JComponent parent, CardPickListener pickListener) {
        super(parent);
        this.pickListener = pickListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The switch has only a default branch, so no command is filtered out.
        switch(e.getActionCommand()) {

            // Repassa o nome da carta escolhida ao listener
            default:
                pickListener.onCardPicked(e.getActionCommand());
                break;
        }
    }
}
