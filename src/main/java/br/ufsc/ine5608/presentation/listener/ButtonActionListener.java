/*
 * Routes button clicks to a CardGeneralListener by action command, which for these buttons is
 * their label text. A command that matches neither case is ignored.
 */
package br.ufsc.ine5608.presentation.listener;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public class ButtonActionListener extends BaseListener {
    private CardGeneralListener listener;

    public ButtonActionListener(JComponent parent, CardGeneralListener listener) {
        super(parent);
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "Confirm Pick":
                listener.confirmCardPick();
                break;
            case "Activate Ability!":
                listener.activateAbility();
                break;
        }
    }
}
